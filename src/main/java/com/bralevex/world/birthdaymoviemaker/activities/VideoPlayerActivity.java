/*
 * Takes a Uri from the "VIDEO" extra and gives the VideoView a MediaController anchored to it.
 * Playback starts at once and is paused whenever the activity leaves the foreground.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bralevex.world.birthdaymoviemaker.R;

/**
 * Plays the video whose Uri comes in the "VIDEO" extra, with the standard media controls.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    public VideoView videoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        Uri videoUri = getIntent().getParcelableExtra("VIDEO");
        videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        // The controller bar is positioned against the video view rather than the window.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(videoUri);
        videoView.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Nothing here resumes playback when the activity returns; it starts again only through
        // the controls.
        videoView.pause();
    }
}
