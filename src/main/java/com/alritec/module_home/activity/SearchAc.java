/*
 * Opens a screen whose container holds a SearchUserFg. start launches it with no extras.
 */
package com.alritec.module_home.activity;

import android.content.Context;
import android.content.Intent;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_home.R;
import com.alritec.module_home.fragment.SearchUserFg;

/** User search: hosts SearchUserFg under the title bar. */
public class SearchAc extends BaseAc {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_container;
    }

    @Override
    public void initView() {
        // This checks the container instead of savedInstanceState. A restored fragment is already
        // in the container, so a new one is added only when it is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.flHomeContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flHomeContainer, new SearchUserFg())
                    .commit();
        }
    }
}
