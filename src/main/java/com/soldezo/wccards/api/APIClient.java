/*
 * Builds one shared Retrofit client, lazily on the first getInstance call, and hands out service
 * proxies from it. The OkHttp client logs the headers of each request and response, adds the auth
 * interceptor, and allows one minute to connect and two to read. Responses are converted with
 * Gson.
 */
package com.soldezo.wccards.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static Retrofit retrofit = null;
    private Context context;

    public APIClient(Context context) {
        this.context = context;
    }

    public static Retrofit getInstance(Context context) {
        // Only the first caller's context reaches AuthInterceptor; later contexts are ignored
        // because the cached instance is returned.
        if (retrofit == null) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            AuthInterceptor authInterceptor = new AuthInterceptor(context);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .addInterceptor(authInterceptor)
                    .build();


            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/v1/") //Set the Root URL
                    .client(okHttpClient)
                    .addCallAdapterFactory(RetrofitCallAdapterFactory.getInstance())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Each call creates a new proxy from the shared Retrofit, e.g. getService(FileService.class,
     * ctx).
     */
    public static <T> T getService(Class<T> service, Context context) {
        return getInstance(context).create(service);
    }
}
