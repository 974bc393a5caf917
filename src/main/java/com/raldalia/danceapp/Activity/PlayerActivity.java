/*
 * Builds a full-screen VideoView in code, with no layout file, attaches playback controls and
 * starts the video given by the "url" extra.
 */
package com.raldalia.danceapp.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the "url" extra in the framework's VideoView with media controls.
 */
public class PlayerActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // The extra must be present, because Uri.parse of null throws. start() may come before the
        // media is prepared; VideoView begins playing once it is.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
