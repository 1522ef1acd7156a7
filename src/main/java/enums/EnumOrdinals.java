/*
 * Converts unboxed enum ints to ordinals: 3 gives 2, and 0 throws a NullPointerException.
 */
package enums;

/** Reads unboxed enums: the value is the ordinal plus one, and 0 stands for null. */
public final class EnumOrdinals {
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
