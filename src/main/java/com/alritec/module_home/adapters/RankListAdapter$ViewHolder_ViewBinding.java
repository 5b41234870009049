/*
 * Connects a RankListAdapter.ViewHolder to its avatar, name, number and value views and its two
 * LevelView widgets, all found by id in source. unbind nulls those six fields and the stored
 * target, and throws if called again.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.LevelView;
import com.alritec.module_home.R;

public class RankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankListAdapter.ViewHolder target;

  public RankListAdapter$ViewHolder_ViewBinding(RankListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time if source has no such id, or if the view found is not the
    // requested type, LevelView included.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.lvCharm = Utils.findRequiredViewAsType(source, R.id.lvCharm, "field 'lvCharm'", LevelView.class);
    target.lvWeath = Utils.findRequiredViewAsType(source, R.id.lvWeath, "field 'lvWeath'", LevelView.class);
  }

  @Override
  public void unbind() {
    RankListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvValue = null;
    target.lvCharm = null;
    target.lvWeath = null;
  }
}
