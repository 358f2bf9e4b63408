/*
 * Stand-in for the GIF provider's Android client (Tenor Android Core, not on any registry),
 * written for this project. The Retrofit service the GIF picker calls: one search request.
 */
package com.tenor.android.core.network;

import com.tenor.android.core.response.SearchResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IApiClient {
    /** GET search?q=...&key=...&limit=... */
    @GET("search")
    Call<SearchResponse> search(@Query("q") String query, @Query("key") String key, @Query("limit") int limit);
}
