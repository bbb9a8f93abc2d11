/*
 * Builds Retrofit instances for four hosts that differ only in base URL. Each factory method
 * creates a fresh OkHttpClient with 300-second connect and read timeouts, retry on connection
 * failure and a logging interceptor set to log nothing. It then wraps that client in a Retrofit
 * instance whose JSON converter is the one shared lenient Gson. Nothing is cached, so every call
 * yields a new client with its own connection pool and dispatcher, and the base URL is read from
 * the system property at that moment.
 */
package com.quavatro.ic2.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String BASE_URL = "https://api.service.example/";
    private static final String TEST_BASE_URL = "https://test.service.example/";
    private static final String BASE_URL_APP = "https://app.service.example/";
    private static final String BASE_URL_APP_PREDICTION = "https://apiv2.service.example/";


    /**
     * Shared by all four converters; lenient mode lets Gson accept JSON that strict parsing would
     * reject, such as unquoted names or single-quoted strings.
     */
    private static Gson gson = new GsonBuilder().setLenient().create();

    /**
     * The system property ic2.api.url, when set, replaces every base URL (e.g. a local stand-in).
     */
    private static String baseUrl(String constant) {
        // Whatever the property holds goes straight to Retrofit's baseUrl, which rejects a URL
        // whose path does not end in a slash, so an override without the trailing slash makes
        // every factory method throw IllegalArgumentException.
        return System.getProperty("ic2.api.url", constant);
    }

    public static Retrofit getClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // At level NONE the interceptor passes requests and responses through without writing
        // anything.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS);
        // Lets OkHttp retry on its own after a connection failure, on top of the 300-second
        // connect and read limits set above.
        okHttpClient.retryOnConnectionFailure(true);
        okHttpClient.addInterceptor(logging);

        return new Retrofit.Builder()
                .baseUrl(baseUrl(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient.build())
                .build();
    }

    /**
     * Same setup as getClient, aimed at the prediction host; a set override property replaces this
     * host as well.
     */
    public static Retrofit getClientPrediction() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS);
        okHttpClient.retryOnConnectionFailure(true);
        okHttpClient.addInterceptor(logging);

        return new Retrofit.Builder()
                .baseUrl(baseUrl(BASE_URL_APP_PREDICTION))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient.build())
                .build();
    }

    public static Retrofit getClientTest() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // Request bodies and URLs carry API keys, so they are not logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS);
        okHttpClient.retryOnConnectionFailure(true);
        okHttpClient.addInterceptor(logging);

        return new Retrofit.Builder()
                .baseUrl(baseUrl(TEST_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient.build())
                .build();
    }

    public static Retrofit getClientApp() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // Requests carry passwords and authorization headers, so they are not logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS);
        okHttpClient.retryOnConnectionFailure(true);
        okHttpClient.addInterceptor(logging);

        return new Retrofit.Builder()
                .baseUrl(baseUrl(BASE_URL_APP))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient.build())
                .build();
    }
}
