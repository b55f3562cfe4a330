package collection;

import java.util.Collection;

/**
 * Stands in for the WheelView library's collection check (served by no registry here).
 */
public abstract class CollectionUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
