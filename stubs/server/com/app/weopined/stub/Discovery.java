package com.app.weopined.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's endpoints for search, categories and topics (stubs/): a search over the
 * users, hashtag threads, articles and categories the server holds; the threads and opinions of a
 * category; the topics (the categories) for articles. The categories' follow state is kept by
 * Accounts (me/profile/get_categories, me/followed_category, me/manage_category_follow).
 */
class Discovery {

    static void register(StubServer server) {
        // Search.SearchResponse, every kind of match of the query (ignoring case; a thread
        // name also without its #).
        server.get("search", (request, state) -> {
            State.User viewer = request.user();
            String query = String.valueOf(request.param("query") == null ? "" : request.param("query"))
                    .trim().toLowerCase(Locale.ROOT);
            List<Object> users = new ArrayList<>();
            for (State.User user : state.users) {
                if (matches(user.name, query) || matches(user.uniqueId, query)) {
                    users.add(Profiles.searchUser(user, Profiles.avatar(server, user), viewer));
                }
            }
            List<Object> threads = new ArrayList<>();
            for (State.Thread thread : state.threads) {
                if (matches(thread.name, query.replaceFirst("^#", ""))) threads.add(Feeds.threadWithFollow(thread, viewer));
            }
            List<Object> posts = new ArrayList<>();
            for (State.Article article : state.articles) {
                if (!matches(article.title, query)) continue;
                Map<String, Object> json = new HashMap<>();
                json.put("id", article.id);
                json.put("title", article.title);
                json.put("slug", article.slug);
                json.put("coverimage", article.cover == null ? "" : article.cover);
                posts.add(json);
            }
            List<Object> categories = new ArrayList<>();
            for (State.Category category : state.categories) {
                if (matches(category.name, query)) categories.add(category(category));
            }
            Map<String, Object> body = Accounts.result(1);
            body.put("posts", posts);
            body.put("threads", threads);
            body.put("categories", categories);
            body.put("users", users);
            return body;
        });

        // ThreadListing.CustomThreadListResponse, the threads of a category.
        server.get("threads/{category_id}", (request, state) -> {
            request.user();
            State.Category category = category(state, request.vars.get("category_id"));
            List<Object> threads = new ArrayList<>();
            for (State.Thread thread : state.threads) {
                if (thread.categoryId != category.id) continue;
                int opinions = 0;
                for (State.Opinion opinion : state.opinions) {
                    if (opinion.threadId == thread.id && opinion.communityId == 0) opinions++;
                }
                threads.add(Feeds.threadWithCount(thread, opinions));
            }
            Map<String, Object> body = Accounts.result(1);
            body.put("threads", threads);
            return body;
        });

        // CategoryOpinionResponse, the opinions in the category's threads, newest first.
        server.get("threads/{category_id}/opinion", (request, state) -> {
            State.User viewer = request.user();
            State.Category category = category(state, request.vars.get("category_id"));
            List<Object> feed = new ArrayList<>();
            for (int i = state.opinions.size() - 1; i >= 0; i--) {
                State.Opinion opinion = state.opinions.get(i);
                if (opinion.communityId != 0) continue;
                for (State.Thread thread : state.threads) {
                    if (thread.id == opinion.threadId && thread.categoryId == category.id) {
                        feed.add(Feeds.opinion(state, opinion, viewer));
                    }
                }
            }
            Map<String, Object> body = Accounts.result(1);
            body.put("feed", feed);
            return body;
        });

        // GetTopics.TopicResponse, the categories an article can be about.
        server.get("post/topics", (request, state) -> {
            List<Object> topics = new ArrayList<>();
            for (State.Category category : state.categories) {
                Map<String, Object> json = category(category);
                json.put("is_selected", false);
                topics.add(json);
            }
            Map<String, Object> body = new HashMap<>();
            body.put("status", "success");
            body.put("categories_result", topics);
            return body;
        });
    }

    private static boolean matches(String value, String query) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }

    /** A Search.Category or GetTopics topic (its image goes to Picasso, which refuses ""). */
    private static Map<String, Object> category(State.Category category) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", category.id);
        json.put("name", category.name);
        json.put("image", Communities.image(category.image));
        return json;
    }

    private static State.Category category(State state, String id) {
        for (State.Category category : state.categories) {
            if (String.valueOf(category.id).equals(id)) return category;
        }
        throw new StubServer.HttpError(404, StubServer.message("No category " + id));
    }
}
