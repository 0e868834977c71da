package com.welridor.standout.constants;

/**
 * Window flags that a StandOutWindow subclass returns from getFlags(), each honoured by StandOutWindow.
 */
public final class StandOutFlags {
    /** The window is kept inside the screen: its position is clamped to the display. */
    public static final int FLAG_KEEP_ON_SCREEN = 1;
    /** A touch outside the window dismisses it: onDismiss() is asked, and the window closes unless it answers true. */
    public static final int FLAG_CLOSE_ON_TOUCH_OUTSIDE = 1 << 5;
    /** The window never takes key focus, so keys go to the app below. */
    public static final int FLAG_NOT_FOCUSABLE = 1 << 8;
    /** The window is laid out over the whole screen, status bar included. */
    public static final int FLAG_LAYOUT_IN_SCREEN = 1 << 9;
    /** The window is drawn translucent, so what lies below shows through its clear parts. */
    public static final int FLAG_TRANSLUCENT = 1 << 11;
}
