package com.pelrerel.glasses.phone.ui.custom.callback;

/**
 * 带 key 标识的数据回调
 * @param <T> 数据类型
 */
public interface IDataCallback<T> {

    /**
     * key tells the receiver which kind of value data carries.
     */
    void onCallback(String key, T data);

}
