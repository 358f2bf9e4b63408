package com.app.weopined.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The stand-in server's endpoints for profiles, follows, blocks, reports, points and achievements (stubs/). */
class Profiles {

    /** A 1x1 PNG served as the default avatar and as the achievement icons. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The achievements a user earns from their activity: id, title, reward, how to earn it. */
    private static final Object[][] ACHIEVEMENTS = {
            {1L, "First Opinion", 50, "Share your first opinion."},
            {2L, "First Follower", 50, "Get your first follower."},
            {3L, "Networker", 20, "Follow someone."},
            {4L, "Agreeable", 50, "Get an agree on one of your opinions."},
            {5L, "Commentator", 30, "Write your first comment."},
            {6L, "Thread Follower", 20, "Follow a thread."},
    };

    static void register(StubServer server) {
        server.get("profile/avatar.png", (request, state) -> PNG);
        server.get("profile/achievement/{id}", (request, state) -> PNG);

        // The own profile (its update, me/profile/update, is in Accounts).
        server.get("me/profile", (request, state) -> {
            State.User user = request.user();
            Map<String, Object> body = Accounts.result(1);
            body.put("profile", myProfile(server, user));
            return body;
        });

        // Another user's profile (also read for the own counts).
        server.get("user/{id}/profile", (request, state) -> {
            State.User viewer = request.user();
            State.User user = target(state, request.vars.get("id"));
            if (user.blocked.contains(viewer.id)) throw new StubServer.HttpError(404, StubServer.message("Profile not found"));
            Map<String, Object> body = Accounts.result(1);
            body.put("profile_user", profileUser(server, state, user, viewer));
            return body;
        });

        // Points and achievements, computed from the user's activity.
        server.get("me/profile/points", (request, state) -> points(state, request.user()));
        server.get("user/{id}/profile/points", (request, state) -> {
            request.user();
            return points(state, target(state, request.vars.get("id")));
        });
        server.get("me/profile/get_achievements", (request, state) -> {
            request.user();
            return achievements(server);
        });
        server.get("user/{id}/profile/achievements", (request, state) -> {
            request.user();
            return achievements(server);
        });
        server.get("me/profile/get_user_achievements", (request, state) -> userAchievements(state, request.user()));
        server.get("user/{id}/profile/user_achievements", (request, state) -> {
            request.user();
            return userAchievements(state, target(state, request.vars.get("id")));
        });

        // Followed threads, followers and following.
        server.get("me/MyThreads", (request, state) -> followedThreads(state, request.user()));
        server.get("user/{id}/profile/user_followed_threads", (request, state) -> {
            request.user();
            return followedThreads(state, target(state, request.vars.get("id")));
        });
        server.get("user/{id}/followers", (request, state) -> {
            State.User viewer = request.user();
            State.User user = target(state, request.vars.get("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.User other : state.users) {
                if (other.following.contains(user.id)) rows.add(connection(server, other, other.id, viewer));
            }
            return Feeds.page(rows, request, "followers");
        });
        server.get("user/{id}/following", (request, state) -> {
            State.User viewer = request.user();
            State.User user = target(state, request.vars.get("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long id : user.following) {
                State.User other = state.user(id);
                if (other != null) rows.add(connection(server, other, user.id, viewer));
            }
            return Feeds.page(rows, request, "following");
        });

        // Follow toggle, used by every follow button of the app.
        server.post("me/manage_follow", (request, state) -> {
            State.User me = request.user();
            State.User user = target(state, request.param("user_id"));
            if (user.id == me.id || Feeds.blocked(me, user)) {
                return Accounts.result(0, "You can not follow this user");
            }
            if (me.following.remove(user.id)) return Accounts.result(1, "unfollowed");
            me.following.add(user.id);
            state.notify(user.id, me.id, "ADDED_IN_CIRCLE", me.id, me.name + " added you to their circle");
            return Accounts.result(1, "followed");
        });

        // Block, unblock, report.
        server.post("me/profile/block", (request, state) -> {
            State.User me = request.user();
            State.User user = target(state, request.param("user_id"));
            me.blocked.add(user.id);
            me.following.remove(user.id);
            user.following.remove(me.id);
            return Accounts.result(1, "User blocked");
        });
        server.post("me/profile/unblock", (request, state) -> {
            State.User me = request.user();
            me.blocked.remove(target(state, request.param("user_id")).id);
            return Accounts.result(1, "User unblocked");
        });
        server.post("me/profile/report", (request, state) -> {
            State.User me = request.user();
            target(state, request.param("user_id")).reports.add(me.id + ":" + request.param("flag"));
            return Accounts.result(1, "Profile reported");
        });

        // The opinion tabs and the own articles.
        server.get("me/opinions", (request, state) -> {
            State.User me = request.user();
            return opinions(state, me, me, request);
        });
        server.get("user/{id}/opinions/latest", (request, state) -> {
            State.User viewer = request.user();
            return opinions(state, target(state, request.vars.get("id")), viewer, request);
        });
        server.get("me/posts", (request, state) -> {
            State.User me = request.user();
            List<Map<String, Object>> posts = new ArrayList<>();
            for (State.Article article : state.articles) {
                if (article.userId == me.id) posts.add(0, Articles.post(server, state, article, me));
            }
            Map<String, Object> body = Accounts.result(1);
            body.put("posts", posts);
            return body;
        });
    }

    private static State.User target(State state, String id) {
        State.User user = state.user(Feeds.number(id));
        if (user == null) throw new StubServer.HttpError(404, StubServer.message("User not found"));
        return user;
    }

    /** The user's picture, or the default avatar: the profile screens load it without a check. */
    static String avatar(StubServer server, State.User user) {
        return user.image == null || user.image.isEmpty() ? server.baseUrl() + "profile/avatar.png" : user.image;
    }

    /** The public page of the user's profile. */
    static String profileUrl(State.User user) {
        return "http://127.0.0.1/@" + user.uniqueId;
    }

    /** A time as the models' created_at and updated_at read it. */
    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** A time as the feeds show it (formatted_date). */
    static String formattedDate(long millis) {
        return new SimpleDateFormat("d MMM yyyy, h:mm a", Locale.US).format(new Date(millis));
    }

    /** my_profile_model.Profile: every text field is "" when unset (the screens call isEmpty()). */
    private static Map<String, Object> myProfile(StubServer server, State.User user) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", user.id);
        json.put("name", user.name);
        json.put("username", user.uniqueId);
        json.put("email", user.email);
        json.put("image", avatar(server, user));
        json.put("gender", user.gender);
        json.put("birthdate", user.dob);
        json.put("bio", user.bio);
        json.put("keywords", user.keywords);
        json.put("profile_url", profileUrl(user));
        json.put("facebook_url", user.facebook);
        json.put("twitter_url", user.twitter);
        json.put("linkedin_url", user.linkedin);
        json.put("instagram_url", user.instagram);
        json.put("youtube_channel_url", user.youtube);
        json.put("website_url", user.website);
        return json;
    }

    /** other_profile.ProfileUser as the viewer sees it. */
    private static Map<String, Object> profileUser(StubServer server, State state, State.User user, State.User viewer) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", user.id);
        json.put("name", user.name);
        json.put("username", user.uniqueId);
        json.put("image", avatar(server, user));
        json.put("bio", user.bio);
        json.put("keywords", user.keywords);
        json.put("followers_count", followers(state, user));
        json.put("following_count", user.following.size());
        json.put("is_followed", viewer.following.contains(user.id) ? 1 : 0);
        json.put("is_blocked", viewer.blocked.contains(user.id) ? 1 : 0);
        json.put("profile_url", profileUrl(user));
        json.put("website_url", user.website);
        json.put("instagram_url", user.instagram);
        json.put("youtube_channel_url", user.youtube);
        return json;
    }

