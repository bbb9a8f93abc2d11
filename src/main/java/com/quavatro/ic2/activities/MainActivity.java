/*
 * Drives a capture loop from the camera library's callbacks: opening the camera takes a snapshot,
 * each snapshot bitmap goes to predictFrame, and each response or failure takes the next snapshot.
 * Frames are chained one after another rather than timed. isPaused, isInitialSent and currentFrame
 * are shared by the click handlers and the network callbacks. Utils.selectedModel and Utils.datum
 * are read on each frame and in onResume to choose the endpoint and the visible list. The same
 * screen also handles flash, camera facing, video recording, screenshots and annotation, and
 * routes a picked photo either to the chat or to GalleryActivity.
 */
package com.quavatro.ic2.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.modelSelection.ModelSelectionActivity;
import com.quavatro.ic2.adapters.PublicModelPredictionAdapter;
import com.quavatro.ic2.adapters.TagsAdapter;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.databinding.ActivityMainBinding;
import com.quavatro.ic2.models.Prediction;
import com.quavatro.ic2.models.PredictionAPIBody;
import com.quavatro.ic2.models.PredictionModel;
import com.quavatro.ic2.models.PublicModel;
import com.quavatro.ic2.models.PublicPredictionResponseModel;
import com.quavatro.ic2.utils.BitmapHelper;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.ImageUtil;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The live camera screen. Frames go out one at a time (the next is taken when the previous answer
 * is in) and their predictions fill rv_tags as camera responses. Pause holds the last frame and
 * sends it once with paused "true"; those answers are kept and cropped from the held frame. With a
 * served model chosen (Utils.datum), each frame goes to that model instead and its answer fills
 * rv_model, cropped from that frame.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends AppCompatActivity implements View.OnClickListener, TagsAdapter.OnLabeledTagClickListener,
        PublicModelPredictionAdapter.onClickTag {

    /**
     * Lets onActivityResult tell the photo picker's result apart from others.
     */
    private static final int PICK_PHOTO_REQ_CODE = 9101;
    public static PublicModel.Datum datum;

    private ActivityMainBinding binding;
    /**
     * getClient serves the camera prediction calls, and getClientPrediction serves the chosen
     * model's calls.
     */
    private ApiInterface moApiInterface, predictionApiInterface;
    private TagsAdapter tagsAdapter;
    private PublicModelPredictionAdapter modelAdapter;
    /**
     * Shared with TagsAdapter; refresh clears it and hands it to a new adapter rather than
     * replacing the list.
     */
    private final List<Prediction> tags = new ArrayList<>();
    /**
     * The most recent snapshot; it is null until the first one arrives, so pause, screenshot and
     * annotate do nothing before then.
     */
    private Bitmap currentFrame;
    /**
     * isPaused stops the loop in takeFrame and is compared in the callbacks to drop stale answers;
     * isInitialSent makes only the first camera-path frame of this instance use
     * getPredictionsInitial.
     */
    private boolean isPaused, isInitialSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        moApiInterface = ApiClient.getClient().create(ApiInterface.class);
        predictionApiInterface = ApiClient.getClientPrediction().create(ApiInterface.class);

        // Ties camera open and close to this activity's lifecycle, so onCameraOpened fires again
        // after each resume and restarts the loop.
        binding.camera.setLifecycleOwner(this);
        binding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                takeFrame();
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // Decoding is asynchronous. A null bitmap sends nothing and so takes no next
                // frame, which stops the loop until the camera opens again or refresh is tapped.
                result.toBitmap(bitmap -> {
                    if (bitmap != null) predictFrame(bitmap);
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // Stops the recording timer and hides the recorder overlay before handing the
                // finished file's path to the save/share screen.
                binding.mainCmChron.stop();
                binding.mainClRecorder.setVisibility(View.GONE);
                startActivity(new Intent(MainActivity.this, SaveShareRecordingActivity.class).putExtra("path", result.getFile().getAbsolutePath()));
            }
        });

        tagsAdapter = new TagsAdapter(this, tags, this);
        binding.rvTags.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTags.setAdapter(tagsAdapter);
        // No bitmap yet; each updateList supplies the frame to crop from.
        modelAdapter = new PublicModelPredictionAdapter(this, new ArrayList<>(), null, this, Utils.selectedModel);
        binding.rvModel.setLayoutManager(new LinearLayoutManager(this));
        binding.rvModel.setAdapter(modelAdapter);
        Glide.with(this).load(R.drawable.infinity_loader).into(binding.dialogPrgrss);

        for (View v : new View[]{binding.clModelSelection, binding.lbnIvUser, binding.icUploadVideoClip, binding.lbnIvPause,
                binding.lbnIvRefresh, binding.mainIvCamFlash, binding.mainIvCamSwap, binding.mainIvRecFlash, binding.mainIvRecCamSwap,
                binding.mainIvScreenshot, binding.mainIvStartRecord, binding.mainIvStartRecord1, binding.mainIvStartAnnotating,
                binding.layoutImageDialogMain, binding.btnPhoto}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pick on the model screen comes back through Utils.selectedModel.
        binding.tvSelectedModel.setText(Utils.selectedModel);
        // rv_model shows for a served model and rv_tags otherwise, never both.
        boolean served = isServedModel();
        binding.rvModel.setVisibility(served ? View.VISIBLE : View.GONE);
        binding.rvTags.setVisibility(served ? View.GONE : View.VISIBLE);
    }

    /** A model from the model screen other than "All" / "ImageChat-2", which go through getPredictions. */
    private static boolean isServedModel() {
        // Example: selectedModel "All" gives false even when datum is set, and a null datum gives
        // false for any name.
        return Utils.datum != null && !Utils.selectedModel.equals("All") && !Utils.selectedModel.equals("ImageChat-2");
    }

    private void takeFrame() {
        // Skips the snapshot while paused, so the chain stops at pause and restarts only through
        // refresh; the isOpened check avoids a snapshot when the camera is not open.
        if (!isPaused && binding.camera.isOpened()) {
            binding.camera.takePictureSnapshot();
        }
    }

    /**
     * Sends one frame. The first of this screen goes through getPredictionsInitial with the gps and
     * device id parts. Each answer replaces the camera rows; those of a paused frame are not
     * marked as camera rows, so they stay. An answer that comes after pause or resume changed the mode is dropped.
     */
    public void predictFrame(Bitmap frame) {
        // Stored before the branch, so pause, screenshot and annotate always act on the latest
        // frame, whichever endpoint receives it.
        currentFrame = frame;
        if (isServedModel()) {
            predictFrameWithModel(frame);
            return;
        }
        // Captured now so the callback can tell whether pause or refresh happened while this
        // request was out.
        final boolean paused = isPaused;
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), ImageUtil.fromImageToByte(frame));
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "frame.jpg", image);
        String userId = Preferences.getStringPref(this, Common.PREF_KEY_USER_ID);
        Call<PredictionModel> call;
        // Example: the first camera-path frame carries the stored lat/lng and the device id; every
        // later frame, including the paused one, uses getPredictions.
        if (!isInitialSent) {
            isInitialSent = true;
            call = moApiInterface.getPredictionsInitial(Common.API_KEY, userId, String.valueOf(paused),
                    RequestBody.create(MediaType.parse("text/plain"), Preferences.getStringPref(this, Common.PREF_KEY_LAT_LNG)),
                    RequestBody.create(MediaType.parse("text/plain"), Utils.getDeviceId(this)), part);
        } else {
            call = moApiInterface.getPredictions(Common.API_KEY, userId, String.valueOf(paused), part);
        }
        call.enqueue(new Callback<PredictionModel>() {
            @Override
            public void onResponse(@NonNull Call<PredictionModel> call, @NonNull Response<PredictionModel> response) {
                binding.lidTvToastNoConnection.setVisibility(View.GONE);
                // Example: a live request goes out with paused false, and the user taps pause
                // before it returns. isPaused is now true, so this answer is dropped and only the
                // paused request's answer fills the list.
                if (paused == isPaused && response.isSuccessful() && response.body() != null && response.body().getPredictions() != null) {
                    for (Prediction prediction : response.body().getPredictions()) {
                        // Live answers are flagged as camera rows so the next removeAllCameraResp
                        // replaces them; paused answers are unflagged and survive it.
                        prediction.setCameraResp(!paused);
                    }
                    // Removing before adding keeps one frame's live rows on screen instead of
                    // piling them up.
                    tagsAdapter.removeAllCameraResp();
                    tagsAdapter.updateList(response.body().getPredictions());
                }
                // The next frame is taken only after this answer, success or not; while paused,
                // takeFrame returns without a snapshot.
                takeFrame();
            }

            @Override
            public void onFailure(@NonNull Call<PredictionModel> call, @NonNull Throwable t) {
                binding.lidTvToastNoConnection.setVisibility(View.VISIBLE);
                takeFrame();
            }
        });
    }

    /** Sends the frame to the chosen model, as GalleryActivity sends a picked image; its answer replaces rv_model's rows. */
    private void predictFrameWithModel(Bitmap frame) {
        String base64 = Base64.encodeToString(ImageUtil.fromImageToByte(frame), Base64.DEFAULT);
        PredictionAPIBody body = new PredictionAPIBody(base64, Utils.datum.getQuavatroUniqueId(), Utils.datum.getUniqueId());
        predictionApiInterface.getPredictionData("application/json", Common.API_KEY, body).enqueue(new Callback<PublicPredictionResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<PublicPredictionResponseModel> call, @NonNull Response<PublicPredictionResponseModel> response) {
                binding.lidTvToastNoConnection.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getPredictions() != null) {
                    // Cleared first so each answer replaces the last. The frame passed here is the
                    // one that was sent, so crops match it even if later frames were taken.
                    modelAdapter.clearList();
                    modelAdapter.updateList(new ArrayList<>(response.body().getPredictions()), frame, Utils.selectedModel);
                }
                // Continues the loop the same way as the camera path.
                takeFrame();
            }

            @Override
            public void onFailure(@NonNull Call<PublicPredictionResponseModel> call, @NonNull Throwable t) {
                binding.lidTvToastNoConnection.setVisibility(View.VISIBLE);
                takeFrame();
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.cl_model_selection:
                // No request code is needed, because onResume reads the new pick.
                startActivity(new Intent(this, ModelSelectionActivity.class));
                break;
            case R.id.lbn_iv_user:
                startActivity(new Intent(this, UserActivity.class));
                break;
            case R.id.ic_upload_video_clip:
                startActivity(new Intent(this, VideoClipSelectionActivity.class));
                break;
            case R.id.lbn_iv_pause:
                // Ignored when already paused or before any frame exists.
                if (isPaused || currentFrame == null) break;
                isPaused = true;
                binding.lidTvToastPaused.setVisibility(View.VISIBLE);
                binding.lidTvToastPausedImg.setVisibility(View.VISIBLE);
                tagsAdapter.setBitmap(currentFrame);
                // Sends the held frame once with paused true; since takeFrame now returns early,
                // no further frames follow.
                predictFrame(currentFrame);
                break;
            case R.id.lbn_iv_refresh:
                isPaused = false;
                binding.lidTvToastPaused.setVisibility(View.GONE);
                binding.lidTvToastPausedImg.setVisibility(View.GONE);
                // TagsAdapter has no way back to live mode, so live rows start in a fresh one.
                tags.clear();
                tagsAdapter = new TagsAdapter(this, tags, this);
                binding.rvTags.setAdapter(tagsAdapter);
                // Restarts the chain that pause stopped.
                takeFrame();
                break;
            case R.id.main_iv_camFlash:
            case R.id.main_iv_recFlash:
                // Toggles between torch and off; any other flash mode also goes to torch.
                binding.camera.setFlash(binding.camera.getFlash() == Flash.TORCH ? Flash.OFF : Flash.TORCH);
                break;
            case R.id.main_iv_camSwap:
            case R.id.main_iv_recCamSwap:
                binding.camera.toggleFacing();
                break;
            case R.id.main_iv_screenshot:
                if (currentFrame == null) break;
                Utils.capturedImage = currentFrame;
                startActivity(new Intent(this, SaveShareRecordingActivity.class).putExtra("image", true));
                break;
            case R.id.main_iv_startRecord:
                binding.mainClRecorder.setVisibility(View.VISIBLE);
                // The chronometer counts from now, and onVideoTaken stops it.
                binding.mainCmChron.setBase(SystemClock.elapsedRealtime());
                binding.mainCmChron.start();
                // Records a snapshot video to a file in internal storage named by the current time
                // in milliseconds; the second record button calls stopVideo, which leads to
                // onVideoTaken.
                binding.camera.takeVideoSnapshot(new File(getFilesDir(), "rec_" + System.currentTimeMillis() + ".mp4"));
                break;
            case R.id.main_iv_startRecord1:
                binding.camera.stopVideo();
                break;
            case R.id.main_iv_startAnnotating:
                if (currentFrame == null) break;
                intent = new Intent(this, SavedAnnotationActivity.class);
                intent.putExtra("thumb_path", ImageUtil.storeImage(currentFrame));
                // An empty fromWhere tells the annotation screen the image came from the camera,
                // where the gallery passes Common.FROM_GALLERY.
                intent.putExtra("fromWhere", "");
                startActivity(intent);
                break;
            case R.id.layout_image_dialog_main:
                binding.layoutImageDialogMain.setVisibility(View.GONE);
                break;
            case R.id.btnPhoto:
                // As on the profile screen (UserActivity): the picker once the gallery permission is
                // granted, else the way to this app's settings.
                if (checkSelfPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Reached when the media permission is held (READ_MEDIA_IMAGES on Android 13
                    // and later, READ_EXTERNAL_STORAGE before); the result returns with
                    // PICK_PHOTO_REQ_CODE.
                    startActivityForResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                            PICK_PHOTO_REQ_CODE);
                } else {
                    // Nothing is requested here. Because the dialog is not cancelable, Ok, which
                    // opens this app's settings page, is its only button.
                    new AlertDialog.Builder(this).setTitle("Permission Dialog")
                            .setMessage(R.string.permission_carousel_text_three)
                            .setPositiveButton("Ok", (dialog, which) -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                            .setCancelable(false).show();
                }
                break;
        }
    }

    /**
     * As on the profile screen: "All" and "ImageChat-2" open the chat about the picked image (the
     * chat stores Common.selectedImage itself), any other model runs on it in GalleryActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing intent.
        if (requestCode != PICK_PHOTO_REQ_CODE || resultCode != RESULT_OK || data == null) return;
        Common.selectedImage = data.getData();
        // Uses the same decode chain as GalleryActivity plus a fit to screen size; a null result
        // means the file could not be read.
        Bitmap picked = ImageUtil.adjustBitmapSizeForScreen(this, ImageUtil.getScaledBitmap(this,
                ImageUtil.getBitmapFromPath(this, ImageUtil.getRealPathFromURI(this, data.getData()))));
        if (picked == null) {
            Toast.makeText(this, "File does not exist..", Toast.LENGTH_SHORT).show();
        } else if (Utils.selectedModel.equals("All") || Utils.selectedModel.equals("ImageChat-2")) {
            // Clears ChatActivity's static dots before a new image opens the chat.
            ChatActivity.dots.clear();
            ImageUtil.cacheImagePath(picked);
            // thumb_path carries a fixed marker string, and thumb_path_2 carries the copy saved by
            // BitmapHelper.
            startActivity(new Intent(this, ChatActivity.class).putExtra("thumb_path", "need to save")
                    .putExtra("thumb_path_2", BitmapHelper.save(this, picked)));
        } else {
            // Only the URI is passed; GalleryActivity decodes the image again itself.
            startActivity(new Intent(this, GalleryActivity.class).setData(data.getData()));
        }
    }

    private void showImageDialog(Object image, String tag, String trainedBy) {
        // Takes Object because Glide's load accepts both a tag row's URL string and a model row's
        // crop bitmap.
        Glide.with(this).load(image).into(binding.lidIvImage);
        binding.lidTvTag.setText(tag);
        // An empty trainedBy shows nothing instead of a bare "By ".
        binding.lidTvByWho.setText(trainedBy.isEmpty() ? "" : "By " + trainedBy);
        binding.layoutImageDialogMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLabeledTagClick(String imageUrl, String classValue, String trainedBy, String classId) {
        showImageDialog(imageUrl, classValue, trainedBy);
    }

    @Override
    public void onIconTagClicked(Bitmap crop, String classValue, String trainedBy, String classId) {
        showImageDialog(crop, classValue, trainedBy);
    }

    @Override
    public void onByWhoLongClick(String trainedBy) {
    }

    @Override
    public void onCameraClicked(boolean pause) {
    }
}
