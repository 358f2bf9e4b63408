/*
 * Serves comment lists, reply lists, comment creation, agree and disagree toggles and reports over
 * the shared State. Opinions, articles and polls are told apart by a parentType of "opinion",
 * "post" or "poll". Top-level lists take comments whose replyTo is 0 and put the most recently
 * added first, while reply lists keep the order in which comments were added; both go through
 * page, which renders each comment with json and leaves paging to Feeds.page. create checks the
 * text and attaches a reply to its parent's target; otherwise it looks up the target's owner, so
 * an unknown id answers result 0. It then stores an optional photo, gives the comment the id of
 * the list size plus one, and notifies the owner. The comment lookup and json's reply count each
 * scan every stored comment.
 */
package com.app.weopined.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's endpoints for comments ("discussions") and replies on opinions, articles and polls (stubs/). */
class Comments {

    static void register(StubServer server) {
        // Lists: an opinion's and a poll's id come as opinion_id, an article's as post_id.
        server.post("opinion/comment/show", (request, state) -> list(server, state, request, "opinion", request.param("opinion_id")));
        server.post("comment/show", (request, state) -> list(server, state, request, "post", request.param("post_id")));
        server.post("Polls/comment/show", (request, state) -> list(server, state, request, "poll", request.param("opinion_id")));
        server.post("opinion/comment/replies", (request, state) -> replies(server, state, request));
        server.post("Polls/comment/replies", (request, state) -> replies(server, state, request));

        // Text, photo (multipart "media") and replies (parent_id) share each create endpoint.
        server.post("opinion/comment/create", (request, state) -> create(server, state, request, "opinion", request.param("opinion_id")));
        server.post("comment/create", (request, state) -> create(server, state, request, "post", request.param("post_id")));
        server.post("Polls/comment/create", (request, state) -> create(server, state, request, "poll", request.param("opinion_id")));

        server.post("opinion/comment/like", (request, state) -> agree(state, request, true));
        server.post("Polls/comment/like", (request, state) -> agree(state, request, true));
        server.post("comment/like", (request, state) -> agree(state, request, false));
        server.post("opinion/comment/disagree", (request, state) -> disagree(state, request));
        server.post("Polls/comment/disagree", (request, state) -> disagree(state, request));

        server.post("opinion/comment/report", (request, state) -> {
            State.User user = request.user();
            State.Comment comment = comment(state, request.param("post_id"));
            if (comment == null) return Accounts.result(0, "Comment not found");
            comment.reports.add(user.id + ":" + request.param("flag"));
            return Accounts.result(1, "Comment reported");
        });
    }

