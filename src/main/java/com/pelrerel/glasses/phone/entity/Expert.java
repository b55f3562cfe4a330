/*
 * A serializable description of an AI expert. It holds an id, keywords, invoke, capability and
 * source strings, a URL, an introduction, sample prompts, api_key and bot_id, a local icon and
 * short name, and customizable options. CustomOptions groups five OptionItem settings. Each
 * OptionItem carries a name, a list of choices, an int selected value, a class tag, text and a
 * maximum length. Each toString prints nested objects through their own toString.
 */
package com.pelrerel.glasses.phone.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Expert implements Serializable {
    public int code;
    public List<String> names; //返回过来的关键字
    public String expert_id;
    public String invoke;
    public String capability;
    public String source;
    public String url;
    public String introduction;//描述专家能力的介绍
    /**
     * An array rather than a list, so toString uses Arrays.toString to print its items instead of
     * the array's identity; a null array prints "null".
     */
    public String[] samples; // 数组类型
    public boolean isDelete;
    public String message;
    public String api_key;
    public String bot_id;

    public int expertIcon;//本地显示的图片
    public String expertIconName;//短专家名字

    public static class OptionItem implements Serializable {
        public String name;
        public List<String> options;
        public int selected;
        @SerializedName("class")
        public String clazz;
        public String text;
        public int max_length;

        @Override
        public String toString() {
            return "OptionItem{" +
                    "name='" + name + '\'' +
                    ", options=" + options +
                    ", selected=" + selected +
                    ", clazz=" + clazz +
                    ", text=" + text +
                    ", max_length=" + max_length +
                    '}';
        }
    }

    public static class CustomOptions implements Serializable {
        public OptionItem voice_type;
        public OptionItem language;
        public OptionItem template;
        public OptionItem duration;
        public OptionItem customized_template;

        @Override
        public String toString() {
            return "CustomOptions{" +
                    "voice_type=" + voice_type +
                    ", language=" + language +
                    ", template=" + template +
                    ", duration=" + duration +
                    ", customized_template=" + customized_template +
                    '}';
        }
    }

    /**
     * An ordinary field declared after the nested classes. It is null when not set.
     */
    public CustomOptions customizable_options;

    @Override
    public String toString() {
        return "Expert{" +
                "code=" + code +
                ", names=" + names +
                ", expert_id='" + expert_id + '\'' +
                ", invoke='" + invoke + '\'' +
                ", capability='" + capability + '\'' +
                ", source='" + source + '\'' +
                ", url='" + url + '\'' +
                ", introduction='" + introduction + '\'' +
                ", samples=" + Arrays.toString(samples) +
                ", isDelete=" + isDelete +
                ", message='" + message + '\'' +
                ", api_key='" + api_key + '\'' +
                ", bot_id='" + bot_id + '\'' +
                ", expertIcon=" + expertIcon +
                ", expertIconName='" + expertIconName + '\'' +
                ", customizable_options='" + customizable_options + '\'' +
                '}';
    }
}
