/*
 * Keeps the next id as a public int starting at 0.
 */
package common;

/** Hands out ids. */
public class IdGenerator {
    public int nextId;
}
