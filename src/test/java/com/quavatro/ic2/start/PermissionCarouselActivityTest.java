/*
 * Feeds a denied answer to the permission carousel for each of its three pages. Accepting on the
 * first page asks for the camera under code 1025. Each answer moves the pager on by one page. The
 * third answer sets the shown flag, opens MainActivity and finishes the carousel. The answers are
 * delivered by calling onRequestPermissionsResult directly, so no system prompt appears.
 */
package com.quavatro.ic2.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.MainActivity;
import com.quavatro.ic2.activities.PermissionCarouselActivity;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionCarouselActivityTest {

    @Test
    public void eachAnswerMovesOnAndTheLastOpensMainAndMarksCarouselShown() {
        PermissionCarouselActivity activity = Robolectric.buildActivity(PermissionCarouselActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.permCarou_vp_pages);
        ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.permCarou_tv_accept).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1025, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        int denied = PackageManager.PERMISSION_DENIED;
        // A denial still moves the pager on, so moving forward does not depend on the permission
        // being granted.
        activity.onRequestPermissionsResult(1025, request.requestedPermissions, new int[]{denied});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // The next answer comes with code 1126 and the media permission, and the pager moves to
        // page 2.
        activity.onRequestPermissionsResult(1126, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{denied});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // The flag is still false after two of the three answers.
        assertFalse(Preferences.getBooleanPref(activity, Common.PREF_KEY_PERMISSION_SHOWN));

        activity.onRequestPermissionsResult(1027, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{denied});
        // The third answer, with code 1027 and audio, sets the flag and leaves the pages for
        // MainActivity.
        assertTrue(Preferences.getBooleanPref(activity, Common.PREF_KEY_PERMISSION_SHOWN));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
