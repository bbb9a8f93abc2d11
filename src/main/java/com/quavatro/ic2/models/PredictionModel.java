/*
 * Models a prediction response. It has a status, a prediction type, a file id, a flat list of
 * Prediction entries, and two nested groups: Objects, with object predictions and summaries, and
 * Faces, with a count and per-face predictions. ObjectPrediction nests SubPrediction entries that
 * carry a class title and an integer order. Fields are public and also have getters and setters,
 * so direct field access and the accessors reach the same values. Nothing here fills or checks the
 * fields, so any of them, lists included, stays null until set.
 */
package com.quavatro.ic2.models;

import java.util.List;

public class PredictionModel {

    public String status;
    public String predicttype;
    public List<Prediction> predictions;
    public String fileid;
    public Objects objects;
    public Faces faces;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPredicttype() {
        return predicttype;
    }

    public void setPredicttype(String predicttype) {
        this.predicttype = predicttype;
    }

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public void setPredictions(List<Prediction> predictions) {
        this.predictions = predictions;
    }

    public Objects getObjects() {
        return objects;
    }

    public void setObjects(Objects objects) {
        this.objects = objects;
    }

    public Faces getFaces() {
        return faces;
    }

    public void setFaces(Faces faces) {
        this.faces = faces;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    /**
     * The nested groups are inner, not static, classes, so creating one directly in Java needs an
     * enclosing instance, as in model.new Objects().
     */
    public class Objects {
        public List<ObjectPrediction> predictions;
        public List<Summary> summary;

        public List<ObjectPrediction> getPredictions() {
            return predictions;
        }

        public void setPredictions(List<ObjectPrediction> predictions) {
            this.predictions = predictions;
        }

        public List<Summary> getSummary() {
            return summary;
        }

        public void setSummary(List<Summary> summary) {
            this.summary = summary;
        }
    }

    public class Faces {
        /**
         * face_count is stored separately from predictions, and nothing here keeps it equal to
         * predictions.size().
         */
        public int face_count;
        public List<FacePrediction> predictions;

        public int getFace_count() {
            return face_count;
        }

        public void setFace_count(int face_count) {
            this.face_count = face_count;
        }

        public List<FacePrediction> getPredictions() {
            return predictions;
        }

        public void setPredictions(List<FacePrediction> predictions) {
            this.predictions = predictions;
        }
    }

    public class FacePrediction {
        public String face_name;

        public String getFace_name() {
            return face_name;
        }

        public void setFace_name(String face_name) {
            this.face_name = face_name;
        }

        public String getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(String coordinates) {
            this.coordinates = coordinates;
        }

        /**
         * coordinates is declared after its accessors, and this placement has no effect on
         * behaviour.
         */
        public String coordinates;

    }

    public class Summary {
        /**
         * count is a String rather than a number, so a caller must parse it before doing
         * arithmetic.
         */
        public String count;
        public String String_title;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getString_title() {
            return String_title;
        }

        public void setString_title(String string_title) {
            String_title = string_title;
        }
    }

    public class ObjectPrediction {
        public String String_title;
        /**
         * An ObjectPrediction may carry several SubPrediction entries, and list position is
         * whatever was stored, separate from each entry's order field.
         */
        public List<SubPrediction> sub_predictions;
        public String coordinates;

        public List<SubPrediction> getSub_predictions() {
            return sub_predictions;
        }

        public void setSub_predictions(List<SubPrediction> sub_predictions) {
            this.sub_predictions = sub_predictions;
        }

        public String getString_title() {
            return String_title;
        }

        public void setString_title(String string_title) {
            String_title = string_title;
        }

        public String getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(String coordinates) {
            this.coordinates = coordinates;
        }
    }

    public class SubPrediction {

        public String class_title;
        /**
         * order is a plain int that is 0 when never set, so an unset entry cannot be told apart
         * from one with order 0.
         */
        public int order;

        public String getClass_title() {
            return class_title;
        }

        public void setClass_title(String class_title) {
            this.class_title = class_title;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
