/*
 * Previews a captured video or image and lets the user save it to shared storage or share it
 * through a chooser. The starting intent picks the mode. A "path" extra plays that file in an
 * ExoPlayer and sets fileFormat to Video. An "image" extra shows the bitmap held in
 * Utils.capturedImage and sets fileFormat to Image. The save and share buttons branch on
 * fileFormat to the video or image routine. The player is paused and resumed with the activity and
 * released in onDestroy. A successful save shows a toast and then leaves through onBackPressed.
 */
package com.quavatro.ic2.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.quavatro.ic2.R;
import com.quavatro.ic2.utils.TakeScreenShot;
import com.quavatro.ic2.utils.Utils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class SaveShareRecordingActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SaveShareRecordingActivity";
    private PlayerView playerView;
    private ExoPlayer player;
    private ImageView ivBack, ivSave, ivShare, ivFullscreen, img_captured_image;
    private String path;
    private ConstraintLayout clBotNav;
    /**
     * Holds "Video" or "Image" and is compared case-insensitively in onClick; any value other than
     * Video takes the image branch.
     */
    private String fileFormat;
    /**
     * Only hides or shows the bottom container; window flags and the player view are not changed
     * by this toggle.
     */
    private Boolean isFullscreen = false;
    /**
     * Set from Utils.capturedImage in initViews. Sharing compresses this field, while saving
     * passes Utils.capturedImage directly.
     */
    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share_recording);
        initViews();
        initViewListeners();

    }

    private void initViews() {
        playerView = findViewById(R.id.saveRec_pv_view);
        // With auto-show off, playback starts without the control overlay appearing over the
        // video.
        playerView.setControllerAutoShow(false);
        ivBack = findViewById(R.id.saveRec_iv_back);
        ivSave = findViewById(R.id.saveRec_iv_save);
        ivShare = findViewById(R.id.saveRec_iv_share);
        ivFullscreen = findViewById(R.id.bt_fullscreen);
        img_captured_image = findViewById(R.id.img_captured_image);
        clBotNav = findViewById(R.id.saveRec_cl_bContainer);

        // The player is built in both modes, so onPause, onResume and onDestroy can use it
        // without a mode check.
        player = new ExoPlayer.Builder(this).build();


        // "path" is checked first, so it wins when both keys are present.
        if (getIntent().getExtras() != null) {


            if (getIntent().getExtras().containsKey("path")) {
                img_captured_image.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                path = getIntent().getStringExtra("path");

                playerView.setPlayer(player);
                // The same path string is read as a URI here and as a File in saveShareVideo.
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(path));
                player.setMediaItem(mediaItem);
                player.prepare();
                player.play();
                fileFormat = "Video";
            } else if (getIntent().getExtras().containsKey("image")) {
                playerView.setVisibility(View.GONE);
                img_captured_image.setVisibility(View.VISIBLE);

                // Only the presence of the "image" key is checked; the bitmap itself comes from
                // the static field in Utils, not from the intent.
                image = Utils.capturedImage;

                img_captured_image.setImageBitmap(image);

                fileFormat = "Image";
            }


        }
    }

    private void initViewListeners() {
        ivBack.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivFullscreen.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
//        pause playback while the screen is not in the foreground
        if (player.isPlaying()) {
            player.pause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

//        play player if anyhow paused but user has stayed on the screen
        if (!player.isPlaying()) {
            player.play();
        }
    }

    @Override
    protected void onDestroy() {
        // After release the player can no longer play, and onPause and onResume are not called
        // again after onDestroy.
        player.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.saveRec_iv_back:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                onBackPressed();
                break;
            case R.id.saveRec_iv_save:
                if (fileFormat.equalsIgnoreCase("Video")) {
                    saveShareVideo(true);
                } else {
                    saveShareImage(true);
                }

                break;
            case R.id.saveRec_iv_share:
                if (fileFormat.equalsIgnoreCase("Video")) {
                    saveShareVideo(false);
                } else {
                    saveShareImage(false);
                }
                break;
            // Example: the first tap hides the bottom controls and sets the flag, and the next tap
            // shows them and clears it.
            case R.id.bt_fullscreen:
                if (isFullscreen) {
                    clBotNav.setVisibility(View.VISIBLE);
                    isFullscreen = false;
                } else {
                    clBotNav.setVisibility(View.GONE);
                    isFullscreen = true;
                }
                break;
        }

    }

    private void saveShareImage(Boolean isForSave) {

        if (isForSave) {
            TakeScreenShot takeScreenShot = new TakeScreenShot();
            // The toast and the close happen only when saveMediaToStorage returns true; on false
            // the screen stays with no message.
            if (takeScreenShot.saveMediaToStorage(Utils.capturedImage, this)) {
                Toast.makeText(SaveShareRecordingActivity.this, "Image saved to gallery", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }

        } else {
            try {
                // Sharing writes the bitmap to cache/images/image.png, overwriting the previous
                // file, and then exposes it through FileProvider. The authority string must match
                // a provider declared in the manifest whose paths cover this cache folder.
                File cachePath = new File(this.getCacheDir(), "images");
                cachePath.mkdirs(); // don't forget to make the directory
                FileOutputStream stream = new FileOutputStream(cachePath + "/image.png"); // overwrites this image every time
                // PNG is lossless, so the quality argument of 100 is ignored by compress.
                image.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(SaveShareRecordingActivity.this, "Image could not be shared", Toast.LENGTH_SHORT).show();
                // On a write failure the method returns before any URI is built, so no chooser
                // opens.
                return;
            }

            File imagePath = new File(this.getCacheDir(), "images");
            Uri contentUri = null;
            File newFile = new File(imagePath, "image.png");

            // Getting content uri
            contentUri = FileProvider.getUriForFile(this, "com.quavatro.ic2.FileProvider", newFile);

            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The read grant flag lets the chosen app open the content URI. The MIME type
                // comes from the provider, which derives it from the ".png" extension.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                startActivity(Intent.createChooser(shareIntent, "Choose an app"));
            }

        }
    }

    private void saveShareVideo(Boolean isForSave) {
        if (isForSave) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //Copy file from internal to external
            File src = new File(path);
            // The destination folder is Pictures/<app name> under external storage. The copy keeps
            // the source file name, so saving the same recording again overwrites the earlier copy
            // through FileUtils.copyFile.
            File dst = new File(Environment.getExternalStorageDirectory() + "" + File.separator + Environment.DIRECTORY_PICTURES + File.separator + getString(R.string.app_name));
            try {
                if (!dst.exists()) {
                    // forceMkdir creates any missing parent folders and throws IOException when it
                    // cannot.
                    FileUtils.forceMkdir(dst);
                }

                File dest = new File(dst.getAbsolutePath() + "" + File.separator + src.getName());
                FileUtils.copyFile(src, dest);

                // The media-scanner broadcast with the copy's file URI is what makes the saved
                // video show up in gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(dest);
                intent.setData(contentUri);
                sendBroadcast(intent);

                Toast.makeText(this, "Video saved to gallery.", Toast.LENGTH_LONG).show();
                // The toast and the close run only after the copy and the broadcast succeed; an
                // IOException leaves the screen open.
                onBackPressed();
            } catch (
                    IOException e) {
                e.printStackTrace();
                dst.mkdir();
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TITLE, "");
            PackageManager pm = getPackageManager();
            // Sharing sends the original recording file through FileProvider rather than a copy in
            // shared storage.
            Uri uriForFile = FileProvider.getUriForFile(this, "com.quavatro.ic2.FileProvider", new File(path));
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            Intent chooser = Intent.createChooser(intent, "Share");


            // The send intent carries no grant flags, so each package resolving the chooser intent
            // is granted read and write access to the URI explicitly.
            List<ResolveInfo> resInfoList = pm.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uriForFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(chooser);

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 9812 is handled here: the result code is logged and the screen closes
        // whatever its value.
        if (requestCode == 9812) {
            Log.e(TAG, "onActivityResult: " + resultCode);
            onBackPressed();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
