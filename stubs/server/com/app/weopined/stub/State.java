package com.app.weopined.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The stand-in server's in-memory state (stubs/): accounts and their api tokens. */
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
    }

    public final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();

    public User userByToken(String token) {
        return tokens.get(token);
    }

    public User userByLogin(String emailOrMobile) {
        for (User user : users) {
            if (emailOrMobile.equalsIgnoreCase(user.email) || emailOrMobile.equals(user.mobile)) return user;
        }
        return null;
    }

    public User addUser(String name, String email, String mobile, String password) {
        User user = new User();
        user.id = users.size() + 1;
        user.uniqueId = UUID.randomUUID().toString();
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
}
