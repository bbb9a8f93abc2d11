/*
 * Drives ChatActivity under Robolectric against a mock server, checking the staged predict calls
 * it makes for one image, the chat bubbles it shows, where it puts its dots, how a logged-in chat
 * is saved and trimmed, how typed questions build the prompt, and how it reacts to a slow or lost
 * line. Each test opens the screen through open(), which passes two generated JPEGs as extras.
 * Server answers are queued before the request they serve. parameters(n) takes recorded requests
 * strictly in order, so a test must read requests 1, 2, 3 and so on without skipping. setUp clears
 * the activity's static stage flags, and tearDown destroys the controller and stops the server.
 */
package com.quavatro.ic2.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.ChatActivity;
import com.quavatro.ic2.adapters.ChatAdapter;
import com.quavatro.ic2.db.ChatRepository;
import com.quavatro.ic2.models.chat.ChatHistoryModel;
import com.quavatro.ic2.models.chat.ChatModel;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * A fresh mock server per test; parameters() and the waits read the activity's requests from
     * it.
     */
    private MockWebServer server;
    private Application app;
    /**
     * Set only by open(); tearDown destroys it, so every test here must call open() first.
     */
    private ActivityController<ChatActivity> controller;
    /**
     * Path of the 200x100 JPEG passed as "thumb_path"; a saved chat is expected to keep this path
     * as its image.
     */
    private String thumb;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The stage flags are static; a chat left open by another test would skip the timers.
        ChatActivity.secondCallDone = false;
        ChatActivity.thirdCallDone = false;
        // Made once per test in the app's files, so each test gets its own file.
        thumb = ChatTestImages.jpeg(app, 200, 100);
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        server.shutdown();
    }

    /** The screen-fitted image is 320x160 on Robolectric's 320x470 px screen; the image sent is 400x200. */
    private ChatActivity open() throws Exception {
        controller = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("thumb_path", thumb).putExtra("thumb_path_2", ChatTestImages.jpeg(app, 400, 200))).setup();
        return controller.get();
    }

    /** Box 100..300 x 40..120 of the image sent: centre (200, 80), a dot at (160, 64) on screen. */
    static String answer(String... titles) {
        // Every title gets the same box; only the first prediction has no leading comma. For
        // example, answer("A", "B") yields two predictions, A and B, both named by image id
        // "img1".
        StringBuilder predictions = new StringBuilder();
        for (String title : titles) {
            predictions.append(predictions.length() == 0 ? "" : ",").append("{\"model_title\":\"ImageChat\",\"class_title\":\"")
                    .append(title).append("\",\"coordinates\":{\"xmin\":100.0,\"xmax\":300.0,\"ymin\":40.0,\"ymax\":120.0}}");
        }
        return "{\"image_id\":\"img1\",\"predictions\":[" + predictions + "]}";
    }

    static List<String> messages(RecyclerView list) {
        List<String> messages = new ArrayList<>();
        // Reads the ChatAdapter's public list directly. It is package-visible and static so that
        // ChatHistoryActivityTest can read its own list the same way.
        for (ChatModel model : ((ChatAdapter) list.getAdapter()).list) {
            messages.add(model.getMessage());
        }
        return messages;
    }

    private static List<String> messages(ChatActivity activity) {
        return messages((RecyclerView) activity.findViewById(R.id.feedback_rv_chats));
    }

    /** The n-th request (from 1): checks the call and returns its "parameters". */
    private JsonObject parameters(int n) throws Exception {
        // Only waits for the n-th request to arrive; takeRequest then returns the oldest unread
        // one, which is why calls must go in order.
        TestSupport.waitFor(() -> server.getRequestCount() >= n);
        RecordedRequest request = TestSupport.takeRequest(server);
        // Every chat call is a PUT to /predict with the API key in the query.
        assertEquals("PUT /predict?api_key=" + Common.API_KEY, request.getMethod() + " " + request.getPath());
        JsonObject body = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals(Common.CHAT_MODEL_ID, body.get("model_id").getAsString());
        JsonObject parameters = body.getAsJsonObject("parameters");
        // The image goes up only until the server has named it.
        assertEquals(!parameters.has("image_id"), body.has("base64str") && !body.get("base64str").getAsString().isEmpty());
        return parameters;
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static void waitForStageThree(ChatActivity activity) {
        // Stage three is recognised by the annotate button turning visible.
        TestSupport.waitFor(() -> activity.findViewById(R.id.chat_iv_startAnnotating).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loggedOutStagesShowPredictionsAndTheirDots() throws Exception {
        // The first queued answer serves the image-only call and the second serves the objects
        // call.
        server.enqueue(TestSupport.json(answer("A grey picture")));
        // The blank second title should produce neither a bubble nor a dot, so two dots remain:
        // one from each stage.
        server.enqueue(TestSupport.json(answer("A grey shape", " ")));
        ChatActivity activity = open();

        // When logged out, no user_id is sent.
        assertEquals(json("{\"predict_image_only\":true,\"platform\":\"android\"}"), parameters(1));
        // Stage two names the image by the "img1" id from the first answer and sends an empty
        // prompt.
        assertEquals(json("{\"image_id\":\"img1\",\"predict_objects_only\":true,\"prompt\":\"\",\"platform\":\"android\"}"), parameters(2));
        waitForStageThree(activity);
        // The leading empty message is the image entry.
        assertEquals(List.of("", "A grey picture", "A grey shape"), messages(activity));

        // One dot per shown prediction, the box centre scaled to the screen-fitted image.
        assertEquals(2, ChatActivity.dots.size());
        assertEquals(160, ChatActivity.dots.get(0).getX());
        assertEquals(64, ChatActivity.dots.get(0).getY());

        // Tapping the dot labels it with its prediction.
        View image = activity.findViewById(R.id.newVersionImage);
        // The down event is given in the view's own coordinates. The up event is given in screen
        // coordinates by adding the view's on-screen origin. Both point at the first dot, (160,
        // 64).
        int[] at = new int[2];
        image.getLocationOnScreen(at);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 64, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 160 + at[0], 64 + at[1], 0));
        // Searched in the whole window rather than only the activity's content.
        TextView label = activity.getWindow().getDecorView().findViewById(R.id.textViewHello);
        assertEquals("A grey picture", label.getText().toString());
    }

    @Test
    public void loggedInChatIsSavedOnceUpdatedByRoomIdAndHistoryTrimmedOnLeave() throws Exception {
        // With a login and user id "7", every call carries user_id and the chat is written to the
        // repository.
        Preferences.setBooleanPref(app, Common.PREF_KEY_IS_LOGGED_IN, true);
        Preferences.setStringPref(app, Common.PREF_KEY_USER_ID, "7");
        ChatRepository repository = new ChatRepository(app);
        // Ten older rows, so the new chat makes eleven and leaving must drop exactly one.
        for (int i = 0; i < 10; i++) {
            repository.insert(new ChatHistoryModel(0, "old " + i, thumb, "[]", "01/01/2024", "10:00"));
        }
        AtomicReference<List<ChatHistoryModel>> rows = new AtomicReference<>();
        // The observer keeps the latest list in rows, and the waits below poll it.
        repository.getAllChats().observeForever(rows::set);
        TestSupport.waitFor(() -> rows.get() != null && rows.get().size() == 10);

        server.enqueue(TestSupport.json(answer("A grey picture", "A white frame")));
        ChatActivity activity = open();
        assertEquals(json("{\"predict_image_only\":true,\"platform\":\"android\",\"user_id\":\"7\"}"), parameters(1));
        // Stage one's answer creates the eleventh row.
        TestSupport.waitFor(() -> rows.get().size() == 11);
        // Stage two is answered only once the row is written, as the network lets it be on a device.
        server.enqueue(TestSupport.json(answer("A grey shape")));
        assertEquals(json("{\"image_id\":\"img1\",\"predict_objects_only\":true,\"prompt\":\"\",\"platform\":\"android\",\"user_id\":\"7\"}"), parameters(2));
        waitForStageThree(activity);
        // The stage-two text appears in the same eleventh row, so the row is updated rather than a
        // new one added.
        TestSupport.waitFor(() -> rows.get().get(10).getList().contains("A grey shape"));

        assertEquals(11, rows.get().size());
        ChatHistoryModel saved = rows.get().get(10);
        // The row is keyed by Utils.ROOM_ID, which is how the later update finds it.
        assertEquals(Utils.ROOM_ID, saved.getId());
        // The title is the last title of stage one's two predictions.
        assertEquals("A white frame", saved.getTitle());
        // The stored image is the thumb path, not the 400x200 image that was sent.
        assertEquals(thumb, saved.getByteImage());
        assertEquals(List.of("", "A grey picture", "A white frame", "A grey shape"), messages(activity));

        // Leaving keeps the ten newest chats.
        activity.onBackPressed();
        TestSupport.waitFor(() -> rows.get().size() == 10);
        // The oldest row, "old 0", goes, so "old 1" comes first.
        assertEquals("old 1", rows.get().get(0).getTitle());
    }

    /**
     * Types the text and checks that send is enabled. It idles a second, queues the reply so it
     * serves this request, then clicks send and returns the prompt of the given request number.
     */
    private String ask(ChatActivity activity, String typed, String reply, int request) throws Exception {
        EditText input = activity.findViewById(R.id.feedback_edt_input);
        input.setText(typed);
        assertEquals(View.GONE, activity.findViewById(R.id.feedback_iv_send_disable).getVisibility());
        // Past the send button's debounce and the loader's slide-out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        server.enqueue(TestSupport.json(reply));
        activity.findViewById(R.id.feedback_iv_send).performClick();
        return parameters(request).get("prompt").getAsString();
    }

    @Test
    public void questionsSendTheGrowingTranscriptAndShowEachAnswer() throws Exception {
        server.enqueue(TestSupport.json(answer("A grey picture")));
        server.enqueue(TestSupport.json(answer("A grey shape")));
        ChatActivity activity = open();
        parameters(1);
        parameters(2);
        waitForStageThree(activity);

        EditText input = activity.findViewById(R.id.feedback_edt_input);
        // Whitespace alone counts as empty, so the disabled send icon shows.
        input.setText(" ");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_iv_send_disable).getVisibility());
        // A letter typed mid-text leaves the cursor after it.
        input.setText("wat");
        input.setSelection(1);
        input.getText().insert(1, "h");
        assertEquals(2, input.getSelectionStart());

        // Neither the trailing surrogate pair nor the space before it reaches the prompt or the
        // bubble.
        assertEquals("Question: what colour? Answer:",
                ask(activity, "what colour? \uD83D\uDE00", "{\"predictions\":[{\"class_title\":\"Grey.\"}]}", 3));
        TestSupport.waitFor(() -> messages(activity).contains("Grey."));
        // The prompt grows by each earlier question and answer, then the new question with an
        // empty answer slot. The empty second title of the reply is not shown.
        assertEquals("Question: what colour? Answer: Grey. Question: where? Answer:",
                ask(activity, "where?", "{\"predictions\":[{\"class_title\":\"In the middle.\"},{\"class_title\":\"\"}]}", 4));
        TestSupport.waitFor(() -> messages(activity).contains("In the middle."));
        assertEquals(List.of("", "A grey picture", "A grey shape", "what colour?", "Grey.", "where?", "In the middle."),
                messages(activity));

        // An answer of blank titles alone ends the wait too, so the next question goes out.
        ask(activity, "why?", "{\"predictions\":[{\"class_title\":\" \"}]}", 5);
        // A re-enabled input means the wait ended even though nothing was shown.
        TestSupport.waitFor(input::isEnabled);
        ask(activity, "how big?", "{\"predictions\":[{\"class_title\":\"Small.\"}]}", 6);
        TestSupport.waitFor(() -> messages(activity).contains("Small."));

        // An error answer gives the input back, and no slow or offline notice follows it.
        server.enqueue(new MockResponse().setResponseCode(500));
        ask(activity, "and?", "{}", 7);
        TestSupport.waitFor(input::isEnabled);
        // Long enough to pass both notice delays seen in the last test, 15 s for the slow notice
        // and 45 s for both.
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintLayout).getVisibility());
        // The question stays the last bubble: no notice was added after it.
        assertEquals("and?", messages(activity).get(messages(activity).size() - 1));
    }

    @Test
    public void connectionLostAfterTheSlowNoticeShowsTheOfflineNoticeAndReconnectingRetriesTheUpload() throws Exception {
        // The first upload never gets an answer, so the slow-line timer runs.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        ChatActivity activity = open();
        parameters(1);
        // After 15 s of waiting, the slow notice replaces nothing but is added after the image
        // entry.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        String slow = activity.getString(R.string.not_connection_chat_msg_one);
        String offline = activity.getString(R.string.no_connection_chat_msg);
        assertEquals(List.of("", slow), messages(activity));

        // Losing the line swaps the slow notice for the offline one and hides the input area.
        activity.onLost();
        assertEquals(List.of("", offline), messages(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.constraintLayout).getVisibility());

        // Reconnecting retries the upload; its answer comes after both notices of a slow line.
        activity.onConnected();
        // Reconnecting removes the notice before retrying.
        assertEquals(List.of(""), messages(activity));
        // The retry is the second request and still carries the image, since no image_id is known
        // yet.
        parameters(2);
        // The retry also goes unanswered, so both notices come back in turn.
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        assertEquals(List.of("", slow, offline), messages(activity));
        // Queuing now answers the pending retry. The third request is stage two, and the notices
        // are already gone when it is sent.
        server.enqueue(TestSupport.json(answer("A grey picture")));
        TestSupport.waitFor(() -> server.getRequestCount() == 3);
        assertEquals(List.of("", "A grey picture"), messages(activity));
        // Answers the stage-two request that is already waiting.
        server.enqueue(TestSupport.json(answer("A grey shape")));
        waitForStageThree(activity);
        assertEquals(List.of("", "A grey picture", "A grey shape"), messages(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintLayout).getVisibility());
    }
}
