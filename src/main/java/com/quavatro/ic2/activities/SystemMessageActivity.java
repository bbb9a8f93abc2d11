/*
 * Shows one system or user message passed in through the launching Intent, and reports it as read
 * to the server as soon as the screen opens. onCreate copies the extras into fields, binds views
 * and listeners, starts an asynchronous read call whose result is only logged or answered with a
 * login dialog, then fills the text views. For user messages a reply section shows the stored
 * answer, or "Pending" when there is none; for system messages that section is hidden. Leaving the
 * screen returns RESULT_OK to the caller.
 */
package com.quavatro.ic2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavatro.ic2.R;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.models.IsReadModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemMessageActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SystemMessageActivity";
    private SystemMessageActivity moActivity;
    private RelativeLayout moRlTitle;
    private ImageView moIvBack;
    private ConstraintLayout moClReply;

    private TextView moTvMessage;
    private TextView moTvReply;

    private String msMessage;
    private String msAnswer;
    private String msSubject;
    private boolean isSystem;
    private int miId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        moActivity = this;

        Intent loIntent = getIntent();
        // Falls back to -1 when the extra is absent, and that value is still sent to the server,
        // as the text "-1".
        miId = loIntent.getIntExtra("id", -1);
        msSubject = loIntent.getStringExtra("subject");
        msMessage = loIntent.getStringExtra("message");
        msAnswer = loIntent.getStringExtra("answer");
        // This flag chooses both the read endpoint and whether the reply section is shown.
        isSystem = loIntent.getBooleanExtra("isSystem", false);

        // Views must be bound before setData writes into them. callIsRead is enqueued before
        // setData, but its Retrofit callback is delivered later on the main thread, after onCreate
        // has returned.
        initViews();
        initViewListeners();
        callIsRead();
        setData();
    }

    /*
     * Description: Initialize views
     * */
    private void initViews() {
        moRlTitle = findViewById(R.id.sysMessage_rl_titleBar);
        // The title bar gets top padding equal to the status bar height so its content sits below
        // the status bar.
        moRlTitle.setPadding(0, Utils.getStatusBarHeight(moActivity), 0, 0);

        moIvBack = findViewById(R.id.sysMessage_iv_back);

        moClReply = findViewById(R.id.sysMessage_cl_reply);
        moTvMessage = findViewById(R.id.sysMessage_tv_message);
        moTvReply = findViewById(R.id.sysMessage_tv_reply);
    }

    /*
     * Description: Initialize views listeners
     * */
    private void initViewListeners() {
        moIvBack.setOnClickListener(this);
        // The camera icon is looked up by id here because no field holds it.
        findViewById(R.id.lbn_iv_camera).setOnClickListener(this);
    }


    /*
     * Description: It marks the system or personal message as read on the server
     * */
    private void callIsRead() {

        final ApiInterface goApiInterface = ApiClient.getClientApp().create(ApiInterface.class);
        final Call<IsReadModel> callResult;
        if (isSystem) {
            // Both endpoints receive the saved user token, the id as a string and true; only the
            // endpoint differs between system and user messages.
            callResult = goApiInterface.sendRead(Preferences.getStringPref(moActivity, Common.PREF_KEY_USER_TOKEN), String.valueOf(miId), true);
        } else {
            callResult = goApiInterface.sendReadUser(Preferences.getStringPref(moActivity, Common.PREF_KEY_USER_TOKEN), String.valueOf(miId), true);
        }

        callResult.enqueue(new Callback<IsReadModel>() {
            @Override
            public void onResponse(Call<IsReadModel> call, Response<IsReadModel> response) {
                // A screen already left has no window for a dialog.
                if (isFinishing() || isDestroyed()) return;

                // A non-200 code shows the login alert dialog. A 200 with a null body also shows
                // it. A body with either success value is only logged.
                if (response.code() == 200) {

                    if (response.isSuccessful()) {
                        Log.e(TAG, "onResponse: " + response.message());

                        if (response.body() != null) {

                            if (response.body().isSuccess()) {
                                Log.e(TAG, "onResponse: " + response.body().getMessage());

                            } else {
                                Log.e(TAG, "onResponse: " + response.body().getMessage());
                            }

                        } else {
                            Utils.getALertDialogwithLogin(moActivity).show();
                        }
                    } else {
                        Log.e(TAG, "onResponse: " + response.message());
                    }

                } else {
                    Utils.getALertDialogwithLogin(moActivity).show();
                }
            }

            // A network failure is only logged, so the message stays unmarked on the server, and
            // nothing here retries the call.
            @Override
            public void onFailure(Call<IsReadModel> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /*
     * Description: It sets the data to the activity views
     * */
    private void setData() {
        // The subject extra must be present, because it is trimmed without a null check.
        // Html.fromHtml renders it bold and underlined inside quotes.
        moTvMessage.setText(Html.fromHtml("Hello, we got your <b>\"<u>" + msSubject.trim() + "</u>\"</b> subjected message."));
        if (!isSystem) {
            moClReply.setVisibility(View.VISIBLE);
            // For example, an answer of "  " trims to empty, so it is replaced and the text shows
            // Reply: "Pending" in bold and underlined.
            if (msAnswer == null || msAnswer.trim().isEmpty()) {
                msAnswer = "Pending";
            }
            moTvReply.setText(Html.fromHtml("Reply: <b>\"<u>" + msAnswer.trim() + "</u>\"</b>"));
        } else {
            moClReply.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The flags are reapplied each time the window regains focus, for example after the
            // login dialog closes, so the navigation bar is hidden again.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lbn_iv_user:

                Log.e(TAG, "onClick: USER");

                break;
            case R.id.lbn_iv_camera:

                Log.e(TAG, "onClick: CAMERA");

                // MainActivity is opened on top, and this screen stays in the back stack.
                Intent loIntent = new Intent(moActivity, MainActivity.class);
                startActivity(loIntent);
                break;
            case R.id.sysMessage_iv_back:

                Log.e(TAG, "onClick: BACK");
                onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {

        // setResult has to run before super.onBackPressed finishes the activity, or the caller
        // would not receive RESULT_OK. The title-bar back icon also ends up here.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
