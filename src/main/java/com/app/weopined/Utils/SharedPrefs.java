/*
 * Names the preference keys for the signed-in user and device, and wraps single-value reads and
 * writes on a SharedPreferences the caller passes in. Every save opens its own editor and calls
 * apply, which updates memory at once and writes to disk in the background, so a get right after
 * sees the new value. Getters return a default when the key is absent: an empty string, 0 or
 * false.
 */
package com.app.weopined.Utils;

import android.content.SharedPreferences;

public class SharedPrefs {
    public static final String IS_LOGIN = "is_login";
    public static final String USER_ID = "user_id";
    public static final String USERNAME = "user_name";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String MOBILE_VERIFIED = "mobile_verified";
    public static final String IS_ACTIVE = "is_active";
    public static final String USER_LAST_LOGIN_IP = "user_last_ip";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_SERIAL = "device_serial";
    public static final String UNIQ_ID = "unique_id";
    public static final String PLATFORM = "platform";
    public static final String REG_AS_WRITER = "reg_as_writer";
    public static final String USER_PROFILE_WEB_PAGE = "user_profile_web_page";
    public static final String USER_PROF_IMAGE = "user_prof_image";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String API_TOKEN = "api_token";

    public static void saveString(SharedPreferences settings,
                           String key, String value) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Removes every entry in the given file, including login state and tokens, not only the keys
     * listed above.
     */
    public static void clearPrefs(SharedPreferences settings) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }

    public static String getString(SharedPreferences settings,
                            String key) {
        return settings.getString(key, "");
    }

    /**
     * Takes a boxed Long, so a null value throws NullPointerException when unboxed; saveInt and
     * saveCount do the same with Integer.
     */
    public static void saveLong(SharedPreferences settings,
                            String key, Long value) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Reading a key stored with another type, such as a string, throws ClassCastException.
     */
    public static Long getLong(SharedPreferences settings,
                            String key) {
        return settings.getLong(key, 0);
    }

    public static void saveBool(SharedPreferences settings,
                           String key, boolean flag) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, flag);
        editor.apply();
    }

    public static boolean getBool(SharedPreferences settings,
                           String key) {
        return settings.getBoolean(key, false);
    }

    public static void saveInt(SharedPreferences settings,
                               String key, Integer val) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static int getInt(SharedPreferences settings,
                              String key) {
        return settings.getInt(key, 0);
    }

    /**
     * Same storage as saveInt: a value saved here can be read by getInt and the reverse, so keys
     * must not clash across the two.
     */
    public static void saveCount(SharedPreferences settings,
                               String key, Integer val) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static int getCount(SharedPreferences settings,
                             String key) {
        return settings.getInt(key, 0);
    }
}
