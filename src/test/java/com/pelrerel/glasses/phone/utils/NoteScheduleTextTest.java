/*
 * Decodes ControlData through Gson with ControlDataDeserializer and checks the time and repeat
 * text that TimeUtil builds from it. It covers both a plain one-off JSON and the same kind of data
 * in the wrapped form that Gson writes for org.json objects.
 */
package com.pelrerel.glasses.phone.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.ControlData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteScheduleTextTest {

    /**
     * The custom deserializer is what accepts the org.json form. In that form Gson wraps a
     * JSONObject's fields in "nameValuePairs" and a JSONArray's items in "values".
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ControlData.class, new ControlDataDeserializer())
            .create();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void oneOffScheduleShowsItsDate() {
        ControlData data = gson.fromJson("{\"reply\":\"ok\",\"schedule\":[{\"date\":\"2025-03-04 08:30\"}],\"recurring\":false}", ControlData.class);

        // getTime shows the single date with its dashes turned into slashes. A false recurring
        // flag gives the not_chongfu text.
        assertEquals("2025/03/04 08:30", TimeUtil.getTime(data));
        assertEquals(context.getString(R.string.not_chongfu), TimeUtil.getInfo(data));
    }

    @Test
    public void recurringScheduleInOrgJsonFormShowsDaysAndTime() {
        // Here recurring is the string "true" and the day names differ in case ("Monday",
        // "wednesday"). Both still map to their weekday strings.
        String json = "{\"nameValuePairs\":{\"schedule\":{\"values\":["
                + "{\"nameValuePairs\":{\"day\":\"Monday\",\"time\":\"08:00\"}},"
                + "{\"nameValuePairs\":{\"day\":\"wednesday\",\"time\":\"08:00\"}}]},"
                + "\"recurring\":\"true\"}}";
        ControlData data = gson.fromJson(json, ControlData.class);

        assertEquals("08:00", TimeUtil.getTime(data));
        // The days are joined with "、" in the order given, then chongfu is appended. The time is
        // the shared 08:00 from the entries.
        assertEquals(context.getString(R.string.monday) + "、" + context.getString(R.string.wednesday)
                + context.getString(R.string.chongfu), TimeUtil.getInfo(data));
    }
}
