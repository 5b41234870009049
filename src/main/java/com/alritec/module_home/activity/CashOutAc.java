/*
 * Runs a withdrawal screen: on start it requests the account balance and the withdrawal options,
 * then lets the user choose Alipay or bank card, enter an amount, a name and an account, and
 * submit. cashOutInfo, useAlipay and exchangeAmount are the shared state. The options response
 * fills the saved account fields and may switch the method to bank, and the select row toggles the
 * method only once options have arrived. The amount watcher keeps exchangeAmount in step with the
 * input, and submitCashOut reads all three to build the request. A successful submission reloads
 * the balance.
 */
package com.alritec.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.constant.RouterPath;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.CashOutInfoBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.Logger;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.text.DecimalFormat;
import java.util.Map;

public class CashOutAc extends BaseAc {

    @BindView(R2.id.llSelect)
    LinearLayout llSelect;
    @BindView(R2.id.llCard)
    LinearLayout llCard;
    @BindView(R2.id.llZfb)
    LinearLayout llZfb;

    @BindView(R2.id.tvCashOut)
    TextView tvCashOut;

    @BindView(R2.id.etName)
    EditText etName;
    @BindView(R2.id.etCard)
    EditText etCard;
    @BindView(R2.id.etZFB)
    EditText etZFB;

    @BindView(R2.id.tvWay)
    TextView tvWay;

    /**
     * Null until loadCashOutInfo succeeds; the method toggle does nothing while it is null.
     */
    private CashOutInfoBean cashOutInfo;
    private TextView tvCashMoney;
    private EditText etExchange;
    /**
     * Whole number parsed from the amount input. Text that does not parse, such as an empty field,
     * "12a" or a value above Integer.MAX_VALUE, sets it to 0, which submitCashOut rejects.
     */
    private int exchangeAmount;
    /**
     * True means Alipay and false means bank card; it starts true and turns false when the last
     * reported withdrawal type is "bank".
     */
    private boolean useAlipay = true;

    /**
     * Starts the screen with no extras; everything it shows is fetched after it opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CashOutAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_cash_out;
    }

    @Override
    public void initView() {
        super.initView();
        // Switches only to a method the loaded options allow. When the other method is not
        // offered, a toast is shown and the current choice and layout stay unchanged.
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Logger.log("llSelect");
                if (cashOutInfo == null) {
                    Logger.log("mCashOutInfoBean == null");
                    return;
                } else {
                    //useAlipay 默认true
                    if (useAlipay) {
                        if (!cashOutInfo.isShowBank()) {
                            ToastUtils.show(CashOutAc.this, "不支持银行卡提现");
                            return;
                        }
                        useAlipay = false;
                    } else {
                        if (!cashOutInfo.isShowAlipay()) {
                            ToastUtils.show(CashOutAc.this, "不支持支付宝提现");
                            return;
                        }
                        useAlipay = true;
                    }
                }

                updatePayWay();


            }
        });

        // These two views are not among the bound fields, so they are looked up here by id.
        tvCashMoney = findViewById(R.id.tvCashMoney);

        etExchange = findViewById(R.id.etExchage);

        etExchange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Parsed on every edit, so exchangeAmount always reflects the latest text.
                    exchangeAmount = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    exchangeAmount = 0;
                }
            }
        });

        // The two requests start together and do not depend on each other, so their responses may
        // arrive in either order.
        loadBalance();
        loadCashOutInfo();


        tvCashOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                submitCashOut();
            }
        });

        tvRight.setText("提现记录");
        // tvRight is not declared in this class, so it is inherited; tapping it opens the
        // withdrawal record screen through the router.
        tvRight.setOnClickListener(CashOutAc::openRecord);
    }

    private static void openRecord(View v) {
        RouteUtils.navigate(RouterPath.cashOutRecord);
    }

    /**
     * Shows only the input row for the chosen method, so only that account field is visible to
     * fill in.
     */
    private void updatePayWay() {
        if (useAlipay) {
            tvWay.setText("支付宝");
            llCard.setVisibility(View.GONE);
            llZfb.setVisibility(View.VISIBLE);
        } else {
            tvWay.setText("银行卡");
            llCard.setVisibility(View.VISIBLE);
            llZfb.setVisibility(View.GONE);
        }

    }

