/*
 * Lists blocked users in a RecyclerView and lets each one be unblocked. initView wires up the
 * adapter, registers the remove button as a child click view and calls loadData, which fetches the
 * block list and replaces the adapter's items. A remove tap sends operateBlock for that row's
 * user. On success it calls loadData again, so after a change the list shows the server's state
 * instead of deleting the row locally.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.BlackListItemBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Map;

/** The users the signed-in user has blocked; each can be taken off the list. */
public class BlackListAc extends BaseAc {
    /**
     * The adapter is created with the activity, before initView attaches it. Rows show only the
     * avatar and nickname; the remove button comes from the row layout.
     */
    private final BaseQuickAdapter<BlackListItemBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<BlackListItemBean, BaseViewHolder>(R.layout.mine_item_black_list) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, BlackListItemBean item) {
                    ImageLoader.getInstance().loadAvatar(holder.getView(R.id.ivAvatar), item.getAvatar());
                    holder.setText(R.id.tvName, item.getNickname());
                }
            };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BlackListAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_black_list;
    }

    @Override
    public void initView() {
        RecyclerView rvBlackList = findViewById(R.id.rvBlackList);
        rvBlackList.setLayoutManager(new LinearLayoutManager(this));
        rvBlackList.setAdapter(adapter);
        // The child click listener below fires only for views registered here, so tvRemove must be
        // registered.
        adapter.addChildClickViewIds(R.id.tvRemove);
        // The item is read at the moment of the tap, so a later reload cannot change which user's
        // id is sent.
        adapter.setOnItemChildClickListener((a, view, position) -> removeBlock(adapter.getItem(position)));
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new ArrayMap<>();
        ApiServiceProvider.getUserService().getBlockList(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<BlackListItemBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<BlackListItemBean>> data) {
                        // setList replaces all items with the full list the server returns; there
                        // is no paging.
                        adapter.setList(data.getData());
                    }
                }));
    }

    /** Unblocks the user (type 0; 1 would block), then shows the list as the server now has it. */
    private void removeBlock(BlackListItemBean item) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("targetUserId", item.getUserId());
        map.put("type", 0);
        ApiServiceProvider.getUserService().operateBlock(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        ToastUtils.show(BlackListAc.this, "已移出黑名单");
                        // Reloading instead of removing the row keeps the list's order and
                        // contents as the server has them.
                        loadData();
                    }
                }));
    }
}
