/*
 * Owns the single FontLoader used for the emoji font.
 */
package fonts;

/** How to load the emoji font. */
public final class FontConfig {
    public final FontLoader loader = new FontLoader();
}
