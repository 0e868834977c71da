/*
 * Settings screen backed by PrefsUtil preferences. onCreate shows the stored shortcut and
 * full_screen flags in two checkboxes and paints the color swatch with the stored gesture_color.
 * It then hands the checkboxes and both seek bars to listener classes that receive this activity.
 * onResume posts SeekBarSyncRunnable, and tapping the swatch opens a color picker. The picker's ok
 * result reaches ColorChangeListener.
 */
package com.welridor.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.welridor.action.R;
import com.welridor.helper.ColorPickerDialog;
import com.welridor.helper.ColorSelectBridge;
import com.welridor.helper.DialogCancelListener;
import com.welridor.helper.ListenerHolder;
import com.welridor.util.PrefsUtil;

public class DrawerSettingActivity extends AppCompatActivity implements View.OnClickListener {
    static final String TAG = DrawerSettingActivity.class.getSimpleName();

    Context context;
    /**
     * A Handler built in a field initializer is bound to the looper of the thread constructing the
     * activity, which is the main thread.
     */
    Handler handler = new DrawerHandler(this);

    AppCompatSeekBar sizeSeekBar;
    AppCompatSeekBar transparencySeekBar;

    ImageView colorView;

    AppCompatCheckBox shortcutCheckBox;
    AppCompatCheckBox fullScreenCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;

        sizeSeekBar = (AppCompatSeekBar) findViewById(R.id.seekbar_size_float);
        colorView = (ImageView) findViewById(R.id.gesture_color);
        shortcutCheckBox = (AppCompatCheckBox) findViewById(R.id.cbShortcut);
        fullScreenCheckBox = (AppCompatCheckBox) findViewById(R.id.cbFullScreen);

        boolean shortcut = PrefsUtil.getBooleanPref(this, "shortcut");
        shortcutCheckBox.setChecked(shortcut);
        // Shortcut is locked while full screen is on. The lock is read from the stored full_screen
        // flag, not from the checkbox.
        shortcutCheckBox.setEnabled( ! PrefsUtil.getBooleanPref(this, "full_screen") );

        boolean fullscreen = PrefsUtil.getBooleanPref(this, "full_screen");
        fullScreenCheckBox.setChecked(fullscreen);
        // Listeners are attached after setChecked, so restoring the stored states does not fire
        // them.
        shortcutCheckBox.setOnCheckedChangeListener(new ShortcutCheckListener(this));
        fullScreenCheckBox.setOnCheckedChangeListener(new FullScreenCheckListener(this));

        colorView.setOnClickListener(this);
        colorView.setBackgroundColor(PrefsUtil.getColorPref(getApplicationContext(), "gesture_color"));

        // sizeSeekBar gets FloatSizeSeekBarListener. transparencySeekBar is looked up further down
        // and gets GestureSizeSeekBarListener.
        sizeSeekBar.setOnSeekBarChangeListener(new FloatSizeSeekBarListener(this));

        transparencySeekBar = (AppCompatSeekBar) findViewById(R.id.seekbar_size_transperent);
        transparencySeekBar.setOnSeekBarChangeListener(new GestureSizeSeekBarListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Up finishes the activity, and every item is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // SeekBarSyncRunnable runs 100 ms later on a Handler bound to the main looper. It receives
        // this activity, so it runs on each resume, not only the first.
        new Handler().postDelayed(new SeekBarSyncRunnable(this), 100);
        super.onResume();
    }
    @Override
    public void onClick(View v) {
        // Only the color swatch is handled. It is the one view that registers this activity as its
        // click listener.
        switch (v.getId()) {
            case R.id.gesture_color:
                ColorPickerDialog dialog = ColorPickerDialog.getInstance();
                ColorChangeListener actionListener = new ColorChangeListener(this);

                // The builder is given this activity, the dialog_color_picker title string and the
                // stored gesture_color value.
                final com.flask.colorpicker.a.b colorPicker = com.flask.colorpicker.a.b.a(this)
                        .a(getResources().getString(R.string.dialog_color_picker) )
                        .a(PrefsUtil.getColorPref(this, "gesture_color"))
                        .b(com.flask.colorpicker.f.a)
                        .c(10);
                // All three callbacks share the same ColorPickerDialog instance. Ok goes through
                // ColorSelectBridge to ColorChangeListener, and cancel goes to
                // DialogCancelListener.
                colorPicker.a.a.add( new ListenerHolder( dialog ) );
                // show is called last, after both buttons are attached.
                colorPicker
                        .a("ok", new ColorSelectBridge(dialog, actionListener))
                        .a("cancel", new DialogCancelListener( dialog ) )
                        .a().show();
              break;
            default:
                break;
        }
    }
}
