/*
 * Looks up the activity's tab indicator and ViewPager by id, checking their types, and clears both
 * fields on unbind. Without an explicit root view, it searches the activity's window decor view.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.TyHomeIndicator;
import com.alritec.module_mine.R;

public class FamilyDataStatisticsAc_ViewBinding implements Unbinder {
  private FamilyDataStatisticsAc target;

  public FamilyDataStatisticsAc_ViewBinding(FamilyDataStatisticsAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyDataStatisticsAc_ViewBinding(FamilyDataStatisticsAc target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyHomeIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FamilyDataStatisticsAc target = this.target;
    // Unbinding twice is rejected, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
