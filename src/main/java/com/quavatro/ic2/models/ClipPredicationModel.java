package com.quavatro.ic2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClipPredicationModel {

    @SerializedName("prediction")
    @Expose
    private String prediction;
    @SerializedName("prediction_summary")
    @Expose
    private String predictionSummary;
    /**
     * Boxed, so a missing "second" key leaves this null. Unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("second")
    @Expose
    private Integer second;
    /**
     * Kept as the raw JSON string; nothing here parses it.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * @return The prediction
     */
    public String getPrediction() {
        return prediction;
    }

    /**
     * @param prediction The prediction
     */
    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }

    /**
     * @return The predictionSummary
     */
    public String getPredictionSummary() {
        return predictionSummary;
    }

    /**
     * @param predictionSummary The prediction_summary
     */
    public void setPredictionSummary(String predictionSummary) {
        this.predictionSummary = predictionSummary;
    }

    /**
     * @return The second
     */
    public Integer getSecond() {
        return second;
    }

    /**
     * @param second The second
     */
    public void setSecond(Integer second) {
        this.second = second;
    }

    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @param imageUrl The image_url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
