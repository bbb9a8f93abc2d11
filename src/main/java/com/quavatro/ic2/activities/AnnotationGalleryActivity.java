/*
 * Shows the user's annotated images in a two-column grid and, above it, a horizontal strip of
 * distinct tag names with occurrence counts, both built from one server fetch authorised by the
 * stored user token. callAPI is the single loading path. It runs at start, after a delete, on
 * reconnect and on a result from SavedAnnotationActivity, and it rebuilds both adapters each time.
 * Deleting is a two-step exchange: the adapter's callback stores the image id and position in
 * fields and opens a confirm overlay, and the Yes button sends the delete, then reloads. A
 * full-screen loader overlay is shown while each request runs and hidden on every response or
 * failure path.
 */
package com.quavatro.ic2.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.IC2Application;
import com.quavatro.ic2.R;
import com.quavatro.ic2.adapters.AllAnnotationAdapter;
import com.quavatro.ic2.adapters.AnnotationGalleryTagsAdapter;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.models.AllAnnotationModel;
import com.quavatro.ic2.models.DeleteAnnotationImageModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.HorizontalSpaceItemDecoration;
import com.quavatro.ic2.utils.NetworkCallback;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.esafirm.imagepicker.view.GridSpacingItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click handler, as the grid adapter's delete listener, and as the connectivity
 * callback registered with IC2Application.
 */
public class AnnotationGalleryActivity extends AppCompatActivity implements View.OnClickListener, AllAnnotationAdapter.OnImageDeleteListener, NetworkCallback {

    private static final String TAG = "AnnotationGalleryActivi";

    /**
     * Holds this activity and serves as the Context and UI-thread handle in the anonymous
     * callbacks below.
     */
    private Activity mActivity;

    private ConstraintLayout mClTool;
    private ConstraintLayout mClLoaderDialog;
    private ConstraintLayout deleteImageDialog;
    private ConstraintLayout deleteImageDialogContainer;

    private ImageView mIvBack;
    private ImageView mIvDDIClose;
    private ImageView mIvLoader;

    private RecyclerView mRvList;
    private RecyclerView mRvTags;

    private AllAnnotationAdapter adapter;
    private AnnotationGalleryTagsAdapter adapterTags;
    /**
     * Set to this activity in onCreate so the Retrofit callback can hand it to the adapter, where
     * a bare this would mean the Callback.
     */
    private AllAnnotationAdapter.OnImageDeleteListener listener;

    private TextView mTvEmpty;
    private TextView mTvDDIYes;
    private TextView mTvDDINo;
    private TextView mTvNoInternet;

