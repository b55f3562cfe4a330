/*
 * Predicate for removeIf that returns true for each entity whose isSelected is false, so those
 * entities are removed and only the still-selected ones remain.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import com.pelrerel.glasses.phone.entity.RecordingEntity;

import java.util.function.Predicate;

/**
 * 未选中数据过滤器，用来清除所有未选中的列表数据
 */
public class UnselectedFilter implements Predicate<RecordingEntity> {
    private final MediaSelectorActivity activity;

    public UnselectedFilter(MediaSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(RecordingEntity entity) {
        // 未选中的数据返回 true
        return !entity.isSelected;
    }
}
