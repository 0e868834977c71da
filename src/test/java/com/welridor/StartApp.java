package com.welridor;

import android.Manifest;
import android.app.Application;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.welridor.action.R;
import com.welridor.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches MainActivity in Robolectric as the launcher does, after the person has
 * granted the app's permissions, and prints what the first screen shows. Run it with the README's
 * start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET, Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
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
