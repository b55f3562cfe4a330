/*
 * Process-wide singleton that keeps event wrappers in two nested maps, target process to channel
 * and event name to LiveDataWrapper, both filled lazily under locks on the maps themselves. It
 * also owns a main-thread Handler created on first use, plus two executors created with the
 * instance: a cached pool, and a single thread that runs tasks one at a time in submission order.
 * EventBusClient reaches it through getInstance and reads getMultiProcess to pick the target
 * process.
 */
package app.bus;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cody.bus.EventWrapper;
import cody.bus.LiveDataWrapper;
import cody.bus.MultiProcess;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 实现跨进程的EventBus功能
 */
public class EventBusCore {

    public EventBusCore() {
    }

    /**
     * The JVM initialises the holder class on first access, so the constructor runs once even with
     * concurrent first callers, without explicit locking.
     */
    public abstract static class InstanceHolder {
        public static final EventBusCore INSTANCE = new EventBusCore();

        public static EventBusCore getInstance() {
            return INSTANCE;
        }
    }

    public static EventBusCore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Gives the same result as reading getInstance().multiProcess, which is null while none has
     * been assigned.
     */
    public static MultiProcess getMultiProcess(){
        if (getInstance().multiProcess != null){
            return getInstance().multiProcess;
        }
        return null;
    }

    public static final class EventChannel {
        public final Map<String, LiveDataWrapper<?>> liveDataMap = new HashMap<>();

        /**
         * Runs inside the channels lock in getLiveData, so seeding the map here needs no lock of
         * its own, and the first lookup on the new channel finds this entry.
         */
        public EventChannel(EventWrapper eventWrapper) {
            if (!liveDataMap.containsKey(eventWrapper.eventName)) {
                liveDataMap.put(eventWrapper.eventName, new EventLiveData(eventWrapper));
            }
        }

        /**
         * One LiveDataWrapper per eventWrapper.eventName within a channel. The recheck under the lock
         * stops a second caller that also missed from replacing the first caller's entry.
         */
        public LiveDataWrapper<?> getLiveData(EventWrapper eventWrapper) {
            LiveDataWrapper<?> value = null;
            synchronized (liveDataMap) {
                if (liveDataMap.containsKey(eventWrapper.eventName)) {
                    value = liveDataMap.get(eventWrapper.eventName);
                }
            }
            if (null == value) {
                // 双重检查 - 创建
                synchronized (liveDataMap) {
                    if (liveDataMap.containsKey(eventWrapper.eventName)) {
                        value = liveDataMap.get(eventWrapper.eventName);
                    } else {
                        value = new EventLiveData(eventWrapper);
                        liveDataMap.put(eventWrapper.eventName, value);
                    }
                }
            }
            return value;
        }
    }

    public final Object lock = new Object();

    /**
     * Volatile, so a handler published by one thread in getMainHandler is seen by other threads on
     * the unlocked first check.
     */
    public volatile Handler mainHandler;

    public MultiProcess multiProcess;

    public final Map<String, EventChannel> channels = new HashMap<>();

    public final ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    /**
     * The outer null check skips locking once the handler exists; the inner check stops two first
     * callers from each building a handler.
     */
    public Handler getMainHandler() {
        if (null == mainHandler) {
            synchronized (lock) {
                if (null == mainHandler) {
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public ExecutorService getCachedExecutor() {
        return cachedExecutor;
    }

    public ExecutorService getSingleExecutor() {
        return singleExecutor;
    }

    public static Handler createHandler(Looper looper) {
        // From API 28 (P), Handler.createAsync posts asynchronous messages that synchronization
        // barriers do not hold back; older versions get a plain Handler.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(looper) : new Handler(looper);
    }

    /**
     * Two-level lookup: a channel keyed by eventWrapper.targetProcess, then live data keyed by eventWrapper.eventName.
     * The wrapper is built from the first caller's eventWrapper, so later callers with a different
     * type or sticky flag get that same instance.
     */
    public LiveDataWrapper<?> getLiveData(EventWrapper eventWrapper) {
        EventChannel eventChannel = null;
        synchronized (channels) {
            if (channels.containsKey(eventWrapper.targetProcess)) {
                eventChannel = channels.get(eventWrapper.targetProcess);
            }
        }

        if (null == eventChannel) {
            // 双重检查 - 创建
            synchronized (channels) {
                if (channels.containsKey(eventWrapper.targetProcess)) {
                    eventChannel = channels.get(eventWrapper.targetProcess);
                } else {
                    eventChannel = new EventChannel(eventWrapper);
                    channels.put(eventWrapper.targetProcess, eventChannel);
                }
            }
        }
        // The channels lock is already released here; this call takes only the channel's own map
        // lock.
        return eventChannel.getLiveData(eventWrapper);
    }

}
