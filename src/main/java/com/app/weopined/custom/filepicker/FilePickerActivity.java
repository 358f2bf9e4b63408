/*
 * Drives a selectable media grid from three sources that share one list, items: files taken with
 * the camera this visit, preselected paths passed in, and the media store's images and videos.
 * loadMedia queries the store on a background thread and merges the sources on the main thread.
 * toggle and onActivityResult change selected, and every change refreshes the count subtitle and
 * the whole grid. selected, captured and pendingCameraFile are saved in onSaveInstanceState and
 * restored in onCreate, so a rotation or the trip to the camera app keeps them. The adapter shifts
 * positions by one when the camera cell is on.
 */
package com.app.weopined.custom.filepicker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Grid of the device's photos and/or videos from the media store, newest first, opened by
 * FilePickerBuilder.pickPhoto. An optional first cell opens the camera (a photo when images are
 * listed, otherwise a video) and adds the new file to the grid, selected. Done returns RESULT_OK
 * with the selected paths as an ArrayList&lt;String&gt; under KEY_SELECTED_PHOTOS; with nothing
 * selected, Done and Back return RESULT_CANCELED.
 */
public class FilePickerActivity extends AppCompatActivity {
    /**
     * Public result key read by callers; the package-private EXTRA_ keys below are the inputs read
     * from the launching Intent in onCreate.
     */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "picker_max_count";
    static final String EXTRA_SELECTED = "picker_selected";
    static final String EXTRA_THEME = "picker_theme";
    static final String EXTRA_TITLE = "picker_title";
    static final String EXTRA_SHOW_VIDEOS = "picker_show_videos";
    static final String EXTRA_SHOW_IMAGES = "picker_show_images";
    static final String EXTRA_CAMERA = "picker_camera";
    static final String EXTRA_SHOW_GIFS = "picker_show_gifs";
    static final String EXTRA_CAMERA_PLACEHOLDER = "picker_camera_placeholder";
    static final String EXTRA_ORIENTATION = "picker_orientation";

    private static final int REQUEST_CAPTURE = 4401;
    private static final int REQUEST_CAMERA_PERMISSION = 4402;
    private static final int MENU_DONE = 1;
    private static final String STATE_SELECTED = "picker_state_selected";
    private static final String STATE_CAPTURED = "picker_state_captured";
    private static final String STATE_PENDING = "picker_state_pending";

    private int maxCount;
    private boolean showImages, showVideos, showGifs, cameraEnabled;
    /**
     * A drawable resource id for the camera cell; 0 means none, and the cell's image is then left
     * empty.
     */
    private int cameraPlaceholder;
    private String title;

    private Toolbar toolbar;
    private TextView emptyView;
    private ProgressBar progressBar;
    private MediaAdapter adapter;

    private final List<MediaItem> items = new ArrayList<>();
    /** Selected paths in the order they were chosen. */
    private ArrayList<String> selected = new ArrayList<>();
    /** Files taken with the camera during this visit; listed first, newest first. */
    private ArrayList<String> captured = new ArrayList<>();
    /** Path the camera app is writing to while it is open. */
    private String pendingCameraFile;

