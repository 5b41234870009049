/*
 * Builds a home recommendation screen made of a banner carousel, a horizontal row of recommended
 * users, a top room panel, and a paged vertical user feed run by the BaseListFragment base.
 * initView wires the views and then starts the banner, recommended-user and top-room loads. The
 * feed pages through loadData, which a "LiveDataBus_Refresh" event carrying 0 also calls.
 * Pull-to-refresh reloads the three header sections in addition to the base refresh. Each request
 * sends a parameter map built with buildEncryptedBody and handles the reply in CommonBaseObserver
 * callbacks.
 */
package com.alritec.module_home.fragment;

import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.BannerRes;
import com.alritec.module_base.base_api.res_data.ChatUpBean;
import com.alritec.module_base.base_api.res_data.HomeTopRecommendBean;
import com.alritec.module_base.base_api.res_data.HomeUserBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.DensityUtils;
import com.alritec.module_base.base_util.ErrorCodeUtils;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_base.constants.EmojiResources;
import com.alritec.module_base.room.EventHub;
import com.alritec.module_base.room.EventReporter;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_base.widget.RhirdRecommandRoomView;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_home.activity.SearchAc;
import com.alritec.module_home.adapters.RecommandUserListAdapter;
import com.alritec.module_home.adapters.VideoRecommandUserListAdapter;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.Logger;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.MZScaleInTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRecommandFg extends BaseListFragment {
    @BindView(R2.id.rvRecommandUser)
    RecyclerView rvRecommandUser;
    @BindView(R2.id.llRecommandUser)
    LinearLayout llRecommandUser;
    @BindView(R2.id.banner)
    Banner banner;

    /**
     * Starts with an empty list in initBanner, and loadBanners later swaps in the data. initBanner
     * must therefore run before any banner response arrives.
     */
    private BannerImageAdapter bannerAdapter;
    private RecommandUserListAdapter recommandUserAdapter;

    /**
     * Optional: chatUp hands over the gift icon only when a listener has been set.
     */
    private GiftIconListener giftIconListener;
    private RhirdRecommandRoomView recommandRoomView;

    /**
     * Sent as "type" with every feed page, and nothing here changes it from 0.
     */
    private int recommandType = 0;
    //用于随机列表
    private long seed = 0;

    /**
     * Returns this so the setter can be chained right after construction.
     */
    public UserRecommandFg setGiftIconListener(GiftIconListener giftIconListener) {
        this.giftIconListener = giftIconListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_user_recommand;
    }

    /**
     * Sends an empty parameter map and passes the returned data to recommandRoomView. That view
     * must already be assigned by initView when the response arrives.
     */
    private void loadTopRecommend() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiServiceProvider.getRoomService().getTopRecommend(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback<ApiResponse<HomeTopRecommendBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<HomeTopRecommendBean> homeTopRecommendBeanApiResponse) {
                        recommandRoomView.bindData(homeTopRecommendBeanApiResponse.getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }
                }));
    }

    @Override
    protected void initView() {
        super.initView();
        // This view is found by direct lookup instead of binding, and it must be set before
        // loadTopRecommend runs at the end of this method.
        recommandRoomView = getView().findViewById(R.id.rhirdRecommandRoomView);
        initBanner();
        recommandUserAdapter = new RecommandUserListAdapter();
        // A horizontal row that is not reversed, so items run left to right.
        rvRecommandUser.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvRecommandUser.setAdapter(recommandUserAdapter);

        getView().findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                SearchAc.start(getContext());
            }
        });
        getView().findViewById(R.id.ivRank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                RouteUtils.openWeb(EmojiResources.RANK_URL);
            }
        });

        // Tapping a room in the top panel joins it by its room id, tied to the view's lifecycle.
        recommandRoomView.setOnItemClickListner(new RhirdRecommandRoomView.OnRoomItemClickListener() {
            @Override
            public void onItemClick(RoomItemInfo roomItemInfo) {
                RoomManager.getInstance().joinRoom(getViewLifecycleOwner(), roomItemInfo.getRoomId());
            }
        });

        //刷新数据
        EventHub.getInstance().with("LiveDataBus_Refresh", Integer.class)
                .observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        Logger.log("LiveDataBus_Refresh : " + integer);
                        // Only the value 0 reloads the feed, and only once the base class has its
                        // adapter; other values are just logged. loadData reuses the current page,
                        // so the random seed is renewed only if page is 1 at that moment.
                        if (adapter != null && integer == 0) {
                            loadData();
                        }
                    }
                });

        // The header loads run last, once every view and adapter they write into exists.
        loadBanners();
        loadRecommandUsers();
        loadTopRecommend();
    }

    /**
     * Asks for a random room with roomType 2 and gameRoom false, then joins it using its numeric
     * id turned into a string. On failure the server's message is shown.
     */
    private void enterRandomRoom() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomType", 2);
        params.put("gameRoom", false);
        ApiServiceProvider.getRoomService().getRandomRoom(RequestBodyBuilder.buildEncryptedBody(params)).observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<RoomInfo>>() {
            @Override
            public void onSuccess(ApiResponse<RoomInfo> roomInfoApiResponse) {
                RoomManager.getInstance().joinRoom(getViewLifecycleOwner(), String.valueOf(roomInfoApiResponse.getData().getRoomId()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                ToastUtils.show(getContext(), errMsg);
            }
        }));
    }

    //个人资料
    private void openCurrentUserProfile() {
        // Fetches the current user's info with an empty parameter map and opens the profile page
        // for the returned user id. On failure the message is shown.
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiServiceProvider.getUserService().getUserInfo(RequestBodyBuilder.buildEncryptedBody(params)).observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<UserInfo>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfo> userInfoApiResponse) {
                RouteUtils.openUserProfile(userInfoApiResponse.getData().getUserId());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                ToastUtils.show(getContext(), errMsg);
            }
        }));
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * The feed is a plain vertical list, and its rows come from VideoRecommandUserListAdapter
     * through createVideoAdapter.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return createVideoAdapter();
    }

    /**
     * Sends a greeting to userId with scene 0. On success it reports the greet with source "feed"
     * and forwards the returned gift icon URL to the listener if one is set.
     */
    private void chatUp(String userId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("scene", 0);
        params.put("toUserId", userId);

        ApiServiceProvider.getUserService().getChatUp(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<ChatUpBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<ChatUpBean> response) {
                        reportGreetSource("feed");
                        if (giftIconListener != null) {
                            giftIconListener.onGiftIcon(response.getData().getGiftIcon());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onErrorCode(int code, String errMsg) {
                        super.onErrorCode(code, errMsg);
                        // Codes that ErrorCodeUtils.handle reports as handled are left to it; any
                        // other code shows the server's message.
                        if (!ErrorCodeUtils.handle(getContext(), code)) {
                            ToastUtils.show(getContext(), errMsg);
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ToastUtils.show(getContext(), errMsg);
                    }
                }));

    }


    public VideoRecommandUserListAdapter createVideoAdapter() {
        return new VideoRecommandUserListAdapter();
    }

    @Override
    public void loadData() {
        // The first page takes a fresh seed from the clock, and later pages reuse it, which keeps
        // paging on one random ordering. For example, page 1 requested at time T sends seed T, and
        // pages 2 and 3 also send T until a later page-1 load replaces it.
        if (page == 1) {
            seed = System.currentTimeMillis();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("type", recommandType);
        params.put("seed", seed);
        ApiServiceProvider.getHomeService()
                .getUserList(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<HomeUserBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<HomeUserBean>> response) {
                        // The result, the failure and the completion are each passed to the base
                        // class's list helpers along with the current page.
                        setListData(page, response.getData());
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        onLoadFailed(page);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoad();
                    }
                }));
    }

    /**
     * Reports a "greet" event whose single parameter "from" holds the given source.
     */
    private void reportGreetSource(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        EventReporter.getInstance().report("greet", params);
    }

    private void initBanner() {
        // The lifecycle observer ties the banner to this fragment's view's lifecycle.
        banner.setStartPosition(0);
        banner.addBannerLifecycleObserver(getViewLifecycleOwner());//添加生命周期观察者
        // The circle indicator and the scale-in page transformer set how the carousel looks.
        // Passing true to setIndicator attaches the indicator to the banner.
        banner.setIndicator(new CircleIndicator(getContext()), true);
        banner.setPageTransformer(new MZScaleInTransformer());
        bannerAdapter = new BannerImageAdapter<BannerRes>(new ArrayList<BannerRes>()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerRes bannerRes, int position, int size) {
                // Each image is loaded with rounded corners of 10 dp converted to pixels.
                ImageLoader.getInstance().loadRounded(holder.imageView, bannerRes.getImg(), DensityUtils.dp2px(10.0F));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // Routers starting with "http", which includes "https", open as a web
                        // page. Anything else goes to in-app navigation.
                        if (bannerRes.getAndroidRouter().startsWith("http")) {
                            RouteUtils.openWeb(bannerRes.getAndroidRouter());
                        } else {
                            RouteUtils.navigate(bannerRes.getAndroidRouter());
                        }
                    }
                });
            }
        };
        banner.setAdapter(bannerAdapter);
    }

    private void loadBanners() {
        Map<String, Object> params = new ArrayMap<>();
        // Banners are requested for scene "7", sent as a string rather than a number.
        params.put("scene", "7");
        ApiServiceProvider.getBannerService()
                .getBanners(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<BannerRes>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<BannerRes>> response) {
                        bannerAdapter.setDatas(response.getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Returning false keeps banner failures silent, so the carousel simply keeps
                    // its previous images.
                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }


    private void loadRecommandUsers() {
        Map<String, Object> params = new ArrayMap<>();
        // Always asks for page 1 only, so the row never pages.
        params.put("page", 1);
        ApiServiceProvider.getHomeService()
                .getRecommandUsers(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<HomeUserBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<HomeUserBean>> listApiResponse) {
                        // The row shows only when the list has entries, and it is hidden on an
                        // empty list or on failure. A refresh that fails therefore hides a row
                        // that was showing before.
                        if (listApiResponse.getData().size() > 0) {
                            llRecommandUser.setVisibility(View.VISIBLE);
                            recommandUserAdapter.updateData(listApiResponse.getData());
                        } else {
                            llRecommandUser.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        llRecommandUser.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base refresh runs first, and then the three header sections are reloaded with it.
        super.onRefresh(refreshLayout);
        loadBanners();
        loadRecommandUsers();
        loadTopRecommend();
    }

    @Override
    protected void initData() {

    }

    /**
     * Receives the gift icon URL that a successful greeting returns.
     */
    public interface GiftIconListener {
        void onGiftIcon(String url);
    }
}
