/*
 * Checks delivery by key through EventBusClient: each test hands the bus observers that record
 * every value they receive into a list, then compares the whole list. A lifecycle owner held at
 * RESUMED serves observers bound with observe(), while observeForever ones need no owner. Each
 * test uses its own key, covering isolation between keys and posts from another thread, sticky
 * against plain observation of an earlier post, and removal.
 */
package app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusDeliveryTest {

    private LifecycleRegistry lifecycle;
    private LifecycleOwner owner;

    @Before
    public void setUp() {
        // The lambda reads the field only when called, so the owner can exist before the registry
        // it returns, which needs the owner to be built.
        owner = () -> lifecycle;
        // createUnsafe builds a registry that does not enforce the main-thread check.
        lifecycle = LifecycleRegistry.createUnsafe(owner);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    /**
     * Appends each dispatched value to the given list in arrival order, so an assertion sees the
     * full sequence.
     */
    private static <T> EventObserver<T> recorder(List<T> received) {
        return new EventObserver<T>() {
            @Override
            public void dispatchValue(T value) {
                received.add(value);
            }
        };
    }

    @Test
    public void postedValueReachesObserversOfThatKeyOnly() {
        List<Boolean> received = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        EventBusClient.getEventTyped("test_upload_media", Boolean.class).observe(owner, recorder(received));
        // Registered on a different key; it must stay empty after both posts.
        EventBusClient.getEvent("test_download_media").observeForever(recorder(other));

        EventBusClient.getEvent("test_upload_media").post(true);
        // A post from another thread arrives on the main thread.
        Thread thread = new Thread(() -> EventBusClient.getEventTyped("test_upload_media", Boolean.class).post(false));
        thread.start();
        try {
            // Joining first means the other thread's post has returned before the main looper is
            // run.
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs what the main looper has queued, so the post from the other thread is delivered
        // before the assertions.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(true, false), received);
        assertTrue(other.isEmpty());
    }

    @Test
    public void earlierPostReachesLaterObserverOnlyWhenSticky() {
        // Posted before any observer of this key exists.
        EventBusClient.getEventTyped("test_download_state", Integer.class).post(5);
        List<Integer> plain = new ArrayList<>();
        List<Integer> sticky = new ArrayList<>();

        EventBusClient.getEventTyped("test_download_state", Integer.class).observe(owner, recorder(plain));
        EventBusClient.getEventTyped("test_download_state", Integer.class).observeSticky(owner, recorder(sticky));
        // The plain observer gets nothing of the earlier 5, while the sticky one receives it as
        // soon as it registers.
        assertTrue(plain.isEmpty());
        assertEquals(List.of(5), sticky);

        EventBusClient.getEventTyped("test_download_state", Integer.class).post(6);
        // A later post, 6, reaches both, so sticky ends with 5 then 6.
        assertEquals(List.of(6), plain);
        assertEquals(List.of(5, 6), sticky);
    }

    @Test
    public void removedObserverReceivesNothingMore() {
        List<Object> received = new ArrayList<>();
        EventObserver<Object> observer = recorder(received);
        EventBusClient.getEvent("test_cloud_setting_update").observeForever(observer);
        EventBusClient.getEvent("test_cloud_setting_update").post(1L);
        EventBusClient.getEvent("test_cloud_setting_update").removeObserver(observer);
        EventBusClient.getEvent("test_cloud_setting_update").post(2L);

        // Only 1L arrives: 2L is posted after removeObserver.
        assertEquals(List.of(1L), received);
    }
}
