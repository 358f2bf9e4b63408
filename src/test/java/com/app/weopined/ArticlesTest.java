/*
 * Robolectric tests that drive the article screens against the server state the base class builds
 * afresh for each test. Each test first seeds `server.state` with users and articles, with
 * `signIn` run before any screen so the session sits in preferences. It then builds an activity
 * and waits on a view that marks the server's answer as handled. Finally it clicks rows and
 * buttons and checks both what the screen shows and what the server recorded, such as likes,
 * bookmarks, follows, reports and notifications. The helpers below read views, icons and the next
 * started activity so the tests stay short.
 */
package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.stub.State;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.ArticleListingActivity;
import com.app.weopined.ui.activity.BookMarkActivity;
import com.app.weopined.ui.activity.BookmarksAdapter;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.UserProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The article lists, one article with its like, bookmark, follow, share and report, and the bookmarks. */
public class ArticlesTest extends AppTest {

    /** An article the server holds (the app has no article editor). */
    private State.Article article(State.User author, String title, String body) {
        // Ids follow the list size, so the first article gets id 1 and the twelfth id 12. Tests
        // depend on this when they pass "post_id" "1" or read `articles.get(10)` for the article
        // with id 11.
        State.Article article = new State.Article();
        article.id = server.state.articles.size() + 1;
        article.userId = author.id;
        article.title = title;
        // Only spaces become hyphens, so "City plan" gives "city-plan", the slug the shared and
        // deep links end with.
        article.slug = title.toLowerCase().replace(' ', '-');
        article.body = body;
        // Each article is one minute newer than the one before it. For example, id 1 gives
        // 1_700_000_060_000 and id 2 gives 1_700_000_120_000.
        article.createdAt = 1_700_000_000_000L + article.id * 60_000;
        server.state.articles.add(article);
        return article;
    }

