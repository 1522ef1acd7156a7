/*
 * Wires an output surface to its input and records it under the entry's key.
 */
package pipeline;

import processing.OutputSurface;

import java.util.HashMap;
import java.util.Map;

/** Links output surfaces to their input, by key. */
public final class PipelineNode {
    public final Map outputs = new HashMap();

    public void process(OutputSurface input, Map.Entry output) {
        OutputSurface surface = (OutputSurface) output.getValue();
        surface.input = input;
        // A later call with the same key replaces the earlier surface.
        outputs.put(output.getKey(), surface);
    }
}
