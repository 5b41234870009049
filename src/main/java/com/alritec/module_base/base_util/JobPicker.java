package com.alritec.module_base.base_util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.alritec.module_base.base_api.res_data.JobsConfigBean;

import java.util.List;

/** The server's jobs to pick one from; the pick's name is shown in textView, its code handed on. */
public class JobPicker {

    public interface OnJobSelectedListener {
        void onJobSelected(String code);
    }

    /** The job whose code is current is preselected. */
    public static void show(Activity activity, TextView textView, List<JobsConfigBean> jobs,
                            OnJobSelectedListener listener, String current) {
        String[] names = new String[jobs.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = jobs.get(i).getName();
            if (jobs.get(i).getCode().equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("职业")
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    textView.setText(names[which]);
                    listener.onJobSelected(jobs.get(which).getCode());
                })
                .show();
    }
}
