/*
 * Shows the home feed by placing a UserRecommandFg in the container layout.
 */
package com.alritec.module_home.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alritec.module_home.R;
import com.alritec.module_home.fragment.UserRecommandFg;

/** The launcher: the home feed. */
public class MainAc extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_ac_container);
        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // adding one only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flHomeContainer, new UserRecommandFg())
                    .commit();
        }
    }
}
