/*
 * Robolectric tests for the discussion screen, which serves three parent types, "opinion", "post"
 * and "poll", chosen by the extras the screen is opened with. Before each test Ann is signed in on
 * the device, while Bob exists only on the server and owns an opinion (id 7), an article (id 3)
 * and a poll (id 5). Ann's comments therefore notify Bob. Each test opens the screen with `open`
 * and writes with `send`, which waits until both the server and the list show the new comment. It
 * reads rows through `row`, which first lets the main looper run so the list has laid out. `click`
 * drains the main looper after each click so posted work finishes before the next assertion.
 */
package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.weopined.custom.filepicker.FilePickerActivity;
import com.app.weopined.stub.State;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.ImageFullScreenActivity;
import com.app.weopined.ui.activity.OpinionDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Discussions on opinions, articles and polls; replies, agree/disagree, reports. */
public class CommentsTest extends AppTest {

    /**
     * Ann holds the session stored in preferences, so every request the screen makes is hers.
     */
    private State.User ann;
    private State.User bob;

    @Before
    public void parents() {
        ann = signIn("Ann");
        // Bob is only on the server, so he never signs in. He is the parent owner who receives the
        // notifications and the writer Ann can follow.
        bob = server.state.addUser("Bob", "bob@mail.example", "5551112222", "secret12");
        State.Opinion opinion = new State.Opinion();
        opinion.id = 7;
        opinion.userId = bob.id;
        opinion.body = "Cities need more trees #green";
        // The opinion is filed under the thread the server names "green", the same word as its
        // hashtag.
        opinion.threadId = server.state.threadNamed("green").id;
        server.state.opinions.add(opinion);
        State.Article article = new State.Article();
        article.id = 3;
        article.userId = bob.id;
        article.title = "On trees";
        article.body = "Trees cool streets.";
        server.state.articles.add(article);
        State.Poll poll = new State.Poll();
        poll.id = 5;
        poll.userId = bob.id;
        poll.title = "More trees?";
        poll.options.add("Yes");
        poll.options.add("No");
        server.state.polls.add(poll);
    }

