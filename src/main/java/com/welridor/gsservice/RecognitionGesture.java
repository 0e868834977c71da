/*
 * Service that refuses binding and adds no start behaviour of its own.
 */
package com.welridor.gsservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RecognitionGesture extends Service
{

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	
}
