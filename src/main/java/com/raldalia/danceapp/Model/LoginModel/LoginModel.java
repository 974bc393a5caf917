/*
 * Body of the login reply. LoginActivity accepts it when status is 200 and takes the id from the
 * first result entry; otherwise it shows message.
 */
package com.raldalia.danceapp.Model.LoginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A reply of the backend: {"status": ..., "message": ..., "result": [...]}.
 */
public class LoginModel {
    /**
     * The outcome inside the body, apart from the HTTP code. It is boxed, so it is null when the
     * key is absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }
}
