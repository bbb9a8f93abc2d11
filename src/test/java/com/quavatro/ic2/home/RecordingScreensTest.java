/*
 * Robolectric tests of the clip grid and of the save-and-share screen. For the grid, the Media
 * stub is registered under the MediaStore authority, and ShadowMediaPlayer is given durations for
 * two of its three clips. The save-and-share screen is driven in image mode, through
 * Utils.capturedImage and an "image" extra, and in video mode, through a "path" extra. Each mode
 * is checked for its visible views, for a share chooser carrying a FileProvider content URI, for
 * the save toast and for finishing.
 */
package com.quavatro.ic2.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.SaveShareRecordingActivity;
import com.quavatro.ic2.activities.VideoClipSelectionActivity;
import com.quavatro.ic2.adapters.VideoAdapter;
import com.quavatro.ic2.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecordingScreensTest {

    /** FileProvider keeps each authority's roots in a static map, which outlives a test's data dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** MediaStore's files table as the clip screen queries it: clips of 10 s, 11 s and one unreadable. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor is built on the projection the screen asks for. MatrixCursor.addRow
            // throws unless the array length equals the column count, so the screen's projection
            // has to have exactly these six columns in this order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String name : new String[]{"a", "b", "c"}) {
                // Each row points at /sdcard/<name>.mp4. Clip "c" gets no media info below, which
                // makes it the unreadable one.
                cursor.addRow(new Object[]{name, "/sdcard/" + name + ".mp4", 1, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "video/mp4", name});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theClipGridGetsAThumbnailPerClipOfTenSecondsOrLess() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Media());
        // 10999 ms sits just under the 11 s mark and 11000 ms lands exactly on it. With "c" having
        // no registered info, the grid is expected to end with two entries.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("/sdcard/a.mp4")), new MediaInfo(10999, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("/sdcard/b.mp4")), new MediaInfo(11000, 0));
        VideoClipSelectionActivity activity = Robolectric.buildActivity(VideoClipSelectionActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_videos);
        assertTrue(rv.getAdapter() instanceof VideoAdapter);
        // The item count and the laid-out child count are both checked, so each entry must
        // actually be bound to a view and not just counted.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(2, rv.getChildCount());
    }

    @Test
    public void aCapturedImageIsSharedThroughTheFileProviderAndSaved() {
        // A 64x48 green bitmap is handed to the screen through the static Utils.capturedImage, and
        // the "image" extra selects image mode.
        Bitmap image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        Utils.capturedImage = image;
        SaveShareRecordingActivity activity = Robolectric.buildActivity(SaveShareRecordingActivity.class,
                new Intent().putExtra("image", true)).setup().get();
        // Image mode is expected to show the image view and to hide the player view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_captured_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.saveRec_pv_view).getVisibility());

        // Share is expected to start a chooser that wraps a send intent. Its stream is a
        // FileProvider URI for images/image.png, and the file itself must exist under the cache
        // dir and be non-empty.
        activity.findViewById(R.id.saveRec_iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.quavatro.ic2.FileProvider/images/image.png", stream.toString());
        assertEquals("image/png", send.getType());
        assertTrue(new File(activity.getCacheDir(), "images/image.png").length() > 0);

        // Save is expected to show the toast and to close the screen.
        activity.findViewById(R.id.saveRec_iv_save).performClick();
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The bitmap is static, so it is cleared here to keep it out of later tests.
        Utils.capturedImage = null;
    }

    @Test
    public void aRecordingPlaysAndIsSharedAndSaved() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec_1.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        ActivityController<SaveShareRecordingActivity> controller = Robolectric.buildActivity(SaveShareRecordingActivity.class,
                new Intent().putExtra("path", clip.getAbsolutePath())).setup();
        SaveShareRecordingActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saveRec_pv_view).getVisibility());
        // Going fullscreen is expected to hide the button container.
        activity.findViewById(R.id.bt_fullscreen).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.saveRec_cl_bContainer).getVisibility());

        activity.findViewById(R.id.saveRec_iv_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals("content://com.quavatro.ic2.FileProvider/files/rec_1.mp4", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        activity.findViewById(R.id.saveRec_iv_save).performClick();
        assertEquals("Video saved to gallery.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Taking the activity through pause, stop and destroy must release its player. This is
        // read by reflection from the private "player" field and that object's "playerReleased"
        // flag.
        controller.pause().stop().destroy();
        assertTrue(ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "player"), "playerReleased"));
    }
}
