/*
 * Orders GestureEntry items by name with String.compareTo, so sorting is case-sensitive and any
 * element that is not a GestureEntry throws ClassCastException.
 */
package com.welridor.views;

import com.welridor.model.GestureEntry;

import java.util.Comparator;

final class HomeItemComparator implements Comparator {
    final HomeFragment fragment;
    HomeItemComparator(HomeFragment fmt) {
        this.fragment = fmt;
    }

    public final int compare(Object o1, Object o2) {
        return ((GestureEntry) o1).name.compareTo(((GestureEntry) o2).name);
    }
}
