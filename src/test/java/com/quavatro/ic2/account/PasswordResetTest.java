/*
 * Walks the password reset chain under Robolectric against a local server. The forgot-password
 * screen sends a code, the OTP screen resends or verifies it, and the reset screen sets the new
 * password and returns to email login. Each screen is built from the intent the previous one
 * started, so the email and the code travel along in extras. A second test recreates the screen
 * while a request is pending and checks that the late answer shows no dialog.
 */
package com.quavatro.ic2.account;

import static com.quavatro.ic2.account.AccountTestSupport.dialog;
import static com.quavatro.ic2.TestSupport.dialogText;
import static com.quavatro.ic2.account.AccountTestSupport.tap;
import static com.quavatro.ic2.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.ForgotPasswordActivity;
import com.quavatro.ic2.activities.LoginWithEmailActivity;
import com.quavatro.ic2.activities.OTPVerificationActivity;
import com.quavatro.ic2.activities.ResetPasswordActivity;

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
public class PasswordResetTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so queued replies and recorded requests never carry over.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Takes the next request and checks its path, then waits until the top dialog shows the
     * expected answer and returns the form body. A wrong path fails before any wait.
     */
    private String post(String path, String answer) throws Exception {
        RecordedRequest request = TestSupport.takeRequest(server);
        assertEquals(path, request.getPath());
        TestSupport.waitFor(() -> answer.equals(dialogText()));
        return request.getBody().readUtf8();
    }

    private static Intent closeDialogAndTakeStart(Activity activity) {
        // Clicking the positive button and running the looper lets the screen start the next one.
        // That intent is then consumed from the activity's started intents.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void forgotThenOtpThenResetPassEmailAndOtpAlong() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        server.enqueue(TestSupport.json("{\"success\":true,\"message\":\"Code sent.\"}"));
        // Spaces around the address are trimmed, since the body below holds the address without
        // them.
        type(forgot, R.id.forgotPass_edt_email, " jane@example.com ");
        tap(forgot, R.id.forgotPass_tv_reset);
        assertEquals("email=jane%40example.com", post("/app/forgot-password", "Code sent."));
        Intent toOtp = closeDialogAndTakeStart(forgot);
        assertEquals(OTPVerificationActivity.class.getName(), toOtp.getComponent().getClassName());

        // The OTP screen is built from the forgot screen's intent, so its resend posts the same
        // address.
        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, toOtp).setup().get();
        server.enqueue(TestSupport.json("{\"success\":true,\"message\":\"Code sent again.\"}"));
        tap(otp, R.id.otpVerify_tv_resend);
        assertEquals("email=jane%40example.com", post("/app/forgot-password", "Code sent again."));

        server.enqueue(TestSupport.json("{\"success\":false,\"message\":\"Invalid code.\"}"));
        // Four digits are typed here. The server refuses the code, and the body shows otp=1111 as
        // typed.
        type(otp, R.id.otpVerify_ov_view, "1111");
        tap(otp, R.id.otpVerify_tv_submit);
        assertEquals("email=jane%40example.com&otp=1111", post("/app/verify-forgot-password-otp", "Invalid code."));
        // A refused code starts no screen.
        assertNull(shadowOf(otp).getNextStartedActivity());

        server.enqueue(TestSupport.json("{\"success\":true,\"message\":\"Verified.\"}"));
        type(otp, R.id.otpVerify_ov_view, "123456");
        tap(otp, R.id.otpVerify_tv_submit);
        TestSupport.takeRequest(server);
        // The test waits for the started activity rather than a dialog, since success moves
        // straight on to the reset screen.
        TestSupport.waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        Intent toReset = shadowOf(otp).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), toReset.getComponent().getClassName());
        assertEquals("jane@example.com", toReset.getStringExtra("email"));
        // The verified code and the email reach the reset screen as extras.
        assertEquals("123456", toReset.getStringExtra("otp"));

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        server.enqueue(TestSupport.json("{\"success\":true,\"message\":\"Password changed.\"}"));
        type(reset, R.id.resetPass_edt_newPass, "newpass1");
        type(reset, R.id.resetPass_edt_cnPass, "newpass1");
        tap(reset, R.id.resetPass_tv_change);
        // The reset form carries the new password twice, then the email and the code from the OTP
        // screen.
        assertEquals("new_password=newpass1&confirm_password=newpass1&email=jane%40example.com&otp=123456",
                post("/app/reset-password", "Password changed."));
        Intent toLogin = closeDialogAndTakeStart(reset);
        assertEquals(LoginWithEmailActivity.class.getName(), toLogin.getComponent().getClassName());
        // This is the same fromWhere value that makes back lead to LoginActivity in LoginTest.
        assertEquals("reset", toLogin.getStringExtra("fromWhere"));
    }

    @Test
    public void anAnswerReachingARotatedAwayScreenShowsNoDialog() throws Exception {
        ActivityController<ForgotPasswordActivity> screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        ForgotPasswordActivity old = screen.get();
        type(old, R.id.forgotPass_edt_email, "jane@example.com");
        // The request is taken before any reply is queued, so its answer is held back until after
        // recreate.
        tap(old, R.id.forgotPass_tv_reset);
        TestSupport.takeRequest(server);
        // recreate replaces the activity with a new instance, and the answer then reaches the old
        // one.
        screen.recreate();
        server.enqueue(TestSupport.json("{\"success\":true,\"message\":\"Code sent.\"}"));
        // A hidden loader on the old screen shows the answer was handled, yet no dialog may be
        // showing.
        TestSupport.waitFor(() -> old.findViewById(R.id.forgotPass_cl_loader).getVisibility() == View.GONE);
        assertNull(dialogText());
    }
}
