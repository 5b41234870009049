/*
 * Binds the activity's data-statistics TextView by resource id and releases it on unbind. The
 * one-argument constructor searches the activity's whole window decor view.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

public class FamilyAdminCenterActivity_ViewBinding implements Unbinder {
  private FamilyAdminCenterActivity target;

  public FamilyAdminCenterActivity_ViewBinding(FamilyAdminCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyAdminCenterActivity_ViewBinding(FamilyAdminCenterActivity target, View source) {
    this.target = target;

    target.tvDataStatistics = Utils.findRequiredViewAsType(source, R.id.tvDataStatistics, "field 'tvDataStatistics'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyAdminCenterActivity target = this.target;
    // A second unbind throws, because the first call clears target before nulling the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataStatistics = null;
  }
}
