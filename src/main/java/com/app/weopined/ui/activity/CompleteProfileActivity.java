/*
 * Collects a profile photo and a short bio, then uploads them as a multipart profile update; Skip
 * goes straight to the dashboard. The fab checks camera and storage permissions, requests them if
 * missing, and otherwise opens the photo picker with request code 321. onActivityResult copies the
 * picked paths into photoPaths, keeps them only if the first file passes the size check, and
 * previews that file. Save does nothing until photoPaths holds a path; updateProfile then
 * compresses the first image and sends it with the bio and the stored name. A response without
 * "error" status clears the selection and opens the dashboard.
 */
package com.app.weopined.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.app.weopined.R;
import com.app.weopined.Utils.Constants;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.custom.filepicker.FilePickerBuilder;
import com.app.weopined.custom.filepicker.utils.Orientation;
import com.app.weopined.model.UpdateProfile.UpdateProfileResponse;
import com.app.weopined.network.RetrofitClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteProfileActivity extends AppCompatActivity {
    /**
     * Passed with the permission request; once both permissions are granted, the picker opens on
     * the next fab tap.
     */
    private static final int CAMERA_REQUEST_CODE = 110;
    ImageView imgUser;
    EditText threeBio;
    Button saveBtn;
    Button skipBtn;
    /**
     * Holds the picker's current selection and is also handed back to the picker as its
     * preselection. Only index 0 is previewed and uploaded, and an empty list makes Save do
     * nothing.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    SharedPreferences sf;
    FloatingActionButton fab_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile);

        fab_btn = findViewById(R.id.fab_change_pic);

        sf = PreferenceManager.getDefaultSharedPreferences(this);

        imgUser = findViewById(R.id.imgUser);
        threeBio = findViewById(R.id.threeDesc);

        saveBtn = findViewById(R.id.btn_complete);
        skipBtn = findViewById(R.id.btn_skip);

        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping sends nothing and starts the dashboard without finishing this activity.
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intent);
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bio on its own is never sent; the upload requires a chosen photo.
                if (photoPaths !=null && !photoPaths.isEmpty()){
                    updateProfile();
                }

            }
        });

        fab_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks must pass; otherwise camera, read and write storage permissions are
                // requested together in one dialog.
                if (canAccessCamera() && canAccessExternalStorage()) {
                    onPickPhoto();
                } else {
                    askCameraPermission(CAMERA_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * Below API 23, permissions are granted at install time, so both checks return true there.
     */
    public boolean canAccessCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (hasPermission(Manifest.permission.CAMERA));
        }
        return true;
    }

    public boolean hasPermission(String perm) {
        return (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, perm));
    }

    public void requestPermission(String permissions[], int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public boolean canAccessExternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
        return true;
    }

    public void askCameraPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    public void onPickPhoto() {
        int maxCount = Constants.MAX_DOC_COUNT;
        // When the list already holds Constants.MAX_DOC_COUNT paths, a toast replaces the picker.
        // For example, with a limit of one and one photo chosen, tapping again only shows "Cannot
        // select more than 1 items".
        if ((photoPaths.size()) == Constants.MAX_DOC_COUNT) {
            Toast.makeText(getApplicationContext(), "Cannot select more than " + Constants.MAX_DOC_COUNT + " items", Toast.LENGTH_SHORT).show();
        } else {
            // Images only, with camera capture and no GIFs or video; the result returns to
            // onActivityResult with request code 321.
            FilePickerBuilder.getInstance()
                    .setMaxCount(maxCount)
                    .setSelectedFiles(photoPaths)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setActivityTitle("Please select media")
                    .enableVideoPicker(false)
                    .enableCameraSupport(true)
                    .showGifs(false)
                    .showFolderView(false)
                    .enableSelectAll(false)
                    .enableImagePicker(true)
                    .setCameraPlaceholder(R.drawable.custom_camera)
                    .withOrientation(Orientation.UNSPECIFIED)
                    .pickPhoto(this, 321);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 321 must match the code given to pickPhoto; cancelled picks and null data leave the
        // previous selection untouched.
        if (requestCode == 321
                && resultCode == RESULT_OK
                && data != null) {
            // Clearing first makes the list mirror the picker's latest selection instead of adding
            // to the previous one.
            photoPaths.clear();
            photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));

            // Only the first file is size-checked. If it fails, the whole list is cleared so Save
            // stays inactive.
            if (Utilities.isFileLessthan5Mb(photoPaths.get(0))) {
                Log.d("TAG", "onActivityResult: upload " + photoPaths.size());
                Picasso.get().load(new File(photoPaths.get(0)))
                        .placeholder(R.drawable.ic_profile_80)
                        .error(R.drawable.ic_profile_80)
                        .into(imgUser);
            } else {
                Toast.makeText(this, "Image size limit Exceeded", Toast.LENGTH_SHORT).show();
                photoPaths.clear();
            }
        }
    }


    public void updateProfile() {

        // If compression returns null, the original file is uploaded unchanged.
        File originalFile = new File(photoPaths.get(0));
        File file = ImageCompress.compressImage(originalFile);

        if (file  == null) {
            file = originalFile;
        }

        // Logs the size in kilobytes; for example, 512000 bytes logs 500.0.
        Log.d("Compressed img", "prepareImageMultiPart for: " + " new length " + file.length() / 1024.0);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        Log.d("====", originalFile.getName());

        // The part carries the compressed bytes but the original file name.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", originalFile.getName(), imageBody);
        // Text parts use the stored user name, a fixed "male" gender and the bio field; all other
        // fields are sent as empty strings.
        RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPrefs.getString(sf, "user_name"));
        RequestBody gender = RequestBody.create(MediaType.parse("multipart/form-data"), "male");
        RequestBody birthdate = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody isSubscribed = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody bio = RequestBody.create(MediaType.parse("multipart/form-data"), threeBio.getText().toString());
        RequestBody facebookUrl = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody twitterUrl = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody linkedinUrl = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody keywords = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody instagramUrl = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody youtubeChannelUrl = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody websiteUrl = RequestBody.create(MediaType.parse("multipart/form-data"), "");

        Call<UpdateProfileResponse> call = RetrofitClient.ApiClient.getApiInterface().
                updateProfileWithImage(image, "YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), prepareFilePart(originalFile.getName(), photoPaths.get(0)), name, gender, birthdate, isSubscribed, bio, facebookUrl, twitterUrl, linkedinUrl, keywords, instagramUrl, youtubeChannelUrl, websiteUrl);

        call.enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {

                // A 200 whose status is "error" shows the server's errors and keeps the selection;
                // any other status counts as success. A 401 shows the HTTP message, and other
                // codes are ignored.
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("error")) {
                        Log.d("Errors", response.body().getErrors());
                        Toast.makeText(getApplicationContext(), "Error " + response.body().getErrors(), Toast.LENGTH_SHORT).show();
                    } else {
                        photoPaths.clear();
                        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                        startActivity(intent);
                    }
                } else if (response.code() == 401) {
                    Toast.makeText(getApplicationContext(), "Error " + response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                Log.d("Error====", String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(), "Error :" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, String fileURI) {
        File file = new File(fileURI);

        Uri contentUri = FileProvider.getUriForFile(this, "com.app.weopined.provider", file);
        RequestBody requestFile = RequestBody.create(
                MediaType.parse(getContentResolver().getType(contentUri)),
                file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

}
