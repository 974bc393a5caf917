/*
 * The reply of favoritelist and checkfavorite, with status and result read from the JSON.
 */
package com.raldalia.danceapp.Model.FavoriteModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A reply of the backend: {"status": ..., "message": ..., "result": [...]}.
 */
public class FavoriteModel {
    /**
     * Boxed, so it is null when the reply has no status key; Favorites reads only result.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public Integer getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }
}
