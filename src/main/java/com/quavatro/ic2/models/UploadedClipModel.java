package com.quavatro.ic2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadedClipModel {

    @SerializedName("file_id")
    @Expose
    private String fileId;
    /**
     * Elements deserialize as ClipPredicationModel. The list is null, not empty, when the key is
     * absent.
     */
    @SerializedName("predictions")
    @Expose
    private List<ClipPredicationModel> predictions;
    @SerializedName("prediction_type")
    @Expose
    private String predictionType;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    /**
     * Kept as a free-form string; no values are checked here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A separate key from video_url, mapped to its own field; either may be null.
     */
    @SerializedName("output_video_url")
    @Expose
    private String outputVideoUrl;

    /**
     * @return The fileId
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * @param fileId The file_id
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * @return The predictions
     */
    public List<ClipPredicationModel> getPredictions() {
        return predictions;
    }

    /**
     * @param predictions The predictions
     */
    public void setPredictions(List<ClipPredicationModel> predictions) {
        this.predictions = predictions;
    }

    /**
     * @return The predictionType
     */
    public String getPredictionType() {
        return predictionType;
    }

    /**
     * @param predictionType The prediction_type
     */
    public void setPredictionType(String predictionType) {
        this.predictionType = predictionType;
    }

    /**
     * @return The videoUrl
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * @param videoUrl The video_url
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The outputVideoUrl
     */
    public String getOutputVideoUrl() {
        return outputVideoUrl;
    }

    /**
     * @param outputVideoUrl The output_video_url
     */
    public void setOutputVideoUrl(String outputVideoUrl) {
        this.outputVideoUrl = outputVideoUrl;
    }

}
