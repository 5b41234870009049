/*
 * Opens the shared rule-page dialog with the crystal_box rule type.
 */
package com.alritec.room.ui.dialog.hyjl;

import com.alritec.room.ui.dialog.zcm.ZcmRuleDialog;

/** The crystal box's rules. */
public class HYJLRuleDialog extends ZcmRuleDialog {

    public HYJLRuleDialog() {
        super("crystal_box");
    }
}
