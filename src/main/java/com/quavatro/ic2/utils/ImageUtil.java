package com.quavatro.ic2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.facebook.FacebookSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Reads the file with BitmapFactory; a missing or undecodable file gives null.
     */
    public static Bitmap getBitmapFromPath(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Scales down so that neither side is longer than the screen's longer side. Smaller bitmaps
     * come back unchanged.
     */
    public static Bitmap getScaledBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int maxSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        float scale = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Scales up or down, keeping the aspect ratio, until the bitmap just fits the screen. Its
     * pixels are then the view pixels of a full-screen image drawn at scale 1.
     */
    public static Bitmap adjustBitmapSizeForScreen(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float scale = Math.min((float) displayMetrics.widthPixels / bitmap.getWidth(),
                (float) displayMetrics.heightPixels / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Crops the rectangle x, y, w, h, limited to the bitmap's bounds.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int w, int h) {
        int left = Math.max(0, x);
        int top = Math.max(0, y);
        return Bitmap.createBitmap(bitmap, left, top, Math.min(x + w, bitmap.getWidth()) - left, Math.min(y + h, bitmap.getHeight()) - top);
    }

    /**
     * Writes a new JPEG under the app's files folder and returns its path, or "" if it could not
     * be written. The files are kept (chat history shows them) until their owner deletes them.
     */
    public static String storeImage(Bitmap bitmap) {
        File dir = new File(FacebookSdk.getApplicationContext().getFilesDir(), "images");
        dir.mkdirs();
        try {
            File file = File.createTempFile("IMG_", ".jpg", dir);
            return writeJpeg(bitmap, file) ? file.getAbsolutePath() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Keeps the bitmap as the single cached image, replacing the previous one, and returns its
     * path, or "" if it could not be written.
     */
    public static String cacheImagePath(Bitmap bitmap) {
        File file = new File(FacebookSdk.getApplicationContext().getCacheDir(), "cached_image.jpg");
        return writeJpeg(bitmap, file) ? file.getAbsolutePath() : "";
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the system density, so no Context is needed.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static byte[] fromImageToByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }

    public static Bitmap fromByteToBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The file path behind a file: or content: Uri, or null when the provider has none.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return queryData(context, uri, null, null);
    }

    /**
     * Like getRealPathFromURI, and also resolves the document Uris of the system picker (external
     * storage and media documents).
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return queryData(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        return getRealPathFromURI(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns the bitmap upright as the file's EXIF orientation says.
     */
    public static Bitmap modifyOrientation(Bitmap bitmap, String imageAbsolutePath) throws IOException {
        ExifInterface exif = new ExifInterface(imageAbsolutePath);
        Matrix matrix = new Matrix();
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.preScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.preScale(1, -1);
                break;
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
