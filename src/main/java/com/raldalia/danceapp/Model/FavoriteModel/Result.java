/*
 * Gson maps each JSON object of a favourites response onto this class, one String field per key.
 * Each field is tagged @Expose, so it is read and written even when Gson is built to skip
 * unexposed fields. Gson binds the fields directly and never calls the getters or setters, so the
 * names in @SerializedName are what must match the server. A key missing from the JSON leaves its
 * field null.
 */
package com.raldalia.danceapp.Model.FavoriteModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Gson reads a JSON number or boolean here as its text, so every value is a String and callers
     * must parse any numeric value themselves.
     */
    @SerializedName("f_id")
    @Expose
    private String fId;
    /**
     * This key differs from the "v_id" below only by its prefix; both are mapped, and neither is
     * checked against the other.
     */
    @SerializedName("f_v_id")
    @Expose
    private String fVId;
    @SerializedName("user_id")
    @Expose
    private String userId;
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
     * A count kept as a String, so sorting or adding it needs a parse first, which fails on null
     * or on non-numeric text.
     */
    @SerializedName("v_like")
    @Expose
    private String vLike;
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
     * The getter names do not affect parsing; renaming them is safe for Gson, but other code calls
     * them by these exact names.
     */
    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getFVId() {
        return fVId;
    }

    public void setFVId(String fVId) {
        this.fVId = fVId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public String getVLike() {
        return vLike;
    }

    public void setVLike(String vLike) {
        this.vLike = vLike;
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

}
