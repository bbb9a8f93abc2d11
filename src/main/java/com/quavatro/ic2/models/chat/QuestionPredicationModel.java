/*
 * A Gson-mapped pair of a class title and a Coordinates object, read from the JSON keys
 * class_title and coordinates. @Expose marks both fields for Gson setups that include only exposed
 * fields, and each accessor reads or replaces one field.
 */
package com.quavatro.ic2.models.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionPredicationModel {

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
