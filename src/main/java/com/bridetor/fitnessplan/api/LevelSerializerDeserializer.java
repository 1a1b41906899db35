/*
 * Gson adapter that writes a Level as its external id, not its local id, and on reading builds a
 * Level carrying only that external id.
 */
package com.bridetor.fitnessplan.api;

import com.bridetor.fitnessplan.models.Level;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LevelSerializerDeserializer implements JsonDeserializer<Level>, JsonSerializer<Level> {

    @Override
    public JsonElement serialize(Level src, Type typeOfSrc, JsonSerializationContext context) {

        // The external id is what gets sent, so a Level with no external id set goes out as
        // whatever default its getter returns.
        return new JsonPrimitive(src.getExternalId());
    }

    // Deserialize Level object from its external id
    @Override
    public Level deserialize(JsonElement json, Type typeOfSrc, JsonDeserializationContext context) {

        // A non-numeric value makes getAsInt throw and aborts the enclosing parse.
        int id = json.getAsInt();
        Level level = new Level();
        level.setExternalId(id);

        return level;
    }
}
