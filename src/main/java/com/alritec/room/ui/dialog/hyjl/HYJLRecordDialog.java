package com.alritec.room.ui.dialog.hyjl;

import com.alritec.room.ui.dialog.zcm.ZcmRecordDialog;

/** The crystal box's records: the user's own prizes and everyone's. */
public class HYJLRecordDialog extends ZcmRecordDialog {

    public HYJLRecordDialog() {
        super("crystal_box");
    }
}
