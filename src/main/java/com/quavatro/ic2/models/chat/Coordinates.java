/*
 * Gson fills four boxed Double edges, which accept fractional pixel values and stay null when a
 * key is missing.
 */
package com.quavatro.ic2.models.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A prediction's box in pixels of the image sent.
 */
public class Coordinates {

    @SerializedName("xmin")
    @Expose
    private Double xmin;
    @SerializedName("xmax")
    @Expose
    private Double xmax;
    @SerializedName("ymin")
    @Expose
    private Double ymin;
    @SerializedName("ymax")
    @Expose
    private Double ymax;

    /**
     * Unboxing a null edge into a double throws, so check for null first.
     */
    public Double getXmin() {
        return xmin;
    }

    public Double getXmax() {
        return xmax;
    }

    public Double getYmin() {
        return ymin;
    }

    public Double getYmax() {
        return ymax;
    }
}
