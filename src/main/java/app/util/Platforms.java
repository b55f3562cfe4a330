/*
 * Holds one shared AndroidPlatform, created at class load.
 */
package app.util;

import app.platform.AndroidPlatform;
import platformbase.PlatformBase;

public abstract class Platforms {

    public static final PlatformBase platform = new AndroidPlatform();
}
