package app.ui.theme;

import app.io.okio.ByteSequence;

public abstract class Colors {

    /**
     * Parsed once when the class loads; getDefaultColor returns this same instance.
     */
    public static final ByteSequence defaultColor = ByteSequence.Companion.parse("000000ffff");

    public static final ByteSequence getDefaultColor() {
        return defaultColor;
    }
}