    /**
     * Hold the image chosen in onImageDelete until the user confirms with Yes in the overlay.
     */
    private int deleteImageId;
    private int deleteImagePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annotation_gallery);
        mActivity = AnnotationGalleryActivity.this;
        listener = this;
        // Views must be looked up before listeners are attached and before callAPI shows the
        // loader, so these two calls come first.
        initViews();
        initViewListeners();

        // When offline at start, nothing is fetched and only the no-internet text shows;
        // onConnected loads the list once a connection arrives.
        if (Utils.isNetworkConnected(mActivity)){
            callAPI();
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mTvNoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        mClTool = findViewById(R.id.aGallery_cl_tool);
        // Top padding equal to the status bar height keeps the toolbar content clear of the status
        // bar.
        mClTool.setPadding(0, Utils.getStatusBarHeight(mActivity),0,0);

        mClLoaderDialog = findViewById(R.id.aGallery_dialog_loader);
        deleteImageDialog = findViewById(R.id.dialog_delete_image);
        deleteImageDialogContainer = findViewById(R.id.dialog_delete_image_container);

        mIvBack = findViewById(R.id.aGallery_iv_back);
        mIvDDIClose = findViewById(R.id.dDIT_iv_close);
        mIvLoader = findViewById(R.id.aGallery_dialog_prgrss);

        // Glide loads the loader drawable once here; afterwards the overlay is only shown or
        // hidden.
        Glide.with(mActivity).load(R.drawable.infinity_loader).into(mIvLoader);

        mTvDDIYes = findViewById(R.id.dDIT_tv_yes);
        mTvDDINo = findViewById(R.id.dDIT_tv_no);
        mTvEmpty = findViewById(R.id.aGallery_tv_empty);
        mTvNoInternet = findViewById(R.id.aGallery_tv_noInternet);

        mRvTags = findViewById(R.id.aGallery_rv_tags);
        mRvTags.setHasFixedSize(true);
        mRvTags.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRvTags.addItemDecoration(new HorizontalSpaceItemDecoration(Utils.dpToPx(mActivity, 10), true));

        mRvList = findViewById(R.id.aGallery_rv_list);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new GridLayoutManager(this.mActivity, 2));
        // The span count of 2 must match the GridLayoutManager's two columns, or the 16dp spacing
        // is spread over the wrong number of columns.
        mRvList.addItemDecoration(new GridSpacingItemDecoration(2, Utils.dpToPx(mActivity,16), true));

        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO){
            mTvEmpty.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            mTvEmpty.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    private void initViewListeners() {
        // Registered again in onResume, so this screen gets connectivity events again after
        // another screen has been on top.
        IC2Application.setOnNetworkCallback(this);

        mIvBack.setOnClickListener(this);

        mTvDDIYes.setOnClickListener(this);
        mTvDDINo.setOnClickListener(this);
        mIvDDIClose.setOnClickListener(this);
        // Giving the loader a click listener makes it clickable, so it absorbs taps while visible
        // and the grid beneath cannot be used mid-request.
        mClLoaderDialog.setOnClickListener(this);
        // Tapping the dimmed backdrop of the delete overlay dismisses it, like the close icon and
        // No.
        deleteImageDialog.setOnClickListener(this);
    }

    /**
     * Shows the loader and fetches every annotation for the stored token. On success it replaces
     * both RecyclerView adapters; otherwise it shows the empty text and hides both lists.
     */
    private void callAPI() {
        mClLoaderDialog.setVisibility(View.VISIBLE);

        ApiClient.getClientApp().create(ApiInterface.class)
                .getAllAnnotations(Preferences.getStringPref(mActivity, Common.PREF_KEY_USER_TOKEN))
                .enqueue(new Callback<AllAnnotationModel>() {
                    @Override
                    public void onResponse(Call<AllAnnotationModel> call, Response<AllAnnotationModel> response) {
                        // Hidden first, so every response branch below leaves the loader off.
                        mClLoaderDialog.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // The body is dereferenced without a null check, so a successful HTTP
                            // response is expected to carry a body.
                            if (response.body().isSuccess()) {
                                Log.e(TAG, "onResponse: " + response.body().getStatus());
                                if (response.body().getData() != null
                                        && !response.body().getData().isEmpty()) {

                                    ArrayList<AllAnnotationModel.Tag> tagList = new ArrayList<>();
                                    List<AllAnnotationModel.Datum> dataList = new ArrayList<>();
                                    ArrayList<String> tagListForCount = new ArrayList<>();

                                    // Only images with at least one tag enter the grid; for three
                                    // images with 2, 0 and 1 tags, the grid shows two items.
                                    for (int i = 0; i<response.body().getData().size(); i++){
                                        if (response.body().getData().get(i).getTags().size() > 0){
                                            dataList.add(response.body().getData().get(i));
                                        }
                                    }

                                    // If every returned image is untagged, this falls through to
                                    // the empty state even though data was returned.
                                    if (dataList.size() > 0){
                                        Log.e(TAG, "onResponse: " + new Gson().toJson(response.body().getData()));
                                        adapter = new AllAnnotationAdapter(mActivity, dataList, listener);
                                        mRvList.setAdapter(adapter);

                                        // Copies the full unfiltered list; untagged images
                                        // contribute nothing to the tag loops because their tag
                                        // lists are empty.
                                        List<AllAnnotationModel.Datum> annotationDataList = new ArrayList<>(response.body().getData());

                                        // Collect one entry per distinct tag name and every occurrence for counting
                                        for (int i = 0; i<annotationDataList.size(); i++){
                                            if (annotationDataList.get(i).getTags().size() > 0){
                                                for (int j = 0; j<annotationDataList.get(i).getTags().size(); j++){
                                                    tagListForCount.add(annotationDataList.get(i).getTags().get(j).getTag_name());
                                                    boolean isNewTag = false;
                                                    // isNewTag ends true only when no existing entry
                                                    // matches, because a match breaks out. For tagList
                                                    // [a, b], the name b sets true at a, then false with
                                                    // break at b; the name c stays true through the end.
                                                    for (int k = 0; k<tagList.size(); k++){
                                                        if (tagList.get(k).getTag_name().equals(annotationDataList.get(i).getTags().get(j).getTag_name())){
                                                            isNewTag = false;
                                                            break;
                                                        } else {
                                                            isNewTag = true;
                                                        }
                                                    }

                                                    // With an empty tagList the inner loop never runs
                                                    // and isNewTag stays false, so the isEmpty check is
                                                    // what admits the first tag.
                                                    if (isNewTag || tagList.isEmpty()){
                                                        // A fresh Tag copies the first occurrence's fields,
                                                        // so the count suffix added below renames only this
                                                        // copy and not the model objects the grid adapter
                                                        // holds.
                                                        AllAnnotationModel.Tag tag = new AllAnnotationModel.Tag();
                                                        tag.setId(annotationDataList.get(i).getTags().get(j).getId());
                                                        tag.setHeight(annotationDataList.get(i).getTags().get(j).getHeight());
                                                        tag.setImage_id(annotationDataList.get(i).getTags().get(j).getImage_id());
                                                        tag.setWidth(annotationDataList.get(i).getTags().get(j).getWidth());
                                                        tag.setX(annotationDataList.get(i).getTags().get(j).getX());
                                                        tag.setY(annotationDataList.get(i).getTags().get(j).getY());
                                                        tag.setTag_name(annotationDataList.get(i).getTags().get(j).getTag_name());

                                                        tagList.add(tag);
                                                    }
                                                }
                                            }
                                        }

                                        for (int i = 0; i<tagList.size(); i++){
                                            // Counts every occurrence across all images; "cat" on
                                            // three images becomes "cat (3)", while a tag seen
                                            // once keeps its plain name.
                                            int c = Collections.frequency(tagListForCount, tagList.get(i).getTag_name());
                                            if (c > 1){
                                                tagList.get(i).setTag_name(tagList.get(i).getTag_name() + " (" + c + ")");
                                            }
                                        }

                                        mTvEmpty.setVisibility(View.GONE);
                                        mRvList.setVisibility(View.VISIBLE);
                                        mRvTags.setVisibility(View.VISIBLE);
                                        // A new adapter is created on every load, so a reload
                                        // after a delete shows the server's current tag set.
                                        adapterTags = new AnnotationGalleryTagsAdapter(mActivity, tagList);
                                        mRvTags.setAdapter(adapterTags);
                                    } else {
                                        Log.e(TAG, "onResponse: " + response.body().getStatus());
                                        mTvEmpty.setVisibility(View.VISIBLE);
                                        mRvList.setVisibility(View.GONE);
                                        mRvTags.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Reached when the server reports success but returns null or
                                    // no data.
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                    mRvList.setVisibility(View.GONE);
                                    mRvTags.setVisibility(View.GONE);
                                }

                            } else {
                                // The HTTP call succeeded but the body's success flag is false.
                                Log.e(TAG, "onResponse: " + response.body().getStatus());
                                mTvEmpty.setVisibility(View.VISIBLE);
                                mRvList.setVisibility(View.GONE);
                                mRvTags.setVisibility(View.GONE);
                            }

                        } else {
                            // Non-2xx HTTP status; no body is read on this path.
                            Log.e(TAG, "onResponse: false " + response.message());
                            mTvEmpty.setVisibility(View.VISIBLE);
                            mRvList.setVisibility(View.GONE);
                            mRvTags.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(Call<AllAnnotationModel> call, Throwable t) {
                        // Network error or unparsable response; the loader must be hidden here
                        // too, or it would keep blocking the screen.
                        Log.e(TAG, "onFailure: " + t.getMessage() );
                        mClLoaderDialog.setVisibility(View.GONE);
                        mTvEmpty.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.GONE);
                        mRvTags.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            // Reapplied each time the window regains focus, because the immersive flags can be
            // cleared while the window is not focused, for example while a dialog is open.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.aGallery_iv_back:
                onBackPressed();
                break;

            // Three ways to cancel: the close icon, No, and the backdrop. The container fades out
            // over 500ms, and only when the animation ends is the whole overlay hidden.
            case R.id.dDIT_iv_close:
            case R.id.dDIT_tv_no:
            case R.id.dialog_delete_image:
                YoYo.with(Techniques.FadeOut)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .duration(500)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                deleteImageDialog.setVisibility(View.GONE);
                            }
                        }).playOn(deleteImageDialogContainer);
                break;

            case R.id.dDIT_tv_yes:
                // Unlike the cancel path, the delete request starts immediately below rather than
                // waiting for the 300ms fade to finish.
                YoYo.with(Techniques.FadeOut)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .duration(300)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                deleteImageDialog.setVisibility(View.GONE);
                            }
                        }).playOn(deleteImageDialogContainer);
                // Uses the id and position stored by the most recent onImageDelete call.
                callDeleteImageAPI(deleteImageId, deleteImagePosition);
                break;

            case R.id.aGallery_dialog_loader:
                // Taps on the loader are consumed and only logged.
                Log.e(TAG, "onClick: dialog");
                break;
        }
    }

    /**
     * Sends the image id as a string with the user token. On success it reloads everything through
     * callAPI rather than removing the item at pos locally.
     */
    private void callDeleteImageAPI(int id, int pos) {
        mClLoaderDialog.setVisibility(View.VISIBLE);

        ApiClient.getClientApp().create(ApiInterface.class)
                .deleteAnnotationImage(String.valueOf(id), Preferences.getStringPref(mActivity, Common.PREF_KEY_USER_TOKEN))
                .enqueue(new Callback<DeleteAnnotationImageModel>() {
                    @Override
                    public void onResponse(Call<DeleteAnnotationImageModel> call, Response<DeleteAnnotationImageModel> response) {
                        mClLoaderDialog.setVisibility(View.GONE);
                        if (response.isSuccessful()){
                            if (response.body().isSuccess()) {
                                Log.e(TAG, "onResponse: " + response.body().getMessage());

                                // A full reload refreshes both the grid and the tag counts;
                                // callAPI shows the loader again.
                                callAPI();
                            } else {
                                Log.e(TAG, "onResponse: " + response.body().getMessage());
                            }

                        } else {
                            // Only a 404 produces a visible alert; other HTTP errors and a false
                            // success flag are only logged.
                            if (response.code() == 404){
                                Utils.getALertDialogWithoutClose(
                                        AnnotationGalleryActivity.this,
                                        "We can’t process your annotation right now. Please try again later"
                                ).show();
                            }

                            Log.e(TAG, "onResponse: " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteAnnotationImageModel> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        // On failure the list is left as it was and nothing is shown to the user.
                        mClLoaderDialog.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only SavedAnnotationActivity's request code is handled. RESULT_DELETED deletes the image
        // id from the "image_id" extra (0 if absent); any other result reloads the list.
        if (requestCode == SavedAnnotationActivity.REQUEST_CODE){
            if (resultCode == SavedAnnotationActivity.RESULT_DELETED){
                // The id comes from the result Intent, and the position argument is simply 0 here.
                callDeleteImageAPI(data.getIntExtra("image_id", 0), 0);
            } else {
                callAPI();
            }
        }
    }

    /**
     * Called by the adapter when an item's delete is requested. It only stores the choice and
     * opens the confirm overlay; nothing is sent until Yes is tapped.
     */
    @Override
    public void onImageDelete(int id, int position) {
        deleteImageId = id;
        deleteImagePosition = position;

        // The overlay must be visible before the 700ms bounce plays on its container, or the
        // animation would not be seen.
        deleteImageDialog.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.BounceIn)
                .interpolate(new AccelerateDecelerateInterpolator())
                .duration(700)
                .playOn(deleteImageDialogContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IC2Application.setOnNetworkCallback(this);
    }

    @Override
    public void onConnected() {
        // Posted to the UI thread because the callback touches views and callAPI updates adapters.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads on every reconnect, even if the list was already loaded.
                callAPI();
                mTvNoInternet.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLost() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the empty text but leaves any already-loaded grid and tags on screen.
                mTvEmpty.setVisibility(View.GONE);
                mTvNoInternet.setVisibility(View.VISIBLE);
            }
        });
    }
}
