package com.welridor.standout.a;

/**
 * Window flags that a StandOutWindow subclass returns from b(), each honoured by StandOutWindow.
 */
public final class a {
    /** The window is kept inside the screen: its position is clamped to the display. */
    public static final int a = 1;
    /** A touch outside the window dismisses it: a() is asked, and the window closes unless it answers true. */
    public static final int f = 1 << 5;
    /** The window never takes key focus, so keys go to the app below. */
    public static final int i = 1 << 8;
    /** The window is laid out over the whole screen, status bar included. */
    public static final int j = 1 << 9;
    /** The window is drawn translucent, so what lies below shows through its clear parts. */
    public static final int l = 1 << 11;
}
