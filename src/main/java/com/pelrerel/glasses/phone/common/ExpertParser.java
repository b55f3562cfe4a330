/*
 * Turns server JSON into Expert objects using org.json and accepts loose input: opt accessors give
 * defaults for missing keys, and fields sent as either a string or an array are turned into a list
 * or an array. parseExpertResponse takes a raw string with an "experts" array, parseExpertList
 * parses each element with parseExpert and keeps only those with an expert_id, and parseExpert
 * fills the fields and the nested option items through parseOptionItem. Errors are logged instead
 * of thrown.
 */
package com.pelrerel.glasses.phone.common;

import android.util.Log;

import com.pelrerel.glasses.phone.entity.Expert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ExpertParser {

    /**
     * 解析 Expert 列表数据
     */
    public static List<Expert> parseExpertList(JSONArray array) {
        // The try wraps the whole loop, so an element that is not an object stops parsing and the
        // experts collected so far are returned.
        List<Expert> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                Expert expert = parseExpert(array.getJSONObject(i));
                // Entries that failed to parse, or whose expert_id is missing or empty, are
                // dropped.
                if (expert != null && expert.expert_id != null && !expert.expert_id.isEmpty()) list.add(expert);
            }
        } catch (JSONException e) {
            Log.e("ExpertParser", "parseExpertList error: ", e);
        }
        return list;
    }

    /**
     * 解析单个 Expert 对象
     */
    public static Expert parseExpert(JSONObject obj) {
        Expert expert = new Expert();
        try {
            // Missing keys give optInt 0, optString "" and optBoolean false instead of throwing.
            expert.code = obj.optInt("code");
            expert.invoke = obj.optString("invoke");
            expert.source = obj.optString("source");
            expert.url = obj.optString("url");
            expert.expert_id = obj.optString("expert_id");
            expert.capability = obj.optString("capability");
            expert.introduction = obj.optString("introduction");
            expert.isDelete = obj.optBoolean("isDelete");
            expert.message = obj.optString("message");
            expert.api_key = obj.optString("api_key");
            expert.bot_id = obj.optString("bot_id");
            // names 可能是字符串或 JSONArray
            expert.names = parseNames(obj.opt("names"));
            // samples 可能是字符串或 JSONArray
            expert.samples = parseSamples(obj, "samples");
            // customizable_options 单个对象
            JSONObject customObj = obj.optJSONObject("customizable_options");
            // A missing or non-object customizable_options key leaves that field unset here.
            if (customObj != null) {
                Expert.CustomOptions customOptions = new Expert.CustomOptions();
                // Each option returns null when its key is absent.
                customOptions.voice_type = parseOptionItem(customObj, "voice_type");
                customOptions.language = parseOptionItem(customObj, "language");
                customOptions.template = parseOptionItem(customObj, "template");
                customOptions.duration = parseOptionItem(customObj, "duration");
                customOptions.customized_template = parseOptionItem(customObj, "customized_template");
                expert.customizable_options = customOptions;
            }
            return expert;
        } catch (Exception e) {
            Log.e("ExpertParser", "parseExpert error: ", e);
            // Any exception yields null, which parseExpertList then skips.
            return null;
        }
    }

    /**
     * 解析 names（可能是 String 或 JSONArray）
     */
    public static List<String> parseNames(Object obj) {
        // Example: "Ann" gives ["Ann"] and ["a","b"] gives both; null or any other type gives an
        // empty list.
        List<String> list = new ArrayList<>();
        try {
            if (obj instanceof JSONArray) {
                JSONArray arr = (JSONArray) obj;
                for (int i = 0; i < arr.length(); i++) {
                    list.add(arr.optString(i));
                }
            } else if (obj instanceof String) {
                list.add((String) obj);
            }
        } catch (Exception e) {
            Log.e("ExpertParser", "parseNames error: ", e);
        }
        return list;
    }

    /**
     * 解析 samples（可能是字符串或数组）
     */
    public static String[] parseSamples(JSONObject obj, String key) {
        Object value = obj.opt(key);
        if (value instanceof JSONArray) {
            JSONArray arr = (JSONArray) value;
            // The result has the same length as the JSON array, each element read by optString
            // with an empty fallback.
            String[] result = new String[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                result[i] = arr.optString(i, "");
            }
            return result;
        } else if (value instanceof String) {
            return new String[]{(String) value};
        } else {
            // An absent key or any other type gives an empty array, never null.
            return new String[]{};
        }
    }


    /**
     * 解析 OptionItem（支持 options / template / duration 等字段）
     */
    public static Expert.OptionItem parseOptionItem(JSONObject parent, String key) {
        JSONObject itemObj = parent.optJSONObject(key);
        // Returns null, not an empty item, when the key is absent or not an object.
        if (itemObj == null) return null;
        Expert.OptionItem item = new Expert.OptionItem();
        try {
            item.name = itemObj.optString("name");
            item.options = parseOptionList(itemObj, "options");
            item.selected = itemObj.optInt("selected");
            // The JSON key "class" is stored in clazz because class is a reserved word in Java.
            item.clazz = itemObj.optString("class");
            item.text = itemObj.optString("text");
            // Defaults to 0 when max_length is absent.
            item.max_length = itemObj.optInt("max_length");
        } catch (Exception e) {
            Log.e("ExpertParser", "parseOptionItem error for key: " + key, e);
        }
        return item;
    }

    /**
     * 通用解析：当字段可能是 String 或 JSONArray 时，返回 List<String>
     */
    public static List<String> parseOptionList(JSONObject parent, String key) {
        // Same string-or-array handling as parseNames, but it reads the key from the parent and
        // uses an empty fallback for elements.
        List<String> list = new ArrayList<>();
        Object value = parent.opt(key);
        if (value instanceof JSONArray) {
            JSONArray arr = (JSONArray) value;
            for (int i = 0; i < arr.length(); i++) {
                list.add(arr.optString(i, ""));
            }
        } else if (value instanceof String) {
            list.add((String) value);
        }
        return list;
    }

    /**
     * 解析包含 "experts" 字段的 JSON 字符串
     */
    public static List<Expert> parseExpertResponse(String json) {
        // Input that is not a JSON object returns null, while a valid object with no "experts"
        // array returns an empty list. Example: "{}" gives an empty list, while "abc" gives null.
        List<Expert> expertList = null;
        try {
            JSONObject root = new JSONObject(json);
            // 判断是否包含 "experts" 字段 -> BaseResponse 结构
            JSONArray expertsArray = root.optJSONArray("experts");
            if (expertsArray != null) {
                expertList = parseExpertList(expertsArray);
            } else {
                expertList = new ArrayList<>();
            }
        } catch (JSONException e) {
            Log.e("ExpertParser", "parseBaseResponse error: ", e);
        }
        return expertList;
    }
}
