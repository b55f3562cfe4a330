/*
 * Resolves a named event to its shared LiveDataWrapper. The overloads narrow down to observeEvent,
 * supplying Object as the type and non-sticky by default, and the singleton core hands back one
 * wrapper per target process and event name.
 */
package app.bus;

import cody.bus.EventWrapper;
import cody.bus.LiveDataWrapper;

public abstract class EventBusClient {

    public static LiveDataWrapper<Object> getEvent(String eventName) {
        return getEventTyped(eventName, Object.class);
    }

    public static <T> LiveDataWrapper<T> getEventTyped(String eventName, Class<T> type) {
        return getEventSticky(eventName, type, false);
    }

    public static <T> LiveDataWrapper<T> getEventSticky(String eventName, Class<T> type, boolean sticky) {
        LiveDataWrapper<T> liveData;

        // With a MultiProcess set, events go to the host process's channel; otherwise each process
        // uses a channel keyed by its own name.
        if (EventBusCore.getMultiProcess() != null) {
            liveData = EventBusClient.observeEvent(ProcessUtil.getHostProcessName(null), eventName, type, sticky);
        } else {
            liveData = EventBusClient.observeEvent(ProcessUtil.getCurrentProcessName(), eventName, type, sticky);
        }
        return liveData;
    }

    public static <T> LiveDataWrapper<T> observeEvent(final String targetProcess, final String eventName, Class<T> type, boolean sticky) {
        EventWrapper eventWrapper;

        eventWrapper = new EventWrapper(ProcessUtil.getCurrentProcessName(), targetProcess, eventName, type.getName(), sticky);
        // Unchecked cast: the type reaches the core only as its name.
        return (LiveDataWrapper<T>) EventBusCore.getInstance().getLiveData(eventWrapper);
    }

    public static void setDebug(boolean enable) {
        BusLogger.setDebug(enable);
    }
}
