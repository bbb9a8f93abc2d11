/*
 * Wraps a ChatParameters under the key parameters beside model_id, giving the two-level JSON shape
 * of model_id plus a nested parameters object.
 */
package com.quavatro.ic2.models.chat.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatRequestModel {

    @SerializedName("model_id")
    @Expose
    private String modelId;

    /**
     * The setter stores the reference it is given without copying it, so later changes to that
     * ChatParameters show up in this request's JSON.
     */
    @SerializedName("parameters")
    @Expose
    private ChatParameters chatParameters;

    public ChatRequestModel(String modelId, ChatParameters chatParameters) {
        this.modelId = modelId;
        this.chatParameters = chatParameters;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public ChatParameters getChatParameters() {
        return chatParameters;
    }

    public void setChatParameters(ChatParameters chatParameters) {
        this.chatParameters = chatParameters;
    }

}
