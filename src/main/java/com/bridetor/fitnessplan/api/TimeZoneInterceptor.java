/*
 * Adds a TZ header to every outgoing request, holding the device's current UTC offset in whole
 * hours.
 */
package com.bridetor.fitnessplan.api;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeZoneInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        // Whole hours truncated toward zero, DST included: +5:30 is 19800000 ms, which gives 5;
        // -5:00 gives -5.
        int timeOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;

        // header() replaces any TZ header the request already has, rather than adding a second
        // one.
        Request.Builder builder = original.newBuilder()
                .header("TZ", String.valueOf(timeOffset));

        Request request = builder.build();
        return chain.proceed(request);
    }
}
