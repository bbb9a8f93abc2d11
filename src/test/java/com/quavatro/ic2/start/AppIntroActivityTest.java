/*
 * Walks the intro pager using its single button. The first three clicks move to pages 1, 2 and 3
 * and leave the first-time flag false. The fourth click, made on the last of four pages, sets the
 * flag, opens login and finishes the intro.
 */
package com.quavatro.ic2.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.AppIntroActivity;
import com.quavatro.ic2.activities.LoginActivity;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest {

    @Test
    public void buttonStepsThroughPagesThenMarksIntroSeenAndGoesToLogin() {
        AppIntroActivity activity = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.appIntro_vp_pages);
        assertEquals("ImageChat", ((TextView) pager.findViewById(R.id.imageChatText)).getText().toString());
        // There is one dot for each of the four pages.
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.appIntro_ll_dots)).getChildCount());

        for (int page = 1; page <= 3; page++) {
            activity.findViewById(R.id.appIntro_tv_button).performClick();
            // Idling lets the page change settle before the current item is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // The flag is still false after three clicks, because only the click on the last page sets
        // it.
        assertFalse(Preferences.getBooleanPref(activity, Common.PREF_KEY_IS_FIRST_TIME));

        activity.findViewById(R.id.appIntro_tv_button).performClick();
        assertTrue(Preferences.getBooleanPref(activity, Common.PREF_KEY_IS_FIRST_TIME));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
