/*
 * Shows a thread's listings in a tabbed ViewPager titled with "#" plus the thread name from the
 * intent, and offers two ways into CreateOpnion. The text button opens it with the thread's
 * hashtag. The video button first makes sure camera, audio and storage permissions are granted,
 * then writes the toolbar logo as a PNG to the app's external files directory and starts
 * CameraVideoActivity with request code 654. When that screen returns RESULT_OK with a "path"
 * extra, the recorded video path is passed on to CreateOpnion. Launching with an "event" extra
 * adds one to a stored "count".
 */
package com.app.weopined.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.weopined.R;
import com.app.weopined.Utils.OnFirePermission;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.AllThreadAdapter;
import com.app.weopined.custom.CustomCamera.CameraVideoActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ViewAllListingActivity extends AppCompatActivity{
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    String threadName;
    String thread_id;
    Toolbar toolbar;

    /**
     * The order matters: onRequestPermissionsResult maps each result index back to an entry of
     * this array.
     */
    String[] PERMISSION_VIDEO = {Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int REQUEST_PERMISSION_VIDEO = 101;
    String videoPath = "";
    /**
     * Directory part of videoPath with a trailing slash, set when a recording comes back.
     */
    private String filePath = "";
    SharedPreferences sf;
    /**
     * Read, add one, write back: a stored 4 becomes 5.
     */
    private void updateNotificationCount() {
        int count = SharedPrefs.getCount(sf, "count");
        count = count + 1;
        SharedPrefs.saveCount(sf, "count", count);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_list);
        ButterKnife.bind(this);
        // Must be assigned before updateNotificationCount, which reads it.
        sf = PreferenceManager.getDefaultSharedPreferences(this);
        toolbar = findViewById(R.id.toolbar);
        String event = getIntent().getStringExtra("event");
        // Any non-null value counts, whatever its content.
        if (event != null) {
            updateNotificationCount();
        }
        threadName = getIntent().getStringExtra("thread_name");
        thread_id = getIntent().getStringExtra("thread_id");
        // Reads threadName, so it has to follow the intent reads above.
        setuptoolbar();
        setupPager(true);
    }

    private void openUserProfile(){
        Intent intent = new Intent(this, UserProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fab_video)
    void onPlayClick(){
        openVideoToCapture();
    }

    private void openVideoToCapture(){
        // If any permission is missing, all four are requested and the flow continues in
        // onRequestPermissionsResult.
        if (!OnFirePermission.hasPermissions(this, PERMISSION_VIDEO)) {
            ActivityCompat.requestPermissions(this, PERMISSION_VIDEO, REQUEST_PERMISSION_VIDEO);
        } else {
            saveWaterMark();
        }
    }

    // Writes the app logo to external files so the camera screen can use it as a watermark
    private void saveWaterMark() {
        OutputStream fOut;
        Bitmap bm;
        try {
            bm = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_toolbar_logo);
            String savePath = this.getExternalFilesDir(null).getAbsolutePath() + "/";
            // Fixed name, so each tap overwrites the previous file.
            File file = new File(savePath, "ic_logo_video" + ".PNG");

            fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            try {
                // The camera screen starts only after the stream is flushed and closed, so the
                // file is complete when it opens. A failed close skips the launch.
                fOut.flush();
                fOut.close();
                Intent intent = new Intent(this,
                        CameraVideoActivity.class);
                // 654 is the code onActivityResult matches to read the recorded path.
                startActivityForResult(intent, 654);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if (requestCode != REQUEST_PERMISSION_VIDEO) return;

        Map<String, Integer> perms = new HashMap<>();
        int denied = 0;
        // Only denied results are counted. Grants of granted, granted, denied, granted give denied
        // = 1, and no watermark is written.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_DENIED)
                continue;
            perms.put(PERMISSION_VIDEO[i], grantResults[i]);
            denied++;
        }

        // If anything was denied nothing further happens, and the user has to tap again to be
        // asked.
        if(denied == 0){
            saveWaterMark();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK && data != null){
            if (requestCode == 654) {
                videoPath = data.getStringExtra("path");
                // For a path of "a/b/clip.mp4" this keeps "a/b/".
                filePath = videoPath.substring(0, videoPath.lastIndexOf("/")) + "/";

                Intent intent = new Intent(this, CreateOpnion.class);
                intent.putExtra("video_path", videoPath);
                startActivity(intent);
            }
        }
    }


    private void openCreateOpinion(){
        Intent intent = new Intent(this, CreateOpnion.class);
        // Prefixes the thread name so the new opinion is tagged with this thread.
        intent.putExtra("hash_tag", "#"+threadName);
        startActivity(intent);
    }

    @OnClick(R.id.fab_text)
    void onCreateOpinionClick(){
        openCreateOpinion();
    }

    private void setupPager(boolean isadmin){
        // Always built with true, since onCreate passes a fixed value.
        AllThreadAdapter adapter = new AllThreadAdapter(getSupportFragmentManager(), isadmin);
        viewpager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive.
        viewpager.setOffscreenPageLimit(3);
        // Tab labels come from the adapter's page titles.
        sliding_tabs.setupWithViewPager(viewpager);
    }

    private void setuptoolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("#"+threadName);
        SharedPreferences sf = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        SharedPrefs.getString(sf, "user_prof_image");
    }

    /**
     * Null if the intent had no "thread_name" extra.
     */
    public String getThreadName() {
        return threadName;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just finishes this activity.
        finish();
        return true;
    }
}
