/*
 * Connects a HomeRecommandRoomAdapter.ViewHolder to six child views of its item layout, found by
 * id in source. unbind nulls those same fields and the stored target, so each binding can be
 * cleared only once.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

public class HomeRecommandRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRecommandRoomAdapter.ViewHolder target;

  public HomeRecommandRoomAdapter$ViewHolder_ViewBinding(HomeRecommandRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent from source or names a view of another
    // type.
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.rvMicList = Utils.findRequiredViewAsType(source, R.id.rvMicList, "field 'rvMicList'", RecyclerView.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeRecommandRoomAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomCover = null;
    target.tvRoomName = null;
    target.rvMicList = null;
    target.tvHotValue = null;
    target.ivLock = null;
    target.ivLable = null;
  }
}
