/*
 * Robolectric tests that drive the app's feed-related screens against a stub server whose state
 * each test seeds directly. Each test signs in, adds users, opinions or articles to that state,
 * builds activities, and waits until their lists have loaded. It then taps views and checks three
 * things: the texts shown, the intents the app started, and what changed in the server state. The
 * static helpers are package-visible so another test class can reuse them. The Realm cache is
 * emptied before each test so no cached page leaks between tests.
 */
package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.weopined.model.GetMyFollow.UserFollow;
import com.app.weopined.model.my_feeds.Feed;
import com.app.weopined.stub.State;
import com.app.weopined.stub.StubServer;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.CommunityDetailActivity;
import com.app.weopined.ui.activity.CreateOpnion;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.ImageFullScreenActivity;
import com.app.weopined.ui.activity.LikesActivity;
import com.app.weopined.ui.activity.LoginSignupActivity;
import com.app.weopined.ui.activity.NotificationActivity;
import com.app.weopined.ui.activity.OpinionDetailsActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PollDetailActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.SearchActivity;
import com.app.weopined.ui.activity.ShareActivity;
import com.app.weopined.ui.activity.SplashActivity;
import com.app.weopined.ui.activity.SuggestFollowActivity;
import com.app.weopined.ui.activity.UserProfileActivity;
import com.app.weopined.ui.activity.VideoActivity;
import com.app.weopined.ui.activity.ViewAllListingActivity;
import com.app.weopined.ui.activity.WebViewActivity;
import com.app.weopined.ui.fragment.ThreadsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.Realm;

/** The dashboard and home feed, follow suggestions, one opinion and what a card offers. */
public class FeedTest extends AppTest {

    /**
     * The signed-in user of the current test. Tests edit its following, followed-thread and
     * contact lists before building a screen, so the server's answers reflect those edits.
     */
    private State.User me;

    @Before
    public void emptyRealmCache() {
        // The in-memory Realm lives as long as the JVM: drop what earlier tests cached.
        Realm realm = Realm.getDefaultInstance();
        // Realm deletes must run inside a write transaction. Both the cached feed entries and the
        // cached follow suggestions are dropped, so a dashboard never shows rows left over from an
        // earlier test.
        realm.executeTransaction(r -> {
            r.where(Feed.class).findAll().deleteAllFromRealm();
            r.where(UserFollow.class).findAll().deleteAllFromRealm();
        });
        // Closes the instance opened above; each getDefaultInstance call here is paired with a
        // close.
        realm.close();
    }

    // ---- shared with FeedThreadsTest ----

    /** An opinion the server holds, in the thread of each of its #tags. */
    static State.Opinion opinion(StubServer server, State.User author, String body) {
        State.Opinion opinion = new State.Opinion();
        // Ids are the list size plus one, so they count up from 1 while opinions are only added.
        // For example, the third opinion added gets id 3. Later tests depend on this order.
        opinion.id = server.state.opinions.size() + 1;
        opinion.userId = author.id;
        opinion.body = body;
        // Each "#" followed by word characters is one tag, and the group holds the tag name
        // without the "#".
        Matcher tag = Pattern.compile("#(\\w+)").matcher(body);
        while (tag.find()) {
            // The loop calls threadNamed for every tag. Only the first tag's id is kept, because
            // threadId stops being 0 after the first hit. A body "a #x #y" is stored under the
            // thread of x, and a body with no tag keeps threadId 0.
            long thread = server.state.threadNamed(tag.group(1)).id;
            if (opinion.threadId == 0) opinion.threadId = thread;
        }
        server.state.opinions.add(opinion);
        return opinion;
    }

    static State.User user(StubServer server, String name) {
        // The mobile number is "555010" followed by the current user count, so users get distinct
        // numbers while the list only grows. With two users already present, the next one gets
        // 5550102. The suggestion test keys contacts by these numbers.
        return server.state.addUser(name, name.toLowerCase() + "@mail.example", "555010" + server.state.users.size(), "secret12");
    }

