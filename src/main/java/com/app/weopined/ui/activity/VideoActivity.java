/*
 * Plays the video whose URL arrives in the "videoUrl" intent extra in a UniversalVideoView with an
 * attached media controller, and shows a loading label while buffering. onCreate wires the views,
 * starts playback and posts setVideoAreaSize, which runs after layout, sets the path again and
 * seeks to mSeekPosition when that is positive. The saved-state callbacks store and read the
 * playback position under SEEK_POSITION_KEY. onBackPressed uses the fullscreen flag that the scale
 * callback keeps.
 */
package com.app.weopined.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.weopined.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoActivity extends AppCompatActivity {
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    private int mSeekPosition;
    /**
     * Height for a 720:405 frame at the layout's width, set each time setVideoAreaSize runs.
     */
    private int cachedHeight;
    /**
     * Written by onScaleChange and read by onBackPressed to decide whether back leaves fullscreen
     * or leaves the screen.
     */
    private boolean isVideoFullscreen;
    /**
     * Static, so one value is shared by every instance of this activity and holds the last URL
     * passed in.
     */
    private static String videoPath;
    UniversalVideoView mVideoView;
    TextView mStart;

    View mVideoLayout;
    UniversalMediaController mMediaController;
    View mBottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);

        mVideoLayout = findViewById(R.id.video_layout);

        mVideoView = findViewById(R.id.videoView);

        final TextView loading = findViewById(R.id.loading_text);

        mMediaController = findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);

        videoPath = getIntent().getStringExtra("videoUrl");

        // The label stays until onBufferingEnd clears it; every other callback sets it back.
        loading.setText("Loading..");
        mVideoView.setVideoPath(videoPath);

        mVideoView.requestFocus();
        mVideoView.start();
        // Deferred through post, so playback has already been asked to start before the layout is
        // sized.
        setVideoAreaSize();
        mVideoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                VideoActivity.this.isVideoFullscreen = isFullscreen;
                loading.setText("Loading..");
                // Both branches give the layout MATCH_PARENT width and height, so only the stored
                // flag differs between the two states.
                if (isFullscreen) {
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoLayout.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoLayout.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) {
                loading.setText("Loading..");
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                loading.setText("Loading..");

            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {
                loading.setText("Loading..");
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {
                // The only callback that clears the label.
                loading.setText("");

            }
        });

    }

    private void setVideoAreaSize() {
        // Posting waits until the view has been laid out, so getWidth returns the measured width
        // instead of 0.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                // For a width of 1080, 1080 * 405 / 720 = 607.5, which the cast truncates to 607.
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                mVideoView.setVideoPath(videoPath);
                // Zero means no saved position, since getInt returns 0 when the key is absent.
                if (mSeekPosition > 0) {
                    mVideoView.seekTo(mSeekPosition);
                }
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Position in milliseconds, read just before the state is saved so a recreated activity
        // can resume from it.
        mSeekPosition = mVideoView.getCurrentPosition();
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    public void onBackPressed() {
        // While fullscreen, back only shrinks the video and the activity stays open.
        if (this.isVideoFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

}
