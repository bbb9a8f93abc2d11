/*
 * Signs a user in with an email and password, or through Facebook or Google, then sends them on to
 * a permission carousel or to the main screen. Two text watchers keep two flags. These decide
 * whether the login button looks enabled and whether tapping it starts the email request, which
 * blocks touches on the window until its Retrofit callback answers. Google and Facebook results
 * arrive through onActivityResult and the Facebook listener, and both feed the shared social
 * callLoginApi overload. On success, either path writes the session into Preferences, while a
 * broadcast receiver and the application-wide network callback toggle the no-connection banner.
 */
package com.quavatro.ic2.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.IC2Application;
import com.quavatro.ic2.R;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.models.LoginWithEmailModel;
import com.quavatro.ic2.models.SocialLoginModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.FbConnectHelper;
import com.quavatro.ic2.utils.NetworkCallback;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every tappable view, as the Facebook helper's result listener and
 * as the application's network callback, so all these events land on methods of this class.
 */
public class LoginWithEmailActivity extends AppCompatActivity implements View.OnClickListener, FbConnectHelper.OnFbSignInListener, NetworkCallback {

    private static final String TAG = "LWEmailActivity";
    /**
     * Request code for the Google sign-in intent. onActivityResult routes results carrying it to
     * handleSignInResult.
     */
    private static final int RC_SIGN_IN = 9510;
    /**
     * Built in initViews with this activity as its listener. It must also receive onActivityResult
     * so the Facebook flow can end in OnFbSuccess or OnFbError.
     */
    private FbConnectHelper fbConnectHelper;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Holds this activity so the anonymous callbacks and lambdas can pass it as a Context without
     * qualifying this.
     */
    private Activity moActivity;

    /**
     * moClLoader is the loading overlay. Each login request shows it, and that request's callbacks
     * hide it again.
     */
    private ConstraintLayout moClGoogle, moClFacebook,moClLoader;
    private EditText moEdtPass, moEdtEmail;
    private TextView moTvLogin, moTvSignUp, moTvForgotPass;
    private TextView moTvNoConnection;
    /**
     * Extra passed by the launching screen. onBackPressed calls equalsIgnoreCase on it, so it must
     * be non-null when back is pressed.
     */
    private String fromWhere;
    private ProgressBar uLoader_pb_loading;
    /**
     * Track whether each field holds text. The login button turns amber only when both are true,
     * and onClick ignores login taps otherwise.
     */
    private boolean isEmailNotEmpty, isPasswordNotEmpty;

