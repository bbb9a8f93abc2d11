/*
 * Robolectric tests of the annotation editor, opened from the gallery with a JSON datum in the
 * data extra, from chat with a picture file in thumb_path, or with neither source. open builds the
 * activity, waits for the loader to go and draws the DrawView once so it knows its size; only then
 * can drags move the box. The box's position and size in image pixels are read from
 * SavedAnnotationActivity's static boxX, boxY, boxWidth and boxHeight, which the tests compare
 * with request bodies. As in the gallery tests, answers are queued before the tap that sends each
 * request, and requests are then taken in the order sent.
 */
package com.quavatro.ic2.annotation;

import static com.quavatro.ic2.activities.SavedAnnotationActivity.boxHeight;
import static com.quavatro.ic2.activities.SavedAnnotationActivity.boxWidth;
import static com.quavatro.ic2.activities.SavedAnnotationActivity.boxX;
import static com.quavatro.ic2.activities.SavedAnnotationActivity.boxY;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.call;
import static com.quavatro.ic2.TestSupport.dialogText;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.drag;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.list;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.ok;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.rows;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.settle;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.ChatActivity;
import com.quavatro.ic2.activities.SavedAnnotationActivity;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.widgets.DrawView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A fixed screen size keeps the DrawView's size, and therefore the screen-to-image scale, the same
 * in every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SavedAnnotationTest {

    private MockWebServer server;
    private AnnotationTestSupport api;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        api = AnnotationTestSupport.serve(server);
        Glide.tearDown();
        // Set before any editor is built so every request carries this token in Authorization.
        Preferences.setStringPref(RuntimeEnvironment.getApplication(), Common.PREF_KEY_USER_TOKEN, "Token t1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Glide.tearDown();
    }

    /** Opens the editor and waits until its picture is shown and the box has settled on it. */
    private static SavedAnnotationActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, so loading begins before this
        // returns.
        SavedAnnotationActivity activity = Robolectric.buildActivity(SavedAnnotationActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.dialog_loader).getVisibility() == View.GONE);
        // A device draws the screen before it can be touched; DrawView learns its size there.
        DrawView box = activity.findViewById(R.id.drawView);
        // The canvas is far larger than the view; drawing once gives DrawView its measured size,
        // which the drags rely on.
        box.draw(new Canvas(Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888)));
        // Lets the box settle on the picture before a test touches it.
        settle(600);
        return activity;
    }

    private Intent fromGallery(String datum) {
        // Passing the gallery marker changes how deleting the last tag ends, as the tests below
        // show.
        return new Intent().putExtra("data", datum).putExtra("fromWhere", Common.FROM_ANNOTATION_GALLERY);
    }

    private static Intent fromChat() throws Exception {
        File shot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        // The shared 600 by 400 PNG is written into the app's files directory, which the editor
        // reads through thumb_path.
        Files.write(shot.toPath(), AnnotationTestSupport.PNG);
        // fromWhere is set to an empty string, not the gallery marker, so the editor behaves as if
        // opened from chat.
        return new Intent().putExtra("thumb_path", shot.getPath()).putExtra("fromWhere", "");
    }

    private static String box() {
        // The same key order as the request bodies, so an expected body is this string followed by
        // the tag fields.
        return "x=" + boxX + "&y=" + boxY + "&width=" + boxWidth + "&height=" + boxHeight;
    }

    /** The tag list, unfolded first by its title as a user would. */
    private static RecyclerView tagList(SavedAnnotationActivity activity) {
        // isShown also checks ancestors; the title is tapped only while the list is hidden, so an
        // open list is left open.
        if (!activity.findViewById(R.id.lSABS_rv_list2).isShown()) {
            tap(activity, R.id.lSABS_cv_title2);
        }
        return activity.findViewById(R.id.lSABS_rv_list2);
    }

    private static List<String> tags(SavedAnnotationActivity activity) {
        return rows(tagList(activity), R.id.itemAGThumb_tv_name);
    }

    private static void tapRow(SavedAnnotationActivity activity, int position, int id) {
        // Lets the list lay out before a child is picked by index.
        settle(500);
        tap(tagList(activity).getChildAt(position).findViewById(id));
    }

    private static void assertBox(double x, double y, double w, double h) {
        // A tolerance of 2 absorbs rounding when screen positions are converted to image pixels.
        assertArrayEquals(new double[]{x, y, w, h}, new double[]{boxX, boxY, boxWidth, boxHeight}, 2);
    }

    @Test
    public void addingATagToANewImageUploadsItFirstThenTagsTheBox() throws Exception {
        SavedAnnotationActivity activity = open(fromChat());
        DrawView box = activity.findViewById(R.id.drawView);
        // Moves the box by a screen offset from its centre, and the resulting box is recorded for
        // the tag request.
        drag(box, box.getWidth() / 2f, box.getHeight() / 2f, -40, -30);
        String moved = box();

        tap(activity, R.id.btnAnnotate);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_add_annotation).getVisibility());
        EditText name = activity.findViewById(R.id.edtName);
        TextView save = activity.findViewById(R.id.dAT_tv_save);
        name.setText("  ");
        // A name made of spaces leaves save unclickable.
        assertFalse(save.isClickable());
        name.setText("Red car!");
        assertTrue(save.isClickable());
        // A name with a special character is refused locally with a toast, and no request goes
        // out.
        tap(save);
        assertEquals("Special characters are not allowed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.pending());

        // a refused upload takes the loader away again and says why
        tap(activity, R.id.btnAnnotate);
        // The upload answer reports success false with a message.
        name.setText("Red Car");
        api.answer("{\"success\":false,\"message\":\"Please send a picture.\"}");
        tap(save);
        assertEquals("POST /app/anno-image", call(api.take()));
        TestSupport.waitFor(() -> activity.findViewById(R.id.dialog_loader).getVisibility() == View.GONE);
        // After the refusal the loader hides and the server's message is shown in the dialog.
        assertEquals("Please send a picture.", dialogText());

        tap(activity, R.id.btnAnnotate);
        // Three answers in request order: the upload, whose data gives the image id 5, the listing
        // fetched next, and the tag creation returning tag id 31.
        api.answer("{\"success\":true,\"message\":\"Image uploaded.\",\"data\":[" + api.datum(5) + "]}");
        api.answer(list(api.datum(4, "21:old:0,0,300,300"), api.datum(5)));
        api.answer("{\"success\":true,\"status\":200,\"message\":\"Tag \\\"red car\\\" saved.\",\"id\":31}");
        name.setText("Red Car");
        tap(save);
        RecordedRequest upload = api.take();
        assertEquals("POST /app/anno-image", call(upload));
        assertEquals("Token t1", upload.getHeader("Authorization"));
        // The picture is sent as a multipart part named image, keeping the file's name.
        assertTrue(upload.getBody().readUtf8().contains("name=\"image\"; filename=\"shot.png\""));
        assertEquals("GET /app/anno-image", call(api.take()));
        RecordedRequest tag = api.take();
        assertEquals("POST /app/create-anno-tag", call(tag));
        // The body holds the new image id, then the moved box, then the name lowercased and
        // percent-encoded under both tag_name and tag.
        assertEquals("image=5&" + moved + "&tag_name=red%20car&tag=red%20car", tag.getBody().readUtf8());
        TestSupport.waitFor(() -> "Tag \"red car\" saved.".equals(dialogText()));
        // The list shows the name as typed, with its capitals.
        assertEquals(Arrays.asList("Red Car"), tags(activity));
        // A tag was added, so the editor reports RESULT_ADD_EDIT back to its caller.
        assertEquals(SavedAnnotationActivity.RESULT_ADD_EDIT, shadowOf(activity).getResultCode());

        // Deleting the only tag of an image that did not come from the gallery deletes the image.
        tapRow(activity, 0, R.id.itemAGThumb_iv_delete);
        // Opened from chat, the editor deletes the image itself: first tag 31, then image 5,
        // answered in that order.
        api.answer(ok("Tag deleted."));
        api.answer(ok("Image deleted."));
        tap(activity, R.id.dDAT_tv_yes);
        assertEquals("DELETE /app/delete-anno-tag/31", call(api.take()));
        assertEquals("DELETE /app/delete-anno-image/5", call(api.take()));
        // The dialog shows its own success text, not the server's "Tag deleted.".
        TestSupport.waitFor(() -> "Tag deleted successfully.".equals(dialogText()));
    }

    @Test
    public void renameAddAndDeleteOnAnImageFromTheGallery() throws Exception {
        // Image 9 with tag 11 boxed at x 150, y 100, width 300, height 200 in image pixels.
        SavedAnnotationActivity activity = open(fromGallery(api.datum(9, "11:car:150,100,300,200")));
        assertEquals(Arrays.asList("car"), tags(activity));
        tapRow(activity, 0, R.id.itemAGThumb_iv_edit);
        EditText rename = activity.findViewById(R.id.dET_edt_name);
        assertEquals("car", rename.getText().toString());
        rename.setText("Blue Car");
        api.answer(ok("Tag saved."));
        tap(activity, R.id.dET_tv_rename);
        RecordedRequest request = api.take();
        assertEquals("PATCH /app/edit-tag/11", call(request));
        // A rename sends the tag's stored box with the lowercased name, and the list keeps the
        // typed "Blue Car".
        assertEquals("x=150&y=100&width=300&height=200&tag_name=blue%20car&tag=blue%20car", request.getBody().readUtf8());
        TestSupport.waitFor(() -> "Tag saved.".equals(dialogText()));
        assertEquals(Arrays.asList("Blue Car"), tags(activity));

        // a new tag takes the box of the selected one and goes first
        tap(activity, R.id.btnAnnotate);
        ((EditText) activity.findViewById(R.id.edtName)).setText("bird");
        // The created tag's id 13 comes back in the answer and is used by the later rename and
        // delete.
        api.answer("{\"success\":true,\"status\":200,\"message\":\"Tag saved.\",\"id\":13}");
        tap(activity, R.id.dAT_tv_save);
        request = api.take();
        assertEquals("POST /app/create-anno-tag", call(request));
        // The new tag takes the selected tag's box, x 150, y 100, 300 by 200.
        assertEquals("image=9&x=150&y=100&width=300&height=200&tag_name=bird&tag=bird", request.getBody().readUtf8());
        TestSupport.waitFor(() -> tags(activity).size() == 2);
        // The new tag is placed at the top of the list.
        assertEquals(Arrays.asList("bird", "Blue Car"), tags(activity));

        // after the box of the bordered row was moved, renaming another tag keeps that tag's box
        DrawView box = activity.findViewById(R.id.drawView);
        // With bird bordered at the top, dragging moves that tag's box, not car's.
        drag(box, box.getWidth() / 2f, box.getHeight() / 2f, 30, 20);
        tapRow(activity, 1, R.id.itemAGThumb_iv_edit);
        rename.setText("cat");
        api.answer(ok("Tag saved."));
        tap(activity, R.id.dET_tv_rename);
        request = api.take();
        assertEquals("PATCH /app/edit-tag/11", call(request));
        // Tag 11 was not the bordered row, so its stored box is sent, not the moved one.
        assertEquals("x=150&y=100&width=300&height=200&tag_name=cat&tag=cat", request.getBody().readUtf8());
        TestSupport.waitFor(() -> tags(activity).equals(Arrays.asList("bird", "cat")));
        // and renaming the bordered row sends the moved box
        tapRow(activity, 0, R.id.itemAGThumb_iv_edit);
        rename.setText("owl");
        api.answer(ok("Tag saved."));
        tap(activity, R.id.dET_tv_rename);
        request = api.take();
        // Renaming the bordered row sends tag 13 with the box as moved on screen.
        assertEquals("PATCH /app/edit-tag/13", call(request));
        assertEquals(box() + "&tag_name=owl&tag=owl", request.getBody().readUtf8());
        // Guards against the drag having left the box where it was, which would make the previous
        // check prove nothing.
        assertFalse(box().equals("x=150&y=100&width=300&height=200"));

        api.answer(ok("Tag deleted."));
        tapRow(activity, 0, R.id.itemAGThumb_iv_delete);
        tap(activity, R.id.dDAT_tv_yes);
        assertEquals("DELETE /app/delete-anno-tag/13", call(api.take()));
        // Here the dialog shows the server's message, since the image keeps another tag.
        TestSupport.waitFor(() -> "Tag deleted.".equals(dialogText()));
        assertEquals(Arrays.asList("cat"), tags(activity));

        // the last tag of a gallery image: the gallery is told to delete the image
        api.answer(ok("Tag deleted."));
        // Deleting the last tag of an image opened from the gallery.
        tapRow(activity, 0, R.id.itemAGThumb_iv_delete);
        tap(activity, R.id.dDAT_tv_yes);
        assertEquals("DELETE /app/delete-anno-tag/11", call(api.take()));
        // The editor hands the image back as RESULT_DELETED with image_id 9, for the gallery to
        // delete.
        TestSupport.waitFor(() -> shadowOf(activity).getResultCode() == SavedAnnotationActivity.RESULT_DELETED);
        assertEquals(9, shadowOf(activity).getResultIntent().getIntExtra("image_id", 0));
        settle(500);
        // Only the tag delete was sent; the image delete is left to the gallery.
        assertEquals(0, api.pending());
    }

    @Test
    public void drawViewReportsTheMovedBoxInImagePixels() {
        SavedAnnotationActivity activity = open(fromGallery(api.datum(9, "11:car:150,100,300,200")));
        DrawView box = activity.findViewById(R.id.drawView);
        // Screen pixels per image pixel; an image point (c, d) lies at (c times sx, d times sy) in
        // the view.
        float sx = box.getWidth() / 600f;
        float sy = box.getHeight() / 400f;
        // the first tag's box is shown, with the tag list folded away
        assertEquals(View.GONE, activity.findViewById(R.id.lSABS_rv_list2).getVisibility());
        assertEquals(270f, activity.findViewById(R.id.lSABS_iv_arrow2).getRotation(), 0);
        // a tap inside the box reports it unchanged
        drag(box, 300 * sx, 200 * sy, 0, 0);
        // The first drag starts at the box centre, image point (300, 200), and does not move.
        assertBox(150, 100, 300, 200);

        drag(box, 300 * sx, 200 * sy, 60 * sx, 40 * sy);
        // Moving 60 by 40 image pixels takes the corner from (150, 100) to (210, 140) and keeps
        // the size.
        assertBox(210, 140, 300, 200);

        // The bottom-right handle follows the finger; the top-left corner stays.
        float cornerX = (210 + 300) * sx - box.getBallW() / 2f;
        // The touch starts half a handle inside the box's bottom-right corner at image point (510,
        // 340).
        float cornerY = (140 + 200) * sy - box.getBallH() / 2f;
        drag(box, cornerX, cornerY, -50 * sx, -30 * sy);
        // The top-left stays at (210, 140) while width and height shrink by the finger's 50 and
        // 30, adjusted by half the handle's size converted to image pixels.
        assertBox(210, 140, 300 - 50 + box.getBallW() / 2f / sx, 200 - 30 + box.getBallH() / 2f / sy);

        // The box lands on the first tag also when it moves there before the view is first drawn.
        SavedAnnotationActivity undrawn = Robolectric.buildActivity(SavedAnnotationActivity.class,
                fromGallery(api.datum(9, "11:car:150,100,300,200"))).setup().get();
        // This editor's DrawView is not drawn until after the box has moved to the first tag.
        TestSupport.waitFor(() -> undrawn.findViewById(R.id.dialog_loader).getVisibility() == View.GONE);
        settle(600);
        DrawView late = undrawn.findViewById(R.id.drawView);
        late.draw(new Canvas(Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888)));
        // sx and sy from the first editor still apply, since both run at the same fixed screen
        // size.
        drag(late, 300 * sx, 200 * sy, 60 * sx, 40 * sy);
        assertBox(210, 140, 300, 200);
        // built with a style attribute it draws too
        new DrawView(undrawn, null, 0).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void chatOpensWithTheCroppedBox() throws Exception {
        // Opened from chat, the crop is taken from the local file.
        SavedAnnotationActivity activity = open(fromChat());
        DrawView box = activity.findViewById(R.id.drawView);
        drag(box, box.getWidth() / 2f, box.getHeight() / 2f, 30, 20);
        int w = boxWidth;
        // The box size in image pixels, read before the chat button is pressed.
        int h = boxHeight;
        tap(activity, R.id.btnChat);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        Bitmap crop = BitmapFactory.decodeFile(chat.getStringExtra("thumb_path"));
        // The cropped picture is exactly the box size, and a second file path is also passed.
        assertEquals(w, crop.getWidth());
        assertEquals(h, crop.getHeight());
        assertTrue(new File(chat.getStringExtra("thumb_path_2")).isFile());
        assertTrue(activity.isFinishing());

        // from the gallery the picture is fetched again and cropped to the tag's box
        SavedAnnotationActivity gallery = open(fromGallery(api.datum(9, "11:car:150,100,300,200")));
        // Opened from the gallery, the picture is downloaded again before cropping, so the test
        // waits for the next activity to start.
        tap(gallery, R.id.btnChat);
        TestSupport.waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        crop = BitmapFactory.decodeFile(shadowOf(gallery).getNextStartedActivity().getStringExtra("thumb_path"));
        // 300 by 200 is the size of tag 11's box.
        assertEquals(300, crop.getWidth());
        assertEquals(200, crop.getHeight());

        // A picture given by its address (no file decodes from it, as on a device) is fetched off
        // the main thread, where Android refuses network access, as this stand-in does.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // URL connection fetches consult the default ResponseCache before going to the network, so
        // one made on the main looper's thread throws here; returning null lets any other fetch
        // proceed.
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                if (Looper.myLooper() == Looper.getMainLooper()) throw new NetworkOnMainThreadException();
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        try {
            // thumb_path holds the server address of a picture that dispatch answers with the 600
            // by 400 PNG.
            SavedAnnotationActivity remote = Robolectric.buildActivity(SavedAnnotationActivity.class,
                    new Intent().putExtra("thumb_path", server.url("/img/3.png").toString())).setup().get();
            tap(remote, R.id.btnChat);
            TestSupport.waitFor(() -> shadowOf(remote).peekNextStartedActivity() != null);
            // The crop succeeded off the main thread, and the editor finishes after starting chat.
            assertTrue(remote.isFinishing());
        } finally {
            // Cleared even when the test fails, so later tests fetch normally.
            ResponseCache.setDefault(null);
        }
    }

    @Test
    public void opensWithoutSourceOnSmallOrUntaggedPictures() throws Exception {
        // a tag without a size on a picture smaller than the default box, opened without fromWhere
        File small = new File(RuntimeEnvironment.getApplication().getFilesDir(), "small.png");
        // A 200 by 200 picture whose single tag has zero size.
        Files.write(small.toPath(), AnnotationTestSupport.png(200, 200));
        // The regular expression replaces the image URL, from http up to the closing quote, with
        // the local file path.
        String datum = api.datum(9, "11:car:0,0,0,0").replaceFirst("http[^\"]*", small.getPath());
        // No fromWhere extra is given, so this is neither the gallery case nor the chat case.
        SavedAnnotationActivity activity = open(new Intent().putExtra("data", datum));
        assertEquals(Arrays.asList("car"), tags(activity));
        tap(tagList(activity).getChildAt(0));
        // Tapping the row leaves the list unchanged.
        assertEquals(Arrays.asList("car"), tags(activity));

        // deleting its last tag deletes the image, and back leaves
        api.answer(ok("Tag deleted."));
        // Without the gallery marker the editor deletes the image itself, so two answers are
        // queued: tag 11, then image 9.
        api.answer(ok("Image deleted."));
        tapRow(activity, 0, R.id.itemAGThumb_iv_delete);
        tap(activity, R.id.dDAT_tv_yes);
        assertEquals("DELETE /app/delete-anno-tag/11", call(api.take()));
        assertEquals("DELETE /app/delete-anno-image/9", call(api.take()));
        TestSupport.waitFor(() -> "Tag deleted successfully.".equals(dialogText()));
        // The back view finishes the editor.
        tap(activity, R.id.lSAM_cl_back);
        assertTrue(activity.isFinishing());

        // an image without tags shows no tag list
        SavedAnnotationActivity untagged = open(fromGallery(api.datum(9)));
        // With no tags, the sheet holding the tag list stays hidden.
        assertEquals(View.GONE, untagged.findViewById(R.id.newSheet).getVisibility());
    }
}
