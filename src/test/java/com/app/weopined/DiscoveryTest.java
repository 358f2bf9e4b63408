/*
 * Drives the discovery screens under Robolectric against the stub server that the base test class
 * holds. Each test seeds server.state, builds a screen, waits for the server's answer, then checks
 * both the views and the server state that the taps changed. The private helpers share one habit:
 * after anything that posts work to the main looper they idle it, so recycler rows, pager pages
 * and tabs are laid out before they are read. started reads the next launched intent through
 * nextStarted and asserts its target class, so a tap that navigates is checked right after it is
 * made.
 */
package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.adapters.CategorySelectionListAdapter;
import com.app.weopined.stub.State;
import com.app.weopined.ui.activity.CategoryDetailActivity;
import com.app.weopined.ui.activity.CategoryTestActivity;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.SearchActivity;
import com.app.weopined.ui.activity.TopicsActivity;
import com.app.weopined.ui.activity.ViewAllListingActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search, interest categories, a category's threads and opinions, topics. */
public class DiscoveryTest extends AppTest {

    /** The Dashboard's search finds each kind of match; its tabs open them and follow users. */
    @Test
    public void searchFromDashboardShowsEveryKindOfMatch() {
        State.User ann = signIn("Ann");
        // The name contains the query "bus", so this user fills the User tab and is the one
        // followed below.
        State.User gus = server.state.addUser("Gus Busby", "gus@mail.example", "5550102", "secret12");
        // Together with the article, this thread gives the query a match of each seeded kind.
        server.state.threadNamed("busfares");
        State.Article article = article("Bus lanes for all");

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The menu tap only records the launch; the search screen is then built from that very
        // intent, so it starts exactly as the app asked.
        shadowOf(dashboard).clickMenuItem(R.id.action_search);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(SearchActivity.class)).setup().get();
        TabLayout tabs = search(search, "bus");
        // Tabs appear in this fixed order, so positions 0 to 3 used below are Article, Thread,
        // Category and User.
        assertEquals("Article Thread Category User", titles(tabs));

