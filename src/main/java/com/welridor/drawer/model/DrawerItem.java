/*
 * Holds one drawer entry: its title text and the drawable resource id of its icon.
 */
package com.welridor.drawer.model;

public final class DrawerItem {
    public String title;
    public int iconRes;
    private String badge = "0";
    private boolean selected = false;

    public DrawerItem() {}

    public DrawerItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

}
