/*
 * Robolectric tests of the opinion editor CreateOpnion. Each test signs in, opens the editor
 * directly or through the dashboard's add sheet, and attaches text, images, a video or a GIF. It
 * then taps the post menu item and checks the stored opinion, the uploaded bytes, notifications
 * and the next started activity. Attachments come back through receiveResult from
 * FilePickerActivity or CameraVideoActivity, and a GIF choice comes back through the "gif_link"
 * preference. started() drains started intents until one of the wanted class, and post() returns
 * the latest snackbar text for the validation checks.
 */
package com.app.weopined;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.custom.CustomCamera.CameraVideoActivity;
import com.app.weopined.custom.GIF.activity.MainActivity;
import com.app.weopined.custom.filepicker.FilePickerActivity;
import com.app.weopined.stub.State;
import com.app.weopined.ui.activity.CreateOpnion;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.OpinionDetailsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Creating an opinion as text, with images, with a video and as a GIF, and its checks. */
public class CreateTest extends AppTest {

    /**
     * Typing "#new" suggests only "news" out of two threads, and picking it fills "#news". A text
     * post stores type "none", notifies the follower Bob and opens the details screen marked as
     * new.
     */
    @Test
    public void textOpinionFromDashboardSheetWithTagSuggestion() {
        State.User ann = signIn("Ann");
        State.User bob = server.state.addUser("Bob", "bob@mail.example", "5550100", "secret12");
        // Bob follows Ann, so he is the one who receives the OPINION_CREATED notification.
        bob.following.add(ann.id);
        server.state.threadNamed("news");
        server.state.threadNamed("sport");
        CreateOpnion screen = openFromDashboardSheet(R.id.uploadLinearLaySout);
        assertEquals("Create Opinion", screen.getSupportActionBar().getTitle());

        AutoCompleteTextView tags = screen.findViewById(R.id.ac_tags);
        tags.requestFocus();
        tags.setText("#new");
        // Advancing the clock 300 ms lets any delayed suggestion lookup run before the adapter is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> tags.getAdapter().getCount() == 1);
        assertEquals("news", tags.getAdapter().getItem(0));
        // The dropdown is shown if it is not already, so the popup's list view exists to click.
        if (!tags.isPopupShowing()) tags.showDropDown();
        ListView dropDown = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Idling lays out the popup list, so getChildAt(0) returns the suggestion row.
        shadowOf(Looper.getMainLooper()).idle();
        dropDown.performItemClick(dropDown.getChildAt(0), 0, 0);
        assertEquals("#news", tags.getText().toString());
        ((TextView) screen.findViewById(R.id.ac_tags1)).setText("Rain all week");
        shadowOf(screen).clickMenuItem(R.id.create_opinion);

        waitFor(() -> "Opinion Added ".equals(ShadowToast.getTextOfLatestToast()));
        State.Opinion made = server.state.opinions.get(0);
        // A text-only body is the tag, one space and the text.
        assertEquals("#news Rain all week", made.body);
        assertEquals("none", made.type);
        assertEquals(ann.id, made.userId);
        // The opinion is linked to the thread named by the tag without its '#'.
        assertEquals(server.state.thread("news").id, made.threadId);
        State.Notification told = server.state.notifications.get(0);
        assertEquals(bob.id, told.userId);
        assertEquals("OPINION_CREATED", told.event);
        assertEquals(made.id, told.targetId);
        Intent details = started(OpinionDetailsActivity.class);
        assertEquals(String.valueOf(made.id), details.getStringExtra("opinion_id"));
        // EXTRA_OPINION_NEW is 1 for a freshly created opinion.
        assertEquals(1, details.getIntExtra("EXTRA_OPINION_NEW", 0));
        assertTrue(screen.isFinishing());
    }

