/*
 * Builds Retrofit services through a shared static OkHttp builder and Retrofit builder. Gson there
 * only handles fields marked with Expose, writes dates in UTC through DateTimeSerializer, and
 * parses them with a fixed pattern. Each createService call rebuilds the client with logging,
 * token, UUID, time zone and user-agent interceptors, then replaces the shared Retrofit instance.
 */
package com.bridetor.fitnessplan.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Generates a Retrofit service.
 */
public class ServiceGenerator {

    /**
     * Can be overridden by the fitapps.api.url system property. Retrofit needs the trailing slash
     * so the relative endpoint paths resolve under it.
     */
    public static final String API_BASE_URL = System.getProperty("fitapps.api.url", "https://backend.exercise-host.example/");

    private static OkHttpClient.Builder httpClient = new  OkHttpClient.Builder();

    private static Retrofit.Builder builder = builder();

    /**
     * Static initialisers run in order, so the builder exists first. This instance uses Retrofit's
     * default client until createService installs the configured one.
     */
    private static Retrofit retrofit = builder.build();

    public static Retrofit.Builder builder(){

        final GsonBuilder builder = new GsonBuilder();
        // Only parsing uses this pattern, because the registered adapter below handles
        // serialization only.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        builder.excludeFieldsWithoutExposeAnnotation();

        // Registered as a hierarchy adapter, so Date subclasses are also written as UTC strings.
        builder.registerTypeHierarchyAdapter(Date.class, new DateTimeSerializer());

        Gson gson = builder.create();

        // Callbacks run on the main thread, as Retrofit does on a device, also where it does not
        // detect Android (under the JVM host).
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    public static <S> S createService(Class<S> serviceClass, String authToken, String UUID) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies, headers included.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Interceptors of an earlier service, with its token and UUID, are dropped.
        httpClient.interceptors().clear();
        if (!httpClient.interceptors().contains(logging)) {

            httpClient.addInterceptor(logging);

            // An empty token skips the auth interceptor; a null one would throw from length().
            if (authToken.length() > 0)
                httpClient.addInterceptor(new AuthenticationInterceptor(authToken));

            if (UUID.length() > 0)
                httpClient.addInterceptor(new UUIDInterceptor(UUID));

            // Interceptors run in the order added, so this header is set after the auth and UUID
            // ones.
            httpClient.addInterceptor(new TimeZoneInterceptor());

            httpClient.addInterceptor(
                    new UserAgentInterceptor(Build.MANUFACTURER + " - " + Build.MODEL
                                                    + " - " + Build.VERSION.SDK_INT + " - "
                                                    + Build.VERSION.RELEASE));

            // Changes the shared static builder, so every later service uses this client until the
            // next call.
            builder.client(httpClient.build());
            retrofit = builder.build();
        }

        return retrofit.create(serviceClass);
    }

}
