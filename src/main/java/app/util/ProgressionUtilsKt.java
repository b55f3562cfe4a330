/*
 * Finds the last value an int progression reaches when stepping from start toward end. For
 * example, start 1, end 9, step 3 gives 9 minus 2, which is 7.
 */
package app.util;

public abstract class ProgressionUtilsKt {
    public static final int floorMod(int x, int y) {
        int r = x % y;
        // A negative remainder is shifted up by the modulus
        return r + (r >>> 31) * (y);
    }

    public static final int progressionDistance(int first, int second, int modulus) {
        return floorMod((floorMod(first, modulus) - floorMod(second, modulus)), modulus);
    }

    public static final int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start < end ? (end - progressionDistance(end, start, step)) : end;
        }
        else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else {
            return start > end ? (end + progressionDistance(start, end, -step)) : end;
        }
    }
}
