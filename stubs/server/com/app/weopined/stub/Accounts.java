package com.app.weopined.stub;

import java.util.HashMap;
import java.util.Map;

/** The stand-in server's account endpoints (stubs/): sign-up and sign-in with "Bearer" tokens. */
class Accounts {

    static void register(StubServer server) {
        server.post("auth/register2", (request, state) -> {
            String email = request.param("email");
            if (state.userByLogin(email) != null) {
                Map<String, Object> body = result(0);
                body.put("errors", "The email has already been taken.");
                return body;
            }
            State.User user = state.addUser(request.param("name"), email, request.param("mobile"), request.param("password"));
            user.phoneCode = request.param("phone_code");
            return session(state, user, request);
        });
        server.post("auth/login", (request, state) -> {
            State.User user = state.userByLogin(String.valueOf(request.param("email")));
            if (user == null || !user.password.equals(request.param("password"))) {
                Map<String, Object> body = result(0);
                body.put("message", "These credentials do not match our records.");
                return body;
            }
            return session(state, user, request);
        });
    }

    static Map<String, Object> result(int result) {
        Map<String, Object> body = new HashMap<>();
        body.put("result", result);
        body.put("status", result == 1 ? "success" : "error");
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
        json.put("profile_url", "http://127.0.0.1/@" + user.uniqueId);
        json.put("last_login_ip", "127.0.0.1");
        return json;
    }
}
