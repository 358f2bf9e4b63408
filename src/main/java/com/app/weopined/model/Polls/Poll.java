/*
 * Describes one poll as Gson reads it from JSON and as Realm stores it, with its author nested as
 * a PollUser. All fields are filled by reflection from the annotated keys and are exposed through
 * getters only, so the rest of the code can read a Poll but not change it.
 */
package com.app.weopined.model.Polls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * poll_type is "UDN" (up/down/neutral) or "MCPS" (multiple choice); visibility 0 means closed.
 * userId is a String because the list shows it as text when the user object is missing.
 */
public class Poll extends RealmObject {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("poll_type")
    @Expose
    private String poll_type;
    /**
     * Boxed, so a missing key gives null; check for null or compare with equals before treating it
     * as a number.
     */
    @SerializedName("visibility")
    @Expose
    private Integer visibility;
    @SerializedName("poll_votes")
    @Expose
    private Integer pollVotes;
    @SerializedName("comments_count")
    @Expose
    private Integer commentsCount;
    /**
     * Both timestamps are kept as the raw text the server sent; nothing here parses them.
     */
    @SerializedName("ends_at")
    @Expose
    private String endsAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * A nested object that is null when the JSON has no user, so check it before reading the name
     * or image.
     */
    @SerializedName("user")
    @Expose
    private PollUser user;

    public Long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSlug() {
        return slug;
    }

    public String getPoll_type() {
        return poll_type;
    }

    public Integer getVisibility() {
        return visibility;
    }

    public Integer getPollVotes() {
        return pollVotes;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public String getEndsAt() {
        return endsAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public PollUser getUser() {
        return user;
    }
}
