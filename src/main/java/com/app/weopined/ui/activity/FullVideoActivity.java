/*
 * Plays the video whose path or URL arrives in the "VID_LINK" intent extra, using a VideoView with
 * standard playback controls. generateTemporaryFile separately copies a local file into the app's
 * external pictures directory as a temporary .mp4.
 */
package com.app.weopined.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.weopined.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FullVideoActivity extends AppCompatActivity {
    private VideoView videoView;
    private String video_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        video_path=getIntent().getStringExtra("VID_LINK");
        videoView=findViewById(R.id.videoView);


        // Anchoring the controller to the video view places its control bar over the video. Any
        // exception thrown during setup is logged, so the screen stays open.
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoPath(video_path);
            videoView.start();
        } catch (Exception e) {
            Log.e("onVideoView", "video: " + e.getMessage());
        e.printStackTrace();
        }
    }

    /**
     * Copies the file at filePath into a new file made by File.createTempFile, which inserts a
     * unique part between the given prefix and the ".mp4" suffix. The copy is marked for deletion
     * when the VM exits. IOExceptions reach the caller.
     */
    protected File generateTemporaryFile(String filePath) throws IOException {
        final File outputDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File outputFile = File.createTempFile("20130318_010530_", ".mp4", outputDir);
            inputStream = new FileInputStream(new File(filePath));
            outputStream = new FileOutputStream(outputFile);
            final int BUFFER_SIZE = 1024;

            byte[] buffer = new byte[BUFFER_SIZE];
            // read returns -1 at end of stream, which ends the loop.
            for (int length; (length = inputStream.read(buffer)) > 0;) {
                outputStream.write(buffer, 0, length);
            }
            inputStream.close();
            outputStream.close();
            outputFile.deleteOnExit();
            return outputFile;
        } finally {
            // Closes whichever streams were opened if the copy throws; closing a file stream that
            // is already closed has no effect.
            if (inputStream != null) inputStream.close();
            if (outputStream != null) outputStream.close();
        }
    }

}
