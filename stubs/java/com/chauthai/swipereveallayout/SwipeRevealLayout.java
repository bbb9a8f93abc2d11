// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (chthai64's SwipeRevealLayout,
// which no registry here serves). A row of two children: the first (secondary) lies behind at the
// right edge, the last (main) lies on top. Dragging the main child left reveals the secondary
// one; on release it settles open or closed, whichever is nearer (or follows a fling).
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    private boolean opened;
    ViewBinderHelper binderHelper;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * Here the attributes reach only ViewGroup: the library's own layout attributes, such as its
     * drag edge and mode settings, are not read. This stub has one layout: the first child sits at
     * the right edge and is revealed by a leftward drag, whatever the XML asks for.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredWidth();
    }

    private int mainLeft(boolean open) {
        return getPaddingLeft() - (open ? revealWidth() : 0);
    }

    private void moveTo(boolean open, boolean animation) {
        setOpened(open);
        View main = mainView();
        if (animation && main != null && dragHelper.smoothSlideViewTo(main, mainLeft(open), main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            if (main != null) {
                ViewCompat.offsetLeftAndRight(main, mainLeft(open) - main.getLeft());
            }
        }
    }

    private void setOpened(boolean open) {
        if (opened != open) {
            opened = open;
            if (binderHelper != null) {
                binderHelper.onStateChanged(this, open);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = child == mainView() ? mainLeft(opened) : r - l - getPaddingRight() - child.getMeasuredWidth();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mainView() && revealWidth() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return revealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(mainLeft(true), Math.min(left, mainLeft(false)));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < mainLeft(false) - revealWidth() / 2);
            setOpened(open);
            dragHelper.settleCapturedViewAt(mainLeft(open), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }
    }
}
