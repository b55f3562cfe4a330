/*
 * Room stores each instance as a row of the "wifirecordings" table. Unlike WifiEntity, it holds
 * encryption_type and frequency as long.
 */
package com.pelrerel.glasses.phone.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "wifirecordings")
public class WifiRecordingEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public boolean isWifiEnable;
    public boolean isWifiConnect;
    public String ssid;
    public long encryption_type;
    public long frequency;
    public String password;
    public int ip;
    public String mac;

    public WifiRecordingEntity() {

    }

}
