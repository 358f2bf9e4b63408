/*
 * Composes and posts an opinion. A hashtag field (ac_tags) gets debounced suggestions from a tag
 * search API, and a body field (ac_tags1) receives text from press-and-hold speech recognition.
 * One attachment kind can be added: up to three images in slots, one picked or recorded video, or
 * a GIF link. The text of txtDummySelec records which kind is chosen, and the menu's
 * create_opinion item validates the fields and dispatches on that text to one of four upload
 * methods. Recorded videos, and videos passed in a "video_path" extra, are first watermarked with
 * FFmpeg. Callbacks share state through fields such as photoPaths, selectedImgPaths, clickedImgNo,
 * tempFile and menu, and through the "gif_link" preference, which onResume reads and onDestroy
 * blanks.
 */
package com.app.weopined.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;

import com.app.weopined.R;
import com.app.weopined.Utils.Constants;
import com.app.weopined.Utils.OnFirePermission;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.Utils.file.FileUtils;
import com.app.weopined.adapters.AutoSuggestAdapter;
import com.app.weopined.custom.CustomCamera.CameraVideoActivity;
import com.app.weopined.custom.GIF.activity.MainActivity;
import com.app.weopined.custom.filepicker.FilePickerBuilder;
import com.app.weopined.custom.filepicker.utils.Orientation;
import com.app.weopined.interfaces.RefreshListner;
import com.app.weopined.model.CreateArticle.CreateArticleResponse;
import com.app.weopined.model.search_tags.Tags;
import com.app.weopined.network.RetrofitClient;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL;
import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS;

public class CreateOpnion extends AppCompatActivity implements RecognitionListener, DialogInterface.OnDismissListener {
    private static final int RESULT_LOAD_IMG = 200;

    /**
     * Request code for the microphone's audio permission. onRequestPermissionsResult has no case
     * for it, so once the user grants it, the next press on the microphone starts listening.
     */
    private static final int REQUEST_PERMISSION_KEY = 1;
    ContextThemeWrapper wrapper;

    /**
     * Debounce for tag search. Each text change removes any pending TRIGGER_AUTO_COMPLETE message
     * and posts it again 300 ms later, so a search runs only after typing pauses for that long.
     */
    private static final long AUTO_COMPLETE_DELAY = 300;
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    /**
     * Built later in onCreate than the TextWatcher that posts to it, so it exists before any user
     * edit. The setText of the initial hashtag happens before the watcher is added, so it posts
     * nothing.
     */
    private Handler handler;
    AutoSuggestAdapter autoSuggestAdapter;
    /**
     * Hashtag field. Its text leads every posted article, and its last word drives the tag
     * suggestions.
     */
    AppCompatAutoCompleteTextView ac_tags;
    /**
     * Body field. Speech results are appended here. Validation requires it to be non-empty and not
     * a bare URL.
     */
    AppCompatAutoCompleteTextView ac_tags1;
    FrameLayout rl_processing;
    /**
     * Set by onCreateOptionsMenu. VideoCompressor and the FFmpeg callback call findItem on it, so
     * they work only after the options menu has been created.
     */
    Menu menu;
    ImageView img_speech;
    private Animation scale;
    Utilities utilities;
    SharedPreferences sf;
    private String threadName;
    /**
     * String sentinel rather than null, so that extraAction.equals("CAPTURE") in onCreate cannot
     * throw when the extra is absent.
     */
    String extraAction = "null";
    private Toolbar toolbar;
    public static RefreshListner uploadDocumentRefreshListner;
    /**
     * The recorded video file, or the copy made from it by FileUtils.saveTempFile.
     * writeArticleWithVideo prefers it as the thumbnail source. deleteTempFile removes it after a
     * successful post, on exit, on discard and in onDestroy.
     */
    private File tempFile;
    private ImageView vidPreview;
    private ImageView imgPreview;
    private ImageView imgDelete;
    private ImageView imgEdit;
    private ImageView img_opinion;
    private static final int SELECT_GIF = 112;
    /**
     * Its text names the chosen attachment kind: empty for none, or "mp4", "jpg", "jpeg", "png" or
     * "GIF". validateAndCreateOpinion picks the upload method from it.
     */
    private TextView txtDummySelec;
    private FloatingActionButton txtPhotos;
    private FloatingActionButton txtVideo;
    private FloatingActionButton txtGIF;
    private FloatingActionButton txtCapture, txtTitle;
    /**
     * Copy of the hashtag text taken before the GIF picker opens. onResume and the SELECT_GIF
     * result write it back when it is non-empty.
     */
    private String edtBodyStr = "";
    /**
     * Replaced with a new list by each successful tag search. The dropdown's dismiss listener
     * empties it and pushes the empty list to the adapter.
     */
    List<String> suggestionList;
    private ImageView imgBack;
    private PopupWindow popupWindow;

    /**
     * Working list for picker and video results; only index 0 is ever read. Image picks are moved
     * into selectedImgPaths and the list is cleared. A picked or watermarked video stays here as
     * the path that writeArticleWithVideo uploads and that vidPreview opens.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private Uri contentUri;
    ConstraintLayout include_image_upload;
    ConstraintLayout include_img_picker_no_image;
    ConstraintLayout include_img_picker_with_image;
    TextView tv_img_1;
    TextView tv_img_2;
    TextView tv_img_3;
    ImageView img_discard;

    View link_1;
    View link_2;
    View link_3;
    TextView tv_img_no;
    ImageView img_camera;
    /**
     * Three image slots indexed by clickedImgNo. A slot that is null or empty counts as empty.
     * Discard sets a slot to null, while the warning dialog sets all three to "".
     * writeArticleWithImage uploads the filled slots in slot order.
     */
    private String[] selectedImgPaths = new String[3];
    /**
     * Hashtag text as it stood at the latest beforeTextChanged. The suggestion click handler uses
     * it to cut off the partial tag being replaced.
     */
    String finalString;


    // #_#_#_#_#_#_# START : Dialog_View_Exit_Creation #_#_#_#_#_#_#
    private TextView dialogTitle;
    private TextView txtDialogMessage;
    private TextView txtRateApp;
    private TextView txtOk1;
    // #_#_#_#_#_#_# END   : Dialog_View_Exit_Creation #_#_#_#_#_#_#

