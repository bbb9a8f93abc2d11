/*
 * Checks the trained-items screen. Its list shows chats saved in the local repository, and a row
 * can be opened or deleted. Tags fetched from the server are shown as chips with counts, or an
 * empty note is shown when there are none. The list and the chips both fill asynchronously, so the
 * test runs the main looper through waitFor before reading views. Every request sends the token
 * stored in setUp.
 */
package com.quavatro.ic2.profile;

import static com.quavatro.ic2.TestSupport.json;
import static com.quavatro.ic2.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.ChatHistoryActivity;
import com.quavatro.ic2.activities.UserTrainedActivity;
import com.quavatro.ic2.db.ChatRepository;
import com.quavatro.ic2.models.chat.ChatHistoryModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UserTrainedActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The token is checked later as the Authorization header of the tags request.
        Preferences.setStringPref(RuntimeEnvironment.getApplication(), Common.PREF_KEY_USER_TOKEN, "Token t1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String text(View row, int id) {
        // Reads one TextView inside a list row as a string.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSavedChatsDeletesOneAndShowsTrainedTags() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatRepository repository = new ChatRepository(app);
        // Both rows have an empty image path and "[]". The row shows the date and time joined by "
        // - ".
        repository.insert(new ChatHistoryModel(0, "red cup", "", "[]", "01/02/2024", "10:00"));
        repository.insert(new ChatHistoryModel(0, "blue sky", "", "[]", "02/02/2024", "11:30"));
        // The reply is queued before the screen is built, because setup fetches the tags. Each
        // entry becomes a chip reading "tag_name (count)".
        server.enqueue(json("{\"success\":true,\"data\":[{\"tag_name\":\"cup\",\"count\":3},{\"tag_name\":\"dog\",\"count\":1}]}"));

        UserTrainedActivity activity = Robolectric.buildActivity(UserTrainedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvChatHistory);
        // The count alone is not enough, because view holders exist only after a layout pass.
        // Until then findViewHolderForAdapterPosition returns null.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        // The row inserted first shows at position 0.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("red cup", text(first, R.id.tvTrainedText));
        assertEquals("01/02/2024 - 10:00", text(first, R.id.tvDateTime));

        // A row opens the chat at its position in the stored order.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chatItemLayout).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatHistoryActivity.class.getName(), open.getComponent().getClassName());
        // The second row sends selected_chat 1, its position in the list.
        assertEquals(1, open.getIntExtra("selected_chat", -1));

        // Deleting the first row leaves "blue sky" alone at position 0 once the list updates.
        first.findViewById(R.id.btnChatDelete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("blue sky", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvTrainedText));

        // The server recorded the tags request when it arrived, so it can be taken after the list
        // checks.
        RecordedRequest request = TestSupport.takeRequest(server);
        assertEquals("/app/things-you-trained", request.getPath());
        assertEquals("Token t1", request.getHeader("Authorization"));
        ChipGroup tags = activity.findViewById(R.id.userTrained_cg_tags);
        // The chips come from the reply's two entries, in the order the reply lists them.
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals("cup (3)", ((TextView) tags.getChildAt(0)).getText().toString());
        // The empty note stays hidden when at least one tag arrives.
        assertEquals(View.GONE, activity.findViewById(R.id.userTrained_tv_empty).getVisibility());

        activity.findViewById(R.id.feedback_on_back).performClick();
        // The back control finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noTrainedTagsShowsTheEmptyNote() {
        // An empty data array gives no chips.
        server.enqueue(json("{\"success\":true,\"data\":[]}"));
        UserTrainedActivity activity = Robolectric.buildActivity(UserTrainedActivity.class).setup().get();
        View empty = activity.findViewById(R.id.userTrained_tv_empty);
        // The note becomes visible only after the reply is handled, which is why the test waits.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ChipGroup) activity.findViewById(R.id.userTrained_cg_tags)).getChildCount());
    }
}