    private static Object list(StubServer server, State state, StubServer.Request request, String type, String parentId) {
        State.User user = request.user();
        long parent = Feeds.number(parentId);
        List<State.Comment> found = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (comment.replyTo == 0 && comment.parentType.equals(type) && comment.parentId == parent) found.add(0, comment);
        }
        return page(server, state, user, found, request);
    }

    private static Object replies(StubServer server, State state, StubServer.Request request) {
        State.User user = request.user();
        long id = Feeds.number(request.param("comment_id"));
        List<State.Comment> found = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (comment.replyTo == id) found.add(comment);
        }
        return page(server, state, user, found, request);
    }

    /** One page of comments with the meta CommentResponse reads (last_page, total, has_more_pages). */
    private static Map<String, Object> page(StubServer server, State state, State.User user, List<State.Comment> all, StubServer.Request request) {
        List<Object> comments = new ArrayList<>();
        for (State.Comment comment : all) comments.add(json(server, state, user, comment));
        return Feeds.page(Accounts.result(1), comments, request, "comments");
    }

    private static Object create(StubServer server, State state, StubServer.Request request, String type, String parentId) {
        State.User user = request.user();
        String text = request.param("comment");
        if (Accounts.isEmpty(text)) return Accounts.result(0, "The comment field is required.");
        State.Comment comment = new State.Comment();
        String replyTo = request.param("parent_id");
        long owner;
        if (replyTo != null) {
            // A reply lives under its comment, whichever endpoint carried it.
            State.Comment parent = comment(state, replyTo);
            if (parent == null) return Accounts.result(0, "Comment not found");
            comment.parentType = parent.parentType;
            comment.parentId = parent.parentId;
            comment.replyTo = parent.id;
            owner = parent.userId;
        } else {
            comment.parentType = type;
            comment.parentId = Feeds.number(parentId);
            Long parentOwner = owner(state, type, comment.parentId);
            if (parentOwner == null) return Accounts.result(0, "Not found");
            owner = parentOwner;
        }
        List<byte[]> photo = request.files.get("media");
        if (photo == null) photo = request.files.get("image");
        comment.image = photo == null || photo.isEmpty() ? "" : server.fileUrl(state.store(photo.get(0), "jpg"));
        comment.id = state.comments.size() + 1;
        comment.userId = user.id;
        comment.body = text;
        state.comments.add(comment);
        state.notify(owner, user.id, event(comment.parentType), comment.parentId, user.name + " commented: " + text);
        Map<String, Object> body = Accounts.result(1, "Comment added");
        body.put("comment", json(server, state, user, comment));
        return body;
    }

    /** Toggles the user's agree (like); an agree drops the user's disagree where comments have both. */
    private static Object agree(State state, StubServer.Request request, boolean withDisagree) {
        State.User user = request.user();
        State.Comment comment = comment(state, request.param("comment_id"));
        if (comment == null) return Accounts.result(0, "Comment not found");
        if (comment.likes.remove(user.id)) return Accounts.result(1, "Comment like removed");
        comment.likes.add(user.id);
        if (withDisagree) comment.disagrees.remove(user.id);
        state.notify(comment.userId, user.id, "LIKED_COMMENT", comment.parentId, user.name + " agreed with your discussion");
        return Accounts.result(1, "Comment liked");
    }

    private static Object disagree(State state, StubServer.Request request) {
        State.User user = request.user();
        State.Comment comment = comment(state, request.param("comment_id"));
        if (comment == null) return Accounts.result(0, "Comment not found");
        if (comment.disagrees.remove(user.id)) return Accounts.result(1, "Comment disagree removed");
        comment.disagrees.add(user.id);
        comment.likes.remove(user.id);
        return Accounts.result(1, "Comment disagree");
    }

    /** The comment as model.Comment.Comment reads it, with the viewer's agree state. */
    private static Map<String, Object> json(StubServer server, State state, State.User viewer, State.Comment comment) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", comment.id);
        json.put("user_id", comment.userId);
        json.put("parent_id", comment.replyTo);
        json.put("comment", comment.body);
        json.put("media", comment.image == null ? "" : comment.image);
        json.put("created_at", Profiles.date(comment.createdAt));
        json.put("likes_count", comment.likes.size());
        json.put("disagree_count", comment.disagrees.size());
        json.put("is_liked", comment.likes.contains(viewer.id) ? 1 : 0);
        json.put("is_disagreed", comment.disagrees.contains(viewer.id) ? 1 : 0);
        int replies = 0;
        for (State.Comment other : state.comments) {
            if (other.replyTo == comment.id) replies++;
        }
        json.put("replies_count", replies);
        State.User author = state.user(comment.userId);
        // Picasso refuses an empty path but takes null (its placeholder then shows).
        Map<String, Object> user = Profiles.person(author, Communities.image(author.image));
        user.put("unique_id", author.uniqueId);
        user.put("profile_url", server.baseUrl() + "@" + author.uniqueId);
        json.put("user", user);
        return json;
    }

    /** The owner of the opinion, article or poll, or null when there is none with that id. */
    private static Long owner(State state, String type, long id) {
        if (type.equals("opinion")) {
            State.Opinion opinion = state.opinion(id);
            return opinion == null ? null : opinion.userId;
        }
        if (type.equals("post")) {
            State.Article article = Articles.find(state, id);
            return article == null ? null : article.userId;
        }
        for (State.Poll poll : state.polls) {
            if (poll.id == id) return poll.userId;
        }
        return null;
    }

    private static String event(String type) {
        return type.equals("opinion") ? "COMMENTED_ON_OPINION" : type.equals("post") ? "COMMENTED_ON_ARTICLE" : "COMMENTED_ON_POLL";
    }

    private static State.Comment comment(State state, String id) {
        long wanted = Feeds.number(id);
        for (State.Comment comment : state.comments) {
            if (comment.id == wanted) return comment;
        }
        return null;
    }
}
