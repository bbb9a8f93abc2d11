/*
 * Shows one annotation image with its saved tags and a movable box, and lets the user add, rename
 * or delete tags on the server, or crop the box and open ChatActivity with the crop. The image
 * comes either from the "data" extra, a JSON tag set parsed into datum, or, when that is absent,
 * from the local "thumb_path" file. setUpUI loads it through Glide, sizes DrawView to it and fills
 * both horizontal tag lists from one shared adapter. The static box fields are the state the flows
 * share: the first tag and DrawView's onSizeChange write them, and the add, edit and chat paths
 * read them. Adding a tag to an image with no datum runs upload, then refetch, then save, and each
 * outcome is reported back to the caller through setResult.
 */
package com.quavatro.ic2.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavatro.ic2.IC2Application;
import com.quavatro.ic2.R;
import com.quavatro.ic2.adapters.SavedAnnotationsAdapter;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.models.AddAnnotationImageModel;
import com.quavatro.ic2.models.AddAnnotationTagModel;
import com.quavatro.ic2.models.AllAnnotationModel;
import com.quavatro.ic2.models.DeleteAnnotationImageModel;
import com.quavatro.ic2.models.DeleteAnnotationTagModel;
import com.quavatro.ic2.utils.BitmapHelper;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.HorizontalSpaceItemDecoration;
import com.quavatro.ic2.utils.ImageUtil;
import com.quavatro.ic2.utils.NetworkCallback;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;
import com.quavatro.ic2.widgets.DrawView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity answers clicks on its own views, row callbacks from SavedAnnotationsAdapter, box
 * changes from DrawView and connectivity changes from IC2Application. Each of these callbacks runs
 * against the same datum and shared box.
 */
public class SavedAnnotationActivity extends AppCompatActivity implements View.OnClickListener, SavedAnnotationsAdapter.OnAnnotationListener, DrawView.OnSizeChangedListener, NetworkCallback {

    public static final int REQUEST_CODE = 11963;
    private static final String TAG = "SavedAnnotationActivity";
    /**
     * Set together with an "image_id" extra when the last tag of an image opened from the
     * annotation gallery is deleted. In that case the image itself is not deleted here.
     */
    public static final int RESULT_DELETED = 11964;
    /**
     * Set after a successful tag add, rename or non-final delete, and after the image itself is
     * deleted on the server.
     */
    public static final int RESULT_ADD_EDIT = 11965;
    /**
     * Path of the last cropped image written by ImageUtil.storeImage for chat. The back button
     * deletes that file if it still exists.
     */
    private String filePath;
    /**
     * The current box on the image, in the same x, y, width, height form the tag APIs take. When
     * all four are 0, the chat paths treat it as "no box yet" and use a centred 300 by 300 square.
     * Being static, the box outlives an instance until onDestroy zeroes it.
     */
    public static int boxX=0,boxY=0,boxWidth=0,boxHeight=0;
    private Activity mActivity;
    private ImageView mIvThumb, mIvArrow, mIvDAAClose, mIvDEAClose, mIvDDAClose, mIvLoader,btnAnnotate,btnChat,btnAnnotate2,btnChat2;
    public static ImageView mIvArrow2;
    private TextView mTvDAASave, mTvDEARename, mTvDDAYes, mTvDDANo, screenTitle, diTvTitle;
    private EditText mEdtDEAName;
    private TextInputEditText edtName;
    private TextInputLayout mEdtDAAName;
    private RecyclerView mRvList,mRvList2;
    private SavedAnnotationsAdapter adapter;
    private AllAnnotationModel.Datum datum;
    private ConstraintLayout sheet, newSheet, loaderDialog,btnLayoutWithChat,btnLayoutWithoutChat,btnLayoutWithoutAnnotate;
    private ConstraintLayout title, title2, addAnnotationDialog, addAnnotationDialogContainer, editAnnotationDialog,
            editAnnotationDialogContainer, deleteAnnotationDialog, deleteAnnotationDialogContainer;
    private BottomSheetBehavior sheetBehavior;
    /**
     * Becomes true on the first onSizeChange and is not reset in this class. callEditAnnotationAPI
     * reads it to decide whether to send the shared box.
     */
    private boolean isChangeSize = false;
    /**
     * deleteTagId and deleteTagPosition hold the tag picked in onAnnotationDelete until the
     * confirm button sends them to callDeleteTagAPI.
     */
    private Double deleteTagId;
    public static int deleteTagPosition;
    /**
     * Stays -1 until onEditClick sets it. callEditAnnotationAPI indexes datum's tag list with it.
     */
    private int selectedTagPos = -1;
    /**
     * path is the "thumb_path" extra. imageSource is what setUpUI handed to Glide: the server
     * image when datum exists, otherwise path.
     */
    private String  path, imageSource;
    private DrawView drawView;
    private ConstraintLayout  back;
    /**
     * The activity itself, kept in a field so the Glide target in setUpUI can pass it to the
     * adapter. Inside that anonymous class, this would mean the target instead.
     */
    private SavedAnnotationsAdapter.OnAnnotationListener listener;
    /**
     * The "fromWhere" extra. It picks the visible button row and decides how deleting the last tag
     * ends, and the back button compares it with "".
     */
    public static String fromWhere = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initViewListeners, because the listeners are attached to the
        // views that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_annotation);
        mActivity = this;
        listener = this;

        initViews();
        initViewListeners();

