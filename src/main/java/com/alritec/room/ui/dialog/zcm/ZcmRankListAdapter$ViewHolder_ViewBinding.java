/*
 * Binds the three views of a rank row to the fields of ZcmRankListAdapter.ViewHolder and later
 * clears them. The constructor looks up each id in the row view and fails if a view is missing or
 * has the wrong type. unbind sets the fields to null and can run only once.
 */
package com.alritec.room.ui.dialog.zcm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.room.R;

public class ZcmRankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZcmRankListAdapter.ViewHolder target;

  public ZcmRankListAdapter$ViewHolder_ViewBinding(ZcmRankListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the error that is raised if the lookup fails.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ZcmRankListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvNumber = null;
  }
}
