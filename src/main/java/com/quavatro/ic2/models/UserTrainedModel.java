/*
 * Gson fills a success flag and a list of Datum pairs, each made of a tag name and its count.
 */
package com.quavatro.ic2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of app/things-you-trained: each tag name the account has trained, with how many boxes
 * carry it.
 */
public class UserTrainedModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public boolean isSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("tag_name")
        @Expose
        private String tag_name;
        /**
         * Primitive int, so an entry without a count reads 0 rather than null.
         */
        @SerializedName("count")
        @Expose
        private int count;

        public String getTag_name() {
            return tag_name;
        }

        public int getCount() {
            return count;
        }
    }
}
