/*
 * Stand-in for the UniversalVideoView library's media controller, written for this project (the
 * library is not served). A FrameLayout usable from XML holding one play/pause button that drives
 * the UniversalVideoView it was given through setMediaController.
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class UniversalMediaController extends FrameLayout {

    private final Button playPause;
    private UniversalVideoView videoView;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a play/pause button is built here; the library's controller also carries a seek
        // bar, playback times and a fullscreen button.
        playPause = new Button(context);
        playPause.setText("Play");
        playPause.setOnClickListener(v -> {
            if (videoView == null) {
                return;
            }
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
            update();
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        update();
    }

    /** Shows "Pause" while the video plays and "Play" otherwise. */
    void update() {
        playPause.setText(videoView != null && videoView.isPlaying() ? "Pause" : "Play");
    }
}
