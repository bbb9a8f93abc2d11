package com.quavatro.ic2.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.quavatro.ic2.adapters.TagsAdapter;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.databinding.ActivityMainBinding;
import com.quavatro.ic2.models.Prediction;
import com.quavatro.ic2.models.PredictionModel;
import com.quavatro.ic2.models.PublicModel;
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
 * sends it once with paused "true"; those answers are kept and cropped from the held frame.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends AppCompatActivity implements View.OnClickListener, TagsAdapter.OnLabeledTagClickListener {

    public static PublicModel.Datum datum;

    private ActivityMainBinding binding;
    private ApiInterface moApiInterface;
    private TagsAdapter tagsAdapter;
    private final List<Prediction> tags = new ArrayList<>();
    private Bitmap currentFrame;
    private boolean isPaused, isInitialSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        moApiInterface = ApiClient.getClient().create(ApiInterface.class);

        binding.camera.setLifecycleOwner(this);
        binding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                takeFrame();
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                result.toBitmap(bitmap -> {
                    if (bitmap != null) predictFrame(bitmap);
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                binding.mainCmChron.stop();
                binding.mainClRecorder.setVisibility(View.GONE);
                startActivity(new Intent(MainActivity.this, SaveShareRecordingActivity.class).putExtra("path", result.getFile().getAbsolutePath()));
            }
        });

        tagsAdapter = new TagsAdapter(this, tags, this);
        binding.rvTags.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTags.setAdapter(tagsAdapter);
        Glide.with(this).load(R.drawable.infinity_loader).into(binding.dialogPrgrss);

        for (View v : new View[]{binding.clModelSelection, binding.lbnIvUser, binding.icUploadVideoClip, binding.lbnIvPause,
                binding.lbnIvRefresh, binding.mainIvCamFlash, binding.mainIvCamSwap, binding.mainIvRecFlash, binding.mainIvRecCamSwap,
                binding.mainIvScreenshot, binding.mainIvStartRecord, binding.mainIvStartRecord1, binding.mainIvStartAnnotating,
                binding.layoutImageDialogMain}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pick on the model screen comes back through Utils.selectedModel.
        binding.tvSelectedModel.setText(Utils.selectedModel);
    }

    private void takeFrame() {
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
        currentFrame = frame;
        final boolean paused = isPaused;
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), ImageUtil.fromImageToByte(frame));
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "frame.jpg", image);
        String userId = Preferences.getStringPref(this, Common.PREF_KEY_USER_ID);
        Call<PredictionModel> call;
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
                if (paused == isPaused && response.isSuccessful() && response.body() != null && response.body().getPredictions() != null) {
                    for (Prediction prediction : response.body().getPredictions()) {
                        prediction.setCameraResp(!paused);
                    }
                    tagsAdapter.removeAllCameraResp();
                    tagsAdapter.updateList(response.body().getPredictions());
                }
                takeFrame();
            }

            @Override
            public void onFailure(@NonNull Call<PredictionModel> call, @NonNull Throwable t) {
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
                startActivity(new Intent(this, ModelSelectionActivity.class));
                break;
            case R.id.lbn_iv_user:
                startActivity(new Intent(this, UserActivity.class));
                break;
            case R.id.ic_upload_video_clip:
                startActivity(new Intent(this, VideoClipSelectionActivity.class));
                break;
            case R.id.lbn_iv_pause:
                if (isPaused || currentFrame == null) break;
                isPaused = true;
                binding.lidTvToastPaused.setVisibility(View.VISIBLE);
                binding.lidTvToastPausedImg.setVisibility(View.VISIBLE);
                tagsAdapter.setBitmap(currentFrame);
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
                takeFrame();
                break;
            case R.id.main_iv_camFlash:
            case R.id.main_iv_recFlash:
                binding.camera.setFlash(binding.camera.getFlash() == Flash.TORCH ? Flash.OFF : Flash.TORCH);
                break;
            case R.id.main_iv_camSwap:
            case R.id.main_iv_recCamSwap:
                binding.camera.toggleFacing();
                break;
            case R.id.main_iv_screenshot:
                Utils.capturedImage = currentFrame;
                startActivity(new Intent(this, SaveShareRecordingActivity.class).putExtra("image", true));
                break;
            case R.id.main_iv_startRecord:
                binding.mainClRecorder.setVisibility(View.VISIBLE);
                binding.mainCmChron.setBase(SystemClock.elapsedRealtime());
                binding.mainCmChron.start();
                binding.camera.takeVideoSnapshot(new File(getFilesDir(), "rec_" + System.currentTimeMillis() + ".mp4"));
                break;
            case R.id.main_iv_startRecord1:
                binding.camera.stopVideo();
                break;
            case R.id.main_iv_startAnnotating:
                intent = new Intent(this, SavedAnnotationActivity.class);
                intent.putExtra("thumb_path", ImageUtil.storeImage(currentFrame));
                intent.putExtra("fromWhere", "");
                startActivity(intent);
                break;
            case R.id.layout_image_dialog_main:
                binding.layoutImageDialogMain.setVisibility(View.GONE);
                break;
        }
    }

    private void showImageDialog(Object image, String tag, String trainedBy) {
        Glide.with(this).load(image).into(binding.lidIvImage);
        binding.lidTvTag.setText(tag);
        binding.lidTvByWho.setText(trainedBy.isEmpty() ? "" : "By " + trainedBy);
        binding.layoutImageDialogMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLabeledTagClick(String imageUrl, String classValue, String trainedBy, String classId) {
        showImageDialog(imageUrl, classValue, trainedBy);
    }

    @Override
    public void onIconTagClicked(Bitmap crop, String finalClassValue, String trainedBy, String classId) {
        showImageDialog(crop, finalClassValue, trainedBy);
    }

    @Override
    public void onByWhoLongClick(String trainedBy) {
    }

    @Override
    public void onCameraClicked(boolean pause) {
    }
}
