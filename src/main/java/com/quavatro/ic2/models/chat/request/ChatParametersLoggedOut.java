/*
 * Holds the same parameters object as ChatParameters minus user_id, so the serialized JSON has no
 * user key at all rather than a null one.
 */
package com.quavatro.ic2.models.chat.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatParametersLoggedOut {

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

    /**
     * Arguments are stored without checks, and Gson's default serializer drops any that are null.
     */
    public ChatParametersLoggedOut(String imageId, Boolean predictObjectsOnly, String prompt, String platform) {
        this.imageId = imageId;
        this.predictObjectsOnly = predictObjectsOnly;
        this.prompt = prompt;
        this.platform = platform;
    }
}
