package com.pelrerel.glasses.phone.core;

import android.content.Context;

import com.pelrerel.glasses.phone.ui.custom.callback.IDataCallback;

import app.ui.builder.ExpertSetting;
import app.ui.builder.BuiltView;

/**
 * 视图构建器接口
 */
public interface IViewBuilder<T> {
    /**
     * 根据专家配置信息构建视图
     *
     * @param context 上下文
     * @param expert 专家配置
     * @param dataCallback 数据回调接口
     * @return 构建好的视图
     */
    BuiltView build(Context context,
                    ExpertSetting expert,
                    IDataCallback<T> dataCallback);
}
