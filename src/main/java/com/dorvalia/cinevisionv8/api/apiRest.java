package com.dorvalia.cinevisionv8.api;

import com.dorvalia.cinevisionv8.entity.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The app server's API.
 */
public interface apiRest {
    // The app's settings for this app version, and the account state of the user (0: nobody logged in)
    @GET("check/{version}/{user}")
    Call<ApiResponse> check(@Path("version") int version, @Path("user") int user);
}
