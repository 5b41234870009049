/*
 * Edits one text field of the user profile. start passes the current value under VALUE, and
 * initView puts it in the text box and makes the title bar's right button save. save sends a map
 * of getField() to the trimmed text through updateUser and closes the screen on success.
 * Subclasses pick a different field by overriding getField and providing their own start.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.EditText;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.Map;

/** Edits the nickname in a text box; 保存 in the title bar saves it through user/update and closes. */
public class EditNickNameAc extends BaseAc {
    /**
     * This is package-visible so that EditSignAc can use the same extra key.
     */
    static final String VALUE = "value";
    private EditText etContent;

    public static void start(Context context, String nickname) {
        Intent intent = new Intent(context, EditNickNameAc.class);
        intent.putExtra(VALUE, nickname);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_edit_text;
    }

    /** The user/update field this screen saves. */
    protected String getField() {
        // save uses this as the map key, so an override sends a different profile field from the
        // same screen.
        return "nickname";
    }

    @Override
    public void initView() {
        etContent = findViewById(R.id.etContent);
        etContent.setText(getIntent().getStringExtra(VALUE));
        // tvRight is the right-hand text of the title bar, inherited from BaseAc.
        tvRight.setText("保存");
        tvRight.setOnClickListener(v -> save());
    }

    private void save() {
        Map<String, Object> map = new ArrayMap<>();
        // The text is trimmed, so "  abc  " is saved as "abc", and an empty box is sent as an
        // empty string.
        map.put(getField(), etContent.getText().toString().trim());
        ApiServiceProvider.getUserService()
                .updateUser(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        ToastUtils.show(EditNickNameAc.this, "修改成功");
                        finish();
                    }
                }));
    }
}
