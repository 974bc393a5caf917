/*
 * Gson fills this class from one flat JSON object that holds v_* keys for the item itself, cat_*
 * keys for its category and artist_* keys for its artist, all as Strings. Each field is
 * @Expose-tagged and named by @SerializedName, so Gson fills the fields by those keys and bypasses
 * the accessors. It is the widest of the three Result classes, adding "v_desc", "v_type" and the
 * artist block on top of the shared v_* and cat_* keys. A key the server leaves out stays null.
 */
package com.raldalia.danceapp.Model.VideoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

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
     * Free text from the server, stored as given; an absent key leaves null, so callers must check
     * before showing it.
     */
    @SerializedName("v_desc")
    @Expose
    private String vDesc;
    @SerializedName("v_type")
    @Expose
    private String vType;

    /**
     * Unlike the other fields, its accessors use a lowercase "v" (getvLike, setvLike), and callers
     * must use that exact spelling.
     */
    @SerializedName("v_like")
    @Expose
    private String vLike;

    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    @SerializedName("cat_image")
    @Expose
    private String catImage;
    @SerializedName("cat_status")
    @Expose
    private String catStatus;
    /**
     * The artist_* keys repeat details of the artist whose id also arrives as "v_artist_id"; the
     * two ids land in separate fields, so they can differ if the server sends different values.
     */
    @SerializedName("artist_id")
    @Expose
    private String artistId;
    @SerializedName("artist_name")
    @Expose
    private String artistName;
    @SerializedName("artist_image")
    @Expose
    private String artistImage;
    @SerializedName("artist_status")
    @Expose
    private String artistStatus;

    /**
     * The accessors here are declared out of field order and mix cases, so a search for one
     * spelling can miss its partner.
     */
    public String getvLike() {
        return vLike;
    }

    public void setvLike(String vLike) {
        this.vLike = vLike;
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

    /**
     * The getter uses a capital V while its setter below is setvDesc; the same split holds for
     * vType, so both names must be kept if either is renamed.
     */
    public String getVDesc() {
        return vDesc;
    }

    public void setvDesc(String vDesc) {
        this.vDesc = vDesc;
    }
    public String getVType() {
        return vType;
    }

    public void setvType(String vType) {
        this.vType = vType;
    }

    /**
     * Declared after the vDesc and vType accessors but still sets only vName.
     */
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

    /**
     * The artist_* accessors, like every other accessor here, only store or return the String;
     * nothing is parsed or validated.
     */
    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getArtistImage() {
        return artistImage;
    }

    public void setArtistImage(String artistImage) {
        this.artistImage = artistImage;
    }

    public String getArtistStatus() {
        return artistStatus;
    }

    public void setArtistStatus(String artistStatus) {
        this.artistStatus = artistStatus;
    }

}
