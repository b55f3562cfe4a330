/*
 * A ContentObserver that forwards each change notification to client.notifyChange, passing the id
 * and tag it was constructed with.
 */
package identifier;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {

    public IdentifierClient client;
    public int identifierId;
    public String tag;

    public IdentifierObserver(IdentifierClient client, int identifierId, String tag) {
        // With no Handler, onChange is not posted to a Looper. It runs on the thread that delivers
        // the notification.
        super(null);
        this.client = client;
        this.identifierId = identifierId;
        this.tag = tag;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (this.client != null) {
            this.client.notifyChange(this.identifierId, this.tag);
        } else {
            // A null client is logged rather than thrown, so the notification is dropped.
            Log.e("VMS_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
