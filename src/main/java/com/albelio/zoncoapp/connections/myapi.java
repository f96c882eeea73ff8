/*
 * Declares two Retrofit calls: a GET of AllCategory.php, and a form-encoded POST to Response.php
 * that carries a single category field.
 */
package com.albelio.zoncoapp.connections;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface myapi {

    @GET("AllCategory.php")
    public Call<ResponseCategory> getCategory();

    @FormUrlEncoded
    @POST("Response.php")
    Call<ResponseList> all(@Field("category") String category);

}
