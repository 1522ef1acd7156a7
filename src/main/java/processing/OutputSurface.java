/*
 * A pipeline surface node that only records which surface feeds it.
 */
package processing;

/** A surface in the processing pipeline, fed from its input. */
public final class OutputSurface {
    public OutputSurface input;
}
