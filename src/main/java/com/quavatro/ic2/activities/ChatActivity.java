/*
 * Runs a picture-based chat: the image path comes in through the intent, or a picked image is
 * first stored to a file. The image is screened by an NSFW classifier, and the copy at
 * thumb_path_2 is sent base64-encoded to a prediction API. firstChatApiCall(true) returns
 * predictions with boxes and an image id. secondChatApiCall reuses that id for more predictions,
 * and thirdChatApiCall only finishes the screen locally by drawing box centres as dots and
 * enabling the text input. Later questions go through firstChatApiCall(false) and carry the
 * running chatString transcript. Static step flags, the static dots list and the adapter's list
 * are shared by the API callbacks, the 15 s and 30 s slow-connection timers and
 * onConnected/onLost, which resume the chain at its first unfinished step.
 */
package com.quavatro.ic2.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.IC2Application;
import com.quavatro.ic2.R;
import com.quavatro.ic2.adapters.ChatAdapter;
import com.quavatro.ic2.api.ApiClient;
import com.quavatro.ic2.api.ApiInterface;
import com.quavatro.ic2.db.ChatRepository;
import com.quavatro.ic2.models.FeedbackModel;
import com.quavatro.ic2.models.chat.ChatApiModel;
import com.quavatro.ic2.models.chat.ChatConvoModel;
import com.quavatro.ic2.models.chat.ChatHistoryModel;
import com.quavatro.ic2.models.chat.ChatModel;
import com.quavatro.ic2.models.chat.DotsCoordinates;
import com.quavatro.ic2.models.chat.request.ChatParameters;
import com.quavatro.ic2.models.chat.request.ChatParametersLoggedOut;
import com.quavatro.ic2.models.chat.request.ChatRequestModel;
import com.quavatro.ic2.models.chat.request.ChatRequestModelLoggedOut;
import com.quavatro.ic2.models.chat.request1.ChatFirstParametersLoggedIn;
import com.quavatro.ic2.models.chat.request1.ChatFirstParametersLoggedOut;
import com.quavatro.ic2.models.chat.request1.ChatFirstRequestModel;
import com.quavatro.ic2.models.chat.request1.ChatFirstRequestModelLoggedOut;
import com.quavatro.ic2.models.chat.request2.ChatSecondParameters;
import com.quavatro.ic2.models.chat.request2.ChatSecondParametersLoggedOut;
import com.quavatro.ic2.models.chat.request2.ChatSecondRequestModel;
import com.quavatro.ic2.models.chat.request2.ChatSecondRequestModelLoggedOut;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.CustomTypefaceSpan;
import com.quavatro.ic2.utils.ImageUtil;
import com.quavatro.ic2.utils.KeyboardUtils;
import com.quavatro.ic2.utils.NetworkCallback;
import com.quavatro.ic2.utils.Preferences;
import com.quavatro.ic2.utils.Utils;
import com.quavatro.ic2.utils.VerticalSpaceItemDecoration;
import com.quavatro.ic2.widgets.PinchZoomImageView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.chip.ChipGroup;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.otaliastudios.zoom.ZoomImageView;
import com.zwy.opennsfw.core.Classifier;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for send, back and annotate, and as the NetworkCallback registered
 * with IC2Application in initViewListeners and removed in onDestroy.
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener, NetworkCallback {
    private static final String TAG = "ChatActivity";

    /**
     * Registered in onCreate with a limit of 6 picks; each returned URI's path and decoded bitmap
     * are appended to imagesPaths and imageBitmaps.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMultipleMedia;

    /**
     * The "multiple" folder under a hidden folder named after the app, in app storage on Android Q
     * and later and in external storage before that; onCreate creates it and onBackPressed deletes
     * it with its contents.
     */
    File file;
    private TextView txtChatNotice;
    private RecyclerView moRvChats;
    private FrameLayout frameLayout;
    private ConstraintLayout moRlMain, moClChat, moClConvoLoader, feedback_cl_loader_big, diFullScreen, userReplyLayout;
    private ImageView moIvConvoLoader, moIvSend, ivBack, fullscreenImageBack, btnCloseNotice, newVersionImage,
            feedback_iv_convoLoader_big, chat_iv_startAnnotating, normalImg;
    private ZoomImageView thumbFirstImage;
    private HorizontalScrollView moHsvIntelligece;
    private ChipGroup moCgIntelligence;
    private View moIvSendDisable;
    private EditText moEdtInput;
    private CardView clNotice, clImage;
    private final ArrayList<FeedbackModel> list = new ArrayList<>();
    private ChatActivity moActivity;
    /**
     * Passed to ChatAdapter in startConvo; its item 0 is the image row whose path createDotsBitmap
     * and the touch handler reload to get the undotted picture.
     */
    private ArrayList<ChatModel> cList = new ArrayList<>();
    private ChatRepository chatRepository;
    private long mLastClickTime = 0;
    /**
     * chatString is the transcript sent with every question: each send appends "Question: <text>
     * Answer:" and each answer title is appended as " title ". msThumbPath is the shown and stored
     * picture; msThumbPath2 is the picture that is uploaded, and its pixel size is the one the
     * prediction boxes use.
     */
    private String chatString = "", msThumbPath, msThumbPath2;
    private Bitmap msThumbBitmap;
    /**
     * moImageId is set from the first response and sent with the second call and with every
     * question.
     */
    private String moImageId = "", responseString = "";
    /**
     * isInternetMsgShowing and isInternetSecondMsgShowing record whether the
     * not_connection_chat_msg_one notice or the no_connection_chat_msg notice is in the chat, so
     * each is added only once until a response or onConnected clears them.
     */
    private boolean convoIsStated = false, isInternetMsgShowing = false, isInternetSecondMsgShowing = false;
    private ChatAdapter chatAdapter;
    private LinearLayoutManager layoutManager;
    private ConstraintLayout clMainLayout;
    private ApiInterface chatApiInterface;
    /**
     * firstCall and secondCall are kept so onBackPressed can cancel them, and chatCall so
     * onDestroy can cancel a pending question.
     */
    private Call<ChatApiModel> firstCall, secondCall;
    private Call<ChatConvoModel> chatCall;


    /**
     * Box centres in pixels of the shown image, in prediction order across the first and second
     * calls. The list is static, so onCreate clears leftovers from an earlier screen, and the same
     * list object is passed to every ChatModel built here.
     */
    public static List<DotsCoordinates> dots = new ArrayList<>();
    private ArrayList<String> imagesPaths = new ArrayList<>();
    private ArrayList<Bitmap> imageBitmaps = new ArrayList<>();

    private ReviewManager reviewManager;
    private final Matrix matrix = new Matrix();
    /**
     * Static step flags that outlive the activity; onDestroy resets the first three.
     * questionCallDone is false from a send until its answer arrives, and the question timers only
     * post notices while it is false.
     */
    public static boolean firstCallDone = false, secondCallDone = false, thirdCallDone = false, questionCallDone = true;
    /**
     * Pointer count of the latest touch on newVersionImage; while it is above one, the API
     * callbacks leave the displayed image alone so a two-finger pan or zoom is not replaced
     * mid-gesture.
     */
    public static int fingers = 0;
    /**
     * Where the last finger went down, relative to the view; on lift it is compared with the lift
     * point to tell a tap from a drag.
     */
    private static int DOWN_X, DOWN_Y;
    private ScaleGestureDetector scaleGestureDetector;

    private float lastX, lastY;
    private boolean isDragging;
    private float focusX;
    private float focusY;
    /**
     * matrixValues is scratch space for reading the scale out of matrix. currentScale is reset to
     * initialScale (1) whenever a gesture ends or the zoom falls below 1.
     */
    private float[] matrixValues = new float[9];
    private float initialScale = 1.0f;
    private float currentScale = 1.0f;
    private View rootView, moV;
    private RectF imageRect;
    private int originalBottomMargin;

    /**
     * Resolves the image path, decodes the first bitmap, prepares the scratch folder, sets up
     * views and listeners, screens the image, starts the conversation and shows the big loader.
     * initViews reads msThumbPath, so the path must be resolved before it runs, and startConvo
     * needs the views and listeners set up first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The window resizes when the keyboard opens, so the input bar and list move above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dots.clear();
        moActivity = ChatActivity.this;
        msThumbPath = getIntent().getStringExtra("thumb_path");
        msThumbPath2 = getIntent().getStringExtra("thumb_path_2");
        Log.e(TAG, "onCreate: imagepath  path1:"+msThumbPath +" path2: "+msThumbPath2);
        // "need to save" means no file exists yet: the URI in Common.selectedImage is resolved to
        // a path, decoded, scaled, fitted to the screen and stored, and msThumbPath becomes the
        // stored file's path. If Common.selectedImage is null, msThumbPath stays "need to save".
        if(msThumbPath.equals("need to save")){
            if (Common.selectedImage != null) {
                String path = ImageUtil.getRealPathFromURI(moActivity,Common.selectedImage);
                if(path!=null && !path.equals("")){
                    Bitmap bitmap1 = ImageUtil.getBitmapFromPath(moActivity,path);
                    Bitmap bitmap2 = ImageUtil.getScaledBitmap(moActivity,bitmap1);
                    bitmap2 = ImageUtil.adjustBitmapSizeForScreen(moActivity,bitmap2);
                    msThumbPath = ImageUtil.storeImage(bitmap2);
                }else{
                    // A URI that resolves to no path sends the user back to MainActivity.
                    startActivity(new Intent(moActivity, MainActivity.class));
                    finish();
                }
            }
        }
        // The first picture seeds both image lists; startConvo hands imageBitmaps to its
        // FeedbackModel.
        msThumbBitmap = ImageUtil.getBitmapFromPath(moActivity, msThumbPath);
        imagesPaths.add(msThumbPath);
        imageBitmaps.add(msThumbBitmap);

        // From Android Q on, the folder is under the app's private files directory; earlier
        // versions use the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(this.getFilesDir().getPath() +
                    File.separator + "." + getString(R.string.app_name) + File.separator + "multiple");
        } else {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + "." + moActivity.getString(R.string.app_name) + File.separator + "multiple");
        }
        // File.mkdir creates only the last folder, so it succeeds only when the hidden app-named
        // parent already exists; a false result is ignored.
        file.mkdir();

        // initViews must run before initViewListeners, because the listeners attach to the views
        // it finds.
        initViews();
        initViewListeners();

        if (msThumbBitmap != null) {
            // The classifier scores are fractions from 0 to 1 and are scaled to percent; for
            // example, 0.85 becomes 85, which is above 80 and brings up a dialog that cannot be
            // cancelled, whose OK runs onBackPressed. The conversation below still starts while
            // the dialog is showing.
            float nsfw = new Classifier.Build().context(this).build().run(msThumbBitmap).getNsfw();
            float sfw = new Classifier.Build().context(this).build().run(msThumbBitmap).getSfw();
            nsfw = nsfw * 100;
            sfw = sfw * 100;
            Log.e(TAG, "onCreate: N|S: " + nsfw + "|" + sfw);

            if (nsfw > 80) {
                AlertDialog.Builder builder = new AlertDialog.Builder(moActivity);
                builder.setMessage("Nudity is not allowed");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", (dialogInterface, i) -> {
                    // Dismiss the dialog
                    dialogInterface.dismiss();
                    onBackPressed();
                });
                builder.show();
            }

            // A path that decodes to no bitmap starts no conversation, so no request is sent and
            // the big loader stays up.
            if (!convoIsStated) {
                startConvo();
                convoIsStated = true;
            }
        }

        // Allows up to 6 images. A URI whose bitmap fails to load still has its path added, so
        // imagesPaths can grow longer than imageBitmaps.
        pickMultipleMedia =
                registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(6), uris -> {
                    if (!uris.isEmpty()) {
                        for (int i = 0; i < uris.size(); i++) {
                            imagesPaths.add(uris.get(i).getPath());
                            try {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uris.get(i));
                                imageBitmaps.add(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        // This runs after startConvo has slid the small loader in, so the screen ends with only
        // the big loader fading in and the input hidden until the first answers arrive.
        moClConvoLoader.setVisibility(View.GONE);

        moEdtInput.setVisibility(View.GONE);
        feedback_cl_loader_big.setVisibility(View.VISIBLE);

        YoYo.with(Techniques.FadeIn)
                .interpolate(new AccelerateDecelerateInterpolator())
                .duration(700)
                .playOn(feedback_cl_loader_big);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Touching the screen clears the hide-navigation flag, so it is set again each time the
        // window regains focus.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
    }

    /**
     * Finds the views and wires the input bar, the keyboard handling, the first-time notice, the
     * rating prompt and the touch handler for the dotted image. It also resets firstCallDone and
     * the adapter's static dotted bitmap, so nothing is carried over from an earlier image.
     */
    private void initViews() {
        firstCallDone = false;
        ChatAdapter.mutableBitmap = null;
        imageRect = new RectF();
        moRlMain = findViewById(R.id.feedback_rl_main);
        setupUI(moRlMain);
        moClChat = findViewById(R.id.feedback_cl_chatBox);
        moClConvoLoader = findViewById(R.id.feedback_cl_loader);
        moIvConvoLoader = findViewById(R.id.feedback_iv_convoLoader);
        moIvSend = findViewById(R.id.feedback_iv_send);
        moIvSendDisable = findViewById(R.id.feedback_iv_send_disable);
        diFullScreen = findViewById(R.id.di_fullScreen);
        fullscreenImageBack = findViewById(R.id.fullScreenImageBack);
        ivBack = findViewById(R.id.feedback_on_back);
        clMainLayout = findViewById(R.id.clMainLayout);
        Glide.with(moActivity).load(R.drawable.dots).into(moIvConvoLoader);
        fullscreenImageBack.setOnClickListener(view -> onBackPressed());

        thumbFirstImage = findViewById(R.id.thumb_first_image);
        normalImg = findViewById(R.id.normalImg);

        moRvChats = findViewById(R.id.feedback_rv_chats);
        // The list is declared not to change size from its content, so adding or removing items
        // does not trigger a full relayout of the RecyclerView itself.
        moRvChats.setHasFixedSize(true);
        moRvChats.setNestedScrollingEnabled(true);
        layoutManager = new LinearLayoutManager(moActivity);
        // Items fill from the top, and new messages are brought into view with
        // smoothScrollToPosition calls after each insert.
        layoutManager.setStackFromEnd(false);
        moRvChats.setLayoutManager(layoutManager);

        VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(Utils.dpToPx(moActivity, 8));
        moRvChats.addItemDecoration(verticalSpaceItemDecoration);

        // With no item animator, inserted and removed messages change at once without animating.
        moRvChats.setItemAnimator(null);

        moHsvIntelligece = findViewById(R.id.feedback_hsv_intelligence);

        moCgIntelligence = findViewById(R.id.feedback_cg_intelligence);

        moEdtInput = findViewById(R.id.feedback_edt_input);
        userReplyLayout = findViewById(R.id.constraintLayout);
        // A 55 dp height in pixels, compared below with the keyboard height to set the input's
        // bottom margin.
        int constraintHeigh = ImageUtil.dpToPx(55);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // Runs once, after the first layout, then removes itself. The keyboard height is the root
        // height minus the bottom of the visible frame; for example, with a 2000 px root, a frame
        // bottom at 1200 px and a 165 px threshold, the margin becomes 800 − 165 = 635 px. If the
        // keyboard is no taller than the threshold, the margin is left unchanged.
        userReplyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                userReplyLayout.getWindowVisibleDisplayFrame(r);
                int keypadHeight = userReplyLayout.getRootView().getHeight() - r.bottom;

                ConstraintLayout.LayoutParams inputParams = (ConstraintLayout.LayoutParams) moEdtInput.getLayoutParams();
                if (keypadHeight > constraintHeigh) {
                    inputParams.bottomMargin = keypadHeight - constraintHeigh;
                }
                moEdtInput.setLayoutParams(inputParams);
                userReplyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        moEdtInput.setMovementMethod(new ScrollingMovementMethod());

        // Each time the keyboard opens, the list scrolls toward its last message so the newest
        // reply stays visible.
        KeyboardUtils.addKeyboardToggleListener(this, isShow -> {
            if (isShow) {
                moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
            }
        });

        // Day, undefined and night mode all get black input text.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                moEdtInput.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                moEdtInput.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
        }

        moEdtInput.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        // Strips "&" and replaces each listed accented letter with its plain letter; ß becomes s,
        // æ/Æ become a/A, and œ/Œ become o/O.
        moEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText re-enters this method at once with the new text, while the checks
                // below keep building from str, the text this pass started with. The nested passes
                // keep replacing until none of the listed characters is left; for example, "àé"
                // passes through "aé", "ae" and "àe" and ends as "ae".
                String str = moEdtInput.getText().toString();
                if (str.contains("&")) {
                    moEdtInput.setText(moEdtInput.getText().toString().replace("&", ""));
                }
                if (str.contains("à")) {
                    moEdtInput.setText(str.replace("à", "a"));
                }
                if (str.contains("á")) {
                    moEdtInput.setText(str.replace("á", "a"));
                }
                if (str.contains("â")) {
                    moEdtInput.setText(str.replace("â", "a"));
                }
                if (str.contains("ä")) {
                    moEdtInput.setText(str.replace("ä", "a"));
                }
                if (str.contains("æ")) {
                    moEdtInput.setText(str.replace("æ", "a"));
                }
                if (str.contains("ã")) {
                    moEdtInput.setText(str.replace("ã", "a"));
                }
                if (str.contains("å")) {
                    moEdtInput.setText(str.replace("å", "a"));
                }
                if (str.contains("ā")) {
                    moEdtInput.setText(str.replace("ā", "a"));
                }
                if (str.contains("À")) {
                    moEdtInput.setText(str.replace("À", "A"));
                }
                if (str.contains("Á")) {
                    moEdtInput.setText(str.replace("Á", "A"));
                }
                if (str.contains("Â")) {
                    moEdtInput.setText(str.replace("Â", "A"));
                }
                if (str.contains("Ä")) {
                    moEdtInput.setText(str.replace("Ä", "A"));
                }
                if (str.contains("Æ")) {
                    moEdtInput.setText(str.replace("Æ", "A"));
                }
                if (str.contains("Ã")) {
                    moEdtInput.setText(str.replace("Ã", "A"));
                }
                if (str.contains("Å")) {
                    moEdtInput.setText(str.replace("Å", "A"));
                }
                if (str.contains("Ā")) {
                    moEdtInput.setText(str.replace("Ā", "A"));
                }
                if (str.contains("ğ")) {
                    moEdtInput.setText(str.replace("ğ", "g"));
                }
                if (str.contains("Ğ")) {
                    moEdtInput.setText(str.replace("Ğ", "G"));
                }
                if (str.contains("ś")) {
                    moEdtInput.setText(str.replace("ś", "s"));
                }
                if (str.contains("š")) {
                    moEdtInput.setText(str.replace("š", "s"));
                }
                if (str.contains("Ś")) {
                    moEdtInput.setText(str.replace("Ś", "S"));
                }
                if (str.contains("Š")) {
                    moEdtInput.setText(str.replace("Š", "S"));
                }
                if (str.contains("ç")) {
                    moEdtInput.setText(str.replace("ç", "c"));
                }
                if (str.contains("ć")) {
                    moEdtInput.setText(str.replace("ć", "c"));
                }
                if (str.contains("č")) {
                    moEdtInput.setText(str.replace("č", "c"));
                }
                if (str.contains("Ç")) {
                    moEdtInput.setText(str.replace("Ç", "C"));
                }
                if (str.contains("Ć")) {
                    moEdtInput.setText(str.replace("Ć", "C"));
                }
                if (str.contains("Č")) {
                    moEdtInput.setText(str.replace("Č", "C"));
                }
                if (str.contains("Ô")) {
                    moEdtInput.setText(str.replace("Ô", "O"));
                }
                if (str.contains("Ö")) {
                    moEdtInput.setText(str.replace("Ö", "O"));
                }
                if (str.contains("Ò")) {
                    moEdtInput.setText(str.replace("Ò", "O"));
                }
                if (str.contains("Ó")) {
                    moEdtInput.setText(str.replace("Ó", "O"));
                }
                if (str.contains("Œ")) {
                    moEdtInput.setText(str.replace("Œ", "O"));
                }
                if (str.contains("Ø")) {
                    moEdtInput.setText(str.replace("Ø", "O"));
                }
                if (str.contains("Ō")) {
                    moEdtInput.setText(str.replace("Ō", "O"));
                }
                if (str.contains("Õ")) {
                    moEdtInput.setText(str.replace("Õ", "O"));
                }
                if (str.contains("ô")) {
                    moEdtInput.setText(str.replace("ô", "o"));
                }
                if (str.contains("ö")) {
                    moEdtInput.setText(str.replace("ö", "o"));
                }
                if (str.contains("ò")) {
                    moEdtInput.setText(str.replace("ò", "o"));
                }
                if (str.contains("ó")) {
                    moEdtInput.setText(str.replace("ó", "o"));
                }
                if (str.contains("œ")) {
                    moEdtInput.setText(str.replace("œ", "o"));
                }
                if (str.contains("ø")) {
                    moEdtInput.setText(str.replace("ø", "o"));
                }
                if (str.contains("ō")) {
                    moEdtInput.setText(str.replace("ō", "o"));
                }
                if (str.contains("õ")) {
                    moEdtInput.setText(str.replace("õ", "o"));
                }
                if (str.contains("û")) {
                    moEdtInput.setText(str.replace("û", "u"));
                }
                if (str.contains("ü")) {
                    moEdtInput.setText(str.replace("ü", "u"));
                }
                if (str.contains("ù")) {
                    moEdtInput.setText(str.replace("ù", "u"));
                }
                if (str.contains("ú")) {
                    moEdtInput.setText(str.replace("ú", "u"));
                }
                if (str.contains("ū")) {
                    moEdtInput.setText(str.replace("ū", "u"));
                }
                if (str.contains("Û")) {
                    moEdtInput.setText(str.replace("Û", "U"));
                }
                if (str.contains("Ü")) {
                    moEdtInput.setText(str.replace("Ü", "U"));
                }
                if (str.contains("Ù")) {
                    moEdtInput.setText(str.replace("Ù", "U"));
                }
                if (str.contains("Ú")) {
                    moEdtInput.setText(str.replace("Ú", "U"));
                }
                if (str.contains("Ū")) {
                    moEdtInput.setText(str.replace("Ū", "U"));
                }
                if (str.contains("è")) {
                    moEdtInput.setText(str.replace("è", "e"));
                }
                if (str.contains("é")) {
                    moEdtInput.setText(str.replace("é", "e"));
                }
                if (str.contains("ê")) {
                    moEdtInput.setText(str.replace("ê", "e"));
                }
                if (str.contains("ë")) {
                    moEdtInput.setText(str.replace("ë", "e"));
                }
                if (str.contains("ē")) {
                    moEdtInput.setText(str.replace("ē", "e"));
                }
                if (str.contains("ė")) {
                    moEdtInput.setText(str.replace("ė", "e"));
                }
                if (str.contains("ę")) {
                    moEdtInput.setText(str.replace("ę", "e"));
                }
                if (str.contains("È")) {
                    moEdtInput.setText(str.replace("È", "E"));
                }
                if (str.contains("É")) {
                    moEdtInput.setText(str.replace("É", "E"));
                }
                if (str.contains("Ê")) {
                    moEdtInput.setText(str.replace("Ê", "E"));
                }
                if (str.contains("Ë")) {
                    moEdtInput.setText(str.replace("Ë", "E"));
                }
                if (str.contains("Ē")) {
                    moEdtInput.setText(str.replace("Ē", "E"));
                }
                if (str.contains("Ė")) {
                    moEdtInput.setText(str.replace("Ė", "E"));
                }
                if (str.contains("Ę")) {
                    moEdtInput.setText(str.replace("Ę", "E"));
                }
                if (str.contains("ß")) {
                    moEdtInput.setText(str.replace("ß", "s"));
                }
                if (str.contains("Ñ")) {
                    moEdtInput.setText(str.replace("Ñ", "N"));
                }
                if (str.contains("Ń")) {
                    moEdtInput.setText(str.replace("Ń", "N"));
                }
                if (str.contains("ñ")) {
                    moEdtInput.setText(str.replace("ñ", "n"));
                }
                if (str.contains("ń")) {
                    moEdtInput.setText(str.replace("ń", "n"));
                }
                if (str.contains("Î")) {
                    moEdtInput.setText(str.replace("Î", "I"));
                }
                if (str.contains("Ï")) {
                    moEdtInput.setText(str.replace("Ï", "I"));
                }
                if (str.contains("Í")) {
                    moEdtInput.setText(str.replace("Í", "I"));
                }
                if (str.contains("Ī")) {
                    moEdtInput.setText(str.replace("Ī", "I"));
                }
                if (str.contains("Į")) {
                    moEdtInput.setText(str.replace("Į", "I"));
                }
                if (str.contains("Ì")) {
                    moEdtInput.setText(str.replace("Ì", "I"));
                }
                if (str.contains("î")) {
                    moEdtInput.setText(str.replace("î", "i"));
                }
                if (str.contains("ï")) {
                    moEdtInput.setText(str.replace("ï", "i"));
                }
                if (str.contains("í")) {
                    moEdtInput.setText(str.replace("í", "i"));
                }
                if (str.contains("ī")) {
                    moEdtInput.setText(str.replace("ī", "i"));
                }
                if (str.contains("į")) {
                    moEdtInput.setText(str.replace("į", "i"));
                }
                if (str.contains("ì")) {
                    moEdtInput.setText(str.replace("ì", "i"));
                }
                // setText moves the cursor to the start, so it is put back at the end after any
                // replacement; a plain edit keeps the cursor where it is.
                if (!moEdtInput.getText().toString().equals(str)) {
                    moEdtInput.setSelection(moEdtInput.getText().length());
                }
                // The send-disable view is shown while the text is empty or only whitespace, and
                // hidden once any other character is typed.
                if (moEdtInput.getText().toString().isBlank()) {
                    moIvSendDisable.setVisibility(View.VISIBLE);
                } else {
                    moIvSendDisable.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The empty listener still makes the view clickable, so taps on it are consumed and do
        // nothing.
        moIvSendDisable.setOnClickListener(view -> {
        });

        clImage = findViewById(R.id.clImage);
        feedback_cl_loader_big = findViewById(R.id.feedback_cl_loader_big);
        feedback_iv_convoLoader_big = findViewById(R.id.feedback_iv_convoLoader_big);
        Glide.with(moActivity).load(R.drawable.dots).into(feedback_iv_convoLoader_big);

        clNotice = findViewById(R.id.clNotice);

        txtChatNotice = findViewById(R.id.txtChatNotice);

        newVersionImage = findViewById(R.id.newVersionImage);

        chat_iv_startAnnotating = findViewById(R.id.chat_iv_startAnnotating);
        // Until the dots are drawn, newVersionImage shows the screen-fitted picture without dots.
        Bitmap bitmap = ImageUtil.adjustBitmapSizeForScreen(moActivity,ImageUtil.getBitmapFromPath(this, msThumbPath));
        newVersionImage.setImageBitmap(bitmap);

        btnCloseNotice = findViewById(R.id.btnCloseNotice);
        // Flipping the close icon on its X axis turns it upside down.
        btnCloseNotice.setRotationX(180);

        // When Utils.hasWeekPassed reports true, the reference time is reset and the notice flag
        // is set again. The block below then shows the notice once, clears the flag and hides the
        // notice after 10 s, unless the close button hides it sooner.
        if (Utils.hasWeekPassed()) {
            Preferences.setLongPref(moActivity, Common.PREF_KEY_CURRENT_DAY, System.currentTimeMillis());
            Preferences.setBooleanPref(moActivity, Common.PREF_KEY_IS_FIRST_TIME_CHAT, true);
        }

        if (Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_FIRST_TIME_CHAT)) {
            Preferences.setBooleanPref(moActivity, Common.PREF_KEY_IS_FIRST_TIME_CHAT, false);
            clNotice.setVisibility(View.VISIBLE);

            Animation slide_down = AnimationUtils.loadAnimation(moActivity, R.anim.slide_down);
            clNotice.setAnimation(slide_down);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clNotice.setVisibility(View.GONE);
                }
            }, 10000);

        } else {
            clNotice.setVisibility(View.GONE);
        }

        btnCloseNotice.setOnClickListener(view -> {
            Preferences.setBooleanPref(moActivity, Common.PREF_KEY_IS_FIRST_TIME_CHAT, false);
            clNotice.setVisibility(View.GONE);
        });

        chatRepository = new ChatRepository(getApplication());
        moRvChats.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The visit counter counts up to 5 and then stops. A stored value of 4 opens the review
        // prompt on this visit and becomes 5, so later visits neither prompt nor count; a
        // completed review flow also stores 5.
        reviewManager = ReviewManagerFactory.create(this);
        int count = Preferences.getIntPref(moActivity, Common.PREF_KEY_CHAT_VISIT_COUNT);
        if (count == 4) {
            showRateApp();
        }

        if (count < 5) {
            Preferences.setIntPref(moActivity, Common.PREF_KEY_CHAT_VISIT_COUNT, count + 1);
        }


        // The scale detector is only fed during two-finger moves in the touch handler below.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureListener());

        // With one or two pointers, the switch handles tap-to-label on a dot and two-finger pan
        // and zoom; three or more pointers reset the zoom and show the plain picture. Every path
        // returns true, so this view consumes all its touch events.
        newVersionImage.setOnTouchListener((v, event) -> {
            final int action = event.getActionMasked();
            fingers = event.getPointerCount();
            moV = v;
            DisplayMetrics displayMetrics1 = moActivity.getResources().getDisplayMetrics();
            int screenWidthPx = displayMetrics1.widthPixels;
            int screenHeightPx = displayMetrics1.heightPixels;
            // Tap and hit tolerance is one thirtieth of the screen width, for example 36 px on a
            // 1080 px wide screen.
            int MIN_TOUCH_TOLERANCE = screenWidthPx / 30;
            if (fingers <= 2 ) {

            switch (action) {
                // ACTION_DOWN is called when the user first touches the screen
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The down point is stored for any pointer; with two fingers, the first
                    // pointer's position also becomes the pan anchor, the dots and any open label
                    // are removed, and dragging starts.
                    DOWN_X = (int) event.getX();
                    DOWN_Y = (int) event.getY();

                    if (fingers == 2) {
                        lastX = event.getX(0);
                        lastY = event.getY(0);

                        newVersionImage.setImageBitmap(ImageUtil.adjustBitmapSizeForScreen(moActivity, ImageUtil.getBitmapFromPath(moActivity, cList.get(0).getImgPath())));
                        if (frameLayout != null && moV != null) {
                            ((FrameLayout) moV.getRootView()).removeView(frameLayout);
                        }
                        isDragging = true;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // ACTION_MOVE is called whenever the user moves their finger without lifting it

                    if (fingers == 2) {
                        // Zoom is applied first and then the pan; the pan moves the matrix by the
                        // first pointer's movement since the last event, so moving from (100,200)
                        // to (130,190) translates by (30,−10).
                        scaleGestureDetector.onTouchEvent(event);

                        if (isDragging) {
                            float x = event.getX(0);
                            float y = event.getY(0);
                            float dx = x - lastX;
                            float dy = y - lastY;
                            lastX = x;
                            lastY = y;

                            matrix.postTranslate(dx, dy);
                            newVersionImage.setImageMatrix(matrix);
                        }
                        return true;
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    isDragging = false;
                    // ACTION_UP is called when the user lifts their finger off the screen

                    if (fingers == 2) {
                        // Ending a two-finger gesture puts the image back at scale 1 with no
                        // translation, redraws the dots and clears the finger count. The pointer
                        // count still includes the lifting finger, so lifting one of two fingers
                        // takes this branch.
                        currentScale = initialScale;
                        matrix.setScale(currentScale, currentScale);
                        newVersionImage.setImageMatrix(matrix);
                        if (ChatAdapter.mutableBitmap != null && fingers < 2) {
                            newVersionImage.setImageBitmap(createDotsBitmap());
                        } else {
                            newVersionImage.setImageBitmap(createDotsBitmap());
                        }
                        fingers = 0;
                        return true;
                    }

                    // A one-finger lift removes any earlier label and inflates a fresh one; it is
                    // only shown if the lift lands on a dot.
                    if (frameLayout != null) {
                        ((FrameLayout) moV.getRootView()).removeView(frameLayout);
                    }
                    frameLayout = (FrameLayout) LayoutInflater.from(moActivity).inflate(R.layout.layout_predication_text_box, null);
                    TextView textViewHello = frameLayout.findViewById(R.id.textViewHello);


                    FrameLayout boxLayout = frameLayout.findViewById(R.id.boxLayout);
                    FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    boxLayout.setLayoutParams(lp1);

                    // Redrawing from createDotsBitmap removes the highlight of a previously tapped
                    // dot.
                    if (ChatAdapter.mutableBitmap != null) {
                        newVersionImage.setImageBitmap(createDotsBitmap());
                    }
                    // Raw screen coordinates are made relative to the view by subtracting its
                    // position on screen; a lift at raw (500,900) on a view placed at (0,300)
                    // becomes (500,600).
                    int[] location = new int[2];
                    newVersionImage.getLocationOnScreen(location);

                    int eventX = (int) event.getRawX() - location[0];
                    int eventY = (int) event.getRawY() - location[1];

                    // A tap is a lift within the tolerance of the down point on both axes; with a
                    // 36 px tolerance, down at (500,600) and up at (520,590) counts as a tap.
                    if (DOWN_X <= eventX + MIN_TOUCH_TOLERANCE && DOWN_X >= eventX - MIN_TOUCH_TOLERANCE
                            && DOWN_Y <= eventY + MIN_TOUCH_TOLERANCE && DOWN_Y >= eventY - MIN_TOUCH_TOLERANCE
                    ) {
                        // Each dot is tested against the same square tolerance around the tap. The
                        // first hit draws its highlight and label and returns; each miss before
                        // that redraws the plain dotted image.
                        for (int i = 0; i < dots.size(); i++) {
                            if (eventX >= dots.get(i).getX() - MIN_TOUCH_TOLERANCE && eventX <= dots.get(i).getX() + MIN_TOUCH_TOLERANCE && eventY >= dots.get(i).getY() - MIN_TOUCH_TOLERANCE && eventY <= dots.get(i).getY() + MIN_TOUCH_TOLERANCE) {
                                Paint paint = new Paint();

                                Paint paintWhite = new Paint();
                                paintWhite.setStyle(Paint.Style.STROKE);
                                paintWhite.setColor(Color.argb(255, 255, 255, 255));
                                paintWhite.setStrokeWidth(screenWidthPx / 80.0f);
                                paintWhite.setAntiAlias(true);

                                Paint ringPaint = new Paint();
                                ringPaint.setStyle(Paint.Style.STROKE);
                                ringPaint.setStrokeWidth(screenWidthPx / 70.0f);
                                ringPaint.setAntiAlias(true);


                                // The colour depends on the last decimal digit of the dot index,
                                // so it repeats every five dots: blue, dark yellow, teal, dark
                                // blue and pink. Index 12 ends in '2' and is drawn teal.
                                String lastDigit = String.valueOf(i);

                                int color;
                                if (lastDigit.charAt(lastDigit.length() - 1) == '0') {
                                    color = moActivity.getResources().getColor(R.color.blue);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_blue);
                                } else if (lastDigit.charAt(lastDigit.length() - 1) == '1') {
                                    color = moActivity.getResources().getColor(R.color.dark_yellow);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_yellow);
                                } else if (lastDigit.charAt(lastDigit.length() - 1) == '2') {
                                    color = moActivity.getResources().getColor(R.color.teal);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_teal);
                                } else if (lastDigit.charAt(lastDigit.length() - 1) == '3') {
                                    color = moActivity.getResources().getColor(R.color.dark_blue);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_dark_blue);
                                } else if (lastDigit.charAt(lastDigit.length() - 1) == '4') {
                                    color = moActivity.getResources().getColor(R.color.pink);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_pink);
                                } else if (lastDigit.charAt(lastDigit.length() - 1) == '5') {
                                    color = moActivity.getResources().getColor(R.color.blue);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_blue);
                                } else if (lastDigit.charAt(lastDigit.length() - 1) == '6') {
                                    color = moActivity.getResources().getColor(R.color.dark_yellow);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_yellow);
                                } else if (lastDigit.charAt(lastDigit.length() - 1) == '7') {
                                    color = moActivity.getResources().getColor(R.color.teal);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_teal);
                                } else if (lastDigit.charAt(lastDigit.length() - 1) == '8') {
                                    color = moActivity.getResources().getColor(R.color.dark_blue);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_dark_blue);
                                } else if (lastDigit.charAt(lastDigit.length() - 1) == '9') {
                                    color = moActivity.getResources().getColor(R.color.pink);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_pink);
                                } else {
                                    color = moActivity.getResources().getColor(R.color.blue);
                                    paint.setColor(color);
                                    moActivity.getResources().getDrawable(R.drawable.box_predication_text_blue);
                                }

                                ringPaint.setColor(color);

                                // The highlight is drawn at the position stored in the last chat
                                // item's dots list at the same index that matched in the static
                                // list.
                                int x = chatAdapter.list.get(chatAdapter.getItemCount() - 1).getDots().get(i).getX();
                                int y = chatAdapter.list.get(chatAdapter.getItemCount() - 1).getDots().get(i).getY();

                                // Sizes scale with screen width; at 1080 px, the filled dot has a
                                // 24 px radius, the white ring 28 px and the coloured outer ring
                                // 40 px (dotSize 30 plus 10).
                                int dotSize = screenWidthPx / 35;
                                int dotRadius = screenWidthPx / 45;

                                // The highlight goes on a mutable copy of a freshly dotted image,
                                // and only while ChatAdapter.BITMAP is set, because that bitmap's
                                // height is also used to place the label.
                                if (ChatAdapter.BITMAP != null) {
                                    // Create a mutable copy of the dotted bitmap
                                    Bitmap tempBitmap = createDotsBitmap().copy(Bitmap.Config.ARGB_8888, true);
                                    // Create a new Canvas using the mutable copy
                                    Canvas canvas = new Canvas(tempBitmap);
                                    canvas.drawCircle(x, y, dotRadius, paint);
                                    canvas.drawCircle(x, y, dotRadius + 4, paintWhite);
                                    canvas.drawCircle(x, y, dotSize + 10, ringPaint);
                                    newVersionImage.setImageBitmap(tempBitmap);
                                }

                                // Item 0 of the adapter is the image row, so dot i is paired with
                                // message i + 1, the prediction that produced it.
                                textViewHello.setText(chatAdapter.list.get(i + 1).getMessage());
                                textViewHello.setTextColor(color);
                                // The label can be at most the screen width divided by 1.2, for
                                // example 900 px on a 1080 px screen.
                                textViewHello.setMaxWidth((int) (screenWidthPx / (1.2)));

                                // The label is measured only after layout, so its position is
                                // computed in a posted runnable, when its width and height are
                                // known.
                                textViewHello.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int textWidth = textViewHello.getWidth();
                                        int textHeight = textViewHello.getHeight();

                                        // The label is centred on the dot and kept 20 dp from both
                                        // screen edges. If 20 dp is 60 px on a 1080 px screen, a
                                        // dot at x = 1000 with a 400 px label gives a left edge of
                                        // 800 and a right edge of 1200, which is 180 past 1020, so
                                        // the label is set at 620.
                                        int xPosition = x - (textWidth / 2);
                                        // Dot coordinates are in bitmap pixels, so half the gap
                                        // between the screen height and the bitmap height is
                                        // added, placing the bitmap as if it were centred
                                        // vertically on the screen.
                                        int yPosition = y + ((screenHeightPx - ChatAdapter.BITMAP.getHeight()) / 2);

                                        if (xPosition < ImageUtil.dpToPx(20)) {
                                            frameLayout.setX(ImageUtil.dpToPx(20));
                                        } else {
                                            if (xPosition + textWidth > screenWidthPx - ImageUtil.dpToPx(20)) {
                                                int overflow = (xPosition + textWidth) - (screenWidthPx - ImageUtil.dpToPx(20));
                                                frameLayout.setX(xPosition - overflow);
                                            } else {
                                                frameLayout.setX(xPosition);
                                            }
                                        }
                                        // The label starts 40 dp below the dot; the check after
                                        // this moves it above the dot if its bottom would fall off
                                        // the screen.
                                        frameLayout.setY(yPosition + (ImageUtil.dpToPx(40)));
                                        int labelBottom = (int) (frameLayout.getY() + frameLayout.getHeight());

                                        // Flip the box above the dot when it would leave the screen
                                        if (labelBottom > screenHeightPx && y != (screenHeightPx / 2)) {
                                            frameLayout.setY(yPosition - textHeight - dotSize - ImageUtil.dpToPx(10));
                                        }
                                    }
                                });

                                // The label bounces in and is added to the root FrameLayout of the
                                // touched view, so it floats over the whole screen.
                                YoYo.with(Techniques.BounceIn)
                                        .interpolate(new AccelerateDecelerateInterpolator())
                                        .duration(700)
                                        .playOn(frameLayout);

                                ((FrameLayout) moV.getRootView()).addView(frameLayout);
                                return true;
                            } else {
                                // A miss on this dot clears any highlight before the next dot is
                                // tested.
                                newVersionImage.setImageBitmap(createDotsBitmap());
                            }
                        }
                    }
                    return true;

                default:
                    return true;
            }
            } else {
                // Three or more pointers cancel any zoom or pan and show the plain picture without
                // dots.
                currentScale = initialScale;
                matrix.setScale(currentScale, currentScale);
                newVersionImage.setImageMatrix(matrix);
                newVersionImage.setImageBitmap(ImageUtil.adjustBitmapSizeForScreen(moActivity, ImageUtil.getBitmapFromPath(moActivity, cList.get(0).getImgPath())));
                return true;
            }
        });
    }

    /**
     * Logs where the last touch lands in image coordinates when the view is a PinchZoomImageView;
     * other views are ignored.
     */
    public void handleImageClick(View v) {
        if (v instanceof PinchZoomImageView) {
            PinchZoomImageView pinchZoomImageView = (PinchZoomImageView) v;
            float[] transformedCoords = pinchZoomImageView.getClickedCoordinates(pinchZoomImageView.getLastPoint().x, pinchZoomImageView.getLastPoint().y);
            Log.e(TAG, "handleImageClick X: " + transformedCoords[0] + "\tY: " + transformedCoords[1]);
        }
    }

    /**
     * Asks the review manager for review info and, when that succeeds, launches the in-app review
     * flow. A flow that completes successfully stores 5 as the visit count, so initViews will not
     * request the prompt again; completion does not tell whether a review was actually left.
     */
    public void showRateApp() {
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(ChatActivity.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        Preferences.setIntPref(moActivity, Common.PREF_KEY_CHAT_VISIT_COUNT, 5);
                    }
                });
            }
        });
    }

    /**
     * Network events start reaching onConnected and onLost from this point on; onDestroy
     * unregisters the callback.
     */
    private void initViewListeners() {
        IC2Application.setOnNetworkCallback(this);
        moIvSend.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        chat_iv_startAnnotating.setOnClickListener(this);
    }

    /** The screen-fitted image that createDotsBitmap draws the dots on. */
    private Bitmap shownImage() {
        return ImageUtil.adjustBitmapSizeForScreen(moActivity, ImageUtil.getBitmapFromPath(moActivity, msThumbPath));
    }

    /**
     * Adds the centre of a prediction's box, given in pixels of the image sent (msThumbPath2), as a
     * dot in pixels of the shown image. Callers decode both images once per answer.
     */
    private void addDot(int xmin, int xmax, int ymin, int ymax, Bitmap sent, Bitmap shown) {
        // Integer maths scales the box centre from sent-image pixels to shown-image pixels,
        // multiplying before dividing; a box from x 100 to 300 on a 1000 px wide sent image, shown
        // 540 px wide, gives 400 × 540 / 2000 = 108.
        dots.add(new DotsCoordinates((xmin + xmax) * shown.getWidth() / (2 * sent.getWidth()),
                (ymin + ymax) * shown.getHeight() / (2 * sent.getHeight())));
    }

    /**
     * Creates the adapter with the image row as item 0, shows the small loader, disables input and
     * sends the first-time image request.
     */
    private void startConvo() {
        list.add(new FeedbackModel("", "", null, false, false, 0, false, imageBitmaps, Utils.getCurrentTime()));

        // This image row holds msThumbPath and an empty message; every later message is indexed
        // from 1, which the first response and the dot labels rely on.
        cList.add(new ChatModel(Utils.getCurrentDate(), Utils.getCurrentTime(), "", false, msThumbPath, false, false, false, dots));
        chatAdapter = new ChatAdapter(moActivity, cList,diFullScreen, thumbFirstImage,normalImg,clImage,newVersionImage);
        moRvChats.setAdapter(chatAdapter);
        showConvoLoader(true);
        moEdtInput.setEnabled(false);
        firstChatApiCall(true);
    }

    /**
     * When the connection returns, both notice kinds are removed (i-- re-checks the item that slid
     * into the removed slot) and the chain resumes at its first unfinished step. If all steps are
     * done and the last message is the user's, that question is sent again with the current
     * chatString.
     */
    @Override
    public void onConnected() {
        moActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < chatAdapter.list.size(); i++) {
                    if (chatAdapter.list.get(i).getMessage().equals(
                            getString(R.string.not_connection_chat_msg_one)) ||
                            chatAdapter.list.get(i).getMessage().equals(
                                    getString(R.string.no_connection_chat_msg))) {
                        chatAdapter.list.remove(i);
                        chatAdapter.notifyItemRemoved(i);
                        i--;
                    }
                }
                isInternetMsgShowing = false;
                isInternetSecondMsgShowing = false;
                userReplyLayout.setVisibility(View.VISIBLE);
                if (!firstCallDone) {
                    firstChatApiCall(true);
                } else if (!secondCallDone) {
                    secondChatApiCall(moImageId);
                } else if (!thirdCallDone) {
                    thirdChatApiCall(moImageId);
                } else {
                    if (chatAdapter.list.get(chatAdapter.getItemCount() - 1).isUser()) {
                        moClConvoLoader.setVisibility(View.VISIBLE);
                        firstChatApiCall(false);
                    }
                    moEdtInput.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * When the connection drops, any not_connection_chat_msg_one notice is removed, together with
     * a no_connection_chat_msg notice that sits right after it. For example, [image, answer,
     * msg_one, no_conn] becomes [image, answer] with both flags cleared.
     */
    @Override
    public void onLost() {
        moActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < chatAdapter.list.size(); i++) {
                    if (chatAdapter.list.get(i).getMessage().equals(getString(R.string.not_connection_chat_msg_one))) {
                        chatAdapter.list.remove(i);
                        chatAdapter.notifyItemRemoved(i);
                        if (i != chatAdapter.list.size()) {
                            if (chatAdapter.list.get(i).getMessage().equals(getString(R.string.no_connection_chat_msg))) {
                                chatAdapter.list.remove(i);
                                chatAdapter.notifyItemRemoved(i);
                                isInternetSecondMsgShowing = false;
                            }
                        }

                        isInternetMsgShowing = false;
                    }
                }

                // A fresh no_connection_chat_msg notice is added only while some step of the first
                // chain is unfinished and neither notice flag is still set; the empty branch
                // leaves the chat unchanged.
                if ((firstCallDone && secondCallDone && thirdCallDone) || isInternetMsgShowing || isInternetSecondMsgShowing) {
                } else {
                    userReplyLayout.setVisibility(View.GONE);
                    chatAdapter.chatConnectionLost(new ChatModel(Utils.getCurrentDate(),
                            Utils.getCurrentTime(),
                            moActivity.getString(R.string.no_connection_chat_msg), false, "", true, false, false, dots));
                    chatAdapter.notifyDataSetChanged();
                    moHsvIntelligece.setVisibility(View.GONE);
                    moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
                    isInternetMsgShowing = true;
                }

            }
        });

    }


    /**
     * Both handlers are created on the main thread with the field initialisers, so their delayed
     * runnables run on the main thread; mHandler holds the 15 s notice and mHandler2 the 30 s
     * follow-up.
     */
    private Handler mHandler = new Handler();
    private Handler mHandler2 = new Handler();
    private Runnable mRunnable, mRunnable2;

    /**
     * firstTime true sends the image for its first predictions; false sends the transcript as a
     * question. Either way, pending notice timers are cancelled first, so only the timers for this
     * request can post notices.
     */
    private void firstChatApiCall(Boolean firstTime) {

        mHandler.removeCallbacks(mRunnable);
        mHandler2.removeCallbacks(mRunnable2);
        // Online, the first request shows the big loader and a question shows the small one, and
        // both start the notice timers. Offline, the reply bar is hidden and a
        // no_connection_chat_msg notice is added once. The request below is built and sent in
        // every case; an offline send ends in onFailure.
        if (Utils.isNetworkConnected(moActivity) && firstTime) {
            feedback_cl_loader_big.setVisibility(View.VISIBLE);
            moEdtInput.setVisibility(View.GONE);
            slowInternetCheck();

        } else if (Utils.isNetworkConnected(moActivity) && !firstTime) {
            moClConvoLoader.setVisibility(View.VISIBLE);
            feedback_cl_loader_big.setVisibility(View.GONE);
            slowInternetCheck();

        } else if (!Utils.isNetworkConnected(moActivity) && !isInternetSecondMsgShowing) {

            userReplyLayout.setVisibility(View.GONE);
            ChatModel msg = new ChatModel(Utils.getCurrentDate(),
                    Utils.getCurrentTime(),
                    moActivity.getString(R.string.no_connection_chat_msg), false, "", true, false, false, dots);
            chatAdapter.chatConnectionLost(msg);
            chatAdapter.notifyDataSetChanged();
            moHsvIntelligece.setVisibility(View.GONE);
            moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
            isInternetSecondMsgShowing = true;


        }
        moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());

        // The upload image comes from msThumbPath2 and is encoded as base64 with line breaks; only
        // the first-time request below carries it.
        Bitmap temBitmap = BitmapFactory.decodeFile(msThumbPath2);
        byte[] byteArray = ImageUtil.fromImageToByte(temBitmap);
        String base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);

        responseString = "";
        // chatApiInterface is set here, and secondChatApiCall sends through this same field, so a
        // first call must run before any second call.
        chatApiInterface = ApiClient.getClientPrediction().create(ApiInterface.class);
        if (firstTime) {
            moEdtInput.setEnabled(false);
            // Logged-in requests also send the stored user id; logged-out requests use the
            // separate logged-out endpoint.
            if (Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN)) {
                ChatFirstParametersLoggedIn chatParametersForFirstTime = new ChatFirstParametersLoggedIn(true,
                        "android",
                        Preferences.getStringPref(moActivity, Common.PREF_KEY_USER_ID));
                ChatFirstRequestModel chatFirstRequestModel = new ChatFirstRequestModel(base64Image, Common.CHAT_MODEL_ID, chatParametersForFirstTime);
                firstCall = chatApiInterface.getUploadedImageResponse(Common.API_KEY, chatFirstRequestModel);
            } else {
                ChatFirstParametersLoggedOut chatParametersForFirstTime = new ChatFirstParametersLoggedOut(true,
                        "android");
                ChatFirstRequestModelLoggedOut chatFirstRequestModel = new ChatFirstRequestModelLoggedOut(base64Image, Common.CHAT_MODEL_ID, chatParametersForFirstTime);
                firstCall = chatApiInterface.getUploadedImageResponseLogOut(Common.API_KEY, chatFirstRequestModel);
            }

            firstCall.enqueue(new Callback<ChatApiModel>() {
                @Override
                public void onResponse(@NonNull Call<ChatApiModel> call, @NonNull Response<ChatApiModel> response) {
                    // Only a successful response with a body moves the chain on; any other
                    // response leaves the big loader up and sends no second call.
                    if (response.isSuccessful() && response.body() != null) {

                        // Removes every item after index 0 (i-- keeps i at 1), so a retried first
                        // call rebuilds the answers from scratch after the image row.
                        for (int i = 1; i < chatAdapter.list.size(); i++) {
                            chatAdapter.list.remove(i);
                            chatAdapter.notifyItemRemoved(i);
                            i--;
                        }
                        // The dots are cleared with the messages, so dot i stays paired with
                        // message i + 1.
                        dots.clear();
                        isInternetMsgShowing = false;
                        isInternetSecondMsgShowing = false;
                        Bitmap shownImage = shownImage();
                        for (int i = 0; i < response.body().getPredictions().size(); i++) {
                            int xmin = response.body().getPredictions().get(i).getCoordinates().getXmin().intValue();
                            int xmax = response.body().getPredictions().get(i).getCoordinates().getXmax().intValue();
                            int ymin = response.body().getPredictions().get(i).getCoordinates().getYmin().intValue();
                            int ymax = response.body().getPredictions().get(i).getCoordinates().getYmax().intValue();

                            // The sent image is decoded again for each prediction to scale its box
                            // into shown-image pixels.
                            Bitmap bitmap = BitmapFactory.decodeFile(msThumbPath2);
                            addDot(xmin, xmax, ymin, ymax, bitmap, shownImage);

                            Log.e(TAG, "Bitmap W: " + bitmap.getWidth() +
                                    "\tH: " + bitmap.getHeight());
                            String predictionTitle = response.body().getPredictions().get(i).getClassTitle();
                            ChatModel chatModel = null;
                            // The first prediction differs from the rest only in the sixth
                            // ChatModel constructor argument.
                            if (i == 0) {
                                chatModel = new ChatModel(Utils.getCurrentDate(),
                                        Utils.getCurrentTime(),
                                        predictionTitle, false, "", true, true, false, dots);
                            } else {
                                chatModel = new ChatModel(Utils.getCurrentDate(),
                                        Utils.getCurrentTime(),
                                        predictionTitle, false, "", false, true, false, dots);
                            }

                            chatAdapter.chatUpdateList(chatModel);
                            // One history row per chat, written once the last prediction is in.
                            if (i == response.body().getPredictions().size() - 1 && Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN)) {
                                chatRepository.insert(new ChatHistoryModel(
                                        0,
                                        chatModel.getMessage(),
                                        msThumbPath,
                                        Utils.fromArrayList(chatAdapter.list),
                                        Utils.getCurrentDate(),
                                        Utils.getCurrentTime()));
                            }
                            moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
                            // Inserted at i + 1 because item 0 is the image row.
                            chatAdapter.notifyItemInserted(i + 1);
                            // The plain fitted picture is shown during the first answers unless a
                            // two-finger gesture is in progress; the dots appear in
                            // thirdChatApiCall.
                            if (fingers <= 1) {
                                newVersionImage.setImageBitmap(ImageUtil.adjustBitmapSizeForScreen(moActivity, ImageUtil.getBitmapFromPath(moActivity, chatAdapter.list.get(0).getImgPath())));
                            }
                        }
                        userReplyLayout.setVisibility(View.VISIBLE);
                        // The image id is saved before the second call is chained, and
                        // firstCallDone is set straight after, while the second request is in
                        // flight.
                        moImageId = response.body().getImageId();
                        secondChatApiCall(moImageId);
                        firstCallDone = true;
                        chatAdapter.noInternet = false;
                    }


                }

                @Override
                public void onFailure(@NonNull Call<ChatApiModel> call, @NonNull Throwable t) {
                    Log.e(TAG, "failed: " + t.getMessage());

                    // Only an offline failure adds a notice, and only if the first notice is not
                    // showing and the last message is not already a no_connection_chat_msg notice;
                    // online failures are only logged.
                    if (!Utils.isNetworkConnected(moActivity) && !isInternetMsgShowing && !chatAdapter.list.get(chatAdapter.getItemCount() - 1).getMessage().equals(getString(R.string.no_connection_chat_msg))) {
                        userReplyLayout.setVisibility(View.GONE);
                        ChatModel msg = new ChatModel(Utils.getCurrentDate(),
                                Utils.getCurrentTime(),
                                moActivity.getString(R.string.no_connection_chat_msg), false, "", true, false, false, dots);
                        chatAdapter.chatConnectionLost(msg);
                        chatAdapter.notifyDataSetChanged();
                        moHsvIntelligece.setVisibility(View.GONE);
                        moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
                        isInternetMsgShowing = true;
                    }
                }
            });

        } else {

            // The question path cancels any pending notice timers and starts the question timers,
            // which check questionCallDone instead of the step flags.
            mHandler.removeCallbacks(mRunnable);
            mHandler2.removeCallbacks(mRunnable2);

            slowInternetCheckForQue();

            // The question request sends the image id and the whole chatString, so the service
            // sees every earlier question and answer; the logged-in variant adds the user id.
            if (Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN)) {
                ChatParameters chatParameters = new ChatParameters(moImageId, true,
                        chatString, "android",
                        Preferences.getStringPref(moActivity, Common.PREF_KEY_USER_ID));
                ChatRequestModel chatRequestModel = new ChatRequestModel(Common.CHAT_MODEL_ID, chatParameters);
                chatCall = chatApiInterface.getQuestionResponse(Common.API_KEY, chatRequestModel);
            } else {
                ChatParametersLoggedOut chatParameters = new ChatParametersLoggedOut(moImageId, true,
                        chatString,
                        "android");
                ChatRequestModelLoggedOut chatRequestModel = new ChatRequestModelLoggedOut(Common.CHAT_MODEL_ID, chatParameters);
                chatCall = chatApiInterface.getQuestionResponseLogOut(Common.API_KEY, chatRequestModel);
            }

            chatCall.enqueue(new Callback<ChatConvoModel>() {
                @Override
                public void onResponse(@NonNull Call<ChatConvoModel> call, @NonNull Response<ChatConvoModel> response) {

                    // Input is re-enabled, the small loader hidden and the slow-network timers
                    // dropped on any HTTP response, including unsuccessful codes and answers with
                    // only blank titles. Only onFailure leaves input disabled.
                    moEdtInput.setEnabled(true);
                    showConvoLoader(false);
                    mHandler.removeCallbacks(mRunnable);
                    mHandler2.removeCallbacks(mRunnable2);
                    if (response.isSuccessful() && response.body() != null) {
                        // A successful answer removes every no_connection_chat_msg notice (i--
                        // re-checks the shifted item); not_connection_chat_msg_one notices stay.
                        for (int i = 0; i < chatAdapter.list.size(); i++) {
                            if (chatAdapter.list.get(i).getMessage().equals(getString(R.string.no_connection_chat_msg))) {
                                chatAdapter.list.remove(i);
                                chatAdapter.notifyItemRemoved(i);
                                i--;
                            }
                        }

                        mHandler.removeCallbacks(mRunnable);
                        mHandler2.removeCallbacks(mRunnable2);
                        // Marking the question done stops any question timer that is already
                        // running from posting its notice.
                        questionCallDone = true;
                        isInternetMsgShowing = false;
                        isInternetSecondMsgShowing = false;

                        // Each non-blank title becomes a message, updates the history row
                        // Utils.ROOM_ID when logged in, and is appended to chatString. A
                        // transcript "Question: what is this? Answer:" followed by the title "cat"
                        // becomes "Question: what is this? Answer: cat ".
                        for (int i = 0; i < response.body().getPredictions().size(); i++) {
                            String predictionTitle = response.body().getPredictions().get(i).getClassTitle();
                            if (!predictionTitle.isBlank()) {
                                ChatModel chatModel = new ChatModel(Utils.getCurrentDate(),
                                        Utils.getCurrentTime(),
                                        predictionTitle, false, "", true, false, false, dots);
                                chatAdapter.chatUpdateList(chatModel);
                                if (Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN)) {
                                    chatRepository.update(Utils.ROOM_ID, Utils.fromArrayList(chatAdapter.list));
                                }
                                showConvoLoader(false);
                                chatString += (" " + predictionTitle + " ");
                                moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
                            }
                        }
                        // The reply bar comes back if a notice had hidden it.
                        if (userReplyLayout.getVisibility() == View.GONE) {
                            userReplyLayout.setVisibility(View.VISIBLE);
                        }
                        chatAdapter.noInternet = false;

                        Log.e(TAG, "chatString: " + chatString);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChatConvoModel> call, @NonNull Throwable t) {
                    // A failed question only hides the small loader; the user's message stays in
                    // the chat and onConnected can resend it.
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    moClConvoLoader.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * A two-stage notice for a slow question. After 15 s, if the question is still pending, the
     * device reports a connection and the first notice is not showing, that notice is added and a
     * second stage is scheduled 30 s later (45 s after sending). The second stage hides the reply
     * bar and the loader, adds the no_connection_chat_msg notice and shows the send-disable view.
     */
    private void slowInternetCheckForQue() {
        // A new Handler replaces mHandler before the first stage is posted, so later
        // removeCallbacks calls on mHandler act on this instance.
        mHandler = new Handler();
        mRunnable = () -> {
            // The timers post notices only while the device reports a connection; a lost
            // connection is handled by onLost.
            if (!questionCallDone && Utils.isNetworkConnected(moActivity) && !isInternetMsgShowing) {
                isInternetMsgShowing = true;
                chatAdapter.chatConnectionLost(new ChatModel(Utils.getCurrentDate(),
                        Utils.getCurrentTime(),
                        moActivity.getString(R.string.not_connection_chat_msg_one), false, "", true, false, false, dots));
                chatAdapter.notifyDataSetChanged();
                moHsvIntelligece.setVisibility(View.GONE);
                moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
                mRunnable2 = () -> {
                    if (!questionCallDone && Utils.isNetworkConnected(moActivity) && !isInternetSecondMsgShowing) {
                        Log.e(TAG, "Time to show a new message");
                        userReplyLayout.setVisibility(View.GONE);
                        moClConvoLoader.setVisibility(View.GONE);
                        chatAdapter.chatConnectionLost(new ChatModel(Utils.getCurrentDate(),
                                Utils.getCurrentTime(),
                                moActivity.getString(R.string.no_connection_chat_msg), false, "", true, false, false, dots));
                        moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
                        moIvSendDisable.setVisibility(View.VISIBLE);
                        isInternetSecondMsgShowing = true;
                    }
                };

                mHandler2.postDelayed(mRunnable2, 30000);

            }
        };

        mHandler.postDelayed(mRunnable, 15000);
    }


    /**
     * Requests more predictions for the saved image id. Input is disabled and hidden until
     * thirdChatApiCall shows it again; when online, the big loader gives way to the reply bar and
     * the step timers restart.
     */
    private void secondChatApiCall(String imageId) {
        moEdtInput.setEnabled(false);
        moEdtInput.setVisibility(View.GONE);
        if (Utils.isNetworkConnected(moActivity)) {
            feedback_cl_loader_big.setVisibility(View.GONE);
            userReplyLayout.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
            mHandler2.removeCallbacks(mRunnable2);
            slowInternetCheck();

        }
        // Both variants send the image id with an empty text; the logged-in one adds the user id
        // and uses its own endpoint.
        if (Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN)) {
            ChatSecondParameters chatSecondParameters = new ChatSecondParameters(imageId, true,
                    "", "android",
                    Preferences.getStringPref(moActivity, Common.PREF_KEY_USER_ID));
            ChatSecondRequestModel chatSecondRequestModel = new ChatSecondRequestModel(Common.CHAT_MODEL_ID, chatSecondParameters);
            secondCall = chatApiInterface.getSecondResponse(Common.API_KEY, chatSecondRequestModel);
        } else {
            ChatSecondParametersLoggedOut chatSecondParametersLoggedOut = new ChatSecondParametersLoggedOut(imageId,
                    true,
                    "",
                    "android");
            ChatSecondRequestModelLoggedOut chatSecondRequestModel = new ChatSecondRequestModelLoggedOut(Common.CHAT_MODEL_ID, chatSecondParametersLoggedOut);
            secondCall = chatApiInterface.getSecondResponseLogOut(Common.API_KEY, chatSecondRequestModel);
        }
        secondCall.enqueue(new Callback<ChatApiModel>() {
            @Override
            public void onResponse(@NonNull Call<ChatApiModel> call, @NonNull Response<ChatApiModel> response) {
                // An unsuccessful response or a missing body does nothing, so the chain stops here
                // and input stays hidden.
                if (response.isSuccessful() && response.body() != null) {

                    for (int i = 0; i < chatAdapter.list.size(); i++) {
                        if (chatAdapter.list.get(i).getMessage().equals(getString(R.string.no_connection_chat_msg))) {
                            chatAdapter.list.remove(i);
                            chatAdapter.notifyItemRemoved(i);
                            i--;
                        }
                    }

                    // secondCallDone is set before the answers are added, so onConnected will not
                    // repeat this call while they are being processed.
                    secondCallDone = true;
                    isInternetMsgShowing = false;
                    isInternetSecondMsgShowing = false;
                    // The sent and shown images are each decoded once for all predictions in this
                    // answer.
                    Bitmap sentImage = BitmapFactory.decodeFile(msThumbPath2);
                    Bitmap shownImage = shownImage();
                    for (int i = 0; i < response.body().getPredictions().size(); i++) {
                        String predictionTitle = response.body().getPredictions().get(i).getClassTitle();
                        // Blank titles add neither a message nor a dot, which keeps dot i paired
                        // with message i + 1.
                        if (!predictionTitle.isBlank()) {
                            int xmin = response.body().getPredictions().get(i).getCoordinates().getXmin().intValue();
                            int xmax = response.body().getPredictions().get(i).getCoordinates().getXmax().intValue();
                            int ymin = response.body().getPredictions().get(i).getCoordinates().getYmin().intValue();
                            int ymax = response.body().getPredictions().get(i).getCoordinates().getYmax().intValue();
                            // Second-call dots are appended after the first-call dots, so indices
                            // continue from where the first answer stopped.
                            addDot(xmin, xmax, ymin, ymax, sentImage, shownImage);
                            ChatModel chatModel = new ChatModel(Utils.getCurrentDate(),
                                    Utils.getCurrentTime(),
                                    predictionTitle, false, "", false, true, false, dots);
                            chatAdapter.chatUpdateList(chatModel);
                            if (Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN)) {
                                chatRepository.update(Utils.ROOM_ID, Utils.fromArrayList(chatAdapter.list));
                            }
                            moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
                        }
                    }

                    if (userReplyLayout.getVisibility() == View.GONE) {
                        userReplyLayout.setVisibility(View.VISIBLE);
                    }

                    chatAdapter.noInternet = false;
                    // Only a successful second answer leads on to the third step.
                    thirdChatApiCall(imageId);

                }
            }

            @Override
            public void onFailure(@NonNull Call<ChatApiModel> call, @NonNull Throwable t) {
                // A failed second call hides the reply bar; onConnected retries it while
                // secondCallDone is false.
                Log.e(TAG, "onFailure: " + t.getMessage());
                userReplyLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Completes the chain without a request: it marks the last step done, shows the annotate
     * button, draws the dots, enables input and removes both notice kinds.
     */
    private void thirdChatApiCall(String imageId) {
        thirdCallDone = true;
        chat_iv_startAnnotating.setVisibility(View.VISIBLE);

        // For a landscape image (wider than tall) the annotate button is moved to the bottom-start
        // of the full-screen view with 18 dp margins.
        if (createDotsBitmap().getWidth() > createDotsBitmap().getHeight()) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(diFullScreen);
            constraintSet.connect(chat_iv_startAnnotating.getId(), ConstraintSet.BOTTOM, diFullScreen.getId(), ConstraintSet.BOTTOM, ImageUtil.dpToPx(18));
            constraintSet.connect(chat_iv_startAnnotating.getId(), ConstraintSet.START, diFullScreen.getId(), ConstraintSet.START, ImageUtil.dpToPx(18));
            constraintSet.applyTo(diFullScreen);
        }
        if (Utils.isNetworkConnected(moActivity)) {
            feedback_cl_loader_big.setVisibility(View.VISIBLE);
            moEdtInput.setVisibility(View.GONE);
        }
        // The dotted picture replaces the plain one unless a two-finger gesture is in progress.
        if (fingers <= 1) {
            newVersionImage.setImageBitmap(createDotsBitmap());
        }

        // Whatever the connectivity check above set, these lines leave the input visible and
        // enabled, the big loader hidden and the reply bar shown.
        moEdtInput.setVisibility(View.VISIBLE);
        feedback_cl_loader_big.setVisibility(View.GONE);
        showConvoLoader(false);
        moEdtInput.setEnabled(true);
        userReplyLayout.setVisibility(View.VISIBLE);

        // Removes both notice kinds; i-- re-checks the item that slid into the removed slot.
        for (int i = 0; i < chatAdapter.list.size(); i++) {
            if (chatAdapter.list.get(i).getMessage().equals(getString(R.string.not_connection_chat_msg_one)) ||
                    chatAdapter.list.get(i).getMessage().equals(getString(R.string.no_connection_chat_msg))) {
                chatAdapter.list.remove(i);
                chatAdapter.notifyItemRemoved(i);
                i--;
            }
        }

    }


    /**
     * Same two-stage notice as slowInternetCheckForQue, posting on the existing handlers at 15 s
     * and then 30 s later, but a stage posts only while all three step flags are false, which is
     * only the case while the first request is outstanding.
     */
    private void slowInternetCheck() {

        mRunnable = () -> {
            if (!firstCallDone && !secondCallDone && !thirdCallDone && Utils.isNetworkConnected(moActivity) && !isInternetMsgShowing) {
                isInternetMsgShowing = true;
                chatAdapter.chatConnectionLost(new ChatModel(Utils.getCurrentDate(),
                        Utils.getCurrentTime(),
                        moActivity.getString(R.string.not_connection_chat_msg_one), false, "", true, false, false, dots));
                chatAdapter.notifyDataSetChanged();
                moHsvIntelligece.setVisibility(View.GONE);
                moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
                mRunnable2 = () -> {
                    if (!firstCallDone && !secondCallDone && !thirdCallDone && Utils.isNetworkConnected(moActivity) && !isInternetSecondMsgShowing) {
                        Log.e(TAG, "Time to show a new message");
                        userReplyLayout.setVisibility(View.GONE);
                        chatAdapter.chatConnectionLost(new ChatModel(Utils.getCurrentDate(),
                                Utils.getCurrentTime(),
                                moActivity.getString(R.string.no_connection_chat_msg), false, "", true, false, false, dots));
                        moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
                        moIvSendDisable.setVisibility(View.VISIBLE);
                        isInternetSecondMsgShowing = true;
                    }
                };

                mHandler2.postDelayed(mRunnable2, 30000);

            }
        };

        mHandler.postDelayed(mRunnable, 15000);
    }

    /**
     * Returns the text with the regular font over [fontOneStart, fontOneEnd) and the bold font
     * over [fontTwoStart, fontTwoEnd). For "Hello World" with 0, 6, 6, 11, "Hello " is regular and
     * "World" is bold. Indices outside the text make setSpan throw IndexOutOfBoundsException.
     */
    private SpannableStringBuilder processString(String stringToProcess, int fontOneStart, int fontOneEnd,
                                                 int fontTwoStart, int fontTwoEnd) {
        Typeface regularFont = ResourcesCompat.getFont(moActivity, R.font.euclid_circular_b_regular);
        Typeface boldFont = ResourcesCompat.getFont(moActivity, R.font.euclid_circular_b_bold);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringToProcess);
        // With EXCLUSIVE_INCLUSIVE, text inserted at a span's end takes its font, and text
        // inserted at its start does not.
        spannableStringBuilder.setSpan(new CustomTypefaceSpan("", regularFont), fontOneStart, fontOneEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new CustomTypefaceSpan("", boldFont), fontTwoStart, fontTwoEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Slides the small loader in, or slides both loaders out. A hidden loader becomes GONE only
     * when its 200 ms animation ends, so a visibility check made during that time still sees it as
     * visible.
     */
    private void showConvoLoader(boolean show) {
        if (show) {
            moClConvoLoader.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp).duration(200).playOn(moClConvoLoader);
        } else {
            YoYo.with(Techniques.SlideOutDown)
                    .duration(200)
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            moClConvoLoader.setVisibility(View.GONE);
                        }
                    })
                    .playOn(moClConvoLoader);
            // The big loader is dismissed in the same call, and the input is shown only after it
            // has gone.
            if (feedback_cl_loader_big.getVisibility() == View.VISIBLE) {
                YoYo.with(Techniques.SlideOutDown)
                        .duration(200)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                feedback_cl_loader_big.setVisibility(View.GONE);
                                moEdtInput.setVisibility(View.VISIBLE);
                            }
                        })
                        .playOn(feedback_cl_loader_big);
            }

        }
    }

    /**
     * Walks the whole view tree and gives every view except EditTexts a touch listener that
     * returns false, so touches go on to normal handling. This replaces any earlier touch
     * listener, and initViews sets newVersionImage's own listener after this runs, so that
     * listener is kept.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> false);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks less than 1000 ms after the last accepted one are ignored; taps at 10.0 s and
        // 10.6 s count only the first.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        int id = view.getId();
        if (id == R.id.feedback_iv_send) {
            // A send is accepted only while the small loader is not visible, so a second question
            // cannot go out while one is pending.
            if (moClConvoLoader.getVisibility() != View.VISIBLE) {
                Utils.hideSoftKeyboard(moActivity);
                moEdtInput.setEnabled(false);
                // The trimmed question becomes the user's message, and the transcript gets its
                // "Question: ... Answer:" part before the request is sent.
                String question = moEdtInput.getText().toString().trim();
                chatString += "Question: " + question + " Answer:";
                ChatModel chatModel = new ChatModel(Utils.getCurrentDate(),
                        Utils.getCurrentTime(),
                        question, true, "", true, false, false, dots);
                chatAdapter.chatUpdateList(chatModel);
                moCgIntelligence.removeAllViews();
                moCgIntelligence.setVisibility(View.GONE);
                // questionCallDone is cleared before the request starts, so its timers treat the
                // question as pending.
                questionCallDone = false;
                showConvoLoader(true);
                firstChatApiCall(false);
                moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
                moEdtInput.getText().clear();
                questionCallDone = false;
                moRvChats.smoothScrollToPosition(chatAdapter.getItemCount());
            }
        } else if (id == R.id.feedback_on_back) {
            onBackPressed();
        } else if (id == R.id.chat_iv_startAnnotating) {
            // The annotation screen gets the shown picture's path; fromWhere is empty for
            // logged-in users and Common.FROM_CHAT_WITHOUT_LOGIN otherwise.
            Intent intent = new Intent(moActivity, SavedAnnotationActivity.class);
            intent.putExtra("thumb_path", msThumbPath);
            if (Preferences.getBooleanPref(moActivity, Common.PREF_KEY_IS_LOGGED_IN)) {
                intent.putExtra("fromWhere", "");
            } else {
                intent.putExtra("fromWhere", Common.FROM_CHAT_WITHOUT_LOGIN);
            }
            startActivity(intent);
        }
    }


    /**
     * Images returned by the image picker are appended, path and decoded bitmap, to the two image
     * lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            for (int i = 0; i < images.size(); i++) {
                Log.e(TAG, "onActivityResult: p: " + images.get(i).getPath());
                imagesPaths.add(images.get(i).getPath());
                Bitmap bitmap = ImageUtil.getBitmapFromPath(this, images.get(i).getPath());
                imageBitmaps.add(bitmap);
            }
            Log.e(TAG, "onActivityResult: bitmaps: " + imageBitmaps.size());

            ImagePicker.getFirstImageOrNull(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the full-screen view if it is open; otherwise trims or deletes stored data and
     * leaves, cancelling the first and second requests. The scratch folder is deleted on every
     * press.
     */
    @Override
    public void onBackPressed() {
        if (file.isDirectory() && file.exists()) {
            try {
                FileUtils.deleteDirectory(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // With the full-screen view open, back only closes it, redraws the dots and removes any
        // dot label.
        if (diFullScreen.getVisibility() == View.VISIBLE) {
            diFullScreen.setVisibility(View.GONE);
            newVersionImage.setImageBitmap(createDotsBitmap());
            if (frameLayout != null && moV != null) {
                ((FrameLayout) moV.getRootView()).removeView(frameLayout);
            }
            YoYo.with(Techniques.BounceIn)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .duration(700)
                    .playOn(diFullScreen);
        } else {
            // A logged-in chat with answers (item 1 not the first slow-connection notice) keeps
            // its picture and trims the stored history to the ten newest entries. A chat holding
            // only the image row deletes the picture file.
            if (Preferences.getBooleanPref(this,
                    Common.PREF_KEY_IS_LOGGED_IN)) {
                if (chatAdapter.list.size() > 1) {
                    String query = chatAdapter.list.get(1).getMessage();
                    if (query != null && !query.equals(getString(R.string.not_connection_chat_msg_one))) {
                        chatRepository.getAllChats().observe(this, new Observer<List<ChatHistoryModel>>() {
                            @Override
                            public void onChanged(List<ChatHistoryModel> chatHistoryModels) {
                                // Runs once for each history entry above ten, deleting the oldest
                                // ones. With 13 entries the body runs 3 times (i = 13, 12, 11) on
                                // entries 0, 1 and 2, and with ten or fewer it does not run. As a
                                // LiveData observer tied to this activity, it runs again whenever
                                // the stored list changes.
                                for (int i = chatHistoryModels.size(); i > 10; i--) {
                                    chatRepository.delete(chatHistoryModels.get(chatHistoryModels.size() - i));
                                }
                            }
                        });
                    }
                } else {
                    File fdelete = new File(msThumbPath);
                    if (fdelete.exists()) {
                        fdelete.delete();
                    }
                }
                // finish and the back handling of the parent class run before the pending requests
                // are cancelled.
                finish();
                super.onBackPressed();
                if (firstCall != null) {
                    firstCall.cancel();
                }
                if (secondCall != null) {
                    secondCall.cancel();
                }
            } else {
                File fdelete = new File(msThumbPath);
                if (fdelete.exists()) {
                    fdelete.delete();
                }

                finish();
                super.onBackPressed();
                if (firstCall != null) {
                    firstCall.cancel();
                }
                if (secondCall != null) {
                    secondCall.cancel();
                }
            }
        }
    }

    /**
     * Clears the chat rows, resets the static step flags, unregisters the network callback,
     * cancels the notice timers and any question request, and deletes the picture if the user is
     * logged out; logged-in users keep it for their history.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cList.clear();
        // The flags are static, so without this reset the next chat screen would start with steps
        // already marked done.
        firstCallDone = false;
        secondCallDone = false;
        thirdCallDone = false;
        // The closed screen takes no more network events, notice timers or question answer.
        IC2Application.removeOnNetworkCallback(this);
        mHandler.removeCallbacks(mRunnable);
        mHandler2.removeCallbacks(mRunnable2);
        if (chatCall != null) {
            chatCall.cancel();
        }
        if (!Preferences.getBooleanPref(this, Common.PREF_KEY_IS_LOGGED_IN)) {
            File fdelete = new File(msThumbPath);
            if (fdelete.exists()) {
                fdelete.delete();
            }
        }
    }

    /**
     * Reloads the picture from the image row, fits it to the screen and draws a semi-transparent
     * coloured dot with a white ring for each index below the adapter's item count that has a
     * stored dot. The last chat item's dots list gives the positions; a null list returns the
     * plain picture.
     */
    private Bitmap createDotsBitmap() {
        Bitmap newBitmap = ImageUtil.adjustBitmapSizeForScreen(moActivity, ImageUtil.getBitmapFromPath(moActivity, cList.get(0).getImgPath()));
        DisplayMetrics displayMetrics = moActivity.getResources().getDisplayMetrics();
        int screenWidthPx = displayMetrics.widthPixels;

        // The loop runs over the chat items, so only dot indices smaller than the item count are
        // drawn.
        for (int i = 0; i < chatAdapter.list.size(); i++) {
            Paint paint = new Paint();
            Paint paintWhite = new Paint();
            paintWhite.setStyle(Paint.Style.STROKE);
            paintWhite.setColor(Color.argb(150, 255, 255, 255));
            paintWhite.setStrokeWidth(screenWidthPx / 80.0f);
            paintWhite.setAntiAlias(true);

            int color;
            // The colour repeats every five indices by last digit, using the t_ colours; index 7
            // is t_teal.
            String lastDigit = String.valueOf(i);
            if (lastDigit.charAt(lastDigit.length() - 1) == '0') {
                color = moActivity.getResources().getColor(R.color.t_blue);
                paint.setColor(color);
            } else if (lastDigit.charAt(lastDigit.length() - 1) == '1') {
                color = moActivity.getResources().getColor(R.color.t_dark_yellow);
                paint.setColor(color);
            } else if (lastDigit.charAt(lastDigit.length() - 1) == '2') {
                color = moActivity.getResources().getColor(R.color.t_teal);
                paint.setColor(color);
            } else if (lastDigit.charAt(lastDigit.length() - 1) == '3') {
                color = moActivity.getResources().getColor(R.color.t_dark_blue);
                paint.setColor(color);
            } else if (lastDigit.charAt(lastDigit.length() - 1) == '4') {
                color = moActivity.getResources().getColor(R.color.t_pink);
                paint.setColor(color);
            } else if (lastDigit.charAt(lastDigit.length() - 1) == '5') {
                color = moActivity.getResources().getColor(R.color.t_blue);
                paint.setColor(color);
            } else if (lastDigit.charAt(lastDigit.length() - 1) == '6') {
                color = moActivity.getResources().getColor(R.color.t_dark_yellow);
                paint.setColor(color);
            } else if (lastDigit.charAt(lastDigit.length() - 1) == '7') {
                color = moActivity.getResources().getColor(R.color.t_teal);
                paint.setColor(color);
            } else if (lastDigit.charAt(lastDigit.length() - 1) == '8') {
                color = moActivity.getResources().getColor(R.color.t_dark_blue);
                paint.setColor(color);
            } else if (lastDigit.charAt(lastDigit.length() - 1) == '9') {
                color = moActivity.getResources().getColor(R.color.t_pink);
                paint.setColor(color);
            }


            int x = -1, y = -1;

            if (chatAdapter.list.get(chatAdapter.getItemCount() - 1).getDots() != null) {
                List<DotsCoordinates> dots = chatAdapter.list.get(chatAdapter.getItemCount() - 1).getDots();
                if (i < dots.size()) {
                    x = dots.get(i).getX();
                    y = dots.get(i).getY();
                }

                // Dot radius is one forty-fifth of the screen width, for example 24 px with a 28
                // px white ring on a 1080 px screen.
                int dotRadius = screenWidthPx / 45;

                // A coordinate of 0 or less on either axis marks a missing dot and is not drawn.
                if (x > 0 && y > 0) {
                    if (newBitmap != null) {
                        // Create a mutable copy of the bitmap
                        ChatAdapter.mutableBitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // Create a new Canvas using the mutable copy
                        Canvas canvas = new Canvas(ChatAdapter.mutableBitmap);
                        // Each dot is drawn on a new mutable copy that becomes both the working
                        // bitmap and ChatAdapter.mutableBitmap, so the adapter ends up holding the
                        // fully dotted picture.
                        canvas.drawCircle(x, y, dotRadius, paint);
                        canvas.drawCircle(x, y, dotRadius + 4, paintWhite);
                        newBitmap = ChatAdapter.mutableBitmap;
                    }
                }
            }
        }
        // Returns the plain fitted picture when no dot was drawn.
        return newBitmap;
    }

    /**
     * Applies pinch zoom to the shared matrix around the gesture's focus point and stops the image
     * being shrunk below its original size.
     */
    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            matrix.getValues(matrixValues);
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            matrix.getValues(matrixValues); // Get the current scale factor

            float scaleX = matrixValues[Matrix.MSCALE_X];
            float scaleY = matrixValues[Matrix.MSCALE_Y];
            // A zoom below 1 on either axis resets the matrix to plain scale 1, dropping any pan;
            // at scale 1.0, a factor of 0.9 gives 0.9 and is reset.
            if (scaleX < 1.0f || scaleY < 1.0f) {
                currentScale = initialScale;
                matrix.setScale(currentScale, currentScale);
            }
            newVersionImage.setImageMatrix(matrix);
            return true;
        }
    }
}
