/*
 * Exercises the profile screen: choosing a photo with and without the media permission, each row's
 * target screen, and logout. Picker results are handed back with receiveResult. Launched intents
 * are read back in order with getNextStartedActivity. Utils.selectedModel is static and outlives a
 * test. It decides whether a picked photo goes to chat or to the gallery, and logout changes it,
 * so tearDown sets it back after every test.
 */
package com.quavatro.ic2.profile;

import static com.quavatro.ic2.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.AnnotationGalleryActivity;
import com.quavatro.ic2.activities.ChatActivity;
import com.quavatro.ic2.activities.ContactUsActivity;
import com.quavatro.ic2.activities.GalleryActivity;
import com.quavatro.ic2.activities.LoginActivity;
import com.quavatro.ic2.activities.MainActivity;
import com.quavatro.ic2.activities.PermissionsActivity;
import com.quavatro.ic2.activities.PrivacyPolicyActivity;
import com.quavatro.ic2.activities.UserActivity;
import com.quavatro.ic2.activities.UserTrainedActivity;
import com.quavatro.ic2.db.ChatRepository;
import com.quavatro.ic2.models.chat.ChatHistoryModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Both the photo test and the logout test change this static, so every test after the
        // first starts with "All".
        Utils.selectedModel = "All";
    }

    /** The screen drops clicks within a second of the last one (the emulated clock starts near 0). */
    private static void click(Activity activity, int id) {
        // Moving the looper clock 1100 ms forward before each click puts every click more than a
        // second after the one before. For example, the five clicks in rowsOpenTheirScreens fall
        // about 1.1 s apart, and none is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.findViewById(id).performClick();
    }

    /**
     * This assumes the newest dialog is an androidx AlertDialog. The idle call runs whatever the
     * OK button posts, so its launches and preference writes can be checked right away.
     */
    private static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File jpeg(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small JPEG written to a real file gives the screen an image it can open. The
            // helper returns the file so tests can build a URI from it or check that it still
            // exists.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static String startedClass(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call uses up one launch
        // and the next call sees the launch after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void photoResultOpensChatOrGalleryBySelectedModel() throws Exception {
        // With the permission granted first, the photo button goes straight to the picker instead
        // of the settings dialog used in the next test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Uri picked = Uri.fromFile(jpeg("picked.jpg"));
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        click(activity, R.id.btnPhoto);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked file's URI is returned as if the picker had chosen it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // thumb_path carries the fixed text "need to save", while thumb_path_2 names a file that
        // exists on disk.
        assertEquals("need to save", chat.getStringExtra("thumb_path"));
        assertTrue(new File(chat.getStringExtra("thumb_path_2")).isFile());

        // With "Pets" selected, the same result goes to the gallery, with the picked URI as the
        // intent's data.
        Utils.selectedModel = "Pets";
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(picked, gallery.getData());
    }

    @Test
    public void photoWithoutPermissionOffersSettingsAndMissingFileIsRefused() {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        click(activity, R.id.btnPhoto);
        // Without the permission the button shows a dialog, and its OK opens the app's details
        // page in system settings.
        pressOk();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(activity, R.id.btnPhoto);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The URI points at a file that was never written, so the screen starts nothing and the
        // next check finds null.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(app.getFilesDir(), "gone.jpg"))));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rowsOpenTheirScreens() {
        // The name and email are stored before setup, so the screen shows them when it is created.
        Preferences.setStringPref(app, Common.PREF_KEY_USER_FLNAME, "Ada Lovelace");
        Preferences.setStringPref(app, Common.PREF_KEY_USER_Email, "ada@example.org");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("Ada Lovelace", ((TextView) activity.findViewById(R.id.user_tv_logout_username)).getText().toString());
        assertEquals("ada@example.org", ((TextView) activity.findViewById(R.id.user_tv_logout_useremail)).getText().toString());
        click(activity, R.id.user_tv_userTrained);
        assertEquals(UserTrainedActivity.class.getName(), startedClass(activity));
        click(activity, R.id.user_tv_userAnnotation);
        assertEquals(AnnotationGalleryActivity.class.getName(), startedClass(activity));
        click(activity, R.id.user_tv_contactUs);
        assertEquals(ContactUsActivity.class.getName(), startedClass(activity));
        click(activity, R.id.user_tv_permissions);
        assertEquals(PermissionsActivity.class.getName(), startedClass(activity));
        click(activity, R.id.user_tv_privacy);
        // The privacy row passes fromWhere "privacy". Building the policy screen from that same
        // intent shows which page that value loads.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("privacy", privacy.getStringExtra("fromWhere"));
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.privacy_wv_page)).getLastLoadedUrl());
    }

    @Test
    public void logoutClearsSessionAndSavedChatsThenOpensLogin() throws Exception {
        Preferences.setBooleanPref(app, Common.PREF_KEY_IS_LOGGED_IN, true);
        Preferences.setStringPref(app, Common.PREF_KEY_LOGGED_IN_WITH, "email");
        Preferences.setStringPref(app, Common.PREF_KEY_USER_FLNAME, "Ada Lovelace");
        File image = jpeg("saved.jpg");
        ChatRepository repository = new ChatRepository(app);
        // A chat row and its image file are saved first, so the test can prove that logout removes
        // both.
        repository.insert(new ChatHistoryModel(0, "red cup", image.getPath(), "[]", "01/02/2024", "10:00"));
        Utils.selectedModel = "Pets";

        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        click(activity, R.id.user_tv_logout);
        pressOk();

        // After OK, login opens. The logged-in flag reads false, the name reads "", selectedModel
        // becomes "ImageChat-2" and MainActivity.datum's title becomes "All".
        assertEquals(LoginActivity.class.getName(), startedClass(activity));
        assertFalse(Preferences.getBooleanPref(app, Common.PREF_KEY_IS_LOGGED_IN));
        assertEquals("", Preferences.getStringPref(app, Common.PREF_KEY_USER_FLNAME));
        assertEquals("ImageChat-2", Utils.selectedModel);
        assertEquals("All", MainActivity.datum.getModelTitle());
        // The lambda needs an effectively final local to write to, so a one-slot array holds the
        // latest list the observer sees.
        List<?>[] chats = new List<?>[1];
        repository.getAllChats().observeForever(list -> chats[0] = list);
        // Logout's removal of the saved chats finishes after OK, so the loop keeps running the
        // main looper until the observed list is empty.
        waitFor(() -> chats[0] != null && chats[0].isEmpty());
        // The chat's image file is deleted along with its row.
        assertFalse(image.exists());
    }
}
