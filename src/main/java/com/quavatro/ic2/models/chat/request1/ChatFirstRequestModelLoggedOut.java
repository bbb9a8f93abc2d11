/*
 * Logged-out form of the first-stage request. It carries base64str and model_id as in
 * ChatFirstRequestModel, with ChatFirstParametersLoggedOut nested under parameters, so no user_id
 * appears.
 */
package com.quavatro.ic2.models.chat.request1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatFirstRequestModelLoggedOut {

    @SerializedName("base64str")
    @Expose
    private String base64str;

    @SerializedName("model_id")
    @Expose
    private String modelId;

    /**
     * Gson writes this as a nested object under parameters. Under default settings a null
     * reference is omitted, leaving only base64str and model_id.
     */
    @SerializedName("parameters")
    @Expose
    private ChatFirstParametersLoggedOut chatFirstParametersLoggedOut;

    public ChatFirstRequestModelLoggedOut(String base64str, String modelId, ChatFirstParametersLoggedOut chatFirstParametersLoggedOut) {
        this.base64str = base64str;
        this.modelId = modelId;
        this.chatFirstParametersLoggedOut = chatFirstParametersLoggedOut;
    }

    public String getBase64str() {
        return base64str;
    }

    public void setBase64str(String base64str) {
        this.base64str = base64str;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * Same accessor name as in ChatFirstRequestModel but a different return type, so the two
     * models share no common getter signature.
     */
    public ChatFirstParametersLoggedOut getChatRequestParameters() {
        return chatFirstParametersLoggedOut;
    }

    public void setChatRequestParameters(ChatFirstParametersLoggedOut chatFirstParametersLoggedOut) {
        this.chatFirstParametersLoggedOut = chatFirstParametersLoggedOut;
    }
}
