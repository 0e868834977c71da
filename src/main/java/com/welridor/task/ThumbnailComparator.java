/*
 * Orders GestureEntry items by name with String.compareTo, which is case-sensitive, so "Z" sorts
 * before "a"; the owner reference plays no part in the comparison.
 */
package com.welridor.task;

import com.welridor.model.GestureEntry;

import java.util.Comparator;

final class ThumbnailComparator implements Comparator {
    final GestureThumbnailTask owner;

    ThumbnailComparator(GestureThumbnailTask owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((GestureEntry) first).name.compareTo(((GestureEntry) second).name);
    }
}
