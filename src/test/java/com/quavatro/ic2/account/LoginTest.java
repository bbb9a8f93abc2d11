/*
 * Drives the login screens under Robolectric against a local HTTP server. Email login, Google
 * sign-in and Facebook login each post a form, and on success the session in the reply is stored
 * in preferences and the next screen is started. Each test starts a new server in setUp and shuts
 * it down afterwards. Each reply is enqueued before the tap that sends its request, and the waits
 * run the main looper because answers are handled there. Refusals, link taps and back navigation
 * are checked through the top dialog and the started intents.
 */
package com.quavatro.ic2.account;

import static com.quavatro.ic2.TestSupport.dialogText;
import static com.quavatro.ic2.account.AccountTestSupport.tap;
import static com.quavatro.ic2.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.LoginActivity;
import com.quavatro.ic2.activities.LoginWithEmailActivity;
import com.quavatro.ic2.activities.MainActivity;
import com.quavatro.ic2.activities.PermissionCarouselActivity;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * One successful login reply. The tests check that its id, token, names, email and plan land
     * in preferences, with the token stored as "Token t1" and the first and last name joined by a
     * space.
     */
    private static final String SESSION = "{\"success\":true,\"message\":\"ok\",\"data\":{\"id\":42,\"token\":\"t1\","
            + "\"first_name\":\"Jane\",\"last_name\":\"Doe\",\"email\":\"jane@example.com\",\"user_membership_plan\":\"pro\"}}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // startServer points the app's API base at this server through a system property, so it
        // runs before any activity sends a request.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * setup takes the activity through create, start and resume. The fromWhere extra decides where
     * back leads, as emailLoginLinksAndBack shows for "reset".
     */
    private static LoginWithEmailActivity emailLogin(String fromWhere) {
        return Robolectric.buildActivity(LoginWithEmailActivity.class,
                new Intent().putExtra("fromWhere", fromWhere)).setup().get();
    }

    private static String pref(Activity activity, String key) {
        // Preferences are read through the activity, so they hold what the screen itself stored.
        return Preferences.getStringPref(activity, key);
    }

    private static String startedClass(Activity activity) {
        // Consumes the next started intent, so a second call returns the one after it. It throws a
        // NullPointerException when nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void emailLoginStoresTheSessionAndRoutes() throws Exception {
        LoginWithEmailActivity activity = emailLogin("main");
        type(activity, R.id.lwEmail_edt_email, "jane@example.com");
        tap(activity, R.id.lwEmail_tv_login);
        // With the password still empty, the tap sends nothing.
        assertEquals(0, server.getRequestCount());

        // The reply is queued before the tap, so the server answers the login post as soon as it
        // arrives.
        server.enqueue(TestSupport.json(SESSION));
        type(activity, R.id.lwEmail_edt_pass, "secret1");
        tap(activity, R.id.lwEmail_tv_login);
        RecordedRequest request = TestSupport.takeRequest(server);
        assertEquals("/app/login", request.getPath());
        // The form is URL-encoded, so @ reaches the server as %40.
        assertEquals("email=jane%40example.com&password=secret1", request.getBody().readUtf8());
        // The reply is handled asynchronously on the main looper, so the test waits for the
        // logged-in flag before reading the other preferences.
        TestSupport.waitFor(() -> Preferences.getBooleanPref(activity, Common.PREF_KEY_IS_LOGGED_IN));
        assertEquals("email", pref(activity, Common.PREF_KEY_LOGGED_IN_WITH));
        assertEquals("42", pref(activity, Common.PREF_KEY_USER_ID));
        // The stored token is the token from the reply with "Token " in front of it.
        assertEquals("Token t1", pref(activity, Common.PREF_KEY_USER_TOKEN));
        assertEquals("Jane Doe", pref(activity, Common.PREF_KEY_USER_FLNAME));
        assertEquals("jane@example.com", pref(activity, Common.PREF_KEY_USER_Email));
        assertEquals("pro", pref(activity, Common.USER_MEMBERSHIP_PLAN));
        // The permission carousel is not yet marked as shown, so the first login opens it.
        assertEquals(PermissionCarouselActivity.class.getName(), startedClass(activity));

        // once the carousel has been shown, a later login goes straight to main
        Preferences.setBooleanPref(activity, Common.PREF_KEY_PERMISSION_SHOWN, true);
        // A second reply is needed because each queued response answers only one request.
        server.enqueue(TestSupport.json(SESSION));
        type(activity, R.id.lwEmail_edt_email, "jane@example.com");
        type(activity, R.id.lwEmail_edt_pass, "secret1");
        tap(activity, R.id.lwEmail_tv_login);
        TestSupport.takeRequest(server);
        // The logged-in flag is already true from the first login, so the wait watches for the
        // started activity instead.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void emailLoginShowsRefusalsAndTheOfflineBanner() throws Exception {
        LoginWithEmailActivity activity = emailLogin("main");
        type(activity, R.id.lwEmail_edt_email, "jane@example");
        type(activity, R.id.lwEmail_edt_pass, "secret1");
        tap(activity, R.id.lwEmail_tv_login);
        // The malformed address is refused on the spot with a dialog, which is read right after
        // the tap without waiting.
        assertEquals("Please enter a valid email address.", dialogText());

        server.enqueue(TestSupport.json("{\"success\":false,\"message\":\"Wrong password.\"}"));
        type(activity, R.id.lwEmail_edt_email, "jane@example.com");
        type(activity, R.id.lwEmail_edt_pass, "secret2");
        tap(activity, R.id.lwEmail_tv_login);
        // A reply with success false shows its message in a dialog and leaves the logged-in flag
        // unset.
        TestSupport.waitFor(() -> "Wrong password.".equals(dialogText()));
        assertFalse(Preferences.getBooleanPref(activity, Common.PREF_KEY_IS_LOGGED_IN));

        // a reply without a body gives the screen back
        server.enqueue(TestSupport.json("null"));
        type(activity, R.id.lwEmail_edt_email, "jane@example.com");
        type(activity, R.id.lwEmail_edt_pass, "secret1");
        tap(activity, R.id.lwEmail_tv_login);
        // Both conditions must hold: the loader is hidden and the window has no
        // FLAG_NOT_TOUCHABLE, so touch input reaches the screen again.
        TestSupport.waitFor(() -> activity.findViewById(R.id.lwEmail_cl_loader).getVisibility() == View.GONE
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);

        // With no active network and the server stopped, the login tap ends with the no-connection
        // banner made visible.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.shutdown();
        type(activity, R.id.lwEmail_edt_email, "jane@example.com");
        type(activity, R.id.lwEmail_edt_pass, "secret1");
        tap(activity, R.id.lwEmail_tv_login);
        View banner = activity.findViewById(R.id.lid_tv_toastNoConnection);
        TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void emailLoginLinksAndBack() {
        // Opened with fromWhere "reset", back leads to LoginActivity.
        LoginWithEmailActivity activity = emailLogin("reset");
        tap(activity, R.id.lwEmail_tv_forgotPass);
        assertEquals("com.quavatro.ic2.activities.ForgotPasswordActivity", startedClass(activity));
        activity.onBackPressed();
        assertEquals(LoginActivity.class.getName(), startedClass(activity));

        // A separate LoginActivity checks the two entry links on the first screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The log-in link opens the email login with fromWhere "main".
        tap(login, R.id.login_tv_logIn);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginWithEmailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("main", started.getStringExtra("fromWhere"));
        // The email card opens sign-up, not login.
        tap(login, R.id.login_cl_email);
        assertEquals("com.quavatro.ic2.activities.RegisterWithEmailActivity", startedClass(login));
    }

    @Test
    public void googleSignInResultReachesSocialLogin() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity, R.id.login_cl_google);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in is started for a result with request code 9510. receiveResult later answers
        // that same intent.
        assertEquals(9510, signIn.requestCode);

        // The library hands its result back as an Intent holding the signed-in account and status;
        // the account is made from the library's own JSON form, with the names a profile has.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g7\",\"email\":\"jane@example.com\","
                + "\"displayName\":\"Jane Doe\",\"givenName\":\"Jane\",\"familyName\":\"Doe\","
                + "\"expirationTime\":\"0\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"g7\"}");
        // The result Intent carries the account and a success status under the keys the library
        // reads.
        Intent result = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        server.enqueue(TestSupport.json(SESSION));
        // Delivering the result with RESULT_OK leads to the social login post checked below.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        RecordedRequest request = TestSupport.takeRequest(server);
        assertEquals("/app/login/social", request.getPath());
        // A Google login sends the email, the provider name, the account id as provider_id, and
        // the given and family names, with no access token.
        assertEquals("email=jane%40example.com&provider_name=google&provider_id=g7&first_name=Jane&last_name=Doe",
                request.getBody().readUtf8());
        TestSupport.waitFor(() -> Preferences.getBooleanPref(activity, Common.PREF_KEY_IS_LOGGED_IN));
        // The login method is stored as "Google", where the email login stores "email".
        assertEquals("Google", pref(activity, Common.PREF_KEY_LOGGED_IN_WITH));
        assertEquals("Token t1", pref(activity, Common.PREF_KEY_USER_TOKEN));
        assertEquals("pro", pref(activity, Common.USER_MEMBERSHIP_PLAN));
        assertEquals(PermissionCarouselActivity.class.getName(), startedClass(activity));

        // a cancelled sign-in comes back without an account and calls nothing
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED));
        // The count is still one, so the cancelled result posted nothing.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void facebookLoginAsksGraphForTheProfileThenReachesSocialLogin() throws Exception {
        // The Facebook button is found on the email login screen as well.
        LoginWithEmailActivity activity = emailLogin("main");
        tap(activity, R.id.login_cl_facebook);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The login goes through FacebookActivity, started for a result.
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // FacebookActivity answers the request it was given with a token holding the asked permissions.
        LoginClient.Request request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "77",
                request.getPermissions(), null, null, null, null, null, null);
        // The token result is wrapped under RESULT_KEY, as the login fragment reads it.
        Intent result = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));

        // GraphStandIn is running before the result is delivered, because the token's arrival
        // leads to an HTTPS request to Graph for the profile.
        MockWebServer graph = GraphStandIn.start("{\"id\":\"77\",\"name\":\"Jane Doe\",\"first_name\":\"Jane\","
                + "\"last_name\":\"Doe\",\"email\":\"jane@example.com\"}");
        // The finally block restores the default proxy selector and SSL socket factory even when
        // an assertion fails, so later tests don't route through this server.
        try {
            server.enqueue(TestSupport.json(SESSION));
            shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, result);
            // The social login post follows the Graph profile reply, so the test waits for it to
            // reach the server.
            TestSupport.waitFor(() -> server.getRequestCount() == 1);
            RecordedRequest social = TestSupport.takeRequest(server);
            assertEquals("/app/login/social", social.getPath());
            // A Facebook login also sends the access token, and provider_id is the Graph id 77.
            assertEquals("email=jane%40example.com&provider_name=facebook&provider_id=77&access_token=fb-token"
                    + "&first_name=Jane&last_name=Doe", social.getBody().readUtf8());
            // The Graph profile request must name the five fields, with commas encoded as %2C, and
            // carry the same token.
            assertTrue(GraphStandIn.paths(graph).stream().anyMatch(path -> path.matches(
                    "/v[0-9.]+/me\\?.*fields=id%2Cname%2Cfirst_name%2Clast_name%2Cemail.*") && path.contains("access_token=fb-token")));
        } finally {
            GraphStandIn.stop(graph);
        }
        // The stored session and the next screen depend only on the social login reply, so they
        // are checked after the Graph host is stopped.
        TestSupport.waitFor(() -> Preferences.getBooleanPref(activity, Common.PREF_KEY_IS_LOGGED_IN));
        assertEquals("Facebook", pref(activity, Common.PREF_KEY_LOGGED_IN_WITH));
        assertEquals("42", pref(activity, Common.PREF_KEY_USER_ID));
        assertEquals(PermissionCarouselActivity.class.getName(), startedClass(activity));
    }
}
