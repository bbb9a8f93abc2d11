/*
 * Shows the signed-in user's profile screen and routes its taps to other screens, to a gallery
 * image pick, or to logout. onCreate reads the night-mode flag and the sign-in provider, then
 * initViews binds views and builds the Google sign-in client and the chat repository, and
 * initViewListeners sends every tap to one debounced onClick. The photo button checks the storage
 * or media-images permission, then starts a picker with request code 9101. onActivityResult loads,
 * rotates, scales and screen-fits the chosen image, then hands it on through static fields and
 * intent extras. Logout deletes stored chat images and rows, resets the selected model state and
 * clears the login preferences before opening the login screen.
 */
package com.quavatro.ic2.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.quavatro.ic2.R;
import com.quavatro.ic2.db.ChatRepository;
import com.quavatro.ic2.models.PublicModel;
import com.quavatro.ic2.models.chat.ChatHistoryModel;
import com.quavatro.ic2.utils.BitmapHelper;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.ImageUtil;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.io.File;
import java.util.List;

/**
 * Acts as its own click listener, so a single switch on view ids in onClick handles every button;
 * the lint suppression is there because those cases use R.id values.
 */
@SuppressLint("NonConstantResourceId")
public class UserActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "UserActivity";

    /**
     * Same object as this, kept so that lambdas and anonymous listeners can pass the activity as a
     * Context or lifecycle owner.
     */
    private UserActivity moActivity;
    private RelativeLayout moRlTitle;
    private TextView moTvTitle, moTvUserName, moTvUserEmail;
    private LinearLayout moTvUserTrained, moTvUserAnnotation, moTvContactUs, moTvPrivacy, moTvLogout, moTvPermissions;
    ImageView imgLive;
    private ImageView moIvBack, btnPhoto;
    /**
     * Provider name read from preferences in onCreate; the logout handler compares it
     * case-insensitively to choose the sign-out path.
     */
    private String signedInWith;
    /**
     * Uptime in milliseconds of the last accepted click; onClick drops any tap that comes less
     * than one second after it.
     */
    private long mLastClickTime = 0;
    /**
     * Night-mode bits of uiMode, captured once in onCreate; initViews, onResume and the logout
     * dialog read it to choose icons and text colour.
     */
    private int currentThemeMode;
    /**
     * Built in initViews and used only by signOutFromGoogle.
     */
    private GoogleSignInClient mGoogleSignInClient;
    ConstraintLayout moIvFeedback;
    private boolean isOpenPermissionDialog = false;

    ImageView moIvUser;
    /**
     * Created in initViews; the logout handler reads chat history through it and deletes it.
     */
    private ChatRepository chatRepository;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initViews, which chooses icons from this value.
        currentThemeMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        setContentView(R.layout.activity_user);
        // Set before initViews because the sign-in client and the status bar lookup there take
        // moActivity as their Context.
        moActivity = this;



        signedInWith = Preferences.getStringPref(this, Common.PREF_KEY_LOGGED_IN_WITH);


        // Views must be bound before listeners are attached, or initViewListeners would call
        // setOnClickListener on null fields.
        initViews();
        initViewListeners();




    }

    private void initViews() {
        // The options ask for an ID token and the email address; in this activity the resulting
        // client is only used to sign out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(moActivity, gso);



        moRlTitle = findViewById(R.id.user_rl_titleBar);
        // Top padding equal to the status bar height keeps the title bar's contents below the
        // status bar.
        moRlTitle.setPadding(0, Utils.getStatusBarHeight(moActivity), 0, 0);

        moIvBack = findViewById(R.id.user_iv_back);
        moIvUser = findViewById(R.id.lbn_iv_user);
        btnPhoto=findViewById(R.id.btnPhoto);
        imgLive=findViewById(R.id.imgLive);

        // Sets the profile, photo and live icons for the night-mode value read in onCreate; a mode
        // that is neither yes nor no falls to the last branch.
        if (currentThemeMode == Configuration.UI_MODE_NIGHT_YES) {
            moIvUser.setImageResource(R.drawable.ic_profile);
            btnPhoto.setImageResource(R.drawable.ic_photo_disable);
            imgLive.setImageResource(R.drawable.ic_live_disable_dark);
        } else if (currentThemeMode == Configuration.UI_MODE_NIGHT_NO) {
            moIvUser.setImageResource(R.drawable.ic_profile);
            btnPhoto.setImageResource(R.drawable.ic_photo_disable);
            imgLive.setImageResource(R.drawable.ic_live_disable_dark);
        } else {
            moIvUser.setImageResource(R.drawable.ic_profile);
            btnPhoto.setImageResource(R.drawable.ic_photo_disable);
            imgLive.setImageResource(R.drawable.ic_live_disable_dark);
        }

        moIvFeedback = findViewById(R.id.lbn_iv_feedback);
        // The feedback area is disabled and gets no click listener, so taps on it never reach
        // onClick.
        moIvFeedback.setEnabled(false);

        moTvUserName = findViewById(R.id.user_tv_logout_username);
        moTvUserEmail = findViewById(R.id.user_tv_logout_useremail);

        // Name and email come from preferences that every logout path resets to empty strings.
        moTvUserName.setText(Preferences.getStringPref(moActivity, Common.PREF_KEY_USER_FLNAME));
        moTvUserEmail.setText(Preferences.getStringPref(moActivity, Common.PREF_KEY_USER_Email));

        moTvTitle = findViewById(R.id.user_tv_title);
        moTvUserTrained = findViewById(R.id.user_tv_userTrained);
        moTvUserAnnotation = findViewById(R.id.user_tv_userAnnotation);
        moTvContactUs = findViewById(R.id.user_tv_contactUs);
        moTvPrivacy = findViewById(R.id.user_tv_privacy);
        moTvLogout = findViewById(R.id.user_tv_logout);
        moTvPermissions = findViewById(R.id.user_tv_permissions);

        chatRepository=new ChatRepository(getApplication());
    }

    /**
     * Each view listed here routes to onClick, which tells them apart by view id.
     */
    private void initViewListeners() {
        moIvBack.setOnClickListener(this);
        moIvUser.setOnClickListener(this);
        moTvUserTrained.setOnClickListener(this);
        moTvUserAnnotation.setOnClickListener(this);
        moTvContactUs.setOnClickListener(this);
        moTvPrivacy.setOnClickListener(this);
        moTvLogout.setOnClickListener(this);
        moTvPermissions.setOnClickListener(this);
        imgLive.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Reads the platform dimension "status_bar_height" in pixels; if the resource id lookup
     * returns 0, it estimates 25 dp instead.
     */
    public int getStatusBarHeight() {
        int result = 0;
        Resources res = getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        } else {
            // Fallback example: at a density of 2.75, 25 × 2.75 = 68.75, which is rounded up to 69
            // px.
            result = (int) Math.ceil(25 * res.getDisplayMetrics().density);
        }
        return result;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only accepted clicks update mLastClickTime. A click at 5000 ms is accepted, one at 5600
        // ms is ignored while the stored time stays 5000, and one at 6100 ms is accepted again.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Intent intent;
        switch (view.getId()) {
            case R.id.btnPhoto:
                   // When the permission is granted, both branches below launch the same
                   // ACTION_PICK for images under request code 9101, the code that
                   // onActivityResult checks.
                   if(askPermissions())
                   {
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                           Intent pickIntent = new Intent(Intent.ACTION_PICK);
                           pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                           try {
                               startActivityForResult(pickIntent, 9101);
                           } catch (Exception e) {
                               e.printStackTrace();
                               Toast.makeText(this, "gallery not found", Toast.LENGTH_SHORT).show();
                               Log.e(TAG, "gallery Image Pick: "+e.getMessage() );
                           }
                       }
                       else if (askPermissions()) {
                           Intent pickIntent = new Intent(Intent.ACTION_PICK);
                           pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                           try {
                               startActivityForResult(pickIntent, 9101);
                           } catch (Exception e) {
                               e.printStackTrace();
                               Toast.makeText(this, "gallery not found", Toast.LENGTH_SHORT).show();
                               Log.e(TAG, "gallery Image Pick: "+e.getMessage() );
                           }

                       } else {
                           Log.e(TAG, "onClick: onCLick or IMAGE BUTTON...");
                           if (isOpenPermissionDialog) {
                               new AlertDialog.Builder(this)
                                       .setTitle("Permissions Required")
                                       .setMessage("Please allow permission for storage")
                                       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                           public void onClick(DialogInterface dialog, int id) {
                                               // Close dialog
                                               dialog.dismiss();
                                               isOpenPermissionDialog = false;
                                               // Opens this app's system details page, where the
                                               // user can grant the permission by hand.
                                               Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                       Uri.fromParts("package", getPackageName(), null));
                                               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                               startActivity(intent);
                                           }
                                       })
                                       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                           public void onClick(DialogInterface dialog, int id) {
                                               isOpenPermissionDialog = false;
                                           }
                                       })
                                       .setCancelable(false)
                                       .create()
                                       .show();
                           }
                       }
                   }
                   else {
                       // Without the permission, no runtime request is made; this dialog only
                       // offers to open the app's settings page, and setCancelable(false) stops
                       // back or an outside tap from dismissing it.
                       AlertDialog sAlertDialog = new AlertDialog.Builder(UserActivity.this).create();
                       sAlertDialog.setTitle("Permission Dialog");
                       sAlertDialog.setMessage("\"ImageChat\" Would Like To Access Your Gallery."+" Use your gallery to make AI predictions.");
                       sAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (dialog, which) -> {
                           dialog.dismiss();
                           Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                   Uri.fromParts("package", getPackageName(), null));
                           intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           startActivity(intent1);
                       });
                       sAlertDialog.setCancelable(false);
                       sAlertDialog.show();
                   }
                break;

            case R.id.user_iv_back:
                Log.e(TAG, "onClick: BACK");
                // Both back and the live-camera icon leave through onBackPressed, and
                // overridePendingTransition(0, 0) turns off the transition animation.
                onBackPressed();
                overridePendingTransition(0, 0);
                break;
            case R.id.lbn_iv_user:
                Log.e(TAG, "onClick: USER");
                break;
            case R.id.imgLive:
                Log.e(TAG, "onClick: CAMERA");
                onBackPressed();
                overridePendingTransition(0, 0);
                break;
            case R.id.user_tv_userTrained:
                Log.e(TAG, "onClick: USER_TRAINED");
                // The trained-model, annotation, contact, privacy and permissions rows each open
                // their own activity on top of this one.
                intent = new Intent(moActivity, UserTrainedActivity.class);
                startActivity(intent);
                break;
            case R.id.user_tv_userAnnotation:
                Log.e(TAG, "onClick: USER_TRAINED");
                intent = new Intent(moActivity, AnnotationGalleryActivity.class);
                startActivity(intent);
                break;

            case R.id.user_tv_contactUs:
                Log.e(TAG, "onClick: CONTACT US");
                intent = new Intent(moActivity, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.user_tv_privacy:
                Log.e(TAG, "onClick: PRIVACY");
                intent = new Intent(moActivity, PrivacyPolicyActivity.class);
                intent.putExtra("fromWhere", "privacy");
                startActivity(intent);
                break;
            case R.id.user_tv_logout:
                Log.e(TAG, "onClick: LOGOUT");
                // A custom title view is used so its text colour can follow the night-mode value:
                // white in night mode, black otherwise.
                TextView title = new TextView(moActivity);
                title.setText("Do you want to logout?");
                title.setPadding(40, 30, 20, 30);
                title.setTextSize(20);
                if (currentThemeMode == Configuration.UI_MODE_NIGHT_YES) {
                    title.setTextColor(Color.WHITE);
                } else {
                    title.setTextColor(Color.BLACK);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(moActivity);
                builder.setCustomTitle(title);
                builder.setCancelable(false);

                builder.setPositiveButton("YES", (dialog, which) -> {
                    // The observer stays tied to this activity's lifecycle and runs for each list
                    // emitted. Each chat's getByteImage value is used as a file path, and that
                    // file is deleted if it exists.
                    chatRepository.getAllChats().observe(moActivity, new Observer<List<ChatHistoryModel>>() {
                        @Override
                        public void onChanged(List<ChatHistoryModel> chatHistoryModels) {
                            for (int i = 0; i < chatHistoryModels.size(); i++) {
                                File file = new File(chatHistoryModels.get(i).getByteImage());
                                if (file.exists()){
                                    file.delete();
                                }

                            }

                        }
                    });
                    // This removes the chat rows through the repository; the image files are
                    // removed only by the observer above.
                    chatRepository.deleteAllChats();

                    // Resets the shared model choice: the previous MainActivity.datum is kept in
                    // Utils.datum, and MainActivity.datum becomes an "All" entry with id 0 and
                    // both unique ids set to "0".
                    Utils.selectedModel = "ImageChat-2";
                    PublicModel.Datum datum1 = new PublicModel.Datum();
                    datum1.setId(0);
                    datum1.setModelTitle("All");
                    datum1.setQuavatroUniqueId("0");
                    datum1.setUniqueId("0");
                    Utils.datum = MainActivity.datum;
                    MainActivity.datum = datum1;
                    // Chooses the sign-out path from the provider stored at creation: "google" and
                    // "facebook" in any letter case get their own SDK sign-out, and any other
                    // value only clears local state.
                    if (signedInWith.equalsIgnoreCase("google")) {
                        signOutFromGoogle();
                    } else if (signedInWith.equalsIgnoreCase("facebook")) {
                        signOutFromFacebook();
                    } else {
                        logOut();
                    }
                });
                builder.setNegativeButton("NO", (dialog, which) -> dialog.dismiss());
                builder.show();

                break;

            case R.id.user_tv_permissions:
                Log.e(TAG, "onClick: PERMISSIONS");
                intent = new Intent(moActivity, PermissionsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private  boolean askPermissions()
    {
        // On API 23–32, storage reads need READ_EXTERNAL_STORAGE; from API 33 on, images need
        // READ_MEDIA_IMAGES. Each check only reads the current grant and never asks the user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M  && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            int permission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        }
        else  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permission = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        }
        // Below API 23 permissions are granted at install time, so the check passes.
        return true;
    }


    private void signOutFromGoogle() {
        // Preferences are cleared and the login screen opens in the completion listener, which
        // runs whether the sign-out task succeeds or fails, and only while this activity is
        // active.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, task -> {
                    Preferences.setStringPref(moActivity, Common.PREF_KEY_LOGGED_IN_WITH, "");
                    Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_FLNAME, "");
                    Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_Email, "");
                    Preferences.setBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN, false);
                    Intent intent2 = new Intent(moActivity, LoginActivity.class);
                    startActivity(intent2);
                });
    }

    private void signOutFromFacebook() {
        // The Facebook SDK logout is synchronous here, so local state is cleared straight away,
        // the same four preferences as the other two paths.
        LoginManager.getInstance().logOut();
        Preferences.setStringPref(moActivity, Common.PREF_KEY_LOGGED_IN_WITH, "");
        Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_FLNAME, "");
        Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_Email, "");
        Preferences.setBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN, false);
        Intent intent2 = new Intent(moActivity, LoginActivity.class);
        startActivity(intent2);
    }

    /**
     * Used for any provider other than Google or Facebook; it clears only the local login
     * preferences before opening the login screen.
     */
    private void logOut() {
        Preferences.setStringPref(moActivity, Common.PREF_KEY_LOGGED_IN_WITH, "");
        Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_FLNAME, "");
        Preferences.setStringPref(moActivity, Common.PREF_KEY_USER_Email, "");
        Preferences.setBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN, false);
        Intent intent2 = new Intent(moActivity, LoginActivity.class);
        startActivity(intent2);
    }

    @Override
    protected void onResume() { // Returning to app afterwards
        super.onResume();



        // Re-applies the same icons as initViews each time the activity resumes, using the
        // night-mode value captured in onCreate.
        if (currentThemeMode == Configuration.UI_MODE_NIGHT_YES) {


            moIvUser.setImageResource(R.drawable.ic_profile);

            btnPhoto.setImageResource(R.drawable.ic_photo_disable);
            imgLive.setImageResource(R.drawable.ic_live_disable_dark);
        } else if (currentThemeMode == Configuration.UI_MODE_NIGHT_NO) {

            moIvUser.setImageResource(R.drawable.ic_profile);
            btnPhoto.setImageResource(R.drawable.ic_photo_disable);
            imgLive.setImageResource(R.drawable.ic_live_disable_dark);
        } else {

            moIvUser.setImageResource(R.drawable.ic_profile);
            btnPhoto.setImageResource(R.drawable.ic_photo_disable);
            imgLive.setImageResource(R.drawable.ic_live_disable_dark);
        }


    }

    @SuppressLint("LogNotTimber")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick from the photo button is handled; any other request code or a
        // cancelled pick goes straight to the super call.
        if (requestCode == 9101 && resultCode == Activity.RESULT_OK) {
            // The URI is stored in the static Common.selectedImage, which other classes can read,
            // before any checks run on it.
            Common.selectedImage = data.getData();
            if (Common.selectedImage == null) {
                Toast.makeText(moActivity, "File does not exist..", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // ImageUtil.getPath turns the content URI into a file path; a null path makes new
                // File throw NullPointerException, which the catch turns into the same toast.
                File fi = new File(ImageUtil.getPath(moActivity, Common.selectedImage));
                if (!fi.exists()) {
                    Toast.makeText(moActivity, "File does not exist..", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(moActivity, "File does not exist..", Toast.LENGTH_SHORT).show();
                return;
            }


            try {
                // currentBitmap ends up as the rotated and scaled image that is cached later, and
                // fbm is then fitted to the screen to make the thumbnail.
                Bitmap currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Common.selectedImage);
                Bitmap fbm = ImageUtil.modifyOrientation(currentBitmap, ImageUtil.getRealPathFromURI(moActivity, Common.selectedImage));
                currentBitmap = ImageUtil.getScaledBitmap(moActivity, fbm);
                fbm = currentBitmap;
                // Fit the bitmap to the screen before saving the thumbnail
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                // Example on a 1080x2340 screen: a 2000x1500 bitmap has ratio 1.333. Its height is
                // below 2340, so fitWidth = 2340 × 1.333 = 3120. Its width is at least 1080, so
                // hgt = 1080 / 1.333 = 810 and wdt stays 1080, which gives a 1080x810 result.
                float ratio = (float) fbm.getWidth() / fbm.getHeight();
                int wdt = screenWidth, hgt = screenHeight;
                int fitWidth;
                // Square bitmaps skip both width/height adjustments. A 1000x1000 bitmap on a
                // 1080x2340 screen ends with wdt = 1080 and hgt = 2340 and is scaled up 1.08 times,
                // to the screen width.
                if (fbm.getHeight() >= screenHeight && fbm.getWidth() != fbm.getHeight()) {
                    fitWidth = (int) (screenWidth / ratio);
                    hgt = screenHeight;
                } else {
                    fitWidth = (int) (screenHeight * ratio);
                }
                if (fbm.getWidth() >= screenWidth && fbm.getWidth() != fbm.getHeight()) {
                    hgt = (int) (screenWidth / ratio);
                } else {
                    // Small-image example on the same screen: 600x800 has ratio 0.75, so fitWidth
                    // = 1755 and wdt = min(1755, 1080) = 1080, while hgt stays 2340. The factors
                    // are 1.8 and 2.925, and 1.8 gives 1080x1440.
                    wdt = Math.min(fitWidth, screenWidth);
                }
                float scaleWidth = ((float) wdt) / fbm.getWidth();
                float scaleHeight = ((float) hgt) / fbm.getHeight();
                // The smaller factor keeps the aspect ratio and keeps the result within both wdt
                // and hgt.
                float scale = Math.min(scaleWidth, scaleHeight);
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                // setScale resets the whole matrix, so only the uniform factor is applied.
                matrix.setScale(scale, scale);
                // Filtering smooths the resized pixels; this screen-fitted bitmap is what
                // BitmapHelper.save stores, and its returned path is passed on as thumb_path_2.
                fbm = Bitmap.createBitmap(fbm, 0, 0, fbm.getWidth(), fbm.getHeight(), matrix, true);

                String thumb_path = BitmapHelper.save(moActivity, fbm);

                // A second decode from the real path checks that the file can still be read; a
                // null bitmap or a null path shows the corrupt-file toast and opens nothing.
                Bitmap originalBitmap = ImageUtil.getBitmapFromPath(moActivity, ImageUtil.getRealPathFromURI(moActivity, Common.selectedImage));
                if (originalBitmap == null || ImageUtil.getRealPathFromURI(moActivity, data.getData()) == null) {
                    Toast.makeText(moActivity, "File is corrupt or no longer available", Toast.LENGTH_SHORT).show();

                } else {
                    // Clears ChatActivity's static dots before the new image is opened, and caches
                    // the scaled image rather than the screen-fitted thumbnail.
                    ChatActivity.dots.clear();
                    ImageUtil.cacheImagePath(currentBitmap);

                    Intent keyValueIntent = new Intent(moActivity, ChatActivity.class);
                    // The chat screen gets a fixed "need to save" marker under thumb_path and the
                    // saved thumbnail path under thumb_path_2; the gallery screen gets only the
                    // image URI as its data.
                    keyValueIntent.putExtra("thumb_path", "need to save");
                    keyValueIntent.putExtra("thumb_path_2", thumb_path);

                    Intent intent2 = new Intent(moActivity, GalleryActivity.class);
                    intent2.setData(Common.selectedImage);

                    // Selected models "All" and "ImageChat-2" go to ChatActivity; any other
                    // selected model goes to GalleryActivity.
                    if (Utils.selectedModel.equals("All") || Utils.selectedModel.equals("ImageChat-2")) {
                        startActivity(keyValueIntent);
                    } else {
                        startActivity(intent2);
                    }
                }


            } catch (Exception ex) {
                // Any failure while decoding, transforming or saving ends in this one toast, and
                // no screen is opened.
                Toast.makeText(moActivity, "File is corrupt or no longer available", Toast.LENGTH_SHORT).show();

            }


        }
        // Runs for every request code, including ones this activity does not handle; the early
        // returns above for a failed 9101 pick end the method before it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
