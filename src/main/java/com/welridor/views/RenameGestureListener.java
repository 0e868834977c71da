/*
 * OK button of the rename dialog. It reads the EditText's current text, hands it to
 * HomeFragment.renameGesture for this fragment, then refreshes gestureAdapter to show the result.
 */
package com.welridor.views;

import android.content.DialogInterface;
import android.widget.EditText;

final class RenameGestureListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;
    final EditText input;

    RenameGestureListener(HomeFragment fragment, EditText editText) {
        this.fragment = fragment;
        input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeFragment.renameGesture(this.fragment, input.getText().toString());
        this.fragment.gestureAdapter.notifyDataSetChanged();
    }
}
