/*
 * A plain holder for an AI reply. It carries a code, text content, an expert id, a
 * temporary-message flag, and a control name with its control data as a Gson JSON object.
 */
package com.pelrerel.glasses.phone.entity;

import com.google.gson.JsonObject;

/**
 * AI 回复的消息
 */
public class AiMessage {
    public int code;
    public String content;
    public String expert;
    public boolean is_temporary_message; // 是否为临时消息
    public String control;
    public JsonObject control_data;
}
