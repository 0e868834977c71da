/*
 * Fills a GesturePreviewAdapter from a GestureLibrary on a background thread. onPreExecute runs
 * first on the UI thread: it reads the thumbnail colour, inset and size and clears the adapter.
 * doInBackground then loads the library, renders the first gesture of each entry, caches the
 * bitmap in the adapter and publishes the entry. onProgressUpdate adds each published entry and
 * re-sorts the list by name, and onPostExecute does a final refresh.
 */
package com.welridor.task;

import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.welridor.action.R;
import com.welridor.adapter.GesturePreviewAdapter;
import com.welridor.model.GestureEntry;

import java.util.Comparator;

public final class GestureThumbnailTask extends AsyncTask {
    private GesturePreviewAdapter adapter;
    private final Comparator comparator = new ThumbnailComparator(this);
    GestureLibrary library;
    Resources resources;
    private int thumbnailColor;
    private int thumbnailInset;
    private int thumbnailSize;

    public GestureThumbnailTask(GestureLibrary library, Resources resources, GesturePreviewAdapter adapter) {
        this.adapter = adapter;
        this.resources = resources;
        this.library = library;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        GestureLibrary library = this.library;
        // If load fails, nothing is published and the list stays as empty as onPreExecute left it.
        if (library.load()) {
            for (String key : library.getGestureEntries()) {
                // Cancellation is checked once per entry; a cancelled AsyncTask gets onCancelled
                // instead of onPostExecute.
                if (isCancelled()) {
                    return null;
                }
                // Only the first gesture stored under a name is rendered, so a name with several
                // gestures shows a single thumbnail.
                Gesture gesture = (Gesture) library.getGestures(key).get(0);
                Bitmap thumbnail = gesture.toBitmap(this.thumbnailSize, this.thumbnailSize, this.thumbnailInset, this.thumbnailColor);
                GestureEntry entry = new GestureEntry();
                entry.gesture = gesture;
                entry.name = key;
                // The bitmap is cached before the entry is published, so getView finds it when the
                // row first appears.
                this.adapter.cacheThumbnail(entry.gesture.getID(), thumbnail);
                publishProgress(new GestureEntry[]{entry});
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // These fields are read in doInBackground, and onPreExecute runs before it, so they are
        // set in time.
        this.thumbnailColor = this.resources.getColor(R.color.gesture_color_bitmap);
        this.thumbnailInset = (int) this.resources.getDimension(R.dimen.gesture_thumbnail_inset);
        this.thumbnailSize = (int) this.resources.getDimension(R.dimen.gesture_thumbnail_size);
        // With notify turned on, clear() refreshes the list immediately.
        this.adapter.setNotifyOnChange(true);
        this.adapter.clear();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        GestureEntry[] entries = (GestureEntry[]) values;
        super.onProgressUpdate(entries);
        GesturePreviewAdapter adapter = this.adapter;
        // Notify is turned off so that adding and sorting do not each refresh the list; the single
        // notifyDataSetChanged below does it once.
        adapter.setNotifyOnChange(false);
        for (GestureEntry item : entries) {
            adapter.add(item);
        }
        // Sorting after every batch keeps the list in name order as entries arrive; for example,
        // "b" and then "a" end up shown as a, b.
        adapter.sort(this.comparator);
        adapter.notifyDataSetChanged();
    }
}
