/*
 * Holds a fixed set of display modes, each carrying a numeric code and visibility and animation
 * flags. VALUES lists them in code order, so VALUES[code] returns the mode with that code for
 * codes 0 to 4.
 */
package com.ixvonix.lib;

public final class DisplayMode {
    public final int code;
    public final boolean visible;
    public final boolean animated;
    public static final DisplayMode DEFAULT = new DisplayMode(0, true, false);
    /**
     * Code 2 is the only mode whose visible flag is false.
     */
    public static final DisplayMode HIDDEN = new DisplayMode(2, false, false);
    public static final DisplayMode OVERLAY = new DisplayMode(3, true, false);
    public static final DisplayMode INLINE = new DisplayMode(4, true, false);
    // The animated mode is reachable only through this array.
    public static final DisplayMode[] VALUES = {DEFAULT, new DisplayMode(1, true, true), HIDDEN, OVERLAY, INLINE};


    public DisplayMode(int code, boolean isVisible, boolean isAnimated) {
        this.code = code;
        this.visible = isVisible;
        this.animated = isAnimated;
    }
}
