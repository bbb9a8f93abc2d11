package com.quavatro.ic2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of PUT predict/: the selected model's ids and the image. base64str is sent exactly as
 * given, so callers pass an already encoded string.
 */
public class PredictionAPIBody {

    @SerializedName("base64str")
    @Expose
    private String base64str;
    @SerializedName("model_id")
    @Expose
    private String modelId;
    @SerializedName("unique_id")
    @Expose
    private String uniqueId;

    public PredictionAPIBody(String base64str, String modelId, String uniqueId) {
        this.base64str = base64str;
        this.modelId = modelId;
        this.uniqueId = uniqueId;
    }
}
