/*
 * Second-stage parameters. These name the image by image_id instead of sending its bytes, and add
 * prompt, predict_objects_only, platform and user_id; the fields and JSON keys match
 * ChatParameters exactly.
 */
package com.quavatro.ic2.models.chat.request2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatSecondParameters {

    @SerializedName("image_id")
    @Expose
    private String imageId;

    @SerializedName("predict_objects_only")
    @Expose
    private Boolean predictObjectsOnly;

    @SerializedName("prompt")
    @Expose
    private String prompt;

    @SerializedName("platform")
    @Expose
    private String platform;

    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Stores each argument without checks, in the order given.
     */
    public ChatSecondParameters(String imageId, Boolean predictObjectsOnly, String prompt, String platform, String userId) {
        this.imageId = imageId;
        this.predictObjectsOnly = predictObjectsOnly;
        this.prompt = prompt;
        this.platform = platform;
        this.userId = userId;
    }
}
