/*
 * Connects SearchUserFg's four view fields to the views with the matching ids under a given root
 * view, and sets them back to null on unbind.
 */
package com.alritec.module_home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;
import com.alritec.widget.ClearEditText;

public class SearchUserFg_ViewBinding implements Unbinder {
  private SearchUserFg target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the message names
   * the field. A layout that drops one of these ids therefore fails when binding, not later.
   */
  public SearchUserFg_ViewBinding(SearchUserFg target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", ClearEditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchUserFg target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so the fragment's
    // views are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.etContent = null;
    target.rvSearch = null;
    target.llEmpty = null;
  }
}
