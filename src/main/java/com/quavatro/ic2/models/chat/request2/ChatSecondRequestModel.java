/*
 * Second-stage request body: model_id beside a ChatSecondParameters serialized under parameters,
 * giving the same JSON shape as ChatRequestModel.
 */
package com.quavatro.ic2.models.chat.request2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatSecondRequestModel {

    @SerializedName("model_id")
    @Expose
    private String modelId;

    @SerializedName("parameters")
    @Expose
    private ChatSecondParameters chatSecondParameters;

    /**
     * The argument is named after the JSON key, parameters, and its reference is stored as is, so
     * later changes to that object show up when serialized.
     */
    public ChatSecondRequestModel(String modelId, ChatSecondParameters parameters) {
        this.modelId = modelId;
        this.chatSecondParameters = parameters;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public ChatSecondParameters getChatSecondParameters() {
        return chatSecondParameters;
    }

    public void setChatSecondParameters(ChatSecondParameters chatSecondParameters) {
        this.chatSecondParameters = chatSecondParameters;
    }
}