    private State.User user(String name) {
        // The phone number ends in the current user count, so each added user gets a different
        // one. For example, with two users already held it is "5550202".
        return server.state.addUser(name, name.toLowerCase() + "@mail.example", "555020" + server.state.users.size(), "secret12");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * This takes the next started activity off the application's queue, so each call checks a
     * different launch. It fails unless that launch targets the given screen, and it returns the
     * intent so the caller can read its extras.
     */
    private static Intent started(Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int icon(View view, int id) {
        // Index 0 of `getCompoundDrawables` is the left drawable. The shadow reports which
        // drawable resource it was made from, which is how the tests tell a filled icon from an
        // outline one.
        return shadowOf(((TextView) view.findViewById(id)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static PostDetailsActivity details(Intent intent) {
        // `setup()` runs the lifecycle through resume, which starts the article request. Waiting
        // for the progress bar to go means the answer, success or error, has been handled.
        PostDetailsActivity screen = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        waitFor(() -> screen.findViewById(R.id.ll_progress_bar).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void readArticleThenLikeBookmarkFollowShareAndReport() {
        State.User me = signIn("Asha");
        State.User ben = user("Ben Stone");
        State.Article article = article(ben, "City plan", "<p>Parks first, then roads.</p>");
        article.views = 4;

        PostDetailsActivity screen = details(new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("post_id", "1"));
        assertEquals("City plan", text(screen.getWindow().getDecorView(), R.id.txtPostTitle));
        assertEquals("5 Views", text(screen.getWindow().getDecorView(), R.id.txtViews));
        assertEquals("1 min. read", text(screen.getWindow().getDecorView(), R.id.txtReadTime));
        assertEquals("Ben", text(screen.getWindow().getDecorView(), R.id.txtCreatorName));
        assertEquals("Follow", text(screen.getWindow().getDecorView(), R.id.txtAddCircle));
        assertEquals(5, article.views);

        TextView like = screen.findViewById(R.id.txtLike);
        like.performClick();
        waitFor(() -> like.getText().toString().equals("1"));
        assertEquals(R.drawable.ic_like_filled, icon(screen.getWindow().getDecorView(), R.id.txtLike));
        assertTrue(article.likes.contains(me.id));
        // The like also notifies the author. The notification names Ben as receiver and the
        // article as target, and it is the first one the server holds.
        State.Notification told = server.state.notifications.get(0);
        assertEquals("ARTICLE_LIKED", told.event);
        assertEquals(ben.id, told.userId);
        assertEquals(article.id, told.targetId);

        screen.findViewById(R.id.txtbookmark).performClick();
        waitFor(() -> icon(screen.getWindow().getDecorView(), R.id.txtbookmark) == R.drawable.ic_filled_bookmark);
        assertTrue(article.bookmarks.contains(me.id));

        TextView follow = screen.findViewById(R.id.txtAddCircle);
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("Unfollow"));
        assertTrue(me.following.contains(ben.id));

        screen.findViewById(R.id.txtShare1).performClick();
        assertEquals("https://app.example/post/city-plan", sharedText());

        screen.findViewById(R.id.txtReports).performClick();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        // The fourth reason is picked. The server stores the report as reporter id, the reason's
        // index and its text, as the next assertion spells out.
        shadowOf(report).clickOnItem(3);
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Article reported".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(me.id + ":3--VIOLENT CONTENT", article.reports.get(0));
    }

    @Test
    public void deepLinkReadsBySlugAndUnlikeAndUnbookmarkToggleBack() {
        State.User me = signIn("Asha");
        State.Article article = article(user("Ben"), "Quiet streets", "<p>Fewer cars.</p>");
        article.likes.add(me.id);
        article.likes.add(7L);
        article.bookmarks.add(me.id);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/post/quiet-streets"));
        // The link must resolve through the manifest to the details screen. The component is then
        // set only so Robolectric can build that activity, while the link's data stays on the
        // intent.
        assertEquals(PostDetailsActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setClass(RuntimeEnvironment.getApplication(), PostDetailsActivity.class);
        PostDetailsActivity screen = details(link);
        View root = screen.getWindow().getDecorView();
        assertEquals("Quiet streets", text(root, R.id.txtPostTitle));
        assertEquals("2", text(root, R.id.txtLike));
        assertEquals(R.drawable.ic_filled_bookmark, icon(root, R.id.txtbookmark));

        screen.findViewById(R.id.txtLike_bottom).performClick();
        // Unliking from the bottom button also updates the top count, which drops from 2 to 1.
        waitFor(() -> text(root, R.id.txtLike).equals("1"));
        assertEquals(R.drawable.ic_like_post, icon(root, R.id.txtLike_bottom));
        screen.findViewById(R.id.txtbookmark).performClick();
        waitFor(() -> icon(root, R.id.txtbookmark) == R.drawable.ic_bookmark_post);
        assertTrue(article.bookmarks.isEmpty());

        // The id found by the slug goes on to the comments.
        screen.findViewById(R.id.txtComment1).performClick();
        Intent comments = started(AllCommentsActivity.class);
        assertEquals(article.id, comments.getLongExtra("POST_ID", 0));
        assertEquals("post", comments.getStringExtra("COMMENT_TYPE"));
    }

    @Test
    public void expiredSessionShowsError401AndNotificationOpenGoesBackToDashboard() {
        signIn("Asha");
        article(user("Ben"), "City plan", "<p>Parks.</p>");
        String token = prefs().getString("api_token", null);
        prefs().edit().putString("api_token", "Bearer stale").apply();
        details(new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("post_id", "1"));
        assertEquals("Error Loading 401", ShadowToast.getTextOfLatestToast());

        // A stored count of 4 becomes 5 when the screen opens with an "event" extra, so opening
        // from a notification adds one to that count.
        prefs().edit().putString("api_token", token).putInt("count", 4).apply();
        PostDetailsActivity screen = details(new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class)
                .putExtra("post_id", "1").putExtra("event", "ARTICLE_LIKED"));
        assertEquals(5, prefs().getInt("count", 0));
        // Opened from a notification, back leads to the dashboard and finishes this screen rather
        // than just closing it.
        screen.onBackPressed();
        started(DashboardActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mostLikedListOpensLikesBookmarksAndPagesOn() {
        State.User me = signIn("Asha");
        State.User ben = user("Ben");
        // Article i gets i distinct likers, so Article 12 has the most likes and a most-liked list
        // starts with it, then Article 11.
        for (int i = 1; i <= 12; i++) {
            State.Article article = article(ben, "Article " + i, "<p>Text " + i + "</p>");
            for (long liker = 100; liker < 100 + i; liker++) article.likes.add(liker);
        }

        // `TYPE` 2 selects the most-liked list, as the title asserted below shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleListingActivity.class).putExtra("TYPE", 2);
        ArticleListingActivity screen = Robolectric.buildActivity(ArticleListingActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvArticles);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 2);
        assertEquals("MostLiked Articles", screen.getSupportActionBar().getTitle());
        assertEquals(15, rows.getAdapter().getItemCount());
        assertEquals("Article 12", text(rows.getChildAt(0), R.id.txtPostTitle));
        assertEquals("12", text(rows.getChildAt(0), R.id.tv_likes_count));
        assertEquals("Article 11", text(rows.getChildAt(1), R.id.txtPostTitle));

        // Row 1 is Article 11 with 11 likes, so a like from the user makes it 12.
        // `articles.get(10)` is that same article on the server.
        rows.getChildAt(1).findViewById(R.id.img_like).performClick();
        waitFor(() -> text(rows.getChildAt(1), R.id.tv_likes_count).equals("12"));
        assertTrue(server.state.articles.get(10).likes.contains(me.id));
        rows.getChildAt(0).findViewById(R.id.txtBookmark).performClick();
        waitFor(() -> icon(rows.getChildAt(0), R.id.txtBookmark) == R.drawable.ic_filled_bookmark);
        assertTrue(server.state.articles.get(11).bookmarks.contains(me.id));
        rows.getChildAt(0).findViewById(R.id.rl_meta).performClick();
        assertEquals("12", started(PostDetailsActivity.class).getStringExtra("post_id"));
        rows.getChildAt(0).findViewById(R.id.img_comment).performClick();
        assertEquals(12L, started(AllCommentsActivity.class).getLongExtra("POST_ID", 0));
        rows.getChildAt(0).findViewById(R.id.llCreator).performClick();
        assertEquals(String.valueOf(ben.id), started(OtherUserProfileActivity.class).getStringExtra("sender_id"));
        rows.getChildAt(0).findViewById(R.id.img_share).performClick();
        // The listing's share link has a different form from the details screen's link for the
        // same kind of article.
        assertEquals("https://www.app.example/opinion/article-12", sharedText());

        // Scrolled to the bottom, page 2 follows, and the list hears of each row it adds.
        int[] inserted = insertedRows(rows.getAdapter());
        NestedScrollView scroll = screen.findViewById(R.id.articles_scrollView);
        // Scrolling the outer scroll view far past its content puts it at its bottom, and that is
        // what asks for the next page.
        scroll.scrollTo(0, 100_000);
        waitFor(() -> rows.getAdapter().getItemCount() == 18);
        assertEquals(3, inserted[0]);
        // Each post shows once: none of page 1 makes way for page 2.
        waitFor(() -> rows.getLayoutManager().findViewByPosition(13) != null);
        assertEquals("Article 3", text(rows.getLayoutManager().findViewByPosition(13), R.id.txtPostTitle));
    }

    @Test
    public void bookmarksFromTheOwnProfileMenuOpenTheArticle() {
        State.User me = signIn("Asha");
        State.User ben = user("Ben");
        article(ben, "City plan", "<p>Parks.</p>");
        // Only the second article is bookmarked, so the list shows one row and opening it passes
        // "2".
        article(ben, "Quiet streets", "<p>Fewer cars.</p>").bookmarks.add(me.id);

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        shadowOf(profile).clickMenuItem(R.id.item_bookmarks);
        BookMarkActivity screen = Robolectric.buildActivity(BookMarkActivity.class, started(BookMarkActivity.class)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvBookmark);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertEquals("Bookmarks", screen.getSupportActionBar().getTitle());
        assertEquals("Quiet streets", text(rows.getChildAt(0), R.id.txtPostTitle));
        assertEquals(View.GONE, screen.findViewById(R.id.txtNoBookmark).getVisibility());
        rows.getChildAt(0).findViewById(R.id.ll_post).performClick();
        assertEquals("2", started(PostDetailsActivity.class).getStringExtra("post_id"));
        rows.getChildAt(0).findViewById(R.id.txtShare).performClick();
        // `(?s)` lets `.*` run across line breaks, so the shared text only has to begin with the
        // title and dots and end with the slug.
        assertTrue(sharedText().matches("Quiet streets ..... (?s).*/quiet-streets"));
    }

    @Test
    public void bookmarksPageOnAtTheEnd() {
        State.User me = signIn("Asha");
        State.User ben = user("Ben");
        // All 11 articles are bookmarked, so paging has to bring the eleventh row after the first
        // page.
        for (int i = 1; i <= 11; i++) article(ben, "Article " + i, "<p>Text " + i + "</p>").bookmarks.add(me.id);

        BookMarkActivity screen = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvBookmark);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        BookmarksAdapter bookmarks = (BookmarksAdapter) rows.getAdapter();
        // The newest article, Article 11, comes first.
        assertEquals("Article 11", bookmarks.getItem(0).getTitle());
        rows.scrollToPosition(10);
        // This lets the list's delayed work after the scroll run, so the next page is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Page 2 holds the one bookmark left; page 1 does not come again.
        waitFor(() -> "Article 1".equals(bookmarks.getItem(10).getTitle()));
        assertEquals(11, bookmarks.getItemCount());
    }

    @Test
    public void noBookmarksShowsTheEmptyText() {
        signIn("Asha");
        BookMarkActivity screen = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.txtNoBookmark).getVisibility() == View.VISIBLE);
        // With no bookmarks on the server, the list stays empty and the empty text is shown.
        assertEquals("No bookmarks yet", text(screen.getWindow().getDecorView(), R.id.txtNoBookmark));
    }
}
