/*
 * Gson maps one flat JSON object holding both v_* keys and cat_* keys onto this class, all as
 * String fields. Each field carries @Expose and a fixed @SerializedName, so parsing depends only
 * on those key strings and not on the accessor names. There is no "v_like" key here, so any like
 * count in the JSON is dropped while parsing. Any key absent from the response leaves its field
 * null.
 */
package com.raldalia.danceapp.Model.FeatureModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * A JSON number under this key is still stored as its text, so callers compare or parse it as
     * a String.
     */
    @SerializedName("v_id")
    @Expose
    private String vId;
    @SerializedName("v_cat_id")
    @Expose
    private String vCatId;
    @SerializedName("v_artist_id")
    @Expose
    private String vArtistId;
    @SerializedName("v_name")
    @Expose
    private String vName;
    @SerializedName("v_thumb")
    @Expose
    private String vThumb;
    @SerializedName("v_url")
    @Expose
    private String vUrl;
    /**
     * Kept as text; "12" sorts before "9" as a String, so numeric ordering needs a parse.
     */
    @SerializedName("v_view")
    @Expose
    private String vView;

    @SerializedName("v_is_feature")
    @Expose
    private String vIsFeature;
    @SerializedName("v_date_time")
    @Expose
    private String vDateTime;
    /**
     * These cat_* keys sit in the same object as the v_* keys, so "v_cat_id" and "cat_id" are two
     * separate fields that the code never checks against each other.
     */
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    @SerializedName("cat_image")
    @Expose
    private String catImage;
    /**
     * Any status value is kept exactly as the server sends it; nothing here checks or limits what
     * it may be.
     */
    @SerializedName("cat_status")
    @Expose
    private String catStatus;

    public String getVId() {
        return vId;
    }

    public void setVId(String vId) {
        this.vId = vId;
    }

    public String getVCatId() {
        return vCatId;
    }

    public void setVCatId(String vCatId) {
        this.vCatId = vCatId;
    }

    public String getVArtistId() {
        return vArtistId;
    }

    public void setVArtistId(String vArtistId) {
        this.vArtistId = vArtistId;
    }

    public String getVName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    public String getVThumb() {
        return vThumb;
    }

    public void setVThumb(String vThumb) {
        this.vThumb = vThumb;
    }

    public String getVUrl() {
        return vUrl;
    }

    public void setVUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public String getVView() {
        return vView;
    }

    public void setVView(String vView) {
        this.vView = vView;
    }


    public String getVIsFeature() {
        return vIsFeature;
    }

    public void setVIsFeature(String vIsFeature) {
        this.vIsFeature = vIsFeature;
    }

    public String getVDateTime() {
        return vDateTime;
    }

    public void setVDateTime(String vDateTime) {
        this.vDateTime = vDateTime;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatImage() {
        return catImage;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }

    public String getCatStatus() {
        return catStatus;
    }

    public void setCatStatus(String catStatus) {
        this.catStatus = catStatus;
    }

}
