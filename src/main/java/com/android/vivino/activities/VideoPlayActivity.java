/*
 * Plays a video from the URL string in the intent extra in a VideoView built in code, with the
 * platform's media controller for pausing and seeking; playback starts as soon as the activity is
 * created.
 */
package com.android.vivino.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/** Plays the video at EXTRA_NAME_VIDEO_URL full screen. */
public class VideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("EXTRA_NAME_VIDEO_URL")));
        video.start();
    }
}
