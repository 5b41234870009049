/*
 * Shows one text message in a transparent popup that slides in from the top and slides back up
 * when dismissed. The constructor stores the message and sets the pop_common layout, and
 * onViewCreated finds the TextView. showPopupWindow copies the message into that view just before
 * showing, so the text is applied only at show time and never earlier.
 */
package com.alritec.module_network.widget.popwindow;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alritec.library_common.provier.CommonContextProvider;
import com.alritec.module_network.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class CommonPop extends BasePopupWindow {

    private String message;
    private TextView messageView;

    public CommonPop(String message) {
        super(CommonContextProvider.getInstance().getContext());
        this.message = message;
        setContentView(createPopupById(R.layout.pop_common));
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        setBackgroundColor(Color.TRANSPARENT);
        setOutSideTouchable(true);
        // Outside touches are allowed but do not close the popup, so closing is left to an
        // explicit dismiss call such as ToastPopHelper's timer.
        setOutSideDismiss(false);
        messageView = findViewById(R.id.text);
    }

    @Override
    public void showPopupWindow() {
        messageView.setText(message);
        super.showPopupWindow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }
}
