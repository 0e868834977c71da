package com.welridor.gsservice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welridor.util.SystemUtils;

/**
 * Runs the action of a shortcut button of the recognition window, chosen by the id that
 * RecognitionWindow gave it: 1 lock screen, 2 home, 3 cancel, 4 recent apps, 10 close. Cancel and
 * close only close the window, which WindowClickListener has done already.
 */
final class ShortcutClickTask implements Runnable {
	final WindowClickListener listener;
	final View view;

	ShortcutClickTask(WindowClickListener windowClickListener, View clicked) {
		this.listener = windowClickListener;
		this.view = clicked;
	}

	@Override
	public final void run() {
		Context context = listener.window.appContext;
		switch (view.getId()) {
		case 1:
			SystemUtils.lockScreen(context);
			break;
		case 2:
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(home);
			break;
		case 4:
			try {
				SystemUtils.toggleRecentApps();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
