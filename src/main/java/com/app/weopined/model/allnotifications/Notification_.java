/*
 * Gson holder for a single message string, null when the message key is absent.
 */
package com.app.weopined.model.allnotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification_ {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
