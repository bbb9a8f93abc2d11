/*
 * Robolectric tests of the contact screen against a MockWebServer, with a user token stored in
 * preferences before each test. Every enqueue supplies the response for the next request the
 * screen makes, so responses must be queued in the order the screen sends its calls. The first
 * test covers loading both kinds of message, opening a system message and reloading on return, a
 * refused send and an accepted send, bottom-bar navigation, and an answer that arrives after the
 * screen has finished. The second covers an expired session and empty-field checks that send
 * nothing.
 */
package com.quavatro.ic2.profile;

import static com.quavatro.ic2.TestSupport.dialogText;
import static com.quavatro.ic2.TestSupport.json;
import static com.quavatro.ic2.TestSupport.takeRequest;
import static com.quavatro.ic2.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.ContactUsActivity;
import com.quavatro.ic2.activities.MainActivity;
import com.quavatro.ic2.activities.SystemMessageActivity;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone: Robolectric's default 470dp leaves the list a few pixels
public class ContactUsActivityTest {
    /**
     * One system message sits in "data" and one of the user's own messages in "user_message", with
     * a null answer and is_read false. The amber-dot check below is made on that user row.
     */
    private static final String MESSAGES = "{\"success\":true,\"message\":\"Messages loaded.\","
            + "\"data\":[{\"id\":1,\"message\":\"Welcome to IC2\",\"create_date\":\"2024-03-05T10:20:30.000Z\",\"is_read\":false,\"is_active\":true}],"
            + "\"user_message\":[{\"id\":2,\"subject\":\"Crash\",\"message\":\"The app closes\",\"answer\":null,"
            + "\"create_date\":\"2024-03-06T08:00:00.000Z\",\"is_read\":false}]}";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The stored value already carries the "Token " prefix, and it is expected to reach the
        // Authorization header unchanged.
        Preferences.setStringPref(RuntimeEnvironment.getApplication(), Common.PREF_KEY_USER_TOKEN, "Token t1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsBothKindsOpensOneAndSendsAMessage() throws Exception {
        server.enqueue(json(MESSAGES));
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        RecordedRequest load = takeRequest(server);
        assertEquals("GET /app/messages Token t1", load.getMethod() + " " + load.getPath() + " " + load.getHeader("Authorization"));
        RecyclerView list = activity.findViewById(R.id.contactUs_rv_messages);
        // The test waits until position 1 has a view holder, which means both rows are bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View system = list.findViewHolderForAdapterPosition(0).itemView;
        View mine = list.findViewHolderForAdapterPosition(1).itemView;
        // Neither kind of row is blank.
        assertEquals("Welcome to IC2", text(system, R.id.itemContact_tv_message));
        assertEquals("The app closes", text(mine, R.id.itemContact_tv_message));
        // The date is shown as dd/MM/yyyy HH:mm in the local zone. 10:20 UTC on 5 March can fall
        // on the 6th in far-east zones, so either day is accepted.
        assertTrue(text(system, R.id.itemContact_tv_dateTime).matches("0[56]/03/2024 \\d\\d:\\d\\d"));
        assertEquals(R.drawable.bg_item_contact_dot_amber,
                shadowOf(mine.findViewById(R.id.itemContact_v_dot).getBackground()).getCreatedFromResId());

        system.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", -1));
        assertEquals("Welcome to IC2", open.getStringExtra("subject"));
        assertTrue(open.getBooleanExtra("isSystem", false));
        // The list is queued before the result is delivered, because a RESULT_OK return is
        // expected to trigger a reload that consumes it.
        server.enqueue(json(MESSAGES));
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals("/app/messages", takeRequest(server).getPath());

        EditText subject = activity.findViewById(R.id.contactUs_edt_subject);
        EditText message = activity.findViewById(R.id.contactUs_edt_message);
        // The subject is padded with spaces here; the accepted send below checks that it is
        // trimmed before posting.
        subject.setText(" Login ");
        message.setText("Cannot log in");
        server.enqueue(json("{\"success\":false,\"message\":\"Try again later.\"}"));
        activity.findViewById(R.id.contactUs_tv_send).performClick();
        // This takes the refused POST so that the next takeRequest sees the later one.
        takeRequest(server);
        waitFor(() -> "Try again later.".equals(dialogText()));
        // a refused send keeps the text for the next try
        assertEquals(" Login ", subject.getText().toString());
        assertEquals("Cannot log in", message.getText().toString());

        ((EditText) activity.findViewById(R.id.contactUs_edt_subject)).setText(" Login ");
        ((EditText) activity.findViewById(R.id.contactUs_edt_message)).setText("Cannot log in");
        // Two replies are queued, the POST answer first and then the list, matching the order in
        // which the screen sends the send and the reload.
        server.enqueue(json("{\"success\":true,\"status\":200,\"message\":\"Thanks, we got it.\"}"));
        server.enqueue(json(MESSAGES));
        activity.findViewById(R.id.contactUs_tv_send).performClick();
        RecordedRequest send = takeRequest(server);
        assertEquals("POST /app/contact Token t1", send.getMethod() + " " + send.getPath() + " " + send.getHeader("Authorization"));
        // The body is form-encoded with the trimmed subject, and the spaces in the message are
        // written as %20.
        assertEquals("subject=Login&message=Cannot%20log%20in", send.getBody().readUtf8());
        waitFor(() -> "Thanks, we got it.".equals(dialogText()));
        assertEquals("/app/messages", takeRequest(server).getPath());

        // The camera icon in the bottom bar is expected to open MainActivity.
        activity.findViewById(R.id.lbn_iv_camera).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // an answer that comes after the screen was left shows no dialog
        ShadowDialog.getLatestDialog().dismiss();
        subject.setText("Login");
        message.setText("Still no luck");
        // The request is sent and taken before any reply exists. MockWebServer's queue holds it
        // until the enqueue below, which comes after finish, so the answer arrives once the screen
        // is gone.
        activity.findViewById(R.id.contactUs_tv_send).performClick();
        takeRequest(server);
        activity.finish();
        server.enqueue(json("{\"success\":false,\"message\":\"Try again later.\"}"));
        // The main looper is idled repeatedly for about one second, so that any callback posted by
        // the late reply has run before the check.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(dialogText());
    }

    @Test
    public void expiredSessionOffersLoginAndEmptyFieldsAreRefused() throws Exception {
        // A literal null body is expected to be treated as an expired session.
        server.enqueue(json("null"));
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        waitFor(() -> "your session has expired, please login again".equals(dialogText()));

        // The subject is checked first; once it is filled, the empty message is refused next.
        activity.findViewById(R.id.contactUs_tv_send).performClick();
        assertEquals("Please fill Subject.", dialogText());
        ((EditText) activity.findViewById(R.id.contactUs_edt_subject)).setText("Login");
        activity.findViewById(R.id.contactUs_tv_send).performClick();
        assertEquals("Please enter a message.", dialogText());
        // Only the initial load reached the server; both refused sends made no request.
        assertEquals(1, server.getRequestCount());
    }
}