        // All three modes set the dialog title to black and give the add dialog the same
        // background. Night mode also makes the name field's text black.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                diTvTitle.setTextColor(getColor(android.R.color.black));
                addAnnotationDialogContainer.setBackgroundResource(R.drawable.bg_sign_in_dialog_placeholder);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                diTvTitle.setTextColor(getColor(android.R.color.black));
                edtName.setTextColor(getColor(android.R.color.black));
                addAnnotationDialogContainer.setBackgroundResource(R.drawable.bg_sign_in_dialog_placeholder);
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            default:
                diTvTitle.setTextColor(getColor(android.R.color.black));
                addAnnotationDialogContainer.setBackgroundResource(R.drawable.bg_sign_in_dialog_placeholder);
                break;
        }


        // setUpUI has already started the image load. Glide delivers the bitmap later on the main
        // thread, and its target hides this loader when the image is ready.
        loaderDialog.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        // Coming from the gallery swaps DrawView's static chat bitmap for the gallery chat icon
        // before the view draws.
        fromWhere = getIntent().getStringExtra("fromWhere");
        if (fromWhere!=null) {
            if (fromWhere.equals(Common.FROM_GALLERY)) {
                DrawView.chat = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_chat_gallery);
            }
        }
        // The "data" extra is a JSON AllAnnotationModel.Datum. With no extra, Gson yields null,
        // and datum stays null for a new image: setUpUI then loads from path, and the first save
        // uploads that file.
        String data = getIntent().getStringExtra("data");
        path = getIntent().getStringExtra("thumb_path");
        Log.e(TAG, "initViews: "+path );

        datum = new Gson().fromJson(data, AllAnnotationModel.Datum.class);

        screenTitle = findViewById(R.id.view20);
        // The title is padded by the status bar height because onWindowFocusChanged lays the
        // window out under the system bars.
        screenTitle.setPadding(0, Utils.getStatusBarHeight(mActivity), 0, 0);

        mTvDAASave = findViewById(R.id.dAT_tv_save);

        mTvDEARename = findViewById(R.id.dET_tv_rename);

        mTvDDAYes = findViewById(R.id.dDAT_tv_yes);
        mTvDDANo = findViewById(R.id.dDAT_tv_no);

        edtName = findViewById(R.id.edtName);
        mEdtDAAName = findViewById(R.id.dAT_edt_name);
        mEdtDEAName = findViewById(R.id.dET_edt_name);

        sheet = findViewById(R.id.sheet);
        newSheet = findViewById(R.id.newSheet);
        title = findViewById(R.id.lSABS_cv_title);
        title2 = findViewById(R.id.lSABS_cv_title2);
        back = findViewById(R.id.lSAM_cl_back);

        addAnnotationDialog = findViewById(R.id.dialog_add_annotation);
        addAnnotationDialogContainer = findViewById(R.id.dialog_add_annotation_container);
        editAnnotationDialog = findViewById(R.id.dialog_edit_annotation);
        editAnnotationDialogContainer = findViewById(R.id.dialog_edit_annotation_container);
        deleteAnnotationDialog = findViewById(R.id.dialog_delete_annotation);
        deleteAnnotationDialogContainer = findViewById(R.id.dialog_delete_annotation_container);
        loaderDialog = findViewById(R.id.dialog_loader);

        mIvThumb = findViewById(R.id.lSAM_iv_thumb);
        mIvArrow = findViewById(R.id.lSABS_iv_arrow);
        mIvArrow2 = findViewById(R.id.lSABS_iv_arrow2);
        mIvDAAClose = findViewById(R.id.dAT_iv_close);
        mIvDEAClose = findViewById(R.id.dET_iv_close);
        mIvDDAClose = findViewById(R.id.dDAT_iv_close);
        mIvLoader = findViewById(R.id.dialog_prgrss);
        diTvTitle = findViewById(R.id.textView3);


        Glide.with(mActivity).load(R.drawable.infinity_loader).into(mIvLoader);

        mRvList = findViewById(R.id.lSABS_rv_list);
        mRvList2 = findViewById(R.id.lSABS_rv_list2);
        // Both tag lists scroll horizontally with 8dp gaps. setUpUI later gives them the same
        // adapter, so a change notified on it updates both.
        mRvList.setHasFixedSize(true);
        mRvList.addItemDecoration(new HorizontalSpaceItemDecoration(Utils.dpToPx(mActivity, 8), false));
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        mRvList2.setHasFixedSize(true);
        mRvList2.addItemDecoration(new HorizontalSpaceItemDecoration(Utils.dpToPx(mActivity, 8), false));
        mRvList2.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        // The sheet cannot be hidden by dragging. setUpUI sets its peek height to 0 when there are
        // no tags, which is what keeps it out of sight.
        sheetBehavior = BottomSheetBehavior.from(sheet);
        sheetBehavior.setHideable(false);

        drawView = findViewById(R.id.drawView);

        btnAnnotate = findViewById(R.id.btnAnnotate);
        btnChat = findViewById(R.id.btnChat);

        btnLayoutWithChat = findViewById(R.id.btnLayoutWithChat);
        btnLayoutWithoutChat = findViewById(R.id.btnLayoutWithoutChat);
        btnLayoutWithoutAnnotate = findViewById(R.id.btnLayoutWithoutAnnotate);

        btnAnnotate2 = findViewById(R.id.btnAnnotate2);
        btnChat2 = findViewById(R.id.btnChat2);

        // false lets setUpUI select the first tag automatically once the image is loaded.
        setUpUI(false);

        // While the name is blank, the save button gets the disabled look and is marked not
        // clickable. The save click handler checks for a blank name again as well.
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtName.getText().toString().isBlank()) {
                    mTvDAASave.setBackgroundResource(R.drawable.bg_back_disable_filled_round_light);
                    mTvDAASave.setTextColor(getResources().getColor(R.color.black));
                    mTvDAASave.setClickable(false);
                } else {
                    mTvDAASave.setBackgroundResource(R.drawable.bg_back_amber_filled_round);
                    mTvDAASave.setTextColor(getResources().getColor(R.color.white));
                    mTvDAASave.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Annotation gallery shows the row with chat and chat without login shows the row without
        // annotate. For any other source, both inner branches show the with-chat row, so it
        // appears whenever Utils.selectedModel is non-null. With it null, no row is made visible
        // here.
        if (fromWhere!=null && fromWhere.equals(Common.FROM_ANNOTATION_GALLERY)){
            btnLayoutWithChat.setVisibility(View.VISIBLE);
        }else if (fromWhere!=null && fromWhere.equals(Common.FROM_CHAT_WITHOUT_LOGIN)){
            btnLayoutWithoutAnnotate.setVisibility(View.VISIBLE);
        }else {
            if (Utils.selectedModel!=null)
                if (!Utils.selectedModel.equals("All") && !Utils.selectedModel.equals("ImageChat-2"))
                    btnLayoutWithChat.setVisibility(View.VISIBLE);
                else btnLayoutWithChat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First step of saving a tag on a new image. It uploads the file as the multipart field
     * "image" and passes the id of the first returned item on to callGetAnnotationAPI. The loader
     * shown here is hidden by that next call, by a refused upload or by onFailure.
     */
    private void callAddImageAPI(String imagePath) {

        loaderDialog.setVisibility(View.VISIBLE);

        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        ApiInterface apiInterface = ApiClient.getClientApp().create(ApiInterface.class);

        Call<AddAnnotationImageModel> apiCall = apiInterface.addAnnotationImage(Preferences.getStringPref(mActivity, Common.PREF_KEY_USER_TOKEN), body);
        apiCall.enqueue(new Callback<AddAnnotationImageModel>() {
            @Override
            public void onResponse(Call<AddAnnotationImageModel> call, Response<AddAnnotationImageModel> response) {
                // An HTTP error and a refused upload both end the chain here and hide the loader.
                // Only the success branch leaves the loader up for callGetAnnotationAPI.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        Log.e(TAG, "onResponse: "+response.body().getMessage());
                        callGetAnnotationAPI( response.body().getData().get(0).getId());

                    } else {
                        loaderDialog.setVisibility(View.GONE);
                        Log.e(TAG, "onResponse: " + response.body().getMessage());
                        Utils.getALertDialogWithoutClose(SavedAnnotationActivity.this, response.body().getMessage()).show();
                    }
                } else {
                    loaderDialog.setVisibility(View.GONE);
                    Log.e(TAG, "onResponse: " + response.message());
                    Toast.makeText(SavedAnnotationActivity.this, "Something went wrong adding image.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AddAnnotationImageModel> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                loaderDialog.setVisibility(View.GONE);
                // A failure message containing "Unable to resolve host" is treated as no
                // connection. Any other failure gets the general message.
                if (t.getMessage().contains("Unable to resolve host"))
                    Toast.makeText(SavedAnnotationActivity.this, "Internet not connected.", Toast.LENGTH_LONG).show();
                else Toast.makeText(SavedAnnotationActivity.this, "Something went wrong adding image.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Second step of the upload chain. It fetches every annotation image for the user's token and
     * looks for the one whose id matches the upload. A match replaces datum and calls
     * callSaveAnnotationAPI again, which then takes its datum branch and sends the tag. With no
     * match the chain stops silently.
     */
    private void callGetAnnotationAPI(int imageId) {

        ApiInterface apiInterface = ApiClient.getClientApp().create(ApiInterface.class);
        Call<AllAnnotationModel> apiCall = apiInterface.getAllAnnotations(Preferences.getStringPref(mActivity, Common.PREF_KEY_USER_TOKEN));
        apiCall.enqueue(new Callback<AllAnnotationModel>() {
            @Override
            public void onResponse(Call<AllAnnotationModel> call, Response<AllAnnotationModel> response) {
                // The loader is hidden on every response. callSaveAnnotationAPI shows it again if
                // it sends the tag.
                loaderDialog.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        Log.e(TAG, "onResponse: "+response.body().getStatus());
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (imageId == response.body().getData().get(i).getId()) {
                                datum = response.body().getData().get(i);
                                callSaveAnnotationAPI();
                                break;
                            }
                        }
                    } else {
                        Log.e(TAG, "onResponse: " + response.body().getStatus());
                    }
                } else {
                    Log.e(TAG, "onResponse: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<AllAnnotationModel> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                loaderDialog.setVisibility(View.GONE);
            }
        });
    }

    private void initViewListeners() {

        // Registers this activity for the connectivity callbacks onConnected and onLost.
        IC2Application.setOnNetworkCallback(this);

        // Tapping the title toggles the first list and the sheet together. The arrow points at 270
        // when expanded and 90 when collapsed.
        title.setOnClickListener(view -> {

            if (mRvList.getVisibility() == View.VISIBLE) {
                //dismiss
                mRvList.setVisibility(View.GONE);
            } else {
                //show
                mRvList.setVisibility(View.VISIBLE);
            }

            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

                //open
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                mIvArrow.setRotation(270);
            } else {
                //close
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                mIvArrow.setRotation(90);
            }
        });

        // The second title only toggles mRvList2 and its arrow, and its rotations run the other
        // way: 270 when the list is hidden, 90 when shown.
        title2.setOnClickListener(view -> {

            if (mRvList2.getVisibility() == View.VISIBLE) {
                //dismiss
                mRvList2.setVisibility(View.GONE);
                mIvArrow2.setRotation(270);
            } else {
                //show
                mRvList2.setVisibility(View.VISIBLE);
                mIvArrow2.setRotation(90);
            }
        });

        drawView.setOnSizeChangedListener(this);

        back.setOnClickListener(this);

        addAnnotationDialog.setOnClickListener(this);
        editAnnotationDialog.setOnClickListener(this);
        deleteAnnotationDialog.setOnClickListener(this);

        mIvDAAClose.setOnClickListener(this);
        mIvDEAClose.setOnClickListener(this);
        mIvDDAClose.setOnClickListener(this);

        mTvDAASave.setOnClickListener(this);
        mTvDEARename.setOnClickListener(this);
        mTvDDAYes.setOnClickListener(this);
        mTvDDANo.setOnClickListener(this);

        btnAnnotate.setOnClickListener(this);
        btnChat.setOnClickListener(this);
        btnAnnotate2.setOnClickListener(this);
        btnChat2.setOnClickListener(this);

        // Keeps the arrow and list in step when the sheet is dragged instead of tapped. A collapse
        // also hides the first list.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.e(TAG, "onStateChanged: ");
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {

                    mIvArrow.setRotation(90);
                    mRvList.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mIvArrow.setRotation(270);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Loads the image with Glide's disk and memory caches skipped, so every call decodes it
     * afresh, then builds the adapter from datum in the target. It runs at start with false and
     * after each saved tag with true. true skips the automatic click on the first tag. The peek
     * height at the end is set right away, before the image arrives.
     */
    private void setUpUI(Boolean isFromSave) { //comes from callSaveAnnoatation api

        CustomTarget<Bitmap> customTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                Log.e(TAG, "onResourceReady: W|H:- " + resource.getWidth() + " : " + resource.getHeight());
                // DrawView gets the bitmap's size before the adapter is built from DrawView's ball
                // sizes.
                drawView.setHeightWidth(resource.getWidth(), resource.getHeight());


                mIvThumb.setImageBitmap(resource);

                loaderDialog.setVisibility(View.GONE);

                // An image with tags shows newSheet and gives both lists one adapter over datum's
                // own tag list.
                if (datum != null && !datum.getTags().isEmpty()){
                    Log.e(TAG, "onResourceReady: "+resource);
                    newSheet.setVisibility(View.VISIBLE);
                    adapter = new SavedAnnotationsAdapter(mActivity, datum.getTags(), resource,
                            drawView.getBallH(), drawView.getBallW(), listener);

                    // Seeds the shared box from the first tag. If DrawView never reports a new
                    // box, chat crops that tag's area. After a save the new tag sits first with
                    // the current box, so this leaves the box unchanged.
                    boxX = datum.getTags().get(0).x;
                    boxY = datum.getTags().get(0).y;
                    boxWidth = datum.getTags().get(0).width;
                    boxHeight = datum.getTags().get(0).height;

                    Log.e(TAG, "onResourceReady: X: "+datum.getTags().get(0).x+"\ty: "+datum.getTags().get(0).y+
                            "\twidth: "+datum.getTags().get(0).width+"\theight: "+datum.getTags().get(0).height);

                    mRvList.setAdapter(adapter);
                    mRvList2.setAdapter(adapter);

                    if (datum.getTags().size() > 0) {
                        if(isFromSave){
                            loaderDialog.setVisibility(View.GONE);
                        }else {
                            // The first row is clicked 150 ms later on the main thread. The wait
                            // lets the lists get their new adapter before the click.
                            new Handler().postDelayed(() -> adapter.clickFirstAnnotation(), 150);
                        }
                    }
                } else {
                    // Without datum, or with an image that has no tags yet, there are no tags to
                    // list, so both sheets are hidden and the adapter gets an empty list.
                    sheet.setVisibility(View.GONE);
                    newSheet.setVisibility(View.GONE);
                    adapter = new SavedAnnotationsAdapter(mActivity, new ArrayList<>(),
                            resource, drawView.getBallH(), drawView.getBallW(), listener);

                    // Places a centred box in bitmap pixels. A 1000x800 image gives x 350, y 250
                    // and a 300x300 box. A 600x900 image gives x 150, y 300 and a 300x350 box, so
                    // a taller box starts at the same top-left corner.
                    if (resource.getWidth() > resource.getHeight()) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            int centerX = resource.getWidth();
                            int centerY = resource.getHeight();
                            centerX = centerX / 2 - 150;
                            centerY = centerY / 2 - 150;

                            drawView.move(centerX, centerY, 300, 300);
                        }, 150);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            int centerX = resource.getWidth();
                            int centerY = resource.getHeight();
                            centerX = centerX / 2 - 150;
                            centerY = centerY / 2 - 150;

                            drawView.move(centerX, centerY, 300, 350);
                        }, 150);
                    }
                }

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                Log.e(TAG, "onLoadCleared: ");

            }
        };
        // "NONE" is replaced on both paths below. The chat button later reads imageSource when no
        // path was given.
        imageSource = "NONE";
        if (datum != null) {
             imageSource = datum.getImage();
            Glide.with(mActivity).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(imageSource)
                    .into(customTarget);
        } else {
           imageSource = path;
            Glide.with(mActivity).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(new File(imageSource))
                    .into(customTarget);
        }

        // 56dp of peek only when datum has at least one tag. Otherwise the sheet collapses to
        // nothing.
        if (datum == null || datum.getTags() == null || datum.getTags().isEmpty())
            sheetBehavior.setPeekHeight(0);
        else sheetBehavior.setPeekHeight(Utils.dpToPx(mActivity, 56));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies immersive mode each time the window regains focus, since dialogs and the
        // keyboard can bring the system bars back.
        if (hasFocus)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Only records the tag and shows the confirm dialog. Nothing is deleted until the yes button
     * runs callDeleteTagAPI with these values.
     */
    @Override
    public void onAnnotationDelete(Double id, int pos) {

        deleteTagId = id;
        deleteTagPosition = pos;

        deleteAnnotationDialog.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.BounceIn)
                .interpolate(new AccelerateDecelerateInterpolator())
                .duration(700)
                .playOn(deleteAnnotationDialogContainer);
    }

    /**
     * Deletes one tag on the server. The Double id is sent as an integer string, so 42.0 becomes
     * "42". On success the tag is removed from datum's list, which is the list the adapter was
     * built with, and the adapter is told about the removal at that position.
     */
    private void callDeleteTagAPI(Double id, int pos) {

        Utils.hideSoftKeyboard(mActivity);
        loaderDialog.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClientApp().create(ApiInterface.class);
        Call<DeleteAnnotationTagModel> apiCall = apiInterface.deleteAnnotationTag(String.valueOf(id.intValue()), Preferences.getStringPref(mActivity, Common.PREF_KEY_USER_TOKEN));
        apiCall.enqueue(new Callback<DeleteAnnotationTagModel>() {
            @Override
            public void onResponse(Call<DeleteAnnotationTagModel> call, Response<DeleteAnnotationTagModel> response) {
                loaderDialog.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        Log.e(TAG, "onResponse: " + response.body().getMessage());
                        datum.getTags().remove(pos);
                        adapter.notifyItemRemoved(pos);
                        // With no tags left, both sheets close. An image from the annotation
                        // gallery returns RESULT_DELETED with its id. From anywhere else, the now
                        // empty image is also deleted on the server.
                        if (datum.getTags() == null || datum.getTags().isEmpty()) {
                            mIvArrow.setRotation(90);
                            mIvArrow2.setRotation(90);
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            sheetBehavior.setPeekHeight(0);
                            sheet.setVisibility(View.GONE);
                            newSheet.setVisibility(View.GONE);

                            if (Common.FROM_ANNOTATION_GALLERY.equals(fromWhere)){
                                Intent intent = new Intent();
                                intent.putExtra("image_id", datum.getId());
                                setResult(RESULT_DELETED,intent);
                            }else {
                                callDeleteImageAPI(datum.getId());
                            }
                        } else {
                            // Tags remain, so the sheet keeps its 56dp peek and the caller gets
                            // RESULT_ADD_EDIT.
                            sheetBehavior.setPeekHeight(Utils.dpToPx(mActivity, 56));
                            setResult(RESULT_ADD_EDIT);
                            Utils.getALertDialogWithoutClose(SavedAnnotationActivity.this, response.body().getMessage()).show();
                        }
                    } else {
                        Log.e(TAG, "onResponse: " + response.body().getMessage());
                    }
                } else {
                    // Only a 404 shows a message to the user. Other HTTP errors and refused
                    // deletes are just logged.
                    if (response.code()==404){
                        Utils.getALertDialogWithoutClose(SavedAnnotationActivity.this,
                                "We can’t process your annotation right now. Please try again later").show();
                    }
                    Log.e(TAG, "onResponse: "+response.message());
                }

            }

            @Override
            public void onFailure(Call<DeleteAnnotationTagModel> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                loaderDialog.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // One handler serves every view registered in initViewListeners and picks the branch by
        // view id.
        switch (view.getId()) {

            case R.id.lSAM_cl_back:
                // Result 45624 is set only when fromWhere is exactly "". A null fromWhere does not
                // match.
                if ("".equals(fromWhere)){
                    setResult(45624);
                }
                // Removes the crop file left by an earlier chat attempt before leaving.
                if (filePath!=null && !filePath.isBlank()){
                    File file = new File(filePath);
                    if (file.exists())
                        file.delete();
                }
                onBackPressed();
                break;
            // Opens the add dialog with focus in the name field. onSaveClick does the same for the
            // adapter's save action.
            case R.id.btnAnnotate:
            case R.id.btnAnnotate2:
                addAnnotationDialog.setVisibility(View.VISIBLE);
                edtName.requestFocus();
                YoYo.with(Techniques.BounceIn)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .duration(700)
                        .playOn(addAnnotationDialogContainer);
                break;
            // Crops the shared box out of the image and hands it to ChatActivity, then closes this
            // screen. The bitmap comes from path read as a local image, from path read as a URL,
            // or, with no path, from imageSource through Glide.
            case R.id.btnChat:
            case R.id.btnChat2:

                if (path!=null){
                    Bitmap bm = ImageUtil.getBitmapFromPath(this, path);
                    // Not readable as a local image, so path is opened as a URL and decoded from
                    // the stream, on a thread of its own: Android refuses network access on the
                    // main thread.
                    if (bm==null){
                        new Thread(() -> {
                        try (InputStream in = new URL(path).openConnection().getInputStream()) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            // All-zero box means no box yet, so a 300x300 square is centred on the
                            // bitmap. For example, 1200x900 gives x 450, y 300.
                            if (boxX == 0 && boxY == 0 && boxWidth == 0 && boxHeight == 0) {
                                boxX = (bitmap.getWidth() / 2) - 150;
                                boxY = (bitmap.getHeight() / 2) - 150;
                                boxWidth = 300;
                                boxHeight = 300;
                            }
                            Bitmap b = ImageUtil.cropBitmap(bitmap, boxX, boxY, boxWidth, boxHeight);
                            b = ImageUtil.getScaledBitmap(this, b);
                            // The crop is saved twice: storeImage's file goes out as "thumb_path"
                            // and BitmapHelper's as "thumb_path_2".
                            filePath =ImageUtil.storeImage(b);

                            String bitmapPath = BitmapHelper.save(this,b);

                            Intent intent = new Intent(this, ChatActivity.class);
                            intent.putExtra("thumb_path", filePath);
                            intent.putExtra("thumb_path_2", bitmapPath);
                            // Starting the activity and finishing are posted back to the UI thread
                            // because this code runs on the worker thread.
                            runOnUiThread(() -> {
                                startActivity(intent);
                                finish();
                            });
                        }catch (Exception e){
                            // Any failure opening, decoding or cropping ends with a toast on the
                            // UI thread, and the screen stays open.
                            runOnUiThread(() -> Toast.makeText(this, "Something went wrong opening chat.", Toast.LENGTH_LONG).show());
                        }
                        }).start();

                    }else {
                        // Same centred 300x300 default as the URL branch, applied to the locally
                        // decoded bitmap.
                        if (boxX == 0 && boxY == 0 && boxWidth == 0 && boxHeight == 0) {
                            boxX = (bm.getWidth() / 2) - 150;
                            boxY = (bm.getHeight() / 2) - 150;
                            boxWidth = 300;
                            boxHeight = 300;
                        }
                        Bitmap b = ImageUtil.cropBitmap(bm, boxX, boxY, boxWidth, boxHeight);
                        filePath =ImageUtil.storeImage(b);

                        String bitmapPath = BitmapHelper.save(this,b);

                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("thumb_path", filePath);
                        intent.putExtra("thumb_path_2", bitmapPath);
                        startActivity(intent);
                        finish();
                    }
                }else {

                    // No thumb_path was given, so the image is loaded from imageSource, which
                    // setUpUI set to the server image.
                    Glide.with(this).asBitmap()
                            .load(imageSource)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                                    // Same crop, store and launch as the path branches. The
                                    // application context is used because this runs inside the
                                    // Glide target.
                                    if (bitmap!=null){

                                        if (boxX == 0 && boxY == 0 && boxWidth == 0 && boxHeight == 0) {
                                            boxX = (bitmap.getWidth() / 2) - 150;
                                            boxY = (bitmap.getHeight() / 2) - 150;
                                            boxWidth = 300;
                                            boxHeight = 300;
                                        }
                                        Bitmap b = ImageUtil.cropBitmap(bitmap, boxX, boxY, boxWidth, boxHeight);
                                        b = ImageUtil.getScaledBitmap(getApplicationContext(), b);
                                        filePath =ImageUtil.storeImage(b);

                                        String bitmapPath = BitmapHelper.save(getApplicationContext(),b);

                                        Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                                        intent.putExtra("thumb_path", filePath);
                                        intent.putExtra("thumb_path_2", bitmapPath);
                                        startActivity(intent);
                                        finish();

                                    }

                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });

                }
                break;

            // The listener makes the overlay clickable, so taps on it do not fall through to the
            // views behind. The handler only logs. The edit and delete overlays are handled the
            // same way.
            case R.id.dialog_add_annotation:
                Log.e(TAG, "onClick: Add");
                break;

            // Clearing the name makes the TextWatcher disable the save button again. The dialog is
            // hidden only when the 500 ms fade ends, so the fade stays visible.
            case R.id.dAT_iv_close:
                Utils.hideSoftKeyboard(mActivity);
                edtName.getText().clear();

                YoYo.with(Techniques.FadeOut)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .duration(500)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                addAnnotationDialog.setVisibility(View.GONE);
                            }
                        })
                        .playOn(addAnnotationDialogContainer);
                break;

            case R.id.dAT_tv_save:

                // A blank name does nothing, and the dialog stays open.
                if (!edtName.getText().toString().isBlank()) {

                    // The fade and the save call run at the same time, so the loader can appear
                    // while the dialog is still fading.
                    YoYo.with(Techniques.FadeOut)
                            .interpolate(new AccelerateDecelerateInterpolator())
                            .duration(300)
                            .withListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    addAnnotationDialog.setVisibility(View.GONE);
                                }
                            })
                            .playOn(addAnnotationDialogContainer);

                    if (Utils.isNetworkConnected(mActivity)) {
                        callSaveAnnotationAPI();
                    } else {
                        Utils.hideSoftKeyboard(mActivity);
                        Toast.makeText(mActivity, "Internet not connected.", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.dialog_edit_annotation:
                Log.e(TAG, "onClick: Edit");
                break;

            case R.id.dET_iv_close:
                Utils.hideSoftKeyboard(mActivity);
                mEdtDEAName.getText().clear();

                YoYo.with(Techniques.FadeOut)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .duration(500)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                editAnnotationDialog.setVisibility(View.GONE);
                            }
                        })
                        .playOn(editAnnotationDialogContainer);
                break;

            // There is no blank check here. callEditAnnotationAPI silently ignores a name that
            // trims to empty.
            case R.id.dET_tv_rename:
                YoYo.with(Techniques.FadeOut)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .duration(300)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                editAnnotationDialog.setVisibility(View.GONE);
                            }
                        })
                        .playOn(editAnnotationDialogContainer);

                if (Utils.isNetworkConnected(mActivity)) {
                    callEditAnnotationAPI();
                } else {
                    Utils.hideSoftKeyboard(mActivity);
                    Toast.makeText(mActivity, "Internet not connected.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.dialog_delete_annotation:
                Log.e(TAG, "onClick: Delete");
                break;

            // Cancelling leaves deleteTagId and deleteTagPosition set. The next delete row tap
            // overwrites them.
            case R.id.dDAT_iv_close:
            case R.id.dDAT_tv_no:
                YoYo.with(Techniques.FadeOut)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .duration(500)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                deleteAnnotationDialog.setVisibility(View.GONE);
                            }
                        })
                        .playOn(deleteAnnotationDialogContainer);
                break;

            // Sends the tag chosen in onAnnotationDelete, and only if the device reports a
            // connection.
            case R.id.dDAT_tv_yes:
                YoYo.with(Techniques.FadeOut)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .duration(300)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                deleteAnnotationDialog.setVisibility(View.GONE);
                            }
                        })
                        .playOn(deleteAnnotationDialogContainer);

                if (Utils.isNetworkConnected(mActivity)) {
                    callDeleteTagAPI(deleteTagId, deleteTagPosition);
                } else {
                    Utils.hideSoftKeyboard(mActivity);
                    Toast.makeText(mActivity, "Internet not connected.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Renames the tag at selectedTagPos on the server. It sends the tag's stored box or the shared
     * box, as the comment below describes. The name must be letters, digits and spaces: "Red car"
     * is sent, while "car-1" clears the field and shows a toast. The name goes out lowercased, but
     * the adapter is given it as typed.
     */
    private void callEditAnnotationAPI() {

        Utils.hideSoftKeyboard(mActivity);

        String x, y, w, h;

        // Once DrawView has reported a box change, an edit of the bordered row (the one whose box
        // is shown) sends the current shared box; any other tag keeps its stored box.
        if (isChangeSize && adapter.isBordered(selectedTagPos)) {
            x = String.valueOf(boxX);
            y = String.valueOf(boxY);
            w = String.valueOf(boxWidth);
            h = String.valueOf(boxHeight);
        } else {
            x = String.valueOf(datum.getTags().get(selectedTagPos).getX());
            y = String.valueOf(datum.getTags().get(selectedTagPos).getY());
            w = String.valueOf(datum.getTags().get(selectedTagPos).getWidth());
            h = String.valueOf(datum.getTags().get(selectedTagPos).getHeight());
        }

        String annotationName = mEdtDEAName.getText().toString().trim();

        // The tag id is a Double and is sent as an integer string, as in callDeleteTagAPI.
        String tagId = String.valueOf(datum.getTags().get(selectedTagPos).getId().intValue());

        if (!TextUtils.isEmpty(annotationName)) {

            if (!annotationName.matches("[a-zA-Z0-9 ]*")) {
                mEdtDEAName.getText().clear();
                Toast.makeText(mActivity, "Special characters are not allowed.", Toast.LENGTH_LONG).show();
            } else {

                Utils.hideSoftKeyboard(mActivity);

                loaderDialog.setVisibility(View.VISIBLE);

                ApiInterface apiInterface = ApiClient.getClientApp().create(ApiInterface.class);
                // The lowercased name fills both name parameters of the call, just as in
                // callSaveAnnotationAPI.
                Call<AddAnnotationTagModel> apiCall = apiInterface.editAnnotationTag(Preferences.getStringPref(mActivity, Common.PREF_KEY_USER_TOKEN), tagId,
                        x, y, w, h,
                        annotationName.toLowerCase(), annotationName.toLowerCase());
                apiCall.enqueue(new Callback<AddAnnotationTagModel>() {
                    @Override
                    public void onResponse(Call<AddAnnotationTagModel> call, Response<AddAnnotationTagModel> response) {
                        loaderDialog.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                Log.e(TAG, "onResponse: " + response.body().getMessage());
                                mEdtDEAName.getText().clear();
                                // Reuses the close button's handler, which clears the field and
                                // fades the edit dialog out.
                                mIvDEAClose.callOnClick();
                                // Parses back the strings built above, so the adapter's row holds
                                // exactly the box that was sent.
                                adapter.renameTag(annotationName, selectedTagPos, Integer.parseInt(x),
                                        Integer.parseInt(y), Integer.parseInt(w), Integer.parseInt(h));

                                setResult(RESULT_ADD_EDIT);
                                Utils.getALertDialogWithoutClose(SavedAnnotationActivity.this, response.body().getMessage()).show();
                            } else {
                                Log.e(TAG, "onResponse: " + response.body().getMessage());
                            }
                        } else {
                            // As in the delete call, only a 404 is shown to the user. Everything
                            // else is only logged.
                            if (response.code()==404){
                                Utils.getALertDialogWithoutClose(SavedAnnotationActivity.this,
                                        "We can’t process your annotation right now. Please try again later").show();
                            }
                            Log.e(TAG, "onResponse: "+response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<AddAnnotationTagModel> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        loaderDialog.setVisibility(View.GONE);
                    }
                });
            }

        }

    }

    /**
     * Adds a tag on the server using the name in edtName and the current shared box (boxX, boxY,
     * boxWidth, boxHeight). The name is trimmed first. An empty result does nothing and gives no
     * feedback. If there is no datum yet, the image is uploaded first. That chain calls back into
     * this method once datum is set, so edtName must still hold the name when it returns. Only the
     * close button and a successful tag save clear it.
     */
    private void callSaveAnnotationAPI() {

        Utils.hideSoftKeyboard(mActivity);

        String annotationName = edtName.getText().toString().trim();

        if (!TextUtils.isEmpty(annotationName)) {
            // Same rule as renaming: only letters, digits and spaces. A rejected name is cleared,
            // which ends any pending upload chain at this point.
            if (!annotationName.matches("[a-zA-Z0-9 ]*")) {
                edtName.getText().clear();
                Toast.makeText(mActivity, "Special characters are not allowed.", Toast.LENGTH_LONG).show();
            } else {

                if (datum != null) {
                Utils.hideSoftKeyboard(mActivity);
                loaderDialog.setVisibility(View.VISIBLE);

                ApiInterface apiInterface = ApiClient.getClientApp().create(ApiInterface.class);
                // The tag goes out with datum's image id, the shared box and the lowercased name
                // in both name parameters.
                Call<AddAnnotationTagModel> apiCall = apiInterface.addAnnotationTag(Preferences.getStringPref(mActivity, Common.PREF_KEY_USER_TOKEN),
                        String.valueOf(datum.getId()), String.valueOf(boxX), String.valueOf(boxY),
                        String.valueOf(boxWidth), String.valueOf(boxHeight), annotationName.toLowerCase(), annotationName.toLowerCase());
                apiCall.enqueue(new Callback<AddAnnotationTagModel>() {
                    @Override
                    public void onResponse(Call<AddAnnotationTagModel> call, Response<AddAnnotationTagModel> response) {
                        loaderDialog.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            try {
                            // The status must be a Double equal to 200.0. Any other type raises
                            // ClassCastException, which is caught below and shows the server's
                            // message.
                            if (((Double) response.body().getStatus()).doubleValue() == 200.0) {
                                    if (response.body().isSuccess()) {
                                        Log.e(TAG, "onResponse: " + response.body().getMessage());
                                        edtName.getText().clear();
                                        // Closes the add dialog through its close handler. The
                                        // name field was cleared just before, so the save button
                                        // goes back to disabled.
                                        mIvDAAClose.callOnClick();
                                        // Builds the new tag locally from the returned id and the
                                        // box that was sent. Inserting it at index 0 makes it the
                                        // first row.
                                        AllAnnotationModel.Tag newTag = new AllAnnotationModel.Tag();
                                        newTag.setTag_name(annotationName);
                                        newTag.setId(response.body().getId());
                                        newTag.setX(boxX);
                                        newTag.setY(boxY);
                                        newTag.setWidth(boxWidth);
                                        newTag.setHeight(boxHeight);

                                        datum.getTags().add(0, newTag);
                                        if (datum.getTags().isEmpty()){
                                            sheet.setVisibility(View.GONE);
                                            newSheet.setVisibility(View.GONE);
                                        }else {
                                            newSheet.setVisibility(View.VISIBLE);
                                        }
                                        // A peek height of 0 means the list had no tags before, so
                                        // the sheet gets its 56dp peek and a full refresh.
                                        // Otherwise only the inserted row is notified.
                                        if (sheetBehavior.getPeekHeight() <= 0) {

                                            sheetBehavior.setPeekHeight(Utils.dpToPx(mActivity, 56));
                                            if (adapter != null)
                                                adapter.notifyDataSetChanged();
                                        } else {
                                            if (adapter != null)
                                                adapter.notifyItemInserted(0);
                                        }
                                        // Reloads the image and rebuilds the adapter from datum.
                                        // Passing true stops the automatic click on the first row,
                                        // and the new target hides the loader when the bitmap
                                        // arrives.
                                        setUpUI(true);

                                        setResult(RESULT_ADD_EDIT);

                                        Utils.getALertDialogWithoutClose(SavedAnnotationActivity.this, response.body().getMessage()).show();
                                    } else {
                                        loaderDialog.setVisibility(View.GONE);
                                        Log.e(TAG, "onResponse: " + response.body().getMessage());
                                    }
                                }
                            }catch (NumberFormatException | ClassCastException e){
                                Log.e(TAG, "onResponse: " + response.body().getMessage());
                                loaderDialog.setVisibility(View.GONE);
                                Utils.getALertDialogWithoutClose(SavedAnnotationActivity.this, response.body().getMessage()).show();
                            }


                        } else {
                            if (response.code()==404){
                                Utils.getALertDialogWithoutClose(SavedAnnotationActivity.this,
                                        "We can’t process your annotation right now. Please try again later").show();
                            }
                            loaderDialog.setVisibility(View.GONE);
                            Log.e(TAG, "onResponse: "+response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<AddAnnotationTagModel> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        loaderDialog.setVisibility(View.GONE);
                    }
                });
            }
            else {
                    // No datum yet, so the image at path is uploaded first. That chain ends by
                    // calling this method again with datum set and the same name still in edtName.
                    callAddImageAPI(path);
            }
            }
        }

    }

    /**
     * Deletes an image on the server once its last tag is gone. Success sets datum to null, so a
     * later save takes the upload branch of callSaveAnnotationAPI again.
     */
    private void callDeleteImageAPI(int imageId) {
        loaderDialog.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClientApp().create(ApiInterface.class);
        Call<DeleteAnnotationImageModel> apiCall = apiInterface.deleteAnnotationImage(String.valueOf(imageId ), Preferences.getStringPref(mActivity, Common.PREF_KEY_USER_TOKEN));
        apiCall.enqueue(new Callback<DeleteAnnotationImageModel>() {
            @Override
            public void onResponse(Call<DeleteAnnotationImageModel> call, Response<DeleteAnnotationImageModel> response) {
                loaderDialog.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        Log.e(TAG, "onResponse: "+response.body().getMessage());
                        datum = null;
                        Utils.getALertDialogWithoutClose(SavedAnnotationActivity.this,
                                "Tag deleted successfully.").show();
                        setResult(RESULT_ADD_EDIT);
                    } else {
                        Log.e(TAG, "onResponse: " + response.body().getMessage());
                    }
                } else {
                    if (response.code()==404){
                        Utils.getALertDialogWithoutClose(SavedAnnotationActivity.this,
                                "We can’t process your annotation right now. Please try again later").show();
                    }
                    Log.e(TAG, "onResponse: "+response.message());
                }
            }

            @Override
            public void onFailure(Call<DeleteAnnotationImageModel> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                loaderDialog.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Moves DrawView's box to the tapped tag, then collapses the sheet and hides the second list
     * so the box stays visible.
     */
    @Override
    public void onAnnotationClick(int x, int y, int w, int h, int position) {
        drawView.move(x,y,w,h);

        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            //close
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mIvArrow.setRotation(90);
            mRvList.setVisibility(View.GONE);
        }

        if (mRvList2.getVisibility()==View.VISIBLE){
            mRvList2.setVisibility(View.GONE);
            mIvArrow2.setRotation(270);
        }
    }

    @Override
    public void onEditClick(int x, int y, int w, int h, int pos, String name) {
        Log.e(TAG, "onEditClick: ");
        // Records which tag the rename dialog applies to and prefills the field with its current
        // name.
        selectedTagPos = pos;
        editAnnotationDialog.setVisibility(View.VISIBLE);

        mEdtDEAName.setText(name);

        YoYo.with(Techniques.BounceIn)
                .interpolate(new AccelerateDecelerateInterpolator())
                .duration(700)
                .playOn(editAnnotationDialogContainer);
    }



    @Override
    public void onChatClick() {
        // Reads path as a local image only and crops the shared box as it stands, without the
        // zero-box default of the chat button. The crop is then stored and launched the same way.
        Bitmap b = ImageUtil.cropBitmap(ImageUtil.getBitmapFromPath(this, path), boxX, boxY, boxWidth, boxHeight);
        b = ImageUtil.getScaledBitmap(this, b);
        filePath =ImageUtil.storeImage(b);

        String bitmapPath = BitmapHelper.save(this,b);

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("thumb_path", filePath);
        intent.putExtra("thumb_path_2", bitmapPath);
        startActivity(intent);
        finish();
    }

    /**
     * DrawView reports the box in the same x, y, width, height form the tag APIs take. From this
     * point an edit of the bordered row sends this box.
     */
    @Override
    public void onSizeChange(int x, int y, int w, int h) {
        Log.e(TAG, "onSizeChange: x|y|width|height:  "+x+" : "+y+" : "+w+" : "+h );
        // From this point on, callEditAnnotationAPI sends the shared box for the bordered row.
        isChangeSize = true;

        boxX=x;boxY=y;boxWidth=w;boxHeight=h;

        // A box change collapses the sheet and hides the second list, the same way a tag tap does.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            //close
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mIvArrow.setRotation(90);
            mRvList.setVisibility(View.GONE);
        }

        if (mRvList2.getVisibility()==View.VISIBLE){
            mRvList2.setVisibility(View.GONE);
            mIvArrow2.setRotation(270);
        }
    }

    @Override
    public void onMoveStarted() {
        // Collapses both lists when DrawView reports that a move has started, the same way
        // onSizeChange does at its end.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            //close
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mIvArrow.setRotation(90);
            mRvList.setVisibility(View.GONE);
        }

        if (mRvList2.getVisibility()==View.VISIBLE){
            mRvList2.setVisibility(View.GONE);
            mIvArrow2.setRotation(270);
        }

    }

    @Override
    public void onSaveClick() {
        // The adapter's save action opens the same add dialog as the annotate buttons. The tag is
        // then saved with the current shared box.
        addAnnotationDialog.setVisibility(View.VISIBLE);
        edtName.requestFocus();
        YoYo.with(Techniques.BounceIn)
                .interpolate(new AccelerateDecelerateInterpolator())
                .duration(700)
                .playOn(addAnnotationDialogContainer);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onLost() {
        // The callback comes from outside the UI code, so the toast and the view change are posted
        // to the UI thread. Hiding the loader unblocks the screen while a call is pending.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "Internet connection lost.", Toast.LENGTH_LONG).show();
                loaderDialog.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // fromWhere is reset to "" only when no loader is showing. The back button's handler
        // checks that value before it calls this method.
        if (loaderDialog.getVisibility()==View.GONE)
             fromWhere = "";
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Zeroes the static box so the next instance starts in the no-box state that the chat
        // paths test for.
        boxX=0;boxY=0;boxWidth=0;boxHeight=0;
        super.onDestroy();
    }
}
