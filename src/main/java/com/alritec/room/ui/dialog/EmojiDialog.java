/*
 * Bottom sheet that loads emoji items from the server into a five-column grid and sends the item
 * the user taps through ImManager. loadEmojis runs once from initView and again on each load-more
 * pull. onFinish stops the refresh layout's indicators whether the request succeeds or fails. A
 * tap dismisses the sheet, sends the emoji and then reports it, with resultIndex, to the optional
 * OnEmojiSelectedListener.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.EmojiItemBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.ImManager;
import com.alritec.module_base.base_util.DensityUtils;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.EmojiAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Random;

public class EmojiDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {

    private EmojiAdapter emojiAdapter;
    private RecyclerView emojiRecycler;
    private SmartRefreshLayout refreshLayout;
    private OnEmojiSelectedListener listener;
    /**
     * One Random serves every click; resultIndex holds the last value drawn, which may come from
     * an earlier click rather than the current one.
     */
    Random random = new Random();
    int resultIndex;

    public void setListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_emoji;
    }

    @Override
    public void initView(View view) {
        emojiAdapter = new EmojiAdapter();
        emojiAdapter.setOnEmojiClickListener(bean -> EmojiDialog.this.onEmojiClicked(bean));
        emojiRecycler = view.findViewById(R.id.rvUsers);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        emojiRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The 10 dp spacing is converted to pixels and uses the same span count of 5 as the layout
        // manager, so the gaps line up with the columns.
        emojiRecycler.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dp2px(10.0f), false));
        emojiRecycler.setAdapter(emojiAdapter);

        // Only pull-up load-more is enabled; each pull repeats the same request, and the result
        // goes through setData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(EmojiDialog.this);
        loadEmojis();
    }


    private void onEmojiClicked(EmojiItemBean bean) {
        dismiss();
        // emojis 1 and 2 are sent with a random result index
        if (bean.getId() == 1) {
            // nextInt(6) yields 0 to 5; for id 2 below, nextInt(9) yields 0 to 8.
            resultIndex = random.nextInt(6);
            ImManager.getInstance().sendEmoji(bean, resultIndex);
        } else if (bean.getId() == 2) {
            resultIndex = random.nextInt(9);
            ImManager.getInstance().sendEmoji(bean, resultIndex);
        } else {
            ImManager.getInstance().sendEmojiImage(bean.getUrl());
        }
        // For ids other than 1 and 2, resultIndex is not assigned, so the listener receives the
        // value left by the last id 1 or 2 click, or 0 if there was none.
        if (null != listener) {
            listener.onSelect(bean, resultIndex);
        }
    }

    private void loadEmojis() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Sends an empty parameter map; the observer is tied to the dialog's own lifecycle rather
        // than to its view's.
        ApiServiceProvider.getEmojiService().getEmojiList(RequestBodyBuilder.buildEncryptedBody(params)).observe(EmojiDialog.this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<EmojiItemBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<EmojiItemBean>> response) {
                emojiAdapter.setData(response.getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both finish calls run after success or failure, so whichever indicator the pull
                // started is stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadEmojis();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadEmojis();
    }


    public interface OnEmojiSelectedListener {
        void onSelect(EmojiItemBean emoji, int resultIndex);


    }
}
