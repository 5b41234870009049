/*
 * Abstract banner adapter for a small image banner. Each page is inflated from layout_banner_small
 * and exposes one ImageView. Binding is not implemented here, so subclasses supply onBindView for
 * their own data type Bean.
 */
package com.alritec.module_base.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public abstract class SamllBannerAdapter<Bean> extends BannerAdapter<Bean, SamllBannerAdapter.ViewHolder> {

    public SamllBannerAdapter(List<Bean> mDatas) {
        super(mDatas);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Delegates to the public inflateHolder so subclasses can replace the page layout.
        return inflateHolder(parent, viewType);
    }

    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_banner_small, parent, false));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;

        public ViewHolder(@NonNull View view) {
            super(view);
            // The single image view that subclasses fill when binding.
            cover = view.findViewById(R.id.ivBanner);
        }
    }
}
