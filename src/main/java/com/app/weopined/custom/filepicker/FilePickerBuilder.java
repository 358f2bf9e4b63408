/*
 * Options are gathered in fields through chained setters, each returning the same builder, and are
 * read only when pickPhoto copies them into an intent extra by extra. Nothing is sent before that
 * call, so every setter must run first, and setting an option afterwards affects only a later
 * pick. The defaults ask for photos with a camera cell, no videos or gifs, and a single file.
 * Inputs are normalised on the way in (the count is raised to 1, and a null list or orientation is
 * replaced), so pickPhoto needs no null checks.
 */
package com.app.weopined.custom.filepicker;

import android.app.Activity;
import android.content.Intent;

import com.app.weopined.custom.filepicker.utils.Orientation;

import java.util.ArrayList;

/**
 * Collects the options of one pick and opens FilePickerActivity for a result. The result comes
 * back to the calling activity's onActivityResult under the given request code, with RESULT_OK
 * and the chosen file paths as an ArrayList&lt;String&gt; extra "SELECTED_PHOTOS"
 * (FilePickerActivity.KEY_SELECTED_PHOTOS).
 */
public class FilePickerBuilder {
    /**
     * Never below 1, because setMaxCount raises 0 or negative values; for example, setMaxCount(-3)
     * stores 1.
     */
    private int maxCount = 1;
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private int theme = 0;
    private String title = "Select media";
    private boolean videoPicker = false;
    private boolean imagePicker = true;
    private boolean cameraSupport = true;
    private boolean showGifs = false;
    /**
     * 0 names no drawable resource, so by default no placeholder is given.
     */
    private int cameraPlaceholder = 0;
    private Orientation orientation = Orientation.UNSPECIFIED;

    /**
     * Private, so every builder comes from getInstance.
     */
    private FilePickerBuilder() {
    }

    /**
     * A fresh builder each time, so options of an earlier pick never carry over.
     */
    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /**
     * Most files that can be selected at once. With 1, tapping another file replaces the choice.
     */
    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        return this;
    }

    /**
     * Paths shown as already selected. The list is copied; the caller's list is not changed.
     */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        // A null list becomes empty, so pickPhoto can always copy it.
        this.selectedFiles = selectedFiles == null ? new ArrayList<>() : new ArrayList<>(selectedFiles);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        // Stored as given, including null, and sent unchanged.
        this.title = title;
        return this;
    }

    /**
     * Lists videos from the media store. With images disabled as well, the camera cell records a
     * video instead of taking a photo.
     */
    public FilePickerBuilder enableVideoPicker(boolean enable) {
        this.videoPicker = enable;
        return this;
    }

    /**
     * Lists photos from the media store.
     */
    public FilePickerBuilder enableImagePicker(boolean enable) {
        this.imagePicker = enable;
        return this;
    }

    /**
     * Puts a camera cell first in the grid.
     */
    public FilePickerBuilder enableCameraSupport(boolean enable) {
        this.cameraSupport = enable;
        return this;
    }

    /**
     * Whether image/gif files are listed with the photos.
     */
    public FilePickerBuilder showGifs(boolean show) {
        this.showGifs = show;
        return this;
    }

    /**
     * Has no effect: the picker always shows one grid of all media, newest first, which is the
     * false case every caller asks for. It has no per-folder screen.
     */
    public FilePickerBuilder showFolderView(boolean show) {
        return this;
    }

    /**
     * Has no effect: the picker has no "Select all" action, which is the false case every caller
     * asks for.
     */
    public FilePickerBuilder enableSelectAll(boolean enable) {
        return this;
    }

    /**
     * Drawable shown in the camera cell.
     */
    public FilePickerBuilder setCameraPlaceholder(int drawableRes) {
        this.cameraPlaceholder = drawableRes;
        return this;
    }

    public FilePickerBuilder withOrientation(Orientation orientation) {
        // Null falls back to UNSPECIFIED, which keeps the getActivityOrientation call in pickPhoto
        // from dereferencing null.
        this.orientation = orientation == null ? Orientation.UNSPECIFIED : orientation;
        return this;
    }

    /**
     * Opens the picker; the result arrives in context's onActivityResult under requestCode.
     */
    public void pickPhoto(Activity context, int requestCode) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        // A second copy, so the intent extra and the builder never share one list object.
        intent.putStringArrayListExtra(FilePickerActivity.EXTRA_SELECTED, new ArrayList<>(selectedFiles));
        intent.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        intent.putExtra(FilePickerActivity.EXTRA_TITLE, title);
        intent.putExtra(FilePickerActivity.EXTRA_SHOW_VIDEOS, videoPicker);
        intent.putExtra(FilePickerActivity.EXTRA_SHOW_IMAGES, imagePicker);
        intent.putExtra(FilePickerActivity.EXTRA_CAMERA, cameraSupport);
        intent.putExtra(FilePickerActivity.EXTRA_SHOW_GIFS, showGifs);
        intent.putExtra(FilePickerActivity.EXTRA_CAMERA_PLACEHOLDER, cameraPlaceholder);
        // The enum is turned into its ActivityInfo int here, so the extra carries the platform
        // value rather than the enum.
        intent.putExtra(FilePickerActivity.EXTRA_ORIENTATION, orientation.getActivityOrientation());
        // Callers tell results apart by requestCode, so it should differ from other requests the
        // same activity starts.
        context.startActivityForResult(intent, requestCode);
    }
}
