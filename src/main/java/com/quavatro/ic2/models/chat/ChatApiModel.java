package com.quavatro.ic2.models.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the first two chat steps. image_id is what the later steps send back.
 */
public class ChatApiModel {

    @SerializedName("predictions")
    @Expose
    private List<Prediction> predictions;
    @SerializedName("image_id")
    @Expose
    private String imageId;

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public String getImageId() {
        return imageId;
    }
}