    /**
     * Checks run in the order amount, name, then the chosen method's account, stopping at the
     * first failure with a toast and sending no request.
     */
    private void submitCashOut() {

        if (exchangeAmount <= 0) {
            ToastUtils.show(CashOutAc.this, "请选择需要提现的星光球");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.show(CashOutAc.this, "请输入真实姓名");
            return;
        }

        // Example: Alipay with amount 50, name A and account x gives account x, type 0, itemId -1,
        // amount 50 and name A; a bank card sends type 1 and the card field instead.
        Map<String, Object> mapParams = new ArrayMap<>();
        if (useAlipay) {
            if (TextUtils.isEmpty(etZFB.getText().toString())) {
                ToastUtils.show(CashOutAc.this, "请输入支付宝账号");
                return;
            }
            mapParams.put("account", etZFB.getText().toString());
            mapParams.put("type", 0);
        } else {
            if (TextUtils.isEmpty(etCard.getText().toString())) {
                ToastUtils.show(CashOutAc.this, "请输入银行卡账号");
                return;
            }
            mapParams.put("account", etCard.getText().toString());
            mapParams.put("type", 1);
        }

        mapParams.put("itemId", -1);
        mapParams.put("amount", exchangeAmount);
        mapParams.put("name", etName.getText().toString());


        // RequestBodyBuilder encrypts the map into the request body. On success the amount input
        // is left as typed and only the balance is refreshed.
        ApiServiceProvider.getUserService().cashOut(RequestBodyBuilder.buildEncryptedBody(mapParams))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        onResult((ApiResponse<Boolean>) data);
                    }

                    public void onResult(ApiResponse<Boolean> response) {
                        ToastUtils.show(CashOutAc.this, "申请成功");
                        loadBalance();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtils.show(CashOutAc.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


    /**
     * Sends an empty parameter map; the response fills cashOutInfo, the saved account fields and
     * the initial method.
     */
    private void loadCashOutInfo() {

        Map<String, Object> mapParams = new ArrayMap<>();

        ApiServiceProvider.getUserService().cashOutInfo(RequestBodyBuilder.buildEncryptedBody(mapParams))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onResult((ApiResponse<CashOutInfoBean>) data);
                    }

                    public void onResult(ApiResponse<CashOutInfoBean> response) {
                        cashOutInfo = response.getData();
                        if (cashOutInfo.getBankInfo() != null) {
                            etCard.setText(cashOutInfo.getBankInfo().getRealAccount());
                            etName.setText(cashOutInfo.getBankInfo().getRealName());
                        }
                        // This runs after the bank block, so when both are present the Alipay real
                        // name is the one left in the name field.
                        if (cashOutInfo.getAlipayInfo() != null) {
                            etZFB.setText(cashOutInfo.getAlipayInfo().getRealAccount());
                            etName.setText(cashOutInfo.getAlipayInfo().getRealName());
                        }
                        // Only a "bank" last type changes the method; any other value leaves
                        // useAlipay as it was, which is true on a first load.
                        if (cashOutInfo.getLastWithdrawType().equals("bank")) {
                            useAlipay = false;
                        }
                        updatePayWay();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtils.show(CashOutAc.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


    private void loadBalance() {

        Map<String, Object> mapParams = new ArrayMap<>();

        // This callback has no onFail override, so a failed balance request adds no toast here and
        // the previous text stays.
        ApiServiceProvider.getUserService().getAccountInfo(RequestBodyBuilder.buildEncryptedBody(mapParams))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onResult((ApiResponse<AccountInfoBean>) data);
                    }

                    public void onResult(ApiResponse<AccountInfoBean> response) {
                        // Cash arrives in hundredths and is shown with two decimals: 12345 becomes
                        // 123.45 and 5 becomes 0.05.
                        float cash = (float) response.getData().getCash() / 100;
                        DecimalFormat df = new DecimalFormat("0.00");
                        tvCashMoney.setText(df.format(cash));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


}
