/*
 * One artist of the artistlist reply. Gson fills each field as a string from the JSON key in its
 * @SerializedName, and a missing key leaves the field null.
 */
package com.raldalia.danceapp.Model.ArtistModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("artist_id")
    @Expose
    private String artistId;

    @SerializedName("artist_name")
    @Expose
    private String artistName;

    @SerializedName("artist_image")
    @Expose
    private String artistImage;

    public String getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getArtistImage() {
        return artistImage;
    }
}