    private ImageView ivLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_email);
        moActivity = this;
        fromWhere = getIntent().getStringExtra("fromWhere");

        initViews();
        initViewListeners();
    }

    private void initViews() {
        fbConnectHelper = new FbConnectHelper(moActivity, this);

        // Asks Google for an ID token and the account email, which handleSignInResult forwards to
        // the backend as the access token and email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(moActivity, gso);

        moClLoader = findViewById(R.id.lwEmail_cl_loader);
        ivLoader = findViewById(R.id.dialog_prgrss);

        Glide.with(moActivity).load(R.drawable.infinity_loader).into(ivLoader);

        // The window starts out touchable. FLAG_NOT_TOUCHABLE is the flag the email login sets
        // while its request is in flight.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // The logo works as a back button, handled in onClick.
        moIvLogo = findViewById(R.id.lwEmail_iv_logo);

        moClGoogle = findViewById(R.id.login_cl_google);
        moClFacebook = findViewById(R.id.login_cl_facebook);

        moEdtEmail = findViewById(R.id.lwEmail_edt_email);
        moEdtPass = findViewById(R.id.lwEmail_edt_pass);

        moTvForgotPass = findViewById(R.id.lwEmail_tv_forgotPass);
        moTvLogin = findViewById(R.id.lwEmail_tv_login);
        moTvNoConnection = findViewById(R.id.lid_tv_toastNoConnection);
        moTvSignUp = findViewById(R.id.login_tv_signUp);


        SpannableString ss = new SpannableString("Don't have an account? Sign Up Here");

        ForegroundColorSpan fcsPurple = new ForegroundColorSpan(Color.rgb(128, 32, 207));

        // Tapping the Sign Up Here part opens registration. updateDrawState drops the default link
        // underline, so only the purple colour marks the link.
        ClickableSpan clickableSignUp = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.e(TAG, "onClick: TERMS");
                goToSignUp();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // "Sign Up Here" spans characters 23..35
        ss.setSpan(clickableSignUp, 23, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(fcsPurple, 23, 35, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        moTvSignUp.setText(ss, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight stops the tapped span from being tinted.
        moTvSignUp.setMovementMethod(LinkMovementMethod.getInstance());
        moTvSignUp.setHighlightColor(Color.TRANSPARENT);

        moEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit first marks the email as filled and picks the button background from
                // the password flag. Example: typing a into an empty email while the password is
                // empty sets the flag true but keeps the button grey; typing into the password
                // then turns it amber.
                if (s != null && s != "") {
                    isEmailNotEmpty = true;
                    if (isPasswordNotEmpty) {
                        moTvLogin.setBackgroundResource(R.drawable.bg_back_amber_filled_round);
                    } else {
                        moTvLogin.setBackgroundResource(R.drawable.bg_back_disable_filled_round);
                    }
                }
                // isBlank treats whitespace-only text as empty, so an email of three spaces leaves
                // the button disabled. The password watcher uses isEmpty instead, so spaces there
                // count as content.
                if (moEdtEmail.getText().toString().isBlank()) {
                    isEmailNotEmpty = false;
                    moTvLogin.setBackgroundResource(R.drawable.bg_back_disable_filled_round);
                }
                Log.e("LOGIN", "onTextChanged: " + s + " " + count);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        moEdtPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the email watcher with the two flags swapped: it sets the password flag
                // and checks the email flag for the background.
                if (s != null && s != "") {
                    isPasswordNotEmpty = true;
                    if (isEmailNotEmpty) {
                        moTvLogin.setBackgroundResource(R.drawable.bg_back_amber_filled_round);
                    } else {
                        moTvLogin.setBackgroundResource(R.drawable.bg_back_disable_filled_round);
                    }
                }

                if (moEdtPass.getText().toString().isEmpty()) {
                    isPasswordNotEmpty = false;
                    moTvLogin.setBackgroundResource(R.drawable.bg_back_disable_filled_round);
                }
                Log.e("LOGIN", "onTextChanged: " + count);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Finishes this screen, so going back from registration does not return here.
     */
    private void goToSignUp() {
        startActivity(new Intent(moActivity, RegisterWithEmailActivity.class));
        finish();
    }

    private ImageView moIvLogo;

    private void initViewListeners() {
        // Registers this activity with the application for onConnected and onLost. The broadcast
        // receiver below reports connectivity separately.
        IC2Application.setOnNetworkCallback(this);
        moClGoogle.setOnClickListener(this);
        moClFacebook.setOnClickListener(this);
        moTvForgotPass.setOnClickListener(this);
        moTvLogin.setOnClickListener(this);
        moIvLogo.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applies sticky immersive mode whenever the window regains focus, since these
            // flags can be cleared while another window, such as a dialog, holds focus.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lwEmail_iv_logo:
                onBackPressed();
                break;
            case R.id.login_cl_facebook:
                Log.e(TAG, "onClick: FACEBOOK");
                signInWithFacebook();
                break;
            case R.id.login_cl_google:
                Log.e(TAG, "onClick: GOOGLE");
                signInWithGoogle();
                break;
            case R.id.lwEmail_tv_forgotPass:
                Log.e(TAG, "onClick: FORGOT_PASS");
                startActivity(new Intent(moActivity, ForgotPasswordActivity.class));
                break;
            case R.id.lwEmail_tv_login:
                Log.e(TAG, "onClick: LOGIN");
                // Taps are ignored unless both fields have text. The window is made untouchable
                // before the request so no second tap can start another, and every outcome in
                // callLoginApi clears the flag again.
                if (isEmailNotEmpty && isPasswordNotEmpty) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    callLoginApi();
                }
                break;
        }
    }

    private void signInWithFacebook() {
        fbConnectHelper.connect();
    }

    private void signInWithGoogle() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result arrives in onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onPause() {
        // Unregisters the receiver that onResume registered, so broadcasts do not reach a paused
        // activity. The two calls must stay paired, because unregistering a receiver that is not
        // registered throws.
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        super.onResume();
    }

    /**
     * A CONNECTED state hides the banner, a DISCONNECTED state shows it, and other states change
     * nothing. Both handled states also clear FLAG_NOT_TOUCHABLE, so a connectivity change gives
     * the screen back even while an email request is pending.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null && info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    moTvNoConnection.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } else if (info != null && info.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                    moTvNoConnection.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                }
            }
        }
    };


    private void callLoginApi() {
        // Both values are captured and trimmed before the fields are cleared below. Trimming also
        // strips leading and trailing spaces from the password.
        String strEmail = moEdtEmail.getText().toString().trim();
        String strPass = moEdtPass.getText().toString().trim();

        // Uses the platform email pattern. A mismatch shows a dialog, empties both fields (the
        // watchers then grey the button) and lifts the touch block set in onClick.
        if (!Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
            Utils.getALertDialogWithoutClose(moActivity, "Please enter a valid email address.").show();
            moEdtEmail.getText().clear();
            moEdtPass.getText().clear();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            // The fields are cleared on the request path too, so a failed login means retyping
            // both.
            moEdtEmail.getText().clear();
            moEdtPass.getText().clear();
            moClLoader.setVisibility(View.VISIBLE);
            ApiInterface apiInterface = ApiClient.getClientApp().create(ApiInterface.class);
            Call<LoginWithEmailModel> call = apiInterface.loginWithEmail(strEmail, strPass);
            // Retrofit's enqueue runs the request off the main thread and delivers these callbacks
            // on it on Android, which is why they touch views directly.
            call.enqueue(new Callback<LoginWithEmailModel>() {
                @Override
                public void onResponse(Call<LoginWithEmailModel> call, Response<LoginWithEmailModel> response) {
                    if (response.isSuccessful()) {
                        Log.e(TAG, "onResponse: " + response.message());
                        if (response.body() != null) {

                            if (response.body().isSuccess()) {

                                // Writes the whole session: the logged-in flag, the method email,
                                // the user id, and the token with a Token prefix (abc is stored as
                                // Token abc). It also stores the name joined by one space (Ann and
                                // Lee give Ann Lee), the email and the membership plan.
                                Preferences.setBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN, true);
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_LOGGED_IN_WITH, "email");
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_ID, String.valueOf(response.body().getData().getId()));
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_TOKEN, "Token " + response.body().getData().getToken());
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_FLNAME, response.body().getData().getFirst_name() + " "
                                        + response.body().getData().getLast_name());
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_Email, response.body().getData().getEmail());
                                Preferences.setStringPref(moActivity, Common.USER_MEMBERSHIP_PLAN, response.body().getData().getUser_membership_plan());

                                moClLoader.setVisibility(View.GONE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                moTvNoConnection.setVisibility(View.GONE);

                                // The permission carousel opens only on API 23 (M) and above and
                                // only until PREF_KEY_PERMISSION_SHOWN is set; otherwise
                                // MainActivity opens. This activity is not finished and stays on
                                // the back stack.
                                if (!Preferences.getBooleanPref(moActivity, Common.PREF_KEY_PERMISSION_SHOWN)
                                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Intent intent = new Intent(moActivity, PermissionCarouselActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(moActivity, MainActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                // A reply that the server marks unsuccessful shows the server's
                                // own message in a dialog.
                                moClLoader.setVisibility(View.GONE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                moTvNoConnection.setVisibility(View.GONE);
                                Utils.getALertDialogWithoutClose(moActivity, response.body().getMessage()).show();
                            }

                        } else {
                            // A successful reply with no body only gives the screen back.
                            moClLoader.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }

                    } else {
                        // An HTTP error status shows a generic dialog. The banner stays hidden
                        // because the server did answer.
                        moClLoader.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        moTvNoConnection.setVisibility(View.GONE);
                        Log.e(TAG, "onResponse: " + response.message());
                        Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();

                    }
                }

                @Override
                public void onFailure(Call<LoginWithEmailModel> call, Throwable t) {
                    // Connectivity decides the message: with a network it is a generic error
                    // dialog; without one, the keyboard is hidden and the no-connection banner is
                    // shown. The touch block is lifted in both cases.
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    moClLoader.setVisibility(View.GONE);
                    if (Utils.isNetworkConnected(moActivity)) {
                        Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                    } else {
                        View vu = getCurrentFocus();
                        if (vu != null)
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(vu.getWindowToken(), 0);
                        moTvNoConnection.setVisibility(View.VISIBLE);
                    }
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            });
        }
    }

    @Override
    public void OnFbSuccess(GraphResponse response) {
        // A missing name, first_name, last_name or id key throws JSONException. The catch below
        // ends the flow with only a log entry and no backend call.
        JSONObject object = response.getJSONObject();

        try {
            Log.e(TAG, "OnFbSuccess: " + object.toString());
            object.getString("name");

            // Email is optional. When the key is absent it stays empty, and the backend receives
            // an empty string.
            String email = "";
            try {
                email = object.getString("email");
            } catch (Exception e) {
                Log.e(TAG, "OnFbSuccess: " + e.getMessage());
            }

            String first_name = object.getString("first_name");
            String last_name = object.getString("last_name");


            String fb_user_id = object.getString("id");

            String profileImage = "http://graph.facebook.com/" + fb_user_id + "/picture?type=large";

            Log.e(TAG, "OnFbSuccess: " + email);
            Log.e(TAG, profileImage);

            Log.e(TAG, "loginWithFacebook: token received");
            loginWithFacebook(email, fbConnectHelper.getToken());

            // Sends the Facebook access token from the helper, with provider facebook and the
            // Graph user id, and stores Facebook as the login method.
            callLoginApi(email, "facebook", fb_user_id, fbConnectHelper.getToken(), first_name, last_name, "Facebook");
        } catch (JSONException e) {
            Log.e(TAG, "OnFbSuccess: " + "JSONException: " + e.getMessage());
        }
    }

    private void loginWithFacebook(String userEmail, String token) {
        Log.e(TAG, "loginWithFacebook: " + userEmail);
    }

    @Override
    public void OnFbError(String error) {
        // Facebook errors are only logged; nothing is shown to the user.
        Log.e(TAG, "OnFbError: " + error);
    }

    /**
     * Social login shared by Google and Facebook. loggedInWith is stored as
     * PREF_KEY_LOGGED_IN_WITH. Unlike the email path, this does not set FLAG_NOT_TOUCHABLE and
     * does not store the membership plan. firstName and lastName are Facebook's first_name and
     * last_name, or Google's given and family names.
     */
    private void callLoginApi(String strEmail, String strProviderName,
                              String strProviderId, String strAccessToken,
                              String firstName, String lastName, final String loggedInWith) {

        // Shown here and hidden first thing in either callback.
        moClLoader.setVisibility(View.VISIBLE);

        Call<SocialLoginModel> call = ApiClient.getClientApp()
                .create(ApiInterface.class)
                .socialLogin(strEmail, strProviderName, strProviderId,
                        strAccessToken, firstName, lastName);

        try {
            call.enqueue(new Callback<SocialLoginModel>() {
                @Override
                public void onResponse(Call<SocialLoginModel> call, Response<SocialLoginModel> response) {
                    // A successful response with no body ends with the loader hidden and nothing
                    // else shown.
                    moClLoader.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {

                                // Writes the same session keys as the email path, except the
                                // membership plan, storing loggedInWith as the login method.
                                Preferences.setBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN, true);
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_LOGGED_IN_WITH, loggedInWith);
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_ID, String.valueOf(response.body().getData().getId()));
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_TOKEN, "Token " + response.body().getData().getToken());
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_FLNAME, response.body().getData().getFirst_name() + " "
                                        + response.body().getData().getLast_name());
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_Email, response.body().getData().getEmail());

                                if (!Preferences.getBooleanPref(moActivity, Common.PREF_KEY_PERMISSION_SHOWN)
                                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Intent intent = new Intent(moActivity, PermissionCarouselActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(moActivity, MainActivity.class);
                                    startActivity(intent);
                                }

                            } else {
                                Utils.getALertDialogWithoutClose(moActivity, response.body().getMessage()).show();
                            }

                        }

                    } else {
                        Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                    }
                }

                @Override
                public void onFailure(Call<SocialLoginModel> call, Throwable t) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    moClLoader.setVisibility(View.GONE);
                    Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "callLoginApi() returned: " + e.getMessage());
            Utils.getALertDialogWithoutClose(moActivity, "Something went wrong.").show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

        // Every result, Google's included, is also passed to the Facebook helper.
        fbConnectHelper.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }


    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. Its status code
            // is logged, and no backend call is made.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.e(TAG, "handleSignInResult: " + account.getEmail());

            // The Google account id is sent as the provider id, and the ID token requested in
            // initViews is sent as the access token.
            callLoginApi(account.getEmail(), "google", account.getId(), account.getIdToken(),
                    account.getGivenName(), account.getFamilyName(), "Google");
        } catch (ApiException e) {
            Log.e(TAG, "signInResult: failed code = " + e.getStatusCode());
        }
    }

    @Override
    public void onBackPressed() {
        // When fromWhere is reset in any letter case (RESET also matches), back starts
        // LoginActivity instead of closing, and this activity stays underneath.
        if (fromWhere.equalsIgnoreCase("reset"))
            startActivity(new Intent(moActivity, LoginActivity.class));
        else
            super.onBackPressed();
    }

    @Override
    public void onConnected() {
        // onConnected and onLost post to the UI thread, so the banner change runs there whichever
        // thread the application calls them on.
        moActivity.runOnUiThread(() -> {
            moTvNoConnection.setVisibility(View.GONE);
        });
    }

    @Override
    public void onLost() {
        moActivity.runOnUiThread(() -> {
            moTvNoConnection.setVisibility(View.VISIBLE);
        });
    }
}
