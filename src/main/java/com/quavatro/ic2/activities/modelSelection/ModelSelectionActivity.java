/*
 * Lets the user pick a model from two tabbed lists: public models fetched from the server with a
 * local "All" row first, and the user's own models kept only when their dataset type is
 * "bounding_box". A pick is written to the shared Utils.selectedModel and Utils.datum, and the
 * screen then closes. Utils.strSelectedActionModel records which list is active, and search
 * filtering, reset and reconnect reloading all read it. Each fetch arms a ten-second Handler
 * watchdog that shows a no-connection notice unless onResponse or onFailure sets isResponded
 * first. Network callbacks are registered with IC2Application in inItFind and removed in
 * onDestroy.
 */
package com.quavatro.ic2.activities.modelSelection;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.IC2Application;
import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.modelSelection.adapter.CustomModelAdapter;
import com.quavatro.ic2.activities.modelSelection.adapter.ReadyNowModelAdapter;
import com.quavatro.ic2.activities.modelSelection.model.CustomModel;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.models.PublicModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.NetworkCallback;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelSelectionActivity extends AppCompatActivity implements View.OnClickListener, ReadyNowModelAdapter.onClickModel, CustomModelAdapter.onClickModel, NetworkCallback {

    ImageView iv_back, iv_allTickMark,ivLoader;
    EditText edt_search;
    ConstraintLayout cns_all, cn_empty_list, cn_data_ui, cTop;
    TextView tv_reset, tv_model_title, tv_second_disc, moTvToastNoConnection;
    RecyclerView rv_list_of_model;
    LinearLayout li_tab_layout;
    TabLayout tab_models;
    View view;
    /**
     * Posts the watchdog runnable on the thread that created it in inItFind, which is the UI
     * thread.
     */
    private Handler handler;
    private Runnable runnable;
    private ApiInterface moApiInterface;
    private ModelSelectionActivity moActivity;
    /**
     * Set to false when a fetch starts and to true by onResponse or onFailure; the watchdog reads
     * it after ten seconds.
     */
    private boolean isResponded;

    /**
     * Full, unfiltered lists; search builds filtered copies and passes them to the adapters,
     * leaving these intact.
     */
    ArrayList<CustomModel> arrCustomModel = new ArrayList<>();
    ArrayList<PublicModel.Datum> arrReadyNowModel = new ArrayList<>();

    /**
     * Static, so every instance of this activity shares one adapter reference; it is replaced on
     * each custom fetch and on each switch to a cached custom list.
     */
    public static CustomModelAdapter customModelAdapter;
    ReadyNowModelAdapter readyNowModelAdapter;


    //pagination variable
    int nextPageCount = 1;
    Boolean isNextPageAvailable = false, isScrolling = false;
    int currentItems, totalItems, scrollOutItems,totalItemsCount;
    private String TAG = "ModelSelectionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_selection);
        moActivity = ModelSelectionActivity.this;
        // Must run before initViewListeners, which uses the iv_back and tv_reset views found here.
        inItFind();
        initViewListeners();
    }

    private void initViewListeners() {
        iv_back.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
    }

    private void inItFind() {

        // Makes onConnected and onLost reach this activity until onDestroy unregisters it.
        IC2Application.setOnNetworkCallback(this);

        edt_search = findViewById(R.id.edt_search);
        tab_models = findViewById(R.id.tab_models);
        iv_allTickMark = findViewById(R.id.iv_allTickMark);
        tv_reset = findViewById(R.id.tv_reset);
        li_tab_layout = findViewById(R.id.li_tab_layout);
        tv_model_title = findViewById(R.id.tv_model_title);
        view = findViewById(R.id.view);
        cns_all = findViewById(R.id.cns_all);
        tv_second_disc = findViewById(R.id.tv_second_disc);
        cn_empty_list = findViewById(R.id.cn_empty_list);
        cn_data_ui = findViewById(R.id.cn_data_ui);
        cTop=findViewById(R.id.cTop);

        // The string resource holds markup, so it is rendered through Html.fromHtml rather than
        // shown as raw text.
        tv_second_disc.setText(Html.fromHtml(getResources().getString(R.string.empty_model_text)));
        rv_list_of_model = findViewById(R.id.rv_list_of_model);
        iv_back = findViewById(R.id.iv_back);
        ivLoader = findViewById(R.id.dialog_prgrss);

        // Glide plays the loader drawable in ivLoader, which each fetch shows or hides.
        Glide.with(this).load(R.drawable.infinity_loader).into(ivLoader);

        moTvToastNoConnection = findViewById(R.id.lid_tv_toastNoConnection);
        rv_list_of_model.setLayoutManager(new LinearLayoutManager(this));

        tab_models.addTab(tab_models.newTab().setText("ReadyNow Models"));
        tab_models.addTab(tab_models.newTab().setText("Custom Models"));

        handler = new Handler();
        // Watchdog body: if no response or failure has arrived ten seconds after a fetch started,
        // it shows the no-connection notice and hides the loader.
        runnable = () ->
        {
            if (!isResponded) {
                moTvToastNoConnection.setVisibility(View.VISIBLE);
                ivLoader.setVisibility(View.GONE);
            }
        };



        // While a list loads, the other tab is unclickable. The load's onResponse or onFailure
        // makes it clickable again.
        tab_models.getTabAt(1).view.setClickable(false);
        // The tab listener is added further down, so this selection fires no onTabSelected; the
        // first load comes from updateModels(true) below.
        tab_models.selectTab(tab_models.getTabAt(0), true);

        // The first load is always the public list, which also sets strSelectedActionModel to
        // "ReadyNow Models".
        updateModels(true);

        Log.e("TAG", "inItFind: "+Utils.selectedModel );

        // "ImageChat-2" and "All" count as the all-models state: the tick shows and reset is
        // disabled.
        if (Utils.selectedModel.equals("ImageChat-2") || Utils.selectedModel.equals("All")) {
            iv_allTickMark.setVisibility(View.VISIBLE);
            tv_reset.setTextColor(ContextCompat.getColor(this, R.color.light_gray_text));
            tv_reset.setEnabled(false);
        } else {
            iv_allTickMark.setVisibility(View.GONE);
            tv_reset.setTextColor(ContextCompat.getColor(this, R.color.amber));
            tv_reset.setEnabled(true);
        }

        // Logged-in users get both tabs; others see only the title and stay on the public list.
        // Both branches hide view and cns_all.
        if (Preferences.getBooleanPref(ModelSelectionActivity.this, Common.PREF_KEY_IS_LOGGED_IN)) {
            li_tab_layout.setVisibility(View.VISIBLE);
            tv_model_title.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            cns_all.setVisibility(View.GONE);
        } else {
            li_tab_layout.setVisibility(View.GONE);
            tv_model_title.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            cns_all.setVisibility(View.GONE);
        }

        tab_models.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Offline, the tab highlight still moves but the list, views and
                        // clickability stay unchanged.
                        if(Utils.isNetworkConnected(ModelSelectionActivity.this)) {
                            tab_models.getTabAt(1).view.setClickable(false);
                            cn_data_ui.setVisibility(View.VISIBLE);
                            cn_empty_list.setVisibility(View.GONE);
                            cTop.setVisibility(View.GONE);
                            // An empty list means it has not loaded yet, so it is fetched;
                            // otherwise the cached list is shown again with no network call, and
                            // the other tab is unlocked at once.
                            if (arrReadyNowModel.isEmpty()) {
                                updateModels(true);
                            } else {
                                tab_models.getTabAt(1).view.setClickable(true);
                                readyNowModelAdapter = new ReadyNowModelAdapter(arrReadyNowModel, ModelSelectionActivity.this, ModelSelectionActivity.this);
                                rv_list_of_model.setAdapter(readyNowModelAdapter);
                            }
                        }
                        break;
                    case 1:
                        // Mirrors tab 0 for the user's own models; cTop is shown only on this tab.
                        if(Utils.isNetworkConnected(ModelSelectionActivity.this)) {
                            tab_models.getTabAt(0).view.setClickable(false);
                            cTop.setVisibility(View.VISIBLE);

                            // Empty means not loaded or a failed fetch, so it is fetched again; a
                            // cached list is reused without a network call.
                            if (arrCustomModel.isEmpty()) {
                                updateModels(false);
                            } else {
                                tab_models.getTabAt(0).view.setClickable(true);
                                customModelAdapter = new CustomModelAdapter(ModelSelectionActivity.this, arrCustomModel, ModelSelectionActivity.this);
                                rv_list_of_model.setAdapter(customModelAdapter);

                            }
                        }
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (Utils.strSelectedActionModel.equals("ReadyNow Models")) {
            nextPageCount=1;
        }
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit filters whichever list strSelectedActionModel names as active.
            @Override
            public void afterTextChanged(Editable s) {
                if (Utils.strSelectedActionModel.equals("ReadyNow Models")) {
                    filterReadyNowModel(s.toString());
                } else {
                    filterCustomModel(s.toString());
                }

            }
        });

    }

    /**
     * Case-insensitive substring match on the title: "car" keeps "Race Car". An empty query
     * matches every item. An empty source list leaves the adapter untouched.
     */
    private void filterCustomModel(String strenteredtext) {
        ArrayList<CustomModel> filterGivenNameList = new ArrayList<>();
        if (!arrCustomModel.isEmpty()) {
            for (CustomModel items : arrCustomModel) {
                if (items.getModelTitle().toLowerCase().contains(strenteredtext.toLowerCase())) {
                    filterGivenNameList.add(items);
                }
            }
            customModelAdapter.filterList(filterGivenNameList);
        }
    }

    /**
     * Same matching as filterCustomModel; the local "All" row is kept whenever its title matches,
     * so "al" keeps it.
     */
    private void filterReadyNowModel(String strenteredtext) {
        ArrayList<PublicModel.Datum> filterGivenNameList = new ArrayList<>();
        if (!arrReadyNowModel.isEmpty()) {
            for (PublicModel.Datum items : arrReadyNowModel) {
                if (items.getModelTitle().toLowerCase().contains(strenteredtext.toLowerCase())) {
                    filterGivenNameList.add(items);
                }
            }
            readyNowModelAdapter.filterList(filterGivenNameList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_reset:
                // Returns to the all-models state with a built datum using id 0 and unique ids
                // "0", unlike the list's own "All" row, which uses id -1 and an empty unique id.
                Utils.selectedModel = "All";

                PublicModel.Datum datum = new PublicModel.Datum();
                datum.setId(0);
                datum.setModelTitle("All");
                datum.setUniqueId("0");
                datum.setQuavatroUniqueId("0");
                Utils.datum = datum;

                // Matches the all-models state set up in inItFind: tick shown and reset disabled.
                iv_allTickMark.setVisibility(View.VISIBLE);
                tv_reset.setTextColor(ContextCompat.getColor(this, R.color.light_gray_text));
                tv_reset.setEnabled(false);

                // Redraws only the active list's adapter; each null check covers a list whose
                // adapter was never created.
                if (Utils.strSelectedActionModel.equals("Custom Models")) {
                    if (customModelAdapter != null) {
                        customModelAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (readyNowModelAdapter != null) {
                        readyNowModelAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }


    /**
     * Clearing the search runs the text watcher with "" before the mode changes, so the previously
     * active list is refiltered with every item matching.
     */
    public void updateModels(Boolean isNowModel) {
        edt_search.setText("");
        if (isNowModel) {
            // Resets the page counter on every public reload.
            nextPageCount=1;
            Utils.strSelectedActionModel = "ReadyNow Models";
            getReadyNowModels();
        } else {
            Utils.strSelectedActionModel = "Custom Models";
            getCustomModels();
        }
    }

    /**
     * Fetches the user's models with the stored user token and fills arrCustomModel with only the
     * "bounding_box" entries.
     */
    private void getCustomModels() {
        arrCustomModel.clear();
        isResponded = false;
        // Removing the pending watchdog first leaves at most one scheduled, and the ten-second
        // window restarts from this call.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 10000);
        ivLoader.setVisibility(View.VISIBLE);

        moApiInterface = ApiClient.getClientApp().create(ApiInterface.class);
        String strUserToken = Preferences.getStringPref(ModelSelectionActivity.this, Common.PREF_KEY_USER_TOKEN);
        Call<ArrayList<CustomModel>> userModelResponse = moApiInterface.getCustomModels(strUserToken);
        // enqueue runs the request off the UI thread; Retrofit on Android delivers these callbacks
        // on the main thread, so they can touch views.
        userModelResponse.enqueue(new Callback<ArrayList<CustomModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CustomModel>> call, Response<ArrayList<CustomModel>> response) {
                ivLoader.setVisibility(View.GONE);
                isResponded = true;
                moTvToastNoConnection.setVisibility(View.GONE);
                // Unlocks the public tab that was locked while this list loaded.
                tab_models.getTabAt(0).view.setClickable(true);
                // Only status 200 is processed; any other status shows its HTTP message in an
                // alert and leaves the list empty.
                if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.e("TAG", "onResponse: ");
                            // Entries with a null dataset type are skipped. For types
                            // "bounding_box", null and "classification", only the first is kept.
                            for (int i = 0; i < response.body().size(); i++) {
                                if (response.body().get(i).getDatasetType() != null) {
                                    if (response.body().get(i).getDatasetType().equals("bounding_box")) {
                                        arrCustomModel.add(response.body().get(i));
                                    }
                                }
                            }

                            // Toggles between the list and the empty-state layout by whether any
                            // model survived the filter.
                            if (arrCustomModel.isEmpty()) {
                                cn_data_ui.setVisibility(View.GONE);
                                cn_empty_list.setVisibility(View.VISIBLE);
                            } else {
                                cn_data_ui.setVisibility(View.VISIBLE);
                                cn_empty_list.setVisibility(View.GONE);
                            }
                            // A new adapter is built over the refilled list and replaces the
                            // static reference.
                            customModelAdapter = new CustomModelAdapter(ModelSelectionActivity.this, arrCustomModel, ModelSelectionActivity.this);
                            rv_list_of_model.setAdapter(customModelAdapter);
                        }
                    }
                } else {
                    Utils.getALertDialog(ModelSelectionActivity.this, response.message()).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CustomModel>> call, Throwable t) {
                // On failure the other tab becomes clickable again and the loader and watchdog
                // state change. The list stays empty, so the next selection of this tab fetches
                // again.
                tab_models.getTabAt(0).view.setClickable(true);
                ivLoader.setVisibility(View.GONE);
                isResponded = true;
            }
        });
    }

    /**
     * Fetches the public models after putting the local "All" row first in arrReadyNowModel.
     */
    private void getReadyNowModels() {
        arrReadyNowModel.clear();
        isResponded = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 10000);
        ivLoader.setVisibility(View.GONE);

        // Local "All" row with id -1, shown before the network answers so the list is never empty.
        PublicModel.Datum datum = new PublicModel.Datum();
        datum.setId(-1);
        datum.setModelTitle("All");
        datum.setQuavatroUniqueId("0");
        datum.setUniqueId("");
        arrReadyNowModel.add(datum);
        // The adapter is attached now over the single "All" row; onResponse appends to the same
        // list and notifies it.
        readyNowModelAdapter = new ReadyNowModelAdapter(arrReadyNowModel, ModelSelectionActivity.this, ModelSelectionActivity.this);
        rv_list_of_model.setAdapter(readyNowModelAdapter);


        moApiInterface = ApiClient.getClientApp().create(ApiInterface.class);
        Call<PublicModel> userModelResponse = moApiInterface.getPublicModelData();
        userModelResponse.enqueue(new Callback<PublicModel>() {
            @Override
            public void onResponse(Call<PublicModel> call, Response<PublicModel> response) {
                ivLoader.setVisibility(View.GONE);
                isResponded = true;
                moTvToastNoConnection.setVisibility(View.GONE);
                // Unlocks the custom tab that was locked while this list loaded.
                tab_models.getTabAt(1).view.setClickable(true);
                if (response.code() == 200) {
                    // A 200 with success adds the served models after the local "All" row.
                    if (response.isSuccessful() && response.body().getSuccess()) {
                        arrReadyNowModel.addAll(response.body().getData());
                        readyNowModelAdapter.notifyDataSetChanged();

                        cn_data_ui.setVisibility(View.VISIBLE);
                        cn_empty_list.setVisibility(View.GONE);

                    }
                } else {
                    // A status other than 200 shows its HTTP message; the list keeps only the
                    // "All" row.
                    Utils.getALertDialog(ModelSelectionActivity.this, response.message()).show();
                }
            }

            // The list still holds the "All" row, so it is not empty and a later switch to tab 0
            // reuses it instead of fetching; onConnected does fetch again.
            @Override
            public void onFailure(Call<PublicModel> call, Throwable t) {
                tab_models.getTabAt(1).view.setClickable(true);
                isResponded = true;
                ivLoader.setVisibility(View.GONE);

            }
        });
    }




    /**
     * Reloads whichever list was active when the connection returned. The work is posted to the UI
     * thread because it changes views.
     */
    @Override
    public void onConnected() {

        moActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivLoader.setVisibility(View.GONE);
                moTvToastNoConnection.setVisibility(View.GONE);

                if (Utils.strSelectedActionModel.equals("ReadyNow Models")) {
                    if(Utils.isNetworkConnected(ModelSelectionActivity.this)) {
                        updateModels(true);
                        // If this tab is already selected, TabLayout reports a reselection, which
                        // the listener ignores, so only updateModels fetches.
                        tab_models.selectTab(tab_models.getTabAt(0), true);
                    }
                } else {
                    if(Utils.isNetworkConnected(ModelSelectionActivity.this)) {
                        updateModels(false);
                        tab_models.selectTab(tab_models.getTabAt(1), true);
                    }
                }
            }
        });

    }

    /**
     * Shows the no-connection notice at once instead of waiting for the watchdog, and hides the
     * loader.
     */
    @Override
    public void onLost() {
        Log.e(TAG, "onLost: ");
        moActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivLoader.setVisibility(View.GONE);
                moTvToastNoConnection.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters so IC2Application no longer calls back into a destroyed activity.
        IC2Application.removeOnNetworkCallback(this);
        super.onDestroy();
    }

    /**
     * Stores the picked model's title and datum in the shared Utils fields, then closes this
     * screen.
     */
    @Override
    public void onModelItemClick(PublicModel.Datum publicModel) {
        Utils.selectedModel = publicModel.getModelTitle();
        Utils.datum = publicModel;

        onBackPressed();
    }

    /**
     * Custom rows also hand back a PublicModel.Datum and are stored in the same shared fields
     * before the screen closes.
     */
    @Override
    public void onCustomModelItemClick(PublicModel.Datum publicModel) {
        Utils.selectedModel = publicModel.getModelTitle();
        Utils.datum = publicModel;

        onBackPressed();
    }

}
