/*
 * Robolectric tests of the model-picking screen, run against a local MockWebServer that answers or
 * fails the listing request the screen sends on start. The first test serves two models, then
 * searches and taps a row, and reads the choice back from static fields on Utils. tearDown puts
 * those fields back to "All" and null, so each test starts from the default selection.
 */
package com.quavatro.ic2.home;

import static com.quavatro.ic2.TestSupport.json;
import static com.quavatro.ic2.TestSupport.takeRequest;
import static com.quavatro.ic2.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.modelSelection.ModelSelectionActivity;
import com.quavatro.ic2.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ModelSelectionActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server from TestSupport, which tearDown shuts down again.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The selection lives in static fields on Utils, so without this reset a pick made in one
        // test would still be seen by the next.
        Utils.selectedModel = "All";
        Utils.datum = null;
    }

    /**
     * Builds one model entry as JSON text. The quavatro id is the unique id with "q-" in front, so
     * model(2, "Light And Shade", "light-shade") yields "q-light-shade", which the tap check later
     * expects.
     */
    private static String model(int id, String title, String uniqueId) {
        return "{\"id\":" + id + ",\"model_title\":\"" + title + "\",\"unique_id\":\"" + uniqueId + "\",\"quavatro_unique_id\":\"q-" + uniqueId + "\"}";
    }

    @Test
    public void showsTheServedModelsAfterAllAndAPickSetsTheSelection() throws Exception {
        server.enqueue(json("{\"success\":true,\"data\":[" + model(1, "Colour Regions", "colour-regions") + ","
                + model(2, "Light And Shade", "light-shade") + "]}"));
        ModelSelectionActivity activity = Robolectric.buildActivity(ModelSelectionActivity.class).setup().get();
        assertEquals("/feed/public-model-listing", takeRequest(server).getPath());
        RecyclerView rv = activity.findViewById(R.id.rv_list_of_model);
        // Three rows are expected: a fixed first entry ahead of the two served models.
        waitFor(() -> rv.getChildCount() == 3);
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            names[i] = ((TextView) rv.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_model_name)).getText().toString();
        }
        assertEquals("ImageChat-2|Colour Regions|Light And Shade", String.join("|", names));

        // a search keeps each served model's own title
        ((EditText) activity.findViewById(R.id.edt_search)).setText("shade");
        // Lower-case "shade" still matches "Light And Shade", so the filter is expected to ignore
        // case and to leave exactly one row.
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("Light And Shade", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_model_name)).getText().toString());
        // Tapping the row is expected to store both the title and the full model entry in Utils,
        // and then to close the screen.
        rv.getChildAt(0).performClick();
        assertEquals("Light And Shade", Utils.selectedModel);
        assertEquals("q-light-shade", Utils.datum.getQuavatroUniqueId());
        assertEquals("light-shade", Utils.datum.getUniqueId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadLeavesTheOtherTabClickable() throws Exception {
        // With the server shut down before the activity is built, the listing request cannot
        // succeed.
        server.shutdown();
        ModelSelectionActivity activity = Robolectric.buildActivity(ModelSelectionActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_models);
        // The failed load must not leave the second tab disabled.
        waitFor(() -> tabs.getTabAt(1).view.isClickable());
    }
}
