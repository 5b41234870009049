/*
 * Fragment form of the room user list, built on BaseListFragment. The base class supplies the
 * adapter field, the page counter and the setListData, onLoadFailed and finishLoad helpers that
 * loadData reports to. loadData posts the current room id and the base page to the room service,
 * and sends nothing when there is no room info. Row clicks and long-clicks are forwarded to the
 * listener given through setListener; nothing is closed.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.ui.adapter.RoomUserAdapter;

import java.util.List;
import java.util.Map;

public class RoomUserFragment extends BaseListFragment {

    /**
     * Outer receiver of row events. It is read when a click happens, so it can be set before or
     * after the adapter listener is wired.
     */
    private RoomUserListener listener;

    @Override
    public BaseQuickAdapter createAdapter() {
        return createUserAdapter();
    }

    public void setListener(RoomUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initData() {

    }

    /**
     * The cast holds because createAdapter returns the RoomUserAdapter made by createUserAdapter.
     * Each event reaches the outer listener only if one is set at that moment.
     */
    @Override
    protected void initAdapterListener() {
        super.initAdapterListener();
        ((RoomUserAdapter) adapter).setListener(new RoomUserListener() {
            @Override
            public void onUserClick(RoomUserListBean bean) {
                if (listener != null) {

                    listener.onUserClick(bean);
                }
            }

            @Override
            public void onUserLongClick(RoomUserListBean bean) {
                if (listener != null) {

                    listener.onUserLongClick(bean);
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public RoomUserAdapter createUserAdapter() {
        return new RoomUserAdapter();
    }

    /**
     * page is the base class field. Each callback passes it to setListData or onLoadFailed, so the
     * base class is told which page a result belongs to.
     */
    @Override
    public void loadData() {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }

        Map<String, Object> param = new ArrayMap<>();
        param.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        param.put("page", page);

        // The response is observed with the view's lifecycle owner, which ties delivery to this
        // fragment's view and not to the fragment as a whole.
        ApiServiceProvider
                .getRoomService()
                .getRoomUserList(RequestBodyBuilder.buildEncryptedBody(param))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<RoomUserListBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<RoomUserListBean>> data) {
                        setListData(page, data.getData());
                    }


                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        onLoadFailed(page);
                    }

                    // finishLoad is called from onFinish, not from onSuccess or onFail, so the
                    // loading state ends in one place.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoad();
                    }
                }));
    }
}
