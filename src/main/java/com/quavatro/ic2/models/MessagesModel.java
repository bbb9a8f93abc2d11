/*
 * Gson maps one response holding two lists of different shape. Datum has is_active but no subject
 * or answer, and UserMessage has subject and answer but no is_active. Either list is null if its
 * key is missing, so a reader must check each one before iterating.
 */
package com.quavatro.ic2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data holds the system messages and user_message the user's own contact messages. Dates come as
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC, the form MessagesAdapter parses.
 */
public class MessagesModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data;
    @SerializedName("user_message")
    @Expose
    private List<UserMessage> user_message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public List<UserMessage> getUser_message() {
        return user_message;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("create_date")
        @Expose
        private String create_date;
        /**
         * A plain boolean, so a message whose JSON omits is_read reads false and counts as unread.
         */
        @SerializedName("is_read")
        @Expose
        private boolean is_read;
        /**
         * Defaults to false when the key is omitted.
         */
        @SerializedName("is_active")
        @Expose
        private boolean is_active;

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getCreate_date() {
            return create_date;
        }

        public boolean isIs_read() {
            return is_read;
        }

        public boolean isIs_active() {
            return is_active;
        }
    }

    public static class UserMessage {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("subject")
        @Expose
        private String subject;
        /**
         * Null both when the key is absent and when the JSON sends null; the two cases cannot be
         * told apart here.
         */
        @SerializedName("answer")
        @Expose
        private String answer;
        @SerializedName("create_date")
        @Expose
        private String create_date;
        /**
         * Like Datum's flag, this reads false when the key is missing.
         */
        @SerializedName("is_read")
        @Expose
        private boolean is_read;

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getSubject() {
            return subject;
        }

        public String getAnswer() {
            return answer;
        }

        public String getCreate_date() {
            return create_date;
        }

        public boolean isIs_read() {
            return is_read;
        }
    }
}