    /**
     * A single thread, so media queries run one at a time and never overlap; it is shut down in
     * onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The theme is applied before super.onCreate and setContentView, because a theme set after
        // the views are inflated does not restyle them; 0 keeps the manifest theme.
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which is SCREEN_ORIENTATION_UNSPECIFIED, leaving rotation to
        // the system.
        setRequestedOrientation(intent.getIntExtra(EXTRA_ORIENTATION, -1));
        setContentView(R.layout.activity_file_picker);

        // Clamped so at least one item can be picked: an extra of 0 or a negative count becomes 1.
        maxCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_COUNT, 1));
        // Defaults: images on, videos and GIFs off, camera cell on.
        showImages = intent.getBooleanExtra(EXTRA_SHOW_IMAGES, true);
        showVideos = intent.getBooleanExtra(EXTRA_SHOW_VIDEOS, false);
        showGifs = intent.getBooleanExtra(EXTRA_SHOW_GIFS, false);
        cameraEnabled = intent.getBooleanExtra(EXTRA_CAMERA, true);
        cameraPlaceholder = intent.getIntExtra(EXTRA_CAMERA_PLACEHOLDER, 0);
        title = intent.getStringExtra(EXTRA_TITLE);

        // nonNull always copies, so later edits never write into the Intent's or Bundle's list;
        // saved state then overrides the caller's preselection, since it holds what the user
        // changed.
        selected = nonNull(intent.getStringArrayListExtra(EXTRA_SELECTED));
        if (savedInstanceState != null) {
            selected = nonNull(savedInstanceState.getStringArrayList(STATE_SELECTED));
            captured = nonNull(savedInstanceState.getStringArrayList(STATE_CAPTURED));
            pendingCameraFile = savedInstanceState.getString(STATE_PENDING);
        }
        // Preselected paths beyond the max are dropped, so the count never starts too high.
        while (selected.size() > maxCount) {
            // Removing from the end keeps the earliest paths: five paths with a max of 3 keep the
            // first three.
            selected.remove(selected.size() - 1);
        }

        toolbar = findViewById(R.id.file_picker_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title == null ? "Select media" : title);
        }
        emptyView = findViewById(R.id.file_picker_empty);
        progressBar = findViewById(R.id.file_picker_progress);

        RecyclerView grid = findViewById(R.id.file_picker_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        // Called before loading so the subtitle shows the restored count, such as 2/5 selected,
        // right away.
        updateCount();
        loadMedia();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies are saved so the bundle does not share the live lists.
        outState.putStringArrayList(STATE_SELECTED, new ArrayList<>(selected));
        outState.putStringArrayList(STATE_CAPTURED, new ArrayList<>(captured));
        outState.putString(STATE_PENDING, pendingCameraFile);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a running query; any UI update it already posted returns early
        // because the activity is destroyed.
        executor.shutdownNow();
        super.onDestroy();
    }

    private static ArrayList<String> nonNull(ArrayList<String> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    // ---------------------------------------------------------------- media store

    /**
     * Queries the media store off the main thread and shows the result. Files taken with the
     * camera in this visit come first, then preselected paths the store does not list, then the
     * store's files, newest first.
     */
    private void loadMedia() {
        progressBar.setVisibility(View.VISIBLE);
        executor.execute(() -> {
            // found is filled only on the worker thread and handed over once complete; items
            // itself is only touched on the main thread.
            List<MediaItem> found = new ArrayList<>();
            if (showImages) {
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, found);
            }
            if (showVideos) {
                query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, found);
            }
            // Images and videos come from separate queries, so one sort by dateAdded, largest
            // first, interleaves them: an image added at 200 goes before a video added at 150.
            Collections.sort(found, (a, b) -> Long.compare(b.dateAdded, a.dateAdded));
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                items.clear();
                for (String path : captured) {
                    // Camera files get dateAdded 0 here; their place comes from this list order,
                    // not from the date.
                    items.add(new MediaItem(path, isVideoPath(path), 0));
                }
                for (String path : selected) {
                    // A preselected path is added when the store does not list it and the file is
                    // still on disk, so a selection passed in can still be seen and unticked.
                    if (!containsPath(items, path) && !containsPath(found, path) && new File(path).exists()) {
                        items.add(new MediaItem(path, isVideoPath(path), 0));
                    }
                }
                for (MediaItem item : found) {
                    // Skips store rows already added as camera or preselected files, so each path
                    // appears once.
                    if (!containsPath(items, item.path)) {
                        items.add(item);
                    }
                }
                progressBar.setVisibility(View.GONE);
                // The empty message shows only when there is nothing at all, not even the camera
                // cell.
                emptyView.setVisibility(items.isEmpty() && !cameraEnabled ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            });
        });
    }

    private void query(Uri uri, boolean video, List<MediaItem> out) {
        String[] projection = {
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED
        };
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            // A column the provider lacks gives index -1, which each read below turns into null or
            // 0 instead of reading it.
            int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int mimeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
            int dateIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
            while (cursor.moveToNext()) {
                String path = dataIndex < 0 ? null : cursor.getString(dataIndex);
                // Callers read the extension of every returned path, so paths without one are
                // skipped, as are files that no longer exist.
                if (path == null || !hasExtension(path) || !new File(path).exists()) {
                    continue;
                }
                String mime = mimeIndex < 0 ? null : cursor.getString(mimeIndex);
                // GIFs are dropped from image results unless showGifs is set, matched by MIME type
                // or by file name, so a GIF with no MIME type is still caught by its extension.
                if (!video && !showGifs && ("image/gif".equalsIgnoreCase(mime)
                        || path.toLowerCase(Locale.ROOT).endsWith(".gif"))) {
                    continue;
                }
                // The store's DATE_ADDED is in seconds since the epoch, the same unit
                // onActivityResult uses for camera files.
                long date = dateIndex < 0 ? 0 : cursor.getLong(dateIndex);
                out.add(new MediaItem(path, video, date));
            }
        } catch (RuntimeException e) {
            // Without read access the store throws; the grid then shows only the camera cell.
        }
    }

    private static boolean hasExtension(String path) {
        int dot = path.lastIndexOf('.');
        // The dot must come after the first character of the file name and before its end:
        // /a/b.jpg has the dot at 4, past 3, and passes, while /a/.nomedia and /a/b. fail.
        return dot > path.lastIndexOf('/') + 1 && dot < path.length() - 1;
    }

    /**
     * Decides by extension only, for paths not read from the store; a name not on this list counts
     * as a photo.
     */
    private static boolean isVideoPath(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv")
                || lower.endsWith(".webm") || lower.endsWith(".mov");
    }

    private static boolean containsPath(List<MediaItem> list, String path) {
        for (MediaItem item : list) {
            if (item.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- selection

    private void toggle(MediaItem item) {
        // Paths, not items, are compared, so an item rebuilt by loadMedia still matches its
        // earlier selection.
        if (selected.contains(item.path)) {
            selected.remove(item.path);
        } else if (selected.size() < maxCount) {
            selected.add(item.path);
        } else if (maxCount == 1) {
            selected.clear();
            selected.add(item.path);
        } else {
            Toast.makeText(this, "Cannot select more than " + maxCount + " items", Toast.LENGTH_SHORT).show();
            return;
        }
        updateCount();
        // The whole grid is redrawn because a swap at max 1 changes the tick on a second cell that
        // may be far from this one.
        adapter.notifyDataSetChanged();
    }

    private void updateCount() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(selected.size() + "/" + maxCount + " selected");
        }
    }

    private void finishWithSelection() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, new ArrayList<>(selected));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, "Done")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_DONE) {
            finishWithSelection();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // The up arrow discards the selection even when something is picked; only Done returns
            // it.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---------------------------------------------------------------- camera

    private void onCameraClick() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            openCamera();
        }
    }

    /**
     * Takes a JPEG photo when photos are listed, otherwise records an MP4, into the app's own
     * pictures or movies folder through the app's FileProvider.
     */
    private void openCamera() {
        // Photo or video depends on showImages alone, so a picker listing both images and videos
        // always takes photos.
        boolean photo = showImages;
        File dir = getExternalFilesDir(photo ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(getFilesDir(), photo ? "Pictures" : "Movies");
        }
        // mkdirs is tried only when the folder is missing; failing to create it stops the capture
        // before any camera app opens.
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(this, "Cannot create a file for the camera", Toast.LENGTH_SHORT).show();
            return;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, (photo ? "IMG_" : "VID_") + stamp + (photo ? ".jpg" : ".mp4"));
        Uri uri;
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // the provider is set up to share; the capture is then abandoned.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, "Cannot create a file for the camera", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(photo ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app gets temporary read and write access to this one content URI, so it can
        // save into the app's own folder.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The path is stored before launching so that onActivityResult, even in an activity
            // recreated from saved state, knows which file to check; it is cleared when no app can
            // take the intent.
            pendingCameraFile = file.getAbsolutePath();
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            pendingCameraFile = null;
            Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Only the camera permission was asked for, so the first result alone decides; an
            // empty array, as when the prompt is cancelled, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A file the camera wrote is listed first and selected (replacing the choice when the max is
     * 1, left unselected when the max is already reached); an empty or missing file is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        String path = pendingCameraFile;
        // Cleared first so that a repeated or late result for this request cannot add the file
        // twice.
        pendingCameraFile = null;
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (resultCode != RESULT_OK || !file.exists() || file.length() == 0) {
            // A cancelled capture, or one that wrote nothing, would leave the reserved file
            // behind, possibly empty, so it is removed.
            file.delete();
            return;
        }
        captured.add(0, path);
        // Dated now, in seconds like the store's DATE_ADDED; the type follows what openCamera
        // chose, so it is a video when images are hidden.
        MediaItem item = new MediaItem(path, !showImages, System.currentTimeMillis() / 1000);
        // Put at the front of items directly, so it shows at once without a new media store query.
        items.add(0, item);
        // Mirrors toggle: a free slot takes the new file, a max of 1 swaps it in, and otherwise it
        // stays unticked with no message.
        if (selected.size() < maxCount) {
            selected.add(path);
        } else if (maxCount == 1) {
            selected.clear();
            selected.add(path);
        }
        emptyView.setVisibility(View.GONE);
        updateCount();
        adapter.notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- grid

    private static class MediaItem {
        final String path;
        final boolean video;
        final long dateAdded;

        MediaItem(String path, boolean video, long dateAdded) {
            this.path = path;
            this.video = video;
            this.dateAdded = dateAdded;
        }
    }

    private static class CellHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final CheckBox check;
        final TextView videoBadge;

        CellHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.file_picker_thumb);
            check = itemView.findViewById(R.id.file_picker_check);
            videoBadge = itemView.findViewById(R.id.file_picker_video_badge);
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<CellHolder> {
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_MEDIA = 1;

        /**
         * When the camera cell is shown it takes position 0, so media positions are one past their
         * index in items: position 1 is items[0].
         */
        private int offset() {
            return cameraEnabled ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return cameraEnabled && position == 0 ? TYPE_CAMERA : TYPE_MEDIA;
        }

        @Override
        public int getItemCount() {
            return items.size() + offset();
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_picker, parent, false);
            return new CellHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                // A recycled cell may still have a thumbnail load running; clearing it stops that
                // image from landing on the camera cell later.
                Glide.with(holder.thumb).clear(holder.thumb);
                holder.thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (cameraPlaceholder != 0) {
                    holder.thumb.setImageResource(cameraPlaceholder);
                } else {
                    holder.thumb.setImageDrawable(null);
                }
                holder.thumb.setContentDescription(showImages ? "Take a photo" : "Record a video");
                holder.check.setVisibility(View.GONE);
                holder.videoBadge.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> onCameraClick());
                return;
            }
            MediaItem item = items.get(position - offset());
            holder.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.thumb.setContentDescription(new File(item.path).getName());
            Glide.with(holder.thumb).load(new File(item.path)).centerCrop().into(holder.thumb);
            holder.check.setVisibility(View.VISIBLE);
            // The tick is recomputed from selected on every bind, so notifyDataSetChanged is
            // enough to keep all cells in step.
            holder.check.setChecked(selected.contains(item.path));
            holder.videoBadge.setVisibility(item.video ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> toggle(item));
        }
    }
}
