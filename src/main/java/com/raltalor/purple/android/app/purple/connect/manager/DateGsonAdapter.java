package com.raltalor.purple.android.app.purple.connect.manager;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Simple {@link JsonDeserializer} and {@link JsonSerializer} implementation for {@link Date} objects
 * 
 * This adapter should be used when parsing/encoding JSON entities from/to date representation in the format "yyyy-MM-dd".
 * 
 */
class DateGsonAdapter implements JsonSerializer<Date>, JsonDeserializer {

    /**
     * SimpleDateFormat is not thread safe, so one adapter instance must not parse on several
     * threads at once.
     */
    private final SimpleDateFormat dateFormat;

    /**
     * Constructor
     */
    DateGsonAdapter() {
        // Uses the default locale and time zone, so parsed dates are local midnight.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // JSON null maps to a null Date instead of a parse error.
            return (json.isJsonNull()) ? null : dateFormat.parse(json.getAsString());
        }
        catch (ParseException e) {
            // Wrapped so Gson reports a bad date string as a JSON parse failure.
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // Only the day is kept; time of day is dropped on serialisation.
        return new JsonPrimitive(dateFormat.format(src));
    }
}
