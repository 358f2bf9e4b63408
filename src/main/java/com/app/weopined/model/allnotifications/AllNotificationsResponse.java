/*
 * Gson target for one page of notifications, with the list in server order. The shared my_feeds
 * Meta tells whether more pages follow, and meta is null when its key is absent.
 */
package com.app.weopined.model.allnotifications;

import com.app.weopined.model.my_feeds.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllNotificationsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications;

    public String getStatus() {
        return status;
    }

    public Meta getMeta() {
        return meta;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }
}
