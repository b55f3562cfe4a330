/*
 * Attribute ID arrays for three custom attribute sets, each with index constants giving a position
 * in its array, so FooterMenuBarAttrs_icon = 1 selects the second ID, 0x7f03023c.
 */
package com.pelrerel.glasses.phone;

public final class R$styleable {
    public static int CustomTextViewAttrs_myTypeface = 0;

    public static int[] CustomTextViewAttrs = {0x7f03039a};

    public static int FooterMenuBarAttrs_color = 0;

    public static int FooterMenuBarAttrs_icon = 1;

    public static int FooterMenuBarAttrs_name = 2;

    public static int[] FooterMenuBarAttrs = {0x7f0300f9, 0x7f03023c, 0x7f03039b};

    public static int FullscreenAttrs_fullscreenBackgroundColor = 0;

    public static int FullscreenAttrs_fullscreenTextColor = 1;

    public static int[] FullscreenAttrs = {0x7f03021f, 0x7f030220};

    private R$styleable() {
    }
}
