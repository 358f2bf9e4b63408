/*
 * Records video with the legacy Camera API and MediaRecorder. The camera opens once the preview
 * surface exists and both permissions are held. openCamera is called from onResume, surfaceCreated
 * and the permission result, and it returns early until both hold or while a camera is already
 * open. The Record button switches between startRecording and stopRecording on the recording flag.
 * The camera is unlocked for the recorder during a take and locked again by releaseRecorder.
 * onPause and surfaceDestroyed release the camera.
 */
package com.app.weopined.custom.CustomCamera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.weopined.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * In-app video recorder. Shows the back camera's preview; Record starts recording an MP4 with
 * sound, Stop ends it and returns RESULT_OK with the file's absolute path in the "path" extra.
 * Callers start it for request 654. Files go to the app's own movies folder, which is also where
 * CreateOpnion writes the watermarked copy. Back, or leaving the screen while recording, discards
 * the recording and returns RESULT_CANCELED.
 */
public class CameraVideoActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private static final String TAG = "CameraVideoActivity";
    public static final String EXTRA_PATH = "path";
    private static final int REQUEST_PERMISSIONS = 7;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    private SurfaceView preview;
    private Button btnRecord;
    private Chronometer timer;

    private Camera camera;
    /**
     * Stays -1 until openCamera picks a camera; profile() passes this id to CamcorderProfile, so
     * it must run after a camera is chosen.
     */
    private int cameraId = -1;
    /**
     * Computed once per camera open and shared by the preview's display orientation and the
     * recorder's orientation hint, so the file plays with the same turn the preview showed.
     */
    private int rotation;
    private MediaRecorder recorder;
    private File outputFile;
    /**
     * True only between a successful recorder.start() and the stop or discard; the button handler
     * and onPause both branch on it.
     */
    private boolean recording;
    /**
     * Set by the surface callbacks; openCamera will not run before the holder has a surface to
     * draw the preview on.
     */
    private boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_video);
        preview = findViewById(R.id.camera_video_preview);
        btnRecord = findViewById(R.id.camera_video_record);
        timer = findViewById(R.id.camera_video_timer);
        preview.getHolder().addCallback(this);
        btnRecord.setOnClickListener(v -> {
            if (recording) {
                stopRecording();
            } else {
                startRecording();
            }
        });
        // With permissions missing, the request runs now and openCamera is tried again from
        // onRequestPermissionsResult; with them held, onResume and surfaceCreated open the camera.
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Checks the live permission state rather than grantResults, so both permissions must be
        // held, not only the ones answered in this dialog.
        if (hasPermissions()) {
            openCamera();
        } else {
            Toast.makeText(this, "Camera and microphone permissions are needed to record", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        // A recording cut off by leaving the screen is not returned.
        if (recording) {
            // Order matters: releaseRecorder locks the camera back to this activity before
            // releaseCamera below stops the preview and frees it.
            releaseRecorder();
            recording = false;
            deleteOutput();
            resetControls();
        }
        releaseCamera();
        super.onPause();
    }

    // ---------------------------------------------------------------- preview

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    /**
     * Opens the back camera (or the first one) and starts its preview once the surface exists and
     * both permissions are granted. Does nothing when the camera is already open.
     */
    private void openCamera() {
        // These guards let onResume, surfaceCreated and the permission result all call here; only
        // the first call that finds every condition met opens the camera.
        if (camera != null || !surfaceReady || !hasPermissions()) {
            return;
        }
        if (Camera.getNumberOfCameras() == 0) {
            Toast.makeText(this, "No camera found", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
            rotation = displayRotation(cameraId);
            camera.setDisplayOrientation(rotation);
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "openCamera: " + e.getMessage());
            // Also covers a camera that opened but then failed at setPreviewDisplay or
            // startPreview, so it is not left held after finish.
            releaseCamera();
            Toast.makeText(this, "Camera is not available", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Degrees the camera image must turn to stand upright on the current screen; used for both
     * the preview and the recorded file's orientation hint.
     */
    private int displayRotation(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int degrees;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras mirror the image, so the angles add and are then inverted: sensor
            // orientation 270 on an upright screen gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor orientation 90 with the screen at ROTATION_90 gives (90 - 90 + 360)
        // % 360 = 0; adding 360 keeps the value non-negative before the modulo.
        return (info.orientation - degrees + 360) % 360;
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // Any RuntimeException from stopPreview is swallowed so that release still runs
                // and the field is cleared.
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    // ---------------------------------------------------------------- recording

    private void startRecording() {
        if (camera == null) {
            // A camera that is not open yet is opened on demand; if it still is not open, the tap
            // is ignored.
            openCamera();
            if (camera == null) {
                return;
            }
        }
        outputFile = newOutputFile();
        if (outputFile == null) {
            Toast.makeText(this, "Cannot create the video file", Toast.LENGTH_SHORT).show();
            return;
        }
        recorder = new MediaRecorder();
        try {
            // The camera must be unlocked before setCamera so MediaRecorder can drive it;
            // releaseRecorder locks it again whether or not recording started.
            camera.unlock();
            // MediaRecorder needs its sources set before setProfile and the output file, and
            // prepare before start; calls in another order throw.
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(profile());
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.setOrientationHint(rotation);
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecording: " + e.getMessage());
            // On any failure the recorder is torn down, the camera relocked and the file removed,
            // and recording stays false, so the button still reads Record.
            releaseRecorder();
            deleteOutput();
            Toast.makeText(this, "Could not start recording", Toast.LENGTH_SHORT).show();
            return;
        }
        recording = true;
        btnRecord.setText("Stop");
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setVisibility(View.VISIBLE);
        timer.start();
    }

    /**
     * 480p when the camera offers it, else the lowest profile, so uploads stay small.
     */
    private CamcorderProfile profile() {
        // Uses the camera id chosen in openCamera, so the profile matches the camera being
        // recorded from.
        if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
            return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
        }
        return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
    }

    /**
     * Ends the recording and returns its path. A recording too short to hold a frame makes stop()
     * throw; the file is then deleted and the screen stays open for another try.
     */
    private void stopRecording() {
        // saved is false when stop() throws; the file is then treated as unusable whatever its
        // size.
        boolean saved;
        try {
            recorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            saved = false;
        }
        releaseRecorder();
        recording = false;
        resetControls();
        // A file that exists but is empty is rejected too, so a caller never receives a
        // zero-length video.
        if (saved && outputFile != null && outputFile.exists() && outputFile.length() > 0) {
            Intent data = new Intent();
            data.putExtra(EXTRA_PATH, outputFile.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        } else {
            deleteOutput();
            Toast.makeText(this, "Recording too short, try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset returns the recorder to idle before release, and the field is nulled so a
            // second call skips this block.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                // lock takes the camera back from the recorder so preview and release work on it;
                // a failure here is ignored so cleanup continues.
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void resetControls() {
        timer.stop();
        timer.setVisibility(View.GONE);
        btnRecord.setText("Record");
    }

    private void deleteOutput() {
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
        outputFile = null;
    }

    private File newOutputFile() {
        // App-specific external storage needs no storage permission; when it is unavailable, the
        // folder falls back to Movies under internal storage.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(getFilesDir(), "Movies");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Locale.US keeps the digits of the timestamp ASCII whatever the device language is.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "VID_" + stamp + ".mp4");
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
