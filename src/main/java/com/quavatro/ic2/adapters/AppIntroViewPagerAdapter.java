/*
 * Supplies the intro screens to a ViewPager, one page per layout resource in the given array. Each
 * page is inflated into the pager's container when the pager asks for it and removed when the
 * pager drops it. Two positions get extra setup after inflation: page 0 colours part of its title,
 * and page 3 underlines a link text that opens a website in a viewer app. The inflated view itself
 * is the page key, which is what isViewFromObject checks.
 */
package com.quavatro.ic2.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.quavatro.ic2.R;

public class AppIntroViewPagerAdapter extends PagerAdapter {

    private Activity moActivity;
    private int[] layouts;
    private LayoutInflater layoutInflater;

    public AppIntroViewPagerAdapter(Activity moActivity, int[] layouts) {
        this.moActivity = moActivity;
        this.layouts = layouts;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched from the activity again on every call, and the field is
        // overwritten each time.
        layoutInflater = (LayoutInflater) moActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(layouts[position], container, false);
        // The page has to be attached here, because the pager only adds what this method places in
        // the container.
        container.addView(view);
        // page with the underlined website link
        if (position == 3) {
            TextView tvLink = view.findViewById(R.id.introFive_tv_link);
            SpannableString spanString = new SpannableString(tvLink.getText().toString().trim());
            // The underline runs from 0 to the trimmed length, so it covers the whole link text
            // and no surrounding whitespace.
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            tvLink.setText(spanString);

            tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.company.example"));
                    moActivity.startActivity(intent);
                }
            });
        }
        // first page: colour the "Chat" part of the title
        if (position == 0) {
            TextView textViewLine1 = view.findViewById(R.id.imageChatText);
            Spannable spannable = new SpannableString("ImageChat");
            // In "ImageChat", indexes 5 up to 9 (exclusive) are "Chat", so only that word is
            // coloured and "Image" keeps the default colour.
            spannable.setSpan(new ForegroundColorSpan(Color.rgb(128, 32, 202)), 5, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textViewLine1.setText(spannable, TextView.BufferType.SPANNABLE);
        }

        return view;
    }

    @Override
    public int getCount() {
        // With fewer than four layouts, position 3 never occurs and the link setup is skipped.
        return layouts.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the inflated view itself as
        // the key.
        return view == object;
    }


}
