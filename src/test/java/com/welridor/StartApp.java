package com.welridor;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.welridor.action.R;
import com.welridor.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity in Robolectric as the launcher does, after the person has
 * granted the app's permissions, and prints what the first screen shows. Run it with the README's
 * start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.grantPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> false);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Screen: " + toolbar.getTitle());
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            Object item = drawer.getAdapter().getItem(i);
            if (item instanceof com.welridor.drawer.model.DrawerItem) {
                System.out.println("Drawer: " + ((com.welridor.drawer.model.DrawerItem) item).title);
            }
        }
        ListView gestures = activity.findViewById(R.id.listViewGesture);
        System.out.println("Gestures saved: " + gestures.getAdapter().getCount());
        for (int i = 0; i < gestures.getAdapter().getCount(); i++) {
            System.out.println("Gesture: " + ((com.welridor.model.GestureEntry) gestures.getAdapter().getItem(i)).name);
        }
    }
}
