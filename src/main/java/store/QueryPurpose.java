/*
 * Reasons a target is listened to; LISTEN is the only one.
 */
package store;

/** Why a target is listened to. */
public enum QueryPurpose {
    LISTEN
}
