/*
 * Shows four intro layouts in a ViewPager and redraws a row of dots whenever the page changes. One
 * button either advances a page or, on the last page, stores the seen flag and routes on. The dot
 * row and the button both depend on layouts.length, so adding a layout to the array adds a page, a
 * dot and one more button press before leaving.
 */
package com.quavatro.ic2.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.quavatro.ic2.R;
import com.quavatro.ic2.adapters.AppIntroViewPagerAdapter;
import com.quavatro.ic2.databinding.ActivityAppIntroBinding;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;

/**
 * First-run intro pages. The button steps through the pages; on the last one it marks the intro
 * as seen (PREF_KEY_IS_FIRST_TIME true) and routes on as the splash does.
 */
public class AppIntroActivity extends AppCompatActivity {

    private ActivityAppIntroBinding binding;
    /**
     * Array order is page order; index 3 is the last page, where the button stops advancing.
     */
    private final int[] layouts = {R.layout.layout_app_intro_one, R.layout.layout_app_intro_two,
            R.layout.layout_app_intro_three, R.layout.layout_app_intro_four};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.appIntroVpPages.setAdapter(new AppIntroViewPagerAdapter(this, layouts));
        // Draws the dots for the first page before any swipe, since the listener below only reacts
        // to later page changes.
        addBottomDots(0);
        binding.appIntroVpPages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                addBottomDots(position);
            }
        });

        binding.appIntroTvButton.setOnClickListener(v -> {
            int current = binding.appIntroVpPages.getCurrentItem();
            // With four layouts, pages 0 to 2 advance one step; on page 3 the flag is stored and
            // the screen is left.
            if (current < layouts.length - 1) {
                binding.appIntroVpPages.setCurrentItem(current + 1);
            } else {
                // Stored before nextScreen, which finishes this activity.
                Preferences.setBooleanPref(this, Common.PREF_KEY_IS_FIRST_TIME, true);
                nextScreen();
            }
        });
    }

    private void addBottomDots(int currentPage) {
        // Old dots are removed first; without this, every page change would append four more.
        binding.appIntroLlDots.removeAllViews();
        for (int i = 0; i < layouts.length; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u2022");
            dot.setTextSize(35);
            dot.setTextColor(ContextCompat.getColor(this, i == currentPage ? R.color.amber : R.color.light_gray_text));
            binding.appIntroLlDots.addView(dot);
        }
    }

    private void nextScreen() {
        Intent intent;
        // Logged-in users on Android 6.0 or later who have not yet seen the permission carousel go
        // there first, other logged-in users go to MainActivity, and everyone else goes to login.
        if (Preferences.getBooleanPref(this, Common.PREF_KEY_IS_LOGGED_IN)) {
            if (!Preferences.getBooleanPref(this, Common.PREF_KEY_PERMISSION_SHOWN) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(this, PermissionCarouselActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing removes the intro from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
