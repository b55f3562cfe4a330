package com.pelrerel.glasses.phone.utils;

import android.text.TextUtils;
import android.util.Patterns;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * A time mark in a voice-master transcript: "mm:ss" or "hh:mm:ss", optionally in brackets.
     */
    private static final Pattern TIME_MARK = Pattern.compile("\\s*(\\[?\\d{1,2}:\\d{2}(?::\\d{2})?\\]?)\\s+");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null-safe; two nulls are equal.
     */
    public static boolean areStringsEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isValidEmail(CharSequence email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when version is the same as or later than base, both written like "V1.0.8".
     * An unknown version is not new.
     */
    public static boolean isNewVersion(String version, String base) {
        if (isEmpty(version)) {
            return false;
        }
        String[] current = version.replaceAll("[^0-9.]", "").split("\\.");
        String[] target = base.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(current.length, target.length); i++) {
            int c = i < current.length && !current[i].isEmpty() ? Integer.parseInt(current[i]) : 0;
            int t = i < target.length && !target[i].isEmpty() ? Integer.parseInt(target[i]) : 0;
            if (c != t) {
                return c > t;
            }
        }
        return true;
    }

    /**
     * Each time mark of a transcript starts a line, with one space between the mark and its text.
     */
    public static String replaceTimeSpace(String content) {
        if (isEmpty(content)) {
            return content;
        }
        Matcher matcher = TIME_MARK.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, (matcher.start() == 0 ? "" : "\n") + Matcher.quoteReplacement(matcher.group(1)) + " ");
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static String getStringAfterLastSlash(String str) {
        if (str == null) {
            return null;
        }
        return str.substring(str.lastIndexOf('/') + 1);
    }

    /**
     * The cloud drive's object name of a path or URL: its last segment without a query.
     */
    public static String getYunpanName(String path) {
        String name = getStringAfterLastSlash(path);
        if (name != null && name.contains("?")) {
            name = name.substring(0, name.indexOf('?'));
        }
        return name;
    }

    public static String getImageName(String url) {
        return getYunpanName(url);
    }

    /**
     * The cloud drive's download address for the current user; callers append further parameters.
     */
    public static String getImageDownUrl() {
        return NetServiceConfiguration.getCloudUrl() + "/wangpan/get_object?user_id=" + AcountManager.getInstance().getUserId();
    }

    /**
     * WifiInfo's address (low byte first) as dotted text; "" when there is none.
     */
    public static String intToIpAddress(int ip) {
        if (ip == 0) {
            return "";
        }
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
