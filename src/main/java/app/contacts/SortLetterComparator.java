/*
 * Orders SortableContact items by sortLetters with "@" before everything and "#" after everything,
 * and all other values by String.compareTo. Comparing "#" with "A" reaches the inner check and
 * returns 1, so "#" sorts last. A null sortLetters throws.
 */
package app.contacts;

import java.util.Comparator;

public class SortLetterComparator implements Comparator<SortableContact> {
    @Override
    public int compare(SortableContact lhs, SortableContact rhs) {
        return compareSortLetters(lhs, rhs);
    }

    public int compareSortLetters(SortableContact first, SortableContact second) {
        if (first.sortLetters.equals(second.sortLetters)) {
            return 0;
        }
        if (!first.sortLetters.equals("@") && !second.sortLetters.equals("#")) {
            if (first.sortLetters.equals("#") || second.sortLetters.equals("@")) {
                return 1;
            }
            return first.sortLetters.compareTo(second.sortLetters);
        }
        return -1;
    }
}
