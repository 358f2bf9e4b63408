/*
 * register installs every handler on the StubServer. Each handler reads the request's form fields
 * and files, checks them, changes the shared State and answers with a map. Answers are built from
 * result, which sets result and a matching status. errors adds the reason under both message and
 * errors. session adds the user and a new token from state.issueToken. Handlers that call
 * request.user() act for the signed-in user. Deleting an account removes the user's content and
 * every mark of their id left on others' items.
 */
package com.app.weopined.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

/**
 * The stand-in server's account endpoints (stubs/): sign-up and sign-in with "Bearer" tokens,
 * social sign-in, mobile number and one-time codes, password reset, interest categories, profile
 * photo, device sessions, account deletion, the legal texts and the contact form.
 */
class Accounts {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** The legal texts the server holds; the app links the policy titles they name. */
    static final Map<String, String> LEGAL = new HashMap<>();

    static {
        LEGAL.put("privacy_policy", "<h2>Privacy Policy</h2><p>We keep your account details, opinions and the"
                + " devices you sign in on to run the service. We never sell them.</p>"
                + "<p>Questions about your data: support@mail.example</p>");
        LEGAL.put("terms_of_service", "<h2>Terms of Service</h2><p>By using the app you agree to these terms,"
                + " to our Privacy Policy and to the Acceptable Use Policy.</p><p>Content you post stays yours;"
                + " see the Copyright Policy and the Trademark Policy for the rights of others.</p>"
                + "<p>Read the Full Terms of Service, or Contact us with any question.</p>");
        LEGAL.put("full_terms_of_service", "<h2>Full Terms of Service</h2><p>1. Your account is yours alone.</p>"
                + "<p>2. Respect the Copyright Policy and the Trademark Policy.</p><p>3. We handle your data as"
                + " the Privacy Policy says.</p><p>4. Follow the Acceptable Use of Policy.</p>"
                + "<p>5. Contact Us to report a breach of these terms.</p>");
        LEGAL.put("acceptable_use_policy", "<h2>Acceptable Use Policy</h2><p>No harassment, spam or unlawful"
                + " content. Contact Us to report abuse.</p>");
        LEGAL.put("writer_terms", "<h2>Trademark Policy</h2><p>Do not use the marks of others in a way that"
                + " misleads. Contact Us about a trademark claim.</p>");
        LEGAL.put("copyright_policy", "<h2>Copyright Policy</h2><p>Post only what you have the right to post."
                + " Contact Us with a copyright notice.</p>");
    }

