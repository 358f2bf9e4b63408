package com.app.weopined.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server's in-memory state (stubs/): accounts and tokens, follows, opinions and their
 * hashtag threads, categories, articles, polls, comments, communities, notifications and uploaded
 * files. Each area's endpoints (Accounts, Feeds, ...) read and change it.
 */
public class State {

    public static class User {
        public long id;
        public String uniqueId;
        public String name;
        public String email;
        public String phoneCode;
        public String mobile;
        public String password;
        public long mobileVerified;
        public String platform = "android";
        public String image = "";
        public String cover = "";
        public String bio = "";
        public String gender = "";
        public String dob = "";
        public String keywords = "";
        public String website = "";
        public String facebook = "";
        public String twitter = "";
        public String instagram = "";
        public String linkedin = "";
        public String youtube = "";
        public String google = "";
        public String gcmToken;
        public final Set<Long> following = new LinkedHashSet<>();
        public final Set<Long> blocked = new LinkedHashSet<>();
        public final Set<Long> followedThreads = new LinkedHashSet<>();
        public final Set<Long> followedCategories = new LinkedHashSet<>();
        /** The phone contacts uploaded from the user's device: number to name. */
        public final Map<String, String> contacts = new LinkedHashMap<>();
        /** The users this user dismissed from the follow suggestions. */
        public final Set<Long> rejectedSuggestions = new LinkedHashSet<>();
        /** Reports about this user: "reporterId:flag". */
        public final List<String> reports = new ArrayList<>();
    }

    /** A hashtag thread: opinions carry its name as a #tag. */
    public static class Thread {
        public long id;
        public String name;
        public long views;
        public long categoryId;
    }

    public static class Opinion {
        public long id;
        public String uuid = UUID.randomUUID().toString();
        public long userId;
        public String body;
        public String type = "none";
        public final List<String> cover = new ArrayList<>();
        public String thumbnail;
        public long communityId;
        public long threadId;
        /** A web page the opinion links to (shown as a preview), or null. */
        public String link;
        /** The article the opinion links to, or 0. */
        public long postId;
        public long createdAt = System.currentTimeMillis();
        public long views;
        public final Set<Long> agrees = new LinkedHashSet<>();
        public final Set<Long> disagrees = new LinkedHashSet<>();
        public final Set<Long> likes = new LinkedHashSet<>();
        public final List<String> reports = new ArrayList<>();
    }

    public static class Category {
        public long id;
        public String name;
        public String image = "";
    }

    /** An article (the API calls them posts). */
    public static class Article {
        public long id;
        public String slug;
        public String title;
        public String body;
        public long userId;
        public long categoryId;
        public String cover = "";
        public long createdAt = System.currentTimeMillis();
        public long views;
        public final Set<Long> likes = new LinkedHashSet<>();
        public final Set<Long> bookmarks = new LinkedHashSet<>();
        public final List<String> reports = new ArrayList<>();
    }

    public static class Poll {
        public long id;
        public String slug = UUID.randomUUID().toString();
        public long userId;
        public String title;
        public String description;
        public final List<String> options = new ArrayList<>();
        public int durationDays;
        public long createdAt = System.currentTimeMillis();
        /** The choice of each voter. */
        public final Map<Long, String> votes = new HashMap<>();
    }

    /** A comment on an opinion, an article ("post") or a poll; a reply names its comment. */
    public static class Comment {
        public long id;
        public String parentType;
        public long parentId;
        public long replyTo;
        public long userId;
        public String body;
        public String image;
        public long createdAt = System.currentTimeMillis();
        public final Set<Long> likes = new LinkedHashSet<>();
        public final Set<Long> disagrees = new LinkedHashSet<>();
        public final List<String> reports = new ArrayList<>();
    }

    public static class Community {
        public long id;
        public String uuid = UUID.randomUUID().toString();
        public String name;
        public String description;
        public String cover = "";
        public long categoryId;
        public long adminId;
        public final Set<Long> members = new LinkedHashSet<>();
    }

    public static class Notification {
        public long id;
        public long userId;
        public long fromUserId;
        public String event;
        public long targetId;
        public String text;
        public long createdAt = System.currentTimeMillis();
        public boolean read;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Thread> threads = new ArrayList<>();
    public final List<Opinion> opinions = new ArrayList<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<Poll> polls = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Community> communities = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    /** One-time codes sent to each mobile number. */
    public final Map<String, String> otps = new HashMap<>();
    /** Uploaded files by name, served back under files/{name}. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** Messages sent through the contact form (name, email, subject, message). */
    public final List<Map<String, String>> contactMessages = new ArrayList<>();

    {
        // The app cannot make categories, so the server starts with some.
        for (String name : new String[]{"Politics", "Sports", "Technology", "Entertainment", "Business", "Health"}) {
            Category category = new Category();
            category.id = categories.size() + 1;
            category.name = name;
            categories.add(category);
        }
    }

    public User userByToken(String token) {
        return tokens.get(token);
    }

    public User user(long id) {
        for (User user : users) {
            if (user.id == id) return user;
        }
        return null;
    }

    public User userByLogin(String emailOrMobile) {
        for (User user : users) {
            if (emailOrMobile.equalsIgnoreCase(user.email) || emailOrMobile.equals(user.mobile)) return user;
        }
        return null;
    }

    public User addUser(String name, String email, String mobile, String password) {
        User user = new User();
        user.id = users.isEmpty() ? 1 : users.get(users.size() - 1).id + 1;
        // The username the app shows as @handle: the name's letters and digits and the id.
        user.uniqueId = String.valueOf(name).toLowerCase().replaceAll("[^a-z0-9]", "") + user.id;
        user.name = name;
        user.email = email;
        user.mobile = mobile;
        user.password = password;
        users.add(user);
        return user;
    }

    /** A new api token for the user (one per device sign-in). */
    public String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Ends every session of the user (sign out of all devices, account deletion). */
    public void revokeTokens(User user) {
        tokens.values().removeIf(u -> u == user);
    }

    public Thread thread(String name) {
        for (Thread thread : threads) {
            if (thread.name.equalsIgnoreCase(name)) return thread;
        }
        return null;
    }

    public Thread thread(long id) {
        for (Thread thread : threads) {
            if (thread.id == id) return thread;
        }
        return null;
    }

    /** The thread of that name, made when first used. */
    public Thread threadNamed(String name) {
        Thread thread = thread(name);
        if (thread == null) {
            thread = new Thread();
            thread.id = threads.size() + 1;
            thread.name = name;
            threads.add(thread);
        }
        return thread;
    }

    public Opinion opinion(long id) {
        for (Opinion opinion : opinions) {
            if (opinion.id == id) return opinion;
        }
        return null;
    }

    /** Tells a user of something another user did (a follow, an agree, a comment, a vote...). */
    public void notify(long userId, long fromUserId, String event, long targetId, String text) {
        if (userId == fromUserId) return;
        Notification notification = new Notification();
        notification.id = notifications.size() + 1;
        notification.userId = userId;
        notification.fromUserId = fromUserId;
        notification.event = event;
        notification.targetId = targetId;
        notification.text = text;
        notifications.add(notification);
    }

    /** Keeps an upload and returns the name it is served under. */
    public String store(byte[] content, String extension) {
        String name = UUID.randomUUID() + "." + extension;
        files.put(name, content);
        return name;
    }
}
