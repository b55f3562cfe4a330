/*
 * A Room row in table "ainoteentity" that holds a note's text, image and audio references,
 * playback state and owning user id. RecodingToAiNot builds a note from a RecordingEntity by
 * copying its fields and stamping the current account's user id. equals and hashCode look only at
 * the generated id. Two notes that have not been inserted both have id 0, so they compare equal.
 * toString prints most fields for logging.
 */
package com.pelrerel.glasses.phone.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.pelrerel.glasses.phone.common.AcountManager;

import java.io.Serializable;

@Entity(tableName = "ainoteentity")
public class AINoteEntity implements Serializable {
    /**
     * With autoGenerate, Room assigns the id on insert. Until then it stays at the int default of
     * 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String note_id;
    public String image_name;//图片的链接
    public String audio_name;//语音音频的链接名称
    public String content;//笔记的内容
    public String address;//地址
    public long create_time;//创建的时间戳
    public String control_data;
    public int controlId; //交互控制
    public int recodingId; //录音的id
    public String localAuduoPath;//本地音频路径
    public String localAudioUri;//音频的uri
    public String name;//音频的名称

    public long audioTotalTime;//音频时长

    public long playTime; //播放的时间戳
    public boolean isPlay = false;//是否正在播放
    /**
     * Defaults to 1.0, normal speed. RecodingToAiNot overwrites it with the recording's own speed.
     */
    public float playSudu = 1.0f; //播放的速度
    public boolean isVoiceToText;
    public String localImagePath;//图片的本地地址
    public String localImageUri;//图片的uri

    public String str1,str2,str3,str4,str5;
    @Ignore
    public String cloudUrl;//音频的地址
    @Ignore
    public boolean isSelected;//判断是否点击编辑按钮
    @Ignore
    public ControlData controlData;//交互控制

    public String prompt; //提示的文字
    public String reply ;//回复的文字
    public boolean hasSchedule = false;//是否设置了日程
    public String userId;//用户id

    /**
     * Copies the recording's fields one by one. The recording's data becomes create_time, and its
     * imagePath and auduoPath go into the local path fields. note_id, localAudioUri and
     * localImageUri stay null. The user id comes from AcountManager at the moment of conversion.
     */
    public static AINoteEntity RecodingToAiNot(RecordingEntity recordingEntity) {
        AINoteEntity aiNoteEntity = new AINoteEntity();
        aiNoteEntity.recodingId = recordingEntity.id;
        aiNoteEntity.content = recordingEntity.audioText;
        aiNoteEntity.isVoiceToText = recordingEntity.isVoiceToText;
        aiNoteEntity.address = recordingEntity.address;
        aiNoteEntity.localImagePath = recordingEntity.imagePath;
        aiNoteEntity.localAuduoPath = recordingEntity.auduoPath;
        aiNoteEntity.audioTotalTime = recordingEntity.totalTime;
        aiNoteEntity.playTime = recordingEntity.playTime;
        aiNoteEntity.create_time = recordingEntity.data;
        aiNoteEntity.playSudu = recordingEntity.playSudu;
        aiNoteEntity.name = recordingEntity.name;
        aiNoteEntity.userId = AcountManager.getInstance().getUserId();
        return aiNoteEntity;
    }

    /**
     * Compares only id, so two notes with the same id but different content are equal. For
     * example, two fresh notes both at id 0 collapse to one entry in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AINoteEntity that = (AINoteEntity) o;
        // 只比较 id
        return id == that.id;
    }

    /**
     * Hashes the same single field that equals compares, which keeps the equals/hashCode contract.
     */
    @Override
    public int hashCode() {
        // 只根据 id 计算哈希值
        return Integer.hashCode(id);
    }

    /**
     * Leaves out recodingId, name, cloudUrl and controlData. Those values will not appear in
     * logged output.
     */
    @Override
    public String toString() {
        return "AINoteEntity{" +
                "id=" + id +
                ", note_id='" + note_id + '\'' +
                ", image_name='" + image_name + '\'' +
                ", audio_name='" + audio_name + '\'' +
                ", content='" + content + '\'' +
                ", address='" + address + '\'' +
                ", create_time=" + create_time +
                ", control_data='" + control_data + '\'' +
                ", controlId='" + controlId + '\'' +
                ", localAuduoPath='" + localAuduoPath + '\'' +
                ", localAudioUri='" + localAudioUri + '\'' +
                ", audioTotalTime=" + audioTotalTime +
                ", playTime=" + playTime +
                ", isPlay=" + isPlay +
                ", playSudu=" + playSudu +
                ", isVoiceToText=" + isVoiceToText +
                ", localImagePath='" + localImagePath + '\'' +
                ", localImageUri='" + localImageUri + '\'' +
                ", str1='" + str1 + '\'' +
                ", str2='" + str2 + '\'' +
                ", str3='" + str3 + '\'' +
                ", str4='" + str4 + '\'' +
                ", str5='" + str5 + '\'' +
                ", isSelected=" + isSelected +
                ", reply='" + reply + '\'' +
                ", prompt='" + prompt + '\'' +
                ", hasSchedule=" + hasSchedule +
                ", userId=" + userId +
                '}';
    }
}
