/*
 * Sync states of a media item. getAll returns a new array in declaration order.
 */
package gallery.model;

public enum SyncState {
    UNKNOWN,
    LOCAL_ONLY,
    CLOUD_ONLY,
    CLOUD_SYNCED;

    public static SyncState[] getAll() {
        return new SyncState[]{UNKNOWN, LOCAL_ONLY, CLOUD_ONLY, CLOUD_SYNCED};
    }

}