    /** How many users follow the user. */
    static int followers(State state, State.User user) {
        int count = 0;
        for (State.User other : state.users) {
            if (other.following.contains(user.id)) count++;
        }
        return count;
    }

    /** Achievement.PointResponse: points for what the user wrote and what others did with it. */
    private static Map<String, Object> points(State state, State.User user) {
        int opinions = 0;
        int agrees = 0;
        for (State.Opinion opinion : state.opinions) {
            if (opinion.userId != user.id) continue;
            opinions++;
            agrees += opinion.agrees.size();
        }
        int articles = 0;
        for (State.Article article : state.articles) {
            if (article.userId == user.id) articles++;
        }
        int comments = 0;
        for (State.Comment comment : state.comments) {
            if (comment.userId == user.id) comments++;
        }
        int rewards = 0;
        for (Object[] achievement : ACHIEVEMENTS) {
            if (earned(state, user, (Long) achievement[0])) rewards += (Integer) achievement[2];
        }
        Map<String, Object> point = new HashMap<>();
        point.put("id", user.id);
        point.put("user_id", user.id);
        point.put("post_points", 10 * opinions + 50 * articles);
        point.put("follower_points", 10 * followers(state, user));
        point.put("share_points", 0);
        point.put("agree_points", 5 * agrees);
        point.put("comment_points", 5 * comments);
        point.put("reward_points", rewards);
        point.put("daily_points", 0);
        point.put("created_at", date(System.currentTimeMillis()));
        point.put("updated_at", date(System.currentTimeMillis()));
        Map<String, Object> body = Accounts.result(1);
        body.put("user_id", user.id);
        body.put("point", point);
        return body;
    }

