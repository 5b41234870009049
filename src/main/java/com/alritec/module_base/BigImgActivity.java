/*
 * Opens an image gallery. start() puts the first index and a copy of the URL list into an intent.
 * onCreate reads both back and builds a black ViewPager whose adapter makes one ImageView per page
 * on demand, loaded through ImageLoader. It then moves to that index before showing the pager.
 */
package com.alritec.module_base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Images full screen, one per page, starting at the given one; a tap closes the screen. */
public class BigImgActivity extends AppCompatActivity {
    private static final String INDEX = "index";
    private static final String URLS = "urls";

    /**
     * The list is copied into an ArrayList because putStringArrayListExtra only takes that type.
     * For example, index 2 with five URLs opens on the third image.
     */
    public static void start(Context context, int index, List<String> urls) {
        Intent intent = new Intent(context, BigImgActivity.class);
        intent.putExtra(INDEX, index);
        intent.putStringArrayListExtra(URLS, new ArrayList<>(urls));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same list that start() put in. The adapter reads it for both the page count and each
        // page's URL.
        List<String> urls = getIntent().getStringArrayListExtra(URLS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // With an empty list no page is built, so there is no image to tap and only the
                // back key closes the screen.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's view itself as its key, so identity is the
                // whole test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                ImageLoader.getInstance().loadImage(image, urls.get(position));
                // Every page closes the whole activity on tap, not just the page.
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // ViewPager keeps only the pages near the current one. Pages are built and removed
                // here as the user swipes, so a page's view must not be kept elsewhere.
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter so the pager knows the page count. ViewPager moves an index past
        // the end to the last page and a negative one to the first.
        pager.setCurrentItem(getIntent().getIntExtra(INDEX, 0));
        setContentView(pager);
    }
}
