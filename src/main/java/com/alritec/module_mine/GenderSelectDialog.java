/*
 * A bottom sheet with two choices that reports the picked gender to a listener. Each option's
 * click calls select, which closes the dialog and then passes 1 or 0 on.
 */
package com.alritec.module_mine;

import android.view.View;

import com.alritec.module_base.base_dialog.BaseBottomDialog;

/** Pick a gender: 1 male, 0 female. The dialog closes on a pick. */
public class GenderSelectDialog extends BaseBottomDialog {
    private OnGenderSelectedListener onGenderSelectedListener;

    public interface OnGenderSelectedListener {
        void onGenderSelected(int gender);
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener onGenderSelectedListener) {
        this.onGenderSelectedListener = onGenderSelectedListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_dialog_gender;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tvMale).setOnClickListener(v -> select(1));
        view.findViewById(R.id.tvFemale).setOnClickListener(v -> select(0));
    }

    private void select(int gender) {
        dismiss();
        // The listener must be set before a choice is made. The dialog is dismissed before this
        // callback runs, so the callback can open another dialog or screen.
        onGenderSelectedListener.onGenderSelected(gender);
    }
}
