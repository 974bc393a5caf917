/*
 * One category of the categorylist reply. Gson maps cat_id and cat_name to strings and leaves
 * either null when its key is absent.
 */
package com.raldalia.danceapp.Model.CategoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("cat_id")
    @Expose
    private String catId;

    @SerializedName("cat_name")
    @Expose
    private String catName;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
