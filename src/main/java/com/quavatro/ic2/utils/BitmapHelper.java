package com.quavatro.ic2.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelper {

    /**
     * Writes the bitmap as a new JPEG in the app's cache folder and returns its absolute path, or
     * "" if it could not be written. Being cache, the system may remove it later.
     */
    public static String save(Context context, Bitmap bitmap) {
        try {
            File file = File.createTempFile("thumb_", ".jpg", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
