/*
 * Looks up the fragment's indicator, ViewPager and search EditText under the given root, failing
 * with a descriptive error if one is missing or of another type. It nulls all three fields on
 * unbind.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.TyFamilyDataIndicator;
import com.alritec.module_mine.R;

public class FamilyDataStatisticsFg_ViewBinding implements Unbinder {
  private FamilyDataStatisticsFg target;

  public FamilyDataStatisticsFg_ViewBinding(FamilyDataStatisticsFg target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyFamilyDataIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    FamilyDataStatisticsFg target = this.target;
    // Calling unbind again throws, because target is cleared here before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.etContent = null;
  }
}
