/*
 * Runs four Robolectric checks on module_base widgets on a started AppCompatActivity. They cover
 * SexAndAgeView's text and selected state, SquareRoundImageView measuring square, the scale and
 * bold style of the titles TyHomeIndicator builds for a ViewPager, and a SamllBannerAdapter
 * subclass binding its cover image. title walks the indicator's view tree to find a title by its
 * text.
 */
package com.alritec.module_base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit creates a new test-class instance for each test, so each test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void sexAndAgeViewShowsAgeAndGenderState() {
        SexAndAgeView view = new SexAndAgeView(activity);
        // Sex 0 marks the view selected, and age 18 appears as its text.
        view.setSexAndAge(0, 18);
        assertEquals("18", view.getText().toString());
        assertTrue(view.isSelected());
        // Sex 1 clears the selection, and age 0 shows no text at all.
        view.setSexAndAge(1, 0);
        assertEquals("", view.getText().toString());
        assertFalse(view.isSelected());
        // A start drawable is still set after the change.
        assertNotNull(view.getCompoundDrawablesRelative()[0]);
    }

    @Test
    public void squareRoundImageViewMeasuresSquare() {
        SquareRoundImageView view = new SquareRoundImageView(activity);
        // With an exact width of 120 and an exact height of 300, the view takes the width for both
        // sides.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(120, view.getMeasuredWidth());
        assertEquals(120, view.getMeasuredHeight());
    }

    /** Through TyHomeIndicator, as FamilyDataStatisticsAc uses it: the selected title is full size and bold. */
    @Test
    public void scaleTitleGrowsWhenSelectedAndShrinksWhenLeft() {
        ViewPager pager = new ViewPager(activity);
        // The pager gets a generated id, which gives the fragment pages a container id to attach
        // to.
        pager.setId(View.generateViewId());
        TyHomeIndicator indicator = new TyHomeIndicator(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(pager);
        root.addView(indicator);
        activity.setContentView(root);
        pager.setAdapter(new BaseFragmentAdapter(activity.getSupportFragmentManager(), List.of(new Fragment(), new Fragment())));
        indicator.bindViewPager(pager, new String[]{"一", "二"}, "#80FFFFFF", "#FFFFFF", 16);

        ScaleTransitionPagerTitleView first = title(indicator, "一");
        ScaleTransitionPagerTitleView second = title(indicator, "二");
        // The selected first title is at full scale and bold; the other title is at 0.75.
        assertEquals(1f, first.getScaleX(), 0.001f);
        assertEquals(Typeface.DEFAULT_BOLD, first.getTypeface());
        assertEquals(0.75f, second.getScaleX(), 0.001f);

        second.performClick();
        // Advances the looper by one second so the page change and the title transitions settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        // After the switch the roles swap: the first title shrinks to 0.75 and loses bold, and the
        // second reaches full scale.
        assertEquals(0.75f, first.getScaleY(), 0.001f);
        assertEquals(Typeface.DEFAULT, first.getTypeface());
        assertEquals(1f, second.getScaleY(), 0.001f);
    }

    @Test
    public void smallBannerAdapterSubclassBindsACover() {
        SamllBannerAdapter<Integer> adapter = new SamllBannerAdapter<Integer>(List.of(R.drawable.base_sex_symbol_start)) {
            @Override
            public void onBindView(ViewHolder holder, Integer data, int position, int size) {
                holder.cover.setImageResource(data);
            }
        };
        SamllBannerAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 1);
        // The created item view fills its parent's width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, holder.itemView.getLayoutParams().width);
        assertNotNull(holder.cover.getDrawable());
    }

    /**
     * Depth-first search of the view tree for the title with this text; returns null if none
     * matches.
     */
    private static ScaleTransitionPagerTitleView title(View view, String text) {
        if (view instanceof ScaleTransitionPagerTitleView && text.equals(((ScaleTransitionPagerTitleView) view).getText().toString())) {
            return (ScaleTransitionPagerTitleView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ScaleTransitionPagerTitleView found = title(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
