/*
 * Shows the signed-in user's message history and lets the user send a new subject and message to
 * the server. onCreate wires the views and then calls loadUserMessages. That method fetches
 * messages with the stored user token and passes a successful body to processMessages, which fills
 * the RecyclerView. The send button runs callContactUsApi; a successful send clears both fields
 * and calls loadUserMessages again so the list is fetched afresh. Both requests share the Retrofit
 * interface built in initViews and toggle the same loader overlay, and loadUserMessages also makes
 * the window ignore touches until its callback runs.
 */
package com.quavatro.ic2.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.R;
import com.quavatro.ic2.adapters.MessageProccessedModel;
import com.quavatro.ic2.adapters.MessagesAdapter;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.models.ContactUsModel;
import com.quavatro.ic2.models.MessagesModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Activity to do Contact us
 * */
public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ContactUsActivity";
    /**
     * Holds this activity, used as the Context for Glide, preferences, dialogs and intents.
     */
    private ContactUsActivity moActivity;
    private ConstraintLayout moClLoader;
    private ConstraintLayout moRlTitle;
    /**
     * Built once in initViews and shared by both requests, so initViews must run before
     * loadUserMessages or callContactUsApi.
     */
    private ApiInterface apiInterface;

    private ImageView moIvBack;
    private ImageView moIvLoader;
    private EditText moEdtSubject;
    private EditText moEdtMessage;
    private TextView moTvSend;
    private RecyclerView moRvMessages;
    private ConstraintLayout moClMsgContainer;
    private TextView moTvNoConnection;

    /**
     * Request code checked in onActivityResult; a RESULT_OK result carrying it triggers a fresh
     * loadUserMessages.
     */
    private final static int REQ_CODE_MSG = 7530;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        moActivity = this;

        // Views and the API interface must exist before listeners are attached and before the
        // first load touches moClLoader.
        initViews();
        initViewListeners();

        //calling messages api
        loadUserMessages();


    }

    private void initViews() {
        //Rest Api Builder
        apiInterface = ApiClient.getClientApp().create(ApiInterface.class);

        moRlTitle = findViewById(R.id.contactUs_rl_titleBar);
        // Top padding equals the status-bar height reported by Utils, so the title bar's content
        // starts below that area.
        moRlTitle.setPadding(0, Utils.getStatusBarHeight(moActivity), 0, 0);
        moIvBack = findViewById(R.id.contactUs_iv_back);

        moIvLoader = findViewById(R.id.uLoader_prgrss);
        // The loader image is loaded once here; later code only shows or hides its container
        // moClLoader.
        Glide.with(moActivity)
                .load(R.drawable.infinity_loader)
                .into(moIvLoader);
        moClLoader = findViewById(R.id.contactUs_cl_loader);

        moClMsgContainer = findViewById(R.id.contactUs_cl_msgContainer);
        moEdtSubject = findViewById(R.id.contactUs_edt_subject);
        moEdtMessage = findViewById(R.id.contactUs_edt_message);
        moTvSend = findViewById(R.id.contactUs_tv_send);


        moTvNoConnection = findViewById(R.id.lid_tv_toastNoConnection);

        moRvMessages = findViewById(R.id.contactUs_rv_messages);
        // Fixed size lets RecyclerView skip a full relayout when adapter contents change; the
        // adapter itself is replaced on every load.
        moRvMessages.setHasFixedSize(true);
        moRvMessages.setLayoutManager(new LinearLayoutManager(moActivity));


    }

    private void initViewListeners() {
        moIvBack.setOnClickListener(this);
        moTvSend.setOnClickListener(this);
        // The camera button in this layout shares the same onClick handler as the back and send
        // buttons.
        findViewById(R.id.lbn_iv_camera).setOnClickListener(this);
    }

    /*
     * API TO LOAD USER MESSAGEs
     * */
    private void loadUserMessages() {
        // The loader overlay plus FLAG_NOT_TOUCHABLE block all input until a callback hides the
        // overlay and clears the flag; if the flag were never cleared the screen would stay
        // unresponsive.
        moClLoader.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        //METHOD PARAMS
        String Headertoken = Preferences.getStringPref(moActivity, Common.PREF_KEY_USER_TOKEN);

        Call<MessagesModel> call = apiInterface.getMessages(
                Headertoken
        );
        call.enqueue(new Callback<MessagesModel>() {
            @Override
            public void onResponse(Call<MessagesModel> call, Response<MessagesModel> response) {
                // A screen left or recreated meanwhile has no window for a dialog.
                if (isFinishing() || isDestroyed()) return;
                //handling status code
                moClLoader.setVisibility(View.GONE);
                // The loader and touch block are lifted before any branch, so every response path
                // past the lifecycle check leaves the screen usable.
                ContactUsActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                moTvNoConnection.setVisibility(View.GONE);
                // Only status 200 reaches the body; any other code, including other 2xx codes,
                // goes to the alert showing the HTTP message.
                if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        Log.e(TAG, "onResponse: " + response.message());
                        if (response.body() != null) {
                            // isSuccess is the server's own flag inside a 200 body; when it is
                            // false the message container is hidden rather than an error being
                            // shown.
                            if (response.body().isSuccess()) {
                                //calling process messages
                                processMessages(response.body());

                            } else {
                                Log.e(TAG, "onResponse: " + response.body().getMessage());
                                moClMsgContainer.setVisibility(View.GONE);

                            }
                        } else {
                            //received no response from api
                            Utils.getALertDialogwithLogin(moActivity).show();
                        }

                    } else {
                        Log.e(TAG, "onResponse: " + response.message());
                        moClMsgContainer.setVisibility(View.GONE);
                    }

                } else {
                    //into failure if any error occurred in response
                    Utils.getALertDialog(moActivity, response.message()).show();
                }


            }

            @Override
            public void onFailure(Call<MessagesModel> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Clears the loader and touch block and hides the list, whatever caused the
                // failure.
                moClLoader.setVisibility(View.GONE);
                ContactUsActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                moClMsgContainer.setVisibility(View.GONE);
                //into failure if any error occurred in response
                if (!Utils.isNetworkConnected(moActivity)) {
                    // The no-connection banner appears only when the device reports no network;
                    // other failures leave just the hidden list.
                    moTvNoConnection.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    /*
     * PROCESS MESSAGES
     * */
    private void processMessages(MessagesModel messages) {
        // Merges both server lists into one ordered list, with every data entry first and then
        // every user_message entry. Data entries get an empty subject and answer and a final flag
        // of true. User entries keep their subject and answer and pass false for both the active
        // flag and the final flag. For example, 2 data items and 3 user messages give 5 rows, and
        // the first 2 are flagged true. Both lists must be non-null, since size() is called on
        // each.
        ArrayList<MessageProccessedModel> messageProccessedModels = new ArrayList<>();
        for (int position = 0; position < messages.getData().size(); position++) {
            MessageProccessedModel obj = new MessageProccessedModel(
                    messages.getData().get(position).getId(), messages.getData().get(position).getMessage(),
                    "",
                    "",
                    messages.getData().get(position).getCreate_date(),
                    messages.getData().get(position).isIs_read(), messages.getData().get(position).isIs_active(),
                    true
            );
            messageProccessedModels.add(obj);
        }

        for (int position = 0; position < messages.getUser_message().size(); position++) {
            MessageProccessedModel obj = new MessageProccessedModel(
                    messages.getUser_message().get(position).getId(), messages.getUser_message().get(position).getMessage(),
                    messages.getUser_message().get(position).getSubject(),
                    messages.getUser_message().get(position).getAnswer(),
                    messages.getUser_message().get(position).getCreate_date(),
                    messages.getUser_message().get(position).isIs_read(),
                    false,
                    false


            );
            messageProccessedModels.add(obj);
        }
        // The container shows only when the merged list has at least one row, so an empty response
        // hides it.
        if (messageProccessedModels.size() > 0) {
            moClMsgContainer.setVisibility(View.VISIBLE);
        } else {
            moClMsgContainer.setVisibility(View.GONE);
        }
        // A new adapter replaces any previous one, so each reload rebuilds the whole list instead
        // of appending to it.
        MessagesAdapter messagesAdapter = new MessagesAdapter(moActivity, messageProccessedModels);
        moRvMessages.setAdapter(messagesAdapter);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The immersive flags are reapplied every time the window regains focus, which keeps
            // the navigation bar hidden once focus returns from another window.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contactUs_iv_back:
                Log.e(TAG, "onClick: BACK");
                onBackPressed();
                break;

            case R.id.contactUs_tv_send:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //hide the keyboard of the currently focused view, if any
                if (imm != null && getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // The keyboard is hidden before validation runs, whether or not the input then
                // passes.
                callContactUsApi();

                break;

            case R.id.lbn_iv_camera:
                // Starts MainActivity on top without finishing this screen, so going back returns
                // here.
                startActivity(new Intent(moActivity, MainActivity.class));

                break;
        }
    }

    //api to do contact us
    private void callContactUsApi() {
        // Both inputs are trimmed, so whitespace-only text counts as empty: a subject of three
        // spaces trims to "" and fails the first check.
        final String subject = moEdtSubject.getText().toString().trim();
        final String message = moEdtMessage.getText().toString().trim();

        //condition checking
        if (TextUtils.isEmpty(subject)) {
            Utils.getALertDialogWithoutClose(moActivity, "Please fill Subject.").show();
            // Clearing removes the leftover whitespace so the field is truly empty for the next
            // attempt.
            moEdtSubject.getText().clear();

        } else if (TextUtils.isEmpty(message)) {
            // The message is checked only after the subject passes, so at most one alert appears
            // per tap.
            Utils.getALertDialogWithoutClose(moActivity, "Please enter a message.").show();
            moEdtMessage.getText().clear();

        } else {
            // Both fields keep their text until the server accepts the message, so a failed send
            // can be sent again without retyping.
            moClLoader.setVisibility(View.VISIBLE);
            //api call with validation completed
            Call<ContactUsModel> call = apiInterface.sendResp(
                    Preferences.getStringPref(moActivity, Common.PREF_KEY_USER_TOKEN),
                    subject,
                    message

            );
            // This path shows the loader but sets no FLAG_NOT_TOUCHABLE itself; clearing an unset
            // flag in the error branches changes nothing.
            call.enqueue(new Callback<ContactUsModel>() {
                @Override
                public void onResponse(Call<ContactUsModel> call, Response<ContactUsModel> response) {
                    // A screen left or recreated meanwhile has no window for a dialog.
                    if (isFinishing() || isDestroyed()) return;
                    //handling status code
                    if (response.code() == 200) {
                        // This uses the same split as loadUserMessages: only status 200 reaches
                        // this block, and anything else goes to getALertDialog with the HTTP
                        // message.
                        if (response.isSuccessful()) {
                            moTvNoConnection.setVisibility(View.GONE);
                            Log.e(TAG, "onResponse: " + response.message());
                            Log.e(TAG, "onResponse: " + response.body());
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    Log.e(TAG, "onResponse: " + response.body().getStatus());
                                    moEdtSubject.getText().clear();
                                    moEdtMessage.getText().clear();
                                    Utils.getALertDialogWithoutClose(moActivity, "" + response.body().getMessage()).show();
                                    // The loader is left visible on success because
                                    // loadUserMessages shows it again, blocks touches and hides
                                    // both in its own callback once the list is refetched.
                                    loadUserMessages();

                                } else {
                                    Log.e(TAG, "onResponse: " + response.body().getMessage());
                                    moClLoader.setVisibility(View.GONE);
                                    ContactUsActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    //into failure if any error occurred in response
                                    Utils.getALertDialogWithoutClose(moActivity,
                                            "" + response.body().getMessage())
                                            .show();
                                }

                            } else {

                                //received no response from api
                                Log.e(TAG, "onResponse: " + response.message());
                                moClLoader.setVisibility(View.GONE);
                                ContactUsActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                moTvNoConnection.setVisibility(View.GONE);
                                // A 200 with no body is answered with the login dialog from Utils,
                                // as in loadUserMessages.
                                Utils.getALertDialogwithLogin(moActivity).show();
                            }

                        } else {
                            //into failure if any error occurred in response
                            Log.e(TAG, "onResponse: ==> else=>" + response.message());
                            moClLoader.setVisibility(View.GONE);
                            ContactUsActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            moTvNoConnection.setVisibility(View.GONE);
                            Utils.getALertDialogWithoutClose(moActivity,
                                    "" + response.message())
                                    .show();
                        }


                    } else {
                        //into other than 200 response status code
                        Log.e(TAG, "onResponse: 200 else ==>> " + response.message());
                        // Other status codes hide the loader and show getALertDialog, leaving the
                        // typed fields as they are.
                        moClLoader.setVisibility(View.GONE);
                        Utils.getALertDialog(moActivity, response.message())
                                .show();
                    }


                }

                @Override
                public void onFailure(Call<ContactUsModel> call, Throwable t) {
                    Log.e(TAG, "onFailure:==>> " + t.getMessage());
                    Log.e(TAG, "onFailure: " + t.getStackTrace());
                    // Logging runs before the lifecycle check, so failures are recorded even after
                    // the screen has gone.
                    if (isFinishing() || isDestroyed()) return;
                    moClLoader.setVisibility(View.GONE);
                    ContactUsActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    //into failure if any error occurred in response
                    if (!Utils.isNetworkConnected(moActivity)) {
                        // With no network the banner is shown; with a connection, the throwable's
                        // message is shown in a dialog instead.
                        moTvNoConnection.setVisibility(View.VISIBLE);
                    } else {
                        Utils.getALertDialogWithoutClose(moActivity, "" + t.getMessage())
                                .show();
                    }


                }
            });


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
       // Only RESULT_OK for REQ_CODE_MSG reloads the list; super is still called for every result.
       if (requestCode == REQ_CODE_MSG && resultCode == RESULT_OK)
       {
           loadUserMessages();
       }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
