/*
 * Keeps one ByteString, decoded from hex once at class load and exposed through a getter.
 */
package app.ui.theme;

import okio.ByteString;

public abstract class Colors {

    public static final ByteString defaultColor = ByteString.Companion.decodeHex("000000ffff");

    public static final ByteString getDefaultColor() {
        return defaultColor;
    }
}
