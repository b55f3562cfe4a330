/*
 * Loads the country and region code list for the picker from two bundled JSON raw resources,
 * merges them and publishes the result through countries. Construction starts the load on a new
 * background thread, so the list arrives later through postValue.
 */
package com.pelrerel.glasses.phone.ui.login.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.AddressBookEntity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class SelectCountryViewModel extends ViewModel {

    /**
     * Written only from the background thread via postValue, and getCountries exposes it as
     * read-only LiveData.
     */
    public final MutableLiveData<List<AddressBookEntity>> countries = new MutableLiveData<>();;

    public SelectCountryViewModel() {
        loadCountries();
    }

    /**
     * Each call starts another thread and posts the full list again, and the constructor already
     * calls it once.
     */
    public void loadCountries() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String regionJson = readRawResource(R.raw.region_code);
                String commonJson = readRawResource(R.raw.changyong_code);

                Gson gson = new Gson();
                Type type = new TypeToken<List<AddressBookEntity>>(){}.getType();

                List<AddressBookEntity> regions = gson.fromJson(regionJson, type);
                List<AddressBookEntity> commonRegions = gson.fromJson(commonJson, type);
                // The common list comes first: with 3 common entries and 200 regions, the posted
                // list has 203 items, with the common ones at indices 0 to 2.
                commonRegions.addAll(regions);
                // 使用postValue()来更新LiveData
                countries.postValue(commonRegions);
            }
        }).start(); // 开始后台线程执行任务
    }

    public LiveData<List<AddressBookEntity>> getCountries() {
        return countries;
    }
    /**
     * Reads the whole resource in one read sized by available(), decodes it as UTF-8 and returns
     * null on IOException.
     */
    public String readRawResource(int resourceId) {
        try {
            InputStream inputStream = App.instance.getResources().openRawResource(resourceId);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
