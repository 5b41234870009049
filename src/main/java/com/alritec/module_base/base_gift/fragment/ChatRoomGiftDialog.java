/*
 * Runs the bottom-sheet dialog that sends gifts in a chat room. It builds a recipient panel from
 * GiftManager's seat list and target user, and a ViewPager of gift categories whose page changes
 * call selectTab. It also offers a count picker, then posts encrypted send or clear-package
 * requests through ApiServiceProvider. GiftManager holds the shared state: the selected gift per
 * category, the seats, the package value and the coin balance. The category field set by selectTab
 * decides which gift sendGift reads and whether the gift comes from the package. initView must run
 * first because it binds every view and adapter the other methods touch.
 */
package com.alritec.module_base.base_gift.fragment;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.R;
import com.alritec.module_base.room.EventHub;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.gift.GiftBoxRateBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftNumSelectBean;
import com.alritec.module_base.base_api.res_data.gift.SendGiftBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_dialog.ConfirmDialog;
import com.alritec.module_base.base_gift.BoxOpenResultDialog;
import com.alritec.module_base.base_gift.GiftConfirmDialog;
import com.alritec.module_base.base_gift.GiftManager;
import com.alritec.module_base.base_gift.GiftSendListener;
import com.alritec.module_base.base_gift.NumberSelectListener;
import com.alritec.module_base.base_gift.adapter.ChestGiftAdapter;
import com.alritec.module_base.base_gift.adapter.GiftViewPagerAdapter;
import com.alritec.module_base.base_gift.adapter.UserListAdapter;
import com.alritec.module_base.base_gift.widget.GiftNumberPopup;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_base.widget.TyGiftTypeIndicator;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.Logger;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.bytedance.applog.tracker.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ChatRoomGiftDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Type value given to the target user's bean when that user is shown alone because they are
     * not in the seat list.
     */
    private static final int NONE = -1;

    private ViewPager giftPager;
    private TextView coinText;
    private TextView numberText;
    private TextView sendText;
    private TyGiftTypeIndicator typeIndicator;
    private GiftSendListener sendListener;

    private LinearLayout contentLayout;

    private RecyclerView userRecyclerView;
    private UserListAdapter userAdapter;
    private TextView allSelectButton;
    private LinearLayout micLayout;
    /**
     * Recipients currently offered for selection; the selected flags on these entries are what
     * getSelectedSeats and getSelectedUserIds read, and refreshUserPanel replaces the contents.
     */
    private List<SeatListBean> seatList = new ArrayList<>();
    /**
     * Entries shown by the count popup, rebuilt by setNumberOptions on every tab change.
     */
    private List<GiftNumSelectBean> numOptions = new ArrayList<>();
    /**
     * Current gift category set by selectTab: 0, 1 and 2 send from the shop with a count of 1 to
     * start, 2 also goes through a text confirm dialog, 1 may return box results, and 3 draws from
     * the package.
     */
    private int category;
    /**
     * Page supplied by setChildFragment and told about package changes after sends; it may be
     * null, and every use checks for that.
     */
    private BaseGiftChildFragment childFragment;

    private TextView payText;
    private LinearLayout userInfoLayout;
    private ImageView avatarView;
    private TextView nameText;

    /**
     * Reused buffer: each getSelectedSeats call clears and refills this same list, so a list
     * returned earlier changes on the next call.
     */
    private List<SeatListBean> selectedSeats = new ArrayList<>();

    private RecyclerView chestRecyclerView;
    private TextView bagValueText;
    private ChestGiftAdapter chestAdapter;
    private LinearLayout chestLayout;
    private TextView extText;
    private TextView sendAllText;

    private TextView explainText;

    // -1 表示赠送全部
    private int giftCount = 1;


    /**
     * Walks seatList and marks the entry whose user id equals GiftManager's target user. With no
     * target it returns true on the first pass without selecting anything, and it returns false
     * when the list is empty or the target is not seated. Example: seats [A, B] with target B
     * marks B and returns true; target C returns false.
     */
    private boolean selectCurrentUser() {
        for (int i = 0; i < seatList.size(); i++) {

            if (GiftManager.getInstance().getTargetUser() == null) {

                return true;
            }
            if (seatList.get(i).getUserId().equals( GiftManager.getInstance().getTargetUser().getUserId())) {
                seatList.get(i).setSelected(true);
                return true;
            }
        }

        return false;
    }

    /**
     * Chooses between the mic list and the single-user header. If the target is seated, or there
     * is no target and there are seats, the list is shown. If the target is not seated, the header
     * is shown and seatList becomes just that target. If there are no seats and no target, both
     * are hidden and seatList stays empty, so Send reports no recipient.
     */
    private void refreshUserPanel() {

        seatList.clear();

        // The list holds the bean references GiftManager returns, so selected flags set here are
        // set on those objects.
        seatList.addAll(GiftManager.getInstance().getSeatList());

        if (selectCurrentUser()) {
            contentLayout.setSelected(false);
            micLayout.setVisibility(View.VISIBLE);

            userInfoLayout.setVisibility(View.GONE);

            userAdapter.setData(seatList);

        } else {
            if (GiftManager.getInstance().getTargetUser() != null) {

                ImageLoader.getInstance().loadAvatar(avatarView, GiftManager.getInstance().getTargetUser().getAvatar());
                nameText.setText(GiftManager.getInstance().getTargetUser().getNickname());

                userInfoLayout.setVisibility(View.VISIBLE);
                micLayout.setVisibility(View.GONE);

                SeatListBean listBean = GiftManager.getInstance().getTargetUser();
                // The target bean itself is marked selected and given type NONE so it is the sole
                // recipient returned by getSelectedSeats.
                listBean.setSelected(true);
                listBean.setType(NONE);
                seatList.clear();
                seatList.add(listBean);

            } else {
                userInfoLayout.setVisibility(View.GONE);
                micLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Gift loading is asynchronous. Only when GiftManager reports the gifts loaded are the
     * indicator and pager bound, with one page per gift tab; load errors are shown as a toast.
     */
    private void setupGiftPager() {
        GiftManager
                .getInstance()
                .loadGifts(
                        this
                        , new GiftManager.GiftManagerListener() {
                            @Override
                            public void onGiftsLoaded() {
                                typeIndicator.setupWithViewPager(giftPager, GiftManager.getInstance().getGiftTabs());

                                giftPager.setAdapter(
                                        new GiftViewPagerAdapter(
                                                getChildFragmentManager()
                                                , GiftManager.getInstance().getGiftTabs().size()
                                        )
                                );
                                // The offscreen limit equals the tab count, so ViewPager keeps
                                // every category page alive instead of destroying distant ones
                                // while swiping.
                                giftPager.setOffscreenPageLimit(GiftManager.getInstance().getGiftTabs().size());
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtils.show(getContext(), error);
                            }
                        }
                        , 0);
    }

    /**
     * Resets the panel for a category. Categories 0, 1 and 2 get the plain count list and a count
     * of 1, and 2 also locks the picker. Category 3 adds the "all" option and shows the package
     * value, but keeps the previous count and label. The chest panel then follows the selected
     * gift of that category.
     */
    private void selectTab(int category) {
        this.category = category;
        coinText.setSelected(false);
        numberText.setClickable(true);
        bagValueText.setVisibility(View.INVISIBLE);
        sendAllText.setVisibility(View.INVISIBLE);

        if (category == 1) {
            setNumberOptions(false);
            numberText.setText("1");
            giftCount = 1;
        }

        if (category == 2) {
            setNumberOptions(false);
            numberText.setText("1");
            numberText.setClickable(false);
            giftCount = 1;
        }

        if (category == 0) {
            setNumberOptions(false);
            numberText.setText("1");
            giftCount = 1;
        }

        if (category == 3) {
            setNumberOptions(true);
            bagValueText.setVisibility(View.VISIBLE);
            sendAllText.setVisibility(View.VISIBLE);
            // The package value is read again from GiftManager every time the package tab is
            // selected.
            bagValueText.setText("背包价值：" + GiftManager.getInstance().getPackageValue() + "星光币");

            // The send-all button is hidden when the package is worth 0, since there is nothing to
            // clear.
            if (GiftManager.getInstance().getPackageValue() == 0) {
                sendAllText.setVisibility(View.GONE);
            } else {
                sendAllText.setVisibility(View.VISIBLE);
            }
        }

        // The chest rate panel shows only when this category has a selected gift with isHasExt;
        // otherwise it is made invisible, which keeps its space.
        if (GiftManager.getInstance().getSelectedGift(this.category) != null && GiftManager.getInstance().getSelectedGift(this.category).isHasExt()) {
            chestLayout.setVisibility(View.VISIBLE);
            loadGiftRate( GiftManager.getInstance().getSelectedGift(this.category).getId());
        } else {
            chestLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the popup entries. When needAll is set, the "all" entry comes first, and onClick
     * maps it to giftCount -1. Eight fixed counts follow from largest to smallest, each paired by
     * index with its label, so the two lists must stay the same length.
     */
    private void setNumberOptions(boolean needAll) {
        numOptions.clear();

        List<String> options = Arrays.asList("1314", "666", "520", "188", "99", "10", "3", "1");
        List<String> names = Arrays.asList("一生一世", "大吉大利", "我爱你", "要抱抱", "长长久久", "十全十美", "三生三世", "一心一意");

        if (needAll) {
            GiftNumSelectBean selectBean;
            selectBean = new GiftNumSelectBean();
            selectBean.setNum("全部");
            selectBean.setDes("");
            numOptions.add(selectBean);
        }

        GiftNumSelectBean selectBean;
        for (int i = 0; i < options.size(); i++) {

            selectBean = new GiftNumSelectBean();
            selectBean.setNum(options.get(i));
            selectBean.setDes(names.get(i));
            numOptions.add(selectBean);
        }
    }


    @Override
    public void onClick(View v) {
        Tracker.onClick(v);

        // Each view id is tested in its own if block and only one matches, so a tap runs a single
        // branch.
        int viewId = v.getId();
        if (viewId == R.id.tvNumber) {

            // Popup choice: the "all" text stores -1 in giftCount, and anything else is parsed as
            // an integer, which works because every other option is a numeric string.
            GiftNumberPopup popup = new GiftNumberPopup(getContext(), numOptions, new NumberSelectListener() {
                @Override
                public void onNumberSelected(String number) {
                    numberText.setText(number);
                    if (number.equals("全部")) {
                        giftCount = -1;
                    } else {
                        giftCount = Integer.parseInt(number);
                    }
                }
            });

            popup.showAt(numberText);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    numberText.setSelected(false);
                }
            });
            // The count label stays selected while the popup is open; the dismiss listener clears
            // it.
            numberText.setSelected(true);

        }

        if (viewId == R.id.tvSend) {

            // The recipient check runs before the gift check, so with neither chosen only the
            // recipient toast appears.
            if (getSelectedSeats().size() == 0) {
                ToastUtils.show(getContext(), "未选择收礼人");
                return;
            }

            if (GiftManager.getInstance().getSelectedGift(category) == null) {
                ToastUtils.show(getContext(), "未选择礼物");
                return;
            }

            // Category 2 sends the text entered in the confirm dialog; the other
            // categories send an empty string.
            if (category == 2) {
                GiftConfirmDialog giftConfirmDialog = new GiftConfirmDialog(getContext()
                        , new GiftConfirmDialog.GiftConfirmListener() {

                    @Override
                    public void onConfirm(String text, GiftItemBean item, List<SeatListBean> userList) {
                        // The item and user list passed back are ignored; sendGift reads the
                        // current category's gift and the current selection again.
                        sendGift(text);
                    }
                }, GiftManager.getInstance().getSelectedGift(category), getSelectedSeats());

                giftConfirmDialog.show();
            } else {
                sendGift("");
            }
        }

        if (viewId == R.id.iv_all_selected) {
            // Toggles between selecting all and none; the adapter's selection listener also keeps
            // this button in step when users are picked one by one.
            if (allSelectButton.isSelected()) {
                userAdapter.clearSelection();
                allSelectButton.setSelected(false);
            } else {
                userAdapter.selectAll();
                allSelectButton.setSelected(true);
            }
        }

        if (viewId == R.id.tvPay) {
            // Recharge is handled by the host through sendListener; without one the tap does
            // nothing.
            if (sendListener != null) {
                sendListener.onRecharge();
            }

        }

        if (viewId == R.id.tvGiftSendAll) {

            confirmSendAll();
        }
    }


    /**
     * Clearing the package needs exactly one selected recipient. Zero or several recipients show a
     * toast, and otherwise a confirm dialog sends everything to that one user.
     */
    private void confirmSendAll() {
        List<SeatListBean> users = getSelectedSeats();
        if (users.size() == 0) {
            ToastUtils.show(getContext(), "未选择收礼人");
            return;
        }
        if (users.size() > 1) {
            ToastUtils.show(getContext(), "一键清包只能选一人");
            return;
        }


        ConfirmDialog dialog = new ConfirmDialog(getContext());

        dialog.setTitleText("提示");
        dialog.setContentText("一键清包不显示礼物动效，确认送出所有礼物？");
        dialog.setConfirmButton("立即送出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
                // users is the shared selectedSeats buffer, so the recipient is read from it at
                // the moment the confirm button is tapped.
                sendAllGiftsTo(users.get(0));

            }
        });
        dialog.setCancelButton("算了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.show();
    }



    // 把背包里所有礼物送给选中的用户（一键清包）
    private void sendAllGiftsTo(SeatListBean user) {

        // showId and pkShowId are added only when room info exists and the id is positive; roomId
        // and toUserId are always sent.
        Map<String, Object> params = new ArrayMap<>();
        if (RoomManager.getInstance().getRoomInfo() != null && RoomManager.getInstance().getRoomInfo().getDatingShowId() > 0) {
            params.put("showId", RoomManager.getInstance().getRoomInfo().getDatingShowId());
        }

        if (RoomManager.getInstance().getRoomInfo() != null && RoomManager.getInstance().getRoomInfo().getPkShowId() > 0) {
            params.put("pkShowId", RoomManager.getInstance().getRoomInfo().getPkShowId());
        }

        params.put("roomId", RoomManager.getInstance().getRoomId());
        params.put("toUserId", user.getUserId());

        ApiServiceProvider.getGiftService().clearPackage(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(getViewLifecycleOwner()
                        , new CommonBaseObserver<>(new ResponseCallback<ApiResponse<SendGiftBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<SendGiftBean> data) {


                        // On success the package page is notified only while category 3 is
                        // showing, but the bag value label is set to zero whenever a child page is
                        // attached.
                        if (category == 3 && childFragment != null) {
                            childFragment.onPackageCleared();
                        }
                        if (childFragment != null) {
                            bagValueText.setText("背包价值：0星光币");
                        }
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        // Server error messages are shown to the user as a toast.
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));


    }

    /**
     * Attaches the page that is told about package sends and clears.
     */
    public void setChildFragment(BaseGiftChildFragment childFragment) {
        this.childFragment = childFragment;
    }

    /**
     * Returns the shared selectedSeats buffer refilled with the selected entries of seatList, in
     * list order.
     */
    private List<SeatListBean> getSelectedSeats() {

        selectedSeats.clear();
        for (SeatListBean seat : seatList) {
            if (seat.isSelected()) {
                selectedSeats.add(seat);
            }
        }

        return selectedSeats;
    }

    /**
     * Filters the given seats by isSelected again and turns each user id into a string for the
     * toUserIdList parameter.
     */
    private List<String> getSelectedUserIds(List<SeatListBean> seats) {

        List<String> ids = new ArrayList<>();
        for (SeatListBean seat : seats) {
            if (seat.isSelected()) {
                ids.add(String.valueOf(seat.getUserId()));
            }
        }


        return ids;
    }

    /**
     * Fetches the chest rates for a gift id and fills the chest list and its description. The
     * explain link is shown only when the response has a non-empty route, and tapping it navigates
     * there. The request is observed with the dialog itself as lifecycle owner.
     */
    private void loadGiftRate(int id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("giftId", id);

        ApiServiceProvider.getGiftService().getGiftBoxRate(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<GiftBoxRateBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<GiftBoxRateBean> response) {

                        chestAdapter.setData(response.getData().getList());
                        extText.setText(response.getData().getDescText());
                        if (TextUtils.isEmpty(response.getData().getDescRoute())) {
                            explainText.setVisibility(View.GONE);
                        } else {

                            explainText.setVisibility(View.VISIBLE);
                            explainText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Tracker.onClick(v);

                                    RouteUtils.navigate(response.getData().getDescRoute());
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));

    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_dialog_chatroom;
    }

    @Override
    public void initView(View v) {

        // Every view is bound before any listener or method that uses it runs.
        extText = v.findViewById(R.id.tvExtText);
        bagValueText = v.findViewById(R.id.tvGiftPriceCount);
        chestLayout = v.findViewById(R.id.llChest);
        chestRecyclerView = v.findViewById(R.id.rvChest);
        userRecyclerView = v.findViewById(R.id.rv_user);
        giftPager = v.findViewById(R.id.vp_fragment);
        coinText = v.findViewById(R.id.tvMoney);
        typeIndicator = v.findViewById(R.id.gift_type);
        allSelectButton = v.findViewById(R.id.iv_all_selected);
        micLayout = v.findViewById(R.id.ll_mic);
        sendText = v.findViewById(R.id.tvSend);
        contentLayout = v.findViewById(R.id.ll_content);
        numberText = v.findViewById(R.id.tvNumber);
        payText = v.findViewById(R.id.tvPay);
        userInfoLayout = v.findViewById(R.id.llUserInfo);
        avatarView = v.findViewById(R.id.ivUserAvatar);
        nameText = v.findViewById(R.id.tvUserName);
        sendAllText = v.findViewById(R.id.tvGiftSendAll);
        explainText = v.findViewById(R.id.tvExplain);

        payText.setOnClickListener(this);
        numberText.setOnClickListener(this);
        allSelectButton.setOnClickListener(this);
        coinText.setOnClickListener(this);

        // The adapters are created and attached before refreshUserPanel, because that method calls
        // userAdapter.setData.
        userAdapter = new UserListAdapter(getContext());
        userAdapter.setSelectionListener(new UserListAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<SeatListBean> selected) {

                if (userAdapter.isAllSelected()) {
                    allSelectButton.setSelected(true);
                } else {
                    allSelectButton.setSelected(false);
                }
            }
        });

        chestAdapter = new ChestGiftAdapter();
        chestRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        chestRecyclerView.setAdapter(chestAdapter);

        userRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        userRecyclerView.setAdapter(userAdapter);

        refreshUserPanel();

        giftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The page position is mapped to a category id through GiftManager.getCategories,
                // so page order and category ids need not match.
                selectTab(GiftManager.getInstance().getCategories().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        sendText.setOnClickListener(this);
        sendAllText.setOnClickListener(this);
        loadCoinBalance();

        // Coin balance events update the label and the coin string stored in GiftManager.
        EventHub.getInstance().with("USER_COIN", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer coin) {
                coinText.setText(coin + "");
                GiftManager.getInstance().setCoin(coin + "");
            }
        });

        // A gift picked elsewhere with this event toggles the chest panel and loads rates, just as
        // selectTab does for the selected gift.
        EventHub.getInstance().with("EVENT_CHEST_BOX", GiftItemBean.class).observe(this, new Observer<GiftItemBean>() {
            @Override
            public void onChanged(GiftItemBean bean) {

                if (bean.isHasExt()) {
                    chestLayout.setVisibility(View.VISIBLE);
                    loadGiftRate(bean.getId());
                } else {
                    chestLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        setupGiftPager();
        // onPageSelected does not fire for the first page, so category 0 is set up here after the
        // pager is prepared.
        selectTab(0);
    }

    /**
     * Sends the selected gift of the current category to every selected recipient. onClick has
     * already checked that the gift and recipients exist. A count of -1 ("all") becomes the gift's
     * rest count: with restCount 7 that sends 7, and with restCount 0 the method shows a toast and
     * returns before any request. The category is captured so the response is handled for the tab
     * that sent it, even if the user switches tabs meanwhile.
     */
    private void sendGift(String text) {

        final GiftItemBean bigItem = GiftManager.getInstance().getSelectedGift(category);
        final int finalCategory = category;
        int count = giftCount;
        if (count == -1) {
            count = bigItem.getRestCount();
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("category", finalCategory);

        // Only the package category spends package stock; the others buy with coins.
        if (category == 3) {
            params.put("fromPackage", true);
        } else {
            params.put("fromPackage", false);
        }
        // The zero-count check comes after category and fromPackage are put but before the
        // request, so nothing is sent for a count of 0 or less.
        if (count <= 0) {
            ToastUtils.show(getContext(), "送礼数量不能为0");

            return;
        }

        params.put("count", count);
        params.put("scene", "0");
        params.put("giftId", bigItem.getId());
        params.put("roomId", RoomManager.getInstance().getRoomId());
        params.put("toUserIdList", getSelectedUserIds(getSelectedSeats()));
        params.put("text", text);
        if (RoomManager.getInstance().getRoomInfo() != null && RoomManager.getInstance().getRoomInfo().getDatingShowId() > 0) {
            params.put("showId", RoomManager.getInstance().getRoomInfo().getDatingShowId());
        }

        if (RoomManager.getInstance().getRoomInfo() != null && RoomManager.getInstance().getRoomInfo().getPkShowId() > 0) {
            params.put("pkShowId", RoomManager.getInstance().getRoomInfo().getPkShowId());
        }

        ApiServiceProvider.getGiftService().sendGift(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback<ApiResponse<SendGiftBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<SendGiftBean> data) {

                        // The coin label is updated from the server's remaining coin only when a
                        // send listener is set.
                        if (sendListener != null) {
                            sendListener.onGiftSent(bigItem);
                            coinText.setText(String.valueOf(data.getData().getRemainderCoin()));
                        }

                        if (finalCategory == 3 && childFragment != null) {
                            // The package page is given the count the server reports, not the
                            // requested count, and the bag value label is then read again from
                            // GiftManager.
                            childFragment.onPackageGiftSent(bigItem.getId(), data.getData().getCount(), bigItem.getPrice());
                            bagValueText.setText("背包价值：" + GiftManager.getInstance().getPackageValue() + "星光币");
                        }

                        if (finalCategory == 1) {
                            // For category 1, a non-empty box result list opens a result dialog,
                            // which is shown before its results are set.
                            if (data.getData().getBoxOpenResult().size() > 0) {
                                BoxOpenResultDialog dialog = new BoxOpenResultDialog();
                                dialog.show(getChildFragmentManager());

                                Logger.log("data.getData().getBoxOpenResult() : " + data.getData().getBoxOpenResult().size());
                                dialog.setResults(data.getData().getBoxOpenResult());
                            }
                        }
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);

                        ToastUtils.show(getContext(), msg);
                        // After the toast, this one specific error code also sends the user to
                        // recharge through the listener.
                        if (code == 1005002) {
                            if (sendListener != null) {
                                sendListener.onRecharge();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                }));
    }

    /**
     * Without this listener, a successful send neither notifies the host nor updates the coin
     * label, and recharge taps do nothing.
     */
    public void setSendListener(GiftSendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Requests the account info with an empty parameter map and writes the returned coin to both
     * the label and GiftManager.
     */
    private void loadCoinBalance() {
        Map<String, Object> params = new ArrayMap<>();

        ApiServiceProvider.getUserService().getAccountInfo(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<AccountInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccountInfoBean> data) {

                        coinText.setText("" + data.getData().getCoin());
                        GiftManager.getInstance().setCoin(data.getData().getCoin() + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


}
