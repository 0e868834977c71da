/*
 * Restarts the floating-button service. Each start request stops GSService, and about 100 ms later
 * FakeServiceStarter starts it again and puts this service in the foreground. The intent's
 * "notifycation_on" extra, if present, is copied into preferences, with false when the extra is
 * missing.
 */
package com.welridor.gsservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.welridor.util.PrefsUtil;

public class FakeGSService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.d("FakeGSService", "onCreate");
	}

	@Override
	public void onDestroy()
	{
		stopForeground(true);
		Log.d("FakeGSService", "onDestroy");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Handler h = new Handler();
		// GSService is stopped before the delayed restart, so it is rebuilt and its onCreate runs
		// again instead of only getting another start command.
		stopService(new Intent(this, GSService.class));
		h.postDelayed(new FakeServiceStarter(this), 100);
		if (intent != null) {
			try
			{
				PrefsUtil.setBooleanPref(this, "notifycation_on",
						intent.getBooleanExtra("notifycation_on", false));
			} catch (Exception e)
			{
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
