/*
 * Shows the current call price and lets the user set a new one. loadInfo fetches the price and
 * writes it into tvPrice. save reads the text box, sends the value as an integer to
 * setPriceSetting and, on success, calls loadInfo again, so the price shown is the one the server
 * stored rather than the typed text.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.EditText;
import android.widget.TextView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.PriceSettingBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.Map;

/** Shows and sets the user's call price (coins per minute). */
public class PriceSettingAc extends BaseAc {
    private TextView tvPrice;
    private EditText etPrice;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PriceSettingAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_price_setting;
    }

    @Override
    public void initView() {
        tvPrice = findViewById(R.id.tvPrice);
        etPrice = findViewById(R.id.etPrice);
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
        loadInfo();
    }

    private void loadInfo() {
        Map<String, Object> map = new ArrayMap<>();
        ApiServiceProvider.getUserService().getPriceInfo(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<PriceSettingBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<PriceSettingBean> data) {
                        // For example, a price of 30 shows as "当前价格：30金币/分钟".
                        tvPrice.setText("当前价格：" + data.getData().getPrice() + "金币/分钟");
                    }
                }));
    }

    private void save() {
        String price = etPrice.getText().toString().trim();
        // Because trim runs first, an empty box or one holding only spaces stops here, before any
        // parsing.
        if (TextUtils.isEmpty(price)) {
            ToastUtils.show(this, "请输入价格");
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        // Integer.parseInt needs a plain whole number that fits in an int, so "30" is sent as the
        // number 30.
        map.put("price", Integer.parseInt(price));
        ApiServiceProvider.getUserService().setPriceSetting(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        ToastUtils.show(PriceSettingAc.this, "设置成功");
                        // Reloading shows the stored price, while the text box keeps what was
                        // typed.
                        loadInfo();
                    }
                }));
    }
}
