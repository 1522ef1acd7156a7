/*
 * Two choices of color data space for an EncoderConfig.
 */
package codec;

/** The color data space an encoder writes. */
public enum DataSpace {
    UNSPECIFIED, VENDOR_DEFAULT
}
