/*
 * Handles listing, creating, editing, joining and leaving communities, their details, and the
 * member-only opinion feed and member list, all against State.communities. Access rules go through
 * belongs, which accepts the admin or a listed member. find throws a 404 HttpError for an unknown
 * id unless it is called with required set to false, and member adds a 403 for outsiders. create
 * and update both go through edit, which throws a 422 when the name or description is empty, or
 * when no cover file is sent and the community has no cover yet; this lets an update keep its old
 * cover. Because create calls edit before adding the community, a failed edit adds nothing.
 * Responses are built by community, which turns an empty cover into null through image and adds
 * the category only when one in State.categories matches.
 */
package com.app.weopined.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for communities, their members and private opinions (stubs/).
 * A community has one admin (its creator, not counted in members) and joins by its invite uuid;
 * its opinions (Opinion.communityId) and member list are shown to its admin and members only.
 */
class Communities {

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
            if (belongs(community, user)) return Accounts.result(1, "You are already a member of " + community.name);
            community.members.add(user.id);
            return Accounts.result(1, "You have joined " + community.name);
        });
        server.get("community/remove_member/{id}", (request, state) -> {
            State.User user = request.user();
            State.Community community = find(state, request.vars.get("id"));
            if (community.adminId == user.id) throw new StubServer.HttpError(403, StubServer.message("The admin cannot leave the community."));
            if (!community.members.remove(user.id)) throw new StubServer.HttpError(403, StubServer.message("You are not a member of this community."));
            return Accounts.result(1, "You left " + community.name);
        });
        server.get("community/get_opinions/{id}", (request, state) -> {
            State.User user = request.user();
            State.Community community = member(state, request.vars.get("id"), user);
            List<Object> feed = new ArrayList<>();
            for (int i = state.opinions.size() - 1; i >= 0; i--) {
                if (state.opinions.get(i).communityId == community.id) feed.add(Feeds.opinion(state, state.opinions.get(i), user));
            }
            return Feeds.page(Accounts.result(1), feed, request, "feed");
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
        if (Accounts.isEmpty(name) || Accounts.isEmpty(description)) {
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
        if (community == null) return Accounts.result(0, "Community not found.");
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
        json.put("user", Feeds.user(state.user(community.adminId), viewer));
        return json;
    }

    /** A Search.User row of the member list (no picture: null). */
    static Map<String, Object> member(State.User user, State.User viewer) {
        return Profiles.searchUser(user, image(user.image), viewer);
    }

    /** An image URL, or null for none (the app hands it to Picasso, which refuses ""). */
    static String image(String url) {
        return url == null || url.isEmpty() ? null : url;
    }
}
