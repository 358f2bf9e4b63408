/*
 * Gson model of a notification row: who sent it, when, and a Data payload, with the sender name
 * and image kept as strings as received.
 */
package com.app.weopined.model.allnotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the notification list. data.event decides which screen a tap opens.
 */
public class Notification {

    /**
     * The id is Long while senderId is Integer, so keep the types when comparing, since
     * Long.equals(Integer) is always false.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("sender_id")
    @Expose
    private Integer senderId;
    @SerializedName("sender_name")
    @Expose
    private String senderName;
    @SerializedName("sender_image")
    @Expose
    private String senderImage;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * created_at stays a raw string; nothing here parses it into a date.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Long getId() {
        return id;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public Data getData() {
        return data;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
