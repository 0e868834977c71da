/*
 * Dialog button handler that only closes its dialog.
 */
package com.welridor.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	}
}
