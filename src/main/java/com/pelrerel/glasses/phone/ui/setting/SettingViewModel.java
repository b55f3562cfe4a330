/*
 * View model for settings that holds one LiveData message, set to a fixed text when it is
 * constructed.
 */
package com.pelrerel.glasses.phone.ui.setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 设置
 */
public class SettingViewModel extends ViewModel {

    public final MutableLiveData<String> message;


    public SettingViewModel() {
        message = new MutableLiveData<>();
        message.setValue("This is setting fragment");

    }
}
