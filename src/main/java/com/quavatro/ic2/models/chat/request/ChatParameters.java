/*
 * Carries the five values of a chat request's parameters object, each written by Gson under the
 * snake_case key named in its annotation.
 */
package com.quavatro.ic2.models.chat.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatParameters {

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
     * Stores the arguments without checks. Under Gson's default settings, any argument left null
     * is left out of the JSON, including a null predictObjectsOnly.
     */
    public ChatParameters(String imageId, Boolean predictObjectsOnly, String prompt, String platform, String userId) {
        this.imageId = imageId;
        this.predictObjectsOnly = predictObjectsOnly;
        this.prompt = prompt;
        this.platform = platform;
        this.userId = userId;
    }
}
