/*
 * Dialog button handler that does nothing itself; AlertDialog buttons still close the dialog.
 */
package com.welridor.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
