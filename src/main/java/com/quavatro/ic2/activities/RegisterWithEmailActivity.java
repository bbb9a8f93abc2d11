/*
 * Collects name, email and password fields, checks them locally, and posts them to the
 * registration endpoint through Retrofit. The check box state is mirrored in isChecked by onClick
 * and onRestoreInstanceState, and callRegisterApi reads that flag as its last validation gate. The
 * terms sentence carries a clickable span that opens PrivacyPolicyActivity with fromWhere "Terms",
 * and the login link opens LoginWithEmailActivity. While a request is in flight a loader overlay
 * is shown; the callback hides it and reports the outcome in a dialog or, when offline, in a
 * no-connection banner.
 */
package com.quavatro.ic2.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavatro.ic2.R;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.models.RegisterWithEmailModel;
import com.quavatro.ic2.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterWithEmailActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "RWEmailActivity";

    private Activity moActivity;
    private TextView moTvTerms, moTvNoConnection, moTvCreate, moTvLogin;
    private ConstraintLayout moClLoader;
    private CheckBox moIvCheck;
    /**
     * Tracks the checkbox by toggling on each click. It starts false to match an unchecked box and
     * takes the box's restored state when the screen is recreated.
     */
    private boolean isChecked = false;
    private EditText moEdtFName, moEdtLName, moEdtEmail, moEdtPass, moEdtCPass;

    //ON CREATE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_with_email);

        moActivity = this;

        initViews();
        initViewListeners();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The box gets its checked state back here, so the flag follows it.
        isChecked = moIvCheck.isChecked();
    }

    //INIT VIEWS
    private void initViews() {
        moClLoader = findViewById(R.id.rwEmail_cl_loader);

        moEdtFName = findViewById(R.id.rwEmail_edt_fName);
        moEdtLName = findViewById(R.id.rwEmail_edt_lName);
        moEdtEmail = findViewById(R.id.rwEmail_edt_email);
        moEdtPass = findViewById(R.id.rwEmail_edt_pass);
        moEdtCPass = findViewById(R.id.rwEmail_edt_confirmPass);

        moIvCheck = findViewById(R.id.rwEmail_iv_check);
        moTvTerms = findViewById(R.id.rwEmail_tv_terms);
        moTvNoConnection = findViewById(R.id.lid_tv_toastNoConnection);

        // The span offsets below are character indices into this exact sentence, so editing the
        // text means recomputing them.
        SpannableString mmSpannableString =
                new SpannableString("By creating an account I agree to Quavatro's Terms");

        //SET COLOR
        ForegroundColorSpan mmForegroundColorSpan =
                new ForegroundColorSpan(Color.rgb(128, 32, 207));

        //CLICK METHOD
        ClickableSpan mmClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: TERMS");

                Intent mmTerms = new Intent(moActivity, PrivacyPolicyActivity.class);
                mmTerms.putExtra("fromWhere", "Terms");
                startActivity(mmTerms);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// Remove underlining
            }
        };

        //SET CLICK SPANNABLE
        mmSpannableString.setSpan(mmClickableSpan, 45, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mmSpannableString.setSpan(mmForegroundColorSpan, 45, 50, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //SET COLOR AND CLICKABLE
        moTvTerms.setText(mmSpannableString, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span would
        // be drawn but would not respond. The transparent highlight stops the tapped word from
        // flashing a selection color.
        moTvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        moTvTerms.setHighlightColor(Color.TRANSPARENT);

        moTvCreate = findViewById(R.id.rwEmail_tv_create);
        moTvLogin = findViewById(R.id.rwEmail_tv_logIn);
    }

    //INIT VIEW LISTENERS
    private void initViewListeners() {
        // The box toggles its own checked state; this listener only keeps isChecked in step with
        // it.
        moIvCheck.setOnClickListener(this);
        moTvCreate.setOnClickListener(this);
        moTvLogin.setOnClickListener(this);
    }

    //ON WINDOW FOCUS CHANGE
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility((
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        }
    }

    //ON CLICK
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rwEmail_iv_check:
                Log.e(TAG, "onClick: CHECK");
                if (!isChecked) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
                break;
            case R.id.rwEmail_tv_create:
                Log.e(TAG, "onClick: CREATE");
                callRegisterApi();
                break;
            case R.id.rwEmail_tv_logIn:
                Log.e(TAG, "onClick: LOGIN");
                Intent mmLogin = new Intent(moActivity, LoginWithEmailActivity.class);
                // Passes fromWhere "signup" for the login screen to read.
                mmLogin.putExtra("fromWhere", "signup");
                startActivity(mmLogin);

                break;
        }
    }

    //REGISTER API
    private void callRegisterApi() {
        // Every field is trimmed, so surrounding spaces never count toward the emptiness or length
        // checks; e.g. " abc12 " becomes "abc12", five characters, and fails the six-character
        // rule.
        String msFName = moEdtFName.getText().toString().trim();
        String msLName = moEdtLName.getText().toString().trim();
        String msEmail = moEdtEmail.getText().toString().trim();
        String msPass = moEdtPass.getText().toString().trim();
        String msCPass = moEdtCPass.getText().toString().trim();

        // The checks run in a fixed order and stop at the first failure: all fields filled, email
        // format, password length, password match, terms accepted. A later failure clears only the
        // field at fault, while an empty field clears the whole form.
        if (!TextUtils.isEmpty(msFName) && !TextUtils.isEmpty(msLName) &&
                !TextUtils.isEmpty(msEmail) && !TextUtils.isEmpty(msPass) &&
                !TextUtils.isEmpty(msCPass)) {

            if (!Patterns.EMAIL_ADDRESS.matcher(msEmail).matches()) {

                Utils.getALertDialogWithoutClose(moActivity, "Please enter a valid email address.").show();
                moEdtEmail.getText().clear();
            } else if (msPass.length() < 6) {
                Utils.getALertDialogWithoutClose(moActivity, "Your password must be at least 6 characters.").show();
                moEdtPass.getText().clear();

            } else if (!msPass.equals(msCPass)) {
                Utils.getALertDialogWithoutClose(moActivity, "Passwords don’t match.").show();
                moEdtCPass.getText().clear();

            } else if (!isChecked) {
                Utils.getALertDialogWithoutClose(moActivity, "Please accept the terms.").show();

            } else {
                // The form is emptied before the request goes out; the trimmed local copies are
                // what get sent, so the fields end up blank whether the call succeeds or fails.
                moEdtFName.getText().clear();
                moEdtLName.getText().clear();
                moEdtEmail.getText().clear();
                moEdtPass.getText().clear();
                moEdtCPass.getText().clear();

                // The loader stays visible until one of the two callbacks hides it.
                moClLoader.setVisibility(View.VISIBLE);

                ApiClient.getClientApp()
                        .create(ApiInterface.class)
                        .registerWithEmail(msFName, msLName, msEmail, msPass, msCPass)
                        .enqueue(new Callback<RegisterWithEmailModel>() {
                            @Override
                            public void onResponse(Call<RegisterWithEmailModel> call, Response<RegisterWithEmailModel> response) {
                                moClLoader.setVisibility(View.GONE);

                                // Any response, even an error status, shows the network is
                                // reachable, so a no-connection banner left by an earlier failure
                                // is hidden.
                                moTvNoConnection.setVisibility(View.GONE);

                                if (response.isSuccessful()) {
                                    // A successful status with no body shows no message; only the
                                    // loader and the banner get hidden.
                                    if (response.body() != null) {
                                        if (response.body().isSuccess()) {
                                            Utils.getALertDialog(moActivity,"Please check your mail. We sent you a verification link.").show();
                                        } else {
                                            // When the server reports failure, its own message
                                            // text is shown unchanged.
                                            Utils.getALertDialogWithoutClose(moActivity, response.body().getMessage()).show();
                                        }
                                    }

                                } else {
                                    Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                                }
                            }

                            @Override
                            public void onFailure(Call<RegisterWithEmailModel> call, Throwable t) {
                                Log.e(TAG, "onFailure: " + t.getMessage());
                                moClLoader.setVisibility(View.GONE);

                                // A failure while connected gets the generic error dialog; with no
                                // connection the inline banner is shown instead and stays until a
                                // later response hides it.
                                if (Utils.isNetworkConnected(moActivity)) {
                                    Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                                } else {
                                    moTvNoConnection.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }

        } else {
            Utils.getALertDialogWithoutClose(moActivity, "Please fill in all the blanks.").show();
            moEdtFName.getText().clear();
            moEdtLName.getText().clear();
            moEdtEmail.getText().clear();
            moEdtPass.getText().clear();
            moEdtCPass.getText().clear();
        }
    }
}
