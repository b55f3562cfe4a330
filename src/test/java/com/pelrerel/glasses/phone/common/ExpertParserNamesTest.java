/*
 * Checks that ExpertParser accepts an expert's names and samples either as a single JSON string or
 * as a JSON array.
 */
package com.pelrerel.glasses.phone.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pelrerel.glasses.phone.entity.Expert;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The expert list gives names and samples either as one string or as an array. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpertParserNamesTest {

    @Test
    public void namesAndSamplesAsStringOrArray() {
        // The first expert gives both fields as plain strings, the second as arrays. The parser
        // must turn each single string into a one-element collection.
        List<Expert> experts = ExpertParser.parseExpertResponse("{\"experts\":["
                + "{\"expert_id\":\"<tutor>\",\"names\":\"Tutor\",\"samples\":\"Explain this\"},"
                + "{\"expert_id\":\"<chef>\",\"names\":[\"Chef\",\"Cook\"],\"samples\":[\"A recipe\",\"A menu\"]}]}");

        assertEquals(2, experts.size());
        // The names field is a List while samples is a String array, hence assertEquals here and
        // assertArrayEquals below.
        assertEquals(Collections.singletonList("Tutor"), experts.get(0).names);
        assertArrayEquals(new String[]{"Explain this"}, experts.get(0).samples);
        assertEquals(Arrays.asList("Chef", "Cook"), experts.get(1).names);
        assertArrayEquals(new String[]{"A recipe", "A menu"}, experts.get(1).samples);
    }
}
