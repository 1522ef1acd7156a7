/*
 * Maps an encoder session's state code to a readable name by indexing a fixed five-name table
 * through EnumOrdinals.
 */
package recorder;

import enums.EnumOrdinals;

/** Names of the EncoderSession states. */
public final class StateNames {
    private static final String[] NAMES = {"NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED"};

    public static String name(int state) {
        return NAMES[EnumOrdinals.ordinal(state)];
    }
}
