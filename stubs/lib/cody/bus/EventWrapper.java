package cody.bus;

/**
 * Stand-in for the EventWrapper of the LiveData event bus library behind cody.bus, which no
 * registry serves. It names one event by the process (channel) that carries it and the event name,
 * the two members app.bus reads; the constructor takes the library's arguments.
 */
public class EventWrapper {
    /** The process whose channel carries the event. */
    public final String targetProcess;
    /** The event name. */
    public final String eventName;

    public EventWrapper(String processName, String targetProcess, String eventName, String typeName, boolean sticky) {
        this.targetProcess = targetProcess;
        this.eventName = eventName;
    }
}
