/*
 * Callback with no arguments used to report that something has finished.
 */
package com.welridor.listener;

public interface OnDoneListener {
    void onDone();
}
