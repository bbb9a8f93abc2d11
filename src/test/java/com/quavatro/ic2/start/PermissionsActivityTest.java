package com.quavatro.ic2.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.Switch;

import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void press(Switch sw) {
        sw.setPressed(true);
        sw.performClick();
        sw.setPressed(false);
    }

    @Test
    public void switchesFollowGrantsAndLocationRequestsOrOpensSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity activity = controller.get();
        Switch camera = activity.findViewById(R.id.permissions_sw_eCamera);
        Switch location = activity.findViewById(R.id.permissions_sw_eLocation);
        assertTrue(camera.isChecked());
        assertFalse(location.isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.permissions_sw_aGallery)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.permissions_sw_eAudio)).isChecked());

        press(location);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1026, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        assertFalse(location.isChecked());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller.pause().resume();
        assertTrue(location.isChecked());
        press(location);
        assertTrue(location.isChecked());
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1026, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
    }

    @Test
    public void galleryDenialOnApi33AsksTheRationaleOfReadMediaImages() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        activity.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, false);
        activity.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
