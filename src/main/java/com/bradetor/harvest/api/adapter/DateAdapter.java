/*
 * Converts java.util.Date to and from JSON strings for Gson, always in UTC and to whole seconds.
 * write and read both get their format from createFormat, so the two directions share one pattern
 * and zone. Text that does not match the pattern fails as a JsonSyntaxException.
 */
package com.bradetor.harvest.api.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the API's ISO-8601 UTC timestamps, e.g. "2017-06-27T15:50:15Z". null stays
 * null.
 */
public class DateAdapter extends TypeAdapter<Date> {

    /**
     * A new format is built on each call because SimpleDateFormat keeps mutable state and is not
     * thread-safe, so one adapter can serve several threads.
     */
    private static SimpleDateFormat createFormat() {
        // The quoted Z is literal text, not a zone field, so an offset such as "+02:00" or
        // fractional seconds such as "15:50:15.5Z" fail to parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // UTC is what makes the literal Z accurate. Without it, the JVM default zone would shift
        // every parsed and written time.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(createFormat().format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // nextString throws on a NULL token, so the null case is peeked first and consumed with
        // nextNull.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String value = in.nextString();
        try {
            return createFormat().parse(value);
        } catch (ParseException e) {
            throw new JsonSyntaxException("Not an ISO-8601 timestamp: " + value, e);
        }
    }
}
