/*
 * Builds the first-stage request body from three parts: the image as a base64 string, the
 * model_id, and a ChatFirstParametersLoggedIn nested under parameters. Unlike the later-stage
 * models, it carries the encoded image itself rather than an image_id.
 */
package com.quavatro.ic2.models.chat.request1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatFirstRequestModel {

    /**
     * Serialized as is under base64str; nothing here decodes or validates it, so encoding is the
     * caller's job before construction.
     */
    @SerializedName("base64str")
    @Expose
    private String base64str;

    @SerializedName("model_id")
    @Expose
    private String modelId;

    @SerializedName("parameters")
    @Expose
    private ChatFirstParametersLoggedIn chatFirstParametersLoggedIn;

    public ChatFirstRequestModel(String base64str, String modelId, ChatFirstParametersLoggedIn chatFirstParametersLoggedIn) {
        this.base64str = base64str;
        this.modelId = modelId;
        this.chatFirstParametersLoggedIn = chatFirstParametersLoggedIn;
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
     * The accessors are named ChatRequestParameters, but the field is serialized under the key
     * parameters.
     */
    public ChatFirstParametersLoggedIn getChatRequestParameters() {
        return chatFirstParametersLoggedIn;
    }

    public void setChatRequestParameters(ChatFirstParametersLoggedIn chatFirstParametersLoggedIn) {
        this.chatFirstParametersLoggedIn = chatFirstParametersLoggedIn;
    }

}
