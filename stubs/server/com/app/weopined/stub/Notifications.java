package com.app.weopined.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for notifications and invites (stubs/): each user's
 * notifications (made by the other areas through State.notify), paged, newest first; the phone
 * contacts to invite; and the data of the push message that the server hands to Firebase for a
 * notification (see stubs/host Push).
 */
class Notifications {

    static void register(StubServer server) {
        // allnotifications.AllNotificationsResponse.
        server.get("me/notifications/all", (request, state) -> {
            State.User user = request.user();
            List<Object> rows = new ArrayList<>();
            for (int i = state.notifications.size() - 1; i >= 0; i--) {
                State.Notification notification = state.notifications.get(i);
                if (notification.userId == user.id) rows.add(notification(server, state, notification));
            }
            return Feeds.page(Accounts.result(1), rows, request, "notifications");
        });

        // Invite.InviteResponse, the contacts whose number no account has.
        server.get("me/contacts/invite", (request, state) -> {
            State.User user = request.user();
            List<Object> rows = new ArrayList<>();
            long id = 0;
            for (Map.Entry<String, String> contact : user.contacts.entrySet()) {
                id++;
                if (state.userByLogin(contact.getKey()) != null) continue;
                Map<String, Object> row = new HashMap<>();
                row.put("id", id);
                row.put("user_id", user.id);
                row.put("name", contact.getValue());
                row.put("number", contact.getKey());
                row.put("normalized_number", contact.getKey());
                row.put("app_installed", 0);
                rows.add(row);
            }
            return Feeds.page(Accounts.result(1), rows, request, "users");
        });
    }

    /** One allnotifications.Notification: the sender, and the event with the ids a tap opens. */
    private static Map<String, Object> notification(StubServer server, State state, State.Notification notification) {
        State.User sender = state.user(notification.fromUserId);
        Map<String, Object> ids = new HashMap<>();
        if (notification.event.equals("ADDED_IN_CIRCLE")) ids.put("follower_id", notification.fromUserId);
        if ("opinion_id".equals(target(notification.event)) || "post_id".equals(target(notification.event))) {
            ids.put(target(notification.event), notification.targetId);
        }
        Map<String, Object> message = new HashMap<>();
        message.put("message", message(notification, sender));
        Map<String, Object> data = new HashMap<>();
        data.put("event", notification.event);
        data.put("sender_id", notification.fromUserId);
        data.put("data", ids);
        data.put("notification", message);
        Map<String, Object> json = new HashMap<>();
        json.put("id", notification.id);
        json.put("sender_id", notification.fromUserId);
        json.put("sender_name", sender == null ? "" : sender.name);
        json.put("sender_image", sender == null ? "" : Profiles.avatar(server, sender));
        json.put("data", data);
        json.put("created_at", Profiles.date(notification.createdAt));
        return json;
    }

    /**
     * The data of the push message for a notification, as FirebaseService reads it: the event, the
     * id of what it opens (sender_id, poll_id, post_id, opinion_id or thread_id and thread_name)
     * and the text.
     */
    static Map<String, String> push(State state, State.Notification notification) {
        Map<String, String> data = new HashMap<>();
        data.put("event", notification.event);
        data.put("sender_id", String.valueOf(notification.fromUserId));
        String key = target(notification.event);
        if (key != null && !key.equals("sender_id")) data.put(key, String.valueOf(notification.targetId));
        State.Thread thread = "thread_id".equals(key) ? state.thread(notification.targetId) : null;
        if (thread != null) data.put("thread_name", thread.name);
        data.put("title", "New notification");
        data.put("body", notification.text);
        return data;
    }

    /** The name of the id that a notification of this event points at. */
    private static String target(String event) {
        switch (event) {
            case "ADDED_IN_CIRCLE":
                return "sender_id";
            case "ADDED_VOTE":
                return "poll_id";
            case "ARTICLE_LIKED":
            case "ARTICLE_PUBLISHED":
            case "COMMENTED_ON_ARTICLE":
                return "post_id";
            case "OPINION_LIKED":
            case "OPINION_CREATED":
            case "COMMENTED_ON_OPINION":
            case "LIKED_COMMENT":
                return "opinion_id";
            case "THREAD_LIKED":
                return "thread_id";
            default:
                return null;
        }
    }

    /** The text without the sender's name in front: the list shows the name before it. */
    private static String message(State.Notification notification, State.User sender) {
        String text = notification.text == null ? "" : notification.text;
        if (sender != null && text.startsWith(sender.name + " ")) return text.substring(sender.name.length() + 1);
        return text;
    }
}
