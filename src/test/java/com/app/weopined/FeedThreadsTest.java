/*
 * Robolectric tests for the hashtag thread screens, the dashboard Threads tab and the "view all"
 * thread lists, run against the in-memory server that the test base class provides. Each test
 * seeds users and opinions into that server's state, then opens a screen from an Intent or by
 * clicking through the dashboard. It polls with waitFor until lists, pagers and snackbars fill,
 * because loading is asynchronous. It then clicks controls and checks the Intents started, the
 * server state afterwards, and the snackbar, toast or share text. The user fields are set at the
 * start of each test, and JUnit builds a fresh test instance for every test method, so they do not
 * carry over between tests.
 */
package com.app.weopined;

import static com.app.weopined.FeedTest.dashboard;
import static com.app.weopined.FeedTest.idle;
import static com.app.weopined.FeedTest.opinion;
import static com.app.weopined.FeedTest.started;
import static com.app.weopined.FeedTest.tapTag;
import static com.app.weopined.FeedTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.stub.State;
import com.app.weopined.ui.activity.CreateOpnion;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.LikesActivity;
import com.app.weopined.ui.activity.SeeAllContactsActivity;
import com.app.weopined.ui.activity.SuggestFollowActivity;
import com.app.weopined.ui.activity.ViewAllListingActivity;
import com.app.weopined.ui.activity.ViewAllThreadsActivity;
import com.app.weopined.ui.fragment.ThreadListing.InCircleThreadFragment;
import com.app.weopined.ui.fragment.ThreadListing.LatestThreadFragment;
import com.app.weopined.ui.fragment.ThreadListing.TrendingThreadFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Hashtag threads, the Threads tab, the "view all" thread lists and the heart. */
public class FeedThreadsTest extends AppTest {

    /**
     * Signed-in user; set by twoThreads or by a direct signIn call at the start of each test.
     */
    private State.User me;
    private State.User ben;
    private State.User cara;

    /** Asha follows Ben; Cara's #food opinion has an agree, Ben's #transport one is newer. */
    private void twoThreads() {
        // Sign in first so the signed-in user exists before the others are made and followed.
        me = signIn("Asha");
        ben = FeedTest.user(server, "Ben");
        cara = FeedTest.user(server, "Cara");
        me.following.add(ben.id);
        // Created first, so later tests reach this opinion as server.state.opinion(1), and
        // LikesActivity receives its id as "1"; its single agree comes from Ben.
        opinion(server, cara, "Pasta every day #food").agrees.add(ben.id);
        // Created second, so it is opinion(2) and the newer of the two; it has no agree until a
        // test adds one.
        opinion(server, ben, "Buses all night #transport");
    }

    private ViewAllListingActivity threadPage(String name) {
        // The thread name goes in without the leading '#'; the page adds it to its title, so
        // "transport" shows as "#transport".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAllListingActivity.class).putExtra("thread_name", name);
        return Robolectric.buildActivity(ViewAllListingActivity.class, intent).setup().get();
    }

