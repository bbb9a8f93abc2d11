package com.quavatro.ic2.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

/**
 * One corner handle of DrawView. Its position is the Point it was given, read and written in
 * place, so DrawView's point1..point4 always hold where the handles are.
 */
public class ColorBall {

    private final Bitmap bitmap;
    private final Point point;
    private final int id;

    public ColorBall(Context context, int resourceId, Point point, int id) {
        this.id = id;
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        this.point = point;
    }

    public int getWidthOfBall() {
        return bitmap.getWidth();
    }

    public int getHeightOfBall() {
        return bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getX() {
        return point.x;
    }

    public int getY() {
        return point.y;
    }

    public int getID() {
        return id;
    }

    public void setX(int x) {
        point.x = x;
    }

    public void setY(int y) {
        point.y = y;
    }
}
