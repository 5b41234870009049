/*
 * Shows the chest results as text, one "name xcount" line per gift. setResults writes into the
 * view that initView found, so it has to be called after the views exist, for example after show.
 */
package com.alritec.module_base.base_gift;

import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.SendGiftBean;
import com.alritec.module_base.base_dialog.BaseCenterDialog;

import java.util.List;

/** What the opened chests gave, one line per gift. */
public class BoxOpenResultDialog extends BaseCenterDialog {
    private TextView resultText;

    @Override
    public int getLayoutId() {
        return R.layout.gift_dialog_box_result;
    }

    @Override
    public void initView(View view) {
        resultText = view.findViewById(R.id.tvBoxResult);
    }

    public void setResults(List<SendGiftBean.BoxResult> results) {
        StringBuilder text = new StringBuilder();
        for (SendGiftBean.BoxResult result : results) {
            // A newline goes only before entries after the first, so [A,2] and [B,1] give "A x2",
            // a line break, then "B x1".
            text.append(text.length() == 0 ? "" : "\n").append(result.getName()).append(" x").append(result.getCount());
        }
        resultText.setText(text);
    }
}
