/*
 * Loads the image from the intent's data, shows it as a thumbnail and sends it base64-encoded to
 * the prediction endpoint with the ids of Utils.datum. The result rows go into a
 * PublicModelPredictionAdapter, which crops from the same bitmap. That one bitmap field is shared
 * by prediction, annotation, screenshot and the crop dialog. predict reads Utils.selectedModel and
 * Utils.datum each time it runs, so a return from the model screen reruns it with the new pick.
 * The adapter's icon callback opens an in-screen dialog with a crop and title, and tapping the
 * dialog closes it.
 */
package com.quavatro.ic2.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.modelSelection.ModelSelectionActivity;
import com.quavatro.ic2.adapters.PublicModelPredictionAdapter;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.databinding.ActivityGalleryBinding;
import com.quavatro.ic2.models.PredictionAPIBody;
import com.quavatro.ic2.models.PublicPredictionResponseModel;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.ImageUtil;
import com.quavatro.ic2.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the selected model (Utils.datum) on the picked image (the intent's data) and lists what it
 * finds. Picking another model on the model screen runs it again on return.
 */
@SuppressLint("NonConstantResourceId")
public class GalleryActivity extends AppCompatActivity implements View.OnClickListener, PublicModelPredictionAdapter.onClickTag {

    private static final int MODEL_SELECTION_REQ_CODE = 9102;
    private ActivityGalleryBinding binding;
    private PublicModelPredictionAdapter adapter;
    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Resolves the content URI to a file path, decodes it and scales it once; later requests
        // reuse this bitmap without decoding again.
        image = ImageUtil.getScaledBitmap(this, ImageUtil.getBitmapFromPath(this, ImageUtil.getRealPathFromURI(this, getIntent().getData())));
        binding.galleryIvThumbnail.setImageBitmap(image);
        Glide.with(this).load(R.drawable.infinity_loader).into(binding.galleryDialogPrgrss);

        // Starts with no rows; predict fills it.
        adapter = new PublicModelPredictionAdapter(this, new ArrayList<>(), image, this, Utils.selectedModel);
        binding.galleryRvTags.setLayoutManager(new LinearLayoutManager(this));
        binding.galleryRvTags.setAdapter(adapter);

        for (View v : new View[]{binding.clModelSelection, binding.galleryIvStartAnnotating, binding.mainIvScreenshot,
                binding.imgLive, binding.layoutImageDialogGallery}) {
            v.setOnClickListener(this);
        }
        // The first request runs at once with whatever model was selected before this screen
        // opened.
        predict();
    }

    private void predict() {
        binding.tvSelectedModel.setText(Utils.selectedModel);
        binding.galleryDialogPrgrss.setVisibility(View.VISIBLE);
        // Cleared before the request so a previous model's rows are not shown while the new answer
        // is pending.
        adapter.clearList();
        // Base64.DEFAULT breaks lines every 76 characters; the encoded string travels in the JSON
        // body with the model's two ids.
        String base64 = Base64.encodeToString(ImageUtil.fromImageToByte(image), Base64.DEFAULT);
        PredictionAPIBody body = new PredictionAPIBody(base64, Utils.datum.getQuavatroUniqueId(), Utils.datum.getUniqueId());
        ApiClient.getClientPrediction().create(ApiInterface.class).getPredictionData("application/json", Common.API_KEY, body)
                .enqueue(new Callback<PublicPredictionResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<PublicPredictionResponseModel> call, @NonNull Response<PublicPredictionResponseModel> response) {
                        binding.galleryDialogPrgrss.setVisibility(View.GONE);
                        binding.lidTvToastNoConnection.setVisibility(View.GONE);
                        // A successful HTTP status alone is not enough: a missing body or
                        // prediction list falls through to an alert with the HTTP reason phrase,
                        // the same as an error status.
                        if (response.isSuccessful() && response.body() != null && response.body().getPredictions() != null) {
                            adapter.updateList(new ArrayList<>(response.body().getPredictions()), image, Utils.selectedModel);
                        } else {
                            Utils.getALertDialogWithoutClose(GalleryActivity.this, response.message()).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PublicPredictionResponseModel> call, @NonNull Throwable t) {
                        // Network or parse failures only show the no-connection banner, and the
                        // list stays cleared.
                        binding.galleryDialogPrgrss.setVisibility(View.GONE);
                        binding.lidTvToastNoConnection.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.cl_model_selection:
                // Started for a result only so that onActivityResult fires on return; the model
                // screen's choice travels through the Utils statics.
                startActivityForResult(new Intent(this, ModelSelectionActivity.class), MODEL_SELECTION_REQ_CODE);
                break;
            case R.id.gallery_iv_startAnnotating:
                intent = new Intent(this, SavedAnnotationActivity.class);
                // The annotation screen gets the result of storeImage under thumb_path, tagged as
                // coming from the gallery.
                intent.putExtra("thumb_path", ImageUtil.storeImage(image));
                intent.putExtra("fromWhere", Common.FROM_GALLERY);
                startActivity(intent);
                break;
            case R.id.main_iv_screenshot:
                // The bitmap goes through the static Utils.capturedImage, and the boolean "image"
                // extra marks it as a still, where the camera screen passes a video as "path".
                Utils.capturedImage = image;
                startActivity(new Intent(this, SaveShareRecordingActivity.class).putExtra("image", true));
                break;
            case R.id.imgLive:
                // Leaves through back navigation.
                onBackPressed();
                break;
            case R.id.layout_image_dialog_gallery:
                binding.layoutImageDialogGallery.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The model screen sets no result; its pick is in Utils.selectedModel and Utils.datum.
        if (requestCode == MODEL_SELECTION_REQ_CODE) {
            // Runs whatever the resultCode is, so Back from the model screen also sends the image
            // again.
            predict();
        }
    }

    @Override
    public void onIconTagClicked(Bitmap crop, String classTitle, String synonyms, String description) {
        // Fills and shows the in-screen dialog; tapping the dialog layout hides it again through
        // onClick.
        binding.lidgIvImage.setImageBitmap(crop);
        binding.lidgTvTag.setText(classTitle);
        binding.layoutImageDialogGallery.setVisibility(View.VISIBLE);
    }
}
