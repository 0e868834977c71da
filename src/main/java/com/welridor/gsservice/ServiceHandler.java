/*
 * Handler on GSService's thread that receives FloatTouchListener's click message. Message 1, while
 * clickPending is false, reopens RecognitionWindow and stops GSService, so the button is hidden
 * while the window shows. Messages 2 and 3 reset clickState to 1, and 4 and 5 only log.
 */
package com.welridor.gsservice;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welridor.standout.StandOutWindow;

final class ServiceHandler extends Handler {
	final GSService service;

	ServiceHandler(GSService gsService) {
		this.service = gsService;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (!service.clickPending) {
				Log.d("GSService", "click");
				// Closing all windows first keeps just one recognition window open.
				StandOutWindow.closeAll(service.getApplicationContext(), RecognitionWindow.class);
				StandOutWindow.show(service.getApplicationContext(), RecognitionWindow.class);
				service.stopSelf();
			}
			break;
		case 4:
			Log.d("GSService", "long click");
			break;
		case 5:
			Log.d("GSService", "change icon click");
			break;
		case 3:
			Log.d("GSService", "Trip click");
			service.clickState = 1;
			break;
		case 2:
			Log.d("GSService", "double click");
			service.clickState = 1;
			break;
		}
	}
}
