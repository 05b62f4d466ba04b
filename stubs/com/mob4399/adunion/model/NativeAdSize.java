/* Stand-in of the AdUnion ad SDK, which no registry serves: just enough for M4399Adapter to run. */
package com.mob4399.adunion.model;

/**
 * Width and height of a native ad view, in pixels or as ViewGroup.LayoutParams' MATCH_PARENT (-1)
 * and WRAP_CONTENT (-2).
 */
public class NativeAdSize {
    public final int width;
    public final int height;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