        ViewPager pager = search.findViewById(R.id.viewpager);
        // The first article row must launch the post screen with the article id as a string extra.
        rows(pager, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("" + article.id, started(PostDetailsActivity.class).getStringExtra("post_id"));
        // The Thread tab shows chips, not the shared list, so the pager is moved and the looper
        // idled before the chip group is looked up.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ChipGroup chips = pager.findViewById(R.id.thread_group);
        chips.getChildAt(0).performClick();
        assertEquals("busfares", started(ViewAllListingActivity.class).getStringExtra("thread_name"));
        // Position 2 is the Category tab, whose list holds exactly one match.
        assertEquals(1, rows(pager, 2).getAdapter().getItemCount());

        View user = rows(pager, 3).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Gus Busby", ((TextView) user.findViewById(R.id.txtUserName)).getText().toString());
        // Following goes to the server asynchronously, so the wait looks the row up again on each
        // poll until its label reads Following.
        user.findViewById(R.id.txtFollow).performClick();
        waitFor(() -> ((TextView) rows(pager, 3).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtFollow))
                .getText().toString().equals("Following"));
        assertTrue(ann.following.contains(gus.id));
        // The server records the follow as its first notification.
        assertEquals("ADDED_IN_CIRCLE", server.state.notifications.get(0).event);
        // The row is fetched again because the adapter may have rebound it after the follow.
        rows(pager, 3).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtUserName).performClick();
        assertEquals("" + gus.id, started(OtherUserProfileActivity.class).getStringExtra("sender_id"));
    }

    /** Only the kinds that matched get a tab; a search that matches no user has no User tab. */
    @Test
    public void searchMatchingNoUserHasNoUserTab() {
        signIn("Ann");
        server.state.threadNamed("budget");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The "#budget" query yields only the Thread tab; a query with no match leaves no tab at
        // all, so titles returns the empty string.
        assertEquals("Thread", titles(search(search, "#budget")));
        assertEquals("", titles(search(search, "nothing like it")));
    }

    /** Editing the followed categories (isNew false) follows and unfollows on the server. */
    @Test
    public void followedCategoriesAreEditedOnTheServer() {
        State.User ann = signIn("Ann");
        // Category 1 is followed before the screen opens, so row 0 starts ticked.
        ann.followedCategories.add(1L);
        // With isNew false each tick is sent to the server at once and answered with a toast.
        Intent intent = new Intent().putExtra("isNew", false);
        CategoryTestActivity screen = Robolectric.buildActivity(CategoryTestActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.list_cat);
        // Waits until all six rows of the server's categories are in the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        assertEquals("Politics", ((TextView) ((View) box(list, 0).getParent()).findViewById(R.id.txtCat)).getText().toString());
        assertTrue(box(list, 0).isChecked());
        View save = screen.findViewById(R.id.btn_save);

        // Row 0 is category 1, already followed, so the tap unfollows it.
        assertEquals("Category UnFollowed", tap(list, 0));
        assertFalse(ann.followedCategories.contains(1L));
        for (int row = 1; row <= 3; row++) {
            assertEquals("Category Followed", tap(list, row));
            assertTrue(box(list, row).isChecked());
        }
        // Ids stay in tap order: 1 was removed, then 2, 3 and 4 were added.
        assertEquals("[2, 3, 4]", ann.followedCategories.toString());
        // the screen counts its own follows and unfollows: 3 - 1 is below the 3 that Save needs
        assertFalse(save.isEnabled());
        // One more follow makes the count 4 - 1 = 3, which is enough for Save.
        tap(list, 4);
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(screen.isFinishing());
    }

    /** A category's screen lists its threads and the opinions in them. */
    @Test
    public void categoryShowsItsThreadsAndOpinions() {
        State.User ann = signIn("Ann");
        State.Thread budget = server.state.threadNamed("budget");
        // Only this thread belongs to category 1; the one in category 2 must stay off the screen
        // opened for id 1.
        budget.categoryId = 1;
        server.state.threadNamed("football").categoryId = 2;
        opinion(ann, budget, "Cut the #budget");
        opinion(ann, budget, "Raise the #budget");
        Intent intent = new Intent().putExtra("extraId", 1L).putExtra("extraCatName", "Politics");
        CategoryDetailActivity screen = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();

        RecyclerView threads = screen.findViewById(R.id.thread_list);
        RecyclerView opinions = screen.findViewById(R.id.opinion_list);
        // The two lists fill from separate server answers, so the wait needs both adapters.
        waitFor(() -> threads.getAdapter() != null && opinions.getAdapter() != null);
        assertEquals(1, threads.getAdapter().getItemCount());
        assertEquals(2, opinions.getAdapter().getItemCount());
        // Idling lays out the thread row before getChildAt reads it.
        shadowOf(Looper.getMainLooper()).idle();
        View row = threads.getChildAt(0);
        assertEquals("#budget", ((TextView) row.findViewById(R.id.thread_name)).getText().toString());
        row.performClick();
        assertEquals("budget", started(ViewAllListingActivity.class).getStringExtra("thread_name"));
    }

    /** The topics screen lists the server's topics and keeps the ones ticked. */
    @Test
    public void topicsAreListedAndTicked() {
        // The test does not sign in first; the topics still come from the server.
        TopicsActivity screen = Robolectric.buildActivity(TopicsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvTopics);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 6);
        assertEquals("Sports", ((TextView) list.getChildAt(1).findViewById(R.id.txtPostTitle)).getText().toString());
        list.getChildAt(1).findViewById(R.id.txtFollow).performClick();
        // topicList is a static field of the adapter, so selection is read from it: only the
        // tapped row 1 is selected.
        assertTrue(CategorySelectionListAdapter.topicList.get(1).isSelected());
        assertFalse(CategorySelectionListAdapter.topicList.get(0).isSelected());
    }

    /**
     * Types the query, presses Enter and waits until the pager holds a different adapter object,
     * which shows the results have arrived; comparing identity hash codes tells a replaced adapter
     * from the old one even when the old one is null.
     */
    private TabLayout search(SearchActivity search, String query) {
        TabLayout tabs = search.findViewById(R.id.sliding_tabs);
        EditText field = search.findViewById(R.id.edtSearch);
        int[] before = {System.identityHashCode(((ViewPager) search.findViewById(R.id.viewpager)).getAdapter())};
        field.setText(query);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> System.identityHashCode(((ViewPager) search.findViewById(R.id.viewpager)).getAdapter()) != before[0]);
        // Idling lets the new adapter add its tabs before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /**
     * Joins tab texts with single spaces; with no tabs the result is the empty string.
     */
    private static String titles(TabLayout tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        return titles.toString();
    }

    /** The list of the search tab at that position, laid out. */
    private static RecyclerView rows(ViewPager pager, int tab) {
        // Selecting the tab and idling makes its fragment create a view; the list is then found in
        // it by the id that every result tab shares.
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page.findViewById(R.id.rvCircle);
    }

    /** Ticks the row's box and returns the toast that the server's answer brings. */
    private static String tap(RecyclerView list, int row) {
        // The count is taken first, so the wait ends on a new toast rather than an earlier one
        // with the same text.
        int toasts = ShadowToast.shownToastCount();
        box(list, row).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static CheckBox box(RecyclerView list, int row) {
        // Scrolling comes first because a row off screen has no view holder, and the lookup would
        // return null.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.radioFollow);
    }

    private Intent started(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private State.Article article(String title) {
        State.Article article = new State.Article();
        // Ids count up from 1 in insertion order; the slug for "Bus lanes for all" becomes
        // "bus-lanes-for-all".
        article.id = server.state.articles.size() + 1;
        article.slug = title.toLowerCase().replace(' ', '-');
        article.title = title;
        article.body = title;
        server.state.articles.add(article);
        return article;
    }

    private void opinion(State.User author, State.Thread thread, String body) {
        State.Opinion opinion = new State.Opinion();
        // Like article ids, opinion ids follow the list size, so the first opinion gets id 1.
        opinion.id = server.state.opinions.size() + 1;
        opinion.userId = author.id;
        opinion.threadId = thread.id;
        opinion.body = body;
        server.state.opinions.add(opinion);
    }
}
