/*
 * Bottom dialog that is the entry point of the draw game, showing draw times, coin balance and a
 * scrolling feed of recent wins, and launching draws of 1, 10 or 100. A draw posts the room id,
 * count and auto-buy flag. On success the account is reloaded and a reward dialog lists the
 * results; closing that dialog reloads the account again. The isDrawing flag blocks overlapping
 * draws until the request finishes. Child dialogs for buying, records, rules, jackpot and ranking
 * open on the child fragment manager, and the buy dialog reports purchases back through
 * updateAccount.
 */
package com.alritec.room.ui.dialog.hyjl;

import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.GetLotteryAccountBean;
import com.alritec.module_base.base_api.res_data.LotteryDrawBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.ClickUtil;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_base.widget.TextBannerView;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HYJLHomeDialog extends BaseBottomDialog implements View.OnClickListener {

    private CheckBox selectAuto;
    private TextView tvGet1, tvGet10, tvGet100, tvJLJ, tvCoins;
    /**
     * Count of the latest draw, kept so showReward can pass it to the reward dialog.
     */
    private int times = 1;
    private TextBannerView textBannerView;

    private boolean isLoading;
    /**
     * The rule and jackpot dialogs are created once and reused. The record and rank dialogs are
     * rebuilt on every tap, so each opens fresh.
     */
    private HYJLRecordDialog recordDialog;
    private HYJLRuleDialog ruleDialog;
    private HYJLJetPotDialog jetPotDialog;
    private HYJLRankDialog rankDialog;

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_hyjl_home;
    }

    @Override
    public void initView(View inflate) {
        selectAuto = inflate.findViewById(R.id.selectAuto);
        tvGet1 = inflate.findViewById(R.id.tvGet1);
        tvGet10 = inflate.findViewById(R.id.tvGet10);
        tvGet100 = inflate.findViewById(R.id.tvGet100);
        tvJLJ = inflate.findViewById(R.id.tvJLJ);
        tvCoins = inflate.findViewById(R.id.tvCoins);
        textBannerView = inflate.findViewById(R.id.textBannerView);


        //购买
        inflate.findViewById(R.id.llBuy).setOnClickListener(this);
        //战绩
        inflate.findViewById(R.id.ivRecord).setOnClickListener(this);
        //规则
        inflate.findViewById(R.id.ivRule).setOnClickListener(this);
        //奖池荷包
        inflate.findViewById(R.id.ivJotPack).setOnClickListener(this);
        //排行榜
        inflate.findViewById(R.id.ivRank).setOnClickListener(this);
        //充值
        inflate.findViewById(R.id.llPay).setOnClickListener(this);


        tvGet1.setOnClickListener(this);
        tvGet10.setOnClickListener(this);
        tvGet100.setOnClickListener(this);

        // Loads times, balance and win history as soon as the views exist.
        refreshAccount();
    }

    /**
     * Set before the request goes out and cleared only in onFinish. A second draw while one is in
     * flight is refused with a toast instead of sent.
     */
    private boolean isDrawing = false;

    public void draw(int times) {
        if (isDrawing) {
            ToastUtils.show(getContext(), "");
            return;
        }
        isDrawing = true;
        this.times = times;
        Map<String, Object> map = new ArrayMap<>();
        // Requires RoomManager to hold the current room info, since its room id is read directly.
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        map.put("times", times);
        map.put("type", "crystal_box");
        // The auto-buy flag is sampled from the checkbox at the moment of the draw.
        map.put("autoBuy", selectAuto.isChecked());


        ApiServiceProvider.getApiService().drawLottery(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<List<LotteryDrawBean>> response) {
                        //更新账户余额
                        refreshAccount();
                        // The account reload is asynchronous, so the reward dialog opens without
                        // waiting for the new balance.
                        showReward(response.getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isDrawing = false;
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        // Code 1005007 also opens the buy dialog, in addition to the toast shown
                        // for every error code.
                        if(code == 1005007){
                            showBuyDialog();
                        }
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));

    }

    private void showReward(List<LotteryDrawBean> data) {
        // Uses the stored times and the checkbox state as they are when the reply arrives.
        HYJLRewardDialog dialog = new HYJLRewardDialog(times, selectAuto.isChecked());
        dialog.setOnDismissCallback(() -> onRewardDismissed());
        dialog.show(getChildFragmentManager());
        // showRewards is called after show, so the reward dialog is already attached when the data
        // arrives.
        dialog.showRewards(data);
    }

    private void onRewardDismissed() {
        refreshAccount();
    }

    public void refreshAccount() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        ApiServiceProvider.getApiService().getLotteryAccount(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    // Fills the times and coin labels, then turns each history entry into an
                    // HTML-styled line with the nickname, gift name and count in a highlight
                    // colour. The banner receives the whole list at once.
                    public void handleResponse(ApiResponse<GetLotteryAccountBean> response) {
                        tvJLJ.setText(response.getData().getTimes() + "");
                        tvCoins.setText(response.getData().getCoin() + "");

                        List<String> list = new ArrayList<>();
                        for (GetLotteryAccountBean.History data :
                                response.getData().getHistory()) {
                            list.add(" <font color='#FFFFFF'>恭喜</font><font color='#FFDD56'>" + data.getNickname() + "</font><font color='#FFFFFF'>抽出</font> <font color='#FFDD56'>" + data.getGiftName() + "" + data.getCount() + "</font>");
                        }
                        textBannerView.setData(list, false);
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        ToastUtils.show(getContext(), s);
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


    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        int id = v.getId();
        if (id == R.id.tvGet1) {
            // Each draw button is debounced through ClickUtil.isFastClick, so rapid taps are
            // dropped before they reach draw's own in-flight check.
            if (ClickUtil.isFastClick()) {
                return;
            }
            draw(1);
        }
        if (id == R.id.tvGet10) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            draw(10);
        }
        if (id == R.id.tvGet100) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            draw(100);
        }

        // The buy, pay and dialog buttons are not debounced.
        if (id == R.id.llBuy) {
            showBuyDialog();
        }
        if(id == R.id.llPay){
            RouteUtils.navigate("koi_coupon");
        }
        if(id == R.id.ivRecord){
            recordDialog = new HYJLRecordDialog();
            recordDialog.show(getChildFragmentManager());
        }
        if(id == R.id.ivRule){
            if(ruleDialog== null){
                ruleDialog = new HYJLRuleDialog();
            }
            ruleDialog.show(getChildFragmentManager());
        }
        if(id == R.id.ivJotPack){
            if(jetPotDialog == null){
                jetPotDialog = new HYJLJetPotDialog();
            }
            jetPotDialog.show(getChildFragmentManager());
        }
        if(id == R.id.ivRank){
            rankDialog = new HYJLRankDialog();
            rankDialog.show(getChildFragmentManager());
        }
    }
    private HYJLBuyDialog buyDialog;

    private void showBuyDialog() {
        if (buyDialog == null) {
            buyDialog = new HYJLBuyDialog();
        }
        // The listener is set on every show, so the reused buy dialog always updates this dialog's
        // labels.
        buyDialog.setListener(accountBean -> updateAccount(accountBean));
        buyDialog.show(getChildFragmentManager());
        // Fetches the balance after show, so the buy dialog opens with a current coin count.
        buyDialog.refresh();
    }

    /**
     * Copies coin and times from the purchase reply to the labels without another request.
     */
    private void updateAccount(GetLotteryAccountBean accountBean) {
        tvCoins.setText(accountBean.getCoin() + "");
        tvJLJ.setText(accountBean.getTimes() + "");
    }
    public static final String GET_LOTTERY_ACCOUNT = "getLotteryAccount";

}
