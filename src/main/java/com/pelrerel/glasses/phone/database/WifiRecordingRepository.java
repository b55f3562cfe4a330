/*
 * Gives the app one place to read and write stored Wi-Fi records, through the DAO taken from the
 * AppDatabase instance in the constructor. The void write methods hand each DAO call to the shared
 * PoolThreadExecutor and return at once, so callers get no completion signal or error back. Reads
 * come two ways. Most return RxJava Observables whose DAO work starts only on subscription and
 * runs on the io scheduler, while getRecordingById queries on the calling thread. saveWifi and
 * getWifiFromSsid both look records up by SSID and act only on the first match the DAO returns.
 */
package com.pelrerel.glasses.phone.database;

import android.content.Context;

import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.entity.WifiRecordingEntity;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WifiRecordingRepository {
    /**
     * Set once in the constructor; every method, including the queued background tasks, goes
     * through this DAO.
     */
    private WifiRecordingDao recordingDao;

    public WifiRecordingRepository(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        recordingDao = db.wifiRecordingDao();
    }

    public void insertRecording(WifiRecordingEntity recording) {
        // Queued rather than run inline, so a read issued right after this returns may not yet see
        // the new row.
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                recordingDao.insert(recording);
            }
        });
    }
    public void insertAllRecordings(List<WifiRecordingEntity> recording) {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                recordingDao.insertAll(recording);
            }
        });
    }


    public void updateRecording(WifiRecordingEntity recording)  {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                recordingDao.update(recording);
            }
        });
    }

    public void deleteRecording(WifiRecordingEntity recording)  {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                recordingDao.delete(recording);
            }
        });
    }

    public void deleteRecordingFromId(int id)  {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Lookup and delete share one background task, so the row is fetched and then
                // removed in that order, off the caller's thread.
                WifiRecordingEntity recording = recordingDao.getRecordingById(id);
                recordingDao.delete(recording);
            }
        });
    }

    public Observable<List<WifiRecordingEntity>> getAllRecordings(Context context) {
        // The context only seeds the stream and the mapping ignores it; nothing queries the DAO
        // until someone subscribes.
        return Observable.just(context)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Context, List<WifiRecordingEntity>>() {
                    @Override
                    public List<WifiRecordingEntity> call(Context context) {
                        return recordingDao.getAllRecordings();
                    }
                });
    }

    public WifiRecordingEntity getRecordingById(int id)  {
        // Unlike the other reads, this runs the query on the caller's thread and blocks it until
        // the DAO returns.
        return recordingDao.getRecordingById(id);
    }


    // Emits the first record with the given SSID, or an empty entity when none exists.
    public Observable<WifiRecordingEntity> getWifiFromSsid(String ssid){
        return Observable.just(ssid)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, WifiRecordingEntity>() {
                    @Override
                    public WifiRecordingEntity call(String ssid) {
                        List<WifiRecordingEntity> list=recordingDao.getRecordingBySsid(ssid);
                        // A miss is signalled by a fresh entity rather than null, so subscribers
                        // must check its fields to tell a miss from a hit.
                        if (list == null || list.isEmpty()){
                           return new WifiRecordingEntity();
                        }else {
                            return list.get(0);
                        }
                    }
                });
    }

    // Updates the password of an existing record with the same SSID, otherwise inserts the given one.
    public Observable<Boolean> saveWifi(WifiRecordingEntity wifi){
        return Observable.just(wifi)
                .subscribeOn(Schedulers.io())
                .map(new Func1<WifiRecordingEntity, Boolean>() {
                    @Override
                    public Boolean call(WifiRecordingEntity wifiRecordingEntity) {
                        // Reads the captured wifi, which is the same object that Observable.just
                        // emitted as wifiRecordingEntity.
                        List<WifiRecordingEntity> list=recordingDao.getRecordingBySsid(wifi.ssid);
                        if (list == null || list.isEmpty()){
                            recordingDao.insert(wifi);
                            return true;
                        }else {
                            WifiRecordingEntity recordingEntity=list.get(0);
                            // Only the password is copied onto the first stored match, and it is
                            // written back with insert rather than update, so how an existing row
                            // gets replaced rests on the DAO's insert conflict handling.
                            recordingEntity.password=wifi.password;
                            recordingDao.insert(recordingEntity);
                            // Both branches emit true; a DAO exception thrown inside map reaches
                            // subscribers through onError instead.
                            return true;
                        }
                    }
                });
    }
}
