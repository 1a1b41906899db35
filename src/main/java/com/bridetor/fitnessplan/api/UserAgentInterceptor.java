/*
 * OkHttp interceptor that sets the User-Agent header of each outgoing request to the string given
 * at construction.
 */
package com.bridetor.fitnessplan.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private final String agent;

    public UserAgentInterceptor(String agent) {
        this.agent = agent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        // header() overwrites any User-Agent already set, including one the HTTP client would add
        // by default.
        Request.Builder builder = original.newBuilder()
                .header("User-Agent", agent);

        Request request = builder.build();
        return chain.proceed(request);
    }
}
