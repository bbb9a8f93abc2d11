/*
 * Shows one saved chat as a message list and draws the last message's dots as colored circles on
 * the chat's image. The observer of all chats takes the entry at the intent's index, decodes its
 * messages, and builds the adapter with the shared image views. After a 100 ms delay it draws the
 * dots bitmap into newVersionImage. On that image, a one-finger tap near a dot redraws it
 * highlighted and pops up the matching message next to it. A two-finger gesture shows the plain
 * image, pans and pinch-scales it through the shared matrix, and resets on lift.
 */
package com.quavatro.ic2.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.adapters.ChatAdapter;
import com.quavatro.ic2.db.ChatRepository;
import com.quavatro.ic2.models.chat.ChatModel;
import com.quavatro.ic2.models.chat.DotsCoordinates;
import com.quavatro.ic2.utils.ImageUtil;
import com.quavatro.ic2.utils.Utils;
import com.quavatro.ic2.utils.VerticalSpaceItemDecoration;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.otaliastudios.zoom.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryActivity extends AppCompatActivity {

    /**
     * Shows the dots bitmap and takes the tap and pinch gestures; its image matrix is driven by
     * the matrix field.
     */
    private ImageView newVersionImage;
    private ChatAdapter chatAdapter;
    private ImageView back, btnClose;
    private ConstraintLayout diFullScreen;
    /**
     * View-local position of the last down event, compared with the lift point to decide whether a
     * touch was a tap; being static, the values are shared by every instance.
     */
    private static int DOWN_X, DOWN_Y;
    private RecyclerView rvChatHistory;
    private ChatRepository chatRepository;
    private FrameLayout frameLayout;
    private Activity moActivity;
    /**
     * Fed only during two-finger moves, so pinch scaling never starts from a single pointer.
     */
    private ScaleGestureDetector scaleGestureDetector;
    private float focusX;
    private float focusY;
    private ImageView fullScreenImageBack;

    /**
     * Accumulates the pan from two-finger drags and the zoom from ScaleGestureListener; it is
     * reset to initialScale whenever a two-finger gesture lifts.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Previous position of pointer 0 during a two-finger drag; each move translates by the
     * difference from these values.
     */
    private float lastX, lastY;
    private boolean isDragging;
    private String TAG = "ChatHistoryActivity";
    private float mScaleFactor = 1.0f;
    /**
     * Pointer count of the latest touch event on newVersionImage, which chooses the tap, pan or
     * reset branch.
     */
    public static int fingers = 0;
    private float scale = 1.0f;
    private float[] matrixValues = new float[9];
    /**
     * Scale the matrix returns to on every reset; it is never changed, so resets go back to 1.0.
     */
    private float initialScale = 1.0f;
    private float currentScale = 1.0f;
    private long firstConnectionMsgSec = 0;
    /**
     * View of the last touch; its root view hosts the popup frameLayout, so it stays null until
     * the image is first touched.
     */
    private View moV;
    /**
     * Index of the chat to show in the repository's list, taken from the "selected_chat" extra, or
     * 0 when the extra is absent.
     */
    private int position = 0;
    /**
     * Dots of the last message, used for hit-testing taps; createDotsBitmap and the highlight code
     * read the same coordinates through the adapter instead.
     */
    private List<DotsCoordinates> dots = new ArrayList<>();
    private CardView clImage;
    private ZoomImageView thumbFirstImage;
    /**
     * Image source passed to ImageUtil.getBitmapFromPath in createDotsBitmap; it stays empty until
     * the observer has delivered the chat list.
     */
    private String realImage = "";
    private ImageView normalImg;
    /**
     * Messages decoded from the stored chat; the first one's image path supplies the plain image
     * shown during two-finger gestures.
     */
    private ArrayList<ChatModel> chatList;
    /**
     * Sets the layout and binds the views, then observes the stored chats and rebuilds the list
     * and dots image on each emission. It also wires the back, close and zoom-reset listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
         chatRepository = new ChatRepository(getApplication());
        position=getIntent().getIntExtra("selected_chat",0);
        Log.e(TAG, "onCreate: "+position );
        // Views must be bound before the listeners below are attached and before the observer
        // hands them to the adapter.
        initView();
        // Each emission replaces the adapter and the dots; position must be a valid index in the
        // emitted list.
        runOnUiThread(() -> chatRepository.getAllChats().observe(this, list -> {
            realImage=list.get(position).getByteImage();
             chatList= Utils.fromString(list.get(position).getList());
            // The adapter receives the full-screen container and image views so its rows can open
            // and show images in them.
            chatAdapter=new ChatAdapter(this,chatList,diFullScreen,thumbFirstImage,normalImg,clImage,newVersionImage);
            rvChatHistory.setAdapter(chatAdapter);
            // Dots are only refreshed when the list is non-empty and its first item is not null;
            // otherwise the previous dots stay in place.
            if(chatList!=null && !chatList.isEmpty() && chatList.get(0)!=null) {
                dots.clear();
                // A last message saved without dots keeps the emptied list, so a tap finds no dot.
                if (chatList.get(chatAdapter.getItemCount() - 1).getDots() != null) {
                    dots = chatList.get(chatAdapter.getItemCount() - 1).getDots();
                }
            }
            // createDotsBitmap reads chatAdapter, which exists only once this observer has
            // delivered the list, so the drawing is posted from here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    newVersionImage.setImageBitmap(createDotsBitmap());
                }
            }, 100);
        }));


        back.setOnClickListener(v -> onBackPressed());
        // Hides the full-screen container and the zoomable thumbnail, then runs a bounce-in
        // animation on the thumbnail.
        btnClose.setOnClickListener(v -> {
            diFullScreen.setVisibility(View.GONE);
            thumbFirstImage.setVisibility(View.GONE);
            YoYo.with(Techniques.BounceIn).interpolate(new AccelerateDecelerateInterpolator()).duration(700).playOn(thumbFirstImage);
        });
        // On every finger lift the zoomable thumbnail animates back to a zoom taken from its
        // minimum width. Returning false leaves the event unconsumed, so ZoomImageView's own pinch
        // and pan handling still runs.
        thumbFirstImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    Log.e(TAG, "onTouch Ended: ");
                    thumbFirstImage.zoomTo(thumbFirstImage.getMinimumWidth(),true);
                }
                return false;
            }
        });
    }

    /**
     * Binds every view, sets the adapter's history flag, configures the recycler, and installs the
     * gesture handling on newVersionImage. It must run before anything that reads these fields.
     */
    private void initView() {
        // Static flag on ChatAdapter, set before the observer in onCreate creates the adapter.
        ChatAdapter.IS_CHAT_HISTORY=true;
        moActivity = ChatHistoryActivity.this;
        chatRepository =new ChatRepository(getApplication());
        back = findViewById(R.id.feedback_on_back);
        btnClose = findViewById(R.id.btnClose);
        clImage = findViewById(R.id.clImage);
        newVersionImage = findViewById(R.id.newVersionImage);
        normalImg = findViewById(R.id.normalImg);
        thumbFirstImage=findViewById(R.id.thumb_first_image);
        rvChatHistory = findViewById(R.id.rv_chat_history);
        rvChatHistory.setHasFixedSize(true);
        rvChatHistory.setNestedScrollingEnabled(true);
        rvChatHistory.setLayoutManager(new LinearLayoutManager(this));
        // Spaces the messages 8 dp apart, converted to pixels for this screen.
        rvChatHistory.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(this, 8)));
        // With no item animator, rebinding rows does not play change animations.
        rvChatHistory.setItemAnimator(null);
        diFullScreen = findViewById(R.id.di_fullScreen);
        fullScreenImageBack = findViewById(R.id.fullScreenImageBack);
        fullScreenImageBack.setOnClickListener(v -> onBackPressed());

        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureListener());


        // Returns true for each event it handles, so the view keeps receiving the rest of the
        // gesture stream.
        newVersionImage.setOnTouchListener((v, motionEvent) -> {

            int maskedAction = motionEvent.getActionMasked();
            // Pointer count of this event; three or more pointers go to the reset branch at the
            // end.
            fingers = motionEvent.getPointerCount();

            moV = v;
            DisplayMetrics displayMetrics = moActivity.getResources().getDisplayMetrics();
            int SCREEN_WIDTH = displayMetrics.widthPixels;
            int SCREEN_HEIGHT = displayMetrics.heightPixels;
            // Hit and tap tolerance in pixels, scaled to screen width: a 1080 px wide screen gives
            // 36 px.
            int tolerance = SCREEN_WIDTH / 30;

            if (fingers <= 2) {
                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // getX() without an index reads pointer 0, so a second finger's down keeps
                        // the first finger's position.
                        DOWN_X = (int) motionEvent.getX();
                        DOWN_Y = (int) motionEvent.getY();

                        // When the second finger lands, the plain image from the first message
                        // replaces the dots bitmap, any popup is removed, and dragging starts.
                        if (fingers == 2) {
                            lastX = motionEvent.getX(0);
                            lastY = motionEvent.getY(0);
                            newVersionImage.setImageBitmap(ImageUtil.adjustBitmapSizeForScreen(moActivity, ImageUtil.getBitmapFromPath(moActivity, chatList.get(0).getImgPath())));
                            if (frameLayout != null) {
                                FrameLayout rootView = (FrameLayout) moV.getRootView();
                                rootView.removeView(frameLayout);
                            }
                            isDragging = true;
                        }
                        break;
                    // Moves are only acted on with two pointers; a one-finger move changes
                    // nothing, so the tap test compares only the down and up points.
                    case MotionEvent.ACTION_MOVE:
                        if (fingers == 2) {
                            scaleGestureDetector.onTouchEvent(motionEvent);
                            if (isDragging) {
                                // Pan by pointer 0's movement since the last event: lastX 100 and
                                // a current x of 112 give dx 12, and the matrix shifts 12 px
                                // right.
                                float dx = motionEvent.getX(0) - lastX;
                                float dy = motionEvent.getY(0) - lastY;

                                lastX = motionEvent.getX(0);
                                lastY = motionEvent.getY(0);
                                matrix.postTranslate(dx, dy);
                                newVersionImage.setImageMatrix(matrix);
                            }

                        }
                        break;
                    // With two pointers, ACTION_POINTER_UP still counts the lifting finger, so
                    // lifting either finger of a pair takes the reset branch.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        isDragging = false;
                        if (fingers == 2) {
                            // Drops both pan and zoom by setting a plain 1.0 scale, then redraws
                            // the dots bitmap.
                            currentScale = initialScale;
                            matrix.setScale(initialScale, initialScale);
                            newVersionImage.setImageMatrix(matrix);

                            if (ChatAdapter.mutableBitmap != null && fingers < 2) {
                                newVersionImage.setImageBitmap(createDotsBitmap());
                            } else {
                                newVersionImage.setImageBitmap(createDotsBitmap());
                            }
                            // Cleared here, but the next event sets it again from its own pointer
                            // count.
                            fingers = 0;

                        } else {
                            // Only one popup is kept: the previous one is taken off the root view
                            // before a new one is inflated.
                            if (frameLayout != null) {
                                FrameLayout rootView = (FrameLayout) moV.getRootView();
                                rootView.removeView(frameLayout);
                            }

                            // Inflated with no parent; it gets its parent only when added to the
                            // root view after a dot is hit.
                            frameLayout = (FrameLayout) LayoutInflater.from(moActivity).inflate(R.layout.layout_predication_text_box, null);
                            TextView textView = frameLayout.findViewById(R.id.textViewHello);
                            FrameLayout boxLayout = frameLayout.findViewById(R.id.boxLayout);
                            FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                            );
                            boxLayout.setLayoutParams(boxParams);

                            // Repaints the plain dots, which removes any highlight left by an
                            // earlier tap.
                            if (ChatAdapter.mutableBitmap != null) {
                                newVersionImage.setImageBitmap(createDotsBitmap());
                            }

                            // Converts the raw screen point to view coordinates: a rawY of 900
                            // over a view whose top is at 200 gives y 700.
                            int[] location = new int[2];
                            newVersionImage.getLocationOnScreen(location);

                            int x = (int) motionEvent.getRawX() - location[0];
                            int y = (int) motionEvent.getRawY() - location[1];

                            // Only a tap that lifted close to where it went down selects a dot
                            if (DOWN_X > x + tolerance || DOWN_X < x - tolerance || DOWN_Y > y + tolerance || DOWN_Y < y - tolerance) {
                                return true;
                            }

                            // A dot is hit when the lift point lies in a square of half-width tolerance
                            // around it; the first dot that matches wins and ends the loop with
                            // return.
                            for (int i = 0; i < dots.size(); i++) {
                                Bitmap highlightedBitmap;
                                if (((x >= dots.get(i).getX() - tolerance && x <= dots.get(i).getX() + tolerance) && ((y >= dots.get(i).getY() - tolerance && y <= dots.get(i).getY() + tolerance)))) {
                                    Paint paint = new Paint();
                                    Paint strokePaint = new Paint();

                                    strokePaint.setStyle(Paint.Style.STROKE);
                                    strokePaint.setColor(Color.argb(255, 255, 255, 255));
                                    strokePaint.setStrokeWidth((float) SCREEN_WIDTH / 80);
                                    strokePaint.setAntiAlias(true);

                                    Paint strokePaintAnimated = new Paint();

                                    strokePaintAnimated.setStyle(Paint.Style.STROKE);

                                    strokePaintAnimated.setStrokeWidth((float) SCREEN_WIDTH / 70);
                                    strokePaintAnimated.setAntiAlias(true);
                                    // Colors follow the index's last decimal digit: 0 and 5 blue,
                                    // 1 and 6 dark yellow, 2 and 7 teal, 3 and 8 dark blue, 4 and
                                    // 9 pink. Dot 12 therefore ends in '2' and is teal.
                                    String identifier = String.valueOf(i);

                                    if (identifier.charAt(identifier.length() - 1) == '0') {

                                        paint.setColor(moActivity.getResources().getColor(R.color.blue));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_blue);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.blue));


                                    } else if (identifier.charAt(identifier.length() - 1) == '1') {
                                        paint.setColor(moActivity.getResources().getColor(R.color.dark_yellow));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_yellow);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.dark_yellow));

                                    } else if (identifier.charAt(identifier.length() - 1) == '2') {
                                        paint.setColor(moActivity.getResources().getColor(R.color.teal));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_teal);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.teal));

                                    } else if (identifier.charAt(identifier.length() - 1) == '3') {
                                        paint.setColor(moActivity.getResources().getColor(R.color.dark_blue));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_dark_blue);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.dark_blue));

                                    } else if (identifier.charAt(identifier.length() - 1) == '4') {
                                        paint.setColor(moActivity.getResources().getColor(R.color.pink));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_pink);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.pink));

                                    } else if (identifier.charAt(identifier.length() - 1) == '5') {
                                        paint.setColor(moActivity.getResources().getColor(R.color.blue));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_blue);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.blue));


                                    } else if (identifier.charAt(identifier.length() - 1) == '6') {
                                        paint.setColor(moActivity.getResources().getColor(R.color.dark_yellow));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_yellow);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.dark_yellow));

                                    } else if (identifier.charAt(identifier.length() - 1) == '7') {
                                        paint.setColor(moActivity.getResources().getColor(R.color.teal));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_teal);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.teal));

                                    } else if (identifier.charAt(identifier.length() - 1) == '8') {
                                        paint.setColor(moActivity.getResources().getColor(R.color.dark_blue));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_dark_blue);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.dark_blue));

                                    } else if (identifier.charAt(identifier.length() - 1) == '9') {
                                        paint.setColor(moActivity.getResources().getColor(R.color.pink));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_pink);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.pink));

                                    }else {
                                        paint.setColor(moActivity.getResources().getColor(R.color.blue));
                                        moActivity.getResources().getDrawable(R.drawable.box_predication_text_blue);
                                        strokePaintAnimated.setColor(moActivity.getResources().getColor(R.color.blue));
                                    }


                                    // The popup text takes the ring's color, so the text and its
                                    // dot match.
                                    int centerColor = strokePaintAnimated.getColor();

                                    // Drawing coordinates come from the adapter's last message at
                                    // the same index i as the hit dot.
                                    int dotX = chatAdapter.list.get(chatAdapter.getItemCount() - 1).getDots().get(i).getX();
                                    int dotY = chatAdapter.list.get(chatAdapter.getItemCount() - 1).getDots().get(i).getY();

                                    // On a 1080 px wide screen: the filled dot has radius 24, the
                                    // white ring 28, and the outer colored ring 40 (30 + 10).
                                    int animatedRadius = SCREEN_WIDTH / 35;
                                    int radius = SCREEN_WIDTH / 45;

                                    // The highlight is drawn on a mutable copy, so
                                    // ChatAdapter.mutableBitmap, just rebuilt by createDotsBitmap,
                                    // keeps only the plain dots.
                                    if (ChatAdapter.BITMAP != null) {
                                        highlightedBitmap = createDotsBitmap().copy(Bitmap.Config.ARGB_8888, true);

                                        Canvas canvas = new Canvas(highlightedBitmap);
                                        canvas.drawCircle(dotX, dotY, radius, paint); // Draw each point* on the bitmap
                                        canvas.drawCircle(dotX, dotY, radius + 4, strokePaint); // Draw each point* on the bitmap

                                        canvas.drawCircle(dotX, dotY, animatedRadius + 10, strokePaintAnimated); // Draw each point* on the bitmap

                                        newVersionImage.setImageBitmap(highlightedBitmap);
                                    }
                                    // Dot i shows message i + 1 (dot 0 shows message 1), so the
                                    // list must hold at least i + 2 messages.
                                    textView.setText(chatAdapter.list.get(i + 1).getMessage());
                                    textView.setTextColor(centerColor);
                                    textView.setMaxWidth((int) (SCREEN_WIDTH / 1.2));

                                    // Posted so the text view has been laid out; its width and
                                    // height read 0 before layout.
                                    textView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            int textViewWidth = textView.getWidth();
                                            int textViewHeight = textView.getHeight();

                                            // Centers the box on the dot and keeps it inside 20 dp
                                            // side margins. Example: screen 1080, margin 60 px,
                                            // dotX 1000, box width 300 gives 850. Since 850 + 300
                                            // passes 1020, it shifts left by 130 to 720.
                                            int desiredX = dotX - textViewWidth / 2;
                                            // Adds half the gap between screen height and
                                            // ChatAdapter.BITMAP's height: a 2000 px screen with a
                                            // 1200 px bitmap adds 400.
                                            int desiredY = dotY + ((SCREEN_HEIGHT - ChatAdapter.BITMAP.getHeight()) / 2);
                                            if (desiredX < ImageUtil.dpToPx(20)) {
                                                desiredX = ImageUtil.dpToPx(20);
                                                frameLayout.setX(desiredX);
                                            } else if ((desiredX + textViewWidth) > SCREEN_WIDTH - ImageUtil.dpToPx(20)) {
                                                int offset = (desiredX + textViewWidth) - (SCREEN_WIDTH - ImageUtil.dpToPx(20));
                                                desiredX -= offset;
                                                frameLayout.setX(desiredX);
                                            } else {
                                                frameLayout.setX(desiredX);
                                            }
                                            // The box sits 40 dp below the dot's computed screen
                                            // position.
                                            frameLayout.setY(desiredY + ImageUtil.dpToPx(40));

                                            // Moves the box above the dot when its bottom would
                                            // pass the screen's bottom edge, except for a dot
                                            // exactly at half the screen height.
                                            if ((int) (frameLayout.getY() + frameLayout.getHeight()) > SCREEN_HEIGHT && dotY != SCREEN_HEIGHT / 2) {
                                                frameLayout.setY(desiredY - textViewHeight - animatedRadius - ImageUtil.dpToPx(10));
                                            }
                                        }
                                    });
                                    YoYo.with(Techniques.BounceIn).interpolate(new AccelerateDecelerateInterpolator()).duration(700).playOn(frameLayout);
                                    // The window's root view is cast to FrameLayout and hosts the
                                    // popup above all content.
                                    FrameLayout rootView = (FrameLayout) moV.getRootView();
                                    rootView.addView(frameLayout);
                                    // Returning here ends the loop at the first dot hit, so
                                    // overlapping dots resolve to the lowest index.
                                    return true;

                                } else {
                                    // Runs for each dot checked before a hit and for every dot on
                                    // a miss, repainting the plain dots each time.
                                    newVersionImage.setImageBitmap(createDotsBitmap());
                                }
                            }
                        }
                        break;
                }
            } else {
                // With three or more pointers, pan and zoom are dropped and the plain image is
                // shown.
                currentScale = initialScale;
                matrix.setScale(initialScale, initialScale);
                newVersionImage.setImageMatrix(matrix);
                newVersionImage.setImageBitmap(ImageUtil.adjustBitmapSizeForScreen(moActivity, ImageUtil.getBitmapFromPath(moActivity, chatList.get(0).getImgPath())));
            }
            return true;
        });


    }

    /**
     * While the full-screen container is visible, back hides it, redraws the dots, removes any
     * popup and animates the container. Otherwise the activity closes as usual. The shared bitmap
     * is cleared first; createDotsBitmap sets it again only when it draws at least one dot.
     */
    @Override
    public void onBackPressed() {
        ChatAdapter.mutableBitmap = null;
        if (diFullScreen.getVisibility() == View.VISIBLE) {
            diFullScreen.setVisibility(View.GONE);
            newVersionImage.setImageBitmap(createDotsBitmap());
            // moV stays null until newVersionImage has been touched, so a popup can only be
            // removed after a touch.
            if (frameLayout != null && moV != null) {
                FrameLayout rootView = (FrameLayout) moV.getRootView();
                rootView.removeView(frameLayout);
            }
            YoYo.with(Techniques.BounceIn).interpolate(new AccelerateDecelerateInterpolator()).duration(700).playOn(diFullScreen);
        } else {

            super.onBackPressed();
        }
    }
    /**
     * Decodes realImage, then for each adapter index i draws dot i of the last message when both
     * its coordinates are above 0. It returns the last drawn bitmap, or the decoded one unchanged
     * when no dot is drawn; that result can be null if decoding returns null. Indices past the
     * dots list get -1 and are skipped, as are dots on the zero row or column.
     */
    private Bitmap createDotsBitmap() {
        Paint paint;
        Bitmap bitmap = ImageUtil.getBitmapFromPath(moActivity, realImage);

        for (int i = 0; i < chatAdapter.list.size(); i++) {

            paint = new Paint();
            Paint strokePaint = new Paint();

            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.argb(150, 255, 255, 255));
            int SCREEN_WIDTH = moActivity.getResources().getDisplayMetrics().widthPixels;
            strokePaint.setStrokeWidth((float) SCREEN_WIDTH / 80);
            strokePaint.setAntiAlias(true);
            String identifier = String.valueOf(i);
            // The translucent t_ colors follow the same digit cycle as the tap highlight colors.
            if (identifier.charAt(identifier.length() - 1) == '0') {
                paint.setColor(moActivity.getResources().getColor(R.color.t_blue));
            } else if (identifier.charAt(identifier.length() - 1) == '1') {
                paint.setColor(moActivity.getResources().getColor(R.color.t_dark_yellow));
            } else if (identifier.charAt(identifier.length() - 1) == '2') {
                paint.setColor(moActivity.getResources().getColor(R.color.t_teal));
            } else if (identifier.charAt(identifier.length() - 1) == '3') {
                paint.setColor(moActivity.getResources().getColor(R.color.t_dark_blue));

            } else if (identifier.charAt(identifier.length() - 1) == '4') {
                paint.setColor(moActivity.getResources().getColor(R.color.t_pink));
            } else if (identifier.charAt(identifier.length() - 1) == '5') {
                paint.setColor(moActivity.getResources().getColor(R.color.t_blue));

            } else if (identifier.charAt(identifier.length() - 1) == '6') {
                paint.setColor(moActivity.getResources().getColor(R.color.t_dark_yellow));
            } else if (identifier.charAt(identifier.length() - 1) == '7') {
                paint.setColor(moActivity.getResources().getColor(R.color.t_teal));
            } else if (identifier.charAt(identifier.length() - 1) == '8') {
                paint.setColor(moActivity.getResources().getColor(R.color.t_dark_blue));

            } else if (identifier.charAt(identifier.length() - 1) == '9') {
                paint.setColor(moActivity.getResources().getColor(R.color.t_pink));
            }
            if (chatAdapter.list.get(chatAdapter.getItemCount() - 1).getDots() != null) {
                List<DotsCoordinates> dots = chatAdapter.list.get(chatAdapter.getItemCount() - 1).getDots();
                int x, y;
                if (i < dots.size()) {
                    x = dots.get(i).getX();
                    y = dots.get(i).getY();
                } else {
                    x = -1;
                    y = -1;
                }
                if (x > 0 && y > 0) {
                    int sizeOfAnimation = SCREEN_WIDTH / 45;

                    if (bitmap != null) {
                        // The copy is a mutable ARGB_8888 bitmap the Canvas can draw on; stored in
                        // ChatAdapter.mutableBitmap, it becomes the base for the next dot, so
                        // circles accumulate.
                        ChatAdapter.mutableBitmap = ImageUtil.adjustBitmapSizeForScreen(moActivity, bitmap.copy(Bitmap.Config.ARGB_8888, true));

                        Canvas canvas = new Canvas(ChatAdapter.mutableBitmap);

                        // The filled dot has radius width / 45 (24 px at 1080 wide) and a
                        // translucent white ring 4 px larger.
                        canvas.drawCircle(x, y, sizeOfAnimation, paint); // Draw each point* on the bitmap
                        canvas.drawCircle(x, y, sizeOfAnimation + 4, strokePaint); // Draw each point* on the bitmap

                        bitmap = ChatAdapter.mutableBitmap;
                    }
                }
            }
        }
        return bitmap;
    }
    /**
     * Pinch handler fed from two-finger moves; it scales the shared matrix around the fingers'
     * focus point. If either axis scale drops below 1, the whole matrix resets to initialScale and
     * any pan is lost: a scale of 1.2 times a factor of 0.8 gives 0.96 and triggers the reset.
     */
    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            matrix.getValues(matrixValues);

            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            matrix.getValues(matrixValues);

            float currentScale = matrixValues[Matrix.MSCALE_X];
            float scaleY = matrixValues[Matrix.MSCALE_Y];
            if (currentScale < 1 || scaleY < 1) {
                matrix.setScale(initialScale, initialScale);
            }
            ChatHistoryActivity.this.newVersionImage.setImageMatrix(matrix);
            // The local currentScale shadows the field, so the outer class is named to store the
            // new scale.
            ChatHistoryActivity.this.currentScale = currentScale;

            return true;
        }
    }

}
