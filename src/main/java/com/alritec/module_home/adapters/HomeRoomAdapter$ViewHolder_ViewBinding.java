/*
 * Connects a HomeRoomAdapter.ViewHolder to seven child views of its item layout, found by id in
 * source. unbind clears the same seven fields and the stored target, so a binding can be released
 * only once.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

public class HomeRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRoomAdapter.ViewHolder target;

  public HomeRoomAdapter$ViewHolder_ViewBinding(HomeRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time if source lacks the id or the view has a different type.
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvRoomOwnerName = Utils.findRequiredViewAsType(source, R.id.tvRoomOwnerName, "field 'tvRoomOwnerName'", TextView.class);
    target.ivTagUrl = Utils.findRequiredViewAsType(source, R.id.ivTagUrl, "field 'ivTagUrl'", ImageView.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeRoomAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomCover = null;
    target.tvRoomName = null;
    target.tvRoomOwnerName = null;
    target.ivTagUrl = null;
    target.tvHotValue = null;
    target.ivGif = null;
    target.ivLable = null;
  }
}
