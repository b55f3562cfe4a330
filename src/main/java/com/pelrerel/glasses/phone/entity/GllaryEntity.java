/*
 * A Parcelable entry for a phone gallery list. It holds an image or video path and URI, timestamps
 * and a formatted date, a date-label flag, selection, name, address, database id, duration, source
 * type, cloud path and date, a note audio name and a URL. Instances cross Android component
 * boundaries through writeToParcel and the Parcel constructor, which list all seventeen fields in
 * the same order.
 */
package com.pelrerel.glasses.phone.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机相册的实体类
 */
public class GllaryEntity implements Parcelable {
    public String dateFormatStr; //时间的字符串
    public long dataTimestamp; //时间戳
    public int type; //类型
    public String data;//图片的地址或者视频的地址
    public Uri uri;
    public boolean isLable; //是否是时间标签
    public boolean isSelect;
    public long time;//时间

    public String name;
    public String  address;
    public int dbId;
    public long totalTime;
    public int sourceType; //来源类型

    public String cloudPath;//云端的路径

    public String audioName; //笔记的音频名称
    public String cloudDate;//云端返回的数据

    public String url;

    public static final Creator<GllaryEntity> CREATOR = new Creator<GllaryEntity>() {
        @Override
        public GllaryEntity createFromParcel(Parcel in) {
            return new GllaryEntity(in);
        }

        @Override
        public GllaryEntity[] newArray(int size) {
            return new GllaryEntity[size];
        }
    };

    public GllaryEntity() {

    }

    /**
     * Reads in exactly the write order. If a field is added to one method but not the other, every
     * later read shifts and returns wrong values; for example, reading cloudDate before
     * dataTimestamp would misread the long as string data.
     */
    public GllaryEntity(Parcel in) {
        dateFormatStr = in.readString();
        audioName = in.readString();
        dataTimestamp = in.readLong();
        cloudDate = in.readString();
        dbId = in.readInt();
        name = in.readString();
        address = in.readString();
        totalTime = in.readLong();
        sourceType = in.readInt();
        url = in.readString();
        cloudPath = in.readString();
        type = in.readInt();
        time = in.readLong();
        data = in.readString();
        // Each boolean comes back from one byte, and any nonzero value means true.
        isLable = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        // Read last with Uri's class loader, matching writeParcelable as the final write.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, so a round trip through a Parcel restores the whole entry.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateFormatStr);
        dest.writeString(audioName);
        dest.writeLong(dataTimestamp);
        dest.writeString(cloudDate);
        dest.writeInt(dbId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeLong(totalTime);
        dest.writeInt(sourceType);
        dest.writeString(url);
        dest.writeString(cloudPath);
        dest.writeInt(type);
        dest.writeLong(time);
        dest.writeString(data);
        dest.writeByte((byte) (isLable ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeParcelable(uri, flags);
    }
}
