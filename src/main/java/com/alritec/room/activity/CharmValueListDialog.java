/*
 * Bottom dialog that lists charm contributors. initView builds the list and its adapter.
 * loadCharmList then sends an encrypted request and replaces the adapter's rows with the returned
 * payload. initView has to run before a response arrives, because onSuccess writes to adapter. The
 * observer is tied to the view's lifecycle, so a response that comes after the view is destroyed
 * is not delivered.
 */
package com.alritec.room.activity;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.CharmValueBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.base_util.NumberFormatUtil;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Map;

/** Bottom sheet listing who gave a mic seat's user their charm in the room, largest first. */
public class CharmValueListDialog extends BaseBottomDialog {
    /**
     * Created in initView and null before it runs.
     */
    private BaseQuickAdapter<CharmValueBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_charm_list;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rvCharm);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the avatar, the nickname and the charm value formatted by
        // NumberFormatUtil.
        adapter = new BaseQuickAdapter<CharmValueBean, BaseViewHolder>(R.layout.room_item_charm_value) {
            @Override
            protected void convert(BaseViewHolder holder, CharmValueBean item) {
                ImageLoader.getInstance().loadAvatar(holder.getView(R.id.ivAvatar), item.getAvatar());
                holder.setText(R.id.tvNickname, item.getNickname());
                holder.setText(R.id.tvCharm, NumberFormatUtil.formatNumber(item.getCharmValue()));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /** Loads the charm contributors of the user (userId) in the room (roomId). */
    public void loadCharmList(String roomId, String userId) {
        // roomId and userId are the request's field names. The map is encrypted into the body
        // rather than sent as plain fields.
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        // getViewLifecycleOwner throws when the dialog has no view, so this call belongs after the
        // view is created.
        ApiServiceProvider.getRoomService().getCharmList(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<CharmValueBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<CharmValueBean>> data) {
                        // Replaces the whole list. Only onSuccess is overridden, so failures get
                        // ResponseCallback's empty default hooks, with showErrorMsg left true.
                        adapter.setList(data.getData());
                    }
                }));
    }
}
