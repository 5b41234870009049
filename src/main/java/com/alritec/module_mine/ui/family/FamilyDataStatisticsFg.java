/*
 * Builds five statistics lists for one family, one per period, in a ViewPager under a titled
 * indicator, and routes room-id searches to the list currently shown. Each child gets the family
 * id and an index from 0 to 4 as its period type, in the same order as the tab titles.
 * currentChildFg is the shared state: the page listener keeps it on the selected child, and the
 * search box acts on it.
 */
package com.alritec.module_mine.ui.family;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.widget.BaseFragmentAdapter;
import com.alritec.module_base.widget.TyFamilyDataIndicator;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;

import java.util.ArrayList;
import java.util.List;

public class FamilyDataStatisticsFg extends BaseFg {

    @BindView(R2.id.tabLayout)
    TyFamilyDataIndicator tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.etContent)
    EditText etContent;
    private List<Fragment> fragments = new ArrayList<>();

    private String familyId;

    FamilyDataStatisticsChildFg currentChildFg;

    public static FamilyDataStatisticsFg newInstance(String familyId) {
        FamilyDataStatisticsFg familyDataStatisticsFg = new FamilyDataStatisticsFg();
        Bundle bundle = new Bundle();
        bundle.putString("FAMILY_ID", familyId);
        familyDataStatisticsFg.setArguments(bundle);
        return familyDataStatisticsFg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_family_data_statistics;
    }


    @Override
    public void initView() {
        super.initView();
        familyId = getArguments().getString("FAMILY_ID");
        FamilyDataStatisticsChildFg childFg = FamilyDataStatisticsChildFg.newInstance(familyId, 0);
        // This is set to the first child up front, because the listener only updates it when the
        // page changes.
        currentChildFg = childFg;
        fragments.add(childFg);
        fragments.add(FamilyDataStatisticsChildFg.newInstance(familyId, 1));
        fragments.add(FamilyDataStatisticsChildFg.newInstance(familyId, 2));
        fragments.add(FamilyDataStatisticsChildFg.newInstance(familyId, 3));
        fragments.add(FamilyDataStatisticsChildFg.newInstance(familyId, 4));
        tabLayout = getView().findViewById(R.id.tabLayout);
        viewPager = getView().findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes fragments directly, which works because the adapter is built
                // from this same list.
                currentChildFg = (FamilyDataStatisticsChildFg) fragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));

        // There are five titles for five children, and their order maps each title to its period
        // type.
        tabLayout.setTitles(viewPager, new String[]{"今日", "本周", "上周", "本月", "上月",});

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty or blank input is ignored, so it cannot clear an existing room filter. A
                // value such as 1024 is set on the visible child, which then reloads from page 1.
                String contentStr = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(contentStr)) {
                    currentChildFg.setRoomId(contentStr);
                    currentChildFg.refresh();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }
}
