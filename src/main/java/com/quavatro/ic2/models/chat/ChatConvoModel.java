package com.quavatro.ic2.models.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a chat question: each prediction's class_title is an answer line.
 */
public class ChatConvoModel {

    @SerializedName("predictions")
    @Expose
    private List<QuestionPredicationModel> predictions;

    public List<QuestionPredicationModel> getPredictions() {
        return predictions;
    }
}
