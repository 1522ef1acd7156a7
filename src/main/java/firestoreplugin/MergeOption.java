/*
 * A boxed merge flag plus optional field paths, each a list of segments.
 */
package firestoreplugin;

import java.util.List;

/** Merge options; mergeFields are segment lists. */
public class MergeOption {
    public Boolean merge;
    public List mergeFields;
}
