/*
 * Shows a resizable selection box over an image. Four corner handles, indices 0 to 3 running
 * clockwise from top-left, are drawn over a dimmed backdrop with a purple rounded outline. A touch
 * either drags one handle, after which the other two are realigned so the box stays rectangular,
 * or drags the whole box when it lands inside it. On lift the handle positions are converted from
 * view pixels to image pixels, using the size given to setHeightWidth, and reported through
 * OnSizeChangedListener, which must be set before any drag. move() goes the other way, animating
 * the handles to a box given in image pixels; it shares the lastBox fields with the lift logic, so
 * an unchanged box is reported again only when the finger lifts inside it.
 */
package com.quavatro.ic2.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.quavatro.ic2.R;

import java.util.ArrayList;

public class DrawView extends View {
    private static final String TAG = "TAG";
    /**
     * Handles in fixed order: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left. Many lines
     * index this list directly, so the order must not change.
     */
    private final ArrayList<ColorBall> colorballs = new ArrayList<>();
    /**
     * Receives box reports and drag notices. onTouchEvent calls it without a null check, so it
     * must be set before the first drag or lift.
     */
    private OnSizeChangedListener listener;
    /**
     * Standalone Canvas with no bitmap behind it. The drawRect calls in onTouchEvent target it,
     * not the canvas that onDraw receives.
     */
    Canvas canvas;
    /**
     * Fill paint. onDraw uses it first for the dim backdrop and then switches it to translucent
     * white for the box interior; the touch handlers reuse it in whatever state onDraw left it.
     */
    Paint paint;
    Paint paintStroke;
    /**
     * Which diagonal is being dragged: -1 for none, 1 when handle 0 or 2 was grabbed, 2 when
     * handle 1 or 3 was grabbed. The move branch uses it to realign the other two handles.
     */
    int groupId = -1;
    /**
     * Touch-down position; moveView measures the drag offset from here.
     */
    int xMove = -1;
    int yMove = -1;
    /**
     * Handle positions captured on touch-down. moveView adds the drag offset to these rather than
     * to the live positions, so offsets do not accumulate across move events.
     */
    int xOne, xTwo, xThree, xFour, yOne, yTwo, yThree, yFour;
    /**
     * Index of the handle being dragged, or -1 when the touch did not grab one and the whole box
     * may move instead.
     */
    private int balID = 0;
    /**
     * Where this view's four handles are; each ColorBall holds the same Point.
     */
    public Point point1, point2, point3, point4;

    /**
     * Pixel size of the underlying image, set through setHeightWidth; it is the divisor in every
     * view-to-image scale.
     */
    private int imageWidth = 1080;
    private int imageHeight = 1920;

    /**
     * Cached view size in pixels. It bounds handle drags and is the numerator of the scales.
     */
    private int cWidth = 720;
    private int cHeight = 1280;

    /**
     * Last box reported to or received by the listener, in image pixels. Width and height are
     * measured to the left or top edge of the right and bottom handles, not their outer edge. All
     * four at zero means nothing has been reported yet.
     */
    private int lastBoxX = 0;
    private int lastBoxY = 0;
    private int lastBoxW = 0;
    private int lastBoxH = 0;

    /**
     * Combined height of the two icon bitmaps; only the two- and three-argument constructors set
     * it.
     */
    public static int SPACE_WITH_CHAT;
    /**
     * The icon bitmaps are static, so every instance shares them, and each construction decodes
     * them again, replacing the previous ones.
     */
    public static Bitmap save;
    public static Bitmap chat;
    /**
     * Top-left corners of the save and chat icon hit areas. A down or move event inside either
     * area returns early without touching the handles.
     */
    private int xOfSave = 0;
    private int yOfSave = 0;
    private int xOfChat = 0;
    private int yOfChat = 0;

