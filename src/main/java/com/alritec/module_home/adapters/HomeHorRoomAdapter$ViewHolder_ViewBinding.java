/*
 * Connects a HomeHorRoomAdapter.ViewHolder to the views inside its item layout, and later
 * disconnects them. The constructor looks up eight child views of source by id and stores each in
 * the matching holder field. unbind clears the same eight fields and drops the stored target, so
 * each binding can be unbound only once.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

public class HomeHorRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeHorRoomAdapter.ViewHolder target;

  public HomeHorRoomAdapter$ViewHolder_ViewBinding(HomeHorRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if source has no view with that id, or if the view is not of
    // the requested type. The quoted field name appears in that error.
    target.ivTagUrl = Utils.findRequiredViewAsType(source, R.id.ivTagUrl, "field 'ivTagUrl'", ImageView.class);
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvRoomOwnerName = Utils.findRequiredViewAsType(source, R.id.tvRoomOwnerName, "field 'tvRoomOwnerName'", TextView.class);
    target.rvMicList = Utils.findRequiredViewAsType(source, R.id.rvMicList, "field 'rvMicList'", RecyclerView.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeHorRoomAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTagUrl = null;
    target.ivRoomCover = null;
    target.tvRoomName = null;
    target.tvRoomOwnerName = null;
    target.rvMicList = null;
    target.tvHotValue = null;
    target.ivGif = null;
    target.ivLable = null;
  }
}
