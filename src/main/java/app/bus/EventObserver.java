/*
 * Holds observer state: lifecycle owner, wrapped Observer, version counters, and sticky and active
 * flags. Subclasses deliver values through dispatchValue.
 */
package app.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public abstract class EventObserver<T> {

    public LifecycleOwner owner;
    public Observer observer;
    public int version = 0;
    public int lastVersion;
    public boolean sticky = false;
    public boolean active = true;

    public abstract void dispatchValue(T value);


}