    /**
     * Places the handles at fixed view-pixel positions forming a 200 by 180 box and decodes the
     * icons. getWidth and getHeight are still 0 here because layout has not run, so cWidth and
     * cHeight start at 0 rather than at their field defaults. This constructor does not set
     * SPACE_WITH_CHAT.
     */
    public DrawView(Context context) {
        super(context);
        paint = new Paint();
        paintStroke = new Paint();
        setFocusable(true);
        canvas = new Canvas();

        point1 = new Point();
        point1.x = 250;
        point1.y = 220;
        point2 = new Point();
        point2.x = 450;
        point2.y = 220;
        point3 = new Point();
        point3.x = 450;
        point3.y = 400;
        point4 = new Point();
        point4.x = 250;
        point4.y = 400;
        //declare each ball with the ColorBall class
        colorballs.add(new ColorBall(context, R.drawable.ic_top_left_corner, point1, 0));
        colorballs.add(new ColorBall(context, R.drawable.ic_top_right_corner, point2, 1));
        colorballs.add(new ColorBall(context, R.drawable.ic_bottom_right_corner, point3, 2));
        colorballs.add(new ColorBall(context, R.drawable.ic_bottom_left_corner, point4, 3));

        cWidth = getWidth();
        cHeight = getHeight();
        save = BitmapFactory.decodeResource(getResources(), R.drawable.ic_save_annotation);
        chat = BitmapFactory.decodeResource(getResources(), R.drawable.ic_chat_annotation);
    }

    /**
     * Same setup as the one-argument constructor, plus SPACE_WITH_CHAT; this is the form used when
     * the view is inflated from XML.
     */
    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paintStroke = new Paint();
        setFocusable(true);
        canvas = new Canvas();
        point1 = new Point();
        point1.x = 250;
        point1.y = 220;
        point2 = new Point();
        point2.x = 450;
        point2.y = 220;
        point3 = new Point();
        point3.x = 450;
        point3.y = 400;
        point4 = new Point();
        point4.x = 250;
        point4.y = 400;
        //declare each ball with the ColorBall class
        colorballs.add(new ColorBall(context, R.drawable.ic_top_left_corner, point1, 0));
        colorballs.add(new ColorBall(context, R.drawable.ic_top_right_corner, point2, 1));
        colorballs.add(new ColorBall(context, R.drawable.ic_bottom_right_corner, point3, 2));
        colorballs.add(new ColorBall(context, R.drawable.ic_bottom_left_corner, point4, 3));

        cWidth = getWidth();
        cHeight = getHeight();
        save = BitmapFactory.decodeResource(getResources(), R.drawable.ic_save_annotation);
        chat = BitmapFactory.decodeResource(getResources(), R.drawable.ic_chat_annotation);

