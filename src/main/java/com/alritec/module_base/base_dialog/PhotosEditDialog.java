package com.alritec.module_base.base_dialog;

import android.view.View;

import com.alritec.module_base.R;

/** What to do with a tapped photo: delete it, see it large, or replace it. */
public class PhotosEditDialog extends BaseBottomDialog {
    private OnActionListener onActionListener;

    /** Each action leaves it to the listener to dismiss the dialog. */
    public interface OnActionListener {
        void onDelete();

        void onPreview();

        void onReplace();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_photos_edit;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tvPhotoDelete).setOnClickListener(v -> onActionListener.onDelete());
        view.findViewById(R.id.tvPhotoPreview).setOnClickListener(v -> onActionListener.onPreview());
        view.findViewById(R.id.tvPhotoReplace).setOnClickListener(v -> onActionListener.onReplace());
        view.findViewById(R.id.tvPhotoCancel).setOnClickListener(v -> dismiss());
    }
}
