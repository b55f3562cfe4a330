package cody.bus;

/**
 * Stand-in for the MultiProcess hook of the LiveData event bus library behind cody.bus, which no
 * registry serves. When one is set on EventBusCore, events travel through the host process; this
 * app sets none, so events stay in the process that posts them.
 */
public interface MultiProcess {
}
