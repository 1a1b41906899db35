/*
 * Gson adapter that writes an Exercise as just its id number and, when reading, rebuilds an
 * Exercise that holds only that id, with every other field left at its default.
 */
package com.bridetor.fitnessplan.api;

import com.bridetor.fitnessplan.models.Exercise;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ExerciseSerializerDeserializer implements JsonDeserializer<Exercise>, JsonSerializer<Exercise> {

    @Override
    public JsonElement serialize(Exercise src, Type typeOfSrc, JsonSerializationContext context) {

        // The whole object becomes a bare number, so no other Exercise data is sent.
        return new JsonPrimitive(src.getId());
    }

    // Deserialize Exercise object from its id
    @Override
    public Exercise deserialize(JsonElement json, Type typeOfSrc, JsonDeserializationContext context) {

        // A JSON value that is not a number makes getAsInt throw, which aborts parsing of the
        // enclosing object.
        int id = json.getAsInt();
        Exercise exercise = new Exercise();
        exercise.setId(id);

        return exercise;
    }
}