    /**
     * Picks the first attached fragment of the requested class and returns its view; if none is
     * attached it throws with the class name, so the failure names the missing tab.
     */
    private static View tab(ViewAllListingActivity page, Class<? extends Fragment> kind) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(kind.getSimpleName());
    }

    /**
     * Waits until the adapter is attached and the laid-out child count equals count exactly; the
     * count includes ad rows, so callers pass opinions plus ads.
     */
    private static RecyclerView rows(View tab, int count) {
        RecyclerView rows = tab.findViewById(R.id.rvThread);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == count);
        return rows;
    }

    private ViewAllThreadsActivity viewAll(int type) {
        // TYPE picks the list: 1 trending, 2 in-circle, 3 latest, matching what the Threads tab's
        // see-all buttons send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAllThreadsActivity.class).putExtra("TITLE", "Threads").putExtra("TYPE", type);
        return Robolectric.buildActivity(ViewAllThreadsActivity.class, intent).setup().get();
    }

    private static RecyclerView threads(ViewAllThreadsActivity screen, int count) {
        RecyclerView rows = screen.findViewById(R.id.rvViewAll);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == count);
        return rows;
    }

    /** The shown page of an opinion slider. */
    private static View slide(View pagerHolder, int pagerId) {
        ViewPager pager = pagerHolder.findViewById(pagerId);
        // The pager builds its pages asynchronously, so child 0 exists only after the adapter has
        // produced a page.
        waitFor(() -> pager.getChildCount() > 0);
        return pager.getChildAt(0);
    }

    private static View snackbar(Activity activity) {
        // Looks up the Material snackbar text view in the decor view; it is null until a snackbar
        // shows, so callers wait for it to be non-null.
        return activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void hashtagOpensTheThreadsTabsFollowShareAndWrite() {
        twoThreads();
        State.Opinion trams = opinion(server, ben, "Trams too #transport");
        State.Opinion lanes = opinion(server, cara, "Cycle lanes first #transport");
        // Opinion 2 is Ben's "Buses" post; Cara's agree makes it the only #transport opinion with
        // an agree, which is why it heads the trending tab below.
        server.state.opinion(2).agrees.add(cara.id);
        DashboardActivity dashboard = dashboard(server);
        RecyclerView feed = dashboard.findViewById(R.id.rv_myfeeds);
        // Asha follows only Ben, so her feed holds his two opinions.
        waitFor(() -> feed.getAdapter() != null && feed.getChildCount() == 2);
        // Row 0 is "Trams", the newer of Ben's opinions, as the check further down confirms;
        // tapping its hashtag opens the thread page.
        tapTag(feed.getChildAt(0).findViewById(R.id.tv_opinion_desc));
        Intent open = started(ViewAllListingActivity.class);
        assertEquals("transport", open.getStringExtra("thread_name"));

        ViewAllListingActivity page = Robolectric.buildActivity(ViewAllListingActivity.class, open).setup().get();
        assertEquals("#transport", page.getSupportActionBar().getTitle().toString());
        TabLayout tabs = page.findViewById(R.id.sliding_tabs);
        assertEquals("TRENDING", tabs.getTabAt(0).getText().toString());
        assertEquals("FOR YOU", tabs.getTabAt(1).getText().toString());
        assertEquals("LATEST", tabs.getTabAt(2).getText().toString());
        View trending = tab(page, TrendingThreadFragment.class);
        // Three opinions and an ad in the third row.
        RecyclerView top = rows(trending, 4);
        assertEquals("Buses all night #transport", text(top.getChildAt(0), R.id.tv_opinion_desc));
        // The header count covers all three #transport opinions: Buses, Trams and Cycle lanes.
        assertEquals("3", text(trending, R.id.txtOpnion));
        assertEquals("1", text(trending, R.id.txtViews));
        assertEquals("Ben", text(rows(tab(page, InCircleThreadFragment.class), 3).getChildAt(0), R.id.tv_name));
        assertEquals(lanes.body, text(rows(tab(page, LatestThreadFragment.class), 4).getChildAt(0), R.id.tv_opinion_desc));
        assertEquals(trams.body, text(feed.getChildAt(0), R.id.tv_opinion_desc));

        TextView follow = trending.findViewById(R.id.imgFollow);
        assertEquals("follow", follow.getText().toString());
        follow.performClick();
        // The label changes only after the follow call completes, so the test polls before
        // checking the server state.
        waitFor(() -> "Unfollow".equals(follow.getText().toString()));
        assertTrue(me.followedThreads.contains(server.state.thread("transport").id));
        waitFor(() -> snackbar(page) != null);
        assertEquals("Thread followed", ((TextView) snackbar(page)).getText().toString());

        trending.findViewById(R.id.imgShare).performClick();
        // The share text is the thread link followed by two newlines.
        assertEquals("https://app.example/thread/transport\n\n", sharedText());
        page.findViewById(R.id.fab_text).performClick();
        assertEquals("#transport", started(CreateOpnion.class).getStringExtra("hash_tag"));
        idle();
        page.findViewById(R.id.fab_video).performClick();
        // The video button asks for several permissions at once, with CAMERA first.
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // Uses request code 101 and denies only the first permission; 0 is
        // PackageManager.PERMISSION_GRANTED for the other three.
        page.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0});
        // Denied: the request stays the last thing the screen started (no camera after it).
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void anEmptyThreadSaysSoAndAnUnknownOneOffersRefresh() {
        me = signIn("Asha");
        // Creates the thread with no opinions, so the page loads but shows the empty message and a
        // count of 0.
        server.state.threadNamed("quiet");
        ViewAllListingActivity quiet = threadPage("quiet");
        View trending = tab(quiet, TrendingThreadFragment.class);
        waitFor(() -> trending.findViewById(R.id.txtNoThread).getVisibility() == View.VISIBLE);
        assertEquals("0", text(trending, R.id.txtOpnion));

        // "nowhere" was never created on the server, so loading fails and a snackbar reports it.
        ViewAllListingActivity unknown = threadPage("nowhere");
        waitFor(() -> snackbar(unknown) != null);
        assertEquals("Failed to Load OK", ((TextView) snackbar(unknown)).getText().toString());
    }

    @Test
    public void threadsTabShowsTrendingCircleInvitesAndSeeAllLinks() {
        twoThreads();
        // A contact number with no matching user, so it appears as an invite row.
        me.contacts.put("5557777", "Zed");
        DashboardActivity dashboard = dashboard(server);
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // The Threads tab is the fragment tagged "2" once its bottom-navigation item is selected.
        View threads = dashboard.getSupportFragmentManager().findFragmentByTag("2").getView();
        ViewPager trending = threads.findViewById(R.id.trending_slider_pager);
        // Both opinions trend, so the trending slider has 2 pages; the in-circle slider has 1,
        // only Ben's #transport thread, since Asha follows Ben alone.
        waitFor(() -> trending.getAdapter().getCount() == 2);
        ViewPager circle = threads.findViewById(R.id.trendInCircle_slider_pager);
        waitFor(() -> circle.getAdapter().getCount() == 1);
        RecyclerView invites = threads.findViewById(R.id.rv_invite_to_app);
        waitFor(() -> invites.getChildCount() == 1);
        assertEquals("Zed", text(invites.getChildAt(0), R.id.txtFriend));
        invites.getChildAt(0).findViewById(R.id.txtInvite).performClick();
        // Invite opens an sms: URI built from the contact's number.
        assertEquals("sms:5557777", started(null).getDataString());
        // Closing the row deletes the contact on the server and empties the adapter.
        invites.getChildAt(0).findViewById(R.id.imgClose).performClick();
        waitFor(() -> invites.getAdapter().getItemCount() == 0);
        assertTrue(me.contacts.isEmpty());
        assertEquals("#transport", text(slide(threads, R.id.trendInCircle_slider_pager), R.id.slider_title));

        View top = slide(threads, R.id.trending_slider_pager);
        assertEquals("Cara", text(top, R.id.tv_user_name));
        // layout_agree records an agree on Cara's opinion (id 1) for the signed-in user.
        top.findViewById(R.id.layout_agree).performClick();
        waitFor(() -> server.state.opinion(1).agrees.contains(me.id));

        threads.findViewById(R.id.btn_see_all_trending).performClick();
        Intent all = started(ViewAllThreadsActivity.class);
        // Each see-all button sends its own TYPE: 1 with title "Trending" here, 2 for the
        // in-circle list.
        assertEquals(1, all.getIntExtra("TYPE", 0));
        assertEquals("Trending", all.getStringExtra("TITLE"));
        idle();
        threads.findViewById(R.id.btn_see_all_trendInCircle).performClick();
        assertEquals(2, started(ViewAllThreadsActivity.class).getIntExtra("TYPE", 0));
        idle();
        threads.findViewById(R.id.btn_see_all_circle_people).performClick();
        started(SuggestFollowActivity.class);
        idle();
        threads.findViewById(R.id.btn_see_all_invite).performClick();
        started(SeeAllContactsActivity.class);
    }

    @Test
    public void viewAllListsTrendingCircleAndLatestThreads() {
        twoThreads();
        // #food comes first because Cara's opinion carries Ben's agree.
        RecyclerView trending = threads(viewAll(1), 2);
        assertEquals("#food", text(trending.getChildAt(0), R.id.tv_thread_title));
        assertEquals("#transport", text(trending.getChildAt(1), R.id.tv_thread_title));
        assertEquals("Cara", text(slide(trending.getChildAt(0), R.id.type_opinion_slider_pager), R.id.tv_user_name));
        trending.getChildAt(0).findViewById(R.id.btn_see_all).performClick();
        assertEquals("food", started(ViewAllListingActivity.class).getStringExtra("thread_name"));
        // Tapping the agree count opens the list of likers for that opinion.
        slide(trending.getChildAt(0), R.id.type_opinion_slider_pager).findViewById(R.id.tv_agree_count).performClick();
        Intent likes = started(LikesActivity.class);
        assertEquals("1", likes.getStringExtra("post_id"));

        RecyclerView circle = threads(viewAll(2), 1);
        assertEquals("#transport", text(circle.getChildAt(0), R.id.tv_thread_title));
        // The in-circle load also shows a toast with the page count, here a single page.
        assertEquals("Total Pages 1", ShadowToast.getTextOfLatestToast());

        RecyclerView latest = threads(viewAll(3), 2);
        // #transport is first because Ben's opinion there is the newest.
        assertEquals("#transport", text(latest.getChildAt(0), R.id.tv_thread_title));
    }

    @Test
    public void viewAllLatestPagesOnAtTheBottom() {
        twoThreads();
        // Ten more threads, each with its own tag, make twelve threads in all, more than the first
        // page returns.
        for (int i = 1; i <= 10; i++) opinion(server, ben, "Topic " + i + " #topic" + i);
        ViewAllThreadsActivity screen = viewAll(3);
        RecyclerView latest = screen.findViewById(R.id.rvViewAll);
        // Ten threads and two ad slots, then the list hears of each row page 2 adds.
        waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() == 12);
        // Captures the adapter's insertion record before scrolling, so only rows added by page 2
        // are counted.
        int[] inserted = insertedRows(latest.getAdapter());
        ((NestedScrollView) screen.findViewById(R.id.nested_scrollView)).scrollTo(0, 100_000);
        // 15 = 12 + 3; the first recorded insertion must cover all three new rows.
        waitFor(() -> latest.getAdapter().getItemCount() == 15);
        assertEquals(3, inserted[0]);
    }

    @Test
    public void heartOnAViewAllSliderLikesAndTakesItBack() {
        twoThreads();
        RecyclerView trending = threads(viewAll(1), 2);
        State.Opinion pasta = server.state.opinion(1);
        // img_agree is the heart, separate from the agree layout; it toggles a like rather than an
        // agree.
        slide(trending.getChildAt(0), R.id.type_opinion_slider_pager).findViewById(R.id.img_agree).performClick();
        waitFor(() -> "1 Agrees".equals(text(slide(trending.getChildAt(0), R.id.type_opinion_slider_pager), R.id.tv_agree_count)));
        assertTrue(pasta.likes.contains(me.id));
        State.Notification liked = server.state.notifications.get(0);
        // The like notifies Cara, the author, and points at the liked opinion.
        assertArrayEquals(new Object[]{"OPINION_LIKED", cara.id, pasta.id}, new Object[]{liked.event, liked.userId, liked.targetId});

        // A second tap on the same heart removes the like, and the count falls back to 0.
        slide(trending.getChildAt(0), R.id.type_opinion_slider_pager).findViewById(R.id.img_agree).performClick();
        waitFor(() -> "0 Agrees".equals(text(slide(trending.getChildAt(0), R.id.type_opinion_slider_pager), R.id.tv_agree_count)));
        assertTrue(pasta.likes.isEmpty());
    }
}
