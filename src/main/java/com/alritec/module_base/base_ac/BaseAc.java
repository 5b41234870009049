package com.alritec.module_base.base_ac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alritec.module_base.R;
import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.base_dialog.LoadingDialog;
import com.alritec.module_base.room.AppContext;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen under a title bar (back, the activity's label, an optional right text). The
 * subclass's layout goes below the bar, its views are bound, then initView runs.
 */
public abstract class BaseAc extends AppCompatActivity {
    protected TextView tvRight;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_ac);
        FrameLayout content = findViewById(R.id.flBaseContent);
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        TextView tvTitle = findViewById(R.id.tvBaseTitle);
        tvRight = findViewById(R.id.tvRight);
        tvTitle.setText(getTitle());
        findViewById(R.id.ivBaseBack).setOnClickListener(v -> finish());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    public void initView() {
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** Signs out and starts the app again from its launcher. */
    public void logout() {
        AccountManager.getInstance().clear();
        AppContext.restart(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        unbinder.unbind();
        super.onDestroy();
    }
}
