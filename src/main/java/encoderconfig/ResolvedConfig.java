/*
 * The outcome of ConfigResolver.resolve: a mime type and an optional profile.
 */
package encoderconfig;

import core.VideoProfile;

/** A resolved mime type and capability profile (null when none). */
public final class ResolvedConfig {
    public String mimeType;
    public VideoProfile profile;
}
