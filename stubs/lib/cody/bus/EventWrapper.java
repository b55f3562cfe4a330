package cody.bus;

/**
 * Stand-in for the EventWrapper of the LiveData event bus library behind cody.bus, which no
 * registry serves. It names one event: the process that asks, the process (channel) that carries
 * it, the event name, the value type and whether it is sticky. app.bus reads b and c.
 */
public class EventWrapper {
    /** The process that asks for the event. */
    public final String a;
    /** The process whose channel carries the event. */
    public final String b;
    /** The event name. */
    public final String c;
    /** The class name of the value. */
    public final String d;
    /** Sticky flag. */
    public final boolean e;

    public EventWrapper(String processName, String targetProcess, String eventName, String typeName, boolean sticky) {
        this.a = processName;
        this.b = targetProcess;
        this.c = eventName;
        this.d = typeName;
        this.e = sticky;
    }
}
