/*
 * Centered dialog for buying draw counts for the lottery type given at construction. The count
 * lives in an EditText: the plus and minus buttons rewrite its text, and a text watcher copies
 * every non-empty value into count and shows the cost at 10 per draw. Buying posts the typed count
 * and the type, then shows the returned coin balance and hands the account data to OnBuyListener.
 * loadAccount, reached through refresh, only fetches and shows the balance, and both requests are
 * observed with the dialog as lifecycle owner.
 */
package com.alritec.room.ui.dialog.zcm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

//购买抽奖次数弹窗
public class ZcmBuyDialog extends BaseCenterDialog {
    /**
     * Last count read from the input; the buttons and the text watcher each overwrite it from the
     * current text.
     */
    private int count = 1;
    private ImageView frameImage;
    private TextView needMoneyText, buyButton, coinText;
    private EditText numberEdit;
    private OnBuyListener buyListener;
    /**
     * Sent as the type field in both requests, so the balance and the purchase match the caller's
     * lottery.
     */
    private String lotteryType;

    public ZcmBuyDialog(String type) {
        this.lotteryType = type;
    }

    public void setBuyListener(OnBuyListener buyListener) {
        this.buyListener = buyListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_zcm_buy;
    }

    @Override
    public void initView(View contentView) {
        frameImage = contentView.findViewById(R.id.ivHeadFrame);
        needMoneyText = contentView.findViewById(R.id.tvNeedMoney);
        buyButton = contentView.findViewById(R.id.tvBuy);
        coinText = contentView.findViewById(R.id.tvCoin);

        numberEdit = contentView.findViewById(R.id.etNumber);
        buyButton.setOnClickListener(v -> onBuyClick(v));

        contentView.findViewById(R.id.ivAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = numberEdit.getText().toString();
                // An empty field restarts at 1; otherwise the text is parsed and incremented, so
                // "4" becomes 5. setText fires the watcher, which updates the cost.
                if (TextUtils.isEmpty(number)) {
                    count = 1;
                } else {
                    count = Integer.parseInt(number);
                    count++;
                }
                numberEdit.setText(String.valueOf(count));
                // Moves the cursor after the new digits.
                numberEdit.setSelection(numberEdit.getText().toString().length());
            }
        });

        ImageLoader.getInstance().loadImage(frameImage, "http://static.app.example/dress/island.png");

        contentView.findViewById(R.id.ivSub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = numberEdit.getText().toString();
                count = TextUtils.isEmpty(number) ? 1 : Integer.parseInt(number);
                // The value is read first so that an empty field, or a value of 1 or less, leaves
                // the text untouched; above that, "3" becomes 2.
                if (count <= 1) return;
                if (TextUtils.isEmpty(number)) {
                    count = 1;
                } else {
                    count = Integer.parseInt(number);
                    count--;
                }
                numberEdit.setText(String.valueOf(count));
                numberEdit.setSelection(numberEdit.getText().toString().length());
            }
        });

        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped so clearing the field never parses, and count and cost
                // keep their last values. For 3 draws the cost shown is 30.
                if (!TextUtils.isEmpty(s.toString())) {
                    count = Integer.parseInt(s.toString());
                    needMoneyText.setText(count * 10 + "");
                }
            }
        });

        // Places the cursor after any initial text.
        numberEdit.setSelection(numberEdit.getText().toString().length());
    }

    private void onBuyClick(View view) {
        buy();
    }

    public void refresh() {
        loadAccount();
    }

    public void buy() {
        String number = numberEdit.getText().toString();
        // Nothing is sent for an empty field; otherwise times goes as the raw text, not a parsed
        // number.
        if (TextUtils.isEmpty(number)) return;
        Map<String, Object> map = new ArrayMap<>();
        map.put("times", number);
        map.put("type", lotteryType);

        ApiServiceProvider.getApiService().buyLottery(RequestBodyBuilder.buildEncryptedBody(map)).observe(this, new CommonBaseObserver<>(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse<GetLotteryAccountBean>) o);
            }


            public void handleResponse(ApiResponse<GetLotteryAccountBean> response) {
                ToastUtils.show(getContext(), "");
                coinText.setText(response.getData().getCoin() + "");
                // buyListener is called without a null check, so setBuyListener has to run before
                // a purchase can succeed.
                buyListener.onBuy(response.getData());
            }

            @Override
            public void onErrorCode(int code, String errorString) {
                super.onErrorCode(code, errorString);
                // Only this error code also opens the koi_coupon route; every error, this one
                // included, is toasted.
                if (code == 1005002) {
                    goToRecharge();
                }
                ToastUtils.show(getContext(), errorString);
            }
        }));
    }

    //打开koi_coupon页面
    private void goToRecharge() {
        RouteUtils.navigate("koi_coupon");
    }

    /**
     * Fetches the account for lotteryType and shows only its coin balance; failures are toasted
     * here.
     */
    public void loadAccount() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", lotteryType);
        ApiServiceProvider.getApiService().getLotteryAccount(RequestBodyBuilder.buildEncryptedBody(map)).observe(this, new CommonBaseObserver<>(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse<GetLotteryAccountBean>) o);
            }


            public void handleResponse(ApiResponse<GetLotteryAccountBean> response) {
                coinText.setText(response.getData().getCoin() + "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.show(getContext(), msg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    /**
     * Receives the account data from a successful purchase.
     */
    public interface OnBuyListener {
        void onBuy(GetLotteryAccountBean item);
    }
}
