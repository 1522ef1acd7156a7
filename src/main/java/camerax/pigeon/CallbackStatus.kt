/*
 * A single shared value standing for success, holding Unit.
 */
package camerax.pigeon

/** Success status. */
object CallbackStatus {
    val value = Unit
}
