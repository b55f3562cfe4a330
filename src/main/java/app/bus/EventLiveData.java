/*
 * Delivers bus events through one MutableLiveData of VersionedValue, to observers bound to a
 * lifecycle or registered forever. post moves to the main thread, increments version and sets the
 * value. observe registers, also on the main thread, a wrapping Observer that passes a value on
 * only when its version is above the EventObserver's lastVersion. version and every observer's
 * fields are changed only on the main looper.
 */
package app.bus;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cody.bus.EventWrapper;
import cody.bus.LiveDataWrapper;

/**
 * One event of the bus, on a LiveData of versioned values. Each post gets the next version; an
 * observer receives the values whose version is above the last one it has seen, which starts at
 * the current version (or 0 when sticky).
 */
public class EventLiveData<T> implements LiveDataWrapper<T> {

    public final EventWrapper eventWrapper;
    public final MutableLiveData<VersionedValue> liveData = new MutableLiveData<>();
    /**
     * Version of the latest post, 0 before any post; observe reads it as the starting point for
     * new observers.
     */
    public int version = 0;

    public EventLiveData(EventWrapper eventWrapper) {
        this.eventWrapper = eventWrapper;
    }

    @Override
    public void post(T value) {
        // Off the main thread the write is queued on the main handler, so version++ and setValue
        // always run there; such a post lands after work already in that queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            EventBusCore.getInstance().getMainHandler().post(() -> setValue(value));
        }
    }

    private void setValue(T value) {
        version++;
        if (BusLogger.isDebug()) {
            BusLogger.logWarning("post " + eventWrapper.eventName + " v" + version);
        }
        // LiveData keeps this value and replays it to observers that register later; the version
        // filter in observe decides whether they see it.
        liveData.setValue(new VersionedValue(value, version));
    }

    @Override
    public void observe(LifecycleOwner owner, EventObserver<T> observer) {
        observe(owner, observer, false);
    }

    @Override
    public void observeSticky(LifecycleOwner owner, EventObserver<T> observer) {
        observe(owner, observer, true);
    }

    @Override
    public void observeForever(EventObserver<T> observer) {
        observe(null, observer, false);
    }

    @Override
    public void removeObserver(EventObserver<T> observer) {
        runOnMain(() -> {
            if (observer.observer != null) {
                liveData.removeObserver(observer.observer);
            }
            observer.active = false;
        });
    }

    @SuppressWarnings("unchecked")
    private void observe(LifecycleOwner owner, EventObserver<T> observer, boolean sticky) {
        runOnMain(() -> {
            observer.owner = owner;
            observer.sticky = sticky;
            observer.active = true;
            observer.version = version;
            // Example: after three posts version is 3. A plain observer starts at 3, so the
            // replayed v3 is dropped and v4 is the first it receives; a sticky one starts at 0 and
            // gets v3 at once.
            observer.lastVersion = sticky ? 0 : version;
            Observer<VersionedValue> liveObserver = typedValue -> {
                // Drops the replay for non-sticky observers, anything arriving after
                // removeObserver cleared active, and any version already handed on.
                if (typedValue == null || !observer.active || typedValue.version <= observer.lastVersion) {
                    return;
                }
                observer.lastVersion = typedValue.version;
                observer.dispatchValue((T) typedValue.value);
            };
            // Kept on the EventObserver so removeObserver can detach this exact wrapper.
            observer.observer = liveObserver;
            // observeForever passes a null owner, so the wrapper stays until removeObserver; with
            // an owner, LiveData removes it when that owner is destroyed.
            if (owner == null) {
                liveData.observeForever(liveObserver);
            } else {
                liveData.observe(owner, liveObserver);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            EventBusCore.getInstance().getMainHandler().post(runnable);
        }
    }
}
