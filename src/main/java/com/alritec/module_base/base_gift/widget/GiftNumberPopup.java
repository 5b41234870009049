/*
 * Builds a vertical list with one row per option, showing the number and its description. A tap
 * reports that row's number to the listener and then closes the popup. Because the popup is
 * focusable and outside-touchable, a tap outside it or the back key also closes it.
 */
package com.alritec.module_base.base_gift.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.GiftNumSelectBean;
import com.alritec.module_base.base_gift.NumberSelectListener;
import com.alritec.module_base.base_util.DensityUtils;
import com.bytedance.applog.tracker.Tracker;

import java.util.List;

/** The gift count picker: one row per option ("1314 一生一世"); a tap gives the option's num and closes. */
public class GiftNumberPopup extends PopupWindow {

    public GiftNumberPopup(Context context, List<GiftNumSelectBean> options, NumberSelectListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.drawable.base_bg_dialog);
        for (GiftNumSelectBean option : options) {
            TextView row = new TextView(context);
            row.setText(option.getNum() + "  " + option.getDes());
            row.setTextColor(context.getResources().getColor(R.color.base_text));
            int padding = DensityUtils.dp2px(10);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            row.setOnClickListener(v -> {
                Tracker.onClick(v);
                listener.onNumberSelected(option.getNum());
                dismiss();
            });
            list.addView(row);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** Shows the list just above the anchor. */
    public void showAt(View anchor) {
        View content = getContentView();
        // The content is measured before showing because its height is needed for placement, and
        // an unshown view has no measured height yet.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown starts at the anchor's bottom edge, so moving up by the anchor's height
        // plus the list's height puts the list's bottom on the anchor's top. For example, a 40 px
        // anchor and a 300 px list give an offset of -340.
        showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
    }
}
