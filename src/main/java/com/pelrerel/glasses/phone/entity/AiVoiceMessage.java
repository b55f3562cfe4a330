/*
 * A serializable, cloneable voice chat message. It holds a role, voice id and playback URL, text
 * content, a language pair, per-language translation and summary maps, and a list position. clone
 * is shallow, so a copy shares the translations and summarizes maps with its original; putting an
 * entry through one shows up in the other. duration and index use -1 as a sentinel for unknown and
 * not found. Only some fields have accessors; the rest are read and written directly.
 */
package com.pelrerel.glasses.phone.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AiVoiceMessage implements Serializable,Cloneable  {
    public String role;
    public String voiceId;
    public String voiceUrl;
    public boolean isReply; // 是否使用id和url进行播放回复
    public String name;
    public long timestamp;
    public String type; // 消息类型
    /**
     * Starts as an empty string rather than null, so the content of a new message can be measured
     * or appended to at once.
     */
    public String content="";               // 消息内容
    public String expert; // 专家ID
    public boolean isFinal; //是否是最后一条语音
    public String location; //发送的地址
    public boolean isRecording = false; //是否是正在录制语音的状态
    public int duration = -1; //语音时长，-1表示未知
    public String sourceLanguage; //翻译过来的语言
    public String targetLanguage; //翻译之后的语言
    /**
     * A new map is created per constructed instance, but clone copies only the reference to it.
     */
    public Map<String, String> translations = new HashMap<>(); // 翻译内容
    public Map<String, String> summarizes = new HashMap<>(); // 总结
    public int index = -1; // 在列表中的位置，-1表示未找到

    /**
     * Object.clone copies each field value as-is. Because the class implements Cloneable,
     * CloneNotSupportedException cannot occur here; the catch exists only to satisfy the checked
     * signature, rethrowing as an unchecked RuntimeException.
     */
    @NonNull
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "AiVoiceMessage{" +
                "role='" + role + '\'' +
                ", voiceId='" + voiceId + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", isReply='" + isReply + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", timestamp=" + timestamp +
                ", expert='" + expert + '\'' +
                ", isFinal='" + isFinal + '\'' +
                ", location='" + location + '\'' +
                ", isRecording=" + isRecording +
                ", duration=" + duration +
                ", sourceLanguage=" + sourceLanguage +
                ", targetLanguage=" + targetLanguage +
                ", translations=" + translations +
                ", summarizes=" + summarizes +
                '}';
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getDuration() {
        return  this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
    public String getVoiceId() {
        return  this.voiceId;
    }

    public String getRole() { return this.role; }
    public void setRole(String role) { this.role = role; }
    public void setContent(String content) { this.content = content; }
    public void setType(String type) { this.type = type; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setExpert(String expert) { this.expert = expert; }
    public void setLocation(String location) { this.location = location; }
    public void setVoiceId(String voiceId) { this.voiceId = voiceId; }
    public void setVoiceUrl(String voiceUrl) { this.voiceUrl = voiceUrl; }
    /**
     * Boolean getter named in the is-prefix style, returning the isReply flag.
     */
    public boolean isReply() { return this.isReply; }
    public void setReply(boolean reply) { this.isReply = reply; }
    public void setSourceLanguage(String sourceLanguage) { this.sourceLanguage = sourceLanguage; }
    public void setTargetLanguage(String targetLanguage) { this.targetLanguage = targetLanguage; }
    public Map<String, String> getTranslations() { return this.translations; }
    public Map<String, String> getSummarizes() { return this.summarizes; }
    public void setIndex(int index) { this.index = index; }


}
