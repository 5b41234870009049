/*
 * Finds the fragment's start and end date TextViews under the given root view, checking their
 * types, and nulls both on unbind.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

public class FamilyDataStatisticsChildFg_ViewBinding implements Unbinder {
  private FamilyDataStatisticsChildFg target;

  public FamilyDataStatisticsChildFg_ViewBinding(FamilyDataStatisticsChildFg target, View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyDataStatisticsChildFg target = this.target;
    // A repeated unbind throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
