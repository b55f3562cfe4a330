/*
 * Turns a control_data JSON element into ControlData. Every lookup first goes through unwrap, so
 * plain JSON and the nameValuePairs/values form read alike. deserialize reads recurring and then
 * the schedule, given as an array or a single object. addEntry copies day, date and time from each
 * schedule object, and each value a string getter cannot read becomes null.
 */
package com.pelrerel.glasses.phone.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelrerel.glasses.phone.entity.ControlData;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Reads a note's control_data into ControlData. The JSON is either plain
 * ({"schedule":[{"day":..,"time":..}],"recurring":true}) or in the form Gson gives org.json
 * objects (objects under "nameValuePairs", arrays under "values"); a single schedule object counts
 * as a list of one. Anything but an object gives null.
 */
public class ControlDataDeserializer implements JsonDeserializer<ControlData> {

    @Override
    public ControlData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonElement element = unwrap(json);
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        ControlData controlData = new ControlData();
        JsonElement recurring = unwrap(object.get("recurring"));
        // A missing, null or non-primitive value gives false. A string counts only when it parses
        // as "true", so the number 1 gives false.
        controlData.recurring = recurring != null && recurring.isJsonPrimitive() && recurring.getAsBoolean();
        // The schedule list is always non-null and stays empty when the key is missing.
        controlData.schedule = new ArrayList<>();
        JsonElement schedule = unwrap(object.get("schedule"));
        if (schedule != null && schedule.isJsonArray()) {
            for (JsonElement item : schedule.getAsJsonArray()) {
                addEntry(controlData, unwrap(item));
            }
        } else {
            // A single object adds one entry, while null or a primitive adds none.
            addEntry(controlData, schedule);
        }
        return controlData;
    }

    private static void addEntry(ControlData controlData, JsonElement element) {
        // Array items that are not objects are skipped rather than failing the parse.
        if (element == null || !element.isJsonObject()) {
            return;
        }
        JsonObject object = element.getAsJsonObject();
        ControlData.Schedule entry = new ControlData.Schedule();
        entry.day = getString(object, "day");
        entry.date = getString(object, "date");
        entry.time = getString(object, "time");
        controlData.schedule.add(entry);
    }

    private static String getString(JsonObject object, String key) {
        JsonElement value = unwrap(object.get(key));
        // A number comes back as its text, so 9 gives "9", and an object or array gives null.
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    /**
     * Strips the "nameValuePairs" and "values" wrappers; JSON null gives null.
     */
    private static JsonElement unwrap(JsonElement element) {
        // Wrappers can nest, so unwrapping loops: {"nameValuePairs":{"values":[...]}} ends at the
        // array. "values" is stripped only when it is the sole key and holds an array.
        while (element != null && element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("nameValuePairs")) {
                element = object.get("nameValuePairs");
            } else if (object.size() == 1 && object.has("values") && object.get("values").isJsonArray()) {
                element = object.getAsJsonArray("values");
            } else {
                break;
            }
        }
        return element == null || element.isJsonNull() ? null : element;
    }
}
