/*
 * One batch write: its kind, document path, data and merge option.
 */
package firestoreplugin;

import java.util.Map;

/** A batch write; type is unboxed: GET, UPDATE, SET, DELETE. */
public class WriteOp {
    public int type;
    public String path;
    public Map data;
    public MergeOption option;
}