    static void register(StubServer server) {
        server.post("auth/register2", (request, state) -> {
            String email = String.valueOf(request.param("email")).trim();
            String error = null;
            if (isEmpty(request.param("name")) || isEmpty(request.param("password"))) {
                error = "The name and password fields are required.";
            } else if (!EMAIL.matcher(email).matches()) {
                error = "The email must be a valid email address.";
            } else if (state.userByLogin(email) != null) {
                error = "The email has already been taken.";
            }
            if (error != null) {
                return errors(error);
            }
            State.User user = state.addUser(request.param("name"), email, request.param("mobile"), request.param("password"));
            user.phoneCode = request.param("phone_code");
            user.gcmToken = request.param("gcm_token");
            return session(state, user, request);
        });
        server.post("auth/login", (request, state) -> {
            State.User user = state.userByLogin(String.valueOf(request.param("email")));
            if (user == null || user.password == null || !user.password.equals(request.param("password"))) {
                return errors("These credentials do not match our records.");
            }
            user.gcmToken = request.param("gcm_token");
            return session(state, user, request);
        });
        server.post("auth/social", (request, state) -> {
            String email = request.param("email");
            if (isEmpty(email) || isEmpty(request.param("access_token"))) {
                return errors("The provider gave no account.");
            }
            State.User user = state.userByLogin(email);
            if (user == null) {
                user = state.addUser(request.param("name"), email, null, null);
            }
            user.gcmToken = request.param("gcm_token");
            return session(state, user, request);
        });
        server.post("auth/add_mobile", (request, state) -> {
            State.User user = state.user(Feeds.number(request.param("user_id")));
            String mobile = request.param("mobile");
            if (user == null) {
                return errors("The selected user id is invalid.");
            }
            State.User owner = isEmpty(mobile) ? null : state.userByLogin(mobile);
            if (owner != null && owner != user) {
                return errors("The mobile has already been taken.");
            }
            user.phoneCode = request.param("phone_code");
            user.mobile = mobile;
            user.mobileVerified = 0;
            sendOtp(state, mobile);
            return result(1, "A code was sent to " + user.phoneCode + " " + mobile + ".");
        });
        server.post("auth/verify_otp", (request, state) -> {
            String mobile = request.param("mobile");
            String code = state.otps.get(mobile);
            State.User user = isEmpty(mobile) ? null : state.userByLogin(mobile);
            if (code == null || user == null || !code.equals(request.param("otp"))) {
                return errors("The code is invalid.");
            }
            state.otps.remove(mobile);
            user.mobileVerified = 1;
            return result(1, "Mobile number verified.");
        });
        server.post("auth/resend_otp", (request, state) -> {
            String mobile = request.param("mobile");
            if (isEmpty(mobile) || state.userByLogin(mobile) == null) {
                return errors("No account has this mobile number.");
            }
            sendOtp(state, mobile);
            return result(1, "A new code was sent to " + mobile + ".");
        });
        server.post("auth/password/email", (request, state) -> {
            String email = String.valueOf(request.param("email")).trim();
            State.User user = state.userByLogin(email);
            if (user == null || !email.equalsIgnoreCase(user.email)) {
                return errors("We can't find a user with that e-mail address.");
            }
            return result(1, "We have e-mailed your password reset link to " + user.email + "!");
        });
        server.post("auth/update_gcm_token", (request, state) -> {
            State.User user = request.user();
            user.gcmToken = request.param("gcm_token");
            return result(1);
        });

        server.get("me/profile/get_categories", (request, state) -> categories(state.categories, request.user()));
        server.get("me/followed_category", (request, state) -> {
            State.User user = request.user();
            List<State.Category> followed = new ArrayList<>();
            for (State.Category category : state.categories) {
                if (user.followedCategories.contains(category.id)) followed.add(category);
            }
            return categories(followed, user);
        });
        server.post("me/manage_category_follow", (request, state) -> {
            State.User user = request.user();
            long id = Feeds.number(request.param("category_id"));
            if (state.categories.stream().noneMatch(category -> category.id == id)) {
                return errors("The selected category id is invalid.");
            }
            if (user.followedCategories.remove(id)) return result(1, "Category unfollowed");
            user.followedCategories.add(id);
            return result(1, "Category followed");
        });
        server.post("me/profile/update", (request, state) -> {
            State.User user = request.user();
            if (isEmpty(request.param("name"))) {
                return errors("The name field is required.");
            }
            user.name = request.param("name");
            if (request.files.containsKey("image")) {
                user.image = server.fileUrl(state.store(request.files.get("image").get(0), "jpg"));
            }
            if (request.files.containsKey("cover_image")) {
                user.cover = server.fileUrl(state.store(request.files.get("cover_image").get(0), "jpg"));
            }
            user.gender = orKeep(request.param("gender"), user.gender);
            user.dob = orKeep(request.param("birthdate"), user.dob);
            user.bio = orKeep(request.param("bio"), user.bio);
            user.facebook = orKeep(request.param("facebook_url"), user.facebook);
            user.twitter = orKeep(request.param("twitter_url"), user.twitter);
            user.google = orKeep(request.param("googleplus_url"), user.google);
            user.linkedin = orKeep(request.param("linkedin_url"), user.linkedin);
            user.keywords = orKeep(request.param("keywords"), user.keywords);
            user.instagram = orKeep(request.param("instagram_url"), user.instagram);
            user.youtube = orKeep(request.param("youtube_channel_url"), user.youtube);
            user.website = orKeep(request.param("website_url"), user.website);
            Map<String, Object> body = result(1, "Profile updated.");
            body.put("errors", "");
            return body;
        });
        server.post("me/sessions/clear", (request, state) -> {
            state.revokeTokens(request.user());
            return result(1);
        });
        server.post("me/account/delete", (request, state) -> {
            State.User user = request.user();
            state.revokeTokens(user);
            state.users.remove(user);
            for (State.User other : state.users) {
                other.following.remove(user.id);
                other.blocked.remove(user.id);
            }
            // Everything the user made or marked goes with the account.
            state.opinions.removeIf(opinion -> opinion.userId == user.id);
            state.comments.removeIf(comment -> comment.userId == user.id);
            state.articles.removeIf(article -> article.userId == user.id);
            state.polls.removeIf(poll -> poll.userId == user.id);
            state.communities.removeIf(community -> community.adminId == user.id);
            state.notifications.removeIf(n -> n.userId == user.id || n.fromUserId == user.id);
            state.opinions.forEach(o -> List.of(o.agrees, o.disagrees, o.likes).forEach(set -> set.remove(user.id)));
            state.comments.forEach(c -> List.of(c.likes, c.disagrees).forEach(set -> set.remove(user.id)));
            state.articles.forEach(a -> List.of(a.likes, a.bookmarks).forEach(set -> set.remove(user.id)));
            state.polls.forEach(poll -> poll.votes.remove(user.id));
            state.communities.forEach(community -> community.members.remove(user.id));
            return result(1);
        });

        for (String page : LEGAL.keySet()) {
            server.get("legal/" + page, (request, state) -> {
                Map<String, Object> body = result(1);
                body.put("data", LEGAL.get(page));
                return body;
            });
        }
        server.post("pages/contact_us", (request, state) -> {
            Map<String, String> message = new LinkedHashMap<>();
            for (String field : new String[]{"name", "email", "subject", "message"}) {
                if (isEmpty(request.param(field))) {
                    return errors("The " + field + " field is required.");
                }
                message.put(field, request.param(field));
            }
            state.contactMessages.add(message);
            return result(1, "Thank you for reaching out.");
        });
    }

