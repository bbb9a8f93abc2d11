/*
 * Static helpers shared by the app's activities: screen measurement and unit conversion, network
 * and device queries, ready-made dialogs, tag views built from a prediction, the session-expired
 * logout flow, date and time strings, and Gson conversion of chat lists. The public static fields
 * are process-wide state that any screen can read or overwrite. Label views built by getTagView
 * report clicks through one static listener, so setOnTagClickListener must be called before those
 * views are tapped. Login state is kept in Preferences under Common keys; the logout flow clears
 * those keys and then opens LoginActivity.
 */
package com.quavatro.ic2.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.LoginActivity;
import com.quavatro.ic2.models.Prediction;
import com.quavatro.ic2.models.PublicModel;
import com.quavatro.ic2.models.chat.ChatModel;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Utils {


    /**
     * Mutable process-wide values: every reader sees whatever was last assigned, and they return
     * to these defaults only when the process restarts.
     */
    public static String selectedModel = "All";
    public static Bitmap capturedImage;

    public static String strSelectedActionModel = "ReadyNow Models";

    /**
     * Stays 0 until some caller assigns it.
     */
    public static long ROOM_ID;

    public static boolean isNetworkConnected(Context context) {
        // Only checks that a default network exists (a non-null active network info); it does not
        // test whether traffic actually gets through.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    public static String getDeviceId(Activity activity) {
        // Reads the ANDROID_ID secure setting through the activity's content resolver.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when the platform dimension is not found, which selects the
        // fallback branch below.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height =0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }else {
            // Fallback is 25dp, rounded up: at density 2.75 that is 68.75, so 69 px.
            height =(int) Math.ceil((25 * resources.getDisplayMetrics().density));
        }

        return height;
    }

    public static Dialog getProgressDialog(Activity activity) {
        // Starts zeroed and is only filled by the getMetrics call below, which must run before
        // setLayout reads widthPixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_progress_custom, null, false);
        ImageView imageView1 = view.findViewById(R.id.dialog_prgrss);
        // Glide loads the loader drawable into the dialog's image, which lets it play an animated
        // image that a plain setImageResource would not.
        Glide.with(activity).load(R.drawable.infinity_loader).into(imageView1);
        Dialog progressDialog = new Dialog(activity);
        progressDialog.setContentView(view);
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width margin is 50 raw pixels, not dp: on a 1080 px wide screen the dialog is 1030
        // px wide.
        progressDialog.getWindow().setLayout(displayMetrics.widthPixels - 50, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside taps do not close it, so the caller must dismiss it explicitly.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static int dpToPx(Activity activity, int dp) {
        // applyDimension multiplies by the display density and the result is rounded: 12dp at
        // density 2.625 is 31.5, giving 32 px.
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, activity.getResources().getDisplayMetrics()));

        return px;
    }

    public static int spToPx(Activity activity, int sp) {
        // Same as dpToPx but the factor also includes the user's font scale, so 16sp at density 2
        // with font scale 1.3 is 41.6, giving 42 px.
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, activity.getResources().getDisplayMetrics()));

        return px;
    }



    /**
     * Builds tag views only while paused; otherwise the list comes back empty. With no trainer
     * name, the list holds one chip group with a chip per comma-separated value. With a trainer
     * name, it holds a label layout per comma-separated value. Null fields on the prediction are
     * treated as empty strings.
     */
    public static ArrayList<View> getTagView(Activity activity, Prediction prediction, boolean isPaused, int position) {
        String strImgUrl = "";


        String strCoordinates = "";
        if (prediction.getCoordinates() != null) {

            strCoordinates = prediction.getCoordinates().trim();
        }

        String strClassValue;

        ArrayList<View> arrayList = new ArrayList<>();
        if (prediction.getClassvalue() != null) {
            strClassValue = prediction.getClassvalue().trim();
        } else {
            strClassValue = "";
        }


        if (prediction.getImage_url() != null) {
            strImgUrl = prediction.getImage_url().trim();
        }

        String strTrainedBy = "";
        if (prediction.getTrained_by() != null) {
            strTrainedBy = prediction.getTrained_by().trim();
        }


        // Splitting an empty value still yields one empty token, so a paused prediction with no
        // class value produces one blank chip or label; "cat, dog" gives "cat" and " dog".
        String[] tokens = strClassValue.split(",");

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // This first inflated layout supplies the chip group and the first label; the label branch
        // inflates extra copies for later tokens.
        View view = layoutInflater.inflate(R.layout.list_item_tags, null, false);
        TextView textView = view.findViewById(R.id.itemTags_tv_chipText);
        TextView textView1 = view.findViewById(R.id.itemTags_tv_chipTextL);
        TextView textViewBy = view.findViewById(R.id.itemTags_tv_byWho);
        TextView textViewByLabel = view.findViewById(R.id.itemTags_tv_byWhoL);
        CircleImageView imageView = view.findViewById(R.id.itemTags_iv_icon);
        ConstraintLayout constraintItemWithIcon = view.findViewById(R.id.itemTags_cl_itemWithIcon);
        ConstraintLayout constraintItemWithLabel = view.findViewById(R.id.itemTags_cl_itemWithOnlyLabel);
        ChipGroup chipGroup = view.findViewById(R.id.itemTags_cg_chips);

        // When not paused, nothing is built and the empty list is returned.
        if (isPaused) {
            if (strTrainedBy.isEmpty()) {
                chipGroup.setVisibility(View.VISIBLE);
                constraintItemWithLabel.setVisibility(View.GONE);
                constraintItemWithIcon.setVisibility(View.GONE);
                // Clears whatever children the inflated layout put in the group, so it holds only
                // the chips added below.
                chipGroup.removeAllViews();

                for (int i = 0; i < tokens.length; i++) {

                    TextView textViewChip = new TextView(activity);
                    // Ids are offset by 1000 from the row position: position 5 with three tokens
                    // gives ids 1005, 1006 and 1007.
                    textViewChip.setId(position + 1000 + i);
                    // Every chip of the row carries the same tag, the row position, which the
                    // click handler only logs.
                    textViewChip.setTag(position);
                    // Chip text is trimmed, so " dog" shows as "dog"; the label branch keeps the
                    // space.
                    textViewChip.setText(tokens[i].trim());
                    textViewChip.setTextColor(ActivityCompat.getColor(activity, R.color.white));
                    textViewChip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textViewChip.setTypeface(ResourcesCompat.getFont(activity, R.font.euclid_circular_b_bold));
                    textViewChip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textViewChip.setBackgroundResource(R.drawable.bg_tags);

                    textViewChip.setMinWidth(dpToPx(activity,102));
                    textViewChip.setPadding(dpToPx(activity, 12), dpToPx(activity, 6), dpToPx(activity, 12), dpToPx(activity, 6));

                    chipGroup.addView(textViewChip);

                    textViewChip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("TAG", "onClick:  Individual Tag is clicked in a Group with tag: " + view.getTag());
                            String encodedString = "";
                            try {
                                // The URL uses the prediction's class id, not the chip's token, so
                                // every chip of one prediction opens the same address; URL
                                // encoding turns a space into "+".
                                encodedString = URLEncoder.encode(prediction.getClassid(), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String genericURL = "https://api.vendor.example/mobile/ic2_click?class_id=" + encodedString.trim();
                            // ACTION_VIEW with an https URI is handed to whatever app handles web
                            // links, usually a browser.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(genericURL));
                            activity.startActivity(intent);
                        }
                    });
                }
                // Only the chip group is returned, not the whole inflated layout.
                arrayList.add(chipGroup);
            } else {
                for (int j = 0; j < tokens.length; j++) {
                    // Each value after the first gets a layout of its own, so no view is listed
                    // twice.
                    if (j > 0) {
                        // Re-inflating gives each later token its own label container; only the
                        // label views are looked up again.
                        view = layoutInflater.inflate(R.layout.list_item_tags, null, false);
                        textView1 = view.findViewById(R.id.itemTags_tv_chipTextL);
                        textViewByLabel = view.findViewById(R.id.itemTags_tv_byWhoL);
                        constraintItemWithLabel = view.findViewById(R.id.itemTags_cl_itemWithOnlyLabel);
                    }
                    chipGroup.setVisibility(View.GONE);
                    constraintItemWithLabel.setVisibility(View.VISIBLE);
                    constraintItemWithIcon.setVisibility(View.GONE);


                    // The token is used as split, without trimming.
                    textView1.setText(tokens[j]);
                    textViewByLabel.setText("By " + strTrainedBy);
                    // Tags are the row position plus the token index: position 4 with three tokens
                    // tags its labels 4, 5 and 6, with ids 2004 to 2006 and 3004 to 3006 for the
                    // by-lines.
                    textView1.setTag(position + j);
                    textViewByLabel.setTag(position + j);
                    textView1.setId(position + 2000 + j);
                    textViewByLabel.setId(position + 3000 + j);

                    textView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("TAG", "onClick: Tag with label clicked on position: " + view.getTag());
                            // The tag is turned back into an int through its string form; the
                            // static listener is read when the tap happens, so the listener set
                            // most recently receives it.
                            listener.onTagClicked(Integer.parseInt(String.valueOf(view.getTag())));
                        }
                    });

                    textViewByLabel.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            listener.onLabelLongClicked(Integer.parseInt(String.valueOf(v.getTag())));
                            // Returning true consumes the long press so no ordinary click is
                            // delivered after it.
                            return true;
                        }
                    });


                    // The list gets the label container for each token, one entry per
                    // comma-separated value.
                    arrayList.add(constraintItemWithLabel);
                }
            }
        }

        return arrayList;
    }

    /**
     * One slot for the whole process: each call to the setter replaces the previous listener for
     * all tag views, old and new.
     */
    private static OnTagClickListener  listener;

    public static void setOnTagClickListener(OnTagClickListener  l){
        listener=l;
    }


    /**
     * The positions passed are the view tags set in getTagView, that is the row position plus the
     * token index.
     */
    public interface OnTagClickListener{
        void onTagClicked(int pos);
        void onLabelLongClicked(int pos);
        void onIconClicked(int pos);
    }

    public static void hideSoftKeyboard(Activity activity) {

        InputMethodManager ime = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ime != null) {
            // The window token comes from the focused view, so with no focused view the keyboard
            // is left as is.
            if (activity.getCurrentFocus() != null)
                ime.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
        }
    }

    /**
     * Returns an unshown builder; the caller must call show(). OK dismisses and finishes the
     * activity, and since it is not cancelable that is the only way out.
     */
    public static AlertDialog.Builder getALertDialog(Activity activity, String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setMessage(message);
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("OK", (d, i) -> {
            d.dismiss();
            activity.finish();
        });
        return alertBuilder;
    }

    public static AlertDialog.Builder getALertDialogwithLogin(Activity activity) {
        // Read once when the builder is made; the Login handler uses this captured value, not the
        // preference at click time.
        String strLoginType = Preferences.getStringPref(activity, Common.PREF_KEY_LOGGED_IN_WITH);
        GoogleSignInClient mGoogleSignInClient;
        // The Google client is built for every login type so it is ready inside the Login handler.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setMessage("your session has expired, please login again");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("OK", (d, i) -> {
            d.dismiss();
            activity.finish();
        });
        // Login clears the session and opens LoginActivity on top without finishing the current
        // activity.
        alertBuilder.setNegativeButton("Login", (d, i) -> {
            d.dismiss();
            if (strLoginType.equalsIgnoreCase("google")) {
                // For Google, the preferences are cleared and LoginActivity opened only after
                // sign-out completes; binding the listener to the activity drops the callback if
                // that activity stops first.
                mGoogleSignInClient.signOut()
                        .addOnCompleteListener(activity, task -> {
                            Preferences.setStringPref(activity, Common.PREF_KEY_LOGGED_IN_WITH, "");
                            Preferences.setStringPref(activity, Common.PREF_KEY_USER_FLNAME, "");
                            Preferences.setStringPref(activity, Common.PREF_KEY_USER_Email, "");
                            Preferences.setBooleanPref(activity, Common.PREF_KEY_IS_LOGGED_IN, false);
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        });
            } else if (strLoginType.equalsIgnoreCase("facebook")) {
                // Facebook logout is a local call with no completion callback, so clearing follows
                // straight away.
                LoginManager.getInstance().logOut();
                Preferences.setStringPref(activity, Common.PREF_KEY_LOGGED_IN_WITH, "");
                Preferences.setStringPref(activity, Common.PREF_KEY_USER_FLNAME, "");
                Preferences.setStringPref(activity, Common.PREF_KEY_USER_Email, "");
                Preferences.setBooleanPref(activity, Common.PREF_KEY_IS_LOGGED_IN, false);
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else {
                Preferences.setStringPref(activity, Common.PREF_KEY_LOGGED_IN_WITH, "");
                Preferences.setStringPref(activity, Common.PREF_KEY_USER_FLNAME, "");
                Preferences.setStringPref(activity, Common.PREF_KEY_USER_Email, "");
                Preferences.setBooleanPref(activity, Common.PREF_KEY_IS_LOGGED_IN, false);
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
        return alertBuilder;
    }

    /**
     * Like getALertDialog, but OK only dismisses and the activity stays open.
     */
    public static AlertDialog.Builder getALertDialogWithoutClose(Activity activity, String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setMessage(message);
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("OK", (d, i) -> {
            d.dismiss();
        });
        return alertBuilder;
    }

    public static int getDeviceWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Width in pixels of the default display as reported by getMetrics.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    /**
     * Null until some caller assigns it; shared by any screen that reads it.
     */
    public static PublicModel.Datum datum;

    public static String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // 24-hour format in the device's default locale and time zone, e.g. 14:05.
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
        return simpleTimeFormat.format(calendar.getTime());
    }

    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        // Day and month are zero-padded to two digits, day first, with a four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return simpleDateFormat.format(currentDate);
    }

    public static String fromArrayList(ArrayList<ChatModel> list) {
        Gson gson = new Gson();
        // Produces a JSON array of chat objects; fromString below reads the same form back.
        String json = gson.toJson(list);
        return json;
    }

    public static ArrayList<ChatModel> fromString(String value) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ChatModel objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<ChatModel>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(value, listType);
    }

    public static boolean hasWeekPassed() {

        // Uses the Facebook SDK's application context so no caller context is needed, which
        // requires the SDK to be initialised first.
        long lastTime = Preferences.getLongPref(FacebookSdk.getApplicationContext(), Common.PREF_KEY_CURRENT_DAY);
        // Seven days is 604,800,000 ms; the check is inclusive, so exactly seven days after the
        // stored time returns true and six days 23 hours returns false.
        return (System.currentTimeMillis() - lastTime) >= TimeUnit.DAYS.toMillis(7);

    }
}
