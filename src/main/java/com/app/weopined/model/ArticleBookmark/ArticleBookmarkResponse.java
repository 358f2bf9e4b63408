/*
 * Reply to toggling an article bookmark, parsed by Gson into result, status and message.
 */
package com.app.weopined.model.ArticleBookmark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * message tells the new state: "Bookmark added" or "Bookmark removed".
 */
public class ArticleBookmarkResponse {

    @SerializedName("result")
    @Expose
    private Long result;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The new state is carried only as text, so telling added from removed needs an exact string
     * comparison with equals.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public Long getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
