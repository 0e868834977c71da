/*
 * Runs a started service that keeps floating overlay windows, each a FrameLayout held under an
 * integer id. Intents from show and closeAll reach onStartCommand, which opens the window with id
 * 0 or closes them all. The subclass fills each frame and gives its params before the frame is
 * added to the WindowManager; close removes it and stops the service once none are left.
 */
package com.welridor.standout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welridor.standout.constants.StandOutFlags;

/**
 * A service that shows floating windows over other apps. A subclass gives each window's layout
 * params (getParams), fills its frame (createAndAttachView), names its flags (getFlags, see
 * StandOutFlags) and answers a dismiss by the user (onDismiss).
 */
public abstract class StandOutWindow extends Service {
    static final String ACTION_SHOW = "com.welridor.standout.SHOW";
    static final String ACTION_CLOSE_ALL = "com.welridor.standout.CLOSE_ALL";
    /**
     * This is the only id the ACTION_SHOW path uses, so at most one window opens that way.
     */
    static final int DEFAULT_ID = 0;

    /**
     * Maps each window id to its frame; an entry is present only while that frame is added to the
     * WindowManager.
     */
    final SparseArray<FrameLayout> windows = new SparseArray<>();

    public abstract StandOutLayoutParams getParams(int id);

    public abstract void createAndAttachView(FrameLayout frame);

    public abstract int getFlags();

    /**
     * Called when the user dismisses a window without using it. True keeps the window open.
     */
    public abstract boolean onDismiss();

    /**
     * Shows the window of the given StandOutWindow service.
     */
    public static void show(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(new Intent(context, cls).setAction(ACTION_SHOW));
    }

    /**
     * Closes every window of the given StandOutWindow service.
     */
    public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which matches neither branch and is ignored.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_SHOW.equals(action)) {
            show(DEFAULT_ID);
        } else if (ACTION_CLOSE_ALL.equals(action)) {
            closeWindows();
            // stopSelf(startId) stops only if no newer start request has arrived; close may
            // already have called stopSelf when the last window went.
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        closeWindows();
        super.onDestroy();
    }

    private void closeWindows() {
        // Always closes the first key, because close shrinks the array; stepping by index would
        // skip entries.
        while (windows.size() > 0) {
            close(windows.keyAt(0));
        }
    }

    final void show(final int id) {
        // A second show for an open id does nothing, so repeated ACTION_SHOW intents do not stack
        // windows.
        if (windows.get(id) != null) {
            return;
        }
        FrameLayout frame = new FrameLayout(this) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // ACTION_OUTSIDE arrives only with FLAG_WATCH_OUTSIDE_TOUCH, which the params set
                // for FLAG_CLOSE_ON_TOUCH_OUTSIDE. The event is consumed whether or not the window
                // closes.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if ((StandOutWindow.this.getFlags() & StandOutFlags.FLAG_CLOSE_ON_TOUCH_OUTSIDE) != 0 && !StandOutWindow.this.onDismiss()) {
                        close(id);
                    }
                    return true;
                }
                return super.dispatchTouchEvent(event);
            }
        };
        createAndAttachView(frame);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(frame, getParams(id));
        windows.put(id, frame);
    }

    final void close(int id) {
        FrameLayout frame = windows.get(id);
        if (frame == null) {
            return;
        }
        windows.remove(id);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(frame);
        // Stopping when the last window closes ends the service; onDestroy then finds the array
        // empty.
        if (windows.size() == 0) {
            stopSelf();
        }
    }

    /**
     * The layout params of one window, placed from the top left corner and shaped by the window's
     * flags.
     */
    public static class StandOutLayoutParams extends WindowManager.LayoutParams {
        public StandOutLayoutParams(StandOutWindow window, int id, int w, int h, int xpos, int ypos) {
            // From Android O, apps must use TYPE_APPLICATION_OVERLAY instead of TYPE_PHONE. Flags
            // start at 0 and the format starts opaque.
            super(w, h, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
                    0, PixelFormat.OPAQUE);
            int windowFlags = window.getFlags();
            gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
            x = xpos;
            y = ypos;
            if ((windowFlags & StandOutFlags.FLAG_KEEP_ON_SCREEN) != 0) {
                DisplayMetrics metrics = window.getResources().getDisplayMetrics();
                // Clamps each coordinate into the display. Example: width 1080, w 200, x 1000
                // gives min(1000, 880) = 880, and x -50 gives 0.
                x = Math.max(0, Math.min(x, metrics.widthPixels - w));
                y = Math.max(0, Math.min(y, metrics.heightPixels - h));
            }
            if ((windowFlags & StandOutFlags.FLAG_CLOSE_ON_TOUCH_OUTSIDE) != 0) {
                flags |= FLAG_WATCH_OUTSIDE_TOUCH;
            }
            if ((windowFlags & StandOutFlags.FLAG_NOT_FOCUSABLE) != 0) {
                flags |= FLAG_NOT_FOCUSABLE;
            }
            if ((windowFlags & StandOutFlags.FLAG_LAYOUT_IN_SCREEN) != 0) {
                flags |= FLAG_LAYOUT_IN_SCREEN;
            }
            if ((windowFlags & StandOutFlags.FLAG_TRANSLUCENT) != 0) {
                format = PixelFormat.TRANSLUCENT;
            }
        }
    }
}
