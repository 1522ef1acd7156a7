/*
 * Returns the array 1 through n, so values(3) gives [1, 2, 3] and n of 0 gives an empty array.
 */
package y;

import java.util.stream.IntStream;

/** Unboxed enum values. */
public class Mapping {
    public static int[] values(int n) {
        return IntStream.rangeClosed(1, n).toArray();
    }
}
