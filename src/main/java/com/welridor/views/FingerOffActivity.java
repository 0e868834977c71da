/*
 * Keeps the system screen timeout at 0 while the activity exists and restores the saved value
 * afterwards. onCreate registers ScreenOffReceiver for screen-off broadcasts, saves the current
 * timeout and writes 0. onDestroy unregisters the receiver and writes the saved timeout back.
 */
package com.welridor.views;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.welridor.action.R;

public class FingerOffActivity extends AppCompatActivity {

    BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    private int savedTimeout = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finger_off);

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, filter);

        // getInt returns the given default of 0 when no timeout is stored, and that value is what
        // onDestroy restores.
        savedTimeout = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0 );
        // Writing Settings.System values needs the WRITE_SETTINGS permission.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, savedTimeout);
        super.onDestroy();
    }
}
