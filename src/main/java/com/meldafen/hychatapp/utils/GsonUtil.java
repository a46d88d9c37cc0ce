/*
 * Builds a Gson that writes and reads java.util.Date, java.sql.Date and Timestamp as text. All
 * three types share one adapter, which uses the static format in both directions.
 */
package com.meldafen.hychatapp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class GsonUtil {
  /**
   * The pattern keeps only whole seconds, so a value at 12.750 seconds comes back at 12.000 after
   * a round trip; the device's default locale and time zone apply.
   */
  private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  
  public static Gson create() {
    return new GsonBuilder()
            .registerTypeAdapter(java.util.Date.class, new DateTimeSeri())
            .registerTypeAdapter(Date.class, new DateTimeSeri())
            .registerTypeAdapter(Timestamp.class, new DateTimeSeri())
            .create();
  }
  
  private static class DateTimeSeri implements JsonSerializer<java.util.Date>, JsonDeserializer<java.util.Date> {
    @Override
    public JsonElement serialize(java.util.Date src, Type typeOfSrc, JsonSerializationContext context) {
      // Subclasses such as Timestamp go through the same pattern, so their milliseconds are
      // dropped.
      return new JsonPrimitive(format.format(src));
    }
  
    @Override
    public java.util.Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      try {
        // A string that does not match the pattern throws a ParseException, which is rethrown at
        // 325 as a JsonParseException with only its message.
        java.util.Date date = format.parse(json.getAsJsonPrimitive().getAsString());
        // The registered SQL types get their own class, so the value fits their fields.
        return typeOfT == Timestamp.class ? new Timestamp(date.getTime())
                : typeOfT == Date.class ? new Date(date.getTime()) : date;
      } catch (ParseException e) {
        throw new JsonParseException(e.getMessage());
      }
    }
  }
}
