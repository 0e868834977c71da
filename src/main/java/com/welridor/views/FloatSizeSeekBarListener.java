/*
 * Turns the float-size seek bar's progress into the key_size_float preference. It then schedules a
 * service restart through the activity's handler with a what-1 message.
 */
package com.welridor.views;

import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import com.welridor.action.R;
import com.welridor.util.PrefsUtil;

final class FloatSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DrawerSettingActivity activity;

    FloatSizeSeekBarListener(DrawerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the last change within 100 ms triggers a service restart
        this.activity.handler.removeMessages(1);
        Message message = this.activity.handler.obtainMessage();
        message.what = 1;
        // The stored size is float_view_size * progress / 25 in integer arithmetic. With a
        // resource value of, say, 100 and progress 50 it saves 200. SeekBarSyncRunnable reverses
        // this as stored * 25 / float_view_size, and truncation can lose a step on the way back.
        PrefsUtil.setIntPref(this.activity.getApplicationContext(), "key_size_float", (this.activity.getResources().getInteger(R.integer.float_view_size) * progress) / 25);
        this.activity.handler.sendMessageDelayed(message, 100);
        Log.d(DrawerSettingActivity.TAG, "seekBarSize: " + ((this.activity.getResources().getInteger(R.integer.float_view_size) * progress) / 25));
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
