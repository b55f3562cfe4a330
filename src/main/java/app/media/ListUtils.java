/*
 * Wraps one object in a fixed-size, single-element list.
 */
package app.media;

import java.util.List;

public abstract class ListUtils {
    
    public static List asList(Object element) {
        // Arrays.asList is fixed-size, so add or remove on the result throws.
        return java.util.Arrays.asList(new Object[]{element});
    }
}
