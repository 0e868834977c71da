/*
 * Restores both drawer seek bars from saved preferences. The size bar gets key_size_float
 * converted back as stored * 25 / float_view_size, the inverse of FloatSizeSeekBarListener.
 * transparencySeekBar gets key_size_gesture unchanged.
 */
package com.welridor.views;

import com.welridor.action.R;
import com.welridor.util.PrefsUtil;

final class SeekBarSyncRunnable implements Runnable {
    final DrawerSettingActivity activity;

    SeekBarSyncRunnable(DrawerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.sizeSeekBar.setProgress((PrefsUtil.getFloatViewSizePref(this.activity.getApplicationContext(), "key_size_float") * 25) / this.activity.getResources().getInteger(R.integer.float_view_size));
        this.activity.transparencySeekBar.setProgress(PrefsUtil.getFloatViewSizePref(this.activity.getApplicationContext(), "key_size_gesture"));
    }
}
