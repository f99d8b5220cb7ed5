// Stand-in: a check that a size is not negative.
package com.bumptech.glide;

public final class d_2 {
    public static void h(int value, String name) {
        if (value < 0) throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }
}
