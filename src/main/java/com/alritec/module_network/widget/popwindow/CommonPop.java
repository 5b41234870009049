package com.alritec.module_network.widget.popwindow;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alritec.library_common.provier.CommonContextProvider;
import com.alritec.module_network.R;

import razerdp.a.a.c_2;
import razerdp.a.a.i;
import razerdp.basepopup.BasePopupWindow;

public class CommonPop extends BasePopupWindow {

    private String message;
    private TextView messageView;

    public CommonPop(String message) {
        super(CommonContextProvider.getInstance().getContext());
        this.message = message;
    }

    @Override
    public View a() {
        return e(R.layout.pop_common);
    }

    @Override
    public void a(View contentView) {
        super.a(contentView);
        g(0);
        m(true);
        k(false);
        messageView = (TextView) f(R.id.text);
    }

    @Override
    public void b() {
        messageView.setText(message);
        super.b();
    }

    @Override
    protected Animation c() {
        return c_2.a().a(i.w).a();
    }

    @Override
    protected Animation d() {
        return c_2.a().a(i.A).a();
    }
}
