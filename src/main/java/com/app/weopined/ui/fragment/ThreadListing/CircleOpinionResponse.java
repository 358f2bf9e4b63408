/*
 * Holds a parsed server reply: a status string, a numeric result, and a list of Feed items read
 * from the JSON key "feed" into circleThreads.
 */
package com.app.weopined.ui.fragment.ThreadListing;

import com.app.weopined.model.my_feeds.Feed;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircleOpinionResponse {

  private String status;
  private Long result;
  @SerializedName("feed")
  @Expose
  private List<Feed> circleThreads;

  public List<Feed> getCircleThreads() {
    return circleThreads;
  }


  public String getStatus() {
    return status;
  }


  public Long getResult() {
    return result;
  }


}
