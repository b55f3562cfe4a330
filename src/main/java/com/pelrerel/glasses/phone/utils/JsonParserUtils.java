/*
 * Converts a JSON note record into an AINoteEntity through a shared Gson instance that routes that
 * type to a custom deserializer. The deserializer copies fields with null-tolerant helpers, takes
 * userId from the AcountManager singleton instead of the JSON, and unpacks control_data into its
 * raw text plus reply, prompt and a schedule flag.
 */
package com.pelrerel.glasses.phone.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.AINoteEntity;

import java.lang.reflect.Type;

public class JsonParserUtils {
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(AINoteEntity.class, new AINoteEntityDeserializer())
            .create();

    /**
     * Gson returns null for null or empty input without reaching the deserializer. A top-level
     * value that is not a JSON object makes getAsJsonObject throw.
     */
    public static AINoteEntity parseAINoteEntity(String json) {
        return gson.fromJson(json, AINoteEntity.class);
    }

    public static class AINoteEntityDeserializer implements JsonDeserializer<AINoteEntity> {
        private AINoteEntityDeserializer() {}

        @Override
        public AINoteEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            
            AINoteEntity entity = new AINoteEntity();
            // Because userId is read from AcountManager at parse time, the same JSON parsed under
            // another account gets a different userId.
            entity.userId = AcountManager.getInstance().getUserId();
            entity.note_id = getString(jsonObject, "note_id");
            entity.image_name = getString(jsonObject, "image_name");
            entity.audio_name = getString(jsonObject, "audio_name");
            entity.content = getString(jsonObject, "content");
            entity.address = getString(jsonObject, "address");
            // A missing or null create_time or controlId becomes 0.
            entity.create_time = getLong(jsonObject, "create_time", 0);
            entity.controlId = getInt(jsonObject, "controlId", 0);
            
            JsonElement controlDataElement = jsonObject.get("control_data");
            // When control_data is missing or JSON null, control_data, reply and prompt stay null
            // and hasSchedule keeps the entity's initial value.
            if (controlDataElement != null && !controlDataElement.isJsonNull()) {
                if (controlDataElement.isJsonObject()) {
                    JsonObject dataObject = controlDataElement.getAsJsonObject();
                    // The whole object is kept as compact JSON text. Reply, prompt and schedule
                    // are then read from a nested nameValuePairs object when it exists, otherwise
                    // from the object itself.
                    entity.control_data = dataObject.toString();
                    if (dataObject.has("nameValuePairs")) {
                        JsonObject nameValuePairs = dataObject.getAsJsonObject("nameValuePairs");
                        entity.reply = getString(nameValuePairs, "reply");
                        entity.prompt = getString(nameValuePairs, "prompt");
                        // Only key presence counts: "schedule": null still sets hasSchedule to
                        // true, because has() includes members whose value is JSON null.
                        if (nameValuePairs.has("schedule")) {
                            entity.hasSchedule = true;
                        } else {
                            entity.hasSchedule = false;
                        }
                    } else {
                        entity.reply = getString(dataObject, "reply");
                        entity.prompt = getString(dataObject, "prompt");
                        if (dataObject.has("schedule")) {
                            entity.hasSchedule = true;
                        } else {
                            entity.hasSchedule = false;
                        }
                    }
                } else {
                    // A primitive control_data such as a string or number is stored in its string
                    // form, and reply and prompt stay null.
                    entity.control_data = controlDataElement.getAsString();
                }
            }
            
            return entity;
        }

        private String getString(JsonObject obj, String key) {
            // A missing key or JSON null yields null; numbers and booleans come back as their
            // text.
            return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : null;
        }

        private long getLong(JsonObject obj, String key, long defaultValue) {
            return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsLong() : defaultValue;
        }

        private int getInt(JsonObject obj, String key, int defaultValue) {
            return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsInt() : defaultValue;
        }
    }
}
