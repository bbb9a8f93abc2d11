/*
 * Runs a three-page permission walkthrough on a ViewPager whose pages come from the layouts array
 * through PermissionCarouselViewPagerAdapter. Three things must agree on the page index: the
 * pager's current item, the dot row rebuilt by addBottomDots, and the done button, which shows
 * only on the last index. Permission answers reach onRequestPermissionsResult and step forward
 * through gotoNextPage. Past the last page, or on done, gotoMain records the preference and
 * replaces this screen with MainActivity.
 */
package com.quavatro.ic2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.quavatro.ic2.R;
import com.quavatro.ic2.adapters.PermissionCarouselViewPagerAdapter;
import com.quavatro.ic2.databinding.ActivityPermissionCarouselBinding;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;

/**
 * Three pages (camera, gallery, audio), each asking for its permission through the adapter. Any
 * answer moves on; leaving the last page marks the carousel as shown and opens main.
 */
public class PermissionCarouselActivity extends AppCompatActivity {

    private ActivityPermissionCarouselBinding binding;
    /**
     * Sets the page order and count and is handed to the adapter. The dots, the last-page check
     * for done and the step in gotoNextPage all read its length.
     */
    private final int[] layouts = {R.layout.layout_permission_carousel_one,
            R.layout.layout_permission_carousel_two, R.layout.layout_permission_carousel_three};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermissionCarouselBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.permCarouVpPages.setAdapter(new PermissionCarouselViewPagerAdapter(this, layouts));
        // The listener below fires only when the page changes, so the dots for page 0 are drawn
        // here once.
        addBottomDots(0);
        binding.permCarouVpPages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                addBottomDots(position);
                // Done appears only at index layouts.length - 1; with three layouts that is
                // position 2.
                binding.permCarouTvDone.setVisibility(position == layouts.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        binding.permCarouTvDone.setOnClickListener(v -> gotoMain());
    }

    /**
     * Rebuilds the dots on every call. Removing the old views first keeps the count at
     * layouts.length instead of adding three more per swipe; the dot for currentPage is amber and
     * the rest are light gray.
     */
    private void addBottomDots(int currentPage) {
        binding.permCarouLlDots.removeAllViews();
        for (int i = 0; i < layouts.length; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u2022");
            dot.setTextSize(35);
            dot.setTextColor(ContextCompat.getColor(this, i == currentPage ? R.color.amber : R.color.light_gray_text));
            binding.permCarouLlDots.addView(dot);
        }
    }

    public void gotoNextPage() {
        int current = binding.permCarouVpPages.getCurrentItem();
        // From page 0 or 1 this moves one page on. From page 2, the last of three, it goes to main
        // instead, so answering the last permission ends the carousel.
        if (current < layouts.length - 1) {
            binding.permCarouVpPages.setCurrentItem(current + 1);
        } else {
            gotoMain();
        }
    }

    public void gotoMain() {
        // The flag is set before MainActivity starts and this screen finishes, so both ways out,
        // done and the last answer, record it.
        Preferences.setBooleanPref(this, Common.PREF_KEY_PERMISSION_SHOWN, true);
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the carousel from the back stack, so Back from main does not return here.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1025 camera, 1126 images (API 33+), 1026 storage, 1027 audio: granted or not, go on.
        if (requestCode == 1025 || requestCode == 1126 || requestCode == 1026 || requestCode == 1027) {
            // Each listed code moves exactly one page whatever grantResults holds, including an
            // empty array from an interrupted request.
            gotoNextPage();
        }
    }
}
