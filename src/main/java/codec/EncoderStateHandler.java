/*
 * Receives an encoder's EncodeException when encoding fails.
 */
package codec;

/** Is told of an encoder's failures. */
public interface EncoderStateHandler {
    void onError(EncodeException error);
}
