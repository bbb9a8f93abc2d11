/*
 * Second-stage parameters for the logged-out case: image_id, predict_objects_only, prompt and
 * platform. The class and its JSON have no user_id, and the keys match ChatParametersLoggedOut.
 */
package com.quavatro.ic2.models.chat.request2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatSecondParametersLoggedOut {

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
     * Null arguments are kept as null and later omitted by Gson's default serializer.
     */
    public ChatSecondParametersLoggedOut(String imageId, Boolean predictObjectsOnly, String prompt, String platform) {
        this.imageId = imageId;
        this.predictObjectsOnly = predictObjectsOnly;
        this.prompt = prompt;
        this.platform = platform;
    }
}
