/*
 * Gson-mapped sign-in reply: a success flag, a message, and a Data block with the account id,
 * token, names, email and membership plan, all read through getters only.
 */
package com.quavatro.ic2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialLoginModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key, so check it before reading the token.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Boxed, so a missing id reads null and unboxing it throws.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("token")
        @Expose
        private String token;
        /**
         * The underscored field names match the JSON keys, and their getters keep the same
         * spelling.
         */
        @SerializedName("first_name")
        @Expose
        private String first_name;
        @SerializedName("last_name")
        @Expose
        private String last_name;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * Kept as the raw string sent; nothing here parses or checks it.
         */
        @SerializedName("user_membership_plan")
        @Expose
        private String user_membership_plan;

        public Integer getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getEmail() {
            return email;
        }

        public String getUser_membership_plan() {
            return user_membership_plan;
        }
    }
}
