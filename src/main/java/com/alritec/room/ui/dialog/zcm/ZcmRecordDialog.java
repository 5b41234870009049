/*
 * Bottom dialog with two tabs of award records for one type: ZcmRecordMeFg first and
 * ZcmRecordAllFg second. Unlike the rank dialog, it builds both pages directly in initView, and
 * each page loads its own data. The order of the fragments list must match tabTitles.
 */
package com.alritec.room.ui.dialog.zcm;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.widget.BaseFragmentAdapter;
import com.alritec.module_base.widget.TyMfqRecordIndicator;
import com.alritec.room.R;

import java.util.ArrayList;
import java.util.List;

public class ZcmRecordDialog extends BaseBottomDialog {
    private List<Fragment> fragments = new ArrayList<>();

    private TyMfqRecordIndicator tabLayout;

    private ViewPager viewPager;

    /**
     * The labels mean mine and wish board, and they are matched by index to the fragments.
     */
    private String[] tabTitles = new String[]{"我的", "许愿榜"};

    private String type;

    public ZcmRecordDialog() {
    }

    public ZcmRecordDialog(String type) {
        setArgument("type", type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_zcm_record;
    }

    @Override
    public void initView(View view) {
        type = getArguments().getString("type");

        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewPager);

        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });

        // Both pages get the same type from this dialog's arguments.
        fragments.add(ZcmRecordMeFg.newInstance(type));
        fragments.add(ZcmRecordAllFg.newInstance(type));
        // The child fragment manager is used because the pages are nested inside this dialog
        // fragment.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager, tabTitles, "#FFFFFF", "#FFF3B2");
    }
}
