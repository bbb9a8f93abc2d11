/*
 * Third-stage parameters: just an image_id and an ask_question flag, with no platform, user_id or
 * prompt. Gson writes both under the keys named in their annotations.
 */
package com.quavatro.ic2.models.chat.request3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatThirdParameters {

    @SerializedName("image_id")
    @Expose
    private String imageId;

    /**
     * Boxed, so it may be null, and in that case Gson's default output drops the ask_question key.
     */
    @SerializedName("ask_question")
    @Expose
    private Boolean askQuestion;

    public ChatThirdParameters(String imageId, Boolean askQuestion) {
        this.imageId = imageId;
        this.askQuestion = askQuestion;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public Boolean getAskQuestion() {
        return askQuestion;
    }

    public void setAskQuestion(Boolean askQuestion) {
        this.askQuestion = askQuestion;
    }
}
