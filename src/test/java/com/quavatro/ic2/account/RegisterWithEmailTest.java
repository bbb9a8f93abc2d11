/*
 * Checks the email sign-up screen under Robolectric against a local server. A valid form is posted
 * to /app/sign_up and the server's answer is shown in a dialog. Each bad input is refused locally
 * with its own message, the terms checkbox keeps its state across recreation, and the terms link
 * opens the policy screen. setUp starts a new server and then builds a new activity for each test.
 */
package com.quavatro.ic2.account;

import static com.quavatro.ic2.TestSupport.dialogText;
import static com.quavatro.ic2.account.AccountTestSupport.tap;
import static com.quavatro.ic2.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.PrivacyPolicyActivity;
import com.quavatro.ic2.activities.RegisterWithEmailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RegisterWithEmailTest {

    private MockWebServer server;
    private RegisterWithEmailActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The server is started first, so the activity exists only once the API base points at it.
        activity = Robolectric.buildActivity(RegisterWithEmailActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Fills all five fields, with the first and last name fixed, and taps create. The terms box is
     * never touched here, so callers tap it first when a request should go out.
     */
    private void fill(String email, String pass, String confirm) {
        type(activity, R.id.rwEmail_edt_fName, "Jane");
        type(activity, R.id.rwEmail_edt_lName, "Doe");
        type(activity, R.id.rwEmail_edt_email, email);
        type(activity, R.id.rwEmail_edt_pass, pass);
        type(activity, R.id.rwEmail_edt_confirmPass, confirm);
        tap(activity, R.id.rwEmail_tv_create);
    }

    @Test
    public void postsTheFieldsAndShowsTheAnswer() throws Exception {
        // The box must be checked, or the form is refused with "Please accept the terms.".
        tap(activity, R.id.rwEmail_iv_check);
        server.enqueue(TestSupport.json("{\"success\":false,\"message\":\"Email already registered.\"}"));
        fill("jane@example.com", "secret1", "secret1");
        RecordedRequest request = TestSupport.takeRequest(server);
        assertEquals("/app/sign_up", request.getPath());
        // The body lists the fields in the order first_name, last_name, email, password,
        // confirm_password.
        assertEquals("first_name=Jane&last_name=Doe&email=jane%40example.com&password=secret1&confirm_password=secret1",
                request.getBody().readUtf8());
        TestSupport.waitFor(() -> "Email already registered.".equals(dialogText()));

        server.enqueue(TestSupport.json("{\"success\":true,\"message\":\"ok\"}"));
        fill("jane@example.com", "secret1", "secret1");
        TestSupport.takeRequest(server);
        // On success the dialog shows a fixed text, not the reply's message "ok".
        TestSupport.waitFor(() -> "Please check your mail. We sent you a verification link.".equals(dialogText()));
    }

    @Test
    public void aCheckedBoxStillCountsAfterTheScreenIsRecreated() throws Exception {
        ActivityController<RegisterWithEmailActivity> screen = Robolectric.buildActivity(RegisterWithEmailActivity.class).setup();
        // The box is checked on the first instance.
        tap(screen.get(), R.id.rwEmail_iv_check);
        // recreate returns a new instance, kept in activity so that fill types into it.
        activity = screen.recreate().get();
        server.enqueue(TestSupport.json("{\"success\":true,\"message\":\"ok\"}"));
        fill("jane@example.com", "secret1", "secret1");
        // A request going out shows the checked state was carried over.
        assertEquals("/app/sign_up", TestSupport.takeRequest(server).getPath());
    }

    @Test
    public void refusesEachBadInput() {
        // Each call fixes the previous fault, so the checks are seen in order: blanks, email
        // format, length ("short" has 5 characters, under 6), match, then terms.
        fill("", "secret1", "secret1");
        assertEquals("Please fill in all the blanks.", dialogText());
        fill("jane@example", "secret1", "secret1");
        assertEquals("Please enter a valid email address.", dialogText());
        fill("jane@example.com", "short", "short");
        assertEquals("Your password must be at least 6 characters.", dialogText());
        fill("jane@example.com", "secret1", "secret2");
        assertEquals("Passwords don’t match.", dialogText());
        fill("jane@example.com", "secret1", "secret1");
        assertEquals("Please accept the terms.", dialogText());
        // None of the refusals sent a request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void termsLinkCoversTermsAndOpensThem() {
        TextView terms = activity.findViewById(R.id.rwEmail_tv_terms);
        Spanned text = (Spanned) terms.getText();
        // The first ClickableSpan in the text must cover exactly the word "Terms".
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Terms", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Calling onClick directly opens PrivacyPolicyActivity with fromWhere "Terms".
        link.onClick(terms);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Terms", started.getStringExtra("fromWhere"));
    }
}
