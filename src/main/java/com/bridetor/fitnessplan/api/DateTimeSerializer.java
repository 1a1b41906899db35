/*
 * Gson serializer that writes every Date as a UTC string with milliseconds and a numeric offset,
 * which is always +0000 here.
 */
package com.bridetor.fitnessplan.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeSerializer implements JsonSerializer<Date> {
    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context)
    {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and Gson may
        // serialize on several threads.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        ft.setTimeZone( TimeZone.getTimeZone("UTC") );
        return new JsonPrimitive(ft.format(src));
    }
}
