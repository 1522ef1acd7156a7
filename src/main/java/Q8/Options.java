/*
 * Carries a read's source and timestamp behavior, which Converters turns into values before a get.
 */
package Q8;

/** Read options; unboxed enums. */
public class Options {
    public int source;
    public int timestampBehavior;
}
