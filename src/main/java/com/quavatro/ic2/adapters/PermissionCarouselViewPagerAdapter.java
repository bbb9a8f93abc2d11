/*
 * Builds the pages of a permission carousel from an array of layout ids, one page per entry. Each
 * page's accept button requests the runtime permission chosen by the page index. Each page's
 * not-now button tells PermissionCarouselActivity to advance, or at index 2 to go to the main
 * screen. The pages are the inflated views themselves: instantiateItem adds and returns the view,
 * isViewFromObject matches it by identity, and destroyItem removes it.
 */
package com.quavatro.ic2.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.PermissionCarouselActivity;

public class PermissionCarouselViewPagerAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private Activity moActivity;
    private int[] layouts;

    /**
     * The activity must be a PermissionCarouselActivity for the not-now cast to work. Every layout
     * must contain permCarou_tv_notNow and permCarou_tv_accept, because both get listeners
     * unconditionally.
     */
    public PermissionCarouselViewPagerAdapter(Activity moActivity, int[] layouts) {
        this.moActivity = moActivity;
        this.layouts = layouts;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) moActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(layouts[position], container, false);
        container.addView(rootView);

        TextView tvNotNow = rootView.findViewById(R.id.permCarou_tv_notNow);
        TextView tvOkay = rootView.findViewById(R.id.permCarou_tv_accept);

        // The last page leaves the carousel, the others advance to the next page
        tvNotNow.setOnClickListener(v -> {
            // Index 2 is taken as the final page, which fits a three-entry layouts array. Any
            // other index, including one above 2, calls gotoNextPage.
            if (position == 2) {
                ((PermissionCarouselActivity) moActivity).gotoMain();
            } else {
                ((PermissionCarouselActivity) moActivity).gotoNextPage();
            }
        });

        // Below API 23 no request is made, since runtime permission prompts start at that level.
        // Results reach the activity's onRequestPermissionsResult under the code passed with each
        // request. Indexes above 2 do nothing.
        tvOkay.setOnClickListener(v -> {
            if (position == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    moActivity.requestPermissions(new String[]{
                            Manifest.permission.CAMERA
                    }, 1025);
                }
            } else if (position == 1) {
                // From API 33, image access is requested as READ_MEDIA_IMAGES. On API 23 to 32,
                // the read and write external storage pair is requested instead, under its own
                // request code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    moActivity.requestPermissions(new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES
                    }, 1126);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    moActivity.requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1026);
                }
            } else if (position == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    moActivity.requestPermissions(new String[]{
                            Manifest.permission.RECORD_AUDIO
                    }, 1027);
                }
            }
        });

        return rootView;
    }


    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }


}
