/*
 * Connects UserRecommandFg's user row, its container and the banner to the views with the matching
 * ids under a root view, and sets them back to null on unbind.
 */
package com.alritec.module_home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;
import com.youth.banner.Banner;

public class UserRecommandFg_ViewBinding implements Unbinder {
  private UserRecommandFg target;

  /**
   * Each lookup throws, naming the field, if the id is missing or the view has another type.
   */
  public UserRecommandFg_ViewBinding(UserRecommandFg target, View source) {
    this.target = target;

    target.rvRecommandUser = Utils.findRequiredViewAsType(source, R.id.rvRecommandUser, "field 'rvRecommandUser'", RecyclerView.class);
    target.llRecommandUser = Utils.findRequiredViewAsType(source, R.id.llRecommandUser, "field 'llRecommandUser'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    UserRecommandFg target = this.target;
    // A second unbind throws. The reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommandUser = null;
    target.llRecommandUser = null;
    target.banner = null;
  }
}
