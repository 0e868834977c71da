/*
 * OK button of the web-address dialog in SelectItemCreateGestureActivity. An empty entry shows a
 * toast and returns, which leaves the activity open. Otherwise mode 1 starts CreateGestureActivity
 * with the internet icon, an "Open <text>" name, the text as the value and MODE_KEY 2. Mode 2
 * instead points the existing gestureName at the text. In either mode secondaryDialog is then
 * dismissed and the activity finishes.
 */
package com.welridor.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.welridor.action.R;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.util.SystemUtils;

final class WebAddressOpenListener implements DialogInterface.OnClickListener {
    final SelectItemCreateGestureActivity activity;
    final EditText input;

    WebAddressOpenListener(SelectItemCreateGestureActivity activity, EditText editText) {
        this.activity = activity;
        input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the exact empty string is rejected; any other text, including whitespace, passes
        // without a check.
        if ("".equals(input.getText().toString())) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.input_correct_web_address), Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.activity.mode == 1) {
            Intent i = new Intent(this.activity.getApplicationContext(), CreateGestureActivity.class);
            i.putExtra("BITMAP_TRANFER_KEY", SystemUtils.drawableToBytes(this.activity.getResources().getDrawable(R.drawable.ic_internet_white)));
            i.putExtra("GESTURE_NAME_KEY", "Open " + input.getText().toString());
            i.putExtra("GESTURE_VALUE_PREFERRENCES_KEY", input.getText().toString());
            i.putExtra("MODE_KEY", 2);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(i);
        } else if (this.activity.mode == 2) {
            // The web address is stored with type 2, whereas the app list passes 0.
            GestureLibraryManager.getInstance().renameGesture(this.activity.gestureName, "Open " + input.getText().toString(), input.getText().toString(), 2, this.activity.context);
        }
        if (this.activity.secondaryDialog != null) {
            this.activity.secondaryDialog.dismiss();
        }
        this.activity.finish();
    }
}
