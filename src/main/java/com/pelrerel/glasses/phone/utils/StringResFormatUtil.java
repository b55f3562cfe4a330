/*
 * Maps a key to a localized string by building a resource name from a prefix, an underscore and
 * the key, and looking that name up at runtime. For example, parseLang with en looks up lang_en.
 * When no such string resource exists, getIdentifier gives 0 and the key itself is returned
 * unchanged.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.Context;

import androidx.annotation.NonNull;

public class StringResFormatUtil {
    /**
     * Both prefixes are public and non-final, so reassigning either one changes every later
     * lookup.
     */
    public static String LANG_PREFIX = "lang";
    public static String TEMPLATE_PREFIX = "template";
    private static int getResId(Context context, String variableName, String resource) {
        return context.getResources().getIdentifier(variableName, resource,
                context.getPackageName());
    }

    public static String parseLang(@NonNull Context context, String langKey){
        int resId = getResId(context, LANG_PREFIX + "_" + langKey, "string");
        if (resId <= 0)  return langKey;
        return context.getString(resId);
    }

    public static String parseTemplate(@NonNull Context context, String template) {
        int resId = getResId(context, TEMPLATE_PREFIX+"_"+template, "string");
        if (resId <= 0)   return template;
        return context.getString(resId);
    }
}
