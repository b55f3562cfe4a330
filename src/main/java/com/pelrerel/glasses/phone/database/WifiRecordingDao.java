/*
 * Declares the Room DAO for the wifirecordings table: insert, bulk insert, update and delete of
 * whole entities, plus lookups by id, by ssid and of all rows.
 */
package com.pelrerel.glasses.phone.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrerel.glasses.phone.entity.WifiRecordingEntity;

import java.util.List;

@Dao
public interface WifiRecordingDao {
    @Insert
    void insert(WifiRecordingEntity recording);

    @Insert
    void insertAll(List<WifiRecordingEntity> recordings);

    @Update
    void update(WifiRecordingEntity recording);

    @Delete
    void delete(WifiRecordingEntity recording);

    @Query("SELECT * FROM wifirecordings WHERE ssid = :ssid")
    List<WifiRecordingEntity> getRecordingBySsid(String ssid);

    @Query("SELECT * FROM wifirecordings WHERE id = :id")
    WifiRecordingEntity getRecordingById(int id);
    /**
     * Rows with isWifiConnect set come first; the order among rows with equal values is left to
     * SQLite.
     */
    @Query("SELECT * FROM wifirecordings ORDER BY isWifiConnect DESC")
    List<WifiRecordingEntity> getAllRecordings();
}
