/*
 * Chooses the encoder mime type and profile for a dynamic range.
 */
package encoderconfig;

import core.VideoProfile;
import model.DynamicRange;
import recorder.VideoSpec;

import java.util.Map;

/** Picks the encoder's mime type and profile for a dynamic range. */
public final class ConfigResolver {
    public static ResolvedConfig resolve(DynamicRange range, VideoSpec spec, Map<DynamicRange, VideoProfile> capabilities) {
        ResolvedConfig resolved = new ResolvedConfig();
        resolved.profile = capabilities.get(range);
        // A capability profile wins; without one, HDR falls back to video/hevc and any other range
        // to video/avc, leaving profile null.
        resolved.mimeType = resolved.profile != null ? resolved.profile.mimeType
                : range == DynamicRange.HDR ? "video/hevc" : "video/avc";
        return resolved;
    }
}
