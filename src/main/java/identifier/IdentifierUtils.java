/*
 * Both helpers first fetch the IdentifierClient instance for the context. They return false or
 * null when no instance is available.
 */
package identifier;

import android.content.Context;

public abstract class IdentifierUtils {
	public static boolean isSupported(Context context) {
		IdentifierClient client = IdentifierClient.getInstance(context);
		if (client == null) {
			return false;
		}
		// This is a static check, reached only after getInstance has returned a non-null client.
		return IdentifierClient.isSupported();
	}

	public static String getIdentifier(Context context) {
		IdentifierClient client = IdentifierClient.getInstance(context);
		if (client == null) {
			return null;
		}
		return client.getIdentifier();
	}
}
