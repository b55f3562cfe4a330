package cody.bus;

import androidx.lifecycle.LifecycleOwner;

import app.bus.EventObserver;

/**
 * Stand-in for the LiveDataWrapper of the LiveData event bus library behind cody.bus, which no
 * registry serves: one event that values are posted to and observers receive on the main thread.
 * observe and observeForever deliver only values posted after the call; observeSticky also
 * delivers the last value posted before it.
 */
public interface LiveDataWrapper<T> {

    void post(T value);

    void observe(LifecycleOwner owner, EventObserver<T> observer);

    void observeSticky(LifecycleOwner owner, EventObserver<T> observer);

    void observeForever(EventObserver<T> observer);

    void removeObserver(EventObserver<T> observer);
}
