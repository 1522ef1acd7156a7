/*
 * Carries one document call's path, data, merge option and read settings.
 */
package firestoreplugin;

import java.util.Map;

/** A document request; the ints are unboxed enums. */
public class DocumentRequest {
    public String path;
    public Map data;
    public MergeOption option;
    public int source;
    public int timestampBehavior;
}
