/*
 * Fills one screen from two independent sources: saved chats in Room, observed through
 * ChatRepository, and a one-shot network call that adds a chip per trained tag. onCreate wires the
 * clicks, starts the chat observer, then fires loadTrainedTags. The loader overlay is shown before
 * the call and hidden on every response and on failure. onClick toggles the info panel, and
 * onWindowFocusChanged re-applies the immersive flags each time focus returns.
 */
package com.quavatro.ic2.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.quavatro.ic2.R;
import com.quavatro.ic2.adapters.ChatHistoryListAdapter;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.databinding.ActivityUserTrainedBinding;
import com.quavatro.ic2.db.ChatRepository;
import com.quavatro.ic2.models.UserTrainedModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tags the account has trained, as chips, above the chats saved on this device. A saved chat
 * opens in ChatHistoryActivity; swiping a row shows its delete button.
 */
public class UserTrainedActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "UserTrainedActivity";

    /**
     * The same object as this, kept so the anonymous Retrofit callback can pass the activity as a
     * Context.
     */
    private Activity moActivity;
    private ActivityUserTrainedBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserTrainedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        moActivity = this;

        // Top padding equal to the status bar height keeps the title bar's content from sitting
        // under the status bar.
        binding.userTrainedRlTitleBar.setPadding(0, Utils.getStatusBarHeight(moActivity), 0, 0);
        // Glide plays the loader drawable inside userTrainedClLoader, which loadTrainedTags shows
        // and hides.
        Glide.with(moActivity).load(R.drawable.infinity_loader).into(binding.uLoaderPrgrss);
        binding.feedbackOnBack.setOnClickListener(this);
        binding.ivChatInfo.setOnClickListener(this);
        binding.diTvGotIt.setOnClickListener(this);

        // The repository is built on the application. Its LiveData is observed with this activity
        // as the lifecycle owner, so updates stop when the activity is destroyed.
        ChatRepository chatRepository = new ChatRepository(getApplication());
        binding.rvChatHistory.setLayoutManager(new LinearLayoutManager(moActivity));
        // Rows pass their position to ChatHistoryActivity, which reads the same list in the same
        // order. A delete changes the stored list, and this rebuilds the rows.
        chatRepository.getAllChats().observe(this, list ->
                binding.rvChatHistory.setAdapter(new ChatHistoryListAdapter(this, list, chatRepository)));

        loadTrainedTags();
    }

    /**
     * Chips are appended without clearing userTrainedCgTags, so each tag appears once only because
     * onCreate is the one caller here.
     */
    private void loadTrainedTags() {
        binding.userTrainedClLoader.setVisibility(View.VISIBLE);
        ApiClient.getClientApp().create(ApiInterface.class)
                .getTrainedTags(Preferences.getStringPref(moActivity, Common.PREF_KEY_USER_TOKEN))
                .enqueue(new Callback<UserTrainedModel>() {
                    @Override
                    public void onResponse(Call<UserTrainedModel> call, Response<UserTrainedModel> response) {
                        // Both overlays are hidden before any branch runs, because reaching
                        // onResponse means the request got through, whatever the outcome.
                        binding.userTrainedClLoader.setVisibility(View.GONE);
                        binding.lidTvToastNoConnection.setVisibility(View.GONE);
                        // Three outcomes: a non-2xx status shows a generic dialog, a 2xx with no
                        // body shows the login dialog, and a body with success false is logged and
                        // shows the empty text.
                        if (!response.isSuccessful()) {
                            Utils.getALertDialogWithoutClose(moActivity, "Some error occurred.").show();
                        } else if (response.body() == null) {
                            //received no response from api
                            Utils.getALertDialogwithLogin(moActivity).show();
                        } else if (response.body().isSuccess()) {
                            // Each tag becomes one chip labelled with its name and count; a
                            // tag_name of cat with count 12 reads cat (12).
                            for (UserTrainedModel.Datum tag : response.body().getData()) {
                                Chip chip = new Chip(moActivity);
                                chip.setText(tag.getTag_name() + " (" + tag.getCount() + ")");
                                binding.userTrainedCgTags.addView(chip);
                            }
                            // An empty data list adds no chips and shows the empty text instead.
                            binding.userTrainedTvEmpty.setVisibility(response.body().getData().isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            Log.e(TAG, "onResponse: " + response.message());
                            binding.userTrainedTvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserTrainedModel> call, Throwable t) {
                        // Retrofit reports both network errors and unreadable responses here. The
                        // no-connection toast appears only when the device is offline; any other
                        // failure just hides the loader.
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        binding.userTrainedClLoader.setVisibility(View.GONE);
                        if (!Utils.isNetworkConnected(moActivity)) {
                            binding.lidTvToastNoConnection.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied whenever the window regains focus, for example after one of this screen's
        // dialogs closes, so the navigation bar stays hidden.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity against the binding. The got-it button hides the same
        // info panel that ivChatInfo shows.
        if (view == binding.feedbackOnBack) {
            onBackPressed();
        } else if (view == binding.ivChatInfo) {
            binding.diChatHistoryInfo.setVisibility(View.VISIBLE);
        } else if (view == binding.diTvGotIt) {
            binding.diChatHistoryInfo.setVisibility(View.GONE);
        }
    }
}
