/*
 * Integer ID for the launcher icon mipmap; the private constructor blocks instances.
 */
package com.pelrerel.glasses.phone;

public final class R$mipmap {

    public static int ic_launcher = 0x7f0e0000;

    private R$mipmap() {
    }

}
