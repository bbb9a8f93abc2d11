/*
 * Drives the system message screen with Robolectric against a local HTTP server. Each screen is
 * built from an intent and sends one PATCH that marks its message read. The test checks that
 * request, the texts shown, the result the back button leaves and where the camera button leads.
 * The token stored in setUp comes back as the request's Authorization header.
 */
package com.quavatro.ic2.profile;

import static com.quavatro.ic2.TestSupport.json;
import static com.quavatro.ic2.TestSupport.takeRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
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

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The server has to be running and set as the API address before any screen is built,
        // because building the screen sends the read request.
        server = TestSupport.startServer();
        Preferences.setStringPref(RuntimeEnvironment.getApplication(), Common.PREF_KEY_USER_TOKEN, "Token t1");
    }

    @After
    public void tearDown() throws Exception {
        // Each test starts its own server in setUp, so this one is shut down here.
        server.shutdown();
    }

    private SystemMessageActivity open(int id, String subject, boolean isSystem) {
        // One reply is queued for each screen, because building the screen sends one PATCH. The
        // test opens two screens, so two replies are queued in all.
        server.enqueue(json("{\"success\":true,\"message\":\"Message updated.\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class)
                .putExtra("id", id).putExtra("subject", subject).putExtra("message", "Crash").putExtra("isSystem", isSystem);
        return Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
    }

    @Test
    public void marksTheMessageReadShowsItAndReturnsOk() throws Exception {
        SystemMessageActivity mine = open(5, "The app closes", false);
        // takeRequest waits up to ten seconds, so a request sent off the main thread still arrives
        // before the assertions run.
        RecordedRequest read = takeRequest(server);
        // Joining the method, path, header and body into one string checks all four in a single
        // assertion. The body carries is_read=true.
        assertEquals("PATCH /app/update-contact/5 Token t1 is_read=true", read.getMethod() + " " + read.getPath()
                + " " + read.getHeader("Authorization") + " " + read.getBody().readUtf8());
        // The subject appears in quotes inside the message text. A message with no reply shows
        // "Pending".
        assertTrue(((TextView) mine.findViewById(R.id.sysMessage_tv_message)).getText().toString().contains("\"The app closes\""));
        assertEquals("Reply: \"Pending\"", ((TextView) mine.findViewById(R.id.sysMessage_tv_reply)).getText().toString());
        mine.findViewById(R.id.sysMessage_iv_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        assertTrue(mine.isFinishing());

        // This second screen takes the second queued reply.
        SystemMessageActivity system = open(7, "Welcome to IC2", true);
        assertEquals("/app/update-messages/7", takeRequest(server).getPath());
        // A system message hides the whole reply block.
        assertEquals(View.GONE, system.findViewById(R.id.sysMessage_cl_reply).getVisibility());
        system.findViewById(R.id.lbn_iv_camera).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(system).getNextStartedActivity().getComponent().getClassName());
    }
}
