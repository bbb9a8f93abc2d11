package com.quavatro.ic2.models.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is a different type from com.quavatro.ic2.models.Prediction. Coordinates resolves within this
 * package, since nothing imports it. Here the JSON "coordinates" key maps onto an object, not a
 * string.
 */
public class Prediction {
    @SerializedName("model_title")
    @Expose
    private String modelTitle;
    @SerializedName("model_id")
    @Expose
    private String modelId;
    @SerializedName("class_title")
    @Expose
    private String classTitle;
    @SerializedName("coordinates")
    @Expose
    private Coordinates coordinates;

    /**
     * @return The classTitle
     */
    public String getClassTitle() {
        return classTitle;
    }

    /**
     * @param classTitle The class_title
     */
    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    /**
     * @return The modelId
     */
    public String getModelId() {
        return modelId;
    }

    /**
     * @param modelId The model_id
     */
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * @return The modelTitle
     */
    public String getModelTitle() {
        return modelTitle;
    }

    /**
     * @param modelTitle The model_title
     */
    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    /**
     * @return The coordinates
     */
    public Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * @param coordinates The coordinates
     */
    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }
}
