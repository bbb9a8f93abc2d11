/*
 * Holds one feedback entry: a message, an optional coordinates string, image paths and in-memory
 * bitmaps, flags saying whether the entry is from the user, is uploading or concerns a face, an
 * integer percentage and a time string. The constructor fills every field at once. Each setter
 * replaces a single field, so a caller can update progress or flags in place on the same object.
 */
package com.quavatro.ic2.models;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class FeedbackModel {
    private String msg;
    private String coordinates;
    /**
     * Both lists are stored by reference in the constructor and setters, and the getters return
     * that same list, so later changes made through any holder of the list show up here.
     */
    private ArrayList<String> imagePaths;
    private ArrayList<Bitmap> imageBitmaps;
    private boolean isUser;
    private boolean isUploading;
    private boolean isFace;
    /**
     * No range check is applied, so any int is stored as given.
     */
    private int percentage;
    private String time;

    /**
     * The parameter order differs from the field order: percentage comes before isFace and
     * imageBitmaps. Positional calls must follow this signature, not the field list.
     */
    public FeedbackModel(String msg, String coordinates, ArrayList<String> imagePaths, boolean isUser, boolean isUploading, int percentage, boolean isFace, ArrayList<Bitmap> imageBitmaps, String time) {
        this.msg = msg;
        this.coordinates = coordinates;
        this.imagePaths = imagePaths;
        this.isUser = isUser;
        this.isUploading = isUploading;
        this.percentage = percentage;
        this.isFace = isFace;
        this.imageBitmaps = imageBitmaps;
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public boolean isFace() {
        return isFace;
    }

    public void setFace(boolean face) {
        isFace = face;
    }

    public ArrayList<Bitmap> getImageBitmaps() {
        return imageBitmaps;
    }

    public void setImageBitmaps(ArrayList<Bitmap> imageBitmaps) {
        this.imageBitmaps = imageBitmaps;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
