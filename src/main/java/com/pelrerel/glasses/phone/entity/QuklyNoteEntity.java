/*
 * A quick note's fields as they are carried: audio, image and thumbnail names, a Gson JSON control
 * object, a control id, a note id and a creation timestamp.
 */
package com.pelrerel.glasses.phone.entity;

import com.google.gson.JsonObject;

//快速笔记的实体
public class QuklyNoteEntity {
    public String audio_name;
    public String image_name;
    public JsonObject control_data;
    public int controlId;
    public String note_id;
    public long create_time; //创建的时间戳
    public String thumbnail_name; //缩略图的名称
}
