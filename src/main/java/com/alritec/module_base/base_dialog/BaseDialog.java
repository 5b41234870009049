package com.alritec.module_base.base_dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment that shows its layout at one edge of the screen (the subclasses pick which).
 * show(FragmentManager) shows it at once, so its views exist when show returns.
 */
public abstract class BaseDialog extends DialogFragment {
    /** The layout_width and layout_height that the layout's root declares. */
    protected ViewGroup.LayoutParams rootParams;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    /** Where the window sits, a Gravity value. */
    protected abstract int getGravity();

    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean isCancelableOutside() {
        return true;
    }

    public boolean isDimBackground() {
        return true;
    }

    /** The arguments become key=value: the system hands them back when it recreates the dialog. */
    protected void setArgument(String key, String value) {
        Bundle arguments = new Bundle();
        arguments.putString(key, value);
        setArguments(arguments);
    }

    public void show(FragmentManager manager) {
        showNow(manager, getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), new FrameLayout(inflater.getContext()), false);
        rootParams = view.getLayoutParams();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(isCancelableOutside());
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(getWidth(), getHeight());
        window.setGravity(getGravity());
        if (!isDimBackground()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
