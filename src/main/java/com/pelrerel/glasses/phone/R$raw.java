/*
 * Integer IDs for two raw resource files; the private constructor blocks instances.
 */
package com.pelrerel.glasses.phone;

public final class R$raw {

    public static int changyong_code = 0x7f100000;

    public static int region_code = 0x7f100001;

    private R$raw() {
    }
}
