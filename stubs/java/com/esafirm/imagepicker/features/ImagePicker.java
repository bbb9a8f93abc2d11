// Stand-in for com.esafirm.imagepicker.features.ImagePicker (esafirm android-image-picker, which no
// registry here serves): only the static result readers the app calls. A picker result is an
// Activity result with request code RC_IMAGE_PICKER whose Intent carries the picked files' paths
// as a String ArrayList extra EXTRA_SELECTED_IMAGES. The picker screen itself is not provided.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    public static final int RC_IMAGE_PICKER = 553;
    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK
                && data != null && data.hasExtra(EXTRA_SELECTED_IMAGES);
    }

    public static List<Image> getImages(Intent intent) {
        List<Image> images = new ArrayList<>();
        ArrayList<String> paths = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (paths != null) {
            for (String path : paths) {
                images.add(new Image(path));
            }
        }
        return images;
    }

    public static Image getFirstImageOrNull(Intent intent) {
        List<Image> images = getImages(intent);
        return images.isEmpty() ? null : images.get(0);
    }
}
