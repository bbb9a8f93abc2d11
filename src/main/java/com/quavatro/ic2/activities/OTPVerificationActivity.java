/*
 * Reads the email from the starting intent. Submit posts it with the typed code to verifyOTP, and
 * resend posts it again to forgotPass. Both calls show the same loader and share onCallFailure,
 * which separates an offline device (banner) from other failures (alert). Every response that
 * arrives hides the no-connection banner, so a retry after coming back online clears it.
 */
package com.quavatro.ic2.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quavatro.ic2.R;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.databinding.ActivityOtpverificationBinding;
import com.quavatro.ic2.models.ForgotPassModel;
import com.quavatro.ic2.models.OTPVModel;
import com.quavatro.ic2.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the code mailed by the forgot-password request. A verified code opens
 * ResetPasswordActivity with the email and the code; resend asks for a new code.
 */
public class OTPVerificationActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "OTPVerificationActivity";

    private Activity moActivity;
    private ActivityOtpverificationBinding binding;
    /**
     * Used by both requests and passed on to the reset screen.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpverificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        moActivity = this;
        email = getIntent().getStringExtra("email");

        binding.otpVerifyTvSubmit.setOnClickListener(this);
        binding.otpVerifyTvResend.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applied whenever the window regains focus, so the navigation bar stays hidden
            // after dialogs such as the alerts here close.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.otpVerify_tv_submit:
                Log.e(TAG, "onClick: SUBMIT");
                callVerifyOtp();
                break;
            case R.id.otpVerify_tv_resend:
                Log.e(TAG, "onClick: RESEND");
                callResend();
                break;
        }
    }

    //api to verify the code
    private void callVerifyOtp() {
        final String otp = binding.otpVerifyOvView.getText().toString().trim();
        // A blank or whitespace-only code is caught here without sending a request.
        if (TextUtils.isEmpty(otp)) {
            Utils.getALertDialogWithoutClose(moActivity, "Please enter the code.").show();
            return;
        }
        // The loader stays up until one of the callbacks hides it.
        binding.otpVerifyClLoader.setVisibility(View.VISIBLE);
        ApiClient.getClientApp().create(ApiInterface.class).verifyOTP(email, otp).enqueue(new Callback<OTPVModel>() {
            @Override
            public void onResponse(Call<OTPVModel> call, Response<OTPVModel> response) {
                binding.otpVerifyClLoader.setVisibility(View.GONE);
                binding.lidTvToastNoConnection.setVisibility(View.GONE);
                // Success opens the reset screen. A body with success false clears the field and
                // shows the server's message. A non-2xx status shows a generic error. A 2xx
                // response with no body only hides the loader.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // Finished, so Back from the reset screen (which reopens this one)
                            // leaves a single copy.
                            Intent intent = new Intent(moActivity, ResetPasswordActivity.class);
                            intent.putExtra("email", email);
                            // Both the email and the verified code go on to the reset screen.
                            intent.putExtra("otp", otp);
                            startActivity(intent);
                            finish();
                        } else {
                            // Cleared so the user types a fresh code.
                            binding.otpVerifyOvView.getText().clear();
                            Utils.getALertDialogWithoutClose(moActivity, response.body().getMessage()).show();
                        }
                    }
                } else {
                    Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                }
            }

            @Override
            public void onFailure(Call<OTPVModel> call, Throwable t) {
                onCallFailure(t);
            }
        });
    }

    //api to mail a new code
    private void callResend() {
        binding.otpVerifyClLoader.setVisibility(View.VISIBLE);
        // The same forgotPass call that sends the first code; the server's message is shown
        // whatever it reports.
        ApiClient.getClientApp().create(ApiInterface.class).forgotPass(email).enqueue(new Callback<ForgotPassModel>() {
            @Override
            public void onResponse(Call<ForgotPassModel> call, Response<ForgotPassModel> response) {
                binding.otpVerifyClLoader.setVisibility(View.GONE);
                binding.lidTvToastNoConnection.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Utils.getALertDialogWithoutClose(moActivity, response.body().getMessage()).show();
                    }
                } else {
                    Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                }
            }

            @Override
            public void onFailure(Call<ForgotPassModel> call, Throwable t) {
                onCallFailure(t);
            }
        });
    }

    private void onCallFailure(Throwable t) {
        Log.e(TAG, "onFailure: " + t.getMessage());
        binding.otpVerifyClLoader.setVisibility(View.GONE);
        // Current connectivity decides the message: when connected, the failure gets an alert;
        // when offline, the banner shows.
        if (Utils.isNetworkConnected(moActivity)) {
            // Skips the alert once the activity is finishing, when a dialog could no longer be
            // attached to its window.
            if (!isFinishing())
                Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
        } else {
            binding.lidTvToastNoConnection.setVisibility(View.VISIBLE);
        }
    }
}
