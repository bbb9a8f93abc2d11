/*
 * Presents the sign-in screen and turns a Google or Facebook sign-in into a session with the app's
 * own backend. Each provider's result ends in callLoginApi, which sends the email, provider name,
 * provider id, token and names through Retrofit. On success it writes the session fields to
 * Preferences, then opens either the permission carousel or MainActivity. Google results come back
 * through onActivityResult, matched on RC_SIGN_IN. Facebook results come back through the
 * FbConnectHelper listener callbacks, so the helper must also be handed every activity result.
 * Email sign-up, email login and the terms link simply start other activities.
 */
package com.quavatro.ic2.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.R;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.models.SocialLoginModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.FbConnectHelper;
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
 * Serves as the single click listener for the four sign-in views and as the listener that
 * FbConnectHelper reports to, so both receive this rather than separate objects.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, FbConnectHelper.OnFbSignInListener {


    private static final String TAG = "LoginActivity";


    /**
     * Holds the same object as this, so the anonymous Retrofit callback and ClickableSpan can
     * reach the activity as a Context without qualifying this.
     */
    private Activity moActivity;
    private ConstraintLayout  moClGoogle, moClFacebook, moClEmail;
    /**
     * Full-screen loader overlay, made visible when Facebook data arrives and hidden again in both
     * Retrofit callbacks once the backend answers.
     */
    private ConstraintLayout moClLoader;
    private ImageView ivLoader;
    private TextView moTvLogIn, moTvTerms;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code passed to startActivityForResult for the Google sign-in intent, and matched
     * again in onActivityResult to pick out its result.
     */
    private static final int RC_SIGN_IN = 9510;
    /**
     * Created in initViews with this as its listener; it drives the Facebook flow and needs
     * onActivityResult forwarded to it.
     */
    private FbConnectHelper fbConnectHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        moActivity = this;
        // Views must be looked up before listeners are attached, because initViewListeners calls
        // methods on the fields that initViews fills.
        initViews();
        initViewListeners();

    }

    private void initViews() {
        fbConnectHelper = new FbConnectHelper(moActivity, this);
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(moActivity, gso);

        moClLoader = findViewById(R.id.login_cl_loader);
        ivLoader = findViewById(R.id.dialog_prgrss);
        Glide.with(moActivity)
                .load(R.drawable.infinity_loader).into(ivLoader);

        moClGoogle = findViewById(R.id.login_cl_google);
        moClFacebook = findViewById(R.id.login_cl_facebook);
        moClEmail = findViewById(R.id.login_cl_email);
        moTvLogIn = findViewById(R.id.login_tv_logIn);
        moTvTerms = findViewById(R.id.login_tv_terms);

        // The span offsets below depend on this exact text, which is 48 characters long with Terms
        // at indices 43 up to 48, so editing the sentence means recomputing both setSpan ranges.
        SpannableString spannableString = new SpannableString("By creating an account I agree to Acmeco's Terms");
        ForegroundColorSpan fcsPurple = new ForegroundColorSpan(Color.rgb(128, 32, 207));

// Make the trailing "Terms" clickable and colored
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Log.e(TAG, "onClick: TERMS" );
                terms();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 43, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span covers the same five characters as the clickable span, so only the word
        // Terms turns purple.
        spannableString.setSpan(fcsPurple, 43, 48, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        moTvTerms.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan and
        // tapping Terms would do nothing; the transparent highlight hides the tint shown while
        // tapping.
        moTvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        moTvTerms.setHighlightColor(Color.TRANSPARENT);
    }

    private void initViewListeners() {
        // All four views share one listener, the activity, which tells them apart by id in
        // onClick.
        moClGoogle.setOnClickListener(this);
        moClFacebook.setOnClickListener(this);
        moClEmail.setOnClickListener(this);
        moTvLogIn.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time the window gains focus, so the immersive flags are reapplied after
        // returning from another activity or dialog; with sticky immersion a swipe shows the
        // navigation bar briefly before it hides again.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_cl_google:
                Log.e(TAG, "onClick: GOOGLE" );
                signInWithGoogle();
                break;
            case R.id.login_cl_facebook:
                Log.e(TAG, "onClick: FACEBOOK" );
                signInWithFacebook();
                break;
            case R.id.login_cl_email:
                Log.e(TAG, "onClick: EMAIL" );
                signUpWithEmail();
                break;
            case R.id.login_tv_logIn:
                Log.e(TAG, "onClick: LOG IN" );
                login();
                break;
        }

    }

    /**
     * Records a signed-out guest state, with logged-in-with set to none, then routes the same way
     * a successful login does: to the permission carousel on API 23 (M) and above until
     * PREF_KEY_PERMISSION_SHOWN is true, otherwise to MainActivity.
     */
    private void skip() {
        Preferences.setBooleanPref(moActivity,Common.PREF_KEY_IS_LOGGED_IN,false);
        Preferences.setStringPref(moActivity,Common.PREF_KEY_LOGGED_IN_WITH,"none");

        if (!Preferences.getBooleanPref(moActivity, Common.PREF_KEY_PERMISSION_SHOWN) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(moActivity, PermissionCarouselActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(moActivity, MainActivity.class);
            startActivity(intent);
        }
    }

    private void terms() {
        Intent intent = new Intent(moActivity, PrivacyPolicyActivity.class);
        intent.putExtra("fromWhere","terms");
        startActivity(intent);
    }

    private void login() {
        Intent intent = new Intent(moActivity, LoginWithEmailActivity.class);
        intent.putExtra("fromWhere","main");
        startActivity(intent);

    }

    private void signUpWithEmail() {
        Intent intent = new Intent(moActivity, RegisterWithEmailActivity.class);
        startActivity(intent);
    }

    private void signInWithFacebook() {
        // Only starts the Facebook flow; the outcome is reported later through OnFbSuccess or
        // OnFbError.
        fbConnectHelper.connect();
    }

    private void signInWithGoogle() {
        // Launches the Google account picker; its result returns to onActivityResult under
        // RC_SIGN_IN and is parsed in handleSignInResult.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * Sends the provider credentials to the backend asynchronously and returns at once, leaving
     * all UI work to the callbacks. loggedInWith is not sent; it is stored as the sign-in method,
     * such as Google or Facebook, when the call succeeds.
     */
    private void callLoginApi(String userEmail, String providerName, String  providerId, String accessToken, String first_name, String last_name,String loggedInWith) {
        Call<SocialLoginModel> call = ApiClient.getClientApp().create(ApiInterface.class).socialLogin(userEmail, providerName, providerId, accessToken,first_name,last_name);
        // The try covers only building and enqueueing the call; network errors arrive in onFailure
        // instead.
        try {
            call.enqueue(new Callback<SocialLoginModel>() {
                @Override
                public void onResponse(@NonNull Call<SocialLoginModel> call, @NonNull Response<SocialLoginModel> response) {
                    // Hiding the loader first clears it on every HTTP response, whether it
                    // succeeded or not.
                    moClLoader.setVisibility(View.GONE);
                    // A 2xx response whose body reports success false shows the server's message,
                    // while a non-2xx response shows a generic dialog.
                    if (response.isSuccessful()) {
                        Log.e(TAG, "onResponse: " + response.message());
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                Log.e(TAG, "onResponse: " + response.body().getMessage());
                                Log.e(TAG, "onResponse: " + response.body().getData());
                                Log.e(TAG, "onResponse: email ==>>  " + response.body().getData().getEmail());

                                Preferences.setBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN, true);
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_LOGGED_IN_WITH, loggedInWith);
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_ID,String.valueOf(response.body().getData().getId()));
                                // The token is stored with a Token prefix, so a server token abc
                                // is saved as Token abc.
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_TOKEN,"Token "+response.body().getData().getToken());
                                // The full name is first and last name joined by one space, so Jo
                                // and Lee are saved as Jo Lee.
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_FLNAME,response.body().getData().getFirst_name() + " "+response.body().getData().getLast_name()+"");
                                Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_Email,response.body().getData().getEmail());
                                Preferences.setStringPref(moActivity, Common.USER_MEMBERSHIP_PLAN,response.body().getData().getUser_membership_plan());

                                // Uses the same routing as skip: the carousel appears only on API
                                // 23 and above while the permission flag is still false.
                                if (!Preferences.getBooleanPref(moActivity, Common.PREF_KEY_PERMISSION_SHOWN) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Intent intent = new Intent(moActivity, PermissionCarouselActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(moActivity, MainActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                Log.e(TAG, "onResponse: " + response.body().getMessage());
                                Utils.getALertDialogWithoutClose(moActivity, response.body().getMessage()).show();
                            }

                        }
                    } else {
                        Log.e(TAG, "onResponse: " + response.message());
                        Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SocialLoginModel> call, @NonNull Throwable t) {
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
    public void onBackPressed() {
        // Both branches go back, but without a from extra the activity also calls finishAffinity,
        // which closes this activity and those below it in the same task, so back leaves the app.
        if (getIntent().hasExtra("from")) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
            moActivity.finishAffinity();
        }
    }

    @Override
    public void OnFbSuccess(GraphResponse graphResponse) {
        try {
            // The loader is shown before parsing so that it covers the backend call that follows.
            moClLoader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = graphResponse.getJSONObject();
            Log.e(TAG, "OnFbSuccess: " + jsonObject.toString());
            // name, first_name, last_name and id are required; if any is missing, getString throws
            // JSONException and no backend call is made.
            String loginName = jsonObject.getString("name");
            String loginEmail="";
            // Email is optional, and when Facebook omits it the empty string is sent as the email.
            try {
              loginEmail = jsonObject.getString("email");
            } catch (Exception e){
                Log.e(TAG, "OnFbSuccess: "+e.getMessage() );
            }

            String firstName = jsonObject.getString("first_name");
            String lastName = jsonObject.getString("last_name");

            String loginId = jsonObject.getString("id");
            // Builds the profile picture URL from the Facebook id and only logs it here.
            String profilePic = "http://graph.facebook.com/" + loginId + "/picture?type=large";
            Log.e(TAG, "OnFbSuccess: " + loginEmail);
            Log.e(TAG, profilePic);
            Log.e(TAG, "loginWithFacebook");

            loginWithFacebook(loginEmail, fbConnectHelper.getToken());
            // Sends the helper's access token with provider facebook and stores Facebook as the
            // sign-in method.
            callLoginApi(loginEmail,"facebook",loginId,fbConnectHelper.getToken(),firstName,lastName,"Facebook");
        } catch (JSONException ex) {
            Log.e(TAG, "OnFbSuccess: JSONException: " + ex.getMessage());
        }

    }

    /**
     * Logs the email only; the backend call is made separately by callLoginApi.
     */
    private void loginWithFacebook(String userEmail, String token) {
        Log.e(TAG, "loginWithFacebook: " + userEmail);
    }

    @Override
    public void OnFbError(String message) {
        // Failures are only logged; the loader is set visible only in OnFbSuccess, so there is
        // nothing to hide here.
        Log.e(TAG, "OnFbError: " + message);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
        // Forwarded for every request code, Google's included, so the helper receives results
        // unfiltered.
        fbConnectHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; the status code
            // is logged and no backend call is made.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.e(TAG, "handleSignInResult: " + account.getEmail());
            // The id token is present because requestIdToken was set in the options. The given
            // name goes in the first-name slot and the family name in the last-name slot.
            callLoginApi(account.getEmail(),"google",account.getId(),account.getIdToken(),account.getGivenName(),account.getFamilyName(),"Google");

        } catch (ApiException e) {
            Log.e(TAG, "signInResult: failed code = " + e.getStatusCode());
        }
    }
}
