package com.alritec.room.ui.dialog.zcm;

import com.alritec.module_network.config.ApiEnvironment;
import com.alritec.module_web.WebDialog;

/** The rules of one lottery type: the server's rule page for it. */
public class ZcmRuleDialog extends WebDialog {

    public ZcmRuleDialog() {
    }

    public ZcmRuleDialog(String type) {
        super(ApiEnvironment.BASE_URL + "h5/rule-" + type + ".html");
    }
}