    String upload_type = "";
    boolean isOpinionEdit;
    String recVideoPath = "";
    /**
     * The slot (0, 1 or 2) selected by the image tabs. The image picker result is stored in this
     * slot, and discard empties it.
     */
    int clickedImgNo = 0;
    /**
     * Granted results are matched to this array by index in onRequestPermissionsResult. That
     * pairing holds because this same array is what gets requested with REQUEST_PERMISSION_VIDEO.
     */
    String[] PERMISSION_VIDEO = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * Request Permission KEY
     */
    private static final int REQUEST_PERMISSION_VIDEO = 99;
    static final int REQUEST_PERMISSION_STORAGE = 2;
    String ImagePath = null;
    Long opinionId;
    private static final int REQUEST_PERMISSION_STORAGE__IMAGE = 102;
    /**
     * onActivityResult treats request code 100 as a recognizer result and copies its first
     * EXTRA_RESULTS entry into ac_tags.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    /**
     * Created and given this activity as listener in onCreate; released in onDestroy.
     */
    private SpeechRecognizer speech = null;
    private Intent recognizerIntent;
    String[] AUDIO_PERMISSION = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    String[] STORAGE_PERMISSION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String[] STORAGE_PERMISSION_WITH_CAMERA = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Loads the animated microphone drawable resolved against the given theme and sets it on
     * img_speech.
     */
    private void changeTheme(Resources.Theme newTheme) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.avd_microphone, newTheme);
        img_speech.setImageDrawable(drawable);
    }

    /**
     * Order matters here. Extras are read first, so setupToolbar can title the bar from
     * community_id. init binds the views before text is set or any listener is attached. The
     * Handler is built before the user can type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_opnion);
        // "hash_tag" prefills the tag field. When extras exist but lack "EXTRA_ACTION_VIDEO",
        // getString returns null, and the next block turns that into "null".
        if (getIntent().getExtras() != null) {
            threadName = getIntent().getExtras().getString("hash_tag", "");
            extraAction = getIntent().getExtras().getString("EXTRA_ACTION_VIDEO");
        }
        // community_id is read only when no video action came in. For example, extras
        // {EXTRA_ACTION_VIDEO: "CAPTURE", EXTRA_COMMUNITY_ID: 5} leave community_id at 0, and the
        // toolbar shows "Create Opinion".
        if (extraAction == null) {
            extraAction = "null";
            if (getIntent().getExtras() != null) {
                community_id = getIntent().getExtras().getInt("EXTRA_COMMUNITY_ID", 0);
            }
        }
        utilities = new Utilities(this);
        sf = PreferenceManager.getDefaultSharedPreferences(this);
        init();
        ac_tags.setText(threadName);
        setupToolbar();
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        scale = AnimationUtils.loadAnimation(this, R.anim.btn_enlarge);
        scale.setFillAfter(true);
        // Recognizer settings: English preference, web-search model, partial results on, and a
        // 30000 ms minimum input length. Each session starts and stops with the microphone's touch
        // events below.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 30000);
        recognizerIntent.putExtra("android.speech.extra.DICTAION_MODE", true);
        autoSuggestAdapter = new AutoSuggestAdapter(getApplicationContext(), R.layout.dropdown_textview);
        // Filtering starts after two typed characters. The adapter's data, however, comes only
        // from callThreadSearchApi.
        ac_tags.setThreshold(2);
        ac_tags.setAdapter(autoSuggestAdapter);
        // Replaces the partial last tag with the chosen one. For finalString "#news #spo" and
        // choice "sports": the last '#' is at 6, and substring(0, 6) is non-empty. substring(0, 5)
        // drops the separating space, " " is added back, and the field ends as "#news #sports".
        // With a single tag such as "#spo", the prefix is empty, so the field becomes just
        // "#sports".
        ac_tags.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String selected = parent.getItemAtPosition(position).toString();
                        if (finalString.substring(0, finalString.lastIndexOf("#")).length() != 0) {
                            finalString = finalString.substring(0, (finalString.lastIndexOf("#") - 1)) + " ";
                            ac_tags.setText(finalString);
                            ac_tags.append("#" + selected);
                            ac_tags.setSelection(ac_tags.getText().length());
                        } else {
                            ac_tags.setText("");
                            ac_tags.append("#" + selected);

                        }
                    }
                }
        );

        ac_tags.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
            @Override
            public void onDismiss() {
                suggestionList.clear();
                autoSuggestAdapter.setData(suggestionList);
                autoSuggestAdapter.notifyDataSetChanged();
            }
        });
        // Only the first two callbacks do work. beforeTextChanged keeps the old text for the click
        // handler, and onTextChanged restarts the debounce.
        ac_tags.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                finalString = ac_tags.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE,
                        AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        // Opens the player on photoPaths index 0. vidPreview is made visible only after a video
        // path has been put in that list.
        vidPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateOpnion.this, VideoActivity.class);
                intent.putExtra("videoUrl", photoPaths.get(0));

                startActivity(intent);
            }
        });
        // Searches only when the text has at least 4 characters, does not end in a space, and its
        // last space-separated word starts with '#'. The query is everything after the last '#'.
        // For example, "#news #spor" has its last space at 5 and '#' at 6, so the query is "spor".
        // "#news " ends in a space, so the dropdown is closed instead.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    if (!TextUtils.isEmpty(ac_tags.getText().toString()) && ac_tags.getText().toString().length() >= 4) {
                        if (ac_tags.getText().toString().charAt(ac_tags.getText().toString().length() - 1) != ' ') {

                            // With no space in the text, lastIndexOf gives -1, so this reads the
                            // first character.
                            char ch = ac_tags.getText().toString().charAt(ac_tags.getText().toString().lastIndexOf(" ") + 1);
                            if (ch == '#') {
                               char last_char =   ac_tags.getText().toString().charAt(ac_tags.getText().toString().length()-1);
                               if(last_char != ' ') {
                                  String newString = ac_tags.getText().toString().substring(ac_tags.getText().toString().lastIndexOf("#"));
                               }
                                // The query is the text after the last '#', without the '#'
                                // itself.
                                String newString = ac_tags.getText().toString().substring(ac_tags.getText().toString().lastIndexOf("#") + 1);
                                  callThreadSearchApi(newString);
                            }
                        } else {
                            ac_tags.dismissDropDown();

                        }
                    }

                }

                return false;
            }
        });

        // Press and hold to dictate. ACTION_DOWN starts listening and plays the enlarge animation,
        // and ACTION_UP stops both. Returning true on ACTION_DOWN keeps the gesture's later
        // events, including ACTION_UP, coming to this listener. Without audio permission the touch
        // only asks for it and returns false.
        img_speech.setOnTouchListener((view, event) -> {

            if (!OnFirePermission.hasPermissions(CreateOpnion.this, AUDIO_PERMISSION)) {
                ActivityCompat.requestPermissions(CreateOpnion.this, AUDIO_PERMISSION, REQUEST_PERMISSION_KEY);
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.startAnimation(scale);
                        Resources.Theme newTheme = getResources().newTheme();
                        newTheme.applyStyle(R.style.btn_updated, false);
                        speech.startListening(recognizerIntent);
                        Log.d("check", "onTouch: listenening");
                        return true;
                    case MotionEvent.ACTION_UP:
                        view.clearAnimation();
                        speech.stopListening();
                        Resources.Theme newTheme1 = getResources().newTheme();
                        newTheme1.applyStyle(R.style.DefaultScene, false);
                        Log.d("check", "onTouch: stopped listenening");
                        return true;
                }
            }

            return false;
        });
        // While the three-image panel is visible, a confirmation to discard the images comes
        // first. Otherwise earlier picks are dropped, storage permission is checked, and on a
        // later grant onRequestPermissionsResult opens the video picker.
        txtVideo.setOnClickListener((View view) -> {

            if (include_image_upload.getVisibility() == View.VISIBLE) {
                showWarningDialog();
            } else {
                photoPaths = new ArrayList<>();
                if (!(OnFirePermission.hasPermissions(this, STORAGE_PERMISSION))) {
                    ActivityCompat.requestPermissions(this, STORAGE_PERMISSION, REQUEST_PERMISSION_STORAGE);
                } else {
                    onPickPhoto_Video();
                }
            }


        });
        // Launched with "CAPTURE", the screen opens the recorder at once. saveWaterMark runs
        // before the recorder, so the logo PNG is on disk when FFmpeg later reads it.
        if (extraAction.equals("CAPTURE")) {
            if (include_image_upload.getVisibility() == View.VISIBLE) {
                showWarningDialog();
            } else {
                if (!(OnFirePermission.hasPermissions(this, PERMISSION_VIDEO))) {
                    ActivityCompat.requestPermissions(this, PERMISSION_VIDEO, REQUEST_PERMISSION_VIDEO);
                } else {
                    saveWaterMark();

                    startVideoIntent();
                }
            }
        }


        // Same flow as the CAPTURE launch. Without the four video permissions, the recorder opens
        // from onRequestPermissionsResult once every one is granted.
        txtCapture.setOnClickListener(view -> {
            if (include_image_upload.getVisibility() == View.VISIBLE) {
                showWarningDialog();
            } else {
                if (!(OnFirePermission.hasPermissions(this, PERMISSION_VIDEO))) {
                    ActivityCompat.requestPermissions(this, PERMISSION_VIDEO, REQUEST_PERMISSION_VIDEO);
                } else {
                    saveWaterMark();
                    startVideoIntent();
                }
            }
        });

        // Saves the current tags before leaving for the GIF screen, which is started without a
        // result. On return, onResume shows a GIF when "gif_link" is non-empty and restores the
        // saved tags.
        txtGIF.setOnClickListener((View view) -> {
            if (include_image_upload.getVisibility() == View.VISIBLE) {
                showWarningDialog();
            } else {
                edtBodyStr = ac_tags.getText().toString();
                Intent intent = new Intent(CreateOpnion.this, MainActivity.class);
                startActivity(intent);

            }
        });

        // Drops the single attachment. Blanking "gif_link" keeps onResume from showing the GIF
        // again, and the picker buttons become clickable again.
        imgDelete.setOnClickListener(view -> {
            photoPaths.clear();
            SharedPrefs.saveString(sf, "gif_link", "");
            txtPhotos.setClickable(true);

            txtDummySelec.setText("");

            txtVideo.setClickable(true);
            txtGIF.setClickable(true);
            txtCapture.setClickable(true);
            vidPreview.setVisibility(View.GONE);
            photoPaths.clear();
            imgPreview.setVisibility(View.GONE);
            imgDelete.setVisibility(View.GONE);
            img_speech.setEnabled(true);

        });

        // Each tab shows its underline, labels the slot, and makes it the target for picks and
        // discards. A filled slot is loaded into img_opinion, with the profile drawable as
        // placeholder and error image; an empty slot shows the no-image panel.
        tv_img_1.setOnClickListener(view -> {
            link_1.setVisibility(View.VISIBLE);
            link_2.setVisibility(View.GONE);
            link_3.setVisibility(View.GONE);
            clickedImgNo = 0;
            tv_img_no.setText("image #1");
            if (selectedImgPaths[0] != null && !selectedImgPaths[0].isEmpty()) {
                Picasso.get().load(new File(selectedImgPaths[0]))
                        .placeholder(R.drawable.ic_profile_80)
                        .error(R.drawable.ic_profile_80)
                        .into(img_opinion);
                include_img_picker_no_image.setVisibility(View.GONE);
                include_img_picker_with_image.setVisibility(View.VISIBLE);
            } else {
                include_img_picker_no_image.setVisibility(View.VISIBLE);
                include_img_picker_with_image.setVisibility(View.GONE);
            }

        });

        // Same as the first tab, for slot index 1.
        tv_img_2.setOnClickListener(view -> {
            link_1.setVisibility(View.GONE);
            link_2.setVisibility(View.VISIBLE);
            link_3.setVisibility(View.GONE);
            tv_img_no.setText("image #2");
            clickedImgNo = 1;
            if (selectedImgPaths[1] != null && !selectedImgPaths[1].isEmpty()) {
                Picasso.get().load(new File(selectedImgPaths[1]))
                        .placeholder(R.drawable.ic_profile_80)
                        .error(R.drawable.ic_profile_80)
                        .into(img_opinion);
                include_img_picker_no_image.setVisibility(View.GONE);
                include_img_picker_with_image.setVisibility(View.VISIBLE);
            } else {
                include_img_picker_no_image.setVisibility(View.VISIBLE);
                include_img_picker_with_image.setVisibility(View.GONE);
            }
        });

        // Same as the first tab, for slot index 2.
        tv_img_3.setOnClickListener(view -> {
            link_1.setVisibility(View.GONE);
            link_2.setVisibility(View.GONE);
            link_3.setVisibility(View.VISIBLE);
            tv_img_no.setText("image #3");
            clickedImgNo = 2;
            if (selectedImgPaths[2] != null && !selectedImgPaths[2].isEmpty()) {
                Picasso.get().load(new File(selectedImgPaths[2]))
                        .placeholder(R.drawable.ic_profile_80)
                        .error(R.drawable.ic_profile_80)
                        .into(img_opinion);
                include_img_picker_no_image.setVisibility(View.GONE);
                include_img_picker_with_image.setVisibility(View.VISIBLE);
            } else {
                include_img_picker_no_image.setVisibility(View.VISIBLE);
                include_img_picker_with_image.setVisibility(View.GONE);
            }
        });

        // The image picker offers a camera option, so camera access is needed along with storage.
        // After a grant, onRequestPermissionsResult opens the picker.
        img_camera.setOnClickListener(view -> {
            if (!OnFirePermission.hasPermissions(this, STORAGE_PERMISSION_WITH_CAMERA)) {
                ActivityCompat.requestPermissions(this, STORAGE_PERMISSION_WITH_CAMERA, REQUEST_PERMISSION_STORAGE__IMAGE);
            } else {
                onPickPhoto();
            }

        });
        // Empties only the selected slot. null counts as empty both in the tabs and in
        // getImageCount.
        img_discard.setOnClickListener(view -> {
            selectedImgPaths[clickedImgNo] = null;
            include_img_picker_with_image.setVisibility(View.GONE);
            include_img_picker_no_image.setVisibility(View.VISIBLE);

        });
        // Only reveals the image panel. The other attachment buttons check this panel's visibility
        // to decide whether to ask before discarding images.
        txtPhotos.setOnClickListener(view -> {
            include_image_upload.setVisibility(View.VISIBLE);

        });

    }

    /**
     * Image-only picker limited to one file and seeded with photoPaths. Its result comes back
     * under request code 321, where onActivityResult stores the path in
     * selectedImgPaths[clickedImgNo].
     */
    private void onPickPhoto() {
        FilePickerBuilder.getInstance().setMaxCount(1)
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
                .pickPhoto(CreateOpnion.this, 321);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    int community_id = 0;

    /**
     * Checks run in this order. Tags must be non-empty and contain '#'. The first "#\w+" match,
     * counted with its '#', must be at least 4 characters long, so "#abc" passes, while "#ab" or
     * "#ab-c" (match "#ab") fails. Only the first match counts: in "#ab #abcd" the first tag
     * fails. Then the body must be non-empty and not a bare URL. Finally txtDummySelec chooses the
     * upload; any other value posts nothing.
     */
    private void validateAndCreateOpinion() {
        if (ac_tags.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(txtCapture, "Please insert valid #tag (Exp #abc)", Snackbar.LENGTH_LONG).show();
        } else if (ac_tags.getText().toString().contains("#")) {
            if (isOpinionEdit) {
                String tagText = ac_tags.getText().toString();
                Matcher tagMatcher = Pattern.compile("(#\\w+)").matcher(tagText);
                while (tagMatcher.find()) {
                    int length = tagMatcher.group(1).length();
                }
            } else {
                String tagText = ac_tags.getText().toString();
                Matcher tagMatcher = Pattern.compile("(#\\w+)").matcher(tagText);
                if (tagMatcher.find()) {
                    int length = tagMatcher.group(1).length();
                    if (length >= 4) {
                        Log.d("------>", txtDummySelec.getText().toString());
                        if (ac_tags1.getText().toString().equalsIgnoreCase("")) {
                            Snackbar.make(txtCapture, "Opinion Body Can't be empty", Snackbar.LENGTH_LONG).show();
                        } else if (Patterns.WEB_URL.matcher(ac_tags1.getText().toString()).matches()) {
                            Snackbar.make(txtCapture, "Opinion Can't be Just Link!", Snackbar.LENGTH_LONG).show();
                        } else if (txtDummySelec.getText().toString().equalsIgnoreCase("")) {
                            /**
                             *
                             * text
                             *
                             */
                            writeArticleWithText("none");
                        } else if (txtDummySelec.getText().toString().equalsIgnoreCase("mp4")) {


                            /**
                             *
                             * video
                             *
                             */
                            writeArticleWithVideo("VIDEO");
                        } else if (txtDummySelec.getText().toString().equalsIgnoreCase("jpg") || txtDummySelec.getText().toString().equalsIgnoreCase("jpeg") || txtDummySelec.getText().toString().equalsIgnoreCase("png")) {

                            /**
                             *
                             * img
                             *
                             */
                            writeArticleWithImage();


                        } else if (txtDummySelec.getText().toString().equalsIgnoreCase("GIF")) {
                            /**
                             *
                             * gif
                             *
                             */
                            writeArticleWithGIF("GIF", SharedPrefs.getString(sf, "gif_link"));
                        }
                    } else {
                        Snackbar.make(txtCapture, "You must enter a valid #tag, exp #xyz", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(txtCapture, "You must enter a valid #tag, exp #xyz", Snackbar.LENGTH_LONG).show();

                }

            }
        } else {
            Snackbar.make(txtCapture, "You must enter a valid #tag, exp #xyz", Snackbar.LENGTH_LONG).show();

        }
    }

    /**
     * Runs once validation has chosen an image upload.
     */
    private void writeArticleWithImage() {
        if (ac_tags.getText().length() > 0) {
            utilities.showProgressDialog(this.getApplicationContext());
            // The array is sized by getImageCount, which uses the same emptiness test as the loop,
            // so every element is filled. For example, slots ["a.jpg", null, "c.png"] give two
            // "cover[]" parts, a.jpg then c.png.
            MultipartBody.Part[] parts = new MultipartBody.Part[getImageCount()];
            int index = 0;
            for (int i = 0; i < selectedImgPaths.length; i++) {
                if (selectedImgPaths[i] != null && !selectedImgPaths[i].isEmpty()) {
                    Log.d("qwerty", "image_path" + i + ":" + selectedImgPaths[i]);
                    File file = new File(selectedImgPaths[i]);
                    RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part imgPart = MultipartBody.Part.createFormData("cover[]", file.getName(), imgBody);
                    parts[index] = imgPart;
                    index++;
                }
            }
            // The article is the tags, a space, then the body.
            StringBuilder articleText = new StringBuilder(ac_tags.getText().toString())
                    .append(" ")
                    .append(ac_tags1.getText().toString());
            RequestBody body_type = RequestBody.create(MediaType.parse("multipart/form-data"), "IMAGE");
            RequestBody body_article = RequestBody.create(MediaType.parse("multipart/form-data"), articleText.toString());
            RequestBody body_platform = RequestBody.create(MediaType.parse("multipart/form-data"), "android");
            RetrofitClient.ApiClient.getApiInterface().createOpnionWithImage("YOUR_API_KEY",
                    SharedPrefs.getString(sf, "api_token"),
                    parts, body_type, body_article, body_platform, community_id).enqueue(new Callback<CreateArticleResponse>() {
                @Override
                public void onResponse(Call<CreateArticleResponse> call, Response<CreateArticleResponse> response) {
                    Toast.makeText(CreateOpnion.this, " Response " + response.message(), Toast.LENGTH_SHORT).show();
                    // Only a 200 with status "success" clears the attachment state and leaves for
                    // the dashboard, with CLEAR_TOP and NEW_TASK set. A 401 just hides the
                    // progress dialog; any other answer also shows its status or code.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            if (videoThumbnailFile != null && videoThumbnailFile.exists()) {
                                videoThumbnailFile.delete();
                            }
                            deleteTempFile();
                            txtDummySelec.setText("");
                            photoPaths.clear();
                            utilities.hideProgressDialog();
                            Intent intent = new Intent(CreateOpnion.this, DashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();

                        } else {
                            postFailed(response.body().getStatus());
                        }
                    } else if (response.code() == 401) {
                        utilities.hideProgressDialog();
                    } else {
                        postFailed(String.valueOf(response.code()));
                    }
                }

                @Override
                public void onFailure(Call<CreateArticleResponse> call, Throwable t) {
                    utilities.hideProgressDialog();
                    Log.d("Error====", String.valueOf(t.getMessage()));
                    Toast.makeText(CreateOpnion.this, "Error :" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }

    }

    /**
     * Counts slots that are non-null and non-empty, giving 0 to 3. The test must stay the same as
     * in the loop of writeArticleWithImage, or the parts array would have too few or unused
     * entries.
     */
    private int getImageCount() {
        int count = 0;
        for (int i = 0; i < selectedImgPaths.length; i++) {

            if (selectedImgPaths[i] != null && !selectedImgPaths[i].isEmpty()) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Must run after onCreate has read community_id. A non-zero id gives the community title.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            if (community_id != 0) {
                getSupportActionBar().setTitle("Add Opinion in Community");

            } else {
                getSupportActionBar().setTitle("Create Opinion");

            }
        }

    }

    /**
     * The Up arrow goes through onBackPressed, so it shows the same exit confirmation as the back
     * key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Each successful answer replaces suggestionList with the returned thread names and refreshes
     * the adapter. A non-200 code, a status other than "success", or a network failure leaves the
     * current suggestions as they are. When answers arrive out of order, the last one to arrive
     * wins.
     */
    private void callThreadSearchApi(String keyword) {
        RetrofitClient.ApiClient.getApiInterface().getTags("YOUR_API_KEY", keyword).enqueue(new Callback<Tags>() {
            @Override
            public void onResponse(Call<Tags> call, Response<Tags> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("success")) {


                        suggestionList = new ArrayList<>();
                        for (com.app.weopined.model.search_tags.Thread t : response.body().getThreads()) {
                            suggestionList.add(t.getName());
                        }
                        autoSuggestAdapter.setData(suggestionList);
                        autoSuggestAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Call<Tags> call, Throwable t) {

            }
        });
    }


    /**
     * Opens the in-app recorder. The result is read under request code 654, whose "path" extra
     * names the recording.
     */
    void startVideoIntent() {
        Intent intent = new Intent(this, CameraVideoActivity.class);
        startActivityForResult(intent, 654);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Video-only picker capped at Constants.MAX_DOC_COUNT files and seeded with photoPaths. Its
     * result shares request code 321 with the image picker, and only the first returned path is
     * examined there.
     */
    public void onPickPhoto_Video() {
        int maxSize = Constants.MAX_DOC_COUNT;
        if (photoPaths.size() == Constants.MAX_DOC_COUNT) {
            Toast.makeText(CreateOpnion.this, "Cannot select more than " + Constants.MAX_DOC_COUNT + " items", Toast.LENGTH_SHORT).show();
        } else {
            FilePickerBuilder.getInstance().setMaxCount(maxSize)
                    .setSelectedFiles(photoPaths)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setActivityTitle("Please select photo/video")
                    .enableVideoPicker(true)
                    .enableCameraSupport(true)
                    .showGifs(false)
                    .showFolderView(false)
                    .enableSelectAll(false)
                    .enableImagePicker(false)
                    .setCameraPlaceholder(R.drawable.custom_camera)
                    .withOrientation(Orientation.UNSPECIFIED)
                    .pickPhoto(this, 321);
        }
    }


    /**
     * Must run after setContentView and before any listener or setText in onCreate, because those
     * all use the fields bound here.
     */
    public void init() {
        img_speech = findViewById(R.id.img_speech);
        ac_tags = findViewById(R.id.ac_tags);
        ac_tags1 = findViewById(R.id.ac_tags1);
        rl_processing = findViewById(R.id.rl_processing);
        toolbar = findViewById(R.id.toolbar);
        img_discard = findViewById(R.id.img_discard);
        txtCapture = findViewById(R.id.txtCapture);
        txtGIF = findViewById(R.id.txtGIF);
        txtVideo = findViewById(R.id.txtVideo);
        txtDummySelec = findViewById(R.id.txtDummySelec);
        imgPreview = findViewById(R.id.imgPreview);
        vidPreview = findViewById(R.id.vidPreview);
        imgDelete = findViewById(R.id.imgDelete);
        img_opinion = findViewById(R.id.img_opinion);
        include_img_picker_no_image = findViewById(R.id.include_img_picker_no_image);
        include_img_picker_with_image = findViewById(R.id.include_img_picker_with_image);
        tv_img_1 = findViewById(R.id.tv_img_1);
        tv_img_2 = findViewById(R.id.tv_img_2);
        tv_img_3 = findViewById(R.id.tv_img_3);
        link_1 = findViewById(R.id.link_1);
        link_2 = findViewById(R.id.link_2);
        link_3 = findViewById(R.id.link_3);
        tv_img_no = findViewById(R.id.tv_img_no);
        img_camera = findViewById(R.id.img_camera);
        include_image_upload = findViewById(R.id.include_image_upload);
        txtPhotos = findViewById(R.id.txtPhotos);
    }



    /**
     * Uploads photoPaths index 0 as the "cover" part. For "VIDEO", it also sends a thumbnail taken
     * from tempFile when one is set, or else from the upload path itself. If no frame can be made,
     * getDefaultImage supplies a placeholder. The article is the tags, then "  \n ", then the
     * body.
     */
    public void writeArticleWithVideo(String type) {
        if (ac_tags.getText().length() > 0) {
            utilities.showProgressDialog(this.getApplicationContext());
            File file = new File(photoPaths.get(0));
            RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            Log.d("====", file.getName());
            MultipartBody.Part part = MultipartBody.Part.createFormData("cover", file.getName(), imgBody);
            RequestBody body_type = RequestBody.create(MediaType.parse("multipart/form-data"), type);
            RequestBody body_article = RequestBody.create(MediaType.parse("multipart/form-data"), ac_tags.getText().toString() + "  \n " + ac_tags1.getText().toString());
            RequestBody body_platform = RequestBody.create(MediaType.parse("multipart/form-data"), "android");
            Call<CreateArticleResponse> apiCall = null;
            // The thumbnail is kept in a field so the success callback can delete it after the
            // post.
            if (type.equals("VIDEO")) {
                /*
                 *  here is work for uploading thumbNail
                 * */
                if (tempFile != null && !tempFile.getAbsolutePath().isEmpty()) {
                    videoThumbnailFile = getVideoThumbNail(tempFile.getAbsolutePath());
                } else
                    videoThumbnailFile = getVideoThumbNail(photoPaths.get(0));

                if (videoThumbnailFile == null) {
                    videoThumbnailFile = getDefaultImage();
                }

                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), videoThumbnailFile);
                MultipartBody.Part thumbNail = MultipartBody.Part.createFormData("thumbnail", videoThumbnailFile.getName(), requestFile);
                apiCall = RetrofitClient.ApiClient.getApiInterface().createOpnionWithVideo("YOUR_API_KEY",
                        SharedPrefs.getString(sf, "api_token"),
                        part, thumbNail, body_type, body_article, body_platform, community_id);

            } else if (type.equals("IMAGE")) {
                // The "IMAGE" branch sends a compressed copy when ImageCompress returns one and
                // the original file otherwise. Validation calls this method only with "VIDEO".
                File compressImgFile = ImageCompress.compressImage(file);
                if (compressImgFile == null) {
                    compressImgFile = file;
                }
                RequestBody imgBodyCompressed = RequestBody.create(MediaType.parse("multipart/form-data"), compressImgFile);
                Log.d("====", file.getName());
                MultipartBody.Part partImg = MultipartBody.Part.createFormData("cover", file.getName(), imgBodyCompressed);
                apiCall = RetrofitClient.ApiClient.getApiInterface().createOpnionWithVideo("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"),
                        partImg, null, body_type, body_article, body_platform, community_id);
            }

            apiCall.enqueue(new Callback<CreateArticleResponse>() {
                @Override
                public void onResponse(Call<CreateArticleResponse> call, Response<CreateArticleResponse> response) {

                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            if (videoThumbnailFile != null && videoThumbnailFile.exists()) {
                                videoThumbnailFile.delete();
                            }
                            deleteTempFile();
                            txtDummySelec.setText("");
                            photoPaths.clear();
                            utilities.hideProgressDialog();
                            Intent intent = new Intent(CreateOpnion.this, DashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            postFailed(response.body().getStatus());
                        }
                    } else if (response.code() == 401) {
                        utilities.hideProgressDialog();
                    } else {
                        postFailed(String.valueOf(response.code()));
                    }
                }

                @Override
                public void onFailure(Call<CreateArticleResponse> call, Throwable t) {
                    utilities.hideProgressDialog();
                    Log.d("Error====", String.valueOf(t.getMessage()));
                    Toast.makeText(CreateOpnion.this, "Error :" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }


            });
        }
    }

    /** Ends the wait for a post the server did not take, and shows why. */
    private void postFailed(String reason) {
        utilities.hideProgressDialog();
        Toast.makeText(CreateOpnion.this, "Error :" + reason, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the default image as a JPEG at quality 100 under a millisecond-based name. On an
     * IOException the trace is printed and the file is still returned, possibly empty.
     */
    private File getDefaultImage() {

        // The upload reads a file on disk, so the placeholder is written to the cache dir.
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_image).compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private File videoThumbnailFile = null;

    /**
     * Makes a MINI_KIND frame and writes it as a JPEG into the cache dir, named by the current
     * time in milliseconds. Any exception, including the one raised when createVideoThumbnail
     * yields null, makes it return null.
     */
    private File getVideoThumbNail(String videoPath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();

            int quality = 100;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);


            byte[] byteFormat = stream.toByteArray();

            FileOutputStream fos = new FileOutputStream(file);
            fos.write(byteFormat);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }

    /**
     * Directory of the video being processed, with a trailing slash. executeFFMPEGcmd writes its
     * output file here.
     */
    private String filePath = "";


    /**
     * Posts text only, with type "none" from validation. The article is the tags, a space, then
     * the body. On success outside a community, it opens the new opinion's details:
     * getId().intValue() of 42 is sent as "42", together with EXTRA_OPINION_NEW = 1. Inside a
     * community it goes back instead, and then finishes.
     */
    public void writeArticleWithText(String type) {
        utilities.showProgressDialog(this.getApplicationContext());
        if (ac_tags.getText().length() > 0) {
            if (ac_tags.getText().toString().contains("#")) {

                RequestBody body_type = RequestBody.create(MediaType.parse("multipart/form-data"), type);
                RequestBody body_article = RequestBody.create(MediaType.parse("multipart/form-data"), ac_tags.getText().toString() + " \n " + ac_tags1.getText().toString());
                RequestBody body_platform = RequestBody.create(MediaType.parse("multipart/form-data"), "android");
                StringBuilder articleText = new StringBuilder(ac_tags.getText().toString())
                        .append(" ")
                        .append(ac_tags1.getText().toString());
                RetrofitClient.ApiClient.getApiInterface()
                        .createOpnionWithoutImgVid("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"),
                                type, articleText.toString(), "android", community_id).enqueue(new Callback<CreateArticleResponse>() {
                    @Override
                    public void onResponse(Call<CreateArticleResponse> call, Response<CreateArticleResponse> response) {

                        if (response.code() == 200) {
                            if (response.body().getStatus().equals("success")) {
                                Toast.makeText(getApplicationContext(), "Opinion Added ", Toast.LENGTH_SHORT).show();
                                txtDummySelec.setText("");
                                photoPaths.clear();
                                if (community_id == 0) {
                                    Intent intent = new Intent(CreateOpnion.this, OpinionDetailsActivity.class);
                                    intent.putExtra( "opinion_id", Integer.toString(response.body().getOpinion().getId().intValue()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("EXTRA_OPINION_NEW", 1);
                                    startActivity(intent);
                                } else {
                                    onBackPressed();
                                }
                                finish();
                            } else {
                                postFailed(response.body().getStatus());
                            }
                        } else if (response.code() == 401) {
                            utilities.hideProgressDialog();
                        } else {
                            postFailed(String.valueOf(response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateArticleResponse> call, Throwable t) {
                        Log.d("Error====", String.valueOf(t.getMessage()));
                        utilities.hideProgressDialog();
                        Toast.makeText(CreateOpnion.this, "Error :" + t.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
            }
        }
    }

    /**
     * Posts the tags and body joined by " \n ", plus the GIF link passed in.
     * validateAndCreateOpinion takes that link from the "gif_link" preference. Success resets the
     * attachment state and goes to the dashboard.
     */
    public void writeArticleWithGIF(String type, String url) {
        if (ac_tags.getText().length() > 0) {
            if (ac_tags.getText().toString().contains("#")) {

                utilities.showProgressDialog(this.getApplicationContext());
                RetrofitClient.ApiClient.getApiInterface().createOpnionGIF("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"),
                        type, ac_tags.getText().toString() + " \n " + ac_tags1.getText().toString(), url, "android",
                        community_id).enqueue(new Callback<CreateArticleResponse>() {
                    @Override
                    public void onResponse(Call<CreateArticleResponse> call, Response<CreateArticleResponse> response) {

                        if (response.code() == 200) {
                            if (response.body().getStatus().equals("success")) {

                                txtDummySelec.setText("");
                                photoPaths.clear();
                                utilities.hideProgressDialog();
                                Intent intent = new Intent(CreateOpnion.this, DashboardActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                startActivity(intent);
                                CreateOpnion.this.finish();

                            } else {
                                postFailed(response.body().getStatus());
                            }
                        } else if (response.code() == 401) {
                            utilities.hideProgressDialog();
                        } else {
                            postFailed(String.valueOf(response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateArticleResponse> call, Throwable t) {
                        Log.d("Error====", String.valueOf(t.getMessage()));
                        utilities.hideProgressDialog();
                        Toast.makeText(CreateOpnion.this, "Error :" + t.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
            }
        }
    }


    /**
     * Each case counts denied results and continues only when none were denied. An empty
     * grantResults array gives zero denials, so that case also goes on to the recorder or picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_VIDEO: {
                Map<String, Integer> perms = new HashMap<>();
                int deniedCount = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms.put(PERMISSION_VIDEO[i], grantResults[i]);
                        deniedCount = deniedCount + 1;
                    }
                }
                if (deniedCount == 0) {
                    saveWaterMark();
                    startVideoIntent();
                }
                break;
            }
            case REQUEST_PERMISSION_STORAGE: {
                Map<String, Integer> perms = new HashMap<>();
                int deniedCount = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms.put(STORAGE_PERMISSION[i], grantResults[i]);
                        deniedCount = deniedCount + 1;
                    }
                }
                if (deniedCount == 0) {

                    onPickPhoto_Video();
                }
                break;
            }
            // Same rule for the storage-and-camera request: no denials opens the single-image
            // picker.
            case REQUEST_PERMISSION_STORAGE__IMAGE: {
                int deniedCount = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                        deniedCount = deniedCount + 1;
                }
                if (deniedCount == 0) {
                    onPickPhoto();
                }
                break;
            }

        }
    }


    /**
     * Writes the toolbar logo as "ic_logo_video.PNG" in the app's external files dir. That is the
     * exact path executeFFMPEGcmd reads as its second input. Each call overwrites the file.
     * Failures are only printed, and FFmpeg would then fail, which its callback reports.
     */
    private void saveWaterMark() {
        Bitmap waterMarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_toolbar_logo);

        String dirPath = getExternalFilesDir(null).getAbsolutePath() + "/";
        File file = new File(dirPath, "ic_logo_video.PNG");
        try {

            FileOutputStream fOut = new FileOutputStream(file);

            waterMarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

            try {
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The first recognizer candidate replaces the tag text. A canceled result or a null
            // intent is ignored.
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);


                    if (!result.isEmpty()) {
                        ac_tags.setText(result.get(0));
                    }
                }
                break;
            }
            // Switches the screen to the GIF state. The video, capture and photo buttons are
            // disabled until the attachment is deleted. Saved tags are written back, and the link
            // from the result is loaded into imgPreview.
            case SELECT_GIF:
                txtDummySelec.setText("GIF");
                vidPreview.setVisibility(View.GONE);
                imgPreview.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.VISIBLE);
                txtCapture.setClickable(false);
                txtVideo.setClickable(false);
                txtPhotos.setClickable(false);
                if (edtBodyStr != null && !edtBodyStr.isEmpty()) {
                    ac_tags.setText(edtBodyStr);
                }
                Glide.with(getApplicationContext())
                        .load(data.getStringExtra("gif_link"))
                        .into(imgPreview);
                break;
            // Appends the returned paths but reads only index 0. It must be under 5 MB, checked by
            // Utilities.isFileLessthan5Mb. jpg, png and jpeg paths go into the selected slot and
            // the list is cleared, so the next pick is again at index 0. For example, "/x/a.PNG"
            // matches "png" regardless of case. An mp4 path stays in the list as the video to
            // upload.
            case 321: {
                if (resultCode == RESULT_OK && data != null) {
                    photoPaths
                            .addAll(data
                                    .getStringArrayListExtra("SELECTED_PHOTOS"));

                    if (Utilities.isFileLessthan5Mb(photoPaths.get(0))) {
                        Log.d("======>", Utilities.getExtension(photoPaths.get(0)));
                        // txtDummySelec keeps only the kind of the latest image. All three image
                        // kinds lead to writeArticleWithImage, so slots may hold mixed formats.
                        if (Utilities.getExtension(photoPaths.get(0)).equalsIgnoreCase("jpg")) {
                            txtDummySelec.setText("jpg");
                            selectedImgPaths[clickedImgNo] = photoPaths.get(0);
                            include_img_picker_with_image.setVisibility(View.VISIBLE);
                            include_img_picker_no_image.setVisibility(View.GONE);
                            Picasso.get()
                                    .load(new File(photoPaths.get(0)))
                                    .placeholder(R.drawable.ic_profile_80)
                                    .error(R.drawable.ic_profile_80)
                                    .into(img_opinion);
                            photoPaths.clear();
                        } else if (Utilities.getExtension(photoPaths.get(0)).equalsIgnoreCase("png")) {
                            txtDummySelec.setText("png");
                            selectedImgPaths[clickedImgNo] = photoPaths.get(0);

                            include_img_picker_with_image.setVisibility(View.VISIBLE);
                            include_img_picker_no_image.setVisibility(View.GONE);
                            Picasso.get()
                                    .load(new File(photoPaths.get(0)))
                                    .placeholder(R.drawable.ic_profile_80)
                                    .error(R.drawable.ic_profile_80)
                                    .into(img_opinion);
                            photoPaths.clear();
                        } else if (Utilities.getExtension(photoPaths.get(0)).equalsIgnoreCase("mp4")) {
                            txtDummySelec.setText("mp4");
                            txtCapture.setClickable(false);
                            txtGIF.setClickable(false);
                            txtVideo.setClickable(false);
                            txtPhotos.setClickable(false);
                            imgPreview.setVisibility(View.GONE);
                            // A frame that cannot be read only prints a trace. The path stays
                            // selected and the delete button may remain hidden.
                            try {
                                vidPreview.setVisibility(View.VISIBLE);
                                vidPreview.setImageBitmap(retriveVideoFrameFromVideo(photoPaths.get(0)));
                                imgDelete.setVisibility(View.VISIBLE);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        } else if (Utilities.getExtension(photoPaths.get(0)).equalsIgnoreCase("jpeg")) {
                            txtDummySelec.setText("jpeg");
                            selectedImgPaths[clickedImgNo] = photoPaths.get(0);

                            include_img_picker_with_image.setVisibility(View.VISIBLE);
                            include_img_picker_no_image.setVisibility(View.GONE);
                            Picasso.get()
                                    .load(new File(photoPaths.get(0)))
                                    .placeholder(R.drawable.ic_profile_80)
                                    .error(R.drawable.ic_profile_80)
                                    .into(img_opinion);
                            photoPaths.clear();
                        } else {
                            // Any other kind is not kept, so the next pick is read on its own.
                            photoPaths.clear();
                        }
                    } else {
                        // A file that is too large is dropped by replacing the list, and the size
                        // hint is shown.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.file_size_hint), Toast.LENGTH_SHORT).show();
                        photoPaths = new ArrayList<>();


                    }
                }
                break;
            }

            // Result of the recorder. The watermark run that follows reads videoPath and filePath,
            // so both are set here before VideoCompressor starts.
            case 654: {
                if (resultCode == RESULT_OK && data != null) {
                    txtDummySelec.setText("mp4");
                    videoPath = data.getStringExtra("path");
                    // The directory part up to and including the last '/'. For example,
                    // "/a/b/rec.mp4" gives "/a/b/".
                    filePath = videoPath.substring(0, videoPath.lastIndexOf("/")) + "/";
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Stores the directory as a key in the default preferences, with the value
                    // "delete_file_directory". commit writes it synchronously.
                    editor.putString(filePath, "delete_file_directory");
                    editor.commit();

                    if (videoPath != null) {
                        tempFile = new File(videoPath);
                        if (tempFile.exists()) {
                            // deleteOnExit asks the JVM to remove the file when the VM exits.
                            // deleteTempFile removes it sooner on the paths that call it.
                            tempFile.deleteOnExit();
                        }
                        Uri uri = Uri.fromFile(new File(videoPath));

                        // When the resolver returns a row for this file URI, tempFile is replaced
                        // by the copy that FileUtils.saveTempFile makes under the row's display
                        // name. The cursor is closed in either case.
                        Cursor returnCursor = getContentResolver().query(uri, null, null, null, null, null);
                        /*
                         * Get the column indexes of the data in the Cursor,
                         *     * move to the first row in the Cursor, get the data,
                         *     * and display it.
                         * */
                        try {
                            if ((returnCursor != null) && returnCursor.moveToFirst()) {
                                String name = (returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                                int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                                String size = null;
                                if (!returnCursor.isNull(sizeIndex)) {
                                    size = returnCursor.getString(sizeIndex);
                                }

                                tempFile = FileUtils.saveTempFile(name, this, uri);
                            }
                        } finally {
                            if (returnCursor != null) {
                                returnCursor.close();
                            }
                        }

                    }

                    // All pickers are disabled while the video is processed. VideoCompressor reads
                    // menu, so the options menu must already exist at this point.
                    txtCapture.setClickable(false);
                    txtGIF.setClickable(false);
                    txtVideo.setClickable(false);
                    txtPhotos.setClickable(false);
                    imgPreview.setVisibility(View.GONE);
                    new VideoCompressor().execute();
                    Log.d("qwerty", "in video case");
                }
                break;
            }
        }
    }

    /**
     * Returns the DATA column of the first row that managedQuery gives for the URI.
     * getColumnIndexOrThrow throws when that column is absent.
     */
    public String getRealPathFromURI(Uri photoURI) {
        Cursor cursor = managedQuery(photoURI, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(idx);
    }


    /**
     * Source video for FFmpeg. It is set by the recorder result or by the "video_path" extra.
     */
    String videoPath;

    @Override
    public void onReadyForSpeech(Bundle bundle) {
        Log.d("text2Speech", "onReadyForSpeech");

    }

    @Override
    public void onBeginningOfSpeech() {
        Log.d("text2Speech", "onBeginningOgSpeech");
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.d("text2Speech", "onRmsChanged: " + rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] bytes) {
        Log.d("text2Speech", "onBufferReceiverd " + Arrays.toString(bytes));
    }

    /**
     * The microphone is enabled again when speech ends.
     */
    @Override
    public void onEndOfSpeech() {
        Log.d("text2Speech", "onEndOfSpeech");

        img_speech.setEnabled(true);
    }


    /**
     * getErrorText is called only for its tooltip side effect; the message it returns is not
     * shown. The microphone is enabled again.
     */
    @Override
    public void onError(int error) {
        getErrorText(error);

        img_speech.setEnabled(true);
    }

    /**
     * Only the top candidate is used, and a trailing space is added so that successive holds join
     * as words. For example, "hello world" is appended to the body as "hello world ". No candidate
     * appends an empty string.
     */
    @Override
    public void onResults(Bundle bundle) {
        String result = "";
        ArrayList<String> bestResults = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        if (bestResults != null && !bestResults.isEmpty()) {
            result = bestResults.get(0);
        }

        if (!result.isEmpty()) {
            result = result + " ";
        }

        Log.d("text2Speech", "onResults" + result);
        ac_tags1.append(result);

    }

    @Override
    public void onPartialResults(Bundle bundle) {
        Log.d("text2Speech", "onPartialResults");
    }


    /**
     * Any tooltip already showing is dismissed first. The new one is anchored to img_speech, 180
     * px higher than a normal dropdown. A Handler on the calling thread's looper dismisses it
     * after duration milliseconds.
     */
    public void displaytooTip(long duration, String tooltip) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        TextView contentView = new TextView(this);
        contentView.setText(tooltip);
        contentView.setTranslationZ(20f);
        contentView.setBackground(getResources().getDrawable(R.drawable.rounded_popup_window));
        contentView.setPadding(15, 15, 15, 15);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView.setLayoutParams(layoutParams);
        contentView.setTextColor(getResources().getColor(R.color.black));
        contentView.setGravity(Gravity.CENTER);


        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(img_speech, 0, -180, Gravity.TOP);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, duration);
    }


    @Override
    public void onEvent(int eventType, Bundle params) {
        Log.d("text2Speech", "onEvent");
    }

    /**
     * Maps a SpeechRecognizer error code to a message. Audio errors, network timeouts and speech
     * timeouts also show the 3000 ms "Hold to record" tooltip. Unknown codes get the default
     * message.
     */
    public String getErrorText(int errorCode) {
        String message;
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                displaytooTip(3000, "Hold to record");
                message = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                message = "Text not recognised";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                message = "Insufficient permissions";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                message = "Network error";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                displaytooTip(3000, "Hold to record");
                message = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                message = "No match";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                message = "Text Recognizer busy";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                message = "Server error";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                displaytooTip(3000, "Hold to record");
                message = "Speech timeout";
                break;
            default:
                message = "Didn't understand, please try again";
                break;
        }
        return message;
    }


    /**
     * Back never leaves straight away. The activity finishes only when the exit dialog is
     * confirmed.
     */
    @Override
    public void onBackPressed() {
        exitDialog();
    }


    /**
     * Does nothing when there is no temp file or it is already gone. Several exit and success
     * paths call it.
     */
    private void deleteTempFile() {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * Full-screen translucent confirm dialog. The back key can cancel it, but a touch outside
     * cannot. Confirming removes the temp file, clears the attachment state and finishes.
     */
    private void exitDialog() {
        final Dialog dialog = new Dialog(CreateOpnion.this,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialogTitle = dialog.findViewById(R.id.dialogTitle);
        txtDialogMessage = dialog.findViewById(R.id.txtDialogMessage);
        txtRateApp = dialog.findViewById(R.id.txtRateApp);
        txtOk1 = dialog.findViewById(R.id.txtOk1);
        dialogTitle.setText("OPINED");
        txtDialogMessage.setText("Are you sure you want exit from create opnion?");
        txtRateApp.setText("Cancel");
        txtRateApp.setOnClickListener(view -> {
            dialog.dismiss();
        });
        txtOk1.setOnClickListener(view -> {
            deleteTempFile();
            photoPaths.clear();
            txtDummySelec.setText("");
            finish();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Confirming empties all three slots with "", which counts as empty everywhere. It also hides
     * the image panel, so the other attachment buttons stop asking, and makes the pickers
     * clickable again.
     */
    private void showWarningDialog() {
        final Dialog dialog = new Dialog(CreateOpnion.this,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialogTitle = dialog.findViewById(R.id.dialogTitle);
        txtDialogMessage = dialog.findViewById(R.id.txtDialogMessage);
        txtRateApp = dialog.findViewById(R.id.txtRateApp);
        txtOk1 = dialog.findViewById(R.id.txtOk1);
        dialogTitle.setText("OPINED");
        txtDialogMessage.setText("Are you sure you want discard all selected images ?");
        txtRateApp.setText("Cancel");
        txtRateApp.setOnClickListener(view -> {
            dialog.dismiss();
        });
        txtOk1.setOnClickListener(view -> {
            deleteTempFile();
            photoPaths.clear();
            for (int i = 0; i < selectedImgPaths.length; i++) {
                selectedImgPaths[i] = "";
            }
            txtDummySelec.setText("");
            include_img_picker_no_image.setVisibility(View.VISIBLE);
            include_img_picker_with_image.setVisibility(View.GONE);
            include_image_upload.setVisibility(View.GONE);
            txtVideo.setClickable(true);
            txtGIF.setClickable(true);
            txtCapture.setClickable(true);
            vidPreview.setVisibility(View.GONE);
            photoPaths.clear();
            imgPreview.setVisibility(View.GONE);
            imgDelete.setVisibility(View.GONE);
            img_speech.setEnabled(true);
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Rebuilds the preview on every return to the screen. If photoPaths index 0 is an mp4, the
     * video preview is shown. Otherwise a non-empty "gif_link" turns on the GIF state and restores
     * the saved tags. If neither holds, every preview is hidden.
     */
    @Override
    public void onResume() {
        Log.d("======>", "Path included");
        if (photoPaths.size() > 0) {
            if (Utilities.getExtension(photoPaths.get(0)).equalsIgnoreCase("mp4")) {
                vidPreview.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.VISIBLE);
                vidPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } else {
            if (!SharedPrefs.getString(sf, "gif_link").equals("")) {
                txtDummySelec.setText("GIF");
                vidPreview.setVisibility(View.GONE);
                imgPreview.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(SharedPrefs.getString(sf, "gif_link"))
                        .into(imgPreview);
                if (edtBodyStr != null && !edtBodyStr.isEmpty()) {
                    ac_tags.setText(edtBodyStr);
                }
            } else {
                vidPreview.setVisibility(View.GONE);
                imgPreview.setVisibility(View.GONE);
                imgDelete.setVisibility(View.GONE);
                Log.d("------>", "No image");
            }
        }
        super.onResume();
    }

    /**
     * Releases the recognizer and deletes the temp file. Blanking "gif_link" means the next time
     * this screen opens, it starts without a GIF.
     */
    @Override
    protected void onDestroy() {
        if (speech != null) {
            speech.destroy();
        }
        deleteTempFile();
        SharedPrefs.saveString(sf, "gif_link", "");
        super.onDestroy();
    }

    /**
     * getFrameAtTime with no time argument asks the retriever for a representative frame. The
     * retriever is released in every case. Any exception is rethrown as a Throwable whose message
     * includes the cause's message.
     */
    public static Bitmap retriveVideoFrameFromVideo(String p_videoPath)
            throws Throwable {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        Bitmap m_bitmap = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(p_videoPath);
            m_bitmap = mediaMetadataRetriever.getFrameAtTime();

        } catch (Exception e) {
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String p_videoPath)"
                            + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return m_bitmap;
    }


    /**
     * A dialog that reports its dismissal to this listener drops the video selection through
     * clearVideo.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        clearVideo();
    }

    /**
     * Resets the single-attachment state and re-enables the video, GIF and capture buttons. Unlike
     * the delete button, it leaves the "gif_link" preference unchanged.
     */
    void clearVideo() {
        photoPaths.clear();

        txtDummySelec.setText("");

        txtVideo.setClickable(true);
        txtGIF.setClickable(true);
        txtCapture.setClickable(true);
        vidPreview.setVisibility(View.GONE);
        photoPaths.clear();
        imgPreview.setVisibility(View.GONE);
        imgDelete.setVisibility(View.GONE);
        img_speech.setEnabled(true);
    }

    /**
     * Writes the output to filePath under a millisecond-based .mp4 name. "-b 1600K" sets the
     * bitrate and "-c:a copy" keeps the audio stream as it is. videoPath and filePath must point
     * at the source video and its directory.
     */
    private void executeFFMPEGcmd(String videoPath, String filePath) {
        String watermarkPath = getExternalFilesDir(null).getAbsolutePath() + "/ic_logo_video.PNG";
        String outputPath = filePath + System.currentTimeMillis() + ".mp4";
        /*
         * input 0 is the video, input 1 is the watermark; the watermark is scaled
         * relative to the video and overlaid at the top right corner
         * */
        FFmpeg.executeAsync(new String []{"-i", videoPath, "-i", watermarkPath, "-filter_complex", "[1:v][0:v]scale2ref=iw*0.30:iw*0.14[logo1][base];[base][logo1]overlay=W-w","-b","1600K",  "-c:a", "copy", outputPath}, (executionId, rc) -> {
            // The command runs off the main thread, and its return code comes back here on the main
            // thread. Only RETURN_CODE_SUCCESS keeps a video: cancel and every other code empty
            // photoPaths, so nothing is left to upload.
            if (rc == RETURN_CODE_SUCCESS) {
                photoPaths.clear();
                photoPaths.add(outputPath);
                // Each branch shows the post item again and hides the processing overlay,
                // reversing what VideoCompressor.onPreExecute did.
                menu.findItem(R.id.create_opinion).setVisible(true);
                vidPreview.setVisibility(View.VISIBLE);
                // The preview image is a thumbnail made from the watermarked output, not from the
                // source recording.
                File file = getVideoThumbNail(outputPath);
                Picasso.get().load(file).placeholder(R.drawable.ic_video_icon_preview).error(R.drawable.ic_video_icon_preview).into(vidPreview);
                imgDelete.setVisibility(View.VISIBLE);
                rl_processing.setVisibility(View.GONE);

            } else if (rc == RETURN_CODE_CANCEL) {
                photoPaths.clear();
                rl_processing.setVisibility(View.GONE);
                menu.findItem(R.id.create_opinion).setVisible(true);
                // error occured
                Toast.makeText(CreateOpnion.this, "couldn't process video try again later.", Toast.LENGTH_SHORT).show();

            } else {
                photoPaths.clear();
                rl_processing.setVisibility(View.GONE);
                menu.findItem(R.id.create_opinion).setVisible(true);
                // error occured
                Toast.makeText(CreateOpnion.this, "couldn't process video try again later.", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * A "video_path" extra starts processing of that video here. That is the first callback in
     * which menu has been set, which VideoCompressor needs. The extra is taken off the intent, so a
     * later preparation of the menu does not start processing again.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (getIntent().getStringExtra("video_path") != null) {
            rl_processing.setVisibility(View.VISIBLE);
            videoPath = recVideoPath = getIntent().getStringExtra("video_path");
            getIntent().removeExtra("video_path");
            txtDummySelec.setText("mp4");
            filePath = recVideoPath.substring(0, recVideoPath.lastIndexOf("/")) + "/";
            new VideoCompressor().execute();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Keeps the menu in a field. VideoCompressor's field initializer and the FFmpeg callback both
     * use it, so they work only after this has run.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.create_opinion_menu, menu);
        return true;
    }


    /**
     * The keyboard is hidden before validation, so any Snackbar it shows is not covered. Other
     * items return false.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.create_opinion) {
            closeKeyBoard();
            validateAndCreateOpinion();
            return true;
        }
        return false;
    }

    /**
     * hideSoftInputFromWindow needs a window token from a focused view, so nothing happens when no
     * view has focus.
     */
    private void closeKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View focusedView = getCurrentFocus();
        if (focusedView == null || inputManager == null)
            return;

        inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

    }

    /**
     * Despite its name, this task does no work in the background. doInBackground only returns
     * true, and onPostExecute starts the FFmpeg run, which goes on off the main thread. Creating the
     * task reads menu in its field initializer, so it must not be built before onCreateOptionsMenu
     * has stored the menu.
     */
    protected class VideoCompressor extends AsyncTask<Void, Void, Boolean> {
        MenuItem postOpinion = menu.findItem(R.id.create_opinion);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the post item so nothing can be posted while FFmpeg runs. The FFmpeg callback
            // shows it again in every outcome.
            postOpinion.setVisible(false);
            rl_processing.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            executeFFMPEGcmd(videoPath, filePath);
        }
    }
    /**
     * Two actions. "Gallery" starts the system image picker. "Camera" starts the camera when
     * CAMERA is granted; otherwise, on Android M and later, it requests CAMERA with request code
     * 105.
     */
    protected void showImagePickerDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Action");
        final String[] actions = new String[]{
                "Select photo from gallery",
                "Capture photo from camera"
        };
        builder.setItems(actions, (dialog, which) -> {
            switch (which) {
                case 0:
                    doReadExternalStorageThing();
                    break;
                case 1:
                    if (canAccessCamera()) {
                        doCameraThing();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermission(new String[]{
                                            Manifest.permission.CAMERA},
                                    105);
                        }
                    }
                    break;
            }
        });
        builder.show();
    }

    /**
     * Sets contentUri to a new timestamped DCIM path, then starts the system camera with request
     * code 105.
     */
    protected void doCameraThing() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        contentUri = getOutputMediaFile(1);

        startActivityForResult(intent, 105);
    }

    /**
     * Opens the system picker over external images, with request code 100.
     */
    protected void doReadExternalStorageThing() {
        Intent pictureActionIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pictureActionIntent, 100);
    }
    /**
     * Ignores type. Returns a file URI for DCIM/IMG_<yyyyMMdd_HHmmss>.jpeg, which is only named
     * here and not created. It returns null when DCIM does not exist and cannot be made, or when
     * getExternalStorageState returns null.
     */
    private Uri getOutputMediaFile(int type) {
        String state = Environment.getExternalStorageState();

        if (state != null) {
            String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            File appDir = new File(storePath);
            if (!appDir.exists() && !appDir.mkdir()) {
                return null;
            }

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            File mediaFile;
            mediaFile = new File(storePath + File.separator + "IMG_" + timeStamp + ".jpeg");

            return Uri.fromFile(mediaFile);
        }
        return null;

    }

    /**
     * Before Android M, permissions are granted at install, so this returns true without checking.
     */
    public boolean canAccessExternalStorage() {
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M) {
            return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        return true;
    }
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(
                getApplicationContext(),
                permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Activity.requestPermissions exists from API 23 on. Its callers check the SDK version before
     * calling this.
     */
    public void requestPermission(String[] permissions,
                                  int requestCode) {
        requestPermissions(permissions, requestCode);
    }
    /**
     * Same version rule as canAccessExternalStorage, for CAMERA.
     */
    public boolean canAccessCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasPermission(Manifest.permission.CAMERA);
        }

        return true;
    }
}
