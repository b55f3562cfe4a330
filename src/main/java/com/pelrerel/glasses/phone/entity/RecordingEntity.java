/*
 * Room stores each instance as a row of the "recordings" table, and toGallery turns a row into a
 * GllaryEntity for display. The type code picks the mapping: 3 gives gallery type 1 using
 * imagePath, 4 gives gallery type 2 using imagePath, and RECORD_TYPE_AUDIO gives gallery type 2
 * using auduoPath plus str5 as audioName. Any other type yields null. Fields marked @Ignore are
 * not table columns, but dataStr and uri still flow into the gallery copy, so set them before
 * converting.
 */
package com.pelrerel.glasses.phone.entity;

import android.net.Uri;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "recordings")
public class RecordingEntity implements Serializable {
    /**
     * Value 1 is the only type code given a name here; toGallery compares 3 and 4 as bare
     * literals.
     */
    @Ignore
    public static final int RECORD_TYPE_AUDIO = 0x01;

    /**
     * Room assigns the key on insert when it is 0; toGallery copies it into dbId.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int type;
    public boolean isAi;
    public int postion;
    public String name;
    public String auduoPath;
    /**
     * toGallery copies this single long into both time and dataTimestamp of the gallery copy.
     */
    public long data;
    public String address;
    public long totalTime;
    public long playTime;
    public boolean isPlay;
    /**
     * New objects start at 1.0f rather than the float default of 0.
     */
    public float playSudu = 1.0f;
    public boolean isVoiceToText;
    public String imagePath;
    public String audioText;
    public String str1;
    public String str2;
    public String str3;
    public String str4;
    public String str5;
    public double longitude;
    public double latitude;
    public boolean isUploaded;

    /**
     * The fields below are kept out of the table, so they hold values only for the life of the
     * object.
     */
    @Ignore
    public boolean isLable;
    @Ignore
    public String dataStr;
    @Ignore
    public boolean isSelected;
    @Ignore
    public android.net.Uri uri;

    public RecordingEntity() {

    }

    /**
     * Copies shared fields into a new GllaryEntity and always sets isLable to false; the caller
     * must handle a null return.
     */
    public GllaryEntity toGallery() {
        GllaryEntity managementEntity;
        // Type 3 maps to gallery type 1 with the image path as url.
        if (type == 3) {
            managementEntity = new GllaryEntity();
            managementEntity.name = name;
            managementEntity.address = address;
            managementEntity.totalTime = totalTime;
            managementEntity.url = imagePath;
            managementEntity.uri = uri;
            managementEntity.type = 1;
            managementEntity.time = data;
            managementEntity.data = dataStr;
            managementEntity.dataTimestamp = data;
            managementEntity.isLable = false;
            managementEntity.dbId = id;
        } else if (type == 4) {
            managementEntity = new GllaryEntity();
            managementEntity.name = name;
            managementEntity.address = address;
            managementEntity.totalTime = totalTime;
            managementEntity.url = imagePath;
            managementEntity.uri = uri;
            managementEntity.type = 2;
            managementEntity.time = data;
            managementEntity.data = dataStr;
            managementEntity.dataTimestamp = data;
            managementEntity.isLable = false;
            managementEntity.dbId = id;
        } else if (type == RECORD_TYPE_AUDIO) {
            managementEntity = new GllaryEntity();
            managementEntity.name = name;
            managementEntity.address = address;
            managementEntity.totalTime = totalTime;
            managementEntity.url = auduoPath;
            managementEntity.uri = uri;
            managementEntity.type = 2;
            managementEntity.time = data;
            managementEntity.data = dataStr;
            managementEntity.dataTimestamp = data;
            managementEntity.isLable = false;
            managementEntity.dbId = id;
            managementEntity.audioName = str5;
        } else {
            // Example: type 2 or 0 falls through to here and gives null.
            return null;
        }
        return managementEntity;
    }

    @Override
    public String toString() {
        // Lists every column plus uri, but omits isLable, dataStr and isSelected.
        return "RecordingEntity{" +
                "id=" + id +
                ", type=" + type +
                ", isAi=" + isAi +
                ", postion=" + postion +
                ", name='" + name + '\'' +
                ", auduoPath='" + auduoPath + '\'' +
                ", data=" + data +
                ", address='" + address + '\'' +
                ", totalTime=" + totalTime +
                ", playTime=" + playTime +
                ", isPlay=" + isPlay +
                ", playSudu=" + playSudu +
                ", isVoiceToText=" + isVoiceToText +
                ", imagePath='" + imagePath + '\'' +
                ", audioText='" + audioText + '\'' +
                ", str1='" + str1 + '\'' +
                ", str2='" + str2 + '\'' +
                ", str3='" + str3 + '\'' +
                ", str4='" + str4 + '\'' +
                ", str5='" + str5 + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", isUploaded='" + isUploaded + '\'' +
                ", uri=" + uri +
                '}';
    }
}
