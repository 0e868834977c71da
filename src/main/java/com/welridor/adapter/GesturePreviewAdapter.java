/*
 * ArrayAdapter of GestureEntry items that shows each gesture's name and a pre-rendered thumbnail.
 * Thumbnails are kept in a map keyed by gesture id and filled through cacheThumbnail.
 * GestureThumbnailTask calls cacheThumbnail before it publishes the entry, so the image is there
 * when the row first binds.
 */
package com.welridor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridor.action.R;
import com.welridor.model.GestureEntry;
import com.welridor.views.HomeFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GesturePreviewAdapter extends ArrayAdapter {
    private final LayoutInflater inflater;
    /**
     * Synchronized because cacheThumbnail runs on the task's background thread while getView reads
     * on the UI thread.
     */
    private final Map thumbnailCache = Collections.synchronizedMap(new HashMap());

    public GesturePreviewAdapter(Context context) {
        super(context, 0);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void cacheThumbnail(Long gestureId, Bitmap thumbnailBitmap) {
        this.thumbnailCache.put(gestureId, new BitmapDrawable(thumbnailBitmap));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The grid or list layout is chosen only when a row is first inflated, so recycled
            // rows keep the layout they were created with.
            convertView = HomeFragment.gridViewMode ? this.inflater.inflate(R.layout.item_grid_gestures, parent, false) : this.inflater.inflate(R.layout.item_list_gestures, parent, false);
        }
        GestureEntry entry = (GestureEntry) getItem(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.gestureName);
        nameView.setTag(entry);
        nameView.setText(entry.name);
        ((ImageView) convertView.findViewById(R.id.picture)).setImageDrawable((Drawable) this.thumbnailCache.get(entry.gesture.getID()));
        return convertView;
    }
}
