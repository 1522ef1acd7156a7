/*
 * Two video dynamic ranges: standard (SDR) and high (HDR).
 */
package model;

/** The dynamic range of a video stream. */
public enum DynamicRange {
    SDR, HDR
}
