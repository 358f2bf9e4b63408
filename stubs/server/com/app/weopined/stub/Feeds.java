package com.app.weopined.stub;

import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's endpoints for the home feed, hashtag threads, opinion details,
 * agree/disagree, likes, follow suggestions and reports (stubs/). An opinion belongs to the thread
 * of each #tag in its body. Lists leave out community opinions and the opinions of users blocked
 * either way; trending ranks by agrees plus likes, "circle" keeps the opinions of the people the
 * caller follows, latest ranks by time. The follow toggle itself (me/manage_follow) is in Profiles.
 */
class Feeds {

    static final int PER_PAGE = 10;
    /** A #tag in an opinion's text: its name is the thread's. */
    static final Pattern TAG = Pattern.compile("#(\\w+)");

    static void register(StubServer server) {
        // my_feeds.MyFeedsResponse, the caller's own opinions and those of the people and
        // threads they follow, newest first.
        server.get("opinion/feed", (request, state) -> {
            State.User me = request.user();
            List<Object> rows = new ArrayList<>();
            for (State.Opinion opinion : newestFirst(state.opinions)) {
                if (!listed(state, opinion, me)) continue;
                boolean followed = opinion.userId == me.id || me.following.contains(opinion.userId);
                for (State.Thread thread : threadsOf(state, opinion)) {
                    followed |= me.followedThreads.contains(thread.id);
                }
                if (followed) rows.add(opinion(state, opinion, me));
            }
            return page(rows, request, "feed");
        });

        // GetMyFollow.GetMyFollowResponse, the caller's phone contacts who have an account
        // and whom the caller neither follows nor dismissed.
        server.get("me/contacts/follow", (request, state) -> {
            State.User me = request.user();
            List<Object> rows = new ArrayList<>();
            for (String number : me.contacts.keySet()) {
                State.User user = state.userByLogin(number);
                if (user == null || user.id == me.id || me.following.contains(user.id)
                        || me.rejectedSuggestions.contains(user.id) || blocked(me, user)) continue;
                rows.add(suggestion(state, user));
            }
            return page(rows, request, "users");
        });
        server.post("me/contacts/reject_follow", (request, state) -> {
            State.User me = request.user();
            State.User user = state.user(number(request.param("id")));
            if (user == null) return answer(0, "No such user");
            me.rejectedSuggestions.add(user.id);
            return answer(1, "Suggestion removed");
        });

        // The Threads tab's invite strip drops a contact (Notifications numbers the
        // contacts from 1 in their upload order).
        server.post("me/contacts/reject_invite", (request, state) -> {
            State.User me = request.user();
            long id = number(request.param("id"));
            long index = 0;
            for (String contact : me.contacts.keySet()) {
                if (++index == id) {
                    me.contacts.remove(contact);
                    return answer(1, "Invite removed");
                }
            }
            return answer(0, "No such contact");
        });

        // The Threads tab. ThreadListing.ThreadListResponse: each thread with its top opinion.
        server.get("threads/index2", (request, state) -> {
            State.User me = request.user();
            Map<String, Object> body = answer(1, "");
            body.put("trending_threads", threadsWithTopOpinion(state, me, "trending"));
            body.put("circle_threads", threadsWithTopOpinion(state, me, "circle"));
            body.put("latest_threads", threadsWithTopOpinion(state, me, "latest"));
            return body;
        });
        // ThreadListing.CircleOpinionResponse: the best opinion of each thread among the opinions
        // of the people the caller follows.
        server.get("threads/index3", (request, state) -> {
            State.User me = request.user();
            List<Object> feed = new ArrayList<>();
            for (State.Thread thread : threads(state, me, "circle")) {
                feed.add(opinion(state, opinionsOf(state, thread, me, "trending", true).get(0), me));
            }
            Map<String, Object> body = answer(1, "");
            body.put("feed", feed);
            return body;
        });
        // ViewAll.Trending.TrendingViewAllResponse, paged threads each with its opinions.
        for (String kind : new String[]{"trending", "circle", "latest"}) {
            server.get("threads/" + kind, (request, state) -> {
                State.User me = request.user();
                List<Object> rows = new ArrayList<>();
                for (State.Thread thread : threads(state, me, kind)) {
                    List<Object> opinions = new ArrayList<>();
                    for (State.Opinion opinion : opinionsOf(state, thread, me, kind, kind.equals("circle"))) {
                        if (opinions.size() < 5) opinions.add(opinion(state, opinion, me));
                    }
                    Map<String, Object> json = new HashMap<>();
                    json.put("id", thread.id);
                    json.put("name", thread.name);
                    json.put("opinions", opinions);
                    rows.add(json);
                }
                return page(rows, request, "threads_with_opinions");
            });
        }

        // ParticularThreadListing.ParticularThreadListResponse, one tab of a thread's page:
        // the thread (with the caller's follow state) and a page of its opinions. Opening the
        // first tab counts a view.
        for (String kind : new String[]{"trending", "circle", "latest"}) {
            server.get("threads/{name}/" + kind, (request, state) -> {
                State.User me = request.user();
                State.Thread thread = state.thread(request.vars.get("name"));
                if (thread == null) {
                    Map<String, Object> body = answer(1, "No thread named " + request.vars.get("name"));
                    body.put("status", "fail");
                    body.put("thread", null);
                    return body;
                }
                if (kind.equals("trending") && number(request.param("page")) <= 1) thread.views++;
                List<Object> rows = new ArrayList<>();
                for (State.Opinion opinion : opinionsOf(state, thread, me, kind, kind.equals("circle"))) {
                    rows.add(opinion(state, opinion, me));
                }
                Map<String, Object> body = page(rows, request, "thread_opinions");
                body.put("thread", threadWithFollow(thread, me));
                return body;
            });
        }
        // result 1: now followed, 0: no longer followed.
        server.post("threads/follow", (request, state) -> {
            State.User me = request.user();
            State.Thread thread = state.thread(number(request.param("thread_id")));
            if (thread == null) {
                Map<String, Object> body = answer(0, "No such thread");
                body.put("status", "error");
                return body;
            }
            if (me.followedThreads.remove(thread.id)) return answer(0, "Thread unfollowed");
            me.followedThreads.add(thread.id);
            return answer(1, "Thread followed");
        });

        // OpinionDetails.OpinionResponse. Someone else's read counts a view.
        server.get("opinion/read2/{id}", (request, state) ->
                details(state, request.user(), state.opinion(number(request.vars.get("id")))));
        server.get("opinion/read_uuid/{uuid}", (request, state) -> {
            State.Opinion found = null;
            for (State.Opinion opinion : state.opinions) {
                if (opinion.uuid.equals(request.vars.get("uuid"))) found = opinion;
            }
            return details(state, request.user(), found);
        });

        // Agree_Disagree 1 agrees, 0 disagrees; the same vote again takes it back. The answer
        // names the caller's vote now: "1", "0" or "none".
        server.post("threads/AgreeDisagree_opinion", (request, state) -> {
            State.User me = request.user();
            State.Opinion opinion = visible(state, me, request.param("opinion_id"));
            boolean agree = "1".equals(request.param("Agree_Disagree"));
            String now;
            if (agree ? opinion.agrees.remove(me.id) : opinion.disagrees.remove(me.id)) {
                now = "none";
            } else if (agree) {
                opinion.disagrees.remove(me.id);
                opinion.agrees.add(me.id);
                state.notify(opinion.userId, me.id, "OPINION_LIKED", opinion.id, me.name + " agreed with your opinion");
                now = "1";
            } else {
                opinion.agrees.remove(me.id);
                opinion.disagrees.add(me.id);
                now = "0";
            }
            Map<String, Object> body = answer(1, "");
            body.put("Agree_Disagree", now);
            return body;
        });
        // Result 1 liked, 0 like taken back.
        server.post("threads/like_opinion", (request, state) -> {
            State.User me = request.user();
            State.Opinion opinion = visible(state, me, request.param("opinion_id"));
            if (opinion.likes.remove(me.id)) return answer(0, "like removed");
            opinion.likes.add(me.id);
            state.notify(opinion.userId, me.id, "OPINION_LIKED", opinion.id, me.name + " liked your opinion");
            return answer(1, "liked opinion");
        });

        // OpinionLikes.LikesResponse, who agreed (1) and who disagreed (0).
        server.get("opinion/likes/{id}", (request, state) -> {
            State.User me = request.user();
            State.Opinion opinion = visible(state, me, request.vars.get("id"));
            List<Object> rows = new ArrayList<>();
            for (long id : opinion.agrees) rows.add(response(state, rows.size() + 1, id, 1));
            for (long id : opinion.disagrees) rows.add(response(state, rows.size() + 1, id, 0));
            Map<String, Object> body = answer(1, "");
            body.put("opinion_likes", rows);
            return body;
        });
        // likes_model.Likes, who liked an article.
        server.get("post/likes/{id}", (request, state) -> {
            request.user();
            State.Article article = Articles.find(state, number(request.vars.get("id")));
            if (article == null) throw new StubServer.HttpError(404, StubServer.message("No such article"));
            List<Object> rows = new ArrayList<>();
            for (long id : article.likes) {
                Map<String, Object> row = response(state, rows.size() + 1, id, 1);
                row.remove("agree_disagree");
                rows.add(row);
            }
            Map<String, Object> body = answer(1, "");
            body.put("post_likes", rows);
            return body;
        });

        // A report ("index--REASON") on an opinion or an article; both send their id as
        // post_id, so an opinion of that id is taken first.
        server.post("post/report", (request, state) -> {
            State.User me = request.user();
            long id = number(request.param("post_id"));
            String report = me.id + ":" + request.param("flag");
            State.Opinion opinion = state.opinion(id);
            State.Article article = Articles.find(state, id);
            if (opinion != null) {
                opinion.reports.add(report);
            } else if (article != null) {
                article.reports.add(report);
            } else {
                return answer(0, "Nothing to report");
            }
            return answer(1, "Reported");
        });
    }

