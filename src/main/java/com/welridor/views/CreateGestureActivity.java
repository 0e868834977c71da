/*
 * Lets the user draw a gesture for one app and save it. onCreate reads the launching intent's
 * extras: an encoded image that is decoded and shown as the icon, a name shown as the title, a
 * package value and a mode. It sets the overlay to accept multi-stroke gestures in the preferred
 * gesture color. It then wires three listeners that each receive this activity:
 * CreateGestureListener for performed gestures, GestureOverlayListener for drawing events, and
 * SaveGestureClickListener on the save button, which also gets the name, package value, mode and
 * layout.
 */
package com.welridor.views;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridor.action.R;
import com.welridor.util.PrefsUtil;

public class CreateGestureActivity extends AppCompatActivity {

    public int index;

    Button saveButton;

    GestureOverlayView gestureOverlay;
    GestureOverlayView.OnGesturePerformedListener performedListener;
    Gesture gesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gesture);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        // The extras must hold a byte array under BITMAP_TRANFER_KEY.
        // BitmapFactory.decodeByteArray returns null when the bytes cannot be decoded as an image.
        byte[] byteArray = bundle.getByteArray("BITMAP_TRANFER_KEY");
        Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        ImageView imgview = (ImageView) findViewById(R.id.icon_app);
        imgview.setImageBitmap(bmp);

        final String name = bundle.getString("GESTURE_NAME_KEY");
        String packageName = bundle.getString("GESTURE_VALUE_PREFERRENCES_KEY");
        // getInt yields 0 when MODE_KEY is absent. The mode is only passed on to the save
        // listener.
        int mode = bundle.getInt("MODE_KEY");
        TextView textview = (TextView) findViewById(R.id.app_Name);
        textview.setText(name);
        // index is reset to 0 on each creation of the activity.
        index = 0;

        saveButton = (Button) findViewById(R.id.btSaveGesture);

        ViewGroup linearLayout = (ViewGroup) findViewById(R.id.linearLayout1);

        performedListener = new CreateGestureListener(this);

        gestureOverlay = (GestureOverlayView) findViewById(R.id.gestures_overlay);
        // The multiple stroke type lets one gesture span several strokes, so the finger can be
        // lifted while drawing.
        gestureOverlay.setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_MULTIPLE);
        gestureOverlay.setGestureColor(PrefsUtil.getColorPref(getApplicationContext(), "gesture_color"));
        // The uncertain color uses the same preference, so the stroke looks the same before and
        // after the overlay takes it as a gesture.
        gestureOverlay.setUncertainGestureColor(PrefsUtil.getColorPref(getApplicationContext(), "gesture_color"));
        gestureOverlay.addOnGestureListener(new GestureOverlayListener(this));
        // Both listeners are added to the same overlay. The performed listener is also kept in the
        // performedListener field.
        gestureOverlay.addOnGesturePerformedListener(performedListener);

        saveButton.setOnClickListener(new SaveGestureClickListener(this, name, packageName, mode, linearLayout));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
