/*
 * Plays one video from the URL passed in the "videoUrl" extra, with a custom media controller
 * whose full-screen button flips the screen between portrait and landscape. onCreate anchors the
 * controller to the video view, attaches a buffering listener, sets the URI and starts playback at
 * once. The progress bar then follows the player's info events.
 */
package com.app.weopined.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.weopined.R;
import com.app.weopined.custom.mediaController.FullScreenMediaController;

public class DisplayVideo extends AppCompatActivity implements FullScreenMediaController.FullScreenClickListener {

    VideoView postVideo;
    ProgressBar progressBar;
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        postVideo=findViewById(R.id.post_video);
        progressBar=findViewById(R.id.video_progress);

        videoPath=getIntent().getStringExtra("videoUrl");

        FullScreenMediaController mediaController =
                new FullScreenMediaController(this);
        mediaController.setFullScreenClickListener(this);
        // Anchoring to the video view places the controller over the video.
        mediaController.setAnchorView(postVideo);
        Uri uri = Uri.parse(videoPath);
        postVideo.setOnInfoListener(infoListener);
       postVideo.setMediaController(mediaController);
        postVideo.setVideoURI(uri);
        postVideo.requestFocus();
        postVideo.start();
    }

    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {

            // Buffering start shows the spinner, and buffering end or the first rendered frame
            // hides it. Other codes are ignored, and returning false reports the event as not
            // handled.
            switch (what){
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    progressBar.setVisibility(View.GONE);
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    progressBar.setVisibility(View.GONE);
                    break;
            }

            return false;
        }
    };
    @Override
    public  void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onFullScreenClick() {
        // Picks the opposite of the current orientation. For example, a tap in portrait requests
        // landscape, and the screen then stays locked there instead of following the sensor.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
