/*
 * Robolectric tests drive the app's poll screens against a stub server whose `server.state` holds
 * users, polls, votes and notifications. Each test seeds that state through the `user` and `poll`
 * helpers, opens activities with Robolectric and acts on their views. It then checks both the
 * screen and the server state that the app's requests changed. Answers arrive asynchronously, so
 * tests wait on a UI condition with `waitFor`, or on the next matching started intent with
 * `started`, before asserting. Before each test the cached Realm poll objects are deleted so that
 * lists cannot be fed from an earlier test's cache.
 */
package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.model.Polls.MyPollsResponse;
import com.app.weopined.model.Polls.PollResultResponse;
import com.app.weopined.stub.State;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PollDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.realm.Realm;

/** Creating polls, a user's polls, voting and results, sharing a poll card. */
public class PollsTest extends AppTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. It is a long because it is
     * subtracted from a poll's `createdAt` timestamp.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void emptyRealmCache() {
        // The in-memory Realm lives as long as the JVM: drop what earlier tests cached.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // Both cached response types go in one transaction. Leftover rows would break the
            // later assertion that exactly one `MyPollsResponse` exists after a profile's polls
            // load.
            realm.where(MyPollsResponse.class).findAll().deleteAllFromRealm();
            realm.where(PollResultResponse.class).findAll().deleteAllFromRealm();
        });
    }

    /**
     * Creates three polls through the dashboard sheet and checks how the duration spinner's index
     * maps to days: index 2 gives 7, index 3 gives 14 and index 0 gives 1, as asserted below.
     */
    @Test
    public void pollsCreatedFromDashboardSheet() {
        State.User ann = signIn("Ann");
        DashboardActivity dashboard = dashboard();
        Dialog sheet = openPollSheet(dashboard);
        fill(sheet, "Best season?", "Pick one", "Spring", "Summer");
        // The sheet starts with two option rows, and one tap on add-option reveals the third row
        // so "Winter" can be typed into it.
        sheet.findViewById(R.id.btn_add_opt).performClick();
        ((TextView) sheet.findViewById(R.id.poll_option3_edit)).setText("Winter");
        ((Spinner) sheet.findViewById(R.id.spinner2)).setSelection(2);
        sheet.findViewById(R.id.btn_create_poll).performClick();
        // The sheet has closed right after the click, while the server's answer is still
        // outstanding; the toast below only appears once that answer arrives.
        assertFalse(sheet.isShowing());
        waitFor(() -> "Poll Created".equals(ShadowToast.getTextOfLatestToast()));
        // A second toast with the text " 7" was also shown, matching the seven-day duration
        // asserted below.
        assertTrue(ShadowToast.showedToast(" 7"));
        State.Poll three = server.state.polls.get(0);
        assertEquals(List.of("Spring", "Summer", "Winter"), three.options);
        assertEquals(7, three.durationDays);
        assertEquals("Best season?", three.title);
        assertEquals(ann.id, three.userId);

        // Four options for two weeks, then two options for the first duration (1 day).
        sheet = openPollSheet(dashboard);
        // A freshly opened sheet hides the third row again, so the rows added for the first poll
        // do not carry over.
        assertEquals(View.GONE, sheet.findViewById(R.id.opt3_view).getVisibility());
        fill(sheet, "Tea or coffee?", "Morning drink", "Tea", "Coffee");
        sheet.findViewById(R.id.btn_add_opt).performClick();
        sheet.findViewById(R.id.btn_add_opt).performClick();
        ((TextView) sheet.findViewById(R.id.poll_option3_edit)).setText("Juice");
        ((TextView) sheet.findViewById(R.id.poll_option4_edit)).setText("Water");
        ((Spinner) sheet.findViewById(R.id.spinner2)).setSelection(3);
        sheet.findViewById(R.id.btn_create_poll).performClick();
        // Waits on the server's poll count rather than on the toast, because every successful
        // create shows the same "Poll Created" text.
        waitFor(() -> server.state.polls.size() == 2);
        sheet = openPollSheet(dashboard);
        fill(sheet, "Cats or dogs?", "Pets", "Cats", "Dogs");
        ((Spinner) sheet.findViewById(R.id.spinner2)).setSelection(0);
        sheet.findViewById(R.id.btn_create_poll).performClick();
        waitFor(() -> server.state.polls.size() == 3);
        // The server keeps polls in creation order, so index 1 is the four-option poll and index 2
        // is the one-day poll.
        assertEquals(List.of("Tea", "Coffee", "Juice", "Water"), server.state.polls.get(1).options);
        assertEquals(14, server.state.polls.get(1).durationDays);
        assertEquals(List.of("Cats", "Dogs"), server.state.polls.get(2).options);
        assertEquals(1, server.state.polls.get(2).durationDays);
    }

    /**
     * Submits an empty title, then only one option, and expects a toast for each case and no poll
     * on the server.
     */
    @Test
    public void pollSheetChecksTitleAndOptions() {
        signIn("Ann");
        Dialog sheet = openPollSheet(dashboard());
        fill(sheet, "", "Pick one", "Spring", "Summer");
        sheet.findViewById(R.id.btn_create_poll).performClick();
        assertEquals("Poll Title & Description cannot be empty", ShadowToast.getTextOfLatestToast());
        fill(sheet, "Best season?", "Pick one", "Spring", "");
        sheet.findViewById(R.id.btn_create_poll).performClick();
        assertEquals("Create at least 2 Options", ShadowToast.getTextOfLatestToast());
        // After the option check fails, the title field reads empty while the sheet itself stays
        // open.
        assertEquals("", ((TextView) sheet.findViewById(R.id.poll_title_edit)).getText().toString());
        assertTrue(sheet.isShowing());
        // Three taps past the two starting rows leave both the third and the fourth option rows
        // showing.
        for (int i = 0; i < 3; i++) sheet.findViewById(R.id.btn_add_opt).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.opt3_view).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.opt4_view).getVisibility());
        // Running the main looper dry lets any queued request go out, so the empty poll list shows
        // that neither failed submit reached the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.state.polls.isEmpty());
    }

    /**
     * Seeds two of Bob's polls, one open and one closed, plus one poll of Cid's. It then checks
     * the cards on Bob's profile, the Realm cache, and the results screen of the closed poll.
     */
    @Test
    public void userPollsOnTheirProfile() {
        signIn("Ann");
        State.User bob = user("Bob");
        State.Poll open = poll(bob, "Best season?", "Spring", "Summer");
        // `votes` maps a voter id to the 1-based option index as a string, so "1" here is a vote
        // for "Spring".
        open.votes.put(50L, "1");
        State.Poll closed = poll(bob, "Old question", "Yes", "No");
        // The poll lasts 3 days, so moving its creation back 10 days means it ended 7 days ago.
        // That is why its card reads "Closed" and offers "View Results" instead of "Vote".
        closed.createdAt -= 10 * DAY;
        closed.votes.put(50L, "2");
        closed.votes.put(51L, "2");
        // Cid's poll must stay off Bob's list; the count of 2 below depends on it.
        poll(user("Cid"), "Not Bob's", "A", "B");

        RecyclerView list = pollList(bob);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 holds the poll that was added last, even though its `createdAt` was pushed
        // back, so the order here does not follow creation time.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Old question", text(newest, R.id.poll_title));
        assertEquals("View Results", text(newest, R.id.btn_vote));
        assertTrue(text(newest, R.id.poll_desc2).startsWith("Closed "));
        // The count is the number of entries in `votes`; the label keeps "Votes" even for one
        // vote, as the open poll's "1 Votes" shows.
        assertEquals("2 Votes", text(newest, R.id.vote_count));
        View older = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Best season?", text(older, R.id.poll_title));
        assertEquals("Vote", text(older, R.id.btn_vote));
        assertTrue(text(older, R.id.poll_desc2).startsWith("Ends "));
        assertEquals("1 Votes", text(older, R.id.vote_count));
        assertEquals("Bob", text(older, R.id.poll_user_name));
        assertEquals("0 Comments", text(older, R.id.txt_comment));
        // All of the user's polls are cached as one `MyPollsResponse` row holding both polls.
        assertEquals(2, Realm.getDefaultInstance().where(MyPollsResponse.class).findFirst().getPoll().size());
        assertEquals(1, Realm.getDefaultInstance().where(MyPollsResponse.class).findAll().size());

        // A closed poll's results (the closed list, by slug).
        newest.findViewById(R.id.btn_vote).performClick();
        Intent results = started(PollDetailActivity.class);
        assertEquals(closed.slug, results.getStringExtra("pollData"));
        // A closed poll is opened by slug with `pollVisible` 0; the voting test opens an open poll
        // with 1.
        assertEquals(0, results.getIntExtra("pollVisible", 1));
        PollDetailActivity detail = Robolectric.buildActivity(PollDetailActivity.class, results).setup().get();
        waitFor(() -> text(detail, R.id.udn_total_votes).equals("2 People Voted"));
        assertEquals("Old question", text(detail, R.id.vote_title));
        // Both votes are "2", so the second option "No" counts 2 and "Yes" counts 0.
        assertEquals("No", text(detail, R.id.opt2));
        assertEquals("2", text(detail, R.id.opt_count2));
        assertEquals("0", text(detail, R.id.opt_count1));
    }

    /**
     * Votes on a three-option poll as Ann, checks that the screen turns into results and that the
     * owner is notified. It then reloads with 150 more votes to check the progress bar value.
     */
    @Test
    public void voteOnMultipleChoicePollThenSeeResults() {
        State.User ann = signIn("Ann");
        State.User bob = user("Bob");
        State.Poll poll = poll(bob, "Best season?", "Spring", "Summer", "Winter");
        poll.votes.put(50L, "1");
        RecyclerView list = pollList(bob);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PollDetailActivity detail = Robolectric.buildActivity(PollDetailActivity.class, started(PollDetailActivity.class)).setup().get();
        // The radio labels fill in only after the poll loads, so the wait targets the last
        // option's label.
        waitFor(() -> text(detail, R.id.radio3).equals("Winter"));
        assertEquals("Best season?", text(detail, R.id.vote_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vote_multi).getVisibility());
        // With three options the fourth radio stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.radio4).getVisibility());

        // Submitting without a choice sends nothing: after idling, Ann still has no vote stored.
        detail.findViewById(R.id.btn_vote_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(poll.votes.get(ann.id) == null);
        detail.findViewById(R.id.radio2).performClick();
        detail.findViewById(R.id.btn_vote_submit).performClick();
        waitFor(() -> text(detail, R.id.opt_count2).equals("1"));
        // Picking the second radio stores "2", the 1-based index of "Summer".
        assertEquals("2", poll.votes.get(ann.id));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_vote_submit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.vote_multi).getVisibility());
        assertEquals("Spring", text(detail, R.id.opt1));
        // The "1" for Spring is the seeded vote of voter 50.
        assertEquals("1", text(detail, R.id.opt_count1));
        assertEquals("Winter", text(detail, R.id.opt3));
        // The poll's owner receives an `ADDED_VOTE` notification naming Ann as the sender.
        State.Notification told = server.state.notifications.get(0);
        assertEquals(bob.id, told.userId);
        assertEquals(ann.id, told.fromUserId);
        assertEquals("ADDED_VOTE", told.event);

        // A popular poll: each bar is scaled to the vote total.
        for (long voter = 100; voter < 250; voter++) poll.votes.put(voter, "1");
        PollDetailActivity again = Robolectric.buildActivity(PollDetailActivity.class,
                new Intent().putExtra("pollData", poll.slug).putExtra("pollVisible", 1)).setup().get();
        waitFor(() -> text(again, R.id.opt_count1).equals("151"));
        assertEquals(151, ((ProgressBar) again.findViewById(R.id.up_progress)).getProgress());
    }

    /**
     * A poll without options is an up/down/neutral poll. Ann taps up three times, then down once,
     * and the submitted vote records the net count.
     */
    @Test
    public void upDownNeutralVote() {
        State.User ann = signIn("Ann");
        State.Poll poll = poll(user("Bob"), "Is remote work here to stay?");
        // Opened from a shared link: the slug is its last segment.
        PollDetailActivity detail = Robolectric.buildActivity(PollDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://polls-site.example/polls/" + poll.slug))).setup().get();
        waitFor(() -> detail.findViewById(R.id.vote_udn).getVisibility() == View.VISIBLE);
        TextView up = detail.findViewById(R.id.btn_upvote);
        // After three up taps the label reads "Upvote 3" and the button is disabled.
        for (int i = 0; i < 3; i++) up.performClick();
        assertEquals("Upvote 3", up.getText().toString());
        assertFalse(up.isEnabled());
        // One down tap lowers the same counter to 2 and enables the up button again.
        detail.findViewById(R.id.btn_downvote).performClick();
        assertEquals("Upvote 2", up.getText().toString());
        assertTrue(up.isEnabled());
        detail.findViewById(R.id.btn_vote_submit).performClick();
        waitFor(() -> detail.findViewById(R.id.btn_vote_submit).getVisibility() == View.GONE);
        // The stored vote is the lower-case label followed by the count.
        assertEquals("upvote 2", poll.votes.get(ann.id));
    }

    /**
     * Covers an unknown slug opened from a notification and two offline paths, pull-to-refresh on
     * the poll list and opening the poll screen.
     */
    @Test
    public void pollErrorPaths() throws Exception {
        signIn("Ann");
        State.User bob = user("Bob");
        poll(bob, "Best season?", "Spring", "Summer");
        RecyclerView list = pollList(bob);
        PollDetailActivity unknown = Robolectric.buildActivity(PollDetailActivity.class,
                new Intent().putExtra("pollData", "no-such-poll").putExtra("pollVisible", 1).putExtra("event", "ADDED_VOTE")).setup().get();
        // Once loading ends for a slug the server does not know, the title keeps its "Loading"
        // placeholder.
        waitFor(() -> unknown.findViewById(R.id.pollProgress).getVisibility() == View.GONE);
        assertEquals("Loading", text(unknown, R.id.vote_title));
        // Opened from a notification, back goes to the dashboard and closes this screen.
        unknown.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(unknown.isFinishing());

        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The list loaded before the network went away. The refresh gesture goes to its parent,
        // and the offline answer is a toast plus a disabled list.
        pullToRefresh((ViewGroup) list.getParent());
        assertEquals("no internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isEnabled());
        // Without a network the poll screen shows a differently worded toast as soon as it is set
        // up.
        Robolectric.buildActivity(PollDetailActivity.class, new Intent().putExtra("pollData", "any")).setup();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shares a poll card twice: first without storage permission, which sends the user to the
     * dashboard to ask for it, then with it, which opens a chooser for a send intent carrying the
     * poll's link and a stream.
     */
    @Test
    public void shareAPollCard() {
        signIn("Ann");
        State.User bob = user("Bob");
        State.Poll poll = poll(bob, "Best season?", "Spring", "Summer");
        RecyclerView list = pollList(bob);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        // Without storage access the app asks for it from the dashboard.
        row.findViewById(R.id.poll_share).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // The card fills its options asynchronously, so the wait is on the second option's label.
        waitFor(() -> text(card.findViewById(R.id.radio2)).equals("Summer"));
        assertEquals("Best season?", text(card.findViewById(R.id.vote_title)));
        card.findViewById(R.id.btn_share).performClick();
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
        // The dashboard is started with `askPerm` set to 1 so that it asks for the permission.
        assertEquals(1, started(DashboardActivity.class).getIntExtra("askPerm", 0));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        row.findViewById(R.id.poll_share).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Idling lets the new card finish loading before share is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.btn_share).performClick();
        // Passing `Activity.class` accepts any started intent, which is needed because a chooser
        // intent names no component class.
        Intent chooser = started(Activity.class);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/polls/" + poll.slug));
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    /**
     * Builds the dashboard with contacts permission already granted and a profile image address on
     * the stub server stored in preferences.
     */
    private DashboardActivity dashboard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        prefs().edit().putString("user_prof_image", server.baseUrl() + "files/me.png").apply();
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** The dashboard's "+" sheet, then its "Create a poll" row. */
    private static Dialog openPollSheet(DashboardActivity dashboard) {
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_add);
        // The "+" tab opens a sheet; tapping its poll row and idling brings up the poll sheet,
        // which then is the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.pollCreate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills only the title, description and first two options; rows three and four are left to the
     * caller.
     */
    private static void fill(Dialog sheet, String title, String description, String option1, String option2) {
        ((TextView) sheet.findViewById(R.id.poll_title_edit)).setText(title);
        ((TextView) sheet.findViewById(R.id.poll_desc_edit)).setText(description);
        ((TextView) sheet.findViewById(R.id.poll_option1_edit)).setText(option1);
        ((TextView) sheet.findViewById(R.id.poll_option2_edit)).setText(option2);
    }

    /** The Polls tab of the user's profile, once their polls have loaded. */
    private RecyclerView pollList(State.User owner) {
        // The profile takes the owner's id as a string extra, and page 1 of its pager is the Polls
        // tab.
        OtherUserProfileActivity profile = Robolectric.buildActivity(OtherUserProfileActivity.class,
                new Intent().putExtra("sender_id", String.valueOf(owner.id))).setup().get();
        ViewPager pager = profile.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        // A one-slot array lets the lambda hand the found list back, since a lambda cannot assign
        // a local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = profile.findViewById(R.id.polls_list_view);
            // Waits until the first card is actually bound, not merely until the adapter has
            // items, because tests read views from position 0 straight away.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0
                    && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        // A tall screen, so every card is laid out.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        // An exact 480 × 3000 layout gives every card a bound view holder for
        // `findViewHolderForAdapterPosition`.
        list[0].layout(0, 0, 480, 3000);
        return list[0];
    }

    private State.User user(String name) {
        // The phone number ends with the current user count so that each added user gets a
        // distinct one; with one user already stored it ends in "1".
        return server.state.addUser(name, name.toLowerCase() + "@mail.example", "5551000" + server.state.users.size(), "secret12");
    }

    /** A poll of the user's; with no options it is an up/down/neutral poll. */
    private State.Poll poll(State.User owner, String title, String... options) {
        // The id is the list size plus one, so ids 1, 2, 3… follow insertion order. Every seeded
        // poll lasts 3 days, which the closed-poll case builds on.
        State.Poll poll = new State.Poll();
        poll.id = server.state.polls.size() + 1;
        poll.userId = owner.id;
        poll.title = title;
        poll.description = "About " + title;
        poll.options.addAll(List.of(options));
        poll.durationDays = 3;
        server.state.polls.add(poll);
        return poll;
    }

    /**
     * Looks up the view by id in the activity and reads its text.
     */
    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /**
     * Same lookup within a card or other view.
     */
    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * was not found.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Waits for the app to start an activity of that class (others started before it are skipped). */
    private static Intent started(Class<? extends Activity> type) {
        // Inside `waitFor`, drains started intents one by one until one matches the class; intents
        // that do not match are consumed and lost.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next = nextStarted(); next != null && found[0] == null; next = nextStarted()) {
                // `Activity.class` accepts any intent, including ones without a component;
                // otherwise the component's class name must equal the wanted type's name.
                if (type == Activity.class || next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
