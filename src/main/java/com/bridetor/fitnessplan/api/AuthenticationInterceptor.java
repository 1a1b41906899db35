/*
 * OkHttp interceptor that puts an Authorization header of the form "Bearer <token>" on each
 * request before passing it down the chain.
 */
package com.bridetor.fitnessplan.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthenticationInterceptor implements Interceptor {

    private final String token;

    public AuthenticationInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        // header() replaces any Authorization value the request already had. A null token becomes
        // the literal text "Bearer null".
        Request.Builder builder = original.newBuilder()
                .header("Authorization", "Bearer " + token);

        Request request = builder.build();
        return chain.proceed(request);
    }
}
