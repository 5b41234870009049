/*
 * Dialog that draws 1, 10 or 100 times for one of two ball types and shows remaining times, coins,
 * a banner of recent wins and a cost progress bar. ballType is read from and saved through
 * AppUtil, and every request and sub-dialog is built with it, so switching type reloads the
 * account. Progress updates come from loadAccount and from chat-room messages on the notify
 * channel; both start or stop a rotating animation from the switch flag. Draw results open a
 * reward dialog; one draw error code opens the buy dialog, whose purchase result updates the
 * counters directly.
 */
package com.alritec.room.ui.dialog.zcm;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FullMfqBean;
import com.alritec.module_base.base_api.res_data.GetLotteryAccountBean;
import com.alritec.module_base.base_api.res_data.LotteryDrawBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.AppUtil;
import com.alritec.module_base.base_util.ClickUtil;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_base.room.MsgSubType;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_base.widget.TextBannerView;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;
import com.alritec.room.widget.VerticalSeekBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZcmHomeDialog extends BaseBottomDialog implements View.OnClickListener {

    private ImageView animationImage, centerImage, bgImage, normalBallImage, proBallImage;
    private TextBannerView bannerView;
    /**
     * Values of ballType; sent as the type field and compared with the lottery type of incoming
     * messages.
     */
    public static final String BALL_TYPE = "magic_ball";
    public static final String BALL_PRO_TYPE = "magic_ball_pro";
    /**
     * Switch state last applied; startAnimation checks it before it is updated, so a repeated on
     * state does not restart the rotation.
     */
    private boolean isSwitchOn;
    private Animation rotateAnimation;
    /**
     * Times actually requested by the last draw, after the 100-to-50 change, passed to the reward
     * dialog.
     */
    private int drawCount = 1;
    private TextView getOneButton, getTenButton, getHundredButton, coinsText, jljText;
    private VerticalSeekBar progressBar;
    private TextView progressText;
    private TextView consumeText;

    private ZcmRecordDialog recordDialog;
    private ZcmRuleDialog ruleDialog;
    private ZcmJetPotDialog jetPotDialog;
    private ZcmRankDialog rankDialog;
    private ZcmBuyDialog buyDialog;
    private ZcmRewardDialog rewardDialog;

    private Gson gson = new Gson();

    private String ballType = BALL_TYPE;

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_zcm_home;
    }

    private void observeMessages(boolean register) {
        // The same observer object is used to register and unregister, so the call in onDestroy
        // removes the one added in initView.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatObserver, register);
    }

    @Override
    public void initView(View contentView) {
        observeMessages(true);

        consumeText = contentView.findViewById(R.id.tvXiaohao);
        bgImage = contentView.findViewById(R.id.ivBg);
        centerImage = contentView.findViewById(R.id.ivCenter);
        normalBallImage = contentView.findViewById(R.id.ivCjmf);
        proBallImage = contentView.findViewById(R.id.ivGjmf);

        animationImage = contentView.findViewById(R.id.ivAnimation);
        progressText = contentView.findViewById(R.id.tvProgress);

        progressBar = contentView.findViewById(R.id.progressBar);
        // Disabled so the user can't move it; only the code sets its progress.
        progressBar.setEnabled(false);

        getOneButton = contentView.findViewById(R.id.tvGet1);
        getTenButton = contentView.findViewById(R.id.tvGet10);
        getHundredButton = contentView.findViewById(R.id.tvGet100);
        jljText = contentView.findViewById(R.id.tvJLJ);
        coinsText = contentView.findViewById(R.id.tvCoins);
        bannerView = contentView.findViewById(R.id.textBannerView);

        contentView.findViewById(R.id.llBuy).setOnClickListener(this);
        contentView.findViewById(R.id.ivRecord).setOnClickListener(this);
        contentView.findViewById(R.id.ivRule).setOnClickListener(this);
        contentView.findViewById(R.id.ivJotPack).setOnClickListener(this);
        contentView.findViewById(R.id.ivRank).setOnClickListener(this);
        contentView.findViewById(R.id.llPay).setOnClickListener(this);

        getOneButton.setOnClickListener(this);
        getTenButton.setOnClickListener(this);
        getHundredButton.setOnClickListener(this);
        normalBallImage.setOnClickListener(this);
        proBallImage.setOnClickListener(this);

        // Restores the type saved by the last switch, before loadAccount and the selection states
        // below use it.
        ballType = AppUtil.getBallType();

        // Its response can call startAnimation, which needs rotateAnimation from initAnimation at
        // the end of this method.
        loadAccount();

        //根据类型设置选中状态
        if (ballType.equals(BALL_TYPE)) {
            // The normal ball shows a consume value of 2 and unselects the hundred button and
            // backgrounds; the pro branch shows 6 and selects them. onClick sets the same states
            // when the user switches.
            setConsumeCount(2);

            getHundredButton.setSelected(false);
            centerImage.setSelected(false);
            bgImage.setSelected(false);
            normalBallImage.setSelected(true);
            proBallImage.setSelected(false);
        } else {
            setConsumeCount(6);

            getHundredButton.setSelected(true);
            centerImage.setSelected(true);
            bgImage.setSelected(true);
            normalBallImage.setSelected(false);
            proBallImage.setSelected(true);
        }

        initAnimation();
    }

    private void setConsumeCount(int count) {
        consumeText.setText(count + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops chat messages reaching the views of a destroyed dialog; the rotation
        // is cancelled too.
        observeMessages(false);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }


    public void draw(int count) {
        // The pro ball caps the largest draw at 50: tapping the 100 button sends times 50, and the
        // reward dialog is told 50.
        if (count == 100 && ballType.equals(BALL_PRO_TYPE)) {
            count = 50;
        }

        drawCount = count;

        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        map.put("times", count);
        map.put("type", ballType);

        ApiServiceProvider.getApiService().drawLottery(RequestBodyBuilder.buildEncryptedBody(map)).observe(this, new CommonBaseObserver<>(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse<List<LotteryDrawBean>>) o);
            }


            public void handleResponse(ApiResponse<List<LotteryDrawBean>> response) {

                // Reloads times, coins, banner and progress after the draw, then shows the
                // rewards.
                loadAccount();

                showReward(response.getData());

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onErrorCode(int code, String errorString) {
                super.onErrorCode(code, errorString);
                // This code opens the buy dialog for the current type; every error is toasted.
                if (code == 1005007) {
                    showBuyDialog();
                }
                ToastUtils.show(getContext(), errorString);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    //显示抽奖结果
    private void showReward(List<LotteryDrawBean> rewards) {
        // A new reward dialog per draw; showRewards is called after show with the results.
        rewardDialog = new ZcmRewardDialog(drawCount, ballType);
        // When the reward dialog asks for a refresh, the account is loaded again.
        rewardDialog.setRefreshListener(() -> refreshAfterReward());
        rewardDialog.show(getChildFragmentManager());
        rewardDialog.showRewards(rewards);
    }

    //刷新账户信息
    private void refreshAfterReward() {
        loadAccount();
    }

    /**
     * Fetches account data for the current ballType and rebuilds the counters, win banner and
     * progress from it; failures are toasted.
     */
    public void loadAccount() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", ballType);
        ApiServiceProvider.getApiService().getLotteryAccount(RequestBodyBuilder.buildEncryptedBody(map)).observe(this, new CommonBaseObserver<>(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse<GetLotteryAccountBean>) o);
            }


            public void handleResponse(ApiResponse<GetLotteryAccountBean> response) {
                jljText.setText(response.getData().getTimes() + "");
                coinsText.setText(response.getData().getCoin() + "");

                // One HTML-styled line per history entry: a congratulation word, the nickname, a
                // word for drew, then the gift name and count joined with nothing between.
                List<String> list = new ArrayList<>();
                for (GetLotteryAccountBean.History item :
                        response.getData().getHistory()) {
                    list.add(" <font color='#FFFFFF'>恭喜</font><font color='#3AADFF'>" + item.getNickname() + "</font><font color='#FFFFFF'>抽出</font> " + "<font color='#FFA722'>" + item.getGiftName() + "" + item.getCount() + "</font>");
                }

                bannerView.setData(list, false);

                // The percentage multiplies by 100 before integer division: current 30 of max 120
                // gives 3000 / 120 = 25%, and 1 of 3 shows 33%.
                progressBar.setMax(response.getData().getSwitchMaxCost());
                progressBar.setProgress(response.getData().getSwitchCurrentCost());
                progressText.setText((response.getData().getSwitchCurrentCost() * 100) / response.getData().getSwitchMaxCost() + "%");

                if (response.getData().isSwitch()) {
                    startAnimation();
                } else {
                    stopAnimation();
                }
                isSwitchOn = response.getData().isSwitch();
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

    /**
     * Receives chat-room messages and updates progress only from full-progress notifications for
     * this dialog's type.
     */
    Observer<List<ChatRoomMessage>> chatObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> chatRoomMessageList) {
            handleMessages(chatRoomMessageList);
        }

        public void handleMessages(List<ChatRoomMessage> list) {
            if (list == null || list.isEmpty()) return;

            for (ChatRoomMessage msg : list) {
                // A message counts only when a notify channel is configured, the message's session
                // is that channel, and its subtype is FullMFQ.
                if (!TextUtils.isEmpty(AccountManager.getInstance().getConfig().getNotifyChannel())
                        && AccountManager.getInstance().getConfig().getNotifyChannel().equals(msg.getSessionId())
                        && msg.getSubtype() == MsgSubType.FullMFQ.getValue()) {
                    // The attachment JSON becomes a FullMfqBean; a null result is skipped below.
                    FullMfqBean bean = gson.fromJson(msg.getAttachStr(), new TypeToken<FullMfqBean>() {
                    }.getType());

                    if (bean == null) continue;

                    // Notifications for the other ball type are ignored so the bar keeps showing
                    // the selected type.
                    if (!bean.getLotteryType().equals(ballType)) continue;

                    //进度条刷新
                    progressBar.setMax(bean.getSwitchMaxCost());
                    progressBar.setProgress(bean.getSwitchCurrentCost());
                    // Same integer percentage as in loadAccount.
                    progressText.setText((bean.getSwitchCurrentCost() * 100) / bean.getSwitchMaxCost() + "%");

                    //动画
                    if (bean.isIsSwitch()) {
                        startAnimation();
                    } else {
                        stopAnimation();
                    }

                    //控制是否启动动画
                    isSwitchOn = bean.isIsSwitch();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Separate if blocks; each id matches only one of them.
        int id = v.getId();

        if (id == R.id.tvGet1) {
            // Each draw button returns early when ClickUtil.isFastClick() reports true, so a quick
            // repeat sends no second request.
            if (ClickUtil.isFastClick()) return;

            draw(1);
        }

        if (id == R.id.tvGet10) {
            if (ClickUtil.isFastClick()) return;

            draw(10);
        }

        if (id == R.id.tvGet100) {
            if (ClickUtil.isFastClick()) return;

            draw(100);
        }

        if (id == R.id.llBuy) {
            showBuyDialog();
        }


        if (id == R.id.llPay) {
            // Same route the buy dialog opens on its recharge error.
            RouteUtils.navigate("koi_coupon");
        }

        if (id == R.id.ivRecord) {
            // The record, rule, jackpot and rank dialogs are each created fresh with the current
            // ballType.
            recordDialog = new ZcmRecordDialog(ballType);
            recordDialog.show(getChildFragmentManager());
        }

        if (id == R.id.ivRule) {
            ruleDialog = new ZcmRuleDialog(ballType);
            ruleDialog.show(getChildFragmentManager());
        }

        if (id == R.id.ivJotPack) {
            jetPotDialog = new ZcmJetPotDialog(ballType);
            jetPotDialog.show(getChildFragmentManager());
        }

        if (id == R.id.ivRank) {
            rankDialog = new ZcmRankDialog(ballType);
            rankDialog.show(getChildFragmentManager());
        }

        if (id == R.id.ivCjmf) {
            // Switching sets the same selection states as initView, stores the new type so the
            // next open restores it, and reloads the account for it.
            setConsumeCount(2);

            getHundredButton.setSelected(false);
            centerImage.setSelected(false);
            bgImage.setSelected(false);
            normalBallImage.setSelected(true);
            proBallImage.setSelected(false);

            ballType = BALL_TYPE;

            AppUtil.saveBallType(BALL_TYPE);

            loadAccount();
        }

        if (id == R.id.ivGjmf) {
            setConsumeCount(6);

            getHundredButton.setSelected(true);
            centerImage.setSelected(true);
            bgImage.setSelected(true);
            normalBallImage.setSelected(false);
            proBallImage.setSelected(true);

            ballType = BALL_PRO_TYPE;

            AppUtil.saveBallType(BALL_PRO_TYPE);

            loadAccount();
        }

    }

    private void showBuyDialog() {
        // Built with the current ballType; refresh loads its balance right after show.
        buyDialog = new ZcmBuyDialog(ballType);

        // A purchase updates coins and times from its response without another account request.
        buyDialog.setBuyListener(item -> updateAccount(item));
        buyDialog.show(getChildFragmentManager());
        buyDialog.refresh();
    }

    //购买后刷新钱包信息
    private void updateAccount(GetLotteryAccountBean item) {
        // Banner and progress stay as they were; only the two counters change.
        coinsText.setText(item.getCoin() + "");
        jljText.setText(item.getTimes() + "");
    }

    private void initAnimation() {
        if (rotateAnimation == null) {
            // One full turn around the image center every 5 seconds, repeated forever at constant
            // speed; the null check keeps a single instance.
            rotateAnimation = new RotateAnimation(0, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(5000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
        }
    }

    private void startAnimation() {
        // Skipped when already on, so each off-to-on change starts the rotation once.
        if (isSwitchOn) return;
        animationImage.setAnimation(rotateAnimation);
        animationImage.setVisibility(View.VISIBLE);
        rotateAnimation.start();
    }

    private void stopAnimation() {
        animationImage.clearAnimation();
        // INVISIBLE keeps the image's layout space while hidden.
        animationImage.setVisibility(View.INVISIBLE);
    }
}
