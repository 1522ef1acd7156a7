// Stand-in for the app's obfuscated EncoderConfig builder.
package com.bumptech.glide;

import codec.DataSpace;
import codec.EncoderConfig;
import core.Timebase;

import android.util.Size;

/** Builds an EncoderConfig from its values a..j. */
public final class f_2 {
    public String a;
    public int b;
    public Timebase c;
    public Size d;
    public int e;
    public DataSpace f;
    public int g, h, i, j;

    public f_2(int variant) {
    }

    public EncoderConfig e() {
        return new EncoderConfig(a, b, c, d, e, f, g, h, i, j);
    }
}
