/*
 * Lists the gestures stored under one name as thumbnails, taking them from the shared
 * GestureLibraryManager instance instead of opening a library file. onCreate sets up the toolbar
 * and adapter, reads the thumbnail color and sizes, and labels the screen with the name from the
 * launching intent. It renders each gesture to a bitmap cached by gesture ID and adds one entry
 * per gesture, followed by a single refresh.
 */
package com.welridor.views;

import android.content.Context;
import android.content.res.Resources;
import android.gesture.Gesture;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.welridor.action.R;
import com.welridor.adapter.GesturePreviewAdapter;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.model.GestureEntry;

import java.util.ArrayList;

public class GestureDetailActivity extends AppCompatActivity {
    Context context;

    GesturePreviewAdapter gestureAdapter;

    private int bitmapColor;
    private int thumbnailInset;
    private int thumbnailSize;

    // Lists the stored gestures for the given name.
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gesture_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;

        gestureAdapter = new GesturePreviewAdapter(this);

        Resources resources = getResources();
        bitmapColor = resources.getColor(R.color.gesture_color_bitmap);
        thumbnailInset = (int) resources.getDimension(R.dimen.gesture_thumbnail_inset);
        thumbnailSize = (int) resources.getDimension(R.dimen.gesture_thumbnail_size);

        ListView listView = (ListView) findViewById(R.id.list_view_gesture_detail);
        // The adapter is attached while empty and filled below. notifyDataSetChanged then redraws
        // the list once.
        listView.setAdapter(gestureAdapter);

        Bundle bundle = getIntent().getExtras();

        // The extras must carry GESTURE_NAME_KEY. The name both labels the screen and selects the
        // gestures.
        final String name = bundle.getString("GESTURE_NAME_KEY");

        TextView info = (TextView) findViewById(R.id.txtinfo);
        info.setText("You can draw gesture below for " + name);

        GestureLibraryManager gesturelibrary = GestureLibraryManager.getInstance();
        // getGestures must return an ArrayList at runtime, or the cast throws ClassCastException.
        ArrayList<Gesture> gestures = (ArrayList<Gesture>) gesturelibrary.getGestures(name);

        for (final Gesture gesture : gestures) {

            // Square thumbnail with thumbnailSize pixels per side and thumbnailInset padding. The
            // int casts truncate, so 48.75 pixels becomes 48.
            Bitmap bitmap = gesture.toBitmap(
                    thumbnailSize, thumbnailSize, thumbnailInset, bitmapColor);
            // Cached under the gesture's ID, the key that ties the bitmap to the entry added next.
            gestureAdapter.cacheThumbnail(gesture.getID(), bitmap);
            gestureAdapter.add(new GestureEntry(name, gesture));
        }

        gestureAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only up is acted on, and false is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
