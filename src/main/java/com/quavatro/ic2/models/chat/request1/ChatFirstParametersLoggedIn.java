/*
 * Parameters of the first-stage request, keyed predict_image_only, platform and user_id. There is
 * no image_id or prompt here, because the image itself goes in the enclosing model's base64str.
 */
package com.quavatro.ic2.models.chat.request1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatFirstParametersLoggedIn {

    @SerializedName("predict_image_only")
    @Expose
    private Boolean predictImageOnly;

    @SerializedName("platform")
    @Expose
    private String platform;

    @SerializedName("user_id")
    @Expose
    private String userId;

    public ChatFirstParametersLoggedIn(Boolean predictImageOnly, String platform, String userId) {
        this.predictImageOnly = predictImageOnly;
        this.platform = platform;
        this.userId = userId;
    }
}
