/*
 * Registers one view builder under each of three string keys in a caller-supplied map, replacing
 * any builder already stored under the same key.
 */
package com.pelrerel.glasses.phone.generated;

import com.pelrerel.glasses.phone.core.IViewBuilder;

import app.ui.builder.SelectableOptionsViewBuilder;
import app.ui.builder.SwitchViewBuilder;
import app.ui.builder.TextOptionsViewBuilder;

import java.util.Map;

public final class GeneratedViewBuilderRegistry {

    public static void fill(Map<String, IViewBuilder> target) {
        target.put("SelectableOptions", new SelectableOptionsViewBuilder());
        target.put("TextOptions", new TextOptionsViewBuilder());
        target.put("switch", new SwitchViewBuilder());
    }
}
