/*
 * Bottom sheet that lists the games available in the current room and asks the server to select
 * the one the user taps. It reuses the emoji sheet layout, so the list and refresh layout ids are
 * the emoji ones. Both pull gestures are off, so the list loads once, from initView. A tap sends
 * the selection request, and only when that request succeeds is the sheet dismissed and
 * OnGameSelectedListener told which game was chosen.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.GameItemBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.DensityUtils;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.GameSelectedAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class GameSelectedDialog extends BaseBottomDialog {

    private GameSelectedAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private OnGameSelectedListener listener;

    public void setListener(OnGameSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_emoji;
    }

    @Override
    public void initView(View view) {
        adapter = new GameSelectedAdapter();
        adapter.setOnGameClickListener(bean -> GameSelectedDialog.this.onGameClicked(bean));
        recyclerView = view.findViewById(R.id.rvUsers);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Five columns with 10 dp spacing converted to pixels, matching the layout manager's span
        // count.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dp2px(10.0f), false));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        loadGames();
    }


    /**
     * A tap does not close the sheet itself; the sheet stays open until the selection request
     * succeeds.
     */
    private void onGameClicked(GameItemBean bean) {
        selectGame(bean);

    }

    public interface OnGameSelectedListener {
        void onGameSelected(GameItemBean bean);
    }

    /**
     * Sends opType 1 with the game id and the room id from RoomManager. The callback captures
     * gameItem, so the listener gets the same item that was tapped even if the adapter's data is
     * replaced in the meantime.
     */
    private void selectGame(GameItemBean gameItem) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("opType", 1);
        params.put("gameId", gameItem.getId());
        params.put("roomId", RoomManager.getInstance().getRoomId());

        ApiServiceProvider.getRoomService().selectGame(RequestBodyBuilder.buildEncryptedBody(params)).observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                ToastUtils.show(getContext(), "");
                dismiss();
                if (null != listener) {
                    listener.onGameSelected(gameItem);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure the sheet stays open and the server message is shown; showErrorMsg
                // returns false below.
                ToastUtils.show(getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }


    /**
     * Fetches the game list for the current room id and replaces the adapter data on success. On
     * failure the message is shown as a toast and the grid stays as it was.
     */
    private void loadGames() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getRoomId());
        ApiServiceProvider.getRoomService().getGameList(RequestBodyBuilder.buildEncryptedBody(params)).observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<GameItemBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<GameItemBean>> response) {
                adapter.setData(response.getData());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.show(getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

}
