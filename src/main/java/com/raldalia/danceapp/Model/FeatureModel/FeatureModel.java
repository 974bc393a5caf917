package com.raldalia.danceapp.Model.FeatureModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A reply of the backend: {"status": ..., "message": ..., "result": [...]}.
 */
public class FeatureModel {
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public List<Result> getResult() {
        return result;
    }
}
