/*
 * Gson adapter that writes a Training as just its id and, when reading, rebuilds a Training
 * holding only that id, with every other field left at its default.
 */
package com.bridetor.fitnessplan.api;

import com.bridetor.fitnessplan.models.Training;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class TrainingSerializerDeserializer implements JsonDeserializer<Training>, JsonSerializer<Training> {

    @Override
    public JsonElement serialize(Training src, Type typeOfSrc, JsonSerializationContext context) {

        // Nested Training data is flattened to a bare number in the JSON.
        return new JsonPrimitive(src.getId());
    }

    // Deserialize Training object from its id
    @Override
    public Training deserialize(JsonElement json, Type typeOfSrc, JsonDeserializationContext context) {

        // A value that is not a number makes getAsInt throw, which stops parsing of the object
        // that contains it.
        int id = json.getAsInt();
        Training training = new Training();
        training.setId(id);

        return training;
    }
}
