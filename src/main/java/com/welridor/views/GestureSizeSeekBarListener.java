/*
 * Stores the gesture-size seek bar's raw progress as key_size_gesture. Like the float-size
 * listener, it replaces any pending what-2 message with a new one 100 ms later, so a fast drag
 * ends in a single DrawerHandler restart.
 */
package com.welridor.views;

import android.os.Message;
import android.widget.SeekBar;

import com.welridor.util.PrefsUtil;

final class GestureSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DrawerSettingActivity activity;

    GestureSizeSeekBarListener(DrawerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.handler.removeMessages(2);
        Message message = this.activity.handler.obtainMessage();
        message.what = 2;
        PrefsUtil.setIntPref(this.activity.getApplicationContext(), "key_size_gesture", progress);
        this.activity.handler.sendMessageDelayed(message, 100);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
