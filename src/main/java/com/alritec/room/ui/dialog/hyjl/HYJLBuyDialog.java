/*
 * Centre dialog for buying draw times. The user sets a count with the plus and minus buttons or by
 * typing, and sees the cost update live. The buy button posts that count to the lottery buy
 * endpoint. The number field is written by both buttons and by the text watcher, but buy reads the
 * count straight from the edit text. On success the coin label is set from the reply and the reply
 * is handed to the BuyListener. HYJLHomeDialog calls refresh right after show, so the balance is
 * fetched each time the dialog opens.
 */
package com.alritec.room.ui.dialog.hyjl;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.GetLotteryAccountBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;

import java.util.Map;

public class HYJLBuyDialog extends BaseCenterDialog {
    /**
     * Receives the account returned by a successful purchase, so the caller can update its own
     * coin and times labels.
     */
    public interface BuyListener{
        void onBuy(GetLotteryAccountBean accountBean);
    }


    private BuyListener listener;
    private TextView tvNeedMoney;
    private TextView tvCoin;
    private EditText etNumber;
    /**
     * Last count parsed from the field; it starts at 1 and is overwritten by the plus, minus and
     * text-change handlers.
     */
    private int number = 1;
    private TextView tvBuy;
    private ImageView ivHeadFrame;

    public void setListener(BuyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qyfkd_buy;
    }

    @Override
    public void initView(View inflate) {
        ivHeadFrame = inflate.findViewById(R.id.ivHeadFrame);
        tvNeedMoney = inflate.findViewById(R.id.tvNeedMoney);
        tvBuy = inflate.findViewById(R.id.tvBuy);
        tvCoin = inflate.findViewById(R.id.tvCoin);
        etNumber = inflate.findViewById(R.id.etNumber);
        tvBuy.setOnClickListener(v -> {
            onBuyClick(v);
        });

        inflate.findViewById(R.id.ivAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Reads the current text rather than trusting number, so a typed value is
                // honoured. An empty field resets to 1 instead of incrementing: "" gives 1, and
                // "4" gives 5.
                String input = etNumber.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    number = 1;
                } else {
                    number = Integer.parseInt(input);
                    number++;
                }
                etNumber.setText(String.valueOf(number));
                // Moves the cursor to the end of the new text so further typing appends to it.
                etNumber.setSelection(etNumber.getText().toString().length());
            }
        });
        ImageLoader.getInstance().loadImage(ivHeadFrame, "http://cdn.example/dress/island.png");
        inflate.findViewById(R.id.ivSub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                String input = etNumber.getText().toString();
                // An empty field counts as 1. Anything at or below 1 returns without change, so
                // the minus button never takes the count under 1: "1" stays, and "3" becomes 2.
                number = TextUtils.isEmpty(input) ? 1 : Integer.parseInt(input);
                if(number <=1) return;
                if (TextUtils.isEmpty(input)) {
                    number = 1;
                } else {
                    number = Integer.parseInt(input);
                    number--;
                }
                etNumber.setText(String.valueOf(number));
                etNumber.setSelection(etNumber.getText().toString().length());

            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field leaves the last cost on screen.
                // Otherwise the cost is the count times 20, so 3 shows 60. setText from the
                // buttons also fires this watcher, so the cost follows them too.
                if (!TextUtils.isEmpty(s.toString())) {
                    number = Integer.parseInt(s.toString());
                    tvNeedMoney.setText(number * 20 + "");
                }
            }
        });
        // Places the cursor after the initial text.
        etNumber.setSelection(etNumber.getText().toString().length());
    }

    private void onBuyClick(View v) {
        buy();
    }

    public void refresh(){
        loadAccount();
    }

    /**
     * Sends the field text itself as times, so an empty field sends no request at all.
     */
    public void buy() {
        String number = etNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            return;
        }
        // Besides the count, the body carries the fixed lottery type; RequestBodyBuilder encrypts
        // the map before posting.
        Map<String, Object> map = new ArrayMap<>();
        map.put("times", number);
        map.put("type", "crystal_box");

        ApiServiceProvider.getApiService().buyLottery(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<GetLotteryAccountBean> response) {
                        ToastUtils.show(getContext(), "");
                        // The reply carries the updated account, so the coin label is set from it
                        // directly instead of reloading.
                        tvCoin.setText(response.getData().getCoin() + "");
                        listener.onBuy(response.getData());
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        // Code 1005002 also opens the coupon route; the server message is shown as
                        // a toast for every error code.
                        if(code == 1005002){
                            openCouponPage();
                        }
                        ToastUtils.show(getContext(), msg);

                    }
                }));
    }

    private void openCouponPage() {
        RouteUtils.navigate("koi_coupon");
    }


    /**
     * Posts an empty body to the account endpoint and only updates the coin label; onFail shows
     * the failure text in a toast.
     */
    public void loadAccount() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        ApiServiceProvider.getApiService().getLotteryAccount(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<GetLotteryAccountBean> response) {
                        tvCoin.setText(response.getData().getCoin() + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        ToastUtils.show(getContext(), s);

                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                }));
    }


}
