/*
 * ViewModel holding one LiveData message, which is set to a fixed text when the ViewModel is
 * created.
 */
package com.pelrerel.glasses.phone.ui.shop;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShopViewModel extends ViewModel {

    public final MutableLiveData<String> message;

    public ShopViewModel() {
        message = new MutableLiveData<>();
        message.setValue("This is notifications fragment");
    }

}
