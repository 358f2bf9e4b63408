/*
 * Provides a profile editing screen that loads the signed-in user's profile from the server, lets
 * the user change it, and sends it back. On create, getUserProfile fetches the profile with the
 * stored api_token and fills the form; the gender radio listener and the date picker keep the
 * shared gender and mYear/mMonth/mDay fields in step with the form. Tapping the picture button
 * opens a photo picker whose result arrives in onActivityResult and is held in photoPaths. The
 * update button validates the form, then calls updateProfile when a photo is held and
 * updateProfileWithoutImage otherwise; on success either one returns RESULT_OK and finishes. Back
 * and Up navigation compare the form with the loaded profileResponse and ask for confirmation when
 * something differs.
 */
package com.app.weopined.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.app.weopined.R;
import com.app.weopined.Utils.Constants;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.custom.filepicker.FilePickerBuilder;
import com.app.weopined.custom.filepicker.utils.Orientation;
import com.app.weopined.model.UpdateProfile.UpdateProfileResponse;
import com.app.weopined.model.my_profile_model.MyProfileResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends AppCompatActivity {
    /**
     * Default shared preferences, read for user_id and api_token and written with user_prof_image;
     * they are set first in onCreate because getUserProfile reads the token right away.
     */
    SharedPreferences sf;
    EditText et_keywords;
    EditText edtGoogle,
            edtBio,
            edtFacebook,
            edtTwitter,
            edtLinkedin,
            edtBirthday,
            edtInsta,
            edtYoutube,
            edtWebsite;
    RadioButton rbFemale, rbMale;
    EditText edtName, edtDateOfBirth;
    RadioGroup rgGender;
    TextInputLayout tlBDay, tlAddress, tlFacebook, tv_keywords, tlTwitter, tlLinkedin, tlName;
    String regex = "^\\W*(?:\\w+\\b\\W*){2,10}$";
    Pattern pattern;
    /**
     * Initial date shown by the date picker, with the month zero-based as in Calendar; a zero year
     * or day means unset, and pickDate then fills in today's date, while a loaded birthdate of the
     * form dd/MM/yyyy sets all three.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    /**
     * Empty until the radio listener, the save methods or the profile load set it; the save button
     * refuses to proceed while it is empty.
     */
    private String gender = "";
    /**
     * Sent as the premium part of both update requests; nothing in this class assigns it after
     * initialisation.
     */
    private String isSubscribed = "0";
    /**
     * Paths returned by the picker for request 321; a non-empty list sends the update with an
     * image, and the list is cleared when the size check fails or an image update succeeds. A
     * non-empty list also counts as an unsaved edit.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    CustomCircleImageView imgUser;
    ImageView imgEdit;
    RelativeLayout root_layout;
    private static final int RESULT_LOAD_IMG = 100;
    String upload_type = "";
    String ImagePath = null;
    TextView txtUpdate;
    Toolbar profile_toolbar;
    FloatingActionButton fab_change_pic;
    FloatingActionButton fab_change_cover;
    private static final int CAMERA_REQUEST_CODE = 110;
    private TextView txtDialogMessage, txtCancel, txtExit;
    private TextView dialogTitle;
    MyProfileResponse profileResponse;
    private static final int REQUEST_CHECK_SETTINGS = 2000;

    /**
     * Birthday text taken from the field when save is tapped, and also written by the date picker
     * callback.
     */
    private String dobStr = "";

    /**
     * Maps the two radio ids to lowercase strings and leaves gender unchanged for any other id; it
     * also fires when the profile load calls setChecked.
     */
    private RadioGroup.OnCheckedChangeListener genderRgListener = (group, checkedId) -> {
        switch (checkedId) {
            case R.id.rbFemale:
                gender = "female";
                break;
            case R.id.rbMale:
                gender = "male";
                break;
            default:
                break;
        }
    };

    /**
     * Opens the picker only on ACTION_DOWN, so one tap opens one dialog rather than one per move
     * or up event; returning false lets the EditText go on with its normal touch handling.
     */
    private View.OnTouchListener dobClickListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    pickDate(edtDateOfBirth);

                    break;
                }
            }
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        sf = PreferenceManager.getDefaultSharedPreferences(this);
        tv_keywords = findViewById(R.id.tv_keywords);
        et_keywords = findViewById(R.id.et_keywords);
        imgUser = findViewById(R.id.imgUser);
        edtName = findViewById(R.id.edtName);
        rgGender = findViewById(R.id.rgGender);
        rbMale = findViewById(R.id.rbMale);
        profile_toolbar = findViewById(R.id.profile_toolbar);
        rbFemale = findViewById(R.id.rbFemale);
        edtDateOfBirth = findViewById(R.id.edtBirthday);
        edtBio =  findViewById(R.id.edtBio);
        edtGoogle = findViewById(R.id.edtGoogle);
        edtFacebook = findViewById(R.id.edtFacebook);
        edtTwitter = findViewById(R.id.edtTwitter);
        edtLinkedin = findViewById(R.id.edtLinkedin);
        txtUpdate = findViewById(R.id.txtUpdate);
        root_layout = findViewById(R.id.root_layout);

        edtInsta = findViewById(R.id.edtInsta);
        edtYoutube = findViewById(R.id.edtYoutube);
        edtWebsite = findViewById(R.id.edtWebsite);
        fab_change_pic = findViewById(R.id.fab_change_pic);

        // The birthday field uses a touch listener instead of a click listener, so the picker
        // opens on the first touch even when the field is not focused.
        edtDateOfBirth.setOnTouchListener(dobClickListener);
        fab_change_cover = findViewById(R.id.fab_change_cover);
        rgGender.setOnCheckedChangeListener(genderRgListener);
        setSupportActionBar(profile_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");



        pattern = Pattern.compile(regex);
        fab_change_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when camera and storage are both granted; otherwise the
                // permissions are requested and this tap does not open the picker.
                if (canAccessCamera() && canAccessExternalStorage()) {
                    onPickPhoto();
                } else {
                    askCameraPermission(CAMERA_REQUEST_CODE);
                }
            }
        });
        fab_change_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canAccessCamera() || !canAccessExternalStorage()) {
                    askCameraPermission(CAMERA_REQUEST_CODE);
                }

            }
        });

        Long userId = SharedPrefs.getLong(sf, "user_id");
        // Starts the asynchronous profile load; the form stays empty, and profileResponse stays
        // null, until the response arrives.
        getUserProfile(userId);

        // Checks run in order, and the first one that fails shows its toast and stops the save:
        // more than three keywords (for example "one two three four" counts 4), an empty gender,
        // then an empty birthday.
        txtUpdate.setOnClickListener(view -> {
            dobStr = edtDateOfBirth.getText() != null ? edtDateOfBirth.getText().toString() : "";
            int keywordCount = wordcount(et_keywords.getText().toString());
            if(keywordCount>3){
                Toast.makeText(this, "Description must be three words.", Toast.LENGTH_SHORT).show();
            } else if(gender != null && gender.isEmpty()){
                Toast.makeText(this, "The gender field is required.", Toast.LENGTH_SHORT).show();
            } else if(dobStr.isEmpty()){
                Toast.makeText(this, "Date of Birth field is required.", Toast.LENGTH_SHORT).show();
            } else {
                // Any held photo path sends the image request; an empty list sends only the text
                // parts.
                if(photoPaths != null && !photoPaths.isEmpty()){
                    updateProfile();
                } else {
                    updateProfileWithoutImage();
                }

            }
        });
    }

    /**
     * Counts words as the positions where a non-space character starts a run, either at index 0 or
     * right after a space. Only ' ' separates words, so tabs and newlines do not start new words.
     * For example, "  red  big car" counts at 'r', 'b' and 'c', which gives 3, and an empty string
     * skips the loop and gives 0.
     */
    static int wordcount(String s) {
        char[] chars = new char[s.length()];
        int count = 0;
        for (int i = 0; i < s.length(); i++) {

            chars[i] = s.charAt(i);

            if ((i > 0 && chars[i] != ' ' && chars[i - 1] == ' ')
                    || (chars[0] != ' ' && i == 0))
                count++;
        }

        return count;
    }

    /**
     * method to init imagepicker.
     */
    public void onPickPhoto() {
        // When the held paths already reach MAX_DOC_COUNT, only a toast is shown; otherwise the
        // picker opens with the current paths preselected and request code 321, which
        // onActivityResult matches.
        int maxCount =Constants.MAX_DOC_COUNT;
        if (photoPaths.size() == Constants.MAX_DOC_COUNT) {
            Toast.makeText(getApplicationContext(), "Cannot select more than " + Constants.MAX_DOC_COUNT + " items", Toast.LENGTH_SHORT).show();
        } else {
            FilePickerBuilder.getInstance().setMaxCount(maxCount)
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
                    .withOrientation(Orientation.UNSPECIFIED).pickPhoto(this, 321);
        }
    }

    /**
     * Reads gender again from the radio buttons, keeping the current value when neither is
     * checked. Each form value is wrapped as a multipart/form-data text part and sent with the
     * stored api_token. A null body, which Retrofit returns for a non-2xx response, ends the
     * callback silently; an "error" status only logs the server errors; any other status shows a
     * toast and closes the screen with RESULT_OK.
     */
    public void updateProfileWithoutImage() {
        if (rbMale.isChecked()) {
            gender = "male";
        } else if (rbFemale.isChecked()) {
            gender = "female";
        }
        final RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"), edtName.getText().toString());
        final RequestBody genderBody = RequestBody.create(MediaType.parse("multipart/form-data"), gender);
        final RequestBody birthday = RequestBody.create(MediaType.parse("multipart/form-data"), edtDateOfBirth.getText().toString());
        final RequestBody opinedPremium = RequestBody.create(MediaType.parse("multipart/form-data"), isSubscribed);
        final RequestBody bio = RequestBody.create(MediaType.parse("multipart/form-data"), edtBio.getText().toString());
        final RequestBody facebook_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtFacebook.getText().toString());
        final RequestBody gplus_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtGoogle.getText().toString());
        final RequestBody twitter_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtTwitter.getText().toString());
        final RequestBody linkedin_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtLinkedin.getText().toString());
        final RequestBody key_words = RequestBody.create(MediaType.parse("multipart/form-data"), et_keywords.getText().toString());
        final RequestBody  insta_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtInsta.getText().toString());
        final RequestBody  youtube_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtYoutube.getText().toString());
        final RequestBody  website_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtWebsite.getText().toString());

        // Parts are matched to the interface method by position, so the order of arguments here
        // must follow its declaration, including the Google part placed between Twitter and
        // LinkedIn.
        Call<UpdateProfileResponse> call = RetrofitClient.ApiClient.getApiInterface().updateProfileWithoutImage( "YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), name,
                genderBody, birthday, opinedPremium, bio, facebook_url, twitter_url, gplus_url, linkedin_url, key_words,insta_url,youtube_url,website_url);
        call.enqueue(new Callback<UpdateProfileResponse>() {

            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus().equals("error")) {
                    Log.d("Errors", response.body().getErrors());
                } else {
                    Toast.makeText(EditProfileActivity.this, "Updated Successfully.", Toast.LENGTH_SHORT).show();
                    callResultIntent();
                }

            }


            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {

                Log.d("Error====", String.valueOf(t.getMessage()));
                Toast.makeText(EditProfileActivity.this.getApplicationContext(), "Error :" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });



    }



    /**
     * Reports RESULT_OK with an intent that has no extras to the activity that started this
     * screen, then closes this one.
     */
    private void callResultIntent(){
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 321 is the one pickPhoto was given in onPickPhoto.
            case 321:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Picker results replace the held paths, and the size check and the preview
                    // both act on the first path.
                    photoPaths.clear();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    // Only the first path is previewed; when the size check fails the list is
                    // emptied again, so a later save takes the no-image path.
                    if(Utilities.isFileLessthan5Mb(photoPaths.get(0))){
                        Log.d("TAG", "onActivityResult: upload " + photoPaths.size());
                        Picasso.get()
                                .load(new File(photoPaths.get(0)))
                                .placeholder(R.drawable.ic_profile_80) // optional
                                .error(R.drawable.ic_profile_80)
                                .into(imgUser);
                    } else {
                        Toast.makeText(this, "Image size limit Exceeded", Toast.LENGTH_SHORT).show();
                        photoPaths.clear();
                    }

                }
                break;
        }
    }

    /**
     * Requires a non-empty photoPaths, because it reads index 0 directly. It compresses that file,
     * falling back to the original when compression returns null, and sends the result as the
     * "image" part. A second part is built by prepareFilePart from the original, uncompressed
     * file, using the file name as its part name. Only HTTP 200 is handled: an "error" status logs
     * the errors, and any other status clears the paths, shows a toast and closes with RESULT_OK.
     */
    public void updateProfile() {
        if (rbMale.isChecked()) {
            gender = "male";
        } else if (rbFemale.isChecked()) {
            gender = "female";
        }
        File file = new File(photoPaths.get(0));

        File compressedImageFile = ImageCompress.compressImage(file);
        File uploadFile = (compressedImageFile == null ? file : compressedImageFile);
        // Dividing the byte length by 1024.0 logs the size in kilobytes; for example, 204800 bytes
        // is logged as 200.0.
        Log.d("Compressed img", "prepareImageMultiPart for:  new length " + uploadFile.length() / 1024.0);
        final RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
        Log.d("====", file.getName());
        final MultipartBody.Part image = MultipartBody.Part.createFormData("image",
                file.getName(), reqFile);

        final RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"), edtName.getText().toString());
        final RequestBody genderBody = RequestBody.create(MediaType.parse("multipart/form-data"), gender);
        final RequestBody birthday = RequestBody.create(MediaType.parse("multipart/form-data"), edtDateOfBirth.getText().toString());
        final RequestBody opinedPremium = RequestBody.create(MediaType.parse("multipart/form-data"), isSubscribed);
        final RequestBody bio = RequestBody.create(MediaType.parse("multipart/form-data"), edtBio.getText().toString());
        final RequestBody facebook_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtFacebook.getText().toString());
        final RequestBody twitter_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtTwitter.getText().toString());
        final RequestBody linkedin_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtLinkedin.getText().toString());
        final RequestBody key_words = RequestBody.create(MediaType.parse("multipart/form-data"), et_keywords.getText().toString());
        final RequestBody  insta_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtInsta.getText().toString());
        final RequestBody  youtube_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtYoutube.getText().toString());
        final RequestBody  website_url = RequestBody.create(MediaType.parse("multipart/form-data"), edtWebsite.getText().toString());


       // Parts are matched by position against updateProfileWithImage; this call sends no Google
       // part, unlike the call without an image.
       Call<UpdateProfileResponse> call = RetrofitClient.ApiClient.getApiInterface().updateProfileWithImage(image, "YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"),
                prepareFilePart(file.getName(), photoPaths.get(0)), name,
                genderBody, birthday, opinedPremium, bio, facebook_url, twitter_url, linkedin_url, key_words,insta_url,youtube_url,website_url);
        call.enqueue(new Callback<UpdateProfileResponse>() {

            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                // Any other status code leaves the screen open and shows nothing; a 200 with a
                // null body would fail on getStatus.
                if (response.code() == 200) {

                    if (response.body().getStatus().equals("error")) {
                        Log.d("Errors", response.body().getErrors());

                    } else {
                        photoPaths.clear();
                        Toast.makeText(EditProfileActivity.this, "Updated Successfully.", Toast.LENGTH_SHORT).show();
                        callResultIntent();
                    }


                }

            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {

                Log.d("Error====", String.valueOf(t.getMessage()));
                Toast.makeText(EditProfileActivity.this.getApplicationContext(), "Error :" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Builds a part named partName whose media type comes from the content resolver, looked up
     * through the FileProvider authority given here. getUriForFile throws IllegalArgumentException
     * when the file lies outside the provider's configured paths, so the picked file must be under
     * one of them.
     */
    private MultipartBody.Part prepareFilePart(String partName, String fileUri) {

        File originalFile = new File(fileUri);
        ContentResolver contentResolver = getContentResolver();

        // create RequestBody instance from file
        final Uri contentUri = FileProvider.getUriForFile(this,
                "com.app.weopined.provider",
                originalFile);


        String type = contentResolver.getType(contentUri);
        final RequestBody body = RequestBody.create(MediaType.parse(type), originalFile);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, originalFile.getName(), body);
    }

    /**
     * Fills the form only when the HTTP code is 200 and the result equals 1; otherwise nothing
     * visible happens. A network failure shows a toast. The stored profileResponse is also the
     * baseline that isProfileEdited compares against. The id argument is not part of the request,
     * which is identified only by the token.
     */
    private void getUserProfile(Long id) {
        Call<MyProfileResponse> call = RetrofitClient.ApiClient.getApiInterface().getProfile("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"));
        call.enqueue(new Callback<MyProfileResponse>() {

            @Override
            public void onResponse(Call<MyProfileResponse> call, Response<MyProfileResponse> response) {


                if (response.code() == 200) {
                    profileResponse = response.body();


                    if (profileResponse.getResult() == 1) {

                        tv_keywords.getEditText().setText(profileResponse.getProfile().getKeyWords());
                        // Setting a radio button fires the gender listener, which replaces the
                        // server's value with the lowercase form; for example, "Male" checks
                        // rbMale and gender becomes "male". Any other value clears both buttons
                        // and keeps the raw server string, so an empty value blocks saving until
                        // the user picks one.
                        gender = profileResponse.getProfile().getGender();
                        if (gender.equalsIgnoreCase("male")) {
                            rbMale.setChecked(true);
                        } else if(gender.equalsIgnoreCase("female")){
                            rbFemale.setChecked(true);
                        } else {
                            rbFemale.setChecked(false);
                            rbMale.setChecked(false);
                        }
                        edtInsta.setText(profileResponse.getProfile().getInstagramUrl());
                        edtYoutube.setText(profileResponse.getProfile().getYoutubeChannelUrl());
                        edtWebsite.setText(profileResponse.getProfile().getWebsiteUrl());
                        edtName.setText(profileResponse.getProfile().getName());
                        edtBio.setText(profileResponse.getProfile().getBio());
                        // Only a 10-character value that splits on "/" into three pieces is read,
                        // as day/month/year; for example, "07/03/1990" gives mDay 7, mMonth 2 and
                        // mYear 1990. Non-digit pieces make parseInt throw NumberFormatException.
                        // The field text is set either way.
                        if(!profileResponse.getProfile().getBirthdate().isEmpty() && profileResponse.getProfile().getBirthdate().length() == 10){
                            String[] dobStrArr = profileResponse.getProfile().getBirthdate().split("/");
                            if(dobStrArr.length == 3){
                                mDay = Integer.parseInt(dobStrArr[0]);
                                mMonth = Integer.parseInt(dobStrArr[1]) - 1;
                                mYear = Integer.parseInt(dobStrArr[2]);
                            }
                        }
                        edtDateOfBirth.setText(profileResponse.getProfile().getBirthdate());
                        edtFacebook.setText(profileResponse.getProfile().getFacebookUrl());
                        edtLinkedin.setText(profileResponse.getProfile().getLinkedinUrl());

                        edtTwitter.setText(profileResponse.getProfile().getTwitterUrl());
                        // The picture is loaded and its URL cached under user_prof_image only when
                        // the server's image value is non-empty; otherwise the layout's default
                        // image stays.
                        if (!profileResponse.getProfile().getImage().isEmpty()) {
                            Picasso.get().load(profileResponse.getProfile().getImage()).into(imgUser);
                            SharedPrefs.saveString(sf, "user_prof_image", profileResponse.getProfile().getImage());
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<MyProfileResponse> call, Throwable t) {
                Toast.makeText(EditProfileActivity.this, "cannot get profile", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Falls back to today's date when the stored year or day is zero. The callback writes the
     * chosen date as dd/MM/yyyy with zero padding and also stores it in dobStr; for example, day
     * 5, month index 0 and year 2001 give "05/01/2001". The callback does not update mYear, mMonth
     * or mDay, so the next opening starts from the earlier values.
     */
    private void pickDate(final EditText dateOfBirth) {
        Calendar cal = Calendar.getInstance();
        // month 0 is January, so only year and day mark an unset date
        if(mYear == 0 || mDay == 0){
            mYear = cal.get(Calendar.YEAR);
            mMonth = cal.get(Calendar.MONTH);
            mDay = cal.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog = new DatePickerDialog(this,
                (view, year, month, dayOfMonth) -> dateOfBirth.setText(dobStr = String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, month + 1, year)), mYear, mMonth, mDay);

        // The calendar's fields were already read for the defaults, so moving it forward here only
        // sets the upper limit, one day past the current moment.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        long dt = cal.getTimeInMillis();
        dialog.getDatePicker().setMaxDate(dt);
        dialog.show();
    }

    /**
     * Below API 23, permissions are granted at install time, so no runtime check is needed.
     */
    public boolean canAccessCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasPermission(Manifest.permission.CAMERA);
        }
        return true;
    }

    public boolean hasPermission(String perm) {
        return (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED);
    }

    public void requestPermission(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public boolean canAccessExternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return true;
    }

    /**
     * Requests camera, read and write storage together under one request code; below API 23 it
     * does nothing, because those permissions are already granted.
     */
    public void askCameraPermission(int cameraRequestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, cameraRequestCode);
        }


    }

    /**
     * Sends the toolbar's Up arrow through onBackPressed, so it gets the same unsaved-changes
     * check as the Back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        if(isProfileEdited()){
            showConfirmExit();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Built anew on each call. It can be closed with Back but not by touching outside it. Exit
     * finishes without calling setResult, so the caller gets the default result; Cancel only
     * dismisses the dialog and keeps the screen.
     */
    private void showConfirmExit() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_profile_exit);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialogTitle = dialog.findViewById(R.id.dialogTitle);
        txtDialogMessage = dialog.findViewById(R.id.txtDialogMessage);
        txtExit = dialog.findViewById(R.id.txtExit);
        txtCancel = dialog.findViewById(R.id.txtCancel);

        dialogTitle.setText("OPINED");
        txtDialogMessage.setText("You have unsaved changes Are you sure you want to exit?");
        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Returns false while profileResponse is still null, so leaving before the profile loads never
     * prompts. Otherwise it returns true when a photo is held, when any compared field differs
     * from the loaded value by exact, case-sensitive String.equals with no trimming, or when the
     * checked radio button disagrees with the server's gender.
     */
    private boolean isProfileEdited() {
        boolean isEdited = false;
        if (profileResponse != null && (photoPaths.size() > 0 || !edtName.getText().toString().equals(profileResponse.getProfile().getName()) ||
                !edtDateOfBirth.getText().toString().equals(profileResponse.getProfile().getBirthdate()) ||
                !edtBio.getText().toString().equals(profileResponse.getProfile().getBio())  ||
                !edtFacebook.getText().toString().equals(profileResponse.getProfile().getFacebookUrl()) ||
                !et_keywords.getText().toString().equals(profileResponse.getProfile().getKeyWords()) ||
                !edtTwitter.getText().toString().equals(profileResponse.getProfile().getTwitterUrl()) ||
                !edtLinkedin.getText().toString().equals(profileResponse.getProfile().getLinkedinUrl()) ||
                (rbMale.isChecked() && !profileResponse.getProfile().getGender().equalsIgnoreCase("male")) ||
                (rbFemale.isChecked() && !profileResponse.getProfile().getGender().equalsIgnoreCase("female")) ||
                !edtInsta.getText().toString().equals(profileResponse.getProfile().getInstagramUrl()) ||
                !edtYoutube.getText().toString().equals(profileResponse.getProfile().getYoutubeChannelUrl()) ||
                !edtWebsite.getText().toString().equals(profileResponse.getProfile().getWebsiteUrl())
                )){
            isEdited = true;
        }
        return isEdited;
    }
}
