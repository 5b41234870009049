/*
 * Bottom dialog that pages through the current room's user list from the room service. It hands a
 * tapped or long-pressed user to an outside listener. initView builds the adapter, connects the
 * refresh layout to this dialog and requests page 1. Refresh reloads page 1, and load-more
 * requests the page held in the page field. Each successful response replaces the adapter list
 * (page 1) or appends to it, then moves the page field one past the page just loaded.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.RoomUserAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

/**
 * RoomUserDialog.java用户列表列表
 */
public class RoomUserDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {
    private TextView numberText;
    private RecyclerView userList;
    private RoomUserAdapter adapter;
    /**
     * Next page for load-more. It starts at 1 and changes only after a successful response, to the
     * loaded page plus one, so after a failed load the same page is requested again.
     */
    private int page = 1;
    SmartRefreshLayout refreshLayout;

    private RoomUserListener listener;

    public void setListener(RoomUserListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_user;
    }

    @Override
    public void initView(View view) {

        adapter = new RoomUserAdapter();
        // The inner listener closes the dialog before forwarding the user. It does neither while
        // no outer listener is set, so taps have no effect until setListener is called.
        adapter.setListener(new RoomUserListener() {
            @Override
            public void onUserClick(RoomUserListBean bean) {
                if (listener != null) {
                    dismiss();
                    listener.onUserClick(bean);
                }
            }

            @Override
            public void onUserLongClick(RoomUserListBean bean) {
                if (listener != null) {
                    dismiss();
                    listener.onUserLongClick(bean);
                }
            }
        });
        userList = view.findViewById(R.id.rvUsers);
        numberText = view.findViewById(R.id.tvNumber);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);

        userList.setLayoutManager(new LinearLayoutManager(getContext()));
        userList.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        loadUsers(1);
    }

    /**
     * Must be called after initView, since numberText is only looked up there; a count of 12 shows
     * "(12)".
     */
    public void setCount(int count) {
        numberText.setText("(" + count + ")");
    }

    /**
     * The page parameter shadows the field of the same name; the request and the callbacks use the
     * parameter value.
     */
    private void loadUsers(int page) {
        // Without room info there is no room id to send, so the method returns before any request
        // is made.
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> param = new ArrayMap<>();
        param.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        param.put("page", page);

        ApiServiceProvider
                .getRoomService()
                .getRoomUserList(RequestBodyBuilder.buildEncryptedBody(param))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<RoomUserListBean>>>() {

                    @Override
                    public void onSuccess(ApiResponse<List<RoomUserListBean>> data) {
                        // Page 1 comes from the initial load or pull-to-refresh and replaces the
                        // list; any other page appends. Example: after page 1 loads, the field
                        // becomes 2; load-more then asks for page 2, and on success the field
                        // becomes 3.
                        if (page == 1) {
                            adapter.setList(data.getData());
                        } else {
                            adapter.addData(data.getData());
                        }
                        RoomUserDialog.this.page = page;
                        RoomUserDialog.this.page++;
                    }

                    // Both indicators are finished because this one callback serves both refresh
                    // and load-more, and nothing records which of them started the request.
                    @Override
                    public void onFinish() {
                        super.onFinish();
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
        loadUsers(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadUsers(1);
    }
}
