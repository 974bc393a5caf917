/*
 * One comment of the view_comment reply, read by Gson from the keys in its annotations; absent
 * keys leave the fields null.
 */
package com.raldalia.danceapp.Model.CommentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("fullname")
    @Expose
    private String fullname;

    @SerializedName("profile_img")
    @Expose
    private String profileImg;

    /**
     * Kept as the server's raw string; nothing here parses it as a date.
     */
    @SerializedName("c_date")
    @Expose
    private String cDate;

    public String getComment() {
        return comment;
    }

    public String getFullname() {
        return fullname;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getCDate() {
        return cDate;
    }
}
