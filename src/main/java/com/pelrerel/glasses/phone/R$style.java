package com.pelrerel.glasses.phone;

/**
 * Style and theme IDs with type byte 0x12. Dots in XML style names become underscores here, so
 * Theme.PelrerelGlassesPhone.Fullscreen appears as Theme_PelrerelGlassesPhone_Fullscreen. IDs are not
 * in name order, for example 0x0282 sorts after 0x02f6.
 */
public final class R$style {

    public static int BottomSheetAnimation = 0x7f12011f;

    public static int BottomSheetAnimationStyle = 0x7f120120;

    public static int BottomSheetDialogCustomTheme = 0x7f120121;

    public static int BottomSheetDialogTransparentTheme = 0x7f120122;

    public static int CustomBottomSheetDialog = 0x7f120126;

    public static int CustomBottomSheetStyle = 0x7f120127;

    public static int MyProgressDialog = 0x7f12013d;

    public static int StorageSeekBar = 0x7f12019d;

    public static int ThemeOverlay_PelrerelGlassesPhone_FullscreenContainer = 0x7f1202f6;

    public static int Theme_PelrerelGlassesPhone = 0x7f120282;

    public static int Theme_PelrerelGlassesPhone_Fullscreen = 0x7f120283;

    public static int ToastDialog = 0x7f1202f7;

    public static int UploadSeekBar = 0x7f1202f8;

    public static int Widget_Theme_PelrerelGlassesPhone_ActionBar_Fullscreen = 0x7f120471;

    public static int Widget_Theme_PelrerelGlassesPhone_ButtonBar_Fullscreen = 0x7f120472;

    public static int fragment_main_footer_btn_style = 0x7f120473;

    public static int title_bar = 0x7f120474;

    private R$style() {
    }
}