    static DashboardActivity dashboard(StubServer server) {
        // Both preferences are written before setup(), so the dashboard can read them while it is
        // created. The avatar URL points at the stub server's base address.
        prefs().edit().putString("fcm_updated_once", "TRUE")
                .putString("user_prof_image", server.baseUrl() + "profile/avatar.png").apply();
        // setup() takes the activity through create, start and resume, and get() returns it.
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    static String text(View root, int id) {
        // The view must be a TextView, or the cast throws a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the first clickable "#tag" of a text. */
    static void tapTag(TextView view) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
    }

    /** The next screen the app started (null: an intent without a class, such as ACTION_VIEW). */
    static Intent started(Class<? extends Activity> screen) {
        // nextStarted is called once here, and the returned intent is handed back to the caller.
        Intent intent = nextStarted();
        // The assertion message is the intent's string form. The expected side is the class name,
        // or null when screen is null. The actual side is null when the intent or its component is
        // null, so passing null expects an intent with no class, such as a chooser.
        assertEquals(String.valueOf(intent), screen == null ? null : screen.getName(), intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    static void idle() {
        // Runs every task queued on the main looper that is due at the current clock time,
        // including fragment transactions and posted UI updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers of this file ----

    private State.User user(String name) {
        return user(server, name);
    }

    private State.Opinion opinion(State.User author, String body) {
        return opinion(server, author, body);
    }

    private static View feedRoot(DashboardActivity dashboard) {
        // The home feed is the fragment added under tag "1" (the threads tab is tag "2"). This
        // throws a NullPointerException if no fragment has that tag.
        return dashboard.getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    /** The dashboard once its feed shows the given number of cards. */
    private DashboardActivity feed(int cards) {
        DashboardActivity dashboard = dashboard(server);
        RecyclerView list = dashboard.findViewById(R.id.rv_myfeeds);
        // The item count can reach the target before the RecyclerView has laid out its children.
        // Waiting for the child count as well ensures card() finds a view at every index.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == cards && list.getChildCount() == cards);
        return dashboard;
    }

    private static View card(DashboardActivity dashboard, int index) {
        // getChildAt indexes attached child views, not adapter positions. The two only line up
        // because feed() waits until the child count equals the item count.
        return ((RecyclerView) dashboard.findViewById(R.id.rv_myfeeds)).getChildAt(index);
    }

    @Test
    public void storedSessionStartsOnTheFeedOfFollowedPeopleAndThreads() {
        // Four opinions are seeded, but only three qualify: the user's own, one in the followed
        // thread, and one by the followed author. The knitting opinion's author is neither
        // followed nor in a followed thread, even though that author agreed with another opinion.
        me = signIn("Asha");
        State.User ben = user("Ben");
        State.User cara = user("Cara");
        State.User dev = user("Dev");
        me.following.add(ben.id);
        opinion(ben, "Buses should run all night #transport").agrees.add(cara.id);
        opinion(cara, "Knitting is calm #knitting");
        opinion(dev, "Trams beat buses #transport");
        // This opinion gets id 4, the highest. The feed lists newest ids first, so it is card 0,
        // the followed-thread opinion (id 3) is card 1, and the followed author's opinion (id 1)
        // is card 2.
        opinion(me, "My own take #food").views = 7;
        me.followedThreads.add(server.state.thread("transport").id);
        // These preferences repeat what dashboard() writes, because here the dashboard is built
        // from the splash screen's intent instead of through that helper.
        prefs().edit().putString("fcm_updated_once", "TRUE").putString("user_prof_image", server.baseUrl() + "profile/avatar.png").apply();

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper clock by 500 ms, so tasks the splash screen posts with a delay
        // in that window run and start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = started(DashboardActivity.class);
        // The dashboard is built from the exact intent the splash screen produced, extras
        // included.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.rv_myfeeds);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);

        assertEquals("Asha", text(card(dashboard, 0), R.id.tv_name));
        assertEquals("7 Impressions", text(card(dashboard, 0), R.id.tv_view_comments));
        assertEquals("Dev", text(card(dashboard, 1), R.id.tv_name));
        assertEquals("Buses should run all night #transport", text(card(dashboard, 2), R.id.tv_opinion_desc));
        assertEquals("1 Agrees", text(card(dashboard, 2), R.id.tv_agree_count));
        assertEquals(View.GONE, dashboard.findViewById(R.id.tv_no_feeds).getVisibility());
        // Page 1 is kept for the next start.
        Realm realm = Realm.getDefaultInstance();
        // Three rows in Realm match the three cards, so the first page was stored locally.
        assertEquals(3, realm.where(Feed.class).findAll().size());
        realm.close();
    }

    @Test
    public void feedLoadsTheNextPageAtTheBottom() {
        me = signIn("Asha");
        State.User ben = user("Ben");
        me.following.add(ben.id);
        // Twelve opinions with ids 1 to 12. The first page shows ten of them, newest first, so
        // card 0 is number 12 and numbers 2 and 1 wait for page two.
        for (int i = 1; i <= 12; i++) opinion(ben, "Opinion number " + i + " #counting");
        DashboardActivity dashboard = feed(10);
        assertEquals("Opinion number 12 #counting", text(card(dashboard, 0), R.id.tv_opinion_desc));

        NestedScrollView scroll = dashboard.findViewById(R.id.feeds_scroll_view);
        // The offset is far past the content height and gets clamped to the bottom, which is where
        // the next page is requested.
        scroll.scrollTo(0, 100_000);
        RecyclerView list = dashboard.findViewById(R.id.rv_myfeeds);
        // The adapter must hold all twelve before the children can be laid out, so the two waits
        // run in that order.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        waitFor(() -> list.getChildCount() == 12);
        // The last of the twelve children is the oldest opinion, number 1.
        assertEquals("Opinion number 1 #counting", text(list.getChildAt(11), R.id.tv_opinion_desc));
    }

    @Test
    public void dashboardMenuAvatarAndBottomNavigation() {
        me = signIn("Asha");
        // The stored count of 3 is expected to appear in the notification badge of the toolbar
        // menu.
        prefs().edit().putInt("count", 3).apply();
        DashboardActivity dashboard = dashboard(server);
        Menu menu = ((Toolbar) dashboard.findViewById(R.id.dashboard_toolbar)).getMenu();
        View badge = menu.findItem(R.id.action_notification).getActionView();
        assertEquals("3", text(badge, R.id.count));
        badge.performClick();
        // Each started() call consumes one intent, so each tap is checked against the intent it
        // caused and no other.
        started(NotificationActivity.class);
        shadowOf(dashboard).clickMenuItem(R.id.action_search);
        started(SearchActivity.class);
        shadowOf(dashboard).clickMenuItem(R.id.item_invite);
        started(ShareActivity.class);
        dashboard.findViewById(R.id.profile_img).performClick();
        started(UserProfileActivity.class);

        BottomNavigationView nav = dashboard.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        // Switching tabs runs a fragment transaction on the main looper, which has to be idled
        // before visibility can be checked.
        idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("2").isVisible());
        assertFalse(dashboard.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("2") instanceof ThreadsFragment);
        nav.setSelectedItemId(R.id.navigation_add);
        // The add tab opens a dialog, not a fragment, and its two rows start the create screen
        // with and without the "CAPTURE" extra.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.uploadLinearLaySout).performClick();
        assertNull(started(CreateOpnion.class).getStringExtra("EXTRA_ACTION_VIDEO"));
        sheet.findViewById(R.id.copyLinearLayout).performClick();
        assertEquals("CAPTURE", started(CreateOpnion.class).getStringExtra("EXTRA_ACTION_VIDEO"));
        nav.setSelectedItemId(R.id.navigation_home);
        // The home fragment under tag "1" becomes visible again after switching back.
        idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("1").isVisible());
    }

    @Test
    public void emptyFeedShowsNoFeedsAndARevokedSessionAsksToLogInAgain() {
        me = signIn("Asha");
        // The opinion's author is not followed, so the feed answer is empty.
        opinion(user("Ben"), "Not followed #nobody");
        DashboardActivity dashboard = dashboard(server);
        TextView none = dashboard.findViewById(R.id.tv_no_feeds);
        View threadsLoading = dashboard.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.rl_processing);
        // Both answers in before the session ends, or a late one asks this dashboard to log in again.
        waitFor(() -> none.getVisibility() == View.VISIBLE && threadsLoading.getVisibility() == View.GONE);

        // Once the tokens are revoked, a second dashboard's requests fail authentication. It shows
        // the dialog checked below.
        server.state.revokeTokens(me);
        DashboardActivity again = dashboard(server);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Authentication failed", dialog.getTitleView().getText().toString());
        assertEquals("This may happen if you have logged in from another device recently.", dialog.getContentView().getText().toString());
        dialog.dismiss();
        // Dismissing the dialog queues the sign-out work, so the looper is idled before the
        // cleared user id and token are read back.
        idle();
        assertEquals(0, prefs().getLong("user_id", 0));
        assertEquals("", prefs().getString("api_token", ""));
        started(LoginSignupActivity.class);
        // The dashboard finishes itself after starting the login screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void offlineStartShowsTheCachedFirstPageDisabled() throws Exception {
        me = signIn("Asha");
        State.User ben = user("Ben");
        me.following.add(ben.id);
        State.Opinion cached = opinion(ben, "Cached take #offline");
        // Loading one card while online stores page 1 in Realm, and the offline dashboard then
        // reads it back.
        feed(1);

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check report no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        DashboardActivity offline = dashboard(server);
        assertEquals("Cached take #offline", text(card(offline, 0), R.id.tv_opinion_desc));
        assertFalse(offline.findViewById(R.id.rv_myfeeds).isEnabled());
        // The tap on the cached card's agree control is checked at the end: the opinion's agree
        // list must still be empty.
        card(offline, 0).findViewById(R.id.layout_agree).performClick();

        SwipeRefreshLayout swipe = feedRoot(offline).findViewById(R.id.swipe_refresh_feeds);
        // SwipeRefreshLayout keeps its listener in a private field. Reflection reads it so
        // onRefresh can be called without simulating a swipe gesture. A different field name would
        // throw NoSuchFieldException, which the test declares.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals("no internet connection.", ShadowToast.getTextOfLatestToast());
        assertTrue(cached.agrees.isEmpty());
    }

    @Test
    public void followSuggestionsFromTheStripAndSeeAll() {
        me = signIn("Asha");
        State.User ben = user("Ben");
        State.User cara = user("Cara");
        State.User dev = user("Dev");
        // Three contacts belong to users with accounts. The fourth number matches no user, which
        // is why the strip below expects three rows, not four.
        for (State.User contact : new State.User[]{ben, cara, dev}) me.contacts.put(contact.mobile, contact.name);
        me.contacts.put("5559999", "No account");
        // This gives the first suggestion a follower count of 1.
        dev.following.add(ben.id);
        DashboardActivity dashboard = dashboard(server);
        RecyclerView strip = dashboard.findViewById(R.id.rv_add_to_circle);
        waitFor(() -> strip.getAdapter() != null && strip.getChildCount() == 3);
        assertEquals("Ben", text(strip.getChildAt(0), R.id.txtFriend));
        assertEquals("1 followers", text(strip.getChildAt(0), R.id.txtFollowerCount));

        strip.getChildAt(0).findViewById(R.id.txtInvite).performClick();
        // Following removes that suggestion, leaving two in the strip.
        waitFor(() -> strip.getAdapter().getItemCount() == 2);
        assertEquals("User Folllowed", ShadowToast.getTextOfLatestToast());
        assertTrue(me.following.contains(ben.id));
        // Following produced an "ADDED_IN_CIRCLE" notification on the server, the first one
        // recorded.
        assertEquals("ADDED_IN_CIRCLE", server.state.notifications.get(0).event);
        // Waiting for two laid-out children ensures index 0 is now the second suggestion's view,
        // not the removed one.
        waitFor(() -> strip.getChildCount() == 2);
        strip.getChildAt(0).findViewById(R.id.imgClose).performClick();
        waitFor(() -> strip.getAdapter().getItemCount() == 1);
        // Closing a suggestion records it as rejected on the server, so that user leaves the strip
        // too.
        assertTrue(me.rejectedSuggestions.contains(cara.id));

        feedRoot(dashboard).findViewById(R.id.btn_see_all_circle_people).performClick();
        SuggestFollowActivity all = Robolectric.buildActivity(SuggestFollowActivity.class, started(SuggestFollowActivity.class)).setup().get();
        RecyclerView rows = all.findViewById(R.id.rvCircle);
        // The see-all screen lists only the one remaining user, since the other two were followed
        // or rejected.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertEquals("Dev", text(rows.getChildAt(0), R.id.txtUserName));
        rows.getChildAt(0).findViewById(R.id.txtFollow).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertTrue(me.following.contains(dev.id));
    }

    @Test
    public void opinionDetailsByIdAndByDeepLink() {
        me = signIn("Asha");
        State.User ben = user("Ben");
        State.Opinion parks = opinion(ben, "Parks need more trees #green");
        // The id is passed as a String extra, not a number.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), OpinionDetailsActivity.class).putExtra("opinion_id", String.valueOf(parks.id));
        OpinionDetailsActivity details = Robolectric.buildActivity(OpinionDetailsActivity.class, byId).setup().get();
        waitFor(() -> details.findViewById(R.id.cv_opinion).getVisibility() == View.VISIBLE);
        assertEquals("Ben", text(details.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals("Parks need more trees #green", text(details.getWindow().getDecorView(), R.id.tv_opinion_desc));
        // Opening the details counts one view on the server.
        assertEquals(1, parks.views);

        details.findViewById(R.id.img_like).performClick();
        waitFor(() -> "1 Agrees".equals(text(details.getWindow().getDecorView(), R.id.tv_likes_count)));
        assertTrue(parks.agrees.contains(me.id));
        details.findViewById(R.id.img_comment).performClick();
        Intent comments = started(AllCommentsActivity.class);
        // Unlike the string opinion_id extra, the comments screen gets the id as a long extra.
        assertEquals(parks.id, comments.getLongExtra("POST_ID", 0));
        tapTag(details.findViewById(R.id.tv_opinion_desc));
        assertEquals("green", started(ViewAllListingActivity.class).getStringExtra("thread_name"));

        // The link carries the author's unique id and the opinion's uuid, not its numeric id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/@" + ben.uniqueId + "/opinion/" + parks.uuid));
        link.setClass(RuntimeEnvironment.getApplication(), OpinionDetailsActivity.class);
        OpinionDetailsActivity linked = Robolectric.buildActivity(OpinionDetailsActivity.class, link).setup().get();
        waitFor(() -> linked.findViewById(R.id.cv_opinion).getVisibility() == View.VISIBLE);
        assertEquals("1 Agrees", text(linked.getWindow().getDecorView(), R.id.tv_likes_count));
        // The second opening counts a second view, and the agree made on the first screen is still
        // shown.
        assertEquals(2, parks.views);

        // The extra asks the details screen to offer sharing right away. The wait lasts until it
        // has started something, and that intent is then taken with nextStarted.
        Robolectric.buildActivity(OpinionDetailsActivity.class, new Intent(byId).putExtra("EXTRA_OPINION_NEW", 1)).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = nextStarted();
        assertEquals("Share Your Opinion", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void missingOpinionShowsNoOpinionAndBackFromANotificationGoesHome() {
        me = signIn("Asha");
        State.Opinion kept = opinion(user("Ben"), "Still here #here");
        // No opinion has id 99, since only one opinion exists. The event extra marks the screen as
        // opened from a notification.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), OpinionDetailsActivity.class).putExtra("opinion_id", "99").putExtra("event", "OPINION_LIKED");
        OpinionDetailsActivity details = Robolectric.buildActivity(OpinionDetailsActivity.class, missing).setup().get();
        waitFor(() -> details.findViewById(R.id.tv_no_opinion).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.cv_opinion).getVisibility());
        details.onBackPressed();
        // Back from a notification-opened screen starts the dashboard and finishes this screen.
        started(DashboardActivity.class);
        assertTrue(details.isFinishing());

        server.state.revokeTokens(me);
        // The user part of this link does not match the author. The request fails on the revoked
        // token, shown as a 401 toast, and the screen falls back to its no-opinion view.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/@x/opinion/" + kept.uuid));
        link.setClass(RuntimeEnvironment.getApplication(), OpinionDetailsActivity.class);
        OpinionDetailsActivity linked = Robolectric.buildActivity(OpinionDetailsActivity.class, link).setup().get();
        waitFor(() -> "Error Loading 401".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, linked.findViewById(R.id.tv_no_opinion).getVisibility());
    }

    /** Each link form the app's share texts build opens its screen through the manifest. */
    @Test
    public void sharedLinksOpenTheirScreens() {
        me = signIn("Asha");
        State.User ben = user("Ben");
        State.Opinion parks = opinion(ben, "Parks need more trees #green");
        String opinion = "/@" + ben.uniqueId + "/opinion/" + parks.uuid;
        String[][] links = {
                {"https://app.example" + opinion, OpinionDetailsActivity.class.getName()},
                {"https://opinions.example" + opinion, OpinionDetailsActivity.class.getName()},
                {"https://forum.example" + opinion, OpinionDetailsActivity.class.getName()},
                {"https://posts.example" + opinion, OpinionDetailsActivity.class.getName()},
                {"https://share.example/@Ben/opinion/" + parks.uuid, OpinionDetailsActivity.class.getName()},
                {"https://polls-site.example/polls/lunch", PollDetailActivity.class.getName()},
                {"https://www.app.example/opinion/quiet-streets", PostDetailsActivity.class.getName()},
                {"https://www.inkwell.example/opinion/quiet-streets", PostDetailsActivity.class.getName()},
                {"https://www.quillpost.example/opinion/quiet-streets", PostDetailsActivity.class.getName()},
                {"https://www.sample-app.example/opinion/quiet-streets", PostDetailsActivity.class.getName()},
                {"https://app.example/post/quiet-streets", PostDetailsActivity.class.getName()},
                {"https://forum.example/community/join/c0ffee", CommunityDetailActivity.class.getName()}};
        // The names of all matching activities are concatenated. Equality with one class name
        // means the manifest resolved each link to exactly that one activity, since two matches
        // would give two names joined together.
        for (String[] link : links) {
            StringBuilder screens = new StringBuilder();
            for (ResolveInfo screen : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])), 0)) screens.append(screen.activityInfo.name);
            assertEquals(link[0], link[1], screens.toString());
        }
        // This link host is also opened for real, to check that a resolved link loads the
        // opinion's text.
        Intent shared = new Intent(Intent.ACTION_VIEW, Uri.parse("https://opinions.example" + opinion));
        OpinionDetailsActivity linked = Robolectric.buildActivity(OpinionDetailsActivity.class, shared).setup().get();
        waitFor(() -> linked.findViewById(R.id.cv_opinion).getVisibility() == View.VISIBLE);
        assertEquals("Parks need more trees #green", text(linked.getWindow().getDecorView(), R.id.tv_opinion_desc));
    }

    @Test
    public void agreeAndDisagreeOnAFeedCard() {
        me = signIn("Asha");
        State.User ben = user("Ben");
        me.following.add(ben.id);
        State.Opinion buses = opinion(ben, "Buses all night #transport");
        DashboardActivity dashboard = feed(1);

        // Agreeing notifies the opinion's author with an "OPINION_LIKED" event, the first
        // notification recorded.
        card(dashboard, 0).findViewById(R.id.layout_agree).performClick();
        waitFor(() -> "1 Agrees".equals(text(card(dashboard, 0), R.id.tv_agree_count)));
        assertTrue(buses.agrees.contains(me.id));
        assertEquals("OPINION_LIKED", server.state.notifications.get(0).event);
        assertEquals(ben.id, server.state.notifications.get(0).userId);
        // Idling lets the card finish updating after the last answer before the next tap.
        idle();
        // Disagreeing after agreeing moves the response: the agree count drops to 0 and the
        // disagree count rises to 1.
        card(dashboard, 0).findViewById(R.id.layout_disagree).performClick();
        waitFor(() -> "1 Disagrees".equals(text(card(dashboard, 0), R.id.tv_disagree_count)));
        assertEquals("0 Agrees", text(card(dashboard, 0), R.id.tv_agree_count));
        assertTrue(buses.disagrees.contains(me.id) && buses.agrees.isEmpty());
        idle();
        // A second disagree on the same card removes the disagree, so the control toggles.
        card(dashboard, 0).findViewById(R.id.layout_disagree).performClick();
        waitFor(() -> "0 Disagrees".equals(text(card(dashboard, 0), R.id.tv_disagree_count)));
        assertTrue(buses.disagrees.isEmpty());

        // The card stays on screen, but its opinion is gone on the server, so the next agree gets
        // a 404 answer and shows it as a toast.
        server.state.opinions.remove(buses);
        idle();
        card(dashboard, 0).findViewById(R.id.layout_agree).performClick();
        waitFor(() -> "Error 404".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void respondersOfAnOpinionAndLikersOfAnArticle() {
        me = signIn("Asha");
        State.User ben = user("Ben");
        State.User cara = user("Cara");
        State.User dev = user("Dev");
        me.following.add(ben.id);
        State.Opinion buses = opinion(ben, "Buses all night #transport");
        buses.agrees.add(cara.id);
        buses.disagrees.add(dev.id);
        DashboardActivity dashboard = feed(1);
        // This view opens the list of responders, with the opinion id passed as a String.
        card(dashboard, 0).findViewById(R.id.tv_agree_disagree_view).performClick();
        Intent who = started(LikesActivity.class);
        assertEquals(String.valueOf(buses.id), who.getStringExtra("post_id"));
        LikesActivity likes = Robolectric.buildActivity(LikesActivity.class, who).setup().get();
        RecyclerView rows = likes.findViewById(R.id.rv_likes);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        // Rows follow the order the responses were stored: the agreeing user first, marked with
        // like_status, and the disagreeing user second, marked with like_status2.
        assertEquals("Cara", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.like_status).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.like_status2).getVisibility());
        rows.getChildAt(1).findViewById(R.id.rl_root).performClick();
        // Tapping a row opens that user's profile, with the id as a String extra.
        assertEquals(String.valueOf(dev.id), started(OtherUserProfileActivity.class).getStringExtra("sender_id"));

        State.Article article = new State.Article();
        article.id = 5;
        article.title = "City plan";
        article.slug = "city-plan";
        article.userId = ben.id;
        article.likes.add(cara.id);
        server.state.articles.add(article);
        // Only opinion id 1 exists here, so the single row for id "5" comes from the article's
        // likes.
        Intent postLikes = new Intent(RuntimeEnvironment.getApplication(), LikesActivity.class).putExtra("post_id", "5");
        LikesActivity likers = Robolectric.buildActivity(LikesActivity.class, postLikes).setup().get();
        RecyclerView likerRows = likers.findViewById(R.id.rv_likes);
        waitFor(() -> likerRows.getAdapter() != null && likerRows.getChildCount() == 1);
        assertEquals("Cara", text(likerRows.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void shareSendsTheOpinionLinkAndInviteAsksForStorage() {
        me = signIn("Asha");
        State.User ben = user("Ben");
        me.following.add(ben.id);
        // The body holds HTML markup, and the shared text is expected to start with the body with
        // its tags removed.
        State.Opinion buses = opinion(ben, "Buses <b>all</b> night #transport");
        DashboardActivity dashboard = feed(1);
        card(dashboard, 0).findViewById(R.id.layout_share).performClick();
        String text = sharedText();
        assertTrue(text.startsWith("Buses all night #transport"));
        assertTrue(text.contains("https://app.example/@" + ben.uniqueId + "/opinion/" + buses.uuid));

        card(dashboard, 0).findViewById(R.id.layout_invite).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you know someone who would like to reply to this opinion?", text(ask.getWindow().getDecorView(), R.id.txtDialogMessage));
        ask.findViewById(R.id.txtOk1).performClick();
        // Without storage permission, confirming the invite shows a toast and restarts the
        // dashboard with askPerm set to 1.
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
        assertEquals(1, started(DashboardActivity.class).getIntExtra("askPerm", 0));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        card(dashboard, 0).findViewById(R.id.layout_invite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk1).performClick();
        // With permission granted, the app starts an intent with no class, and the checks run on
        // the intent it carries in EXTRA_INTENT. That inner intent holds the link text and a
        // stream.
        Intent invite = started(null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("/opinion/" + buses.uuid));
        assertTrue(invite.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void reportAndFollowFromACardsOverflow() {
        me = signIn("Asha");
        State.User dev = user("Dev");
        State.Opinion trams = opinion(dev, "Trams beat buses #transport");
        me.followedThreads.add(server.state.thread("transport").id);
        // The opinion appears only because its thread is followed; its author is not followed yet.
        DashboardActivity dashboard = feed(1);

        card(dashboard, 0).findViewById(R.id.report_text).performClick();
        AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
        TextView follow = actions.findViewById(R.id.follow_txt);
        assertEquals("Follow Dev", follow.getText().toString());
        follow.performClick();
        // The same dialog view is relabeled after the follow succeeds.
        waitFor(() -> "Unfollow Dev".equals(follow.getText().toString()));
        assertTrue(me.following.contains(dev.id));

        actions.findViewById(R.id.report_txt).performClick();
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with no reason selected sends nothing; the idle gives any request time to run
        // before checking that no report exists.
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(trams.reports.isEmpty());
        actions.findViewById(R.id.report_txt).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(again).clickOnItem(0);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Opinion reported".equals(ShadowToast.getTextOfLatestToast()));
        // A stored report is the reporter's id, the chosen item index, and the reason text, in the
        // form "id:index--REASON".
        assertEquals(me.id + ":0--REPORT SPAM", trams.reports.get(0));

        State.Article article = new State.Article();
        article.id = 9;
        article.title = "City plan";
        article.slug = "city-plan";
        article.body = "<p>Plans</p>";
        article.userId = dev.id;
        server.state.articles.add(article);
        Intent read = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("post_id", "9");
        PostDetailsActivity post = Robolectric.buildActivity(PostDetailsActivity.class, read).setup().get();
        // Idling lets the post screen finish its posted work before its report view is tapped.
        idle();
        post.findViewById(R.id.txtReports).performClick();
        AlertDialog articleReasons = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(articleReasons).clickOnItem(3);
        articleReasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Article reported".equals(ShadowToast.getTextOfLatestToast()));
        // Item 3 of the article's reason list is stored as "VIOLENT CONTENT", in the same format
        // as the opinion report.
        assertEquals(me.id + ":3--VIOLENT CONTENT", article.reports.get(0));
    }

    @Test
    public void cardMediaOpensVideoImageLinkAndArticle() {
        me = signIn("Asha");
        State.User ben = user("Ben");
        me.following.add(ben.id);
        String png = server.baseUrl() + "profile/avatar.png";
        State.Opinion video = opinion(ben, "Watch this #clips");
        video.type = "VIDEO";
        video.cover.add(server.baseUrl() + "files/clip.mp4");
        video.thumbnail = png;
        State.Opinion images = opinion(ben, "Look #pics");
        images.type = "IMAGE";
        images.cover.add(png + "?1");
        images.cover.add(png + "?2");
        State.Opinion link = opinion(ben, "Read this #news");
        link.link = "https://news.example/story";
        State.Article article = new State.Article();
        article.id = 3;
        article.title = "City plan";
        article.slug = "city-plan";
        server.state.articles.add(article);
        // The four opinions get ids 1 to 4 in the order video, images, link, article. Newest first
        // puts the article at card 0, the link at 1, the images at 2 and the video at 3.
        opinion(ben, "Good read #news").postId = article.id;
        DashboardActivity dashboard = feed(4);

        card(dashboard, 3).findViewById(R.id.img_play).performClick();
        Intent play = started(VideoActivity.class);
        assertEquals(video.cover.get(0), play.getStringExtra("videoUrl"));
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        // The player is built from the started intent, and its VideoView must be given the same
        // path.
        assertEquals(video.cover.get(0), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());

        ViewPager pager = card(dashboard, 2).findViewById(R.id.img_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.slider_image_view).performClick();
        Intent image = started(ImageFullScreenActivity.class);
        // Tapping the first page passes the first cover URL under this extra key.
        assertEquals(images.cover.get(0), image.getStringExtra("image list for preview"));
        // Building the full-screen activity from that intent checks that it starts with that
        // extra.
        Robolectric.buildActivity(ImageFullScreenActivity.class, image).setup();

        card(dashboard, 1).findViewById(R.id.rl_media).performClick();
        Intent web = started(WebViewActivity.class);
        assertEquals("https://news.example/story", web.getStringExtra("external_url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The web screen loads the link's URL into its WebView.
        assertEquals("https://news.example/story", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The link card shows only the host of the URL.
        assertEquals("news.example", text(card(dashboard, 1), R.id.txtLinkInnerLink));

        card(dashboard, 0).findViewById(R.id.rl_media).performClick();
        // The article card shows the article's title and opens the post screen with the article id
        // as a String.
        assertEquals("3", started(PostDetailsActivity.class).getStringExtra("post_id"));
        assertEquals("City plan", text(card(dashboard, 0), R.id.txtLinkInnerLink));
    }
}
