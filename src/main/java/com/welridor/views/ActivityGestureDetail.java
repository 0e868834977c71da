/*
 * Shows every gesture stored under one name as a list of thumbnails. onCreate sets up the toolbar
 * with an up arrow and reads the thumbnail color and sizes from resources. It then opens the
 * gesture library file at ActionConfig.gestureDir, calling SystemUtils.createGestureFile first
 * when the file is absent, and loads it. Each gesture saved under the name from the launching
 * intent is rendered to a bitmap, which the adapter caches by gesture ID before the entry is
 * added. The up arrow finishes the activity.
 */
package com.welridor.views;

import android.content.Context;
import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.welridor.action.R;
import com.welridor.adapter.GesturePreviewAdapter;
import com.welridor.model.GestureEntry;
import com.welridor.util.ActionConfig;
import com.welridor.util.SystemUtils;

import java.io.File;

public class ActivityGestureDetail extends AppCompatActivity {
    Context context;

    GesturePreviewAdapter gestureAdapter;

    private GestureLibrary gestureLibrary;

    private int bitmapColor;
    private int thumbnailInset;
    private int thumbnailSize;

    // Lists the stored gestures for the given name.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // The up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;

        gestureAdapter = new GesturePreviewAdapter(this);

        Resources resources = getResources();
        bitmapColor = resources.getColor(R.color.gesture_color_bitmap);
        thumbnailInset = (int) resources.getDimension(R.dimen.gesture_thumbnail_inset);
        thumbnailSize = (int) resources.getDimension(R.dimen.gesture_thumbnail_size);

        // load must run before getGestures below, since the library reads its file only then.
        if (gestureLibrary == null) {
            File store = new File(ActionConfig.gestureDir);
            // A missing file is created first, so fromFile and load point at an existing path.
            if(!store.exists()) {
                SystemUtils.createGestureFile();
            }
            gestureLibrary = GestureLibraries.fromFile(ActionConfig.gestureDir);
            gestureLibrary.load();
        }
        ListView listView = (ListView) findViewById(R.id.list_view_gesture_detail);
        listView.setAdapter(gestureAdapter);

        Bundle bundle = getIntent().getExtras();

        // The launching intent must carry extras with GESTURE_NAME_KEY. The name both labels the
        // screen and selects the gestures.
        final String name = bundle.getString("GESTURE_NAME_KEY");

        TextView info = (TextView) findViewById(R.id.txtinfo);
        info.setText("You can draw gesture below for " + name);

        for (final Gesture gesture : gestureLibrary.getGestures(name)) {

            // Each thumbnail is a square with thumbnailSize pixels per side and thumbnailInset
            // padding, drawn in bitmapColor. The int casts above truncate, so a dimension of 64.5
            // pixels becomes 64.
            Bitmap bitmap = gesture.toBitmap(
                    thumbnailSize, thumbnailSize, thumbnailInset, bitmapColor);
            // The bitmap is cached under the gesture's ID, the key that ties it to the entry added
            // next.
            gestureAdapter.cacheThumbnail(gesture.getID(), bitmap);
            gestureAdapter.add(new GestureEntry(name, gesture));
        }

        // One notify after the loop refreshes the list for the whole batch.
        gestureAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is acted on, and it finishes the activity. False is returned for every
        // item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
