/*
 * Assigns CashOutAc's eight annotated view fields from views found by id under a root view, and
 * sets them back to null on unbind. The one-argument constructor searches the activity window's
 * whole decor view. tvCashMoney and etExchange are not handled here; CashOutAc finds them itself.
 */
package com.alritec.module_home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

public class CashOutAc_ViewBinding implements Unbinder {
  private CashOutAc target;

  public CashOutAc_ViewBinding(CashOutAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashOutAc_ViewBinding(CashOutAc target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout change fails here rather than later.
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
    target.llZfb = Utils.findRequiredViewAsType(source, R.id.llZfb, "field 'llZfb'", LinearLayout.class);
    target.tvCashOut = Utils.findRequiredViewAsType(source, R.id.tvCashOut, "field 'tvCashOut'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.etCard, "field 'etCard'", EditText.class);
    target.etZFB = Utils.findRequiredViewAsType(source, R.id.etZFB, "field 'etZFB'", EditText.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
  }

  @Override
  public void unbind() {
    CashOutAc target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelect = null;
    target.llCard = null;
    target.llZfb = null;
    target.tvCashOut = null;
    target.etName = null;
    target.etCard = null;
    target.etZFB = null;
    target.tvWay = null;
  }
}
