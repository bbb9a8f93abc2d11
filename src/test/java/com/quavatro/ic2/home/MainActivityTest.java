/*
 * Exercises MainActivity's live camera screen. predictFrame sends each frame as a multipart POST
 * and its tags fill the tag list. Pausing sends the held frame, and TagsAdapter and
 * Utils.getTagView render paused rows. The controls start their screens, and a served model
 * switches frames to a JSON PUT whose answer fills a separate model list. The photo button goes
 * through the media permission to chat or gallery depending on the selected model. setUp builds a
 * fresh activity per test, gives the device an ANDROID_ID and stores user id "7". tearDown resets
 * Utils.selectedModel and Utils.datum.
 */
package com.quavatro.ic2.home;

import static com.quavatro.ic2.TestSupport.json;
import static com.quavatro.ic2.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.ChatActivity;
import com.quavatro.ic2.activities.GalleryActivity;
import com.quavatro.ic2.activities.MainActivity;
import com.quavatro.ic2.activities.SaveShareRecordingActivity;
import com.quavatro.ic2.activities.SavedAnnotationActivity;
import com.quavatro.ic2.activities.UserActivity;
import com.quavatro.ic2.activities.VideoClipSelectionActivity;
import com.quavatro.ic2.activities.modelSelection.ModelSelectionActivity;
import com.quavatro.ic2.adapters.TagsAdapter;
import com.quavatro.ic2.models.Prediction;
import com.quavatro.ic2.models.PublicModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MockWebServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView rvTags;
    /**
     * A 200x150 frame, filled red in setUp, used as every camera frame sent.
     */
    private final Bitmap frame = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        frame.eraseColor(Color.RED);
        // A device always has one; Robolectric starts without.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Written after setup, yet every request's user_id=7 shows it is read when a frame is
        // sent.
        Preferences.setStringPref(activity, Common.PREF_KEY_USER_ID, "7");
        rvTags = activity.findViewById(R.id.rv_tags);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Utils.selectedModel = "All";
        Utils.datum = null;
    }

    private static String tag(String value, String coordinates) {
        // The live answer's own shape: a "classvalue" string and a coordinates string.
        return "{\"classvalue\":\"" + value + "\",\"coordinates\":\"" + coordinates + "\"}";
    }

    private void answerFrame(String... tags) {
        // With no tags given, the answer has an empty predictions list.
        server.enqueue(json("{\"status\":\"success\",\"predictions\":[" + String.join(",", tags) + "]}"));
    }

    private String rowText(int position) {
        return texts(rvTags.getLayoutManager().findViewByPosition(position));
    }

    /** The visible texts under a view, each followed by "|". */
    private static String texts(View v) {
        // Hidden views add nothing; a TextView, buttons included, adds its text and "|"; any other
        // group adds its children depth first.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void framesGoOutInitialThenLiveAndTheirTagsReplaceEachOther() throws Exception {
        // One value, "red, round", is expected as one row with two labels, split at the comma and
        // trimmed.
        answerFrame(tag("red, round", ""));
        activity.predictFrame(frame);
        RecordedRequest first = TestSupport.takeRequest(server);
        assertEquals("POST", first.getMethod());
        // Live frames use POST with "Apikey" in the query, plus the user id and the pause state.
        assertEquals("/predict/?Apikey=" + Common.API_KEY + "&user_id=7&paused=false", first.getPath());
        String body = first.getBody().readUtf8();
        // The first frame carries a gps part and a file part named frame.jpg.
        assertTrue(body.contains("name=\"gps\"") && body.contains("filename=\"frame.jpg\""));
        // The device id part carries the ANDROID_ID set in setUp.
        assertTrue(body.contains("name=\"deviceid\"") && body.contains("device-1"));
        waitFor(() -> rvTags.getAdapter().getItemCount() == 1 && rvTags.getChildCount() == 1);
        assertEquals("red|round|", rowText(0));

        answerFrame(tag("blue", ""), tag("green", ""));
        activity.predictFrame(frame);
        String second = TestSupport.takeRequest(server).getBody().readUtf8();
        // Later frames leave out the gps part.
        assertFalse(second.contains("name=\"gps\""));
        // The new answer replaces the old row: two rows, not three.
        waitFor(() -> rvTags.getChildCount() == 2);
        assertEquals("blue|", rowText(0));
        assertEquals("green|", rowText(1));
    }

    @Test
    public void pauseSendsTheHeldFrameAndItsTagsCropFromIt() throws Exception {
        answerFrame(tag("red", ""));
        activity.predictFrame(frame);
        TestSupport.takeRequest(server);
        waitFor(() -> rvTags.getChildCount() == 1);

        // The paused answer's tag has a box, so its row can show a crop of the held frame.
        answerFrame(tag("square", "10,60,20,70"));
        activity.findViewById(R.id.lbn_iv_pause).performClick();
        // The pause button sends the held frame straight away, marked paused=true.
        assertTrue(TestSupport.takeRequest(server).getPath().endsWith("paused=true"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lid_tv_toastPaused).getVisibility());
        // The camera row is gone; the paused answer shows as an icon cropped from the held frame.
        waitFor(() -> rvTags.getChildCount() == 1 && rowText(0).equals("square|"));
        View row = rvTags.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemTags_cl_itemWithIcon).getVisibility());
        row.findViewById(R.id.itemTags_iv_icon).performClick();
        // Tapping the icon opens the image dialog titled with the tag.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_image_dialog_main).getVisibility());
        assertEquals("square", ((TextView) activity.findViewById(R.id.lid_tv_tag)).getText().toString());

        activity.findViewById(R.id.layout_image_dialog_main).performClick();
        activity.findViewById(R.id.lbn_iv_refresh).performClick();
        // Refresh closes the dialog, hides the paused notice and empties the tag list.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_image_dialog_main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lid_tv_toastPaused).getVisibility());
        assertEquals(0, rvTags.getAdapter().getItemCount());
    }

    @Test
    public void aRecycledPausedRowShowsItsOwnIconAndByLine() {
        // One holder is bound to these rows in turn, as a recycled view would be. Each bind must
        // therefore undo what the previous row set, such as the by-line or the icon.
        List<Prediction> rows = Arrays.asList(new Prediction("1", "", "a", "", 0, "http://x/a.png", null, null, false, true),
                new Prediction("2", "Ann", "b", "", 0, "", null, null, false, true),
                new Prediction("3", "", "c", "10,60,20,70", 0, "http://x/c.png", null, null, false, true),
                new Prediction("4", "Ann", "d", "10,60,20,70", 0, "", null, null, false, true),
                new Prediction("5", "Ann", "e", "500,600,20,70", 0, "", null, null, false, true));
        TagsAdapter adapter = new TagsAdapter(activity, rows, frame, activity);
        TagsAdapter.TagsViewHolder holder = adapter.onCreateViewHolder(rvTags, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Bound after a row without a by-line, row 2 still shows "By Ann".
        assertEquals("b|By Ann|", texts(holder.itemView));
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 3);
        // Row 4 has a box in the frame, so its icon shows even after row 3.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.itemTags_iv_icon).getVisibility());
        assertEquals("d|By Ann|", texts(holder.itemView));
        // a box that starts outside the frame binds without a crash
        adapter.onBindViewHolder(holder, 4);
        assertEquals("e|By Ann|", texts(holder.itemView));
    }

    @Test
    public void aTrainedPausedTagGetsALabelViewPerValue() {
        // The comma in "f,g" splits the tag into two values, each with its own view and by-line.
        ArrayList<View> views = Utils.getTagView(activity, new Prediction("6", "Ann", "f,g", "", 0, "", null, null, false, true), true, 0);
        assertEquals(2, views.size());
        assertEquals("f|By Ann|", texts(views.get(0)));
        assertEquals("g|By Ann|", texts(views.get(1)));
    }

    /** Clicks the view and returns what it started, checking it is the given screen. */
    private Intent opens(Class<?> screen, int id) {
        // Consumes the next started activity, so calls must follow the order of the clicks.
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void controlsOpenTheirScreensWithTheirExtras() throws Exception {
        Utils.selectedModel = "Colour Regions";
        // Pausing and resuming makes the screen re-read Utils.selectedModel for its header.
        controller.pause().resume();
        assertEquals("Colour Regions", ((TextView) activity.findViewById(R.id.tv_selected_model)).getText().toString());
        opens(ModelSelectionActivity.class, R.id.cl_model_selection);
        opens(UserActivity.class, R.id.lbn_iv_user);
        opens(VideoClipSelectionActivity.class, R.id.ic_upload_video_clip);

        // One answered frame gives the screen a frame; screenshot and annotate do nothing before
        // it, as the last test shows.
        answerFrame();
        activity.predictFrame(frame);
        TestSupport.takeRequest(server);
        assertTrue(opens(SaveShareRecordingActivity.class, R.id.main_iv_screenshot).hasExtra("image"));
        // The very frame object sent is what the screenshot passes on.
        assertSame(frame, Utils.capturedImage);

        Intent annotate = opens(SavedAnnotationActivity.class, R.id.main_iv_startAnnotating);
        // From the live screen the origin extra is empty, while the gallery sends FROM_GALLERY.
        assertEquals("", annotate.getStringExtra("fromWhere"));
        assertTrue(new File(annotate.getStringExtra("thumb_path")).length() > 0);

        CameraView camera = activity.findViewById(R.id.camera);
        Facing facing = camera.getFacing();
        // One tap turns the flash to torch and another swaps the camera facing.
        activity.findViewById(R.id.main_iv_camFlash).performClick();
        activity.findViewById(R.id.main_iv_camSwap).performClick();
        assertEquals(Flash.TORCH, camera.getFlash());
        assertFalse(facing == camera.getFacing());

        // A finished recording comes back through the camera's listener, which only a device calls.
        activity.findViewById(R.id.main_iv_startRecord).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_cl_recorder).getVisibility());
        // VideoResult has no public constructor, so reflection builds one from a stub holding the
        // file.
        VideoResult.Stub stub = ReflectionHelpers.callConstructor(VideoResult.Stub.class);
        stub.file = new File(activity.getFilesDir(), "rec_1.mp4");
        VideoResult video = ReflectionHelpers.callConstructor(VideoResult.class, ClassParameter.from(VideoResult.Stub.class, stub));
        // Calls every listener registered on the camera, the activity's included, as a finished
        // recording would.
        for (CameraListener l : (List<CameraListener>) ReflectionHelpers.getField(camera, "mListeners")) l.onVideoTaken(video);
        Intent rec = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveShareRecordingActivity.class.getName(), rec.getComponent().getClassName());
        assertEquals(stub.file.getAbsolutePath(), rec.getStringExtra("path"));
        // A delivered recording hides the recorder bar and opens the save screen with the file
        // path.
        assertEquals(View.GONE, activity.findViewById(R.id.main_cl_recorder).getVisibility());
    }

    @Test
    public void aServedModelTakesEachFrameAndItsAnswerFillsTheModelList() throws Exception {
        Utils.selectedModel = "Light And Shade";
        // Two distinct ids: the body's model_id carries "q-light-shade" and unique_id carries
        // "light-shade".
        Utils.datum = new PublicModel.Datum();
        Utils.datum.setQuavatroUniqueId("q-light-shade");
        Utils.datum.setUniqueId("light-shade");
        controller.pause().resume();
        RecyclerView rvModel = activity.findViewById(R.id.rv_model);
        // A served model swaps the tag list for the model list.
        assertEquals(View.VISIBLE, rvModel.getVisibility());
        assertEquals(View.GONE, rvTags.getVisibility());

        server.enqueue(json("{\"success\":true,\"predictions\":[{\"class_title\":\"dark_top-1\",\"coordinates\":{\"xmin\":0,\"xmax\":100,\"ymin\":0,\"ymax\":75}},"
                + "{\"class_title\":\"light centre\",\"coordinates\":{\"xmin\":50,\"xmax\":150,\"ymin\":40,\"ymax\":110}}]}"));
        activity.predictFrame(frame);
        RecordedRequest request = TestSupport.takeRequest(server);
        // Frames for a served model go as a JSON PUT with "api_key", not the multipart POST.
        assertEquals("PUT /predict/?api_key=" + Common.API_KEY, request.getMethod() + " " + request.getPath());
        JsonObject body = new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class);
        assertEquals("q-light-shade", body.get("model_id").getAsString());
        assertEquals("light-shade", body.get("unique_id").getAsString());
        waitFor(() -> rvModel.getChildCount() == 2);
        // Titles are tidied as in the gallery: "dark_top-1" becomes "Dark top".
        assertEquals("Dark top|", texts(rvModel.getChildAt(0)));
        assertEquals("Light centre|", texts(rvModel.getChildAt(1)));

        // the next frame's answer replaces the rows
        server.enqueue(json("{\"success\":true,\"predictions\":[{\"class_title\":\"shade\",\"coordinates\":{\"xmin\":5,\"xmax\":25,\"ymin\":5,\"ymax\":25}}]}"));
        activity.predictFrame(frame);
        TestSupport.takeRequest(server);
        waitFor(() -> rvModel.getAdapter().getItemCount() == 1 && rvModel.getChildCount() == 1);
        assertEquals("Shade|", texts(rvModel.getChildAt(0)));
        // The tag list stays empty throughout.
        assertEquals(0, rvTags.getAdapter().getItemCount());
    }

    @Test
    public void photoPicksAnImageAndOpensChatOrGalleryBySelectedModel() throws Exception {
        shadowOf(activity).clearNextStartedActivities(); // the camera's own permission request
        activity.findViewById(R.id.btnPhoto).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.btnPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick must use this request code for its result to be handled.
        assertEquals(9101, pick.requestCode);
        File file = new File(activity.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picked = Uri.fromFile(file);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent chat = opened(ChatActivity.class);
        // The chat receives this literal as thumb_path and a real file as thumb_path_2.
        assertEquals("need to save", chat.getStringExtra("thumb_path"));
        assertTrue(new File(chat.getStringExtra("thumb_path_2")).isFile());
        // The picked uri is also kept in the static Common.selectedImage.
        assertEquals(picked, Common.selectedImage);

        Utils.selectedModel = "Light And Shade";
        // With Light And Shade selected, the same result opens the gallery with the picked uri as
        // its data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, opened(GalleryActivity.class).getData());
    }

    @Test
    public void screenshotAndAnnotateWaitForTheFirstFrame() {
        shadowOf(activity).clearNextStartedActivities(); // the camera's own permission request
        // Before any frame is predicted, neither click starts a screen.
        activity.findViewById(R.id.main_iv_screenshot).performClick();
        activity.findViewById(R.id.main_iv_startAnnotating).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private Intent opened(Class<?> screen) {
        // Reads the next started activity without clicking anything, for screens opened by a
        // result.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
