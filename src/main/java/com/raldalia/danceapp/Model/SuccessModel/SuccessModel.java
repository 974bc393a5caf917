package com.raldalia.danceapp.Model.SuccessModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reply of the backend: {"status": ..., "message": ..., "result": [...]}.
 */
public class SuccessModel {
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
