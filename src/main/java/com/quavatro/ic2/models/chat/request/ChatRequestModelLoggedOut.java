/*
 * Logged-out counterpart of ChatRequestModel. It has the same model_id plus parameters JSON shape,
 * but it nests ChatParametersLoggedOut, which carries no user_id.
 */
package com.quavatro.ic2.models.chat.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatRequestModelLoggedOut {

    @SerializedName("model_id")
    @Expose
    private String modelId;

    @SerializedName("parameters")
    @Expose
    private ChatParametersLoggedOut chatParametersLoggedOut;

    public ChatRequestModelLoggedOut(String modelId, ChatParametersLoggedOut chatParametersLoggedOut) {
        this.modelId = modelId;
        this.chatParametersLoggedOut = chatParametersLoggedOut;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * Shares its name with ChatRequestModel's getter but returns ChatParametersLoggedOut, so the
     * two classes expose no common getter signature even though both serialize under parameters.
     */
    public ChatParametersLoggedOut getChatParameters() {
        return chatParametersLoggedOut;
    }

    public void setChatParameters(ChatParametersLoggedOut chatParametersLoggedOut) {
        this.chatParametersLoggedOut = chatParametersLoggedOut;
    }

}
