/*
 * Robolectric tests that drive the annotation gallery against a MockWebServer whose dispatcher is
 * AnnotationTestSupport. Each test queues JSON answers with api.answer, then makes the activity
 * act by building it, calling onConnected, tapping views or delivering an activity result. It then
 * pulls the recorded API requests with api.take, in the order they were sent, and checks their
 * method, path and Authorization header along with the grid, tag list and dialogs that follow.
 * Answers are handed out first in, first out as requests arrive, so they must be queued before the
 * action that sends the request; otherwise the dispatcher replies 500.
 */
package com.quavatro.ic2.annotation;

import static com.quavatro.ic2.annotation.AnnotationTestSupport.call;
import static com.quavatro.ic2.TestSupport.dialogText;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.list;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.ok;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.rows;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.settle;
import static com.quavatro.ic2.annotation.AnnotationTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.AnnotationGalleryActivity;
import com.quavatro.ic2.activities.SavedAnnotationActivity;
import com.quavatro.ic2.adapters.AllAnnotationAdapter;
import com.quavatro.ic2.models.AllAnnotationModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AnnotationGalleryTest {

    /**
     * A new server per test, shut down in tearDown, so requests from one test never reach another.
     */
    private MockWebServer server;
    /**
     * Registered as the server's dispatcher; it holds the queued answers and the log of non-image
     * requests that take and pending read.
     */
    private AnnotationTestSupport api;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        api = AnnotationTestSupport.serve(server);
        // Drops the Glide singleton so image loading state from an earlier test, tied to another
        // server, does not carry over.
        Glide.tearDown();
        // Stored before any activity is built, because the first list request goes out during
        // setup and must already carry this token.
        Preferences.setStringPref(RuntimeEnvironment.getApplication(), Common.PREF_KEY_USER_TOKEN, "Token t1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Glide.tearDown();
    }

    /** Opens the gallery on the given listing and waits until the grid is filled. */
    private AnnotationGalleryActivity open(String listing) throws Exception {
        // Queued before setup because building the activity sends the list request at once.
        api.answer(listing);
        AnnotationGalleryActivity activity = Robolectric.buildActivity(AnnotationGalleryActivity.class).setup().get();
        // Taking the listing request here keeps it out of the log, so the next take in a test
        // returns the request that test caused.
        assertEquals("/app/anno-image", api.take().getPath());
        // The adapter is set only after the response is parsed off the main thread, so the test
        // polls for it rather than assuming it is there.
        TestSupport.waitFor(() -> grid(activity).getAdapter() != null);
        // Runs delayed posts so the grid has laid out its children before cells are looked up.
        settle(100);
        return activity;
    }

    private static RecyclerView grid(AnnotationGalleryActivity activity) {
        return activity.findViewById(R.id.aGallery_rv_list);
    }

    private static View cell(AnnotationGalleryActivity activity, int position, int id) {
        // position is a child index among the views currently attached, not an adapter position;
        // after scrolling the two differ.
        return grid(activity).getChildAt(position).findViewById(id);
    }

    @Test
    public void listsOnlyTaggedImagesAndCountsRepeatedNames() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The original network info is kept so it can be put back later; a null active network
        // makes the activity treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AnnotationGalleryActivity activity = Robolectric.buildActivity(AnnotationGalleryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aGallery_tv_noInternet).getVisibility());
        // Nothing was requested while offline.
        assertEquals(0, api.pending());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Image 1 has two car tags, image 2 a dog tag and a car tag of zero size, and image 3 has
        // no tags. The grid keeps images 1 and 2 only, while the tag summary counts all three car
        // tags, zero-sized one included, as "car (3)" and leaves the single dog tag without a
        // count.
        api.answer(list(api.datum(1, "11:car:10,10,300,300", "12:car:20,20,300,300"),
                api.datum(2, "13:dog:0,0,300,300", "14:car:0,0,0,0"), api.datum(3)));
        // Called directly in place of a connectivity change, which reloads the list with the
        // restored network.
        activity.onConnected();
        RecordedRequest request = api.take();
        assertEquals("GET /app/anno-image", call(request));
        assertEquals("Token t1", request.getHeader("Authorization"));
        TestSupport.waitFor(() -> grid(activity).getAdapter() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.aGallery_tv_noInternet).getVisibility());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        assertEquals(Arrays.asList("car (3)", "dog"), rows(activity.findViewById(R.id.aGallery_rv_tags), R.id.itemAG_tv_tags));

        // images without tags only: the empty text
        api.answer(list(api.datum(3)));
        // A listing holding only the untagged image leaves nothing to show in the grid.
        activity.onConnected();
        // Discarded so the log stays empty for anything that follows.
        api.take();
        TestSupport.waitFor(() -> activity.findViewById(R.id.aGallery_tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid(activity).getVisibility());
    }

    @Test
    public void deleteAsksThenPostsTheIdAndReloads() throws Exception {
        AnnotationGalleryActivity activity = open(list(api.datum(1, "11:car:10,10,300,300"), api.datum(2, "13:dog:0,0,300,300")));
        // Child 1 is the second image, id 2.
        View delete = cell(activity, 1, R.id.itemAGThumb_iv_delete);
        // The delete icon appears only once the row's picture has loaded, which happens
        // asynchronously.
        TestSupport.waitFor(() -> delete.getVisibility() == View.VISIBLE);
        View dialog = activity.findViewById(R.id.dialog_delete_image);
        tap(delete);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        tap(activity, R.id.dDIT_iv_close);
        assertEquals(View.GONE, dialog.getVisibility());
        // Closing the confirmation sends no request.
        assertEquals(0, api.pending());

        tap(delete);
        // Two answers in request order: the first for the DELETE, the second for the reload that
        // follows it.
        api.answer(ok("Image deleted."));
        api.answer(list(api.datum(1, "11:car:10,10,300,300")));
        tap(activity, R.id.dDIT_tv_yes);
        RecordedRequest request = api.take();
        assertEquals("DELETE /app/delete-anno-image/2", call(request));
        assertEquals("Token t1", request.getHeader("Authorization"));
        assertEquals("/app/anno-image", api.take().getPath());
        TestSupport.waitFor(() -> grid(activity).getAdapter().getItemCount() == 1);
        // With one car tag left the summary drops the count.
        assertEquals(Arrays.asList("car"), rows(activity.findViewById(R.id.aGallery_rv_tags), R.id.itemAG_tv_tags));

        // an image the server no longer knows
        tap(cell(activity, 0, R.id.itemAGThumb_iv_delete));
        // A failing delete; the server's own message is not what the user sees.
        api.answer(404, "{\"success\":false,\"message\":\"No such image.\"}");
        tap(activity, R.id.dDIT_tv_yes);
        api.take();
        // The generic error text is shown instead of "No such image.".
        TestSupport.waitFor(() -> "We can’t process your annotation right now. Please try again later".equals(dialogText()));
    }

    @Test
    public void rowsFollowTheirImageWhenScrolledOrShifted() throws Exception {
        String[] images = new String[12];
        for (int i = 0; i < images.length; i++) {
            // Image ids run 1 to 12 with tag ids 21 to 32, so image id equals list position plus
            // one; twelve rows are more than the screen holds.
            images[i] = api.datum(i + 1, (i + 21) + ":car:0,0,300,300");
        }
        AnnotationGalleryActivity activity = open(list(images));
        RecyclerView grid = grid(activity);
        TestSupport.waitFor(() -> cell(activity, 0, R.id.itemAGThumb_iv_delete).getVisibility() == View.VISIBLE);
        // rows scrolled in, some on recycled views, offer delete only once their own image is in
        for (int i = 0; i < 8; i++) {
            // Eight quarter-height steps scroll two grid heights in all, so rows are rebound, some
            // on recycled views.
            grid.scrollBy(0, grid.getHeight() / 4);
        }
        // Straight after scrolling no attached row shows delete, since none of the freshly bound
        // pictures has arrived yet.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.GONE, cell(activity, i, R.id.itemAGThumb_iv_delete).getVisibility());
        }
        TestSupport.waitFor(() -> cell(activity, 1, R.id.itemAGThumb_iv_delete).getVisibility() == View.VISIBLE);

        // a row below a removed one, not bound again, deletes its own image
        View delete = cell(activity, 1, R.id.itemAGThumb_iv_delete);
        // For example, if child 1 sits at adapter position 5 it shows image 6; removing position 4
        // shifts that row to 4 without rebinding it, and its delete must still name image 6.
        int position = grid.getChildAdapterPosition(grid.getChildAt(1));
        ((AllAnnotationAdapter) grid.getAdapter()).removeItem(position - 1);
        api.answer(ok("Image deleted."));
        tap(delete);
        tap(activity, R.id.dDIT_tv_yes);
        assertEquals("DELETE /app/delete-anno-image/" + (position + 1), call(api.take()));
    }

    @Test
    public void openingAnImageStartsTheEditorAndItsResultIsHandled() throws Exception {
        AnnotationGalleryActivity activity = open(list(api.datum(1, "11:car:10,10,300,300"), api.datum(2, "13:dog:0,0,300,300")));
        tap(cell(activity, 1, R.id.itemAGThumb_iv_thumb));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11963, started.requestCode);
        assertEquals(SavedAnnotationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Common.FROM_ANNOTATION_GALLERY, started.intent.getStringExtra("fromWhere"));
        // The editor receives the chosen image as Gson JSON in the data extra; decoding it back
        // shows the second image was passed with its tag.
        AllAnnotationModel.Datum datum = new Gson().fromJson(started.intent.getStringExtra("data"), AllAnnotationModel.Datum.class);
        assertEquals(2, datum.getId());
        assertEquals("dog", datum.getTags().get(0).getTag_name());

        // the editor removed the last tag: the image goes too, then the list reloads
        api.answer(ok("Image deleted."));
        // Queued before the result arrives: the first answers the image delete the gallery sends,
        // the second the reload.
        api.answer(list(api.datum(1, "11:car:10,10,300,300")));
        // RESULT_DELETED with image_id 2 makes the gallery delete that image itself and then
        // reload the list.
        shadowOf(activity).receiveResult(started.intent, SavedAnnotationActivity.RESULT_DELETED, new Intent().putExtra("image_id", 2));
        assertEquals("/app/delete-anno-image/2", api.take().getPath());
        assertEquals("/app/anno-image", api.take().getPath());

        api.answer(list(api.datum(1, "11:car:10,10,300,300")));
        // A cancelled result, without data, still reloads the list.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("/app/anno-image", api.take().getPath());
    }
}
