/*
 * Stand-in for the UniversalVideoView library's video view, written for this project (the
 * library is not served). A plain android.widget.VideoView that reports start, pause, buffering
 * and fullscreen changes to a VideoViewCallback and drives a UniversalMediaController.
 */
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private UniversalMediaController mediaController;
    private MediaPlayer mediaPlayer;
    private boolean fullscreen;

    public UniversalVideoView(Context context) {
        super(context);
        listen();
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listen();
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listen();
    }

    private void listen() {
        super.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            if (mediaController != null) {
                mediaController.update();
            }
        });
        super.setOnInfoListener((mp, what, extra) -> {
            mediaPlayer = mp;
            if (callback != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.onBufferingStart(mp);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onBufferingEnd(mp);
                }
            }
            return false;
        });
        super.setOnCompletionListener(mp -> {
            if (mediaController != null) {
                mediaController.update();
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        this.mediaController = controller;
        if (controller != null) {
            controller.setVideoView(this);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        super.start();
        // onStart is sent on every call, with a null player if no video has been prepared yet; the
        // library's view sends it only when it starts a player that is ready to play.
        if (callback != null) {
            callback.onStart(mediaPlayer);
        }
        if (mediaController != null) {
            mediaController.update();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // onPause is likewise sent on every call, even when nothing was playing.
        if (callback != null) {
            callback.onPause(mediaPlayer);
        }
        if (mediaController != null) {
            mediaController.update();
        }
    }

    /** Records the mode and tells the callback when it changes; the activity lays itself out. */
    public void setFullscreen(boolean fullscreen) {
        // Only the flag and the callback change here; the library's view also turns the activity's
        // screen orientation and updates its controller's fullscreen button.
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        if (callback != null) {
            callback.onScaleChange(fullscreen);
        }
    }
}
