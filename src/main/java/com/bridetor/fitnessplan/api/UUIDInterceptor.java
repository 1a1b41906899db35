/*
 * OkHttp interceptor that stamps each outgoing request with a "UUID" header holding the fixed
 * value given at construction.
 */
package com.bridetor.fitnessplan.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UUIDInterceptor implements Interceptor {

    private final String uuid;

    public UUIDInterceptor(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        // header() replaces an existing UUID header rather than adding a second one, so the
        // request carries one value.
        Request.Builder builder = original.newBuilder()
                .header("UUID", uuid);

        Request request = builder.build();
        return chain.proceed(request);
    }
}
