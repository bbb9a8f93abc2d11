package com.quavatro.ic2.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quavatro.ic2.IC2Application;
import com.quavatro.ic2.R;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.NetworkCallback;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

/**
 * Checks for an in-app update, then routes to the next screen. checkUpdate is reached from four
 * triggers: the 3 s delay (only if the activity is not paused), the end of the GIF (only if the
 * activity is not paused and is connected), onConnected, and an update result that is neither OK
 * nor canceled. Any completed check that finds no update calls nextScreen, which routes only once.
 */
public class SplashScreenActivity extends AppCompatActivity implements NetworkCallback {

    private static final String TAG = "SplashScreenActivity";
    private ImageView moIvGif;
    private Activity moActivity;
    private AppUpdateManager appUpdateManager;

    private boolean isPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        IC2Application.setOnNetworkCallback(this);
        moActivity = this;


        // The delay is posted before appUpdateManager is assigned. That order works because the
        // delayed runnable runs on the main looper only after onCreate has returned.
        // While paused, the check is skipped and onResume does the routing instead.
        new Handler().postDelayed(() -> {
            if (!isPause) {
                checkUpdate();
            }
        }, 3000);

        moIvGif = findViewById(R.id.splash_iv_gif);

        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        Glide.with(moActivity).load(R.drawable.bg_splash_4).placeholder(R.drawable.bg_image_placeholder).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean
                    isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                    dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    GifDrawable drawable = (GifDrawable) resource;
                    // A loop count of 1 makes onAnimationEnd fire once, after a single play.
                    drawable.setLoopCount(1);
                    drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {

                            // While paused, the check is skipped and onResume does the routing
                            // instead.
                            if (!isPause) {
                                if (Utils.isNetworkConnected(moActivity)) {
                                    checkUpdate();
                                }
                            }
                            // Get notified when the animation is complete.
                            super.onAnimationEnd(drawable);
                            Log.e(TAG, "onAnimationEnd: ");
                        }
                    });
                }

                return false;
            }
        }).into(moIvGif);


    }

    /**
     * Bisection on the annual percentage rate in [0, 100] for a loan pa repaid by emi over m
     * months. The monthly rate is mid / 1200, and the payment is r·pa·(1+r)^m / ((1+r)^m − 1).
     * Stopping when the integer parts of low and high match gives roughly whole-percent precision,
     * and the last mid is returned. For pa 100000, m 12 and emi 8885, 12% gives about 8884.9, so
     * the loop ends with a mid just above 12.
     */
    public float findInterestRate(double pa, double emi, int m) {
        float mid = 0.0f;
        float low = 0.0f, high = 100;
        // Bisection over the annual rate until the integer parts of the bounds meet
        for (; (int) low != (int) high; ) {
            mid = (low + high) / 2;
            double r = mid / (100 * 12.0f);
            Log.e("----", "-----Interest_Rate------- >" + r);
            double val = Math.pow(r + 1.0, m);

            if (emi < (r * pa * val) / (val - 1.0)) {

                high = mid;
            } else {

                low = mid;
            }
            Log.e("----", "-----midRate-------  >" + mid);
        }
        return mid;
    }

    /**
     * A false PREF_KEY_IS_FIRST_TIME leads to the intro screen. Otherwise a logged-in user goes to
     * the permission carousel or main, and anyone else goes to login. The splash then finishes, so
     * back from the next screen leaves the app; later calls while it is finishing do nothing.
     */
    private void nextScreen() {
        if (isFinishing()) {
            return;
        }

        Log.e("TAG", "nextScreen: " + Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_FIRST_TIME));

        if (Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_FIRST_TIME)) {

            if (Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN)) {
                // The carousel is shown only on API 23 and up, where runtime permissions exist.
                if (!Preferences.getBooleanPref(this, Common.PREF_KEY_PERMISSION_SHOWN) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(this, PermissionCarouselActivity.class);
                    startActivity(intent);
                } else {
                    Log.i("USER_TOKEN", "Splash Screen: opening main screen");
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            } else {
                Intent intentLogin = new Intent(this, LoginActivity.class);
                startActivity(intentLogin);
            }


        } else {
            Intent intent = new Intent(this, AppIntroActivity.class);
            startActivity(intent);
        }
        finish();

    }

    private void checkUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo result) {
                // if the update is available and an immediate update is allowed
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                    startUpdateFlow(result);
                } else if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startUpdateFlow(result);
                } else nextScreen();
            }
        });


        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "onFailure: " + e.getMessage());
                nextScreen();
            }
        });

    }

    private void startUpdateFlow(AppUpdateInfo result) {
        try {

            appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, this, Common.IMMEDIATE_APP_UPDATE_REQ_CODE);

        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            nextScreen();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceling only shows a toast and the splash stays. Success routes onward. Any other code
        // retries the check.
        if (requestCode == Common.IMMEDIATE_APP_UPDATE_REQ_CODE) {
            // The update screen paused the splash; this result, not onResume, decides what follows.
            isPause = false;
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled", Toast.LENGTH_LONG).show();
                Log.e(TAG, "onActivityResult Update Canceled " + "ResultCode: " + resultCode);
            } else if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update success" + resultCode, Toast.LENGTH_LONG).show();
                Log.e(TAG, "onActivityResult Update Success " + "ResultCode: " + resultCode);
                nextScreen();
            } else {
                Toast.makeText(getApplicationContext(), "Update Failed! " + "Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                Log.e(TAG, "onActivityResult Update Failed " + "ResultCode: " + resultCode);
                checkUpdate();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setNavigationBarColor(Color.WHITE);

        // isPause is set by pause, stop and destroy, and cleared by an update result. Coming back
        // routes straight on, with no new update check.
        if (isPause) {
            isPause = false;
            nextScreen();
        }
    }

    @Override
    protected void onPause() {
        isPause = true;
        super.onPause();
    }

    @Override
    protected void onStop() {
        isPause = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        isPause = true;
        super.onDestroy();
    }

    @Override
    public void onConnected() {
        // runOnUiThread keeps checkUpdate on the main thread whatever thread delivers the
        // callback.
        moActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkUpdate();
            }
        });
    }

    @Override
    public void onLost() {

    }
}
