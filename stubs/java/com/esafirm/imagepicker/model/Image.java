// Stand-in for com.esafirm.imagepicker.model.Image (esafirm android-image-picker, which no registry
// here serves): one picked image, known by its file path.
package com.esafirm.imagepicker.model;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