        SPACE_WITH_CHAT = save.getHeight() + chat.getHeight();
    }

    /**
     * Same setup again, for inflation with a default style attribute.
     */
    public DrawView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        paint = new Paint();
        paintStroke = new Paint();
        setFocusable(true);
        canvas = new Canvas();
        point1 = new Point();
        point1.x = 250;
        point1.y = 220;
        point2 = new Point();
        point2.x = 450;
        point2.y = 220;
        point3 = new Point();
        point3.x = 450;
        point3.y = 400;
        point4 = new Point();
        point4.x = 250;
        point4.y = 400;
        //declare each ball with the ColorBall class
        colorballs.add(new ColorBall(context, R.drawable.ic_top_left_corner, point1, 0));
        colorballs.add(new ColorBall(context, R.drawable.ic_top_right_corner, point2, 1));
        colorballs.add(new ColorBall(context, R.drawable.ic_bottom_right_corner, point3, 2));
        colorballs.add(new ColorBall(context, R.drawable.ic_bottom_left_corner, point4, 3));

        cWidth = getWidth();
        cHeight = getHeight();
        save = BitmapFactory.decodeResource(getResources(), R.drawable.ic_save_annotation);
        chat = BitmapFactory.decodeResource(getResources(), R.drawable.ic_chat_annotation);

        SPACE_WITH_CHAT = save.getHeight() + chat.getHeight();
    }

    //method to draw the shapes on the screen
    @Override
    protected void onDraw(Canvas canvas) {
        // Paints a translucent black layer over the whole view, then the box as a translucent
        // white rounded rectangle with a 5-pixel purple outline and 18 dp corners. The handle
        // bitmaps are drawn last so the box fill does not cover them.
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#33000000"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);
        paint.setColor(Color.parseColor("#33FFFFFF"));

        paintStroke.setAntiAlias(true);
        paintStroke.setDither(true);
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(5f);
        paintStroke.setColor(Color.parseColor("#8020CF"));

        // The box runs from the left and top of the handles to the outer edge of the right and
        // bottom handles, inset by 1 dp. While diagonal 1 is dragged on API 28 and later, it is
        // built from point1 and point3 instead of point4 and point2.
        if (groupId == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.drawRoundRect(point1.x + dpToPx(1), point3.y + colorballs.get(2).getWidthOfBall() - dpToPx(1), point3.x + colorballs.get(2).getWidthOfBall() - dpToPx(1), point1.y + dpToPx(1), dpToPx(18), dpToPx(18), paint);
                canvas.drawRoundRect(point1.x + dpToPx(1), point3.y + colorballs.get(2).getWidthOfBall() - dpToPx(1), point3.x + colorballs.get(2).getWidthOfBall() - dpToPx(1), point1.y + dpToPx(1), dpToPx(18), dpToPx(18), paintStroke);
            } else {
                canvas.drawRoundRect(point4.x + dpToPx(1), point2.y + dpToPx(1), point2.x + colorballs.get(1).getWidthOfBall() - dpToPx(1), point4.y + colorballs.get(3).getWidthOfBall() - dpToPx(1), dpToPx(18), dpToPx(18), paint);
                canvas.drawRoundRect(point4.x + dpToPx(1), point2.y + dpToPx(1), point2.x + colorballs.get(1).getWidthOfBall() - dpToPx(1), point4.y + colorballs.get(3).getWidthOfBall() - dpToPx(1), dpToPx(18), dpToPx(18), paintStroke);
            }
        } else {
            // Example at density 2 with 60-pixel handles, point4 at (250,400) and point2 at
            // (450,220): left 252, top 222, right 450 + 60 - 2 = 508, bottom 400 + 60 - 2 = 458.
            canvas.drawRoundRect(point4.x + dpToPx(1), point2.y + dpToPx(1), point2.x + colorballs.get(1).getWidthOfBall() - dpToPx(1), point4.y + colorballs.get(3).getWidthOfBall() - dpToPx(1), dpToPx(18), dpToPx(18), paint);
            canvas.drawRoundRect(point4.x + dpToPx(1), point2.y + dpToPx(1), point2.x + colorballs.get(1).getWidthOfBall() - dpToPx(1), point4.y + colorballs.get(3).getWidthOfBall() - dpToPx(1), dpToPx(18), dpToPx(18), paintStroke);
        }
        // Each handle bitmap is drawn with its top-left at the handle's x and y, so every hit test
        // and edge below is that corner plus the handle's width or height.
        for (ColorBall ball : colorballs) {
            canvas.drawBitmap(ball.getBitmap(), ball.getX(), ball.getY(), new Paint());
        }
        // The view size is refreshed on every draw and move(). Touch bounds and the scale factors
        // use the size from the latest of those, and before either they hold what the constructor
        // read.
        cWidth = getWidth();
        cHeight = getHeight();

        int min_x = colorballs.get(3).getX();
        int max_x = colorballs.get(2).getX() + colorballs.get(2).getWidthOfBall();

        int max_y = colorballs.get(3).getY() + colorballs.get(3).getHeightOfBall();
        int min_y = colorballs.get(0).getY();

        int centercAnchorRectX = (max_x - min_x) / 2;
        int centercAnchorRectY = (max_y - min_y) / 2;

        int widthOfSave = save.getWidth() / 2;
        int heightOfSave = save.getHeight() / 2;

        int widthOfChat = chat.getWidth() / 2;
        int heightOfChat = chat.getHeight() / 2;
    }

    /**
     * Converts density-independent pixels to whole screen pixels using the display density,
     * rounding to nearest; at density 2.75, 18 dp becomes 49.5 and rounds to 50.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Handles three gestures: a down picks a handle or prepares a box drag, a move resizes or
     * moves the box, and a lift reports it. Every path returns true so the view keeps receiving
     * the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Pointer-down and pointer-up events of extra fingers carry index bits and fall to
        // default. ACTION_MOVE arrives for all fingers and uses the first pointer's coordinates.
        int eventAction = event.getAction();

        int XP = (int) event.getX();
        int YP = (int) event.getY();

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                // Touches on the save or chat icon are consumed here, so they never start a handle
                // or box drag.
                if (XP > xOfSave && XP < xOfSave + save.getWidth() && YP > yOfSave && YP < yOfSave + save.getHeight()) {
                    return true;
                }
                if (XP > xOfChat && XP < xOfChat + chat.getWidth() && YP > yOfChat && YP < yOfChat + chat.getHeight()) {
                    return true;
                }
                // Clears any earlier selection; if no handle is grabbed below, the move branch
                // drags the whole box.
                balID = -1;
                groupId = -1;
                // Snapshot for moveView, which offsets from these values.
                xMove = (int) event.getX();
                yMove = (int) event.getY();
                xOne = colorballs.get(0).getX();
                xTwo = colorballs.get(1).getX();
                xThree = colorballs.get(2).getX();
                xFour = colorballs.get(3).getX();
                yOne = colorballs.get(0).getY();
                yTwo = colorballs.get(1).getY();
                yThree = colorballs.get(2).getY();
                yFour = colorballs.get(3).getY();
                Log.e(TAG, "onTouchEvent: DOWN: x:Y: " + xMove + " | " + yMove + ":::" + colorballs.size());
                for (ColorBall ball : colorballs) {
                    Log.e(TAG, "Id : " + ball.getID());
                    Log.e(TAG, "getX : " + ball.getX() + " getY() : " + ball.getY());
                    // The reference point is the handle's bottom-right corner (x plus width, y
                    // plus height). A hit is any touch closer to it than one handle width.
                    int circleCenterX = ball.getX() + ball.getWidthOfBall();
                    int circleCenterY = ball.getY() + ball.getHeightOfBall();
                    int px = circleCenterX - XP;
                    int py = circleCenterY - YP;
                    double radCircle = Math.sqrt(((px * px) + (py * py)));

                    Log.e(TAG, "X : " + XP + " Y : " + YP + " centerX : " + circleCenterX + " CenterY : " + circleCenterY + " radCircle : " + radCircle);

                    // Example with a 60-pixel handle 0 at (100,100): the reference point is
                    // (160,160), and a touch at (120,130) is 50 away, so it is close enough and
                    // isOutsideEdges returns false, selecting it.
                    if (radCircle < ball.getWidthOfBall()) {
                        // A close touch still selects nothing when it lies well inside the
                        // handle's inner corner. At (155,155) in the example above the touch is
                        // near, but isOutsideEdges returns true, so balID stays -1.
                        if (!isOutsideEdges(ball, XP, YP)) {
                            balID = ball.getID();
                        }
                        Log.e(TAG, "Selected ball : " + balID);
                        // Handles 1 and 3 form diagonal group 2, and handles 0 and 2 form group 1.
                        if (balID == 1 || balID == 3) {
                            groupId = 2;
                            canvas.drawRect(point1.x, point3.y, point3.x, point1.y, paint);
                        } else if (balID != -1) {
                            groupId = 1;
                            canvas.drawRect(point4.x, point2.y, point2.x, point4.y, paint);
                        } else {
                            Log.e(TAG, "onTouchEvent: -1 Points::: " + point1.x + " | " + point3.y + "" + point3.x + " | " + point1.y);
                            canvas.drawRect(point1.x, point3.y, point3.x, point1.y, paint);
                        }
                        invalidate();
                        // Leaves only the loop, so later handles are not tested once one is within
                        // range, even if the inner-corner test rejected it. The break after the
                        // loop leaves the switch.
                        break;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (XP > xOfSave && XP < xOfSave + save.getWidth() && YP > yOfSave && YP < yOfSave + save.getHeight()) {
                    return true;
                }
                if (XP > xOfChat && XP < xOfChat + chat.getWidth() && YP > yOfChat && YP < yOfChat + chat.getHeight()) {
                    return true;
                }
                // While a handle is held, each axis of the touch is accepted only if it keeps at
                // least 50 pixels between the handle and its neighbour on that axis and keeps the
                // handle inside the view. The two axes are checked separately, so a drag past a
                // limit on one axis still moves along the other.
                if (balID > -1) {
                    Log.e(TAG, "Moving Ball : " + balID);
                    Log.e(TAG, "Moving Ball W: " + colorballs.get(balID).getWidthOfBall());
                    Log.e(TAG, "Moving Ball H: " + colorballs.get(balID).getHeightOfBall());
                    Log.e(TAG, "Moving Ball X: " + colorballs.get(balID).getX());
                    Log.e(TAG, "Moving Ball Y: " + colorballs.get(balID).getY());
                    Log.e(TAG, "Moving Ball Y: " + colorballs.get(3).getY());
                    // Called on every move event while a handle is held, not once per drag.
                    listener.onMoveStarted();
                    if (balID == 0) {
                        // Example with 60-pixel handles and handle 1 at x 450: handle 0 may take
                        // any x from 1 to 339, since 60 + 339 + 50 = 449 is below 450.
                        if (colorballs.get(balID).getWidthOfBall() + XP + 50 < colorballs.get(1).getX() && XP > 0) {
                            colorballs.get(balID).setX(XP);
                            Log.e(TAG, "Moving Ball 0 after X: " + colorballs.get(balID).getX());
                        }
                        if (colorballs.get(balID).getHeightOfBall() + YP < colorballs.get(3).getY() - 50 && YP > 0) {
                            colorballs.get(balID).setY(YP);
                            Log.e(TAG, "Moving Ball 0 after Y: " + colorballs.get(balID).getY());
                        }
                    } else if (balID == 1) {
                        // Right-side handles keep their right edge inside the view width and at
                        // least 50 pixels clear of the left handle's right edge.
                        if (XP > colorballs.get(0).getX() + colorballs.get(0).getWidthOfBall() + 50 && colorballs.get(balID).getWidthOfBall() + XP < cWidth) {
                            colorballs.get(balID).setX(XP);
                            Log.e(TAG, "Moving Ball 1 after X: " + colorballs.get(balID).getX());
                        }
                        if (colorballs.get(balID).getHeightOfBall() + YP < colorballs.get(2).getY() - 50 && YP > 0) {
                            colorballs.get(balID).setY(YP);
                            Log.e(TAG, "Moving Ball 1 after Y: " + colorballs.get(balID).getY());
                        }
                    } else if (balID == 2) {
                        if (XP > colorballs.get(3).getX() + colorballs.get(3).getWidthOfBall() + 50 && colorballs.get(balID).getWidthOfBall() + XP < cWidth) {
                            colorballs.get(balID).setX(XP);
                            Log.e(TAG, "Moving Ball 2 after X: " + colorballs.get(balID).getX());
                        }
                        // Bottom handles likewise keep their bottom edge above cHeight and 50
                        // pixels below the top handle.
                        if (YP > colorballs.get(1).getY() + colorballs.get(1).getHeightOfBall() + 50 && colorballs.get(balID).getHeightOfBall() + YP < cHeight) {
                            colorballs.get(balID).setY(YP);
                            Log.e(TAG, "Moving Ball 2 after Y: " + colorballs.get(balID).getY());
                        }
                    } else if (balID == 3) {
                        if (colorballs.get(balID).getWidthOfBall() + XP + 50 < colorballs.get(1).getX() && XP > 0) {
                            colorballs.get(balID).setX(XP);
                            Log.e(TAG, "Moving Ball 3 after X: " + colorballs.get(balID).getX());
                        }
                        if (YP > colorballs.get(0).getY() + colorballs.get(0).getHeightOfBall() + 50 && colorballs.get(balID).getHeightOfBall() + YP < cHeight) {
                            colorballs.get(balID).setY(YP);
                            Log.e(TAG, "Moving Ball 3 after Y: " + colorballs.get(balID).getY());
                        }
                    } else {
                        colorballs.get(balID).setX(XP);
                        colorballs.get(balID).setY(YP);
                    }

                    // Rebuilds the rectangle from the dragged diagonal. In group 1, handles 0 and
                    // 2 lead and 1 and 3 copy their x and y; in group 2 the reverse. After a
                    // handle drag the four corners therefore share two x and two y values.
                    if (groupId == 1) {
                        colorballs.get(1).setX(colorballs.get(2).getX());
                        colorballs.get(1).setY(colorballs.get(0).getY());
                        colorballs.get(3).setX(colorballs.get(0).getX());
                        colorballs.get(3).setY(colorballs.get(2).getY());
                        canvas.drawRoundRect(point1.x, point3.y, point3.x, point1.y, dpToPx(18), dpToPx(18), paint);
                    } else if (groupId != -1) {
                        colorballs.get(2).setX(colorballs.get(1).getX());
                        colorballs.get(2).setY(colorballs.get(3).getY());
                        colorballs.get(0).setX(colorballs.get(3).getX());
                        colorballs.get(0).setY(colorballs.get(1).getY());
                        canvas.drawRoundRect(point4.x, point2.y, point2.x, point4.y, dpToPx(18), dpToPx(18), paint);
                    }
                    invalidate();
                } else {
                    // With no handle held, only a touch inside the box drags the whole box. The
                    // box spans handle 0's left to handle 1's right edge, and handle 1's top to
                    // handle 2's bottom edge.
                    if (event.getX() > colorballs.get(0).getX() && event.getX() < colorballs.get(1).getX() + colorballs.get(1).getWidthOfBall()) {

                        if (event.getY() > colorballs.get(1).getY() && event.getY() < colorballs.get(2).getY() + colorballs.get(2).getHeightOfBall()) {
                            Log.e(TAG, "onTouchEventMove: IN BOUND");
                            moveView(event);
                        } else {
                            Log.e(TAG, "onTouchEventMove: OUT BOUND");
                        }
                    } else {
                        Log.e(TAG, "onTouchEventMove: OUT BOUND");
                    }
                }
                break;
            }
            // Converts the box to image pixels and reports it. The report is skipped only when the
            // box is unchanged since the last report and the finger lifted outside it.
            case MotionEvent.ACTION_UP: {
                Log.e(TAG, "onTouchEvent: UP:1 X|Y: " + colorballs.get(0).getX() + ":" + colorballs.get(0).getY());
                Log.e(TAG, "onTouchEvent: UP:2 X|Y: " + colorballs.get(1).getX() + ":" + colorballs.get(1).getY());
                Log.e(TAG, "onTouchEvent: UP:3 X|Y: " + colorballs.get(2).getX() + ":" + colorballs.get(2).getY());
                Log.e(TAG, "onTouchEvent: UP:4 X|Y: " + colorballs.get(3).getX() + ":" + colorballs.get(3).getY());
                Log.e(TAG, "onTouchEvent: UP: WIDTH: " + (colorballs.get(1).getX() + colorballs.get(1).getWidthOfBall()));
                Log.e(TAG, "onTouchEvent: UP: HEIGHT: " + (colorballs.get(3).getY() + colorballs.get(3).getHeightOfBall()));
                Log.e(TAG, "onTouchEvent: UP: WIDTH_IMG: " + imageWidth + "|||" + getWidth());
                Log.e(TAG, "onTouchEvent: UP: HEIGHT_IMG: " + imageHeight + "|||" + getHeight());
                double heightScale, widthScale;
                heightScale = (double) cHeight / imageHeight;
                widthScale = (double) cWidth / imageWidth;
                Log.e(TAG, "onTouchEvent: UP: hD: " + heightScale + " / " + cHeight + " / " + imageHeight);
                Log.e(TAG, "onTouchEvent: UP: wD: " + widthScale + " / " + cWidth + " / " + imageWidth);
                // Maps handle positions from view pixels back to image pixels by dividing by the
                // view/image scale. With cWidth 720 and imageWidth 1080 the scale is 0.667, so ball
                // 0 at x 200 gives 300, and ball 1 at x 500 gives w = 750 - 300 = 450.
                int x = (int) (colorballs.get(0).getX() / widthScale);
                int y = (int) (colorballs.get(0).getY() / heightScale);
                int w = (int) (colorballs.get(1).getX() / widthScale - x);
                int h = (int) (colorballs.get(2).getY() / heightScale - y);
                Log.e(TAG, "onTouchEvent: UP: x/y/w/h: " + x + "/" + y + "/" + w + "/" + h);
                Log.e(TAG, "onTouchEvent: " + event.getX() + " :X|Y: " + event.getY());
                if (lastBoxX == 0 && lastBoxY == 0 && lastBoxW == 0 && lastBoxH == 0) {
                    // The reported width and height reach the outer edge of the right and bottom
                    // handles by adding the handle size in image pixels. Continuing the example
                    // above with 60-pixel handles, 60 / 0.667 is about 90, so the listener gets a
                    // w of about 540 while lastBoxW keeps 450.
                    listener.onSizeChange(x, y, (int) (w + colorballs.get(1).getWidthOfBall() / widthScale), (int) (h + colorballs.get(2).getHeightOfBall() / heightScale));
                    lastBoxX = x;
                    lastBoxY = y;
                    lastBoxW = w;
                    lastBoxH = h;
                } else {
                    // Unchanged box: report again only when the lift point lies inside it, using
                    // the same bounds as the whole-box drag.
                    if (lastBoxX == x && lastBoxY == y && lastBoxW == w && lastBoxH == h) {
                        if (event.getX() > colorballs.get(0).getX() && event.getX() < colorballs.get(1).getX() + colorballs.get(1).getWidthOfBall()) {

                            if (event.getY() > colorballs.get(1).getY() && event.getY() < colorballs.get(2).getY() + colorballs.get(2).getHeightOfBall()) {
                                Log.e(TAG, "onTouchEvent: IN BOUND");
                                listener.onSizeChange(x, y, (int) (w + colorballs.get(1).getWidthOfBall() / widthScale), (int) (h + colorballs.get(2).getHeightOfBall() / heightScale));
                            } else {
                                Log.e(TAG, "onTouchEvent: OUT BOUND");
                            }
                        } else {
                            Log.e(TAG, "onTouchEvent: OUT BOUND");
                        }
                    } else {
                        // Changed box: report it and remember it for the next comparison.
                        listener.onSizeChange(x, y, (int) (w + colorballs.get(1).getWidthOfBall() / widthScale), (int) (h + colorballs.get(2).getHeightOfBall() / heightScale));

                        lastBoxX = x;
                        lastBoxY = y;
                        lastBoxW = w;
                        lastBoxH = h;
                    }
                }
                break;
            }
            default:
                break;
        }
        // Redraws after every event that reaches here, including default ones; the icon early
        // returns above skip this.
        invalidate();
        return true;
    }

    /**
     * Shifts all four handles by the distance from the touch-down point, applied to the positions
     * saved on down. Example: down at x 300 with handle 0 at 250, then a move to x 340 gives an
     * offset of 40, so handle 0 goes to 290.
     */
    private void moveView(MotionEvent event) {
        int x = (int) (event.getX() - xMove);
        int y = (int) (event.getY() - yMove);
        // Horizontal and vertical shifts are applied independently, each only if every handle
        // stays inside the view on that axis; a drag into the left edge stops x while y still
        // follows.
        if (xOne + x > 0 && xTwo + x + colorballs.get(1).getWidthOfBall() < cWidth && xThree + x + colorballs.get(2).getWidthOfBall() < cWidth && xFour + x > 0) {
            colorballs.get(0).setX(xOne + x);
            colorballs.get(1).setX(xTwo + x);
            colorballs.get(2).setX(xThree + x);
            colorballs.get(3).setX(xFour + x);
            invalidate();
        }
        if (yOne + y > 0 && yTwo + y > 0 && yThree + y + colorballs.get(2).getHeightOfBall() < cHeight && yFour + y + colorballs.get(3).getHeightOfBall() < cHeight) {
            colorballs.get(0).setY(yOne + y);
            colorballs.get(1).setY(yTwo + y);
            colorballs.get(2).setY(yThree + y);
            colorballs.get(3).setY(yFour + y);
            invalidate();
        }
    }

    /**
     * Reports whether the touch lies more than 50 pixels inward from the handle's outer corner on
     * both axes, measured from the bitmap's top-left. The outer corner is top-left for handle 0,
     * top-right for 1, bottom-right for 2 and bottom-left for 3. Any other id returns false, which
     * leaves it selectable.
     */
    private boolean isOutsideEdges(ColorBall ball, int x, int y) {
        Log.e(TAG, "isOutsideEdges: " + ball.getID() + " : " + ball.getWidthOfBall());
        switch (ball.getID()) {
            case 0:
                return x > ball.getX() + 50 && y > ball.getY() + 50;
            case 1:
                return x < ball.getX() + ball.getWidthOfBall() - 50 && y > ball.getY() + 50;
            case 2:
                return x < (ball.getX() + ball.getWidthOfBall() - 50) && (y < (ball.getY() + ball.getHeightOfBall() - 50));
            case 3:
                return x > ball.getX() + 50 && y < (ball.getY() + ball.getHeightOfBall() - 50);
            default:
                return false;

        }
    }

    public void shade_region_between_points() {
    }

    /**
     * Sets the image's pixel size that the scales divide by. Call it before move or before a lift
     * is reported; otherwise the 1080 by 1920 defaults are used.
     */
    public void setHeightWidth(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    /**
     * Must be called before the user drags a handle or lifts a finger, since onTouchEvent calls
     * the listener without a null check.
     */
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * View pixels per image pixel, from the size cached at the last draw or move.
     */
    public double getWidthScale() {
        return (double) cWidth / imageWidth;
    }

    public double getHeightScale() {
        return (double) cHeight / imageHeight;
    }

    /**
     * Size of handle 0 in view pixels. move and the lift report treat handle width and height as
     * the amount between the box's inner and outer right or bottom edge.
     */
    public int getBallW() {
        return colorballs.get(0).getWidthOfBall();
    }

    public int getBallH() {
        return colorballs.get(0).getHeightOfBall();
    }

    /**
     * Takes a box in image pixels whose width and height reach the outer edge of the right and
     * bottom handles, the same form onSizeChange reports, and animates the handles there. Example
     * at scale 0.5 with 60-pixel handles: move(300, y, 540, h) removes 120 to get w 420 and stores
     * it, then scales to x 150 and w 210, so handle 1 heads for x 360.
     */
    public void move(int x, int y, int w, int h) {
        // The scale needs the view's size, which layout gives before the first draw does.
        cWidth = getWidth();
        cHeight = getHeight();
        double heightScale, widthScale;
        heightScale = (double) cHeight / imageHeight;
        widthScale = (double) cWidth / imageWidth;
        w = (int) (w - colorballs.get(1).getWidthOfBall() / widthScale);
        h = (int) (h - colorballs.get(2).getHeightOfBall() / heightScale);
        Log.e(TAG, "move: x/y/w/h B: " + x + " / " + y + " / " + w + " / " + h);
        Log.e(TAG, "move: hD: " + heightScale + " / " + cHeight + " / " + imageHeight);
        Log.e(TAG, "move: wD: " + widthScale + " / " + cWidth + " / " + imageWidth);

        // remembered in image coordinates, before scaling to the view
        lastBoxX = x;
        lastBoxY = y;
        lastBoxW = w;
        lastBoxH = h;

        x = (int) (x * widthScale);
        y = (int) (y * heightScale);
        w = (int) (w * widthScale);
        h = (int) (h * heightScale);

        Log.e(TAG, "move: x/y/w/h A: " + x + " / " + y + " / " + w + " / " + h);

        // A box that scales to zero or less gets a fixed 355 by 340 view-pixel size at the
        // requested position.
        if (w <= 0 || h <= 0) {
            w = 355;
            h = 340;
        }

        // Eight animations start together, one per axis per handle, each beginning at the handle's
        // current position.
        xAnimator(colorballs.get(0).getX(), x, 0);
        yAnimator(colorballs.get(0).getY(), y, 0);

        xAnimator(colorballs.get(1).getX(), w + x, 1);
        yAnimator(colorballs.get(1).getY(), y, 1);

        xAnimator(colorballs.get(2).getX(), w + x, 2);
        yAnimator(colorballs.get(2).getY(), h + y, 2);

        xAnimator(colorballs.get(3).getX(), x, 3);
        yAnimator(colorballs.get(3).getY(), h + y, 3);
    }

    /**
     * Animates one handle's x from x1 to x2 over 350 ms, writing each frame's value into handle p
     * and redrawing; p must be 0 to 3.
     */
    private void xAnimator(int x1, int x2, final int p) {
        ValueAnimator animator = ValueAnimator.ofInt(x1, x2);
        animator.setDuration(350);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (int) animation.getAnimatedValue();
                colorballs.get(p).setX(x);
                invalidate();
            }
        });
        animator.start();
    }

    //Animation for y value of ColorBall
    private void yAnimator(int y1, int y2, final int p) {
        // Counterpart of xAnimator for y, with the same 350 ms duration so both axes arrive
        // together.
        ValueAnimator animator = ValueAnimator.ofInt(y1, y2);
        animator.setDuration(350);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                colorballs.get(p).setY(y);
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Callbacks to the host. onSizeChange carries the box in image pixels, including the handle
     * size, and onMoveStarted fires on each move event during a handle drag.
     */
    public interface OnSizeChangedListener {
        void onSizeChange(int x, int y, int w, int h);

        void onMoveStarted();

        void onSaveClick();

        void onChatClick();
    }
}