    /** result and status as GeneralResponse reads them (status "success" for either result). */
    static Map<String, Object> answer(int result, String message) {
        Map<String, Object> body = Accounts.result(result, message);
        body.put("status", "success");
        return body;
    }

    /** One page of rows under the given key, with my_feeds.Meta, in an answer(1, ""). */
    static Map<String, Object> page(List<?> rows, StubServer.Request request, String key) {
        return page(answer(1, ""), rows, request, key);
    }

    /**
     * Puts the page the request asks for ("page", from 1; PER_PAGE rows) under the given key in
     * the body, with my_feeds.Meta (current_page, last_page, per_page, total, has_more_pages).
     */
    static Map<String, Object> page(Map<String, Object> body, List<?> rows, StubServer.Request request, String key) {
        int page = (int) Math.max(1, number(request.param("page")));
        int last = Math.max(1, (rows.size() + PER_PAGE - 1) / PER_PAGE);
        Map<String, Object> meta = new HashMap<>();
        meta.put("current_page", page);
        meta.put("last_page", last);
        meta.put("per_page", PER_PAGE);
        meta.put("total", rows.size());
        meta.put("has_more_pages", page < last);
        body.put(key, new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * PER_PAGE), Math.min(rows.size(), page * PER_PAGE))));
        body.put("meta", meta);
        return body;
    }

    static long number(String value) {
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean blocked(State.User a, State.User b) {
        return a.blocked.contains(b.id) || b.blocked.contains(a.id);
    }

    /** Whether the viewer may open the opinion: a community's opinions only for its members. */
    static boolean mayRead(State state, State.Opinion opinion, State.User viewer) {
        State.User author = state.user(opinion.userId);
        if (author == null || blocked(author, viewer)) return false;
        if (opinion.communityId == 0) return true;
        for (State.Community community : state.communities) {
            if (community.id == opinion.communityId) return Communities.belongs(community, viewer);
        }
        return false;
    }

    /** Whether the opinion shows in public lists (feeds, threads) to the viewer. */
    static boolean listed(State state, State.Opinion opinion, State.User viewer) {
        return opinion.communityId == 0 && mayRead(state, opinion, viewer);
    }

    /** The opinion the viewer acts on, or a 404 answer. */
    private static State.Opinion visible(State state, State.User viewer, String id) {
        State.Opinion opinion = state.opinion(number(id));
        if (opinion == null || !mayRead(state, opinion, viewer)) {
            throw new StubServer.HttpError(404, StubServer.message("No such opinion"));
        }
        return opinion;
    }

    private static Object details(State state, State.User viewer, State.Opinion opinion) {
        if (opinion == null || !mayRead(state, opinion, viewer)) {
            Map<String, Object> body = answer(0, "Opinion not found");
            body.put("status", "fail");
            return body;
        }
        if (opinion.userId != viewer.id) opinion.views++;
        Map<String, Object> body = answer(1, "");
        body.put("opinion", opinion(state, opinion, viewer));
        return body;
    }

    /** The threads of the opinion's #tags (and of its own thread id). */
    static Set<State.Thread> threadsOf(State state, State.Opinion opinion) {
        Set<State.Thread> threads = new LinkedHashSet<>();
        State.Thread own = state.thread(opinion.threadId);
        if (own != null) threads.add(own);
        Matcher tag = TAG.matcher(opinion.body == null ? "" : opinion.body);
        while (tag.find()) {
            State.Thread thread = state.thread(tag.group(1));
            if (thread != null) threads.add(thread);
        }
        return threads;
    }

    private static int score(State.Opinion opinion) {
        return opinion.agrees.size() + opinion.likes.size();
    }

    private static List<State.Opinion> newestFirst(List<State.Opinion> opinions) {
        List<State.Opinion> list = new ArrayList<>(opinions);
        list.sort(Comparator.comparingLong((State.Opinion o) -> o.createdAt).thenComparingLong(o -> o.id).reversed());
        return list;
    }

    /** Trending: most agrees plus likes first; otherwise newest first. */
    private static List<State.Opinion> sorted(List<State.Opinion> opinions, String kind) {
        List<State.Opinion> list = newestFirst(opinions);
        if (kind.equals("trending")) list.sort(Comparator.comparingInt(Feeds::score).reversed());
        return list;
    }

    /** The thread's listed opinions in the kind's order; inCircle keeps the followed authors'. */
    private static List<State.Opinion> opinionsOf(State state, State.Thread thread, State.User viewer, String kind, boolean inCircle) {
        List<State.Opinion> found = new ArrayList<>();
        for (State.Opinion opinion : state.opinions) {
            if (!listed(state, opinion, viewer) || !threadsOf(state, opinion).contains(thread)) continue;
            if (!inCircle || viewer.following.contains(opinion.userId)) found.add(opinion);
        }
        return sorted(found, kind);
    }

    /** The threads with opinions for the kind, trending and circle by summed score, latest by time. */
    private static List<State.Thread> threads(State state, State.User viewer, String kind) {
        boolean inCircle = kind.equals("circle");
        Map<State.Thread, long[]> rank = new HashMap<>();
        for (State.Thread thread : state.threads) {
            List<State.Opinion> opinions = opinionsOf(state, thread, viewer, "latest", inCircle);
            if (opinions.isEmpty()) continue;
            long score = 0;
            for (State.Opinion opinion : opinions) score += score(opinion);
            rank.put(thread, new long[]{kind.equals("latest") ? 0 : score, opinions.get(0).createdAt, opinions.get(0).id});
        }
        List<State.Thread> threads = new ArrayList<>(rank.keySet());
        threads.sort(Comparator.comparingLong((State.Thread t) -> rank.get(t)[0])
                .thenComparingLong(t -> rank.get(t)[1]).thenComparingLong(t -> rank.get(t)[2]).reversed());
        return threads;
    }

    /** TrendingThread / CircleThread / LatestThread rows, each with the thread's best opinion. */
    private static List<Object> threadsWithTopOpinion(State state, State.User viewer, String kind) {
        List<Object> rows = new ArrayList<>();
        for (State.Thread thread : threads(state, viewer, kind)) {
            List<State.Opinion> opinions = opinionsOf(state, thread, viewer, "trending", kind.equals("circle"));
            int followers = 0;
            for (State.User user : state.users) {
                if (user.followedThreads.contains(thread.id)) followers++;
            }
            Map<String, Object> json = threadWithCount(thread, opinions.size());
            json.put("followers_count", followers);
            json.put("opinion", opinion(state, opinions.get(0), viewer));
            rows.add(json);
        }
        return rows;
    }

    /**
     * An opinion as my_feeds.Feed reads it; the same fields serve ThreadOpinion,
     * ThreadListing.Opinion and ViewAll.Trending.Opinion. Images are null when unset (Picasso
     * refuses "").
     */
    static Map<String, Object> opinion(State state, State.Opinion opinion, State.User viewer) {
        Map<String, Object> json = new HashMap<>();
        String created = Profiles.date(opinion.createdAt);
        StringBuilder tags = new StringBuilder();
        for (State.Thread thread : threadsOf(state, opinion)) tags.append(tags.length() == 0 ? "#" : " #").append(thread.name);
        json.put("id", opinion.id);
        json.put("uuid", opinion.uuid);
        json.put("body", opinion.body);
        json.put("plain_body", opinion.body);
        json.put("hash_tags", tags.toString());
        json.put("thread_id", String.valueOf(opinion.threadId));
        json.put("type", "opinion");
        json.put("post_id", opinion.postId);
        json.put("cover", opinion.cover);
        json.put("cover_type", opinion.type);
        json.put("thumbnail", Communities.image(opinion.thumbnail));
        json.put("links", links(state, opinion));
        json.put("user_id", opinion.userId);
        json.put("platform", "android");
        json.put("is_active", 1);
        json.put("created_at", created);
        json.put("updated_at", created);
        json.put("formatted_date", Profiles.formattedDate(opinion.createdAt));
        json.put("views", opinion.views);
        json.put("likes", opinion.likes.size());
        json.put("is_liked", opinion.likes.contains(viewer.id) ? 1 : 0);
        json.put("agree", opinion.agrees.size());
        json.put("disagree", opinion.disagrees.size());
        json.put("is_agreed", opinion.agrees.contains(viewer.id));
        json.put("is_disagreed", opinion.disagrees.contains(viewer.id));
        int comments = 0;
        List<Object> latest = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (!"opinion".equals(comment.parentType) || comment.parentId != opinion.id || comment.replyTo != 0) continue;
            comments++;
            Map<String, Object> row = new HashMap<>();
            row.put("id", comment.id);
            row.put("parent_id", 0);
            row.put("comment", comment.body);
            row.put("media", comment.image);
            row.put("short_opinion_id", opinion.id);
            row.put("user_id", comment.userId);
            row.put("created_at", Profiles.date(comment.createdAt));
            row.put("user", user(state.user(comment.userId), viewer));
            latest.clear();
            latest.add(row);
        }
        json.put("comments", comments);
        json.put("latest_comments", latest);
        json.put("user", user(state.user(opinion.userId), viewer));
        return json;
    }

    /** my_feeds.Link previews: the opinion's web link, or the article it links to. */
    private static List<Object> links(State state, State.Opinion opinion) {
        List<Object> links = new ArrayList<>();
        State.Article article = opinion.postId == 0 ? null : Articles.find(state, opinion.postId);
        if (opinion.link == null && article == null) return links;
        Map<String, Object> link = new HashMap<>();
        if (article != null) {
            link.put("url", "http://127.0.0.1/post/" + article.slug);
            link.put("title", article.title);
            link.put("image", Communities.image(article.cover));
            link.put("provider_url", "http://127.0.0.1");
            link.put("provider_name", "Opinions");
        } else {
            String host = URI.create(opinion.link).getHost();
            link.put("url", opinion.link);
            link.put("title", host);
            link.put("image", null);
            link.put("provider_url", "https://" + host);
            link.put("provider_name", host);
        }
        link.put("provider_icon", null);
        link.put("description", "");
        link.put("status", "ok");
        link.put("type", "link");
        links.add(link);
        return links;
    }

    /**
     * A user as my_feeds.User, ThreadListing.User and Search.User read it (an opinion's author, a
     * commenter, a community's admin): the Search.User with no picture as null, and the profile link.
     */
    static Map<String, Object> user(State.User user, State.User viewer) {
        Map<String, Object> json = Profiles.searchUser(user, Communities.image(user.image), viewer);
        json.put("unique_id", user.uniqueId);
        json.put("profile_url", Profiles.profileUrl(user));
        return json;
    }

    /** A thread with the viewer's follow state (ParticularThreadListing.Thread, Search.Thread). */
    static Map<String, Object> threadWithFollow(State.Thread thread, State.User viewer) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", thread.id);
        json.put("name", thread.name);
        json.put("views", thread.views);
        json.put("is_followed", viewer.followedThreads.contains(thread.id) ? 1 : 0);
        return json;
    }

    /** A ThreadListing.TrendingThread row: the thread with its views and the opinions counted for it. */
    static Map<String, Object> threadWithCount(State.Thread thread, int opinions) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", thread.id);
        json.put("name", thread.name);
        json.put("views", thread.views);
        json.put("opinions_count", opinions);
        return json;
    }

    /** A GetMyFollow.UserFollow row. */
    private static Map<String, Object> suggestion(State state, State.User user) {
        Map<String, Object> json = user(user, user);
        json.remove("is_followed");
        json.put("Follower_no", Profiles.followers(state, user));
        json.put("Following_no", user.following.size());
        return json;
    }

    /** An OpinionLikes.OpinionLike row (agree_disagree 1 agreed, 0 disagreed). */
    private static Map<String, Object> response(State state, long rowId, long userId, int vote) {
        State.User user = state.user(userId);
        Map<String, Object> json = new HashMap<>();
        json.put("id", rowId);
        json.put("user_id", userId);
        json.put("agree_disagree", vote);
        json.put("user", Profiles.person(user, Communities.image(user.image)));
        return json;
    }
}
