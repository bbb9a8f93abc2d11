/*
 * Logged-out second-stage request: model_id plus a ChatSecondParametersLoggedOut under parameters.
 * The parameters object is fixed at construction, since only model_id has accessors.
 */
package com.quavatro.ic2.models.chat.request2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatSecondRequestModelLoggedOut {

    @SerializedName("model_id")
    @Expose
    private String modelId;

    /**
     * Gson reads the field by reflection, so it is serialized even though it has no getter.
     */
    @SerializedName("parameters")
    @Expose
    private ChatSecondParametersLoggedOut chatSecondParametersLoggedOut;

    public ChatSecondRequestModelLoggedOut(String modelId, ChatSecondParametersLoggedOut parameters) {
        this.modelId = modelId;
        this.chatSecondParametersLoggedOut = parameters;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
}