    @Test
    public void opinionDiscussionIsReadAndWritten() {
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), OpinionDetailsActivity.class).putExtra("opinion_id", "7");
        OpinionDetailsActivity details = Robolectric.buildActivity(OpinionDetailsActivity.class, byId).setup().get();
        waitFor(() -> details.findViewById(R.id.cv_opinion).getVisibility() == View.VISIBLE);
        click(details.findViewById(R.id.img_comment));
        AllCommentsActivity screen = open(nextStarted());
        assertEquals("Discussions", screen.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNoComments).getVisibility());

        click(screen.findViewById(R.id.imgEnterComment));
        assertEquals("Discussion cannot be empty", ShadowToast.getTextOfLatestToast());
        EditText box = screen.findViewById(R.id.edtComments);
        // The literal text "null" is refused like empty text, but with a field error instead of a
        // toast. The check that follows proves that nothing reached the server.
        box.setText("null");
        click(screen.findViewById(R.id.imgEnterComment));
        assertEquals("Comments required", box.getError().toString());
        assertTrue(server.state.comments.isEmpty());

        send(screen, "Plant oaks on every street");
        State.Comment saved = server.state.comments.get(0);
        assertEquals("opinion", saved.parentType);
        assertEquals(7, saved.parentId);
        assertEquals(ann.id, saved.userId);
        assertEquals(View.GONE, screen.findViewById(R.id.txtNoComments).getVisibility());
        assertEquals("Ann", text(row(screen, 0), R.id.txtCommentUsername));
        // The only notification goes to Bob, the opinion's owner, and names the opinion as its
        // target.
        State.Notification note = server.state.notifications.get(0);
        assertEquals(bob.id, note.userId);
        assertEquals("COMMENTED_ON_OPINION", note.event);
        assertEquals(7, note.targetId);
    }

    @Test
    public void articleCommentCarriesAPickedPhoto() throws Exception {
        // With storage already granted, the attach button goes straight to the picker instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AllCommentsActivity screen = open("post", 3);
        // A length of 0 leaves the JPEG unpadded, well below the size limit.
        pickPhoto(screen, photo(screen, "leaf.jpg", 0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.selected_image).getVisibility());

        send(screen, "Here is my street");
        State.Comment saved = server.state.comments.get(0);
        assertEquals("post", saved.parentType);
        assertEquals(3, saved.parentId);
        // The sent photo is uploaded first, and the comment stores the address the server gave the
        // file. The preview is then cleared.
        assertTrue(saved.image.startsWith(server.baseUrl() + "files/"));
        assertEquals(1, server.state.files.size());
        assertEquals(View.GONE, screen.findViewById(R.id.selected_image).getVisibility());
        assertEquals("COMMENTED_ON_ARTICLE", server.state.notifications.get(0).event);

        View picture = row(screen, 0).findViewById(R.id.img_comment);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        Intent full = nextStarted();
        assertEquals(ImageFullScreenActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen viewer gets the same image address under this extra key.
        assertEquals(saved.image, full.getStringExtra("image list for preview"));
    }

    @Test
    public void pollCommentIsDictatedAndTheListPages() {
        // Eleven older comments on the poll mean the first load fills the list with 11 rows,
        // newest first.
        for (int i = 1; i <= 11; i++) {
            State.Comment old = new State.Comment();
            old.id = i;
            old.parentType = "poll";
            old.parentId = 5;
            old.userId = bob.id;
            old.body = "Older view " + i;
            server.state.comments.add(old);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AllCommentsActivity screen = open("poll", 5);
        RecyclerView list = screen.findViewById(R.id.rv_comments);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Older view 11", text(row(screen, 0), R.id.tv_comment));

        View mic = screen.findViewById(R.id.imgSpeechToText);
        // Pressing the mic starts a recognizer. The shadow hands it a result before the finger
        // lifts, and the dictated text lands in the box followed by one space.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("yes to trees")));
        shadowOf(recognizer).triggerOnResults(heard);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("yes to trees ", ((EditText) screen.findViewById(R.id.edtComments)).getText().toString());

        // A null text keeps the dictated text in the box, so the sent comment keeps the trailing
        // space too.
        send(screen, null);
        assertEquals("poll", server.state.comments.get(11).parentType);
        assertEquals("yes to trees ", text(row(screen, 0), R.id.tv_comment));
        assertEquals("COMMENTED_ON_POLL", server.state.notifications.get(0).event);

        // Scrolling to the last loaded row and letting delayed work run makes the screen load on.
        // The list settles at 12 rows: the new comment on top and the 11 older ones below, with
        // the oldest at position 11.
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Older view 1", text(row(screen, 11), R.id.tv_comment));
    }

    @Test
    public void photoPickerMistakes() throws Exception {
        AllCommentsActivity screen = open("opinion", 7);
        click(screen.findViewById(R.id.imgAttach));
        // Without storage permission the attach button asks for it. The answer is then handed back
        // as denied, with the request code the screen uses.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        screen.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("permission denied cannot access storage", ShadowToast.getTextOfLatestToast());

        // A photo of 6 MB or more is dropped without a word, and the comment goes out as text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // 6 MB plus 100 bytes is over the limit, so the picked photo is dropped and no preview
        // shows.
        pickPhoto(screen, photo(screen, "huge.jpg", 6 * 1024 * 1024 + 100));
        assertEquals(View.GONE, screen.findViewById(R.id.selected_image).getVisibility());
        send(screen, "Text only then");
        // A comment without a photo is stored with an empty image and uploads no file.
        assertEquals("", server.state.comments.get(0).image);
        assertTrue(server.state.files.isEmpty());
    }

    @Test
    public void replyToACommentAndViewReplies() throws Exception {
        AllCommentsActivity screen = open("poll", 5);
        send(screen, "Trees first");
        click(row(screen, 0).findViewById(R.id.comment_reply));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reply dialog quotes the comment being answered.
        assertEquals("Replying to: Trees first", ((TextView) dialog.findViewById(R.id.dialog_comment_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_comment_reply)).setText("And shade");
        click(dialog.findViewById(R.id.dialog_comment_txtOk));
        waitFor(() -> "Reply Added".equals(ShadowToast.getTextOfLatestToast()));
        State.Comment reply = server.state.comments.get(1);
        // The reply points at comment id 1, the first comment, and inherits its parent type and
        // id.
        assertEquals(1, reply.replyTo);
        assertEquals("poll", reply.parentType);
        assertEquals(5, reply.parentId);

        // A blank reply: the server refuses it (result 0).
        click(row(screen, 0).findViewById(R.id.comment_reply));
        // The dialog is left blank. The server refuses it and the toast shows "Error " with a
        // trailing space, while the comment count stays at 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_txtOk));
        waitFor(() -> "Error ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.state.comments.size());
        State.Comment water = new State.Comment();
        water.id = 100;
        water.parentType = "poll";
        water.parentId = 5;
        water.userId = bob.id;
        water.body = "Water them";
        State.Comment daily = new State.Comment();
        daily.id = 101;
        daily.replyTo = water.id;
        daily.parentType = "poll";
        daily.parentId = 5;
        daily.userId = bob.id;
        daily.body = "Daily";
        // Both are put at the front of the server's list, Daily first and then Water them before
        // it. Daily replies to Water them, so Water them has one reply once the screen reloads.
        server.state.comments.add(0, daily);
        server.state.comments.add(0, water);

        // Pull to refresh brings the reply count.
        SwipeRefreshLayout pull = screen.findViewById(R.id.srlComments);
        pullToRefresh(pull);
        // The spinner must be showing here, proving the pull reached the refresh.
        assertTrue(pull.isRefreshing());
        waitFor(() -> "1 Replies".equals(text(row(screen, 0), R.id.tv_replies_no)));
        click(row(screen, 0).findViewById(R.id.tv_replies_no));
        RecyclerView replies = row(screen, 0).findViewById(R.id.recycler_view_replies);
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        // This lets the opened reply list lay out before its first row is read.
        settle();
        assertEquals("And shade", text(replies.getChildAt(0), R.id.replies_tv_comment));
        // Each opened row keeps its own replies.
        RecyclerView.Adapter<?> treesReplies = replies.getAdapter();
        ((RecyclerView) screen.findViewById(R.id.rv_comments)).scrollToPosition(1);
        assertEquals("Water them", text(row(screen, 1), R.id.tv_comment));
        click(row(screen, 1).findViewById(R.id.tv_replies_no));
        RecyclerView.Adapter<?> waterReplies = ((RecyclerView) row(screen, 1).findViewById(R.id.recycler_view_replies)).getAdapter();
        waitFor(() -> waterReplies.getItemCount() == 1);
        // Rebinding each adapter in a new holder reads its own data, so each row is shown to keep
        // its own replies: "Daily" for Water them and "And shade" for Trees first.
        assertEquals("Daily", firstReply(waterReplies, replies));
        assertEquals("And shade", firstReply(treesReplies, replies));

        // A session the server no longer knows: the reply is refused with 401.
        server.state.revokeTokens(ann);
        click(row(screen, 0).findViewById(R.id.comment_reply));
        android.app.AlertDialog late = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) late.findViewById(R.id.dialog_comment_reply)).setText("Late");
        click(late.findViewById(R.id.dialog_comment_txtOk));
        waitFor(() -> "Error 401 ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, server.state.comments.size());
    }

    @Test
    public void agreeAndDisagreeWithAComment() {
        AllCommentsActivity screen = open("opinion", 7);
        send(screen, "Plant oaks");
        State.Comment saved = server.state.comments.get(0);

        click(row(screen, 0).findViewById(R.id.img_like));
        waitFor(() -> "comment agree".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.likes.contains(ann.id));
        assertEquals("1", text(row(screen, 0), R.id.tv_like_count));

        click(row(screen, 0).findViewById(R.id.img_dislike));
        waitFor(() -> "comment disagreed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saved.likes.contains(ann.id));
        assertTrue(saved.disagrees.contains(ann.id));
        assertEquals("0", text(row(screen, 0), R.id.tv_like_count));
        assertEquals("1", text(row(screen, 0), R.id.tv_dislike_count));

        click(row(screen, 0).findViewById(R.id.img_like));
        waitFor(() -> "comment agree".equals(ShadowToast.getTextOfLatestToast()));
        click(row(screen, 0).findViewById(R.id.img_like));
        waitFor(() -> "removed comment agree".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.likes.isEmpty() && saved.disagrees.isEmpty());
    }

    @Test
    public void articleCommentButtonsBothLike() {
        AllCommentsActivity screen = open("post", 3);
        send(screen, "Nice read");
        // On an article the disagree button also sends a like. The toast, the server's like set
        // and the like count all show this.
        click(row(screen, 0).findViewById(R.id.img_dislike));
        waitFor(() -> "comment liked".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.comments.get(0).likes.contains(ann.id));
        assertEquals("1", text(row(screen, 0), R.id.tv_like_count));
    }

    @Test
    public void reportACommentAndFollowItsWriter() {
        State.Comment bobs = new State.Comment();
        bobs.id = 1;
        bobs.parentType = "opinion";
        bobs.parentId = 7;
        bobs.userId = bob.id;
        bobs.body = "Trees are messy";
        server.state.comments.add(bobs);
        AllCommentsActivity screen = open("opinion", 7);

        // The report icon opens an action dialog that offers both following the writer and
        // reporting.
        click(row(screen, 0).findViewById(R.id.img_report));
        android.app.AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
        TextView follow = actions.findViewById(R.id.follow_txt);
        assertEquals("Follow Bob", follow.getText().toString());
        click(actions.findViewById(R.id.report_txt));
        android.app.AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // No reason picked: nothing is sent.
        click(reasons.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(bobs.reports.isEmpty());

        click(actions.findViewById(R.id.report_txt));
        reasons = ShadowAlertDialog.getLatestAlertDialog();
        // The fourth reason is picked, and the report is stored as reporter id, reason index and
        // reason text.
        shadowOf(reasons).clickOnItem(3);
        click(reasons.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "Opinion reported".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(ann.id + ":3--VIOLENT CONTENT"), bobs.reports);
        // The next report dialog starts with no reason picked again.
        click(actions.findViewById(R.id.report_txt));
        // The second report dialog starts with no reason picked, so confirming right away adds
        // nothing and the count stays at 1.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, bobs.reports.size());

        // The follow entry of the action dialog is still in place and toggles to "Unfollow Bob"
        // once the server records the follow.
        click(follow);
        waitFor(() -> "Unfollow Bob".equals(follow.getText().toString()));
        assertTrue(ann.following.contains(bob.id));
    }

    /** Starts the screen by the intent its callers build. */
    private AllCommentsActivity open(String type, long id) {
        // The parent id goes as a long under "POST_ID", and the parent type as a string under
        // "COMMENT_TYPE".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCommentsActivity.class);
        intent.putExtra("POST_ID", id);
        intent.putExtra("COMMENT_TYPE", type);
        return open(intent);
    }

    private AllCommentsActivity open(Intent intent) {
        // This fails unless the intent targets the discussion screen, so a wrong launch shows up
        // here.
        assertEquals(AllCommentsActivity.class.getName(), intent.getComponent().getClassName());
        AllCommentsActivity screen = Robolectric.buildActivity(AllCommentsActivity.class, intent).setup().get();
        // The loading bar going means the first page has been answered. `settle` then lets the
        // list lay out its rows.
        waitFor(() -> screen.findViewById(R.id.loadingBar).getVisibility() == View.GONE);
        settle();
        return screen;
    }

    /** Types the text (null: keeps what is there), sends it and waits for the list to show it first. */
    private void send(AllCommentsActivity screen, String text) {
        EditText box = screen.findViewById(R.id.edtComments);
        if (text != null) box.setText(text);
        String sent = box.getText().toString();
        // The count is taken before the click, so the wait below needs exactly one new comment on
        // the server.
        int before = server.state.comments.size();
        click(screen.findViewById(R.id.imgEnterComment));
        // The box clears only after a successful send, so both conditions together mark the answer
        // as handled.
        waitFor(() -> server.state.comments.size() == before + 1 && box.getText().length() == 0);
        // `row` returns null until the list has laid out position 0, so the null check keeps the
        // wait from failing early.
        waitFor(() -> row(screen, 0) != null && sent.equals(text(row(screen, 0), R.id.tv_comment)));
    }

    private void pickPhoto(AllCommentsActivity screen, File file) {
        click(screen.findViewById(R.id.imgAttach));
        // The attach button must start the file picker for a result with request code 321.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(321, request.requestCode);
        Intent result = new Intent();
        // The picker's answer is handed back by hand as a list of one path under the picker's key,
        // with `RESULT_OK`.
        result.putStringArrayListExtra(FilePickerActivity.KEY_SELECTED_PHOTOS, new ArrayList<>(List.of(file.getPath())));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, result);
        settle();
    }

    /** A real JPEG in the app's files, padded with zeros to the given length. */
    private static File photo(Activity screen, String name, long length) throws Exception {
        File file = new File(screen.getFilesDir(), name);
        // The image is a real 40 by 30 JPEG with one green pixel set.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0x228B22);
        ImageIO.write(image, "jpg", file);
        // Padding happens only when the asked length is larger. `setLength` fills the added bytes
        // with zeros and leaves the JPEG data in front as it was.
        if (length > file.length()) {
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(length);
            }
        }
        return file;
    }

    private static View row(AllCommentsActivity screen, int position) {
        settle();
        RecyclerView list = screen.findViewById(R.id.rv_comments);
        // This is null when the position is not laid out, for example a row scrolled out of view.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The first reply as its row shows it, bound apart from the screen. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String firstReply(RecyclerView.Adapter adapter, RecyclerView parent) {
        // The parent only serves as the view group for creating the holder. View type 0 is used,
        // so the replies adapter is read with its only row type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        return text(holder.itemView, R.id.replies_tv_comment);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted, such as dialogs, toasts and list
        // updates, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle() {
        // 50 ms lets short delayed posts run, such as list layout and dialog setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
