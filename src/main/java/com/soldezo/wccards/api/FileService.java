/*
 * Retrofit GETs against absolute URLs; getMainFile is streamed, so its body is read from the
 * network rather than buffered.
 */
package com.soldezo.wccards.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileService {

    @GET
    @Streaming
    RetrofitCall<ResponseBody> getMainFile(@Url String url);

    @GET
    RetrofitCall<ResponseBody> getTimeStampFile(@Url String url);

}
