/*
 * Built in code, not by Gson; with no setters, path, title and selection stay as constructed, so a
 * selection change needs a new instance.
 */
package com.quavatro.ic2.models;

/**
 * One video file on the device, as listed by VideoClipSelectionActivity.
 */
public class VideoClipModel {
    private String path;
    private String title;
    private boolean isSelected;

    public VideoClipModel(String path, String title, boolean isSelected) {
        this.path = path;
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
