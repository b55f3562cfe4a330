/*
 * An OkHttp Task that runs a Kotlin callback once each time the task runner executes it.
 */
package timer;

import kotlin.jvm.functions.Function0;
import okhttp3.internal.concurrent.Task;

public final class CallbackTimedAction extends Task {

    public final Function0 callback;

    public CallbackTimedAction(String id, boolean isPersistent, Function0 callback) {
        super(id, isPersistent);
        this.callback = callback;
    }

    @Override
    public long runOnce() {
        this.callback.invoke();
        
        // A return of -1 tells the task runner not to schedule this task again.
        return -1L;
    }
}
