package com.app.weopined.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's endpoints for communities, their members and private opinions (stubs/).
 * A community has one admin (its creator, not counted in members) and joins by its invite uuid;
 * its opinions (Opinion.communityId) and member list are shown to its admin and members only.
 */
class Communities {

    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        server.get("community/index", (request, state) -> {
            State.User user = request.user();
            List<Object> list = new ArrayList<>();
            for (State.Community community : state.communities) {
                if (belongs(community, user)) list.add(community(state, community, user));
            }
            Map<String, Object> body = Accounts.result(1);
            body.put("community", list);
            return body;
        });
        server.post("community/create", (request, state) -> {
            State.User user = request.user();
            State.Community community = new State.Community();
            community.id = state.communities.size() + 1;
            community.adminId = user.id;
            edit(server, state, request, community);
            state.communities.add(community);
            Map<String, Object> body = Accounts.result(1);
            body.put("community", community(state, community, user));
            return body;
        });
        server.post("community/update", (request, state) -> {
            State.User user = request.user();
            State.Community community = find(state, request.param("id"));
            if (community.adminId != user.id) throw new StubServer.HttpError(403, StubServer.message("Only the admin can edit the community."));
            edit(server, state, request, community);
            Map<String, Object> body = Accounts.result(1);
            body.put("community", community(state, community, user));
            return body;
        });
        server.get("community/get_details/{id}", (request, state) -> details(state, request.user(), find(state, request.vars.get("id"), false)));
        server.get("community/get_details_uuid/{uuid}", (request, state) -> {
            State.User user = request.user();
            State.Community found = null;
            for (State.Community community : state.communities) {
                if (community.uuid.equals(request.vars.get("uuid"))) found = community;
            }
            return details(state, user, found);
        });
        server.post("community/join", (request, state) -> {
            State.User user = request.user();
            State.Community community = find(state, request.param("community_id"));
            Map<String, Object> body = Accounts.result(1);
            if (belongs(community, user)) {
                body.put("message", "You are already a member of " + community.name);
            } else {
                community.members.add(user.id);
                state.notify(community.adminId, user.id, "JOINED_COMMUNITY", community.id, user.name + " joined your community " + community.name);
                body.put("message", "You have joined " + community.name);
            }
            return body;
        });
        server.get("community/remove_member/{id}", (request, state) -> {
            State.User user = request.user();
            State.Community community = find(state, request.vars.get("id"));
            if (community.adminId == user.id) throw new StubServer.HttpError(403, StubServer.message("The admin cannot leave the community."));
            if (!community.members.remove(user.id)) throw new StubServer.HttpError(403, StubServer.message("You are not a member of this community."));
            Map<String, Object> body = Accounts.result(1);
            body.put("message", "You left " + community.name);
            return body;
        });
        server.get("community/get_opinions/{id}", (request, state) -> {
            State.User user = request.user();
            State.Community community = member(state, request.vars.get("id"), user);
            List<State.Opinion> all = new ArrayList<>();
            for (int i = state.opinions.size() - 1; i >= 0; i--) {
                if (state.opinions.get(i).communityId == community.id) all.add(state.opinions.get(i));
            }
            int page = request.param("page") == null ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
            int lastPage = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            List<Object> feed = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                feed.add(feed(state, all.get(i), user));
            }
            Map<String, Object> meta = new HashMap<>();
            meta.put("current_page", page);
            meta.put("last_page", lastPage);
            meta.put("total", all.size());
            meta.put("has_more_pages", page < lastPage);
            Map<String, Object> body = Accounts.result(1);
            body.put("feed", feed);
            body.put("meta", meta);
            return body;
        });
        server.get("community/get_members/{id}", (request, state) -> {
            State.User user = request.user();
            State.Community community = member(state, request.vars.get("id"), user);
            List<Object> members = new ArrayList<>();
            members.add(member(state.user(community.adminId), user));
            for (long id : community.members) members.add(member(state.user(id), user));
            Map<String, Object> body = Accounts.result(1);
            body.put("members", members);
            return body;
        });
    }

    static boolean belongs(State.Community community, State.User user) {
        return community.adminId == user.id || community.members.contains(user.id);
    }

    /** The community of that id, or null (find(..., true) answers 404 instead). */
    static State.Community find(State state, String id, boolean required) {
        for (State.Community community : state.communities) {
            if (String.valueOf(community.id).equals(id)) return community;
        }
        if (required) throw new StubServer.HttpError(404, StubServer.message("Community not found."));
        return null;
    }

    static State.Community find(State state, String id) {
        return find(state, id, true);
    }

    /** The community, if the user is its admin or a member; else a 403 answer. */
    static State.Community member(State state, String id, State.User user) {
        State.Community community = find(state, id);
        if (!belongs(community, user)) throw new StubServer.HttpError(403, StubServer.message("You are not a member of this community."));
        return community;
    }

    /** Name, description, category and (when one is sent) cover of a create or update request. */
    static void edit(StubServer server, State state, StubServer.Request request, State.Community community) {
        String name = request.param("name");
        String description = request.param("description");
        if (name == null || name.trim().isEmpty() || description == null || description.trim().isEmpty()) {
            throw new StubServer.HttpError(422, StubServer.message("The name and description fields are required."));
        }
        community.name = name.trim();
        community.description = description.trim();
        if (request.param("contest_category") != null) community.categoryId = Long.parseLong(request.param("contest_category"));
        List<byte[]> cover = request.files.get("cover_image");
        if (cover != null && !cover.isEmpty()) community.cover = server.fileUrl(state.store(cover.get(0), "jpg"));
        else if (community.cover.isEmpty()) throw new StubServer.HttpError(422, StubServer.message("The cover image field is required."));
    }

    /** CommunityDetailResponse: result 0 (at 200) for an unknown community. */
    static Map<String, Object> details(State state, State.User user, State.Community community) {
        if (community == null) {
            Map<String, Object> body = Accounts.result(0);
            body.put("message", "Community not found.");
            return body;
        }
        Map<String, Object> body = Accounts.result(1);
        body.put("community", community(state, community, user));
        return body;
    }

    /** A Community as the app's model reads it; members_count leaves out the admin. */
    static Map<String, Object> community(State state, State.Community community, State.User viewer) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", community.id);
        json.put("user_id", community.adminId);
        json.put("name", community.name);
        json.put("description", community.description);
        json.put("is_active", 1);
        json.put("members_count", community.members.size());
        json.put("contest_category", community.categoryId);
        json.put("uuid", community.uuid);
        json.put("cover_image", image(community.cover));
        json.put("image", image(community.cover));
        for (State.Category category : state.categories) {
            if (category.id == community.categoryId) {
                Map<String, Object> c = new HashMap<>();
                c.put("id", category.id);
                c.put("name", category.name);
                json.put("category", c);
            }
        }
        json.put("user", user(state.user(community.adminId), viewer));
        return json;
    }

    /** A my_feeds.User. */
    static Map<String, Object> user(State.User user, State.User viewer) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", user.id);
        json.put("name", user.name);
        json.put("username", user.uniqueId);
        json.put("unique_id", user.uniqueId);
        json.put("profile_url", "http://127.0.0.1/@" + user.uniqueId);
        json.put("image", image(user.image));
        json.put("is_followed", viewer.following.contains(user.id) ? 1 : 0);
        return json;
    }

    /** A Search.User row of the member list. */
    static Map<String, Object> member(State.User user, State.User viewer) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", user.id);
        json.put("name", user.name);
        json.put("username", user.uniqueId);
        json.put("image", image(user.image));
        json.put("is_followed", viewer.following.contains(user.id) ? 1 : 0);
        return json;
    }

    /** A my_feeds.Feed row for an opinion. */
    static Map<String, Object> feed(State state, State.Opinion opinion, State.User viewer) {
        Map<String, Object> json = new HashMap<>();
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(opinion.createdAt));
        json.put("id", opinion.id);
        json.put("uuid", opinion.uuid);
        json.put("body", opinion.body);
        json.put("plain_body", opinion.body);
        State.Thread thread = null;
        for (State.Thread t : state.threads) {
            if (t.id == opinion.threadId) thread = t;
        }
        json.put("hash_tags", thread == null ? "" : "#" + thread.name);
        json.put("thread_id", String.valueOf(opinion.threadId));
        json.put("cover", opinion.cover);
        json.put("cover_type", opinion.type);
        json.put("links", new ArrayList<>());
        json.put("thumbnail", opinion.thumbnail);
        json.put("user_id", opinion.userId);
        json.put("type", "opinion");
        json.put("post_id", 0);
        json.put("platform", "android");
        json.put("is_active", 1);
        json.put("created_at", created);
        json.put("updated_at", created);
        json.put("formatted_date", new SimpleDateFormat("d MMM yyyy, h:mm a", Locale.US).format(new Date(opinion.createdAt)));
        json.put("views", opinion.views);
        json.put("likes", opinion.likes.size());
        json.put("is_liked", opinion.likes.contains(viewer.id) ? 1 : 0);
        List<Object> latest = new ArrayList<>();
        int comments = 0;
        for (int i = state.comments.size() - 1; i >= 0; i--) {
            State.Comment comment = state.comments.get(i);
            if (comment.parentId != opinion.id || comment.replyTo != 0 || !"opinion".equalsIgnoreCase(comment.parentType)) continue;
            comments++;
            if (latest.isEmpty()) {
                Map<String, Object> c = new HashMap<>();
                c.put("id", comment.id);
                c.put("comment", comment.body);
                c.put("media", comment.image);
                c.put("short_opinion_id", opinion.id);
                c.put("user_id", comment.userId);
                c.put("user", user(state.user(comment.userId), viewer));
                latest.add(c);
            }
        }
        json.put("comments", comments);
        json.put("latest_comments", latest);
        json.put("user", user(state.user(opinion.userId), viewer));
        json.put("agree", opinion.agrees.size());
        json.put("disagree", opinion.disagrees.size());
        json.put("is_agreed", opinion.agrees.contains(viewer.id));
        json.put("is_disagreed", opinion.disagrees.contains(viewer.id));
        return json;
    }

    /** An image URL, or null for none (the app hands it to Picasso, which refuses ""). */
    static String image(String url) {
        return url == null || url.isEmpty() ? null : url;
    }
}