    /**
     * The hash_tag extra prefills the tag. Two images go into two slots, and posting uploads both
     * in slot order and returns to the dashboard with CLEAR_TOP.
     */
    @Test
    public void imageOpinionFromThreadFab() throws Exception {
        State.User ann = signIn("Ann");
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The thread screen's FAB opens the editor with the thread's tag.
        CreateOpnion screen = Robolectric.buildActivity(CreateOpnion.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateOpnion.class).putExtra("hash_tag", "#news")).setup().get();
        assertEquals("#news", ((TextView) screen.findViewById(R.id.ac_tags)).getText().toString());
        screen.findViewById(R.id.txtPhotos).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.include_image_upload).getVisibility());
        File first = image("first.jpg", 1);
        File second = image("second.png", 2);
        pickImage(screen, first);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.include_img_picker_with_image).getVisibility());
        // Choosing the second slot labels it "image #2" and shows the empty picker for it.
        screen.findViewById(R.id.tv_img_2).performClick();
        assertEquals("image #2", ((TextView) screen.findViewById(R.id.tv_img_no)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.include_img_picker_no_image).getVisibility());
        pickImage(screen, second);
        ((TextView) screen.findViewById(R.id.ac_tags1)).setText("Two views of the river");
        shadowOf(screen).clickMenuItem(R.id.create_opinion);

        Intent dashboard = started(DashboardActivity.class);
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        State.Opinion made = server.state.opinions.get(0);
        assertEquals("IMAGE", made.type);
        assertEquals("#news Two views of the river", made.body);
        assertEquals(ann.id, made.userId);
        assertEquals(server.state.thread("news").id, made.threadId);
        // Two covers, in the order the slots were filled.
        assertEquals(2, made.cover.size());
        assertArrayEquals(Files.readAllBytes(first.toPath()), served(made.cover.get(0)));
        assertArrayEquals(Files.readAllBytes(second.toPath()), served(made.cover.get(1)));
    }

    /**
     * The sheet's video row starts the recorder directly. The returned clip gets a logo burned in
     * by FFmpeg, the copy is uploaded with a thumbnail, and the original recording is deleted.
     */
    @Test
    public void videoOpinionRecordedFromDashboardSheet() throws Exception {
        signIn("Ann");
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateOpnion screen = openFromDashboardSheet(R.id.copyLinearLayout);
        Intent recorder = started(CameraVideoActivity.class);
        // The editor has already copied the watermark image to its external files folder when it
        // starts.
        File watermark = new File(screen.getExternalFilesDir(null), "ic_logo_video.PNG");
        assertTrue(watermark.length() > 0);

        // The recorder's file, and the frame the device's decoder gives for it.
        File recorded = new File(screen.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_1.mp4");
        recorded.getParentFile().mkdirs();
        // Needs an ffmpeg binary on the PATH, and makes a real 1-second 64×64 clip so the app's
        // FFmpeg run has valid input.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=1", "-pix_fmt", "yuv420p", recorded.getPath());
        ShadowMediaMetadataRetriever.addMetadata(recorded.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(recorded.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(recorded.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        // The frame time is in microseconds, so 500_000 is the middle of the 1000 ms clip.
        ShadowMediaMetadataRetriever.addFrame(recorded.getPath(), 500_000, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("path", recorded.getPath()));

        // FFmpeg burns the logo into a copy next to the recording.
        waitFor(() -> screen.findViewById(R.id.vidPreview).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.rl_processing).getVisibility() == View.GONE);
        // Excluding the original leaves only the file FFmpeg wrote, which must be the one
        // uploaded.
        File[] outputs = recorded.getParentFile().listFiles((dir, name) -> !name.equals("VID_1.mp4"));
        assertEquals(1, outputs.length);
        ((TextView) screen.findViewById(R.id.ac_tags)).setText("#travel");
        ((TextView) screen.findViewById(R.id.ac_tags1)).setText("On the road");
        shadowOf(screen).clickMenuItem(R.id.create_opinion);

        started(DashboardActivity.class);
        State.Opinion made = server.state.opinions.get(0);
        assertEquals("VIDEO", made.type);
        // A video body joins tag and text with two spaces, a newline and a space, unlike the
        // text-only form.
        assertEquals("#travel  \n On the road", made.body);
        assertArrayEquals(Files.readAllBytes(outputs[0].toPath()), served(made.cover.get(0)));
        assertTrue(served(made.thumbnail).length > 0);
        // The raw recording is removed once the post is sent.
        assertTrue(!recorded.exists());
    }

    /**
     * The GIF button starts the GIF catalogue, and a pick there is written to the "gif_link"
     * preference. On resume the editor shows it and posts it as the cover, and destroying the
     * editor empties the preference.
     */
    @Test
    public void gifOpinionPickedFromCatalogue() {
        signIn("Ann");
        ActivityController<CreateOpnion> controller = Robolectric.buildActivity(CreateOpnion.class).setup();
        CreateOpnion screen = controller.get();
        ((TextView) screen.findViewById(R.id.ac_tags)).setText("#mood");
        ((TextView) screen.findViewById(R.id.ac_tags1)).setText("Friday feeling");
        screen.findViewById(R.id.txtGIF).performClick();
        Intent picker = started(MainActivity.class);
        // Pausing and stopping mirrors the editor being covered, so the later restart and resume
        // rerun the code that reads the preference.
        controller.pause().stop();

        MainActivity gifs = Robolectric.buildActivity(MainActivity.class, picker).setup().get();
        ((TextView) gifs.findViewById(R.id.gif_search_edit)).setText("happy");
        // Advancing 500 ms lets any delayed search for "happy" start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView grid = gifs.findViewById(R.id.gif_grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Measuring and laying out the grid at 480×800 makes it bind view holders, so position 1
        // can be found and tapped.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        String link = server.baseUrl() + "gif/media/g2.gif";
        assertEquals(link, prefs().getString("gif_link", ""));
        assertTrue(gifs.isFinishing());

        controller.restart().resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgPreview).getVisibility());
        assertEquals("GIF", ((TextView) screen.findViewById(R.id.txtDummySelec)).getText().toString());
        shadowOf(screen).clickMenuItem(R.id.create_opinion);
        started(DashboardActivity.class);
        State.Opinion made = server.state.opinions.get(0);
        assertEquals("GIF", made.type);
        assertEquals(List.of(link), made.cover);
        assertEquals("#mood \n Friday feeling", made.body);
        controller.destroy();
        // The null default tells a key set to "" apart from a missing key, so the preference was
        // written empty rather than removed.
        assertEquals("", prefs().getString("gif_link", null));
    }

    /**
     * A 3-byte file yields no frame, yet the post is made with its bytes as cover and some
     * non-empty thumbnail.
     */
    @Test
    public void pickedVideoWithoutAFrameIsPostedWithThePlaceholderThumbnail() throws Exception {
        signIn("Ann");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateOpnion screen = Robolectric.buildActivity(CreateOpnion.class).setup().get();
        screen.findViewById(R.id.txtVideo).performClick();
        File clip = new File(screen.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        // started() both waits for the picker intent and supplies it as the request the result
        // answers.
        shadowOf(screen).receiveResult(started(FilePickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of(clip.getPath()))));
        ((TextView) screen.findViewById(R.id.ac_tags)).setText("#travel");
        ((TextView) screen.findViewById(R.id.ac_tags1)).setText("On the road");
        shadowOf(screen).clickMenuItem(R.id.create_opinion);

        started(DashboardActivity.class);
        State.Opinion made = server.state.opinions.get(0);
        assertEquals("VIDEO", made.type);
        assertArrayEquals(new byte[]{1, 2, 3}, served(made.cover.get(0)));
        assertTrue(served(made.thumbnail).length > 0);
    }

    /**
     * A link left in the preference shows on start. After deleting it, a full pause and resume
     * cycle must not show it again, and the post has type "none".
     */
    @Test
    public void deletedGifIsNotPostedOrShownAgain() {
        signIn("Ann");
        // The GIF screen hands its choice back through this preference.
        prefs().edit().putString("gif_link", server.baseUrl() + "gif/media/g2.gif").apply();
        ActivityController<CreateOpnion> controller = Robolectric.buildActivity(CreateOpnion.class).setup();
        CreateOpnion screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgPreview).getVisibility());
        screen.findViewById(R.id.imgDelete).performClick();
        controller.pause().stop().restart().resume();
        assertEquals(View.GONE, screen.findViewById(R.id.imgPreview).getVisibility());
        ((TextView) screen.findViewById(R.id.ac_tags)).setText("#mood");
        ((TextView) screen.findViewById(R.id.ac_tags1)).setText("Just words");
        shadowOf(screen).clickMenuItem(R.id.create_opinion);

        waitFor(() -> "Opinion Added ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("none", server.state.opinions.get(0).type);
    }

    /**
     * With a community id the title changes, and posting finishes the editor with no other
     * activity started. The id 7 is stored as given.
     */
    @Test
    public void opinionInCommunityGoesBack() {
        signIn("Ann");
        CreateOpnion screen = Robolectric.buildActivity(CreateOpnion.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateOpnion.class).putExtra("EXTRA_COMMUNITY_ID", 7)).setup().get();
        assertEquals("Add Opinion in Community", screen.getSupportActionBar().getTitle());
        ((TextView) screen.findViewById(R.id.ac_tags)).setText("#garden");
        ((TextView) screen.findViewById(R.id.ac_tags1)).setText("Tomatoes are in");
        shadowOf(screen).clickMenuItem(R.id.create_opinion);
        waitFor(screen::isFinishing);
        assertEquals(7, server.state.opinions.get(0).communityId);
        // nextStarted returns null once no started intent remains.
        assertEquals(null, nextStarted());
    }

    /**
     * Checks in order: a file that is too large, a file of another kind, a GIF replacing images
     * after confirmation, and a recording FFmpeg rejects.
     */
    @Test
    public void attachmentChecks() throws Exception {
        signIn("Ann");
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateOpnion screen = Robolectric.buildActivity(CreateOpnion.class).setup().get();
        screen.findViewById(R.id.txtPhotos).performClick();
        File big = new File(screen.getCacheDir(), "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // A 7 MiB file (7,340,032 bytes) draws the size hint toast and leaves the slot empty.
            file.setLength(7L * 1024 * 1024);
        }
        pickImage(screen, big);
        assertEquals(screen.getString(R.string.file_size_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.include_img_picker_no_image).getVisibility());
        // A file of another kind is not kept, so the next pick is read.
        pickImage(screen, image("other.webp", 4));
        pickImage(screen, image("small.jpg", 3));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.include_img_picker_with_image).getVisibility());

        // A GIF or a video replaces the images only once the user agrees.
        screen.findViewById(R.id.txtGIF).performClick();
        // The newest dialog is the discard confirmation shown by the GIF button.
        Dialog discard = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want discard all selected images ?", ((TextView) discard.findViewById(R.id.txtDialogMessage)).getText().toString());
        discard.findViewById(R.id.txtOk1).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.include_image_upload).getVisibility());

        // A recording FFmpeg cannot read is dropped.
        File broken = new File(screen.getCacheDir(), "broken.mp4");
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        // The video_path extra hands the editor a recording without going through the recorder.
        CreateOpnion afterRecording = Robolectric.buildActivity(CreateOpnion.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateOpnion.class).putExtra("video_path", broken.getPath())).setup().get();
        waitFor(() -> "couldn't process video try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, afterRecording.findViewById(R.id.rl_processing).getVisibility());
        // Preparing the menu again starts no second run.
        int toasts = ShadowToast.shownToastCount();
        afterRecording.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, afterRecording.findViewById(R.id.rl_processing).getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /**
     * Validation messages come in this order: no tag, an invalid tag ("#ab" or no '#'), an empty
     * body, then a body that is only a link. Back asks for confirmation before leaving.
     */
    @Test
    public void tagAndBodyAreCheckedBeforeSending() {
        signIn("Ann");
        CreateOpnion screen = Robolectric.buildActivity(CreateOpnion.class).setup().get();
        TextView tags = screen.findViewById(R.id.ac_tags);
        TextView body = screen.findViewById(R.id.ac_tags1);
        body.setText("Some words");
        assertEquals("Please insert valid #tag (Exp #abc)", post(screen));
        tags.setText("#ab");
        assertEquals("You must enter a valid #tag, exp #xyz", post(screen));
        tags.setText("news");
        assertEquals("You must enter a valid #tag, exp #xyz", post(screen));
        tags.setText("#news");
        body.setText("");
        assertEquals("Opinion Body Can't be empty", post(screen));
        body.setText("https://example.org/page");
        assertEquals("Opinion Can't be Just Link!", post(screen));
        // No failed check sends anything to the server.
        assertTrue(server.state.opinions.isEmpty());

        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want exit from create opnion?", ((TextView) exit.findViewById(R.id.txtDialogMessage)).getText().toString());
        exit.findViewById(R.id.txtOk1).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The file picker (started for request 321) returns the chosen file. */
    private static void pickImage(CreateOpnion screen, File file) {
        // The camera icon opens the file picker, which returns paths in the SELECTED_PHOTOS string
        // list.
        screen.findViewById(R.id.img_camera).performClick();
        Intent picker = started(FilePickerActivity.class);
        ArrayList<String> chosen = new ArrayList<>(List.of(file.getPath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
    }

    /** A small picture in the device's pictures folder. */
    private static File image(String name, int shade) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Each shade gives a distinct opaque colour: 1 gives 0xff402010 and 2 gives 0xff804020.
        bitmap.eraseColor(0xff000000 | shade * 0x402010);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Names ending in ".png" get PNG bytes, and every other name gets JPEG bytes.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The bytes the server keeps behind one of its file URLs. */
    private byte[] served(String url) {
        // Files are keyed by the URL's last path segment, so for "x/y/z.jpg" the key is "z.jpg".
        return server.state.files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void run(String... command) throws Exception {
        // inheritIO sends the process's output to the test log, and a non-zero exit code fails the
        // test.
        Process process = new ProcessBuilder(command).inheritIO().start();
        assertEquals(0, process.waitFor());
    }

    /** Taps the post action and returns the snackbar's message. */
    private static String post(CreateOpnion screen) {
        shadowOf(screen).clickMenuItem(R.id.create_opinion);
        // Advancing a second gives the snackbar time to appear before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<TextView> shown = new ArrayList<>();
        // The snackbar is found by its text id anywhere under the decor view.
        collect(screen.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, shown);
        assertTrue("no snackbar", !shown.isEmpty());
        // The last match in depth-first order is returned.
        return shown.get(shown.size() - 1).getText().toString();
    }

    /**
     * Depth-first walk that collects every view with the given id.
     */
    private static void collect(View view, int id, List<TextView> found) {
        if (view.getId() == id) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** Opens the dashboard's "+" sheet and taps one of its rows, which starts CreateOpnion. */
    private CreateOpnion openFromDashboardSheet(int row) {
        grant(Manifest.permission.READ_CONTACTS);
        // The dashboard starts with contacts permission granted and a profile image URL in
        // preferences.
        prefs().edit().putString("user_prof_image", server.baseUrl() + "files/me.png").apply();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_add);
        // Selecting the add item opens a dialog, and the chosen row in it starts CreateOpnion.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        return Robolectric.buildActivity(CreateOpnion.class, started(CreateOpnion.class)).setup().get();
    }

    /** Waits for the app to start an activity of that class (others started before it are skipped). */
    private static Intent started(Class<? extends Activity> type) {
        // A one-element array lets the lambda store its result, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Stops at the first match or when no started intent remains. Intents of other classes
            // are consumed and lost.
            for (Intent next = nextStarted(); next != null && found[0] == null; next = nextStarted()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
