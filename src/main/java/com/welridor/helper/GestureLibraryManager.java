/*
 * Lazily created singleton around one file-backed GestureLibrary at ActionConfig.gestureDir,
 * paired with the SharedPreferences file PREFERENCES_OPEN_APP, which stores a Gson-encoded
 * NamedValue under a gesture's name. Renaming moves every gesture under a name to the new name and
 * re-keys its preference. Deleting clears the library and every preference key, then sends a
 * broadcast. Each change ends in library.save so the file matches memory.
 */
package com.welridor.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.util.Log;

import com.welridor.model.NamedValue;
import com.welridor.util.ActionConfig;
import com.welridor.util.SystemUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GestureLibraryManager {
    private static GestureLibraryManager instance;
    public GestureLibrary library;

    private GestureLibraryManager() {
        if (this.library == null) {
            // Creating the file first gives fromFile and load a file to read.
            if (!new File(ActionConfig.gestureDir).exists()) {
                SystemUtils.createGestureFile();
            }
            this.library = GestureLibraries.fromFile(ActionConfig.gestureDir);
            this.library.load();
        }
    }

    public static GestureLibraryManager getInstance() {
        if (instance == null) {
            synchronized (GestureLibraryManager.class) {
                instance = new GestureLibraryManager();
            }
        }
        return instance;
    }

    public final ArrayList<Gesture> getGestures(String name) {
        return this.library.getGestures(name);
    }

    public final void renameGesture(String oldName, String newName, String target, int mode, Context context) {
        // An unknown name returns null, and then nothing is changed, not even the preferences.
        ArrayList gestures = this.library.getGestures(oldName);
        if (gestures != null) {
            Iterator it = gestures.iterator();
            while (it.hasNext()) {
                Gesture gesture = (Gesture) it.next();
                this.library.removeGesture(oldName, gesture);
                this.library.addGesture(newName, gesture);
            }
            // The stored value under newName is rebuilt from target and mode and replaces whatever
            // oldName held, rather than being copied from it.
            NamedValue namedValue = new NamedValue(target, mode);
            SharedPreferences.Editor toBeEdited = context.getSharedPreferences("PREFERENCES_OPEN_APP", 0).edit();
            toBeEdited.remove(oldName);
            String json = new Gson().toJson(namedValue);
            Log.d("JDO", "changeModeOpen mode " + json);
            toBeEdited.putString(newName, json);
            // commit writes the preferences synchronously before the library file is saved.
            toBeEdited.commit();
            this.library.save();
        }
    }

    public final boolean deleteAllGestures(Context context) {
        try {
            // Reloading first makes the entry set match the file on disk.
            this.library.load();
            Set<String> gestureEntries = this.library.getGestureEntries();
            // The names are copied into a separate list so that removing entries does not change
            // the collection being iterated.
            List arrayList = new ArrayList();
            arrayList.addAll(gestureEntries);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String entryName = (String) it.next();
                this.library.removeEntry(entryName);
                this.library.save();
            }
            // Every key is removed, including keys that no gesture name matches.
            SharedPreferences sharedPreferences = context.getSharedPreferences("PREFERENCES_OPEN_APP", 0);
            Map all = sharedPreferences.getAll();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Iterator it2 = all.entrySet().iterator();
            while (it2.hasNext()) {
                edit.remove((String) ((java.util.Map.Entry) it2.next()).getKey());
            }
            edit.apply();
            context.sendBroadcast(new Intent("com.android.sample.delete.all.gesture"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean addGesture(String name, Gesture gesture) {
        this.library.addGesture(name, gesture);
        // The result is save's result; the gesture stays in memory even when save returns false.
        return this.library.save();
    }
}
