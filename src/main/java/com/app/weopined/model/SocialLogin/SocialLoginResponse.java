/*
 * Gson fills result, status and errors, plus user and device typed as RegisterResponse.User and
 * RegisterResponse.Device, so values from a social log-in have exactly the same types as those
 * from sign-up.
 */
package com.app.weopined.model.SocialLogin;

import com.app.weopined.model.Register.RegisterResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Facebook/Google log-in call, shaped like the sign-up reply.
 */
public class SocialLoginResponse {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * One String, as in RegisterResponse; Gson reads a number here as its text, but an errors
     * object or array makes parsing fail.
     */
    @SerializedName("errors")
    @Expose
    private String errors;
    @SerializedName("user")
    @Expose
    private RegisterResponse.User user;
    @SerializedName("device")
    @Expose
    private RegisterResponse.Device device;

    public Integer getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getErrors() {
        return errors;
    }

    public RegisterResponse.User getUser() {
        return user;
    }

    public RegisterResponse.Device getDevice() {
        return device;
    }
}
