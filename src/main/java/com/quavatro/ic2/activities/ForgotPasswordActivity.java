/*
 * Collects an email, checks it, and asks the server to start a password reset for it.
 * callForgotPass rejects empty or malformed input with a dialog. Otherwise it clears the field,
 * shows a loader, blocks touches and sends the request. When the server reports success, its
 * message is shown, and dismissing that dialog opens OTPVerificationActivity with the email under
 * the key "email". Every other outcome ends in an error dialog, the no-connection banner, or no
 * message at all.
 */
package com.quavatro.ic2.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavatro.ic2.R;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.models.ForgotPassModel;
import com.quavatro.ic2.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ForgotPasswordActivity";

    /**
     * Holds this activity, used as the Context for dialogs, the network check and the OTP intent.
     */
    private Activity moActivity;
    private ConstraintLayout moClLoader;
    private EditText moEdtEmail;
    private TextView moTvReset;
    private TextView moTvNoConnection;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        moActivity = this;

        initViews();
        initViewListeners();

    }

    private void initViews() {
        moClLoader = findViewById(R.id.forgotPass_cl_loader);
        moEdtEmail = findViewById(R.id.forgotPass_edt_email);
        moTvReset = findViewById(R.id.forgotPass_tv_reset);

        moTvNoConnection = findViewById(R.id.lid_tv_toastNoConnection);


    }

    private void initViewListeners() {
        moTvReset.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplied on every focus gain so the navigation bar stays hidden after focus returns
            // from another window.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onClick(View view) {
        // The reset button is the only view given this listener, so it is the only case handled.
        switch (view.getId()) {
            case R.id.forgotPass_tv_reset:
                Log.e(TAG, "onClick: RESET");
                callForgotPass();
                break;
        }
    }

    //api to do forgot pass
    private void callForgotPass() {
        // The email is trimmed first, so surrounding spaces neither fail the pattern check nor
        // reach the server.
        final String email = moEdtEmail.getText().toString().trim();

        //condition checking
        if (TextUtils.isEmpty(email)) {
            Utils.getALertDialogWithoutClose(moActivity, "Please fill email.").show();
            moEdtEmail.getText().clear();

        } else {
            // Patterns.EMAIL_ADDRESS is Android's built-in pattern; a mismatch clears the field
            // and stops before any request is sent.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Utils.getALertDialogWithoutClose(moActivity, "Please enter a valid email address.").show();
                moEdtEmail.getText().clear();

            } else {
                // The field is cleared before sending, but the final local email still holds the
                // value used for the request and the OTP intent.
                moEdtEmail.getText().clear();
                //api call with validation completed
                moClLoader.setVisibility(View.VISIBLE);
                // Touches are blocked until either callback clears the flag, so the reset button
                // cannot start a second request while this one is pending.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // A fresh Retrofit interface is built for each request rather than kept in a
                // field.
                ApiInterface apiInterface = ApiClient.getClientApp().create(ApiInterface.class);
                Call<ForgotPassModel> call = apiInterface.forgotPass(
                        email
                );
                call.enqueue(new Callback<ForgotPassModel>() {
                    @Override
                    public void onResponse(Call<ForgotPassModel> call, Response<ForgotPassModel> response) {
                        //handling status code
                        moClLoader.setVisibility(View.GONE);
                        // The loader and touch block are cleared before the lifecycle checks, so
                        // they are undone on every response.
                        ForgotPasswordActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        moTvNoConnection.setVisibility(View.GONE);
                        // isSuccessful covers every 2xx code; a 2xx response with no body only
                        // hides the loader and shows nothing else.
                        if (response.isSuccessful()) {
                            Log.e(TAG, "onResponse: " + response.message());
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    Log.e(TAG, "onResponse: " + response.body().getMessage());
                                    // The dialog is shown only while the activity is neither
                                    // finishing nor destroyed, since a dialog needs a live window.
                                    if (!isFinishing() && !isDestroyed()) {
                                        Utils.getALertDialogWithoutClose(moActivity, response.body().getMessage())
                                                .setOnDismissListener(dialog -> {
                                                    Intent intent = new Intent(moActivity,OTPVerificationActivity.class);
                                                    intent.putExtra("email",email);
                                                    startActivity(intent);
                                                }).show();
                                    }

                                } else {
                                    Log.e(TAG, "onResponse: " + response.body().getMessage());
                                    //into failure if any error occurred in response
                                    if (!isFinishing() && !isDestroyed())
                                        Utils.getALertDialogWithoutClose(moActivity,
                                                response.body().getMessage())
                                                .show();

                                }
                            }

                        } else {
                            //into failure if any error occurred in response
                            Log.e(TAG, "onResponse: " + response.message());
                            // Non-2xx responses get a fixed message rather than the server's text.
                            if (!isFinishing() && !isDestroyed())
                                Utils.getALertDialogWithoutClose(moActivity,
                                        "Some error occurred.")
                                        .show();
                        }


                    }

                    @Override
                    public void onFailure(Call<ForgotPassModel> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        moClLoader.setVisibility(View.GONE);
                        ForgotPasswordActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        //into failure if any error occurred in response
                        if (Utils.isNetworkConnected(moActivity)) {
                            if (!isFinishing() && !isDestroyed())
                                Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.")
                                        .show();
                        } else {
                            moTvNoConnection.setVisibility(View.VISIBLE);
                        }

                    }
                });


            }

        }
    }
}
