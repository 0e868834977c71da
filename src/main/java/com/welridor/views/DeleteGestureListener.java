/*
 * Confirm handler for deleting one gesture. It removes the entry by name from the shared library
 * and saves the library. It then removes the same object from the fragment's adapter, sorts the
 * adapter again with the fragment's comparator and refreshes it.
 */
package com.welridor.views;

import android.content.DialogInterface;

import com.welridor.adapter.GesturePreviewAdapter;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.model.GestureEntry;

final class DeleteGestureListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;
    final GestureEntry gesture;

    DeleteGestureListener(HomeFragment fragment, GestureEntry gestureEntry) {
        this.fragment = fragment;
        gesture = gestureEntry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GestureLibraryManager manager = GestureLibraryManager.getInstance();
        manager.library.removeEntry(gesture.name);
        manager.library.save();
        GesturePreviewAdapter adapter = this.fragment.gestureAdapter;
        adapter.remove(this.gesture);
        adapter.sort(this.fragment.comparator);
        adapter.notifyDataSetChanged();
    }
}