    private static boolean earned(State state, State.User user, long achievement) {
        switch ((int) achievement) {
            case 1:
            case 4:
                for (State.Opinion opinion : state.opinions) {
                    if (opinion.userId == user.id && (achievement == 1 || !opinion.agrees.isEmpty())) return true;
                }
                return false;
            case 2:
                return followers(state, user) > 0;
            case 3:
                return !user.following.isEmpty();
            case 5:
                for (State.Comment comment : state.comments) {
                    if (comment.userId == user.id) return true;
                }
                return false;
            default:
                return !user.followedThreads.isEmpty();
        }
    }

    /** Achievement.AchievementListResponse: every achievement there is. */
    private static Map<String, Object> achievements(StubServer server) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] achievement : ACHIEVEMENTS) {
            Map<String, Object> json = new HashMap<>();
            json.put("id", achievement[0]);
            json.put("achievement_id", achievement[0]);
            json.put("title", achievement[1]);
            json.put("description", achievement[3]);
            json.put("icon", server.baseUrl() + "profile/achievement/" + achievement[0]);
            json.put("reward", achievement[2]);
            json.put("locked", achievement[3]);
            json.put("unlocked", "You earned " + achievement[1] + "!");
            json.put("created_at", date(0));
            json.put("updated_at", date(0));
            list.add(json);
        }
        Map<String, Object> body = Accounts.result(1);
        body.put("achievements", list);
        return body;
    }

    /** Achievement.UserAchievementResponse: the achievements the user has earned. */
    private static Map<String, Object> userAchievements(State state, State.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] achievement : ACHIEVEMENTS) {
            if (!earned(state, user, (Long) achievement[0])) continue;
            Map<String, Object> json = new HashMap<>();
            json.put("id", list.size() + 1);
            json.put("user_id", user.id);
            json.put("achievement_id", achievement[0]);
            json.put("created_at", date(System.currentTimeMillis()));
            list.add(json);
        }
        Map<String, Object> body = Accounts.result(1);
        body.put("user_achievements", list);
        return body;
    }

    /** Profile.FollowedThreadResponse: the threads the user follows (ThreadListing.TrendingThread). */
    private static Map<String, Object> followedThreads(State state, State.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Thread thread : state.threads) {
            if (!user.followedThreads.contains(thread.id)) continue;
            int count = 0;
            for (State.Opinion opinion : state.opinions) {
                if (opinion.threadId == thread.id) count++;
            }
            list.add(Feeds.threadWithCount(thread, count));
        }
        Map<String, Object> body = Accounts.result(1);
        body.put("threads_with_opinions", list);
        return body;
    }

    /** A Follow.Follower / Following.Following row: the listed user and who follows whom. */
    private static Map<String, Object> connection(StubServer server, State.User user, long followerId, State.User viewer) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", user.id);
        row.put("follower_id", followerId);
        row.put("created_at", date(System.currentTimeMillis()));
        row.put("updated_at", date(System.currentTimeMillis()));
        row.put("user", searchUser(user, avatar(server, user), viewer));
        return row;
    }

    /**
     * The fields every user row carries: id, name, username and the picture given (the default
     * avatar where a screen loads it without a check, else null for none).
     */
    static Map<String, Object> person(State.User user, String image) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", user.id);
        json.put("name", user.name);
        json.put("username", user.uniqueId);
        json.put("image", image);
        return json;
    }

    /** A Search.User: the person and whether the viewer follows them. */
    static Map<String, Object> searchUser(State.User user, String image, State.User viewer) {
        Map<String, Object> json = person(user, image);
        json.put("is_followed", viewer.following.contains(user.id) ? 1 : 0);
        return json;
    }

    /**
     * my_opinions.MyOpinionsResponse: the author's opinions, newest first (as ThreadOpinion rows of
     * the feeds); others see those the feeds would list to them.
     */
    private static Map<String, Object> opinions(State state, State.User author, State.User viewer, StubServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Opinion opinion : state.opinions) {
            if (opinion.userId == author.id && (author == viewer || Feeds.listed(state, opinion, viewer))) {
                rows.add(0, Feeds.opinion(state, opinion, viewer));
            }
        }
        return Feeds.page(rows, request, "opinions");
    }
}
