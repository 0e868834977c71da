/*
 * Click handler for RecognitionWindow's shortcut and close buttons. It queues a ShortcutClickTask
 * for the clicked view 100 ms later, then at once closes every recognition window and starts the
 * fake service to bring the floating button back.
 */
package com.welridor.gsservice;

import android.os.Handler;
import android.view.View;

import com.welridor.helper.GestureServiceController;
import com.welridor.standout.StandOutWindow;

final class WindowClickListener implements View.OnClickListener {
	final RecognitionWindow window;

	WindowClickListener(RecognitionWindow recognitionWindow) {
		this.window = recognitionWindow;
	}

	@Override
	public final void onClick(View view) {
		new Handler().postDelayed(new ShortcutClickTask(this, view), 100);
		StandOutWindow.closeAll(window.appContext, RecognitionWindow.class);
		GestureServiceController.startFakeService(window.appContext);
	}
}
