/*
 * First-stage parameters without user_id, so only predict_image_only and platform reach the JSON;
 * under Gson's defaults a null predictImageOnly is omitted too.
 */
package com.quavatro.ic2.models.chat.request1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatFirstParametersLoggedOut {

    @SerializedName("predict_image_only")
    @Expose
    private Boolean predictImageOnly;

    @SerializedName("platform")
    @Expose
    private String platform;

    public ChatFirstParametersLoggedOut(Boolean predictImageOnly, String platform) {
        this.predictImageOnly = predictImageOnly;
        this.platform = platform;
    }
}
