package com.pelrerel.glasses.phone.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Entity(tableName = "aiquestion")
public class AiQuestionEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long dbId;// 数据库ID
    /**
     * id and content start as empty strings, so a fresh message never has them null, unlike role
     * or expert.
     */
    public String id = "";
    public String role; // 消息角色
    public String content = "";
    @Ignore
    public String temporaryMessage = "";
    public long timestamp; // 时间戳
    public String timeText; // 时间标签
    public int status; // 消息状态
    public boolean isNewMessage; // 是否为新消息
    public String loadingText; // 加载文案
    public String expert; // 专家ID

    @Ignore  public ControlData controlData; //控制的文字
    @Ignore public boolean isOpen = true; // 控制内容展开/折叠
    /**
     * Each instance gets its own empty maps, so entries can be put without a null check.
     */
    @Ignore public Map<String, String> translations = new HashMap<>(); // 翻译内容
    @Ignore  public Map<String, String> summarizes = new HashMap<>(); // 总结

    public String imageUrl;//图片的链接

    @Ignore public boolean isExpertMoren;//是否是更换的专家

    @Ignore public boolean isLocation;//是否是点击地址返回的信息
    @Ignore public String location;//点击地址的地址信息

    @Ignore public String voice_id;//发送语音结束后返回的id
    @Ignore public String voice_url;//发送语音结束后返回的语音的播放地址

    @Ignore public String file_path;//专家返回的文件路径
}
