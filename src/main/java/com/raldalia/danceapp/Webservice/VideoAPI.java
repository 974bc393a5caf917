/*
 * Retrofit turns each method into an HTTP request whose path is appended to BaseURL.BASE_URL, and
 * Gson reads the JSON reply into the declared model. The GET calls take no parameters. Each POST
 * sends its arguments as a form-encoded body, one field per @Field name, in the order declared.
 */
package com.raldalia.danceapp.Webservice;

import com.raldalia.danceapp.Model.ArtistModel.ArtistModel;
import com.raldalia.danceapp.Model.CategoryModel.CategoryModel;
import com.raldalia.danceapp.Model.CommentModel.CommentModel;
import com.raldalia.danceapp.Model.FavoriteModel.FavoriteModel;
import com.raldalia.danceapp.Model.FeatureModel.FeatureModel;
import com.raldalia.danceapp.Model.LoginModel.LoginModel;
import com.raldalia.danceapp.Model.SuccessModel.SuccessModel;
import com.raldalia.danceapp.Model.VideoModel.VideoModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Every call the app makes to its backend.
 */
public interface VideoAPI {

    @GET("artistlist")
    Call<ArtistModel> artistlist();

    @GET("categorylist")
    Call<CategoryModel> categorylist();

    @GET("latestvideos")
    Call<VideoModel> latestvideos();

    @GET("mostviewvideos")
    Call<VideoModel> mostviewvideos();

    @FormUrlEncoded
    @POST("featurevideos")
    Call<FeatureModel> featurevideos(@Field("flag") String flag);

    @FormUrlEncoded
    @POST("video_by_category")
    Call<VideoModel> video_by_category(@Field("cat_id") String cat_id);

    @FormUrlEncoded
    @POST("video_by_artist")
    Call<VideoModel> video_by_artist(@Field("artist_id") String artist_id);

    @FormUrlEncoded
    @POST("video_by_id")
    Call<VideoModel> video_by_id(@Field("v_id") String v_id);

    @FormUrlEncoded
    @POST("related_item")
    Call<VideoModel> related_item(@Field("cat_id") String cat_id, @Field("v_id") String v_id);

    @FormUrlEncoded
    @POST("view_comment")
    Call<CommentModel> view_comment(@Field("v_id") String v_id);

    @FormUrlEncoded
    @POST("checkfavorite")
    Call<FavoriteModel> checkfavorite(@Field("v_id") String v_id, @Field("user_id") String user_id);

    /**
     * Favorites calls this with the video's v_id and the logged-in id to remove a favourite.
     */
    @FormUrlEncoded
    @POST("add_favorite")
    Call<SuccessModel> add_favorite(@Field("v_id") String v_id, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("favoritelist")
    Call<FavoriteModel> favoritelist(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("add_view")
    Call<SuccessModel> add_view(@Field("v_id") String v_id);

    @FormUrlEncoded
    @POST("add_like")
    Call<SuccessModel> add_like(@Field("v_id") String v_id);

    @FormUrlEncoded
    @POST("add_comment")
    Call<SuccessModel> add_comment(@Field("v_id") String v_id, @Field("user_id") String user_id,
                                   @Field("comment") String comment);

    /**
     * Values are URL-encoded in the body, so the @ in an email is sent as %40.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> login(@Field("email") String email, @Field("password") String password);
}
