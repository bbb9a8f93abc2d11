/*
 * Parses a list of annotated images. The top level gives success, a string status and a list of
 * Datum. Each Datum holds an image id and URL plus its Tag list, and each Tag is one named box.
 * Keys missing from the JSON leave object fields null and int fields 0.
 */
package com.quavatro.ic2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllAnnotationModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * Typed as String here, unlike the untyped status in AddAnnotationTagModel.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public boolean isSuccess() {
        return success;
    }

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One annotated image: its id, its URL and its tags.
     */
    public static class Datum {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Null when the image's JSON has no tags key, as opposed to an empty list for an image
         * with none.
         */
        @SerializedName("tags")
        @Expose
        private List<Tag> tags;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public List<Tag> getTags() {
            return tags;
        }
    }

    /**
     * One box on an image. The box fields are public because callers read them directly; a tag
     * without a box reads 0 for each.
     */
    public static class Tag {

        /**
         * Boxed, so id and image_id stay null when their key is missing instead of reading 0. id
         * is a Double, so a whole number such as 7 reads back as 7.0.
         */
        @SerializedName("id")
        @Expose
        private Double id;
        @SerializedName("image_id")
        @Expose
        private Integer image_id;
        @SerializedName("tag_name")
        @Expose
        public String tag_name;
        /**
         * Box origin and size are taken as sent; nothing here rejects negative or zero width or
         * height.
         */
        @SerializedName("x")
        @Expose
        public int x;
        @SerializedName("y")
        @Expose
        public int y;
        @SerializedName("width")
        @Expose
        public int width;
        @SerializedName("height")
        @Expose
        public int height;

        public Double getId() {
            return id;
        }

        /**
         * The setters write the same fields Gson fills, so a Tag can be built or edited in code as
         * well as parsed.
         */
        public void setId(Double id) {
            this.id = id;
        }

        public Integer getImage_id() {
            return image_id;
        }

        public void setImage_id(Integer image_id) {
            this.image_id = image_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
