package com.raldalia.danceapp.Utility;

/**
 * Called by FavoriteAdapter when the user deletes a favourite; the id is the video's v_id.
 */
public interface Favorite {
    void delete(String id);
}
