/*
 * Integer IDs for the app's menu resources, held as static fields.
 */
package com.pelrerel.glasses.phone;

public final class R$menu {

    public static int bottom_nav_menu = 0x7f0d0000;

    public static int text_menu = 0x7f0d0001;

    private R$menu() {
    }
}
