/*
 * Robolectric tests cover the user's own profile and other users' profiles: counters and points,
 * follow and unfollow, block and report, connection lists, profile editing, the level screen and
 * bio links. Each test seeds the stub server's `server.state` with the `user` and `opinion`
 * helpers, opens activities and asserts on both views and state. The expected points in comments
 * are sums of per-item values, for example 10 per opinion and 5 per agree. `started` here scans
 * the intents already started without waiting and fails if none matches, and `page` finds a
 * view-pager fragment's view by fragment class.
 */
package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.stub.State;
import com.app.weopined.ui.activity.BookMarkActivity;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.EditProfileActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.ProfileCircleActivity;
import com.app.weopined.ui.activity.SettingsActivity;
import com.app.weopined.ui.activity.UserProfileActivity;
import com.app.weopined.ui.fragment.ThreadListFragment;
import com.app.weopined.ui.fragment.profile_circle.FragmentFollow;
import com.app.weopined.ui.fragment.profile_circle.FragmentFollowing;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Own and other profiles, follows, blocks and reports, connections, edit, level, bio links. */
public class ProfilesTest extends AppTest {

    /**
     * Opens Ann's own profile from the dashboard avatar, checks the counters, points and award
     * strip, then follows the opinion row's actions and the overflow menu items.
     */
    @Test
    public void ownProfileFromDashboardAvatar() {
        State.User ann = signIn("Ann");
        ann.keywords = "music travel food";
        State.User bob = user("Bob");
        // Bob following Ann is what the in-circle counter of 1 counts; Ann follows nobody, so her
        // own-circle counter is 0.
        bob.following.add(ann.id);
        State.Opinion hello = opinion(ann, "Hello #world");
        hello.agrees.add(bob.id);
        // Ann follows the thread named "world", giving the tags counter of 1.
        ann.followedThreads.add(server.state.threadNamed("world").id);
        State.Article article = new State.Article();
        article.id = 1;
        article.userId = ann.id;
        article.slug = "on-travel";
        article.title = "On travel";
        article.body = "<p>Go slow.</p>";
        server.state.articles.add(article);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.profile_img).performClick();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, started(UserProfileActivity.class)).setup().get();

        // Waits until the name and counters hold loaded values. Points only need to be non-zero
        // here; their exact sum is checked right after.
        waitFor(() -> text(profile, R.id.tv_user_name).equals("Ann") && text(profile, R.id.tv_tags_count).equals("1")
                && text(profile, R.id.tv_incircle_count).equals("1") && !text(profile, R.id.tv_points_count).equals("0"));
        assertEquals("music travel food", text(profile, R.id.tv_user_desc));
        assertEquals("0", text(profile, R.id.tv_mycircle_count));
        // 10 for the opinion, 50 for the article, 5 for Bob's agree, 10 for Bob's follow, 170 for four achievements
        assertEquals("245", text(profile, R.id.tv_points_count));
        assertEquals("Beginner", text(profile, R.id.user_level));
        RecyclerView awards = profile.findViewById(R.id.award_list);
        // The strip lists six awards whether or not they are earned; the level screen's grid also
        // has six.
        waitFor(() -> awards.getAdapter() != null && awards.getAdapter().getItemCount() == 6);
        RecyclerView opinions = profile.findViewById(R.id.rv_myopinions);
        waitFor(() -> opinions.getAdapter() != null && opinions.getAdapter().getItemCount() == 1);
        // The author of an own opinion is the user: a tap opens the own profile, a share links the username.
        View row = opinions.findViewHolderForAdapterPosition(0).itemView;
        // The author of Ann's own opinion is Ann, so tapping the author area starts the own
        // profile screen.
        row.findViewById(R.id.ll_user).performClick();
        started(UserProfileActivity.class);
        row.findViewById(R.id.layout_share).performClick();
        assertEquals("https://share.example/@" + ann.uniqueId + "/opinion/" + hello.uuid, sharedText());

        // The menu: own articles over the profile, then bookmarks and settings.
        shadowOf(profile).clickMenuItem(R.id.item_articles);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView articles = profile.findViewById(R.id.rvArticles);
        waitFor(() -> articles.getChildCount() == 1);
        // The action bar title for the articles view carries a leading space.
        assertEquals(" My Articles", profile.getSupportActionBar().getTitle().toString());
        profile.onBackPressed();
        // Back from the articles view leaves `profile_container` hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.profile_container).getVisibility());
        shadowOf(profile).clickMenuItem(R.id.item_bookmarks);
        started(BookMarkActivity.class);
        shadowOf(profile).clickMenuItem(R.id.item_settings);
        started(SettingsActivity.class);
    }

    /**
     * Opens Bob's profile to check his level, counters, points and share link, then follows and
     * unfollows him and checks the resulting server state and notification.
     */
    @Test
    @Config(qualifiers = "h800dp") // room for the opinions below the profile's header
    public void otherProfileThenFollowAndUnfollow() {
        State.User ann = signIn("Ann");
        State.User bob = user("Bob");
        bob.keywords = "chess";
        bob.following.add(ann.id);
        State.Opinion popular = opinion(bob, "Chess is a sport #chess");
        // Fans 100 to 299 add 200 agrees; at 5 points each that is the 1000 in the points sum
        // below, enough for the "Conceptualiser" level where 245 points gave "Beginner".
        for (long fan = 100; fan < 300; fan++) popular.agrees.add(fan);
        opinion(bob, "Openings matter");

        OtherUserProfileActivity other = otherProfile(bob);
        waitFor(() -> text(other, R.id.user_level).equals("Conceptualiser"));
        // Another user's profile shows their unique id, with a leading space, as its title.
        assertEquals(" " + bob.uniqueId, other.getSupportActionBar().getTitle().toString());
        // Nobody follows Bob, so in-circle is 0; Bob follows Ann, so his own circle is 1.
        assertEquals("0", text(other, R.id.tv_incircle_count));
        assertEquals("1", text(other, R.id.tv_mycircle_count));
        assertEquals("chess", text(other, R.id.tv_user_desc));
        // 20 for two opinions, 1000 for the agrees, 120 for three achievements
        assertEquals("1140", text(other, R.id.tv_points_count));
        RecyclerView opinions = other.findViewById(R.id.rv_myopinions);
        waitFor(() -> opinions.getAdapter() != null && opinions.findViewHolderForAdapterPosition(0) != null);
        opinions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_share).performClick();
        // The share link holds Bob's unique id and the opinion's path.
        assertTrue(sharedText().startsWith("https://opinions.example/@" + bob.uniqueId + "/opinion/"));
        TextView follow = other.findViewById(R.id.follow_btn);
        assertEquals("Follow", follow.getText().toString());

        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("Unfollow"));
        assertTrue(ann.following.contains(bob.id));
        State.Notification notice = server.state.notifications.get(0);
        assertEquals(bob.id, notice.userId);
        // Following sends Bob an `ADDED_IN_CIRCLE` notification whose target is Ann.
        assertEquals("ADDED_IN_CIRCLE", notice.event);
        assertEquals(ann.id, notice.targetId);

        // Idling first lets the follow answer's UI work finish before the button is tapped again
        // to unfollow.
        shadowOf(Looper.getMainLooper()).idle();
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("Follow"));
        assertTrue(ann.following.isEmpty());
    }

    /**
     * Blocks Bob, reopens his profile to unblock him from the forced dialog, then reports him,
     * first without a reason and then with the fifth one.
     */
    @Test
    public void blockUnblockAndReportFromOtherProfile() {
        State.User ann = signIn("Ann");
        State.User bob = user("Bob");
        ann.following.add(bob.id);
        OtherUserProfileActivity other = otherProfile(bob);

        shadowOf(other).clickMenuItem(R.id.item_block);
        AlertDialog block = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Block this Profile", shadowOf(block).getTitle().toString());
        block.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "This user have been blocked!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ann.blocked.contains(bob.id));
        // Blocking also drops Ann's follow of Bob.
        assertTrue(ann.following.isEmpty());

        // Opened again, the profile asks first; Unblock lifts the block.
        OtherUserProfileActivity again = Robolectric.buildActivity(OtherUserProfileActivity.class,
                new Intent().putExtra("sender_id", String.valueOf(bob.id))).setup().get();
        // The reopened profile shows a new alert, so the wait is for one that is not the block
        // dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != block);
        AlertDialog blocked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have blocked this user!", shadowOf(blocked).getTitle().toString());
        // The blocked-user dialog cannot be dismissed by back or an outside tap; only its buttons
        // close it.
        assertTrue(!shadowOf(blocked).isCancelable());
        blocked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "User Unblocked".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ann.blocked.isEmpty());

        // Report: with no reason chosen nothing is sent; then the fifth reason goes out.
        shadowOf(again).clickMenuItem(R.id.item_report);
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Report this Profile", shadowOf(report).getTitle().toString());
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the report with no reason chosen sends nothing.
        assertTrue(bob.reports.isEmpty());
        shadowOf(again).clickMenuItem(R.id.item_report);
        report = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(report).clickOnItem(4);
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Profile Reported".equals(ShadowToast.getTextOfLatestToast()));
        // The report is stored as reporter id, the chosen index 4, "--" and the reason text; with
        // Ann as id 1 it would read "1:4--They're HARASSING ME".
        assertEquals(ann.id + ":4--They're HARASSING ME", bob.reports.get(0));
    }

    /**
     * Opens Bob's connections to follow Carol from his follower list, checks the empty following
     * page, refreshes his thread page, then checks Ann's own threads.
     */
    @Test
    public void connectionsOfAnotherUserAndOwnThreads() throws Exception {
        State.User ann = signIn("Ann");
        State.User bob = user("Bob");
        State.User carol = user("Carol");
        ann.following.add(bob.id);
        carol.following.add(bob.id);
        bob.followedThreads.add(server.state.threadNamed("chess").id);
        OtherUserProfileActivity other = otherProfile(bob);

        other.findViewById(R.id.layout_followers).performClick();
        ProfileCircleActivity circle = Robolectric.buildActivity(ProfileCircleActivity.class, started(ProfileCircleActivity.class)).setup().get();
        assertEquals("Connections", circle.getSupportActionBar().getTitle().toString());
        RecyclerView followers = page(circle, FragmentFollow.class).findViewById(R.id.rvCircle);
        // Ann and Carol both follow Bob, so the followers page has two rows, Ann's first.
        waitFor(() -> followers.getAdapter() != null && followers.getChildCount() == 2);
        // Ann's own row shows plain "Follow"; Carol is not followed yet.
        assertEquals("Follow", ((TextView) followers.getChildAt(0).findViewById(R.id.txtFollow)).getText().toString());
        View carolRow = followers.getChildAt(1);
        assertEquals("Carol", ((TextView) carolRow.findViewById(R.id.txtUserName)).getText().toString());
        TextView followCarol = carolRow.findViewById(R.id.txtFollow);
        assertEquals("Follow", followCarol.getText().toString());
        followCarol.performClick();
        // After the follow answer, Carol's row reads "Following" and Ann's follow of her is stored
        // on the server.
        waitFor(() -> ((TextView) followers.getChildAt(1).findViewById(R.id.txtFollow)).getText().toString().equals("Following"));
        assertTrue(ann.following.contains(carol.id));

        View following = page(circle, FragmentFollowing.class);
        // Bob follows nobody, so the following page shows its empty-state view.
        waitFor(() -> following.findViewById(R.id.txtNoFollwing).getVisibility() == View.VISIBLE);

        ((ViewPager) circle.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Fragments past the first are created only when their page is selected, and idling lets
        // the pager add the threads fragment before `page` searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView threads = page(circle, ThreadListFragment.class).findViewById(R.id.rvInCircle);
        waitFor(() -> threads.getChildCount() == 1);
        assertEquals("#chess", ((TextView) threads.getChildAt(0).findViewById(R.id.thread_name)).getText().toString());
        // No opinions exist in that thread, so the count reads "0 Opinion".
        assertEquals("0 Opinion", ((TextView) threads.getChildAt(0).findViewById(R.id.op_count)).getText().toString());
        // Pulling the list down loads it again, and the spinner stops.
        bob.followedThreads.add(server.state.threadNamed("music").id);
        SwipeRefreshLayout pull = page(circle, ThreadListFragment.class).findViewById(R.id.srlInCircle);
        // The thread followed after the first load shows up only after the pull reloads the list.
        pullToRefresh(pull);
        waitFor(() -> threads.getChildCount() == 2);
        assertFalse(pull.isRefreshing());

        // The own profile's thread counter opens the own connections, whose threads come from me/MyThreads.
        ann.followedThreads.add(server.state.threadNamed("music").id);
        UserProfileActivity own = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        own.findViewById(R.id.layout_tags).performClick();
        Intent mine = started(ProfileCircleActivity.class);
        // The own profile marks the connections screen as its own with `isMyProfile`.
        assertTrue(mine.getBooleanExtra("isMyProfile", false));
        ProfileCircleActivity myCircle = Robolectric.buildActivity(ProfileCircleActivity.class, mine).setup().get();
        ((ViewPager) myCircle.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView myThreads = page(myCircle, ThreadListFragment.class).findViewById(R.id.rvInCircle);
        waitFor(() -> myThreads.getChildCount() == 1);
        assertEquals("#music", ((TextView) myThreads.getChildAt(0).findViewById(R.id.thread_name)).getText().toString());
    }

    /**
     * Edits Ann's name, keywords, bio, website and picture from her profile, then checks the saved
     * server values and the profile's reload.
     */
    @Test
    public void editProfileWithPictureFromOwnProfile() throws Exception {
        State.User ann = signIn("Ann");
        State.User bob = user("Bob");
        ann.gender = "female";
        ann.dob = "07/03/1990";
        // The controller keeps the same profile instance alive so that it can later receive the
        // edit screen's result.
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class).setup();
        UserProfileActivity profile = controller.get();
        waitFor(() -> text(profile, R.id.tv_user_name).equals("Ann"));
        profile.findViewById(R.id.edit_profile_btn).performClick();
        Intent editIntent = started(EditProfileActivity.class);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, editIntent).setup().get();
        waitFor(() -> text(edit, R.id.edtName).equals("Ann"));
        assertTrue(((RadioButton) edit.findViewById(R.id.rbFemale)).isChecked());
        assertEquals("07/03/1990", text(edit, R.id.edtBirthday));

        ((EditText) edit.findViewById(R.id.edtName)).setText("Ann Lee");
        ((EditText) edit.findViewById(R.id.et_keywords)).setText("music travel");
        ((EditText) edit.findViewById(R.id.edtBio)).setText("I write about music.");
        ((EditText) edit.findViewById(R.id.edtWebsite)).setText("https://ann.example");
        // A picture from the picker (its answer carries the chosen paths).
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.findViewById(R.id.fab_change_pic).performClick();
        Intent picker = nextStarted();
        // Writes a 200 × 200 JPEG into the cache directory as the picked photo, so the upload has
        // a real file to read.
        File photo = new File(edit.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's answer lists the chosen file paths under `SELECTED_PHOTOS`.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of(photo.getPath()))));
        edit.findViewById(R.id.txtUpdate).performClick();

        waitFor(edit::isFinishing);
        assertEquals("Updated Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Ann Lee", ann.name);
        assertEquals("music travel", ann.keywords);
        assertEquals("I write about music.", ann.bio);
        assertEquals("https://ann.example", ann.website);
        // The new picture was uploaded and its address points at the server's files.
        assertTrue(ann.image.startsWith(server.baseUrl() + "files/"));
        // Only the signed-in user is changed; Bob keeps his name.
        assertEquals("Bob", bob.name);

        // Back on the profile, the result reloads it.
        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, new Intent());
        waitFor(() -> text(profile, R.id.tv_user_name).equals("Ann Lee"));
        assertEquals(ann.image, prefs().getString("user_prof_image", ""));
    }

    /**
     * The form's checks run in order: keywords must be exactly three words, then gender, then
     * birth date. Each failure shows its own toast, and nothing is saved until all pass.
     */
    @Test
    public void editProfileChecksKeywordsGenderAndBirthDate() {
        State.User ann = signIn("Ann");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        waitFor(() -> text(edit, R.id.edtName).equals("Ann"));
        TextView update = edit.findViewById(R.id.txtUpdate);

        ((EditText) edit.findViewById(R.id.et_keywords)).setText("one two three four");
        update.performClick();
        assertEquals("Description must be three words.", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_keywords)).setText("one two three");
        shadowOf(Looper.getMainLooper()).idle();
        update.performClick();
        assertEquals("The gender field is required.", ShadowToast.getTextOfLatestToast());

        ((RadioButton) edit.findViewById(R.id.rbMale)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        update.performClick();
        assertEquals("Date of Birth field is required.", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts saved anything, so the keywords are still empty on the
        // server.
        assertEquals("", ann.keywords);

        // The date comes from the picker; then the form saves (no picture).
        edit.findViewById(R.id.edtBirthday).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so (1990, 2, 7) is 7 March 1990, shown as day/month/year
        // "07/03/1990".
        picker.updateDate(1990, 2, 7);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07/03/1990", text(edit, R.id.edtBirthday));
        update.performClick();
        waitFor(edit::isFinishing);
        assertEquals("Updated Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("male", ann.gender);
        assertEquals("07/03/1990", ann.dob);
        assertEquals("one two three", ann.keywords);
    }

    /**
     * Changing the bio and pressing back shows the unsaved-changes dialog; its exit button closes
     * the screen.
     */
    @Test
    public void editProfileAsksBeforeLeavingUnsavedChanges() {
        signIn("Ann");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        waitFor(() -> text(edit, R.id.edtName).equals("Ann"));
        ((EditText) edit.findViewById(R.id.edtBio)).setText("Changed");

        // Back with unsaved changes asks first.
        edit.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("You have unsaved changes Are you sure you want to exit?",
                ((TextView) confirm.findViewById(R.id.txtDialogMessage)).getText().toString());
        confirm.findViewById(R.id.txtExit).performClick();
        assertTrue(edit.isFinishing());
    }

    /**
     * Opens the level screen with 120 points, shares the earned "First Opinion" award once storage
     * permission is granted, checks that a locked award cannot be shared, then closes the level
     * screen.
     */
    @Test
    public void levelScreenAndSharingAnAchievement() {
        State.User ann = signIn("Ann");
        user("Bob").following.add(ann.id);
        opinion(ann, "First words");
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class).setup();
        UserProfileActivity profile = controller.get();
        // 10 for the opinion, 10 for Bob's follow, 100 for two achievements
        waitFor(() -> text(profile, R.id.tv_points_count).equals("120"));
        // The level screen takes the earned awards as they stand: wait until the strip shows them.
        RecyclerView awards = profile.findViewById(R.id.award_list);
        // An award counts as earned once its icon is tinted white; waiting for the first one
        // ensures the level grid reflects earned state.
        waitFor(() -> awards.getChildCount() > 0 && earned(awards.getChildAt(0)));

        profile.findViewById(R.id.layout_level).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("120 Pts", text(profile, R.id.dialog_level_txt));
        // At 120 points the level bar is still at 0.
        assertEquals(0, ((SeekBar) profile.findViewById(R.id.seekBar2)).getProgress());
        RecyclerView grid = profile.findViewById(R.id.reward_list);
        waitFor(() -> grid.getChildCount() == 6);

        // The earned "First Opinion" award can be shared once storage may be read.
        grid.getChildAt(0).performClick();
        AlertDialog award = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("First Opinion", ((TextView) award.findViewById(R.id.achievement_title)).getText().toString());
        assertEquals("You have Earned 50 Points", ((TextView) award.findViewById(R.id.txt_reward_point)).getText().toString());
        Button share = award.findViewById(R.id.achievement_share_btn);
        assertTrue(share.isEnabled());
        share.performClick();
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
        // Without storage permission, sharing starts the dashboard with `askPerm` 1 and shows a
        // toast.
        assertEquals(1, started(DashboardActivity.class).getIntExtra("askPerm", 0));
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        share.performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent inside the chooser targets one fixed package and carries the achievement
        // text.
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("earned my achievement as First Opinion"));
        award.dismiss();

        // A locked award cannot be shared.
        grid.getChildAt(2).performClick();
        AlertDialog locked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Follow someone.", ((TextView) locked.findViewById(R.id.achievement_desc)).getText().toString());
        // The third award, following someone, is not earned, so its share button is disabled.
        assertTrue(!locked.findViewById(R.id.achievement_share_btn).isEnabled());

        // Close goes back to the profile.
        profile.findViewById(R.id.close_dialog).performClick();
        // Close starts the profile screen again; `newIntent` hands that intent to the same
        // instance, which then hides the level container.
        controller.newIntent(started(UserProfileActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, profile.findViewById(R.id.level_container).getVisibility());
    }

    /**
     * Shows the bio and email on the About page, opens the website link, and checks the toast for
     * a video link that no app can open.
     */
    @Test
    public void bioLinksOnOwnAboutPage() {
        State.User ann = signIn("Ann");
        user("Bob").following.add(ann.id);
        ann.bio = "Music lover";
        ann.website = "https://ann.example";
        ann.youtube = "youtube.com/ann";
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        waitFor(() -> text(profile, R.id.tv_user_name).equals("Ann") && text(profile, R.id.tv_incircle_count).equals("1"));

        shadowOf(profile).clickMenuItem(R.id.item_about);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Music lover", text(profile, R.id.tv_user_bio));
        assertEquals("ann@mail.example", text(profile, R.id.tv_user_email));
        // No link is set for that network, so its icon is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.iv_instagram_link).getVisibility());

        profile.findViewById(R.id.tv_website_link).performClick();
        Intent site = nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://ann.example", site.getDataString());

        // No app takes the YouTube link, and it is no web address either.
        shadowOf(profile.getApplication()).checkActivities(true);
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.iv_youtube_link).performClick();
        assertEquals("Invalid url found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the toasts for a profile link to an unknown user and for a revoked session. It then
     * checks that an answer arriving after its screen is destroyed causes no error.
     */
    @Test
    public void loadErrorsShowTheCodesMessages() throws Exception {
        State.User ann = signIn("Ann");
        user("Bob");
        // A profile link to no user.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/profile/999"));
        Robolectric.buildActivity(OtherUserProfileActivity.class, link).setup();
        // User 999 does not exist, and the failed load shows a fixed toast.
        waitFor(() -> "could not get response".equals(ShadowToast.getTextOfLatestToast()));

        // The session has ended: the own threads tab shows the answer's code.
        server.state.revokeTokens(ann);
        Intent mine = new Intent().putExtra("user_id", String.valueOf(ann.id)).putExtra("isMyProfile", true);
        ProfileCircleActivity circle = Robolectric.buildActivity(ProfileCircleActivity.class, mine).setup().get();
        ((ViewPager) circle.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> "Error 401".equals(ShadowToast.getTextOfLatestToast()));

        // Leaving before that answer arrives: nothing is left to show it on.
        ActivityController<ProfileCircleActivity> left = Robolectric.buildActivity(ProfileCircleActivity.class, mine).setup();
        // Lets the answers to the new screen's first requests arrive before the server's lock is
        // taken.
        waitForAnswers();
        // Holding the server's lock keeps its answer back until the screen is gone.
        synchronized (server) {
            ((ViewPager) left.get().findViewById(R.id.viewpager)).setCurrentItem(2);
            // Nothing is asserted afterwards: the test passes if delivering the late answer to the
            // destroyed screen raises nothing.
            left.pause().stop().destroy();
        }
        waitForAnswers();
    }

    /**
     * Opens the user's profile by id string and returns once their name is shown, so the later
     * reads see loaded data.
     */
    private OtherUserProfileActivity otherProfile(State.User user) {
        OtherUserProfileActivity other = Robolectric.buildActivity(OtherUserProfileActivity.class,
                new Intent().putExtra("sender_id", String.valueOf(user.id))).setup().get();
        waitFor(() -> text(other, R.id.tv_user_name).equals(user.name));
        return other;
    }

    private static View page(AppCompatActivity activity, Class<? extends Fragment> type) {
        // Only fragments the manager has already created are found, so a page must have been
        // selected and the looper idled first.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * The phone number ends with the current user count, keeping each one distinct.
     */
    private State.User user(String name) {
        return server.state.addUser(name, name.toLowerCase() + "@mail.example", "5551000" + server.state.users.size(), "secret12");
    }

    /**
     * Eleven opinions fill more than one page; scrolling to the end must load the second page with
     * the last opinion.
     */
    @Test
    public void ownProfileWithMoreThanAPageOfOpinions() {
        State.User ann = signIn("Ann");
        for (int i = 1; i <= 11; i++) opinion(ann, "Opinion " + i);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        RecyclerView opinions = profile.findViewById(R.id.rv_myopinions);
        // Ten opinions, the loading footer and five ad slots; at the end, page 2 brings the last one.
        waitFor(() -> opinions.getAdapter() != null && opinions.getAdapter().getItemCount() == 16);
        opinions.scrollToPosition(15);
        // Advances the main looper by 1.1 seconds so that the delayed page-2 load runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor(() -> {
            RecyclerView.ViewHolder last = opinions.findViewHolderForAdapterPosition(15);
            // Newest come first, so page 1 holds opinions 11 down to 2 and page 2 brings "Opinion
            // 1" to position 15.
            return last != null && "Opinion 1".equals(((TextView) last.itemView.findViewById(R.id.tv_opinion_desc)).getText().toString());
        });
    }

    /**
     * Binds the GIF's view holder first to the embed at position 1 and then back to the GIF. The
     * web view must be hidden again so that a recycled row does not keep the previous item's
     * media.
     */
    @Test
    public void recycledOpinionRowShowsItsOwnMedia() {
        State.User ann = signIn("Ann");
        State.Opinion embed = opinion(ann, "A clip #film");
        embed.type = "EMBED";
        embed.cover.add(server.baseUrl() + "files/clip.html");
        State.Opinion gif = opinion(ann, "A laugh #fun");
        gif.type = "GIF";
        gif.cover.add(server.baseUrl() + "gif/media/g1.gif");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        RecyclerView opinions = profile.findViewById(R.id.rv_myopinions);
        waitFor(() -> opinions.getAdapter() != null && opinions.findViewHolderForAdapterPosition(0) != null);
        // Newest first: the GIF, then the embed. The GIF's row is bound for the embed, then again for the GIF.
        RecyclerView.ViewHolder row = opinions.findViewHolderForAdapterPosition(0);
        opinions.getAdapter().bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.my_feeds_webview).getVisibility());
        opinions.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.img_pager).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.my_feeds_webview).getVisibility());
    }

    private State.Opinion opinion(State.User author, String body) {
        State.Opinion opinion = new State.Opinion();
        // The id is the list size plus one; type and cover keep their defaults unless the test
        // sets them.
        opinion.id = server.state.opinions.size() + 1;
        opinion.userId = author.id;
        opinion.body = body;
        server.state.opinions.add(opinion);
        return opinion;
    }

    /** The next started activity of that class (others started before it are skipped). */
    private static Intent started(Class<?> activity) {
        // Does not wait: consumes started intents until one names the class, discarding those
        // before it, and fails if none is left.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) return intent;
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    /** An award of the profile's strip shows the earned (white) tint. */
    private static boolean earned(View award) {
        // A missing tint counts as not earned.
        ColorStateList tint = ((ImageView) award.findViewById(R.id.img_reward)).getImageTintList();
        return tint != null && tint.getDefaultColor() == Color.WHITE;
    }

    private static String text(AppCompatActivity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // missing.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
