/*
 * Holds one prediction: a class id and value, who trained it, coordinates as a string, a link
 * count, an image URL, two parent strings, and flags for camera response and animation. The only
 * constructor takes all ten values by position. Each getter and setter reads or replaces one field
 * with no checks, and the underscored accessor names such as getTrained_by follow the field names.
 */
package com.quavatro.ic2.models;

public class Prediction {
    private String classid;
    private String trained_by;
    private String classvalue;
    /**
     * Coordinates are kept as one unparsed string, whereas the chat package's Prediction maps its
     * coordinates onto a Coordinates object.
     */
    private String coordinates;
    private int classLinkCount;
    private String image_url;
    private String parent_String;
    private String parent_object;
    private boolean isCameraResp;
    private boolean isAnimated;

    /**
     * Four strings come first and four more follow the int, so swapping two of them still
     * compiles. The required order is classid, trained_by, classvalue, coordinates,
     * classLinkCount, image_url, parent_String, parent_object, then isCameraResp and isAnimated.
     */
    public Prediction(String classid, String trained_by, String classvalue, String coordinates, int classLinkCount, String image_url, String parent_String, String parent_object, boolean isCameraResp, boolean isAnimated) {
        this.classid = classid;
        this.trained_by = trained_by;
        this.classvalue = classvalue;
        this.coordinates = coordinates;
        this.classLinkCount = classLinkCount;
        this.image_url = image_url;
        this.parent_String = parent_String;
        this.parent_object = parent_object;
        this.isCameraResp = isCameraResp;
        this.isAnimated = isAnimated;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getTrained_by() {
        return trained_by;
    }

    public void setTrained_by(String trained_by) {
        this.trained_by = trained_by;
    }

    public String getClassvalue() {
        return classvalue;
    }

    public void setClassvalue(String classvalue) {
        this.classvalue = classvalue;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public int getClassLinkCount() {
        return classLinkCount;
    }

    public void setClassLinkCount(int classLinkCount) {
        this.classLinkCount = classLinkCount;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getParent_String() {
        return parent_String;
    }

    public void setParent_String(String parent_String) {
        this.parent_String = parent_String;
    }

    public String getParent_object() {
        return parent_object;
    }

    public void setParent_object(String parent_object) {
        this.parent_object = parent_object;
    }

    public boolean isCameraResp() {
        return isCameraResp;
    }

    public void setCameraResp(boolean cameraResp) {
        isCameraResp = cameraResp;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public void setAnimated(boolean animated) {
        isAnimated = animated;
    }
}
