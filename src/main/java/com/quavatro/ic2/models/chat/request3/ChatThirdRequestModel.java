/*
 * Third-stage request body: model_id beside a ChatThirdParameters nested under parameters, giving
 * the same two-key JSON shape as the other request models.
 */
package com.quavatro.ic2.models.chat.request3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatThirdRequestModel {

    @SerializedName("model_id")
    @Expose
    private String modelId;

    @SerializedName("parameters")
    @Expose
    private ChatThirdParameters chatThirdParameters;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public ChatThirdParameters getChatThirdParameters() {
        return chatThirdParameters;
    }

    /**
     * Stores both references as given without copying the parameters object, so changing that
     * object after construction changes what is serialized.
     */
    public ChatThirdRequestModel(String modelId, ChatThirdParameters chatThirdParameters) {
        this.modelId = modelId;
        this.chatThirdParameters = chatThirdParameters;
    }

    public void setChatThirdParameters(ChatThirdParameters chatThirdParameters) {
        this.chatThirdParameters = chatThirdParameters;
    }
}
