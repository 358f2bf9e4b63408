/*
 * Collects a name, a description and an optional new cover image, then sends them as a multipart
 * request to one of three endpoints: create, update with cover, or update without cover. The
 * community read from the intent decides both the screen's labels and which endpoint is used. A
 * picked image is copied into the cache directory and size-checked in onActivityResult, and only
 * an accepted file is kept in coverFile for saveCommunity. While a request runs, showProgress
 * disables both buttons; either callback re-enables them.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.Community.Community;
import com.app.weopined.network.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a community, or edits one when started with the Community extra "UPDATE_COMMUNITY" (the
 * admin's Edit item in CommunityDetailActivity). Name and description are required; a new community
 * also needs a cover, while an edit keeps the old cover unless another one is picked.
 */
public class CreateCommunity extends AppCompatActivity {

    /**
     * Request code for the gallery pick; onActivityResult handles only results carrying it.
     */
    private static final int PICK_COVER = 100;
    /**
     * Same limit the file_size_hint string tells the user.
     */
    private static final long MAX_COVER_BYTES = 6L * 1024 * 1024;

    Toolbar toolbar;
    ImageView imgCover;
    Button btnCover, btnSave;
    EditText edtName, edtDesc;
    ProgressBar progressBar;
    /**
     * Default shared preferences, from which saveCommunity reads the api_token sent with each
     * request.
     */
    SharedPreferences sf;

    /**
     * Null when a new community is being created.
     */
    Community community;
    /**
     * The picked cover copied into the cache; null while no new cover is picked.
     */
    File coverFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_community);
        sf = PreferenceManager.getDefaultSharedPreferences(this);

        toolbar = findViewById(R.id.toolbar);
        imgCover = findViewById(R.id.cc_cover);
        btnCover = findViewById(R.id.btn_cover);
        edtName = findViewById(R.id.edt_community_name);
        edtDesc = findViewById(R.id.edt_community_desc);
        progressBar = findViewById(R.id.cc_progress);
        btnSave = findViewById(R.id.btn_save);

        // Without the extra this is null, which puts every later branch into create mode.
        community = (Community) getIntent().getSerializableExtra("UPDATE_COMMUNITY");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(community == null ? "Create Community" : "Edit Community");

        if (community != null) {
            edtName.setText(community.getName());
            edtDesc.setText(community.getBody());
            btnSave.setText("Update");
            // Picasso rejects an empty path with an exception, so an empty cover string skips the
            // load and leaves the layout's image.
            if (community.getCoverimage() != null && !community.getCoverimage().isEmpty()) {
                Picasso.get().load(community.getCoverimage())
                        .placeholder(R.drawable.ic_place_holder)
                        .error(R.drawable.ic_place_holder)
                        .into(imgCover);
            }
        }

        // One listener serves both the button and the cover image, so tapping either opens the
        // gallery picker.
        View.OnClickListener pickCover = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_COVER);
            }
        };
        btnCover.setOnClickListener(pickCover);
        imgCover.setOnClickListener(pickCover);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCommunity();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result changes nothing, so a cover accepted earlier stays
        // selected.
        if (requestCode == PICK_COVER && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file == null) {
                Toast.makeText(this, "Could not read the image", Toast.LENGTH_SHORT).show();
            } else if (file.length() > MAX_COVER_BYTES) {
                file.delete();
                Toast.makeText(this, getString(R.string.file_size_hint), Toast.LENGTH_SHORT).show();
            } else {
                // Only here does coverFile change, so saveCommunity never sees a rejected or
                // unreadable file.
                coverFile = file;
                imgCover.setImageURI(Uri.fromFile(coverFile));
            }
        }
    }

    /**
     * Copies the picked image into the app cache so it can be sent as a file part. Returns null
     * when the image cannot be read.
     */
    private File copyToCache(Uri uri) {
        // The current time in milliseconds makes each copy's file name differ from earlier picks.
        File file = new File(getCacheDir(), "community_cover_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams whether the copy finishes or throws.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    private void saveCommunity() {
        // Trimming first makes a name or description of only spaces count as empty.
        String name = edtName.getText().toString().trim();
        String description = edtDesc.getText().toString().trim();
        if (name.isEmpty()) {
            edtName.setError("Enter the community name");
            edtName.requestFocus();
            return;
        }
        if (description.isEmpty()) {
            edtDesc.setError("Enter a description");
            edtDesc.requestFocus();
            return;
        }
        // Validation stops at the first failure, in the order name, description, cover,
        // connection; an edit may leave the cover unset.
        if (community == null && coverFile == null) {
            Toast.makeText(this, "Choose a cover image", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.checkConnection(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody descBody = RequestBody.create(MediaType.parse("multipart/form-data"), description);
        // No category is chosen on this screen: an edit keeps the community's own, a new one sends 0.
        long category = (community != null && community.getCategory_id() != null) ? community.getCategory_id() : 0;
        // Stays null when no new cover was picked, which selects the update endpoint without a
        // file part.
        MultipartBody.Part cover = null;
        if (coverFile != null) {
            RequestBody coverBody = RequestBody.create(MediaType.parse("image/*"), coverFile);
            cover = MultipartBody.Part.createFormData("cover_image", coverFile.getName(), coverBody);
        }

        String token = SharedPrefs.getString(sf, "api_token");
        Call<Void> call;
        // Create mode always has a cover part here, because the check above returns early when
        // coverFile is null.
        if (community == null) {
            call = RetrofitClient.ApiClient.getApiInterface().storeCommunity("YOUR_API_KEY", token,
                    nameBody, descBody, category, cover);
        } else if (cover != null) {
            call = RetrofitClient.ApiClient.getApiInterface().updateCommunity("YOUR_API_KEY", token,
                    community.getId(), nameBody, descBody, category, cover);
        } else {
            // Used for an edit without a new image, so no cover_image part is sent.
            call = RetrofitClient.ApiClient.getApiInterface().updateCommunityWithoutCover("YOUR_API_KEY", token,
                    community.getId(), nameBody, descBody, category);
        }

        // Disabling the buttons before enqueue keeps a second tap from sending the same request
        // twice.
        showProgress(true);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Hidden in both callbacks, so the buttons come back after any outcome.
                showProgress(false);
                // isSuccessful covers any 2xx code; the body is Void, so nothing is read from it.
                if (response.isSuccessful()) {
                    if (community == null) {
                        Toast.makeText(getApplicationContext(), "Community Created", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Community Updated", Toast.LENGTH_SHORT).show();
                        // Reopens the detail screen below this one, so it loads the new name and cover.
                        startActivity(new Intent(getApplicationContext(), CommunityDetailActivity.class)
                                .putExtra("EXTRA_COMMUNITY_ID", (int) community.getId())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                    // Closes this screen after both a create and an update.
                    finish();
                } else {
                    // Shows the HTTP code, for example " Failed 422", and keeps the screen open
                    // with the typed values.
                    Toast.makeText(getApplicationContext(), " Failed " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                showProgress(false);
                Toast.makeText(getApplicationContext(), " Failed " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ties the progress bar's visibility to both buttons' enabled state.
     */
    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        btnSave.setEnabled(!show);
        btnCover.setEnabled(!show);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
