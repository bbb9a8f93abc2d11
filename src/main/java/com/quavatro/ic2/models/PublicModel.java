/*
 * Gson-mapped list of runnable models: getSuccess gives the flag and getData gives the entries,
 * each holding an id, a title and two unique ids.
 */
package com.quavatro.ic2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * Null, not empty, when the reply has no data key, so callers check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public boolean getSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One runnable model. Same keys as CustomModel for id, title and the two unique ids.
     */
    public static class Datum {

        /**
         * Boxed, so a missing id reads null rather than 0, and unboxing that null throws.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("model_title")
        @Expose
        private String modelTitle;
        @SerializedName("unique_id")
        @Expose
        private String uniqueId;
        @SerializedName("quavatro_unique_id")
        @Expose
        private String quavatroUniqueId;

        public Integer getId() {
            return id;
        }

        /**
         * Gson fills fields directly by reflection; these setters only matter to code that builds
         * or edits entries itself.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public String getModelTitle() {
            return modelTitle;
        }

        public void setModelTitle(String modelTitle) {
            this.modelTitle = modelTitle;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getQuavatroUniqueId() {
            return quavatroUniqueId;
        }

        public void setQuavatroUniqueId(String quavatroUniqueId) {
            this.quavatroUniqueId = quavatroUniqueId;
        }
    }
}
