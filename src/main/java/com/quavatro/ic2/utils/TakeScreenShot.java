package com.quavatro.ic2.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TakeScreenShot {

    /**
     * Saves the bitmap as a JPEG in the shared Pictures collection. From Android Q this goes
     * through MediaStore; before it, straight into the public Pictures folder. False when there is
     * no bitmap or nothing could be written.
     */
    public boolean saveMediaToStorage(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return false;
        }
        String fileName = "IC2_" + System.currentTimeMillis() + ".jpg";
        try {
            OutputStream out;
            File file = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                out = uri == null ? null : context.getContentResolver().openOutputStream(uri);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                file = new File(dir, fileName);
                out = new FileOutputStream(file);
            }
            if (out == null) {
                return false;
            }
            boolean saved;
            try (OutputStream stream = out) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
            // Before Q the gallery learns of the new file only through the media scanner.
            if (saved && file != null) {
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            }
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
