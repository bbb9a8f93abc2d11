package com.quavatro.ic2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * status is left untyped: Gson reads a JSON number into it as a Double.
 */
public class AddAnnotationTagModel {

    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("id")
    @Expose
    private Double id;

    public Object getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Double getId() {
        return id;
    }
}
