/*
 * Takes an email and an otp from the starting intent, checks the two password fields on the
 * device, and sends a valid pair with them through the Retrofit resetPass call. The response
 * handler hides the loader and shows a dialog. On success, the email login screen opens once that
 * dialog is dismissed. A connectivity receiver is registered in onResume and unregistered in
 * onPause, and it toggles a no-connection notice; a failed call also shows that notice when the
 * device is offline. Back starts OTP verification again, carrying only the email.
 */
package com.quavatro.ic2.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavatro.ic2.R;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.models.ResetPassModel;
import com.quavatro.ic2.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private final static String TAG = "ResetPasswordActivity";
    private Activity moActivity;
    private EditText moEdtPass;
    private EditText moEdtCPass;
    private TextView moTvChange;

    private ConstraintLayout moClLoader;
    /**
     * Both values are only forwarded: to the reset request, and the email also back to
     * OTPVerificationActivity.
     */
    private String email, otp;
    private TextView moTvNoConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        moActivity = this;

        // getStringExtra returns null when an extra is missing, and the value is passed on
        // unchanged either way.
        email = getIntent().getStringExtra("email");
        otp = getIntent().getStringExtra("otp");

        initViews();
        initViewListeners();
    }

    private void initViews() {
        moTvNoConnection = findViewById(R.id.lid_tv_toastNoConnection);
        moClLoader = findViewById(R.id.resetPass_cl_loader);
        moEdtPass = findViewById(R.id.resetPass_edt_newPass);
        moEdtCPass = findViewById(R.id.resetPass_edt_cnPass);
        moTvChange = findViewById(R.id.resetPass_tv_change);
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced: this screen finishes and a new
        // OTPVerificationActivity is started with the email but not the otp.
        finish();
        Intent intent = new Intent(moActivity, OTPVerificationActivity.class);
        intent.putExtra("email", email);
        startActivity(intent);
    }

    private void initViewListeners() {
        moTvChange.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sticky immersive mode: hide the navigation bar while keeping a stable layout
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            );


        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resetPass_tv_change) {
            Log.e(TAG, "onClick: CHANGE");
            callChangePassApi();
        }

    }

    private void callChangePassApi() {
        String pass = moEdtPass.getText().toString().trim();
        String cPass = moEdtCPass.getText().toString().trim();

        // Length is checked before the match, and both use trimmed text. For example, " abc12 "
        // trims to 5 characters and is rejected. Entering "abcdef" and " abcdef " passes both
        // checks and sends "abcdef" twice.
        if (pass.length() < 6) {
            Utils.getALertDialogWithoutClose(moActivity
                    , "Your password must be at least 6 characters.").show();
            // Only the field that failed is cleared, so after a length error the confirm field
            // keeps its text.
            moEdtPass.getText().clear();
        } else if (!pass.equals(cPass)) {
            Utils.getALertDialogWithoutClose(moActivity, "Passwords don’t match.").show();
            moEdtCPass.getText().clear();
        } else {
            // Both fields are emptied before the request starts, so after any failure the user
            // must type both passwords again.
            moEdtPass.getText().clear();
            moEdtCPass.getText().clear();
            moClLoader.setVisibility(View.VISIBLE);

            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callbacks on the main thread, so the views below are touched directly.
            ApiClient.getClientApp().create(ApiInterface.class).resetPass(pass, cPass, email, otp).enqueue(new Callback<ResetPassModel>() {
                @Override
                public void onResponse(Call<ResetPassModel> call, Response<ResetPassModel> response) {
                    // got response
                    moClLoader.setVisibility(View.GONE);
                    // There are four outcomes. An HTTP error shows a generic message. A body with
                    // the success flag shows the server message and leads to login. A body without
                    // it shows the server message and stays here. A null body only hides the
                    // loader.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                // Navigation sits in the dismiss listener, so login starts with
                                // fromWhere "reset" only after the user closes the dialog; this
                                // activity is not finished here.
                                Utils.getALertDialogWithoutClose(moActivity, response.body().getMessage()).setOnDismissListener(dialog -> {
                                    Intent intent = new Intent(moActivity, LoginWithEmailActivity.class);
                                    intent.putExtra("fromWhere", "reset");
                                    startActivity(intent);
                                }).show();
                            } else {
                                Utils.getALertDialogWithoutClose(moActivity, response.body().getMessage()).show();
                            }
                        }
                    } else {
                        // unsuccessful HTTP response
                        Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                    }
                }

                @Override
                public void onFailure(Call<ResetPassModel> call, Throwable t) {
                    // Call failure
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    moClLoader.setVisibility(View.GONE);
                    // While still connected, a generic dialog is shown, and only if the activity
                    // is not finishing. When offline, the no-connection notice is shown instead of
                    // a dialog.
                    if (Utils.isNetworkConnected(moActivity)) {
                        if (!isFinishing()) {
                            Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                        }
                    } else {
                        moTvNoConnection.setVisibility(View.VISIBLE);
                    }
                }
            });


        }
    }

    @Override
    protected void onPause() {
        // Registration follows the foreground: each onResume registers and each onPause
        // unregisters, so connectivity updates arrive only while the screen is resumed.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Listens for the platform's connectivity-change broadcast.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        super.onResume();
    }

    /**
     * This is a field initializer, so the receiver exists from construction, before onCreate or
     * onResume run.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Show or hide the no-connection notice as connectivity changes
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo networkInfo = intent
                        .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

                // Only CONNECTED and DISCONNECTED change the notice. A missing extra or an
                // in-between state such as CONNECTING leaves it as it is, so a visible notice
                // stays visible while connecting.
                if (networkInfo != null && (networkInfo
                        .getDetailedState() == NetworkInfo.DetailedState.CONNECTED)) {

                    moTvNoConnection.setVisibility(View.GONE);

                } else if (networkInfo != null && (networkInfo
                        .getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED)) {
                    moTvNoConnection.setVisibility(View.VISIBLE);

                }
            }
        }
    };

}
