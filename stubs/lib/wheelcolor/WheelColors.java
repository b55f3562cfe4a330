package wheelcolor;

/**
 * Stands in for the WheelView library's default skin colours (served by no registry here).
 */
public abstract class WheelColors {
    public static final int COMMON_BACKGROUND = 0xFFF5F5F5;
    public static final int COMMON_SELECTED = 0xFFE0E0E0;
    public static final int COMMON_DIVIDER = 0xFFB0B0B0;
    public static final int COMMON_BORDER = 0xFF303030;
    public static final int HOLO_DIVIDER = 0xFF33B5E5;
}
