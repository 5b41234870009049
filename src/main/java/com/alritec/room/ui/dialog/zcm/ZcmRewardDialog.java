/*
 * A centered dialog that requests a lottery draw for the current room and lists the drawn rewards
 * in a wrapping, centered grid. initView builds the adapter and the Flexbox layout, so it must
 * have run before loadRewards or showRewards touch the adapter. loadRewards posts the room id, the
 * draw count and the draw type from the constructor as an encrypted body. It puts the returned
 * beans into the adapter and then calls the RefreshListener, and the again button repeats the same
 * draw. showRewards fills the list from results the caller already holds.
 */
package com.alritec.room.ui.dialog.zcm;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.LotteryDrawBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;

import java.util.List;
import java.util.Map;

public class ZcmRewardDialog extends BaseCenterDialog {
    private ZcmRewardAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshListener refreshListener;
    /**
     * Draw type sent unchanged as the "type" field of every request; only the constructor sets it.
     */
    private String type;
    /**
     * Draw count sent as "times" in each request; the constructor always replaces this initial
     * value.
     */
    private int times=1;

    public ZcmRewardDialog(int times,String type) {
        this.times=times;
        this.type=type;
    }

    /**
     * Called after every successful draw, so it has to be set before loadRewards can succeed.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_zcm_award;
    }

    @Override
    public void initView(View view) {

        adapter = new ZcmRewardAdapter();
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        recyclerView = view.findViewById(R.id.gv_gift);
        // Items wrap onto new rows, and each row is centered both along and across its line, so a
        // short result set sits in the middle of the dialog.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        layoutManager.setAlignItems(AlignItems.CENTER);


        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dismiss();
            }
        });
        // Drawing again reuses the constructor's times and type, and the new result replaces the
        // shown list.
        view.findViewById(R.id.tvAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                loadRewards();
            }
        });

    }



    public void loadRewards() {
        // Without room info no request is made and the dialog keeps its current list, with no
        // message.
        if (RoomManager.getInstance().getRoomInfo()==null) return;
        Map<String, Object> body = new ArrayMap<>();
        body.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        body.put("times",times);
        body.put("type", type);
        // Observed with this dialog as lifecycle owner, so the callback is tied to the dialog's
        // lifecycle.
        ApiServiceProvider.getApiService().drawLottery(RequestBodyBuilder.buildEncryptedBody(body))
                .observe(this,new CommonBaseObserver<>(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The payload arrives untyped and is cast to ApiResponse, whose data is
                        // then read as a list of LotteryDrawBean.
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<List<LotteryDrawBean>> response) {
                        // setList replaces the content rather than appending, so each draw shows
                        // only its own rewards.
                        adapter.setList(response.getData());
                        refreshListener.refresh();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onErrorCode(int errorCode, String errorMsg) {
                        super.onErrorCode(errorCode, errorMsg);
                        // The server's error message is shown as a toast in this dialog's context,
                        // after the superclass handling has run.
                        ToastUtils.show(ZcmRewardDialog.this.getContext(), errorMsg);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));

    }


    public void showRewards(List<LotteryDrawBean> list){
        adapter.setList(list);
    }

     public interface RefreshListener{
        void refresh();
     }

}
