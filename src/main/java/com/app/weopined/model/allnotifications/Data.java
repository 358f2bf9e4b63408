/*
 * Plain Gson holder, not a Realm model, for a notification payload: the event string, the sender
 * id, and the objects under the nested "data" and "notification" keys, each with a plain getter
 * and setter.
 */
package com.app.weopined.model.allnotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("event")
    @Expose
    private String event;
    /**
     * Boxed, so it stays null when the payload has no sender_id.
     */
    @SerializedName("sender_id")
    @Expose
    private Integer senderId;
    @SerializedName("data")
    @Expose
    private Data_ data;
    @SerializedName("notification")
    @Expose
    private Notification_ notification;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public Data_ getData() {
        return data;
    }

    public void setData(Data_ data) {
        this.data = data;
    }

    public Notification_ getNotification() {
        return notification;
    }

    public void setNotification(Notification_ notification) {
        this.notification = notification;
    }

}