    static Map<String, Object> result(int result) {
        Map<String, Object> body = new HashMap<>();
        body.put("result", result);
        body.put("status", result == 1 ? "success" : "error");
        return body;
    }

    /** result and status with a message, as GeneralResponse and most answers read them. */
    static Map<String, Object> result(int result, String message) {
        Map<String, Object> body = result(result);
        body.put("message", message);
        return body;
    }

    /** result 0 with the reason, under both names the app's models read. */
    static Map<String, Object> errors(String errors) {
        Map<String, Object> body = result(0, errors);
        body.put("errors", errors);
        return body;
    }

    /** result 1 with the user and a new device token, as RegisterResponse and LoginResponse read it. */
    static Map<String, Object> session(State state, State.User user, StubServer.Request request) {
        Map<String, Object> body = result(1);
        body.put("user", user(user));
        Map<String, Object> device = new HashMap<>();
        device.put("api_token", state.issueToken(user));
        device.put("device_serial", request.param("device_serial"));
        device.put("device_id", request.param("device_id"));
        device.put("is_active", 1);
        body.put("device", device);
        return body;
    }

    static Map<String, Object> user(State.User user) {
        Map<String, Object> json = new HashMap<>();
        json.put("id", user.id);
        json.put("unique_id", user.uniqueId);
        json.put("name", user.name);
        json.put("email", user.email);
        json.put("mobile", user.mobile);
        json.put("mobile_verified", user.mobileVerified);
        json.put("platform", user.platform);
        json.put("profile_url", Profiles.profileUrl(user));
        json.put("last_login_ip", "127.0.0.1");
        return json;
    }

    /** A category list as CategoryListResponse reads it, marked with the user's follows. */
    private static Map<String, Object> categories(List<State.Category> categories, State.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Category category : categories) {
            Map<String, Object> json = new HashMap<>();
            json.put("id", category.id);
            json.put("name", category.name);
            json.put("image", category.image);
            json.put("is_selected", user.followedCategories.contains(category.id));
            list.add(json);
        }
        Map<String, Object> body = result(1);
        body.put("categories", list);
        return body;
    }

    /** Makes a new six-digit code for the mobile number and keeps it in state.otps (the text message). */
    private static void sendOtp(State state, String mobile) {
        state.otps.put(mobile, String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
    }

    /** Whether a field is missing or blank. */
    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String orKeep(String value, String current) {
        return value == null ? current : value;
    }
}
