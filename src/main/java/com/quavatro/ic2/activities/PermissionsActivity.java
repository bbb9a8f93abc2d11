package com.quavatro.ic2.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavatro.ic2.R;
import com.quavatro.ic2.utils.Utils;

/**
 * Settings screen with one switch per runtime permission. Each switch only mirrors whether the
 * permission is granted right now. A tap either starts a request or opens the app's system
 * settings, and the switch is then re-read from the real grant state.
 */
public class PermissionsActivity extends AppCompatActivity implements View.OnClickListener
{
    private static final String TAG = "PermissionsActivity";
    //initialize vars
    private Activity mActivity;
    private ImageView mIvBack;
    private ConstraintLayout moRlTitle;

    /**
     * Request codes tie each switch to its results in both callbacks: 1024 gallery, 1025 camera,
     * 1026 location, 1027 audio.
     */
    private Switch mSwAGallery, mSwECamera, mSwELocation, mSwEAudio;
    /**
     * One dialog instance is shared by all denial cases, and its message and button are replaced
     * each time it is shown.
     */
    private AlertDialog permissionDialog;
    private TextView tvGalleryAccess,tvGalleryAccessPermission;

    //on create
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);

        mActivity = this;

        initViews();
        initViewListeners();
    }

    //initialize views
    private void initViews()
    {
        moRlTitle = findViewById(R.id.permissions_rl_titleBar);
        // Pads the title bar by the status bar height so its contents sit below the status bar.
        moRlTitle.setPadding(0, Utils.getStatusBarHeight(mActivity),0,0);

        permissionDialog = new AlertDialog.Builder(mActivity).create();
        permissionDialog.setTitle("Permission Dialog");

        //define views
        mIvBack = findViewById(R.id.permissions_iv_back);
        mSwAGallery = findViewById(R.id.permissions_sw_aGallery);
        mSwECamera = findViewById(R.id.permissions_sw_eCamera);
        mSwELocation = findViewById(R.id.permissions_sw_eLocation);
        mSwEAudio = findViewById(R.id.permissions_sw_eAudio);
        tvGalleryAccess = findViewById(R.id.textView11);
        tvGalleryAccessPermission = findViewById(R.id.textView12);
        //check permissions
        checkStoragePermission();
        checkCameraPermission();
        checkLocationPermission();
        checkAudioPermission();
    }

    //initialize Views listeners
    private void initViewListeners() {
        // The isPressed checks below skip changes made by setChecked in code. Resetting a switch,
        // or refreshing it from the grant state, therefore never starts another request or opens
        // settings.
        mIvBack.setOnClickListener(this);
        //gallery access switch
        mSwAGallery.setOnCheckedChangeListener((compoundButton, b) ->
        {
            //gallery access is pressed
            if (compoundButton.isPressed())
            {
                //check if on switch
                if (b)
                {
                    //if android version between 6.0 and 12, use storage permission
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
                    {
                        // Turning a switch on asks for the permission and then forces the switch
                        // back off. It turns on only when onRequestPermissionsResult re-reads a
                        // granted state. On 6.0 to 12 only READ_EXTERNAL_STORAGE, the first entry,
                        // is read back.
                        mActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
                    }
                    //if android version = or > 13, use media permission
                    else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                    {
                        // Android 13 and later gate photo access by READ_MEDIA_IMAGES instead of
                        // the storage permissions.
                        mActivity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1024);
                    }

                    //reset switch to off
                    mSwAGallery.setChecked(false);
                }
                //off
                else
                {
                    //reset switch to on
                    mSwAGallery.setChecked(true);

                    //launch setting app
                    Intent mmIntent = new Intent();
                    // A permission cannot be revoked from inside the app, so turning a switch off
                    // snaps it back on and opens this app's details page in system settings.
                    mmIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri mmUri = Uri.fromParts("package", mActivity.getPackageName(), null);
                    mmIntent.setData(mmUri);
                    // The same request code brings control back to onActivityResult, which
                    // re-reads the grant state for this switch only.
                    startActivityForResult(mmIntent, 1024);//start setting intent and get result
                }
            }
        });

        //camera access switch
        mSwECamera.setOnCheckedChangeListener((compoundButton, b) ->
        {
            //switch is pressed
            if (compoundButton.isPressed())
            {
                //check if on
                if (b)
                {
                    //if android version >= 6.0, ask for camera permission
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        // Below Android 6.0 no request is made, but the switch is still reset to
                        // off.
                        mActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1025);
                    }

                    //reset switch to off
                    mSwECamera.setChecked(false);
                }
                //off
                else
                {
                    //reset switch to on
                    mSwECamera.setChecked(true);

                    //launch setting app
                    Intent mmIntent = new Intent();
                    mmIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri mmUri = Uri.fromParts("package", mActivity.getPackageName(), null);
                    mmIntent.setData(mmUri);
                    startActivityForResult(mmIntent, 1025);//start setting intent and get result
                }
            }
        });

        //audio access switch
        mSwEAudio.setOnCheckedChangeListener((compoundButton, b) ->
        {
            //switch is pressed
            if (compoundButton.isPressed())
            {
                //check if on
                if (b)
                {
                    //if android version >= 6.0, ask for audio permission
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        mActivity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1027);
                    }

                    //reset switch to off
                    mSwEAudio.setChecked(false);
                }
                //off
                else
                {
                    //reset switch to on
                    mSwEAudio.setChecked(true);

                    //launch setting app
                    Intent mmIntent = new Intent();
                    mmIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri mmUri = Uri.fromParts("package", mActivity.getPackageName(), null);
                    mmIntent.setData(mmUri);
                    startActivityForResult(mmIntent, 1027);//start setting intent and get result
                }
            }
        });

        //location access switch
        mSwELocation.setOnCheckedChangeListener((compoundButton, b) ->
        {
            //switch is pressed
            if (compoundButton.isPressed())
            {
                //check if on
                if (b)
                {
                    //if android version >= 6.0, ask for location permission
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        mActivity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1026);
                    }

                    //reset switch to off
                    mSwELocation.setChecked(false);
                }
                //off
                else
                {
                    //reset switch to on
                    mSwELocation.setChecked(true);

                    //launch setting app
                    Intent mmIntent = new Intent();
                    mmIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri mmUri = Uri.fromParts("package", mActivity.getPackageName(), null);
                    mmIntent.setData(mmUri);
                    startActivityForResult(mmIntent, 1026);//start setting intent and get result
                }
            }
        });
    }

    //on window focus changes
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The flags are reapplied each time the window regains focus, since dialogs or other
            // screens can leave them cleared. With the sticky flag, a swipe shows the navigation
            // bar only briefly.
            getWindow().getDecorView().setSystemUiVisibility((
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        }
    }

    //on resume
    @Override
    protected void onResume() {
        // Permissions can change in system settings while this screen is paused, so every switch
        // is re-read here. This also covers the dialog's settings launch, which returns no result.
        super.onResume();

        //check camera, location, storage and audio permissions
        checkCameraPermission();
        checkLocationPermission();
        checkStoragePermission();
        checkAudioPermission();
    }

    //check storage Permission - READ/IMPORT PHOTOS
    private void checkStoragePermission()
    {
        //READ PHOTO/UPLOAD FROM GALLERY PERMISSION
        //check if android version between 6.0 and 12, use storage permission
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
        {
            //check if we have storage permission
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                //we don't have permission
                mSwAGallery.setChecked(false);
            }
            //we have permission
            else
            {
                // Below Android 6.0 none of the check methods touch the switches, so they keep
                // their layout state.
                mSwAGallery.setChecked(true);
            }
        }
        //for android version 13 and above
        else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            //check if we have media permission
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
            {
                //we don't have permission
                mSwAGallery.setChecked(false);
            }
            //we have permission
            else
            {
                mSwAGallery.setChecked(true);
            }
        }
    }

    //check camera permission
    private void checkCameraPermission()
    {
        //check camera permission
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            //check if we have camera permission
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                //we don't have permission
                mSwECamera.setChecked(false);
            }
            //we have permission
            else
            {
                mSwECamera.setChecked(true);
            }
        }
    }

    //check location permission
    private void checkLocationPermission()
    {
        //check location permission
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            //check if we have location permission
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                //we don't have permission
                mSwELocation.setChecked(false);
            }
            //we have permission
            else
            {
                mSwELocation.setChecked(true);
            }
        }
    }

    //check audio permission
    private void checkAudioPermission()
    {
        //check audio permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            //check if we have audio permission
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            {
                //we don't have permission
                mSwEAudio.setChecked(false);
            }
            //we have permission
            else
            {
                mSwEAudio.setChecked(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // The resultCode from the settings screen is logged but not used; only the current grant
        // state is read back.
        super.onActivityResult(requestCode, resultCode, data);
        //please note that onActivityResult returns:
        //requestCode as specified when startActivityForResult called
        //resultCode:  Activity.RESULT_CANCELED/Activity.RESULT_OK
        Log.e(TAG, "onActivityResult: req|res: " + requestCode + " | " + resultCode);

        //if permission fragment back, refresh
        //gallery
        if (requestCode == 1024)
        {
            checkStoragePermission();
        }
        //camera
        if (requestCode == 1025)
        {
            checkCameraPermission();
        }
        //location
        if (requestCode == 1026)
        {
            checkLocationPermission();
        }
        //audio
        if (requestCode == 1027)
        {
            checkAudioPermission();
        }
    }

    // handle permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //check gallery permission
        if (requestCode == 1024)
        {
            // grantResults is empty when the request is interrupted, so the length check guards
            // the read. Only the first entry is examined.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                Log.e(TAG, "onActivityResult: 1");
                // check if User has tapped DENY, then bring up the dialog
                // shouldShowRequestPermissionRationale returns false:
                // when user selects Denied or Don't ask again
                if (!shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Log.e(TAG, "onActivityResult: 2");
                    // show the AlertDialog
                    if (!permissionDialog.isShowing()) {
                        Log.e(TAG, "onActivityResult: 3");
                        // show DenyDialog only when gallery permission denied
                        permissionDialog.setTitle("Permission Dialog");
                        permissionDialog.setMessage(getString(R.string.permission_carousel_text_three));

                        // setButton replaces any listener left over from an earlier permission's
                        // dialog.
                        permissionDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (dialog, which) -> {
                            dialog.dismiss();
                            // Navigate User to the app settings
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null));
                            // Started without a request code, so the return is picked up by
                            // onResume rather than onActivityResult.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        });
                        // Not cancelable, so the dialog can be left only through its Ok button.
                        permissionDialog.setCancelable(false);
                        permissionDialog.show();
                    }
                }
            }

            // Re-read after every result, granted or not, so the switch turns on only when the
            // grant actually happened.
            checkStoragePermission();
        }

        //check camera permission
        if (requestCode == 1025)
        {
            // Same denial flow as the gallery case, with the camera message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                // check if User has tapped DENY, then bring up the dialog
                // shouldShowRequestPermissionRationale returns false:
                // when user selects Denied or Don't ask again
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                    // show the AlertDialog
                    if (!permissionDialog.isShowing()) {
                        // show DenyDialog only when camera permission denied
                        permissionDialog.setTitle("Permission Dialog");
                        permissionDialog.setMessage(getString(R.string.permission_carousel_text_two));

                        permissionDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (dialog, which) -> {
                            dialog.dismiss();
                            // Navigate User to the app settings
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        });
                        permissionDialog.setCancelable(false);
                        permissionDialog.show();
                    }
                }
            }

            checkCameraPermission();
        }

        //check location permission
        if (requestCode == 1026)
        {
            // Same denial flow, for location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                // check if User has tapped DENY, then bring up the dialog
                // shouldShowRequestPermissionRationale returns false:
                // when user selects Denied or Don't ask again
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {

                    // show the AlertDialog
                    if (!permissionDialog.isShowing()) {
                        // show DenyDialog only when location permission denied
                        permissionDialog.setTitle("Permission Dialog");
                        permissionDialog.setMessage(getString(R.string.request_permission_location));

                        permissionDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (dialog, which) -> {
                            dialog.dismiss();
                            // Navigate User to the app settings
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        });
                        permissionDialog.setCancelable(false);
                        permissionDialog.show();
                    }
                }
            }

            checkLocationPermission();
        }

        //check audio permission
        if (requestCode == 1027)
        {
            // Same denial flow, for audio.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                // check if User has tapped DENY, then bring up the dialog
                // shouldShowRequestPermissionRationale returns false:
                // when user selects Denied or Don't ask again
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {

                    // show the AlertDialog
                    if (!permissionDialog.isShowing()) {
                        // show DenyDialog only when audio permission denied
                        permissionDialog.setTitle("Permission Dialog");
                        permissionDialog.setMessage(getString(R.string.permission_carousel_text_four));

                        permissionDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (dialog, which) -> {
                            dialog.dismiss();
                            // Navigate User to the app settings
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        });
                        permissionDialog.setCancelable(false);
                        permissionDialog.show();
                    }
                }
            }

            checkAudioPermission();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.permissions_iv_back) {
            onBackPressed();
        }
    }
}
