/*
 * Gson maps each entry of the predictions array to a Prediction, which pairs a class_title with a
 * Coordinates box made of four int edges.
 */
package com.quavatro.ic2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of PUT predict/ for one public or custom model. Box coordinates are integer pixels of
 * the image sent.
 */
public class PublicPredictionResponseModel {

    /**
     * Null when the reply has no predictions key.
     */
    @SerializedName("predictions")
    @Expose
    private List<Prediction> predictions;

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public static class Prediction {

        @SerializedName("class_title")
        @Expose
        private String classTitle;
        /**
         * Null when an entry has no coordinates key, so check it before reading edges.
         */
        @SerializedName("coordinates")
        @Expose
        private Coordinates coordinates;

        public String getClassTitle() {
            return classTitle;
        }

        public void setClassTitle(String classTitle) {
            this.classTitle = classTitle;
        }

        public Coordinates getCoordinates() {
            return coordinates;
        }
    }

    public static class Coordinates {

        /**
         * Declared int, so a missing edge reads 0, and a fractional value such as 12.5 makes
         * parsing fail. Width is xmax minus xmin: an xmin of 40 and an xmax of 140 give 100
         * pixels.
         */
        @SerializedName("xmin")
        @Expose
        private int xmin;
        @SerializedName("xmax")
        @Expose
        private int xmax;
        @SerializedName("ymin")
        @Expose
        private int ymin;
        @SerializedName("ymax")
        @Expose
        private int ymax;

        public int getXmin() {
            return xmin;
        }

        public int getXmax() {
            return xmax;
        }

        public int getYmin() {
            return ymin;
        }

        public int getYmax() {
            return ymax;
        }
    }
}
