/*
 * Loads launchable apps in the background for SelectItemCreateGestureActivity and shows a
 * non-cancelable SpotsDialog meanwhile. onPreExecute shows the spinner and doInBackground fills
 * activity.entries. onPostExecute then hides the spinner, builds a fresh AppListAdapter over
 * entries, attaches it to listView and shows appDialog.
 */
package com.welridor.views;

import android.os.AsyncTask;

import com.welridor.adapter.AppListAdapter;
import dmax.dialog.SpotsDialog;

final class LoadAppsTask extends AsyncTask {
    SpotsDialog dialog;
    final SelectItemCreateGestureActivity activity;

    LoadAppsTask(SelectItemCreateGestureActivity activity) {
        this.activity = activity;
    }

    private Void loadItems() {
        try {
            // Any failure is printed and swallowed and entries keeps its old value, so
            // onPostExecute still builds the list from whatever entries holds.
            this.activity.entries = this.activity.loadLaunchableApps();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadItems();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            // The reference is cleared in finally, so it is dropped even when the dismiss throws.
            this.dialog = null;
        }
        this.activity.listAdapter = new AppListAdapter(this.activity.getApplicationContext(), this.activity.entries);
        this.activity.listView.setAdapter(this.activity.listAdapter);
        this.activity.appDialog.show();
        this.activity.listAdapter.notifyDataSetChanged();
    }

    @Override
    protected final void onPreExecute() {
        this.dialog = new SpotsDialog(this.activity);
        this.dialog.setCancelable(false);
        this.dialog.show();
    }
}
