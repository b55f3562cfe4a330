/*
 * Wraps MutableLiveData so that each value set or posted reaches an observer once. Setting a value
 * raises a pending flag, and the wrapping observer consumes it atomically, so an observer that
 * subscribes again later does not receive the old value a second time. When several observers are
 * registered, only the first to run gets the value, which is why a warning is logged.
 */
package com.pelrerel.glasses.phone.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if (hasActiveObservers()) { NLog.w(TAG, "不支持多个observers");  }
        // Observe the internal MutableLiveData
        super.observe(owner, t -> {
            if (mPending.compareAndSet(true, false)) {  observer.onChanged(t); }
        });
    }
    /**
     * Emits null purely as a signal, so observers must accept a null argument.
     */
    @MainThread public void call() {  setValue(null);  }
    @MainThread
    @Override
    public void setValue(@Nullable T value) {  mPending.set(true); super.setValue(value);   }
    @MainThread
    @Override
    public void postValue(@Nullable T value) {  mPending.set(true);  super.postValue(value); }
}
