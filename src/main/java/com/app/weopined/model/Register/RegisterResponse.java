/*
 * Gson maps the sign-up reply onto this class and builds the nested static User and Device classes
 * from the user and device keys. Every field is boxed, so any absent key comes back as null rather
 * than zero or false. The nested types are public, and SocialLoginResponse declares its own user
 * and device fields with them, so both replies produce values of the same types.
 */
package com.app.weopined.model.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the sign-up call. result 1 carries the new account and the session of this device;
 * result 0 carries errors as text. The log-in replies share the User and Device shapes.
 */
public class RegisterResponse {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Held as one String; Gson reads a number or boolean here as its text, but an object or array
     * under errors makes the whole reply fail to parse.
     */
    @SerializedName("errors")
    @Expose
    private String errors;
    /**
     * Typed as the nested User below, not the Search or PostListing User classes that share the
     * simple name.
     */
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("device")
    @Expose
    private Device device;

    public Integer getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getErrors() {
        return errors;
    }

    public User getUser() {
        return user;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * The account as stored in the preferences after sign-up or log-in.
     */
    public static class User {

        /**
         * Long here, while the post listing author id is Integer;
         * Long.valueOf(7).equals(Integer.valueOf(7)) is false, so compare ids from the two models
         * as long values.
         */
        @SerializedName("id")
        @Expose
        private Long id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("unique_id")
        @Expose
        private String uniqueId;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        /**
         * Boxed Long; == between two boxed values tests identity, so compare with equals or after
         * unboxing, and check for null first because unboxing null throws NullPointerException.
         */
        @SerializedName("mobile_verified")
        @Expose
        private Long mobileVerified;
        @SerializedName("profile_url")
        @Expose
        private String profileUrl;
        @SerializedName("platform")
        @Expose
        private String platform;
        @SerializedName("last_login_ip")
        @Expose
        private String lastLoginIp;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public Long getMobileVerified() {
            return mobileVerified;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        public String getPlatform() {
            return platform;
        }

        public String getLastLoginIp() {
            return lastLoginIp;
        }
    }

    /**
     * This device's session; apiToken is sent back as "Bearer " + token.
     */
    public static class Device {

        @SerializedName("api_token")
        @Expose
        private String apiToken;
        @SerializedName("device_serial")
        @Expose
        private String deviceSerial;
        @SerializedName("device_id")
        @Expose
        private String deviceId;
        /**
         * Boxed like mobileVerified, so an absent is_active key gives null and unboxing it into a
         * long throws NullPointerException.
         */
        @SerializedName("is_active")
        @Expose
        private Long isActive;

        public String getApiToken() {
            return apiToken;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public Long getIsActive() {
            return isActive;
        }
    }
}
