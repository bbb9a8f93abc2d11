/*
 * Holds one nullable flag that Gson maps to and from the JSON key predict_image_only.
 */
package com.quavatro.ic2.models.chat.request1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatFirstParameters {
    /**
     * As a boxed Boolean it may be null, and Gson by default leaves a null field out of the
     * output.
     */
    @Expose
    @SerializedName(value = "predict_image_only")
    private Boolean predictImageOnly;

    public ChatFirstParameters(Boolean predictImageOnly) {
        this.predictImageOnly = predictImageOnly;
    }

    public Boolean getPredictImageOnly() {
        return predictImageOnly;
    }

    public void setPredictImageOnly(Boolean predictImageOnly) {
        this.predictImageOnly = predictImageOnly;
    }
}
