/*
 * A Parcelable device record with an address, name, selection and bound flags, an id and a
 * BluetoothDevice. It crosses Android component boundaries through writeToParcel and the Parcel
 * constructor, which must handle fields in one fixed order.
 */
package com.pelrerel.glasses.phone.entity;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class DeviceEntity implements Parcelable {
    public String udid; //蓝牙地址
    public String name; //蓝牙名称
    public boolean isSelect; //是否选中
    public BluetoothDevice bluetoothDevice;
    public boolean isBind; //是否绑定
    public String id;

    public DeviceEntity(){};

    /**
     * Reads in the order writeToParcel writes: udid, name, isSelect, bluetoothDevice, id. isBind
     * is neither written nor read, so it is false after a round trip.
     */
    public DeviceEntity(Parcel in) {
        udid = in.readString();
        name = in.readString();
        // A boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isSelect = in.readByte() != 0;
        bluetoothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        id = in.readString();
    }

    public static final Creator<DeviceEntity> CREATOR = new Creator<DeviceEntity>() {
        @Override
        public DeviceEntity createFromParcel(Parcel in) {
            return new DeviceEntity(in);
        }

        @Override
        public DeviceEntity[] newArray(int size) {
            return new DeviceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(udid);
        dest.writeString(name);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeParcelable(bluetoothDevice, flags);
        dest.writeString(id);
    }
}
