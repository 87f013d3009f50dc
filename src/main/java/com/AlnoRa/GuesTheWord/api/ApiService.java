/*
 * Declares one Retrofit GET that fetches any full URL the caller passes, returning the raw body
 * with a fixed Referer header.
 */
package com.AlnoRa.GuesTheWord.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

/**
 * The interface Api service.
 */
public interface ApiService {


    @Headers("Referer: com.AlnoRa.GuesTheWord")
    @GET
    Call<ResponseBody> fetch(@Url String url);

}
