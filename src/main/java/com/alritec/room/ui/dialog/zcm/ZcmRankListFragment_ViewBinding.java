/*
 * Looks up the fragment's recyclerView by id in the given view and assigns it to the fragment
 * field. unbind clears that field and throws if it is called a second time.
 */
package com.alritec.room.ui.dialog.zcm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.room.R;

public class ZcmRankListFragment_ViewBinding implements Unbinder {
  private ZcmRankListFragment target;

  public ZcmRankListFragment_ViewBinding(ZcmRankListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZcmRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
