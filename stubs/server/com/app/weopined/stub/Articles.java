/*
 * Each handler that register attaches to the server receives the shared State, changes it in place
 * (views, likes, bookmarks, notifications) and returns the answer body. The single reads, the
 * three sorted lists and the bookmark rows all build each article through post, which counts the
 * article's comments, strips tags to get plainbody and the readtime (words per 200, rounded up, at
 * least 1), and sets is_liked and is_bookmarked for the calling user. list sorts a copy of all
 * articles with the comparator reversed and leaves paging to Feeds.page.
 */
package com.app.weopined.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for articles (posts), their likes and bookmarks (stubs/): reading
 * one (by id or slug; each read counts a view), the latest, trending (most viewed) and most liked
 * lists, the like and bookmark toggles (a like tells the author), and the caller's bookmarks.
 * Reports on articles are taken by Feeds' post/report, who liked one by Feeds' post/likes.
 */
class Articles {

    static void register(StubServer server) {
        // PostDetails.PostDetailsResponse; an unknown article answers result 0.
        server.get("post/read/{id}", (request, state) ->
                read(server, state, request.user(), find(state, Feeds.number(request.vars.get("id")))));
        server.get("post/read_by_slug/{slug}", (request, state) -> {
            State.User me = request.user();
            State.Article found = null;
            for (State.Article article : state.articles) {
                if (article.slug != null && article.slug.equals(request.vars.get("slug"))) found = article;
            }
            return read(server, state, me, found);
        });

        // GetLatest.LatestResponse, paged.
        server.get("post/latest", (request, state) -> list(server, state, request,
                Comparator.comparingLong((State.Article a) -> a.createdAt).thenComparingLong(a -> a.id)));
        server.get("post/trending", (request, state) -> list(server, state, request,
                Comparator.comparingLong((State.Article a) -> a.views).thenComparingLong(a -> a.createdAt)));
        server.get("post/mostliked", (request, state) -> list(server, state, request,
                Comparator.comparingInt((State.Article a) -> a.likes.size()).thenComparingLong(a -> a.createdAt)));

        // ArticleLike.ArticleLikeResponse, result 1 now liked, 0 now unliked.
        server.post("me/manage_likes", (request, state) -> {
            State.User me = request.user();
            State.Article article = find(state, Feeds.number(request.param("post_id")));
            if (article == null) throw new StubServer.HttpError(404, StubServer.message("No such article"));
            boolean liked = !article.likes.remove(me.id);
            if (liked) {
                article.likes.add(me.id);
                state.notify(article.userId, me.id, "ARTICLE_LIKED", article.id, me.name + " liked your article");
            }
            Map<String, Object> body = Accounts.result(liked ? 1 : 0);
            body.put("status", "success");
            body.put("total", article.likes.size());
            return body;
        });

        // ArticleBookmark.ArticleBookmarkResponse.
        server.post("me/manage_bookmark", (request, state) -> {
            State.User me = request.user();
            State.Article article = find(state, Feeds.number(request.param("post_id")));
            if (article == null) return Feeds.answer(0, "No such article");
            if (article.bookmarks.remove(me.id)) return Feeds.answer(1, "Bookmark removed");
            article.bookmarks.add(me.id);
            return Feeds.answer(1, "Bookmark added");
        });

        // Bookmark.BookmarkResponse, newest article first, a page at a time.
        server.get("me/bookmarks", (request, state) -> {
            State.User me = request.user();
            List<Object> rows = new ArrayList<>();
            for (int i = state.articles.size() - 1; i >= 0; i--) {
                State.Article article = state.articles.get(i);
                if (!article.bookmarks.contains(me.id)) continue;
                Map<String, Object> post = post(server, state, article, me);
                // Picasso refuses an empty path but takes null (its placeholder then shows).
                post.put("coverimage", Communities.image(article.cover));
                post.put("cover_type", "image");
                Map<String, Object> row = new HashMap<>();
                row.put("id", rows.size() + 1);
                row.put("user_id", me.id);
                row.put("post_id", article.id);
                row.put("post", post);
                rows.add(row);
            }
            return Feeds.page(Accounts.result(1), rows, request, "posts");
        });
    }

    static State.Article find(State state, long id) {
        for (State.Article article : state.articles) {
            if (article.id == id) return article;
        }
        return null;
    }

    private static Map<String, Object> read(StubServer server, State state, State.User me, State.Article article) {
        if (article == null) return Accounts.result(0, "No such article");
        article.views++;
        Map<String, Object> share = new HashMap<>();
        share.put("url", "https://app.example/post/" + article.slug);
        Map<String, Object> body = Accounts.result(1);
        body.put("post", post(server, state, article, me));
        body.put("share_urls", share);
        return body;
    }

    /** Every article, highest first by the order given, as one page of posts_result. */
    private static Object list(StubServer server, State state, StubServer.Request request, Comparator<State.Article> order) {
        State.User me = request.user();
        List<State.Article> sorted = new ArrayList<>(state.articles);
        sorted.sort(order.reversed());
        List<Object> rows = new ArrayList<>();
        for (State.Article article : sorted) rows.add(post(server, state, article, me));
        return Feeds.page(rows, request, "posts_result");
    }

    /** An article as profile_articles.Post, GetLatest.PostsResult and PostDetails read it, for the viewer. */
    static Map<String, Object> post(StubServer server, State state, State.Article article, State.User viewer) {
        int comments = 0;
        for (State.Comment comment : state.comments) {
            if (comment.parentType.equals("post") && comment.parentId == article.id) comments++;
        }
        String body = article.body == null ? "" : article.body;
        String plain = body.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        Map<String, Object> json = new HashMap<>();
        json.put("id", article.id);
        json.put("user_id", article.userId);
        json.put("slug", article.slug);
        json.put("title", article.title);
        json.put("body", body);
        json.put("plainbody", plain);
        json.put("coverimage", article.cover == null ? "" : article.cover);
        json.put("readtime", Math.max(1, (plain.split(" ").length + 199) / 200));
        json.put("views", article.views);
        json.put("likes_count", article.likes.size());
        json.put("comments_count", comments);
        json.put("is_liked", article.likes.contains(viewer.id) ? 1 : 0);
        json.put("is_bookmarked", article.bookmarks.contains(viewer.id) ? 1 : 0);
        json.put("created_at", Profiles.date(article.createdAt));
        State.User author = state.user(article.userId);
        json.put("user", Profiles.searchUser(author, Profiles.avatar(server, author), viewer));
        return json;
    }
}
