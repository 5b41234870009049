/*
 * Hosts the family data statistics screen. It reads the family id passed to start, wraps a single
 * FamilyDataStatisticsFg built with that id in a ViewPager, and links a one-tab indicator to that
 * pager. The id travels as the FAMILY_ID intent extra, so start is the entry point that supplies
 * it.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.widget.BaseFragmentAdapter;
import com.alritec.module_base.widget.TyHomeIndicator;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;

import java.util.ArrayList;
import java.util.List;

public class FamilyDataStatisticsAc extends BaseAc {


    public static void start(Context context, String familyId) {
        Intent intent = new Intent(context, FamilyDataStatisticsAc.class);
        intent.putExtra("FAMILY_ID", familyId);
        context.startActivity(intent);

    }

    @BindView(R2.id.tabLayout)
    TyHomeIndicator tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;


    private String familyId;


    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_family_datat_statistics;
    }

    @Override
    public void initView() {
        super.initView();

        // This is null if the activity was launched without the FAMILY_ID extra, and the fragment
        // then receives null as its family id.
        familyId = getIntent().getStringExtra("FAMILY_ID");

        fragments.add(FamilyDataStatisticsFg.newInstance(familyId));

        tabLayout = findViewById(R.id.tabLayout);

        viewPager = findViewById(R.id.viewPager);

        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));

        // The title array has one entry, matching the single fragment in the adapter.
        tabLayout.bindViewPager(viewPager, new String[]{"厅查询"}, "#80FFFFFF", "#FFFFFF",16);
    }
}
