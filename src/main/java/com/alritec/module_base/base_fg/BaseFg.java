/*
 * Inflates getLayoutId into the container without attaching it, binds the ButterKnife fields to
 * the view, then calls initView, so subclasses can already use the bound fields there. The binding
 * is undone in onDestroyView before the view goes away.
 */
package com.alritec.module_base.base_fg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** A page: its layout is inflated and bound, then initView runs with the view in place. */
public abstract class BaseFg extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must happen before initView, and its Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    protected void initView() {
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields so they do not outlive the view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
