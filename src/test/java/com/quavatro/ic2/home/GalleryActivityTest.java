/*
 * Exercises GalleryActivity on an image picked from storage. It checks that the screen sends the
 * image and selected model to the predict endpoint, lists the answer as tag rows, and runs again
 * after returning from model selection. It also checks that a refusal shows in a dialog and that
 * its controls start the annotation and screenshot screens or close the gallery. setUp writes a
 * 120x90 blue PNG and selects a model through the static Utils.selectedModel and Utils.datum.
 * tearDown puts these back to "All" and null so later tests start from that state.
 */
package com.quavatro.ic2.home;

import static com.quavatro.ic2.TestSupport.json;
import static com.quavatro.ic2.TestSupport.takeRequest;
import static com.quavatro.ic2.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.GalleryActivity;
import com.quavatro.ic2.activities.SaveShareRecordingActivity;
import com.quavatro.ic2.activities.SavedAnnotationActivity;
import com.quavatro.ic2.activities.modelSelection.ModelSelectionActivity;
import com.quavatro.ic2.models.PublicModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * A fresh mock server per test; the gallery's predict calls are read from it in order.
     */
    private MockWebServer server;
    /**
     * A file uri for the PNG, handed to the screen as its intent data.
     */
    private Uri picked;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picked = Uri.fromFile(file);
        // Both ids are the same, so the body's model_id and unique_id are both expected to be
        // "colour-regions".
        selectModel("Colour Regions", "colour-regions");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Utils.selectedModel = "All";
        Utils.datum = null;
    }

    /**
     * Mimics a pick on the model screen by writing the statics the gallery reads.
     */
    private static void selectModel(String title, String id) {
        Utils.selectedModel = title;
        Utils.datum = new PublicModel.Datum();
        Utils.datum.setModelTitle(title);
        Utils.datum.setQuavatroUniqueId(id);
        Utils.datum.setUniqueId(id);
    }

    private static String prediction(String title, int xmin, int xmax) {
        // Every box spans y from 0 to 40; only the title and x range vary.
        return "{\"class_title\":\"" + title + "\",\"coordinates\":{\"xmin\":" + xmin + ",\"xmax\":" + xmax + ",\"ymin\":0,\"ymax\":40}}";
    }

    private GalleryActivity open() {
        return Robolectric.buildActivity(GalleryActivity.class, new Intent().setData(picked)).setup().get();
    }

    private static String rowTitle(RecyclerView rv, int position) {
        // Needs the row to be laid out, hence the waits on child counts before each call.
        return ((TextView) rv.getLayoutManager().findViewByPosition(position).findViewById(R.id.itemTags_tv_chipText)).getText().toString();
    }

    @Test
    public void postsTheModelAndImageListsTheAnswerAndRunsAgainAfterAModelPick() throws Exception {
        // Raw titles are shown tidied. For example, "red_square-3" becomes "Red square": the
        // underscore becomes a space, the "-3" is dropped and the first letter is capitalised.
        server.enqueue(json("{\"success\":true,\"predictions\":[" + prediction("red_square-3", 10, 60) + "," + prediction("blue circle", 0, 30) + "]}"));
        GalleryActivity activity = open();
        RecordedRequest request = takeRequest(server);
        assertEquals("PUT", request.getMethod());
        // The gallery's path ends in a slash before the query, unlike the chat call.
        assertEquals("/predict/?api_key=" + Common.API_KEY, request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        JsonObject body = new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class);
        assertEquals("colour-regions", body.get("model_id").getAsString());
        assertEquals("colour-regions", body.get("unique_id").getAsString());
        // The MIME decoder accepts line breaks inside the Base64 text.
        byte[] jpeg = java.util.Base64.getMimeDecoder().decode(body.get("base64str").getAsString());
        // The JPEG start marker, 0xFF 0xD8, shows the PNG was re-encoded as JPEG before sending.
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);

        RecyclerView rv = activity.findViewById(R.id.gallery_rv_tags);
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("Red square", rowTitle(rv, 0));
        assertEquals("Blue circle", rowTitle(rv, 1));
        // The progress view hides once the answer is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_dialog_prgrss).getVisibility());
        // Tapping a row's icon opens the image dialog titled with that row's tag.
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.itemTags_iv_icon).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_image_dialog_gallery).getVisibility());
        assertEquals("Red square", ((TextView) activity.findViewById(R.id.lidg_tv_tag)).getText().toString());

        activity.findViewById(R.id.cl_model_selection).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ModelSelectionActivity.class.getName(), pick.getComponent().getClassName());
        // Set before the result arrives, so the rerun picks up the new model.
        selectModel("Light And Shade", "light-shade");
        server.enqueue(json("{\"success\":true,\"predictions\":[" + prediction("dark top left", 0, 40) + "," + prediction("light centre", 40, 80) + "]}"));
        List<String> inserted = new ArrayList<>();
        // Records each insertion as "start+count" to check how the new rows are announced.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        // Even a cancelled result makes the gallery predict again with the current model.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("light-shade", new Gson().fromJson(takeRequest(server).getBody().readUtf8(), JsonObject.class).get("model_id").getAsString());
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        // Both new rows are announced, as rows 0 and 1.
        assertEquals(List.of("0+2"), inserted);
        assertEquals("Dark top left", rowTitle(rv, 0));
        // The header shows the new model's title.
        assertEquals("Light And Shade", ((TextView) activity.findViewById(R.id.tv_selected_model)).getText().toString());
    }

    @Test
    public void aRefusedRunShowsTheServersMessage() throws Exception {
        // The reason phrase of the status line is what the dialog is expected to show.
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 400 Model unavailable"));
        GalleryActivity activity = open();
        takeRequest(server);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Model unavailable", message.getText().toString());
        // A refusal also hides the progress view.
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_dialog_prgrss).getVisibility());
    }

    @Test
    public void controlsOpenTheirScreensWithTheirExtras() throws Exception {
        // An empty answer is enough for the controls to work.
        server.enqueue(json("{\"success\":true,\"predictions\":[]}"));
        GalleryActivity activity = open();
        activity.findViewById(R.id.gallery_iv_startAnnotating).performClick();
        Intent annotate = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedAnnotationActivity.class.getName(), annotate.getComponent().getClassName());
        // The annotation screen is told it came from the gallery and gets a non-empty image file.
        assertEquals(Common.FROM_GALLERY, annotate.getStringExtra("fromWhere"));
        assertTrue(new File(annotate.getStringExtra("thumb_path")).length() > 0);

        activity.findViewById(R.id.main_iv_screenshot).performClick();
        Intent shot = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveShareRecordingActivity.class.getName(), shot.getComponent().getClassName());
        // The screenshot is passed through the static Utils.capturedImage as well as an "image"
        // extra.
        assertTrue(shot.hasExtra("image") && Utils.capturedImage != null);

        activity.findViewById(R.id.imgLive).performClick();
        // The live button closes the gallery.
        assertTrue(activity.isFinishing());
    }
}
