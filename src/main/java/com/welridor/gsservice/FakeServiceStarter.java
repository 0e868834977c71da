/*
 * Runnable posted by FakeGSService: it starts GSService again, then puts the posting service in
 * the foreground under notification id 10, the same id GSService uses for its own foreground
 * notification.
 */
package com.welridor.gsservice;

import android.content.Intent;

import com.welridor.util.SystemUtils;

final class FakeServiceStarter implements Runnable {
	final FakeGSService service;

	FakeServiceStarter(FakeGSService fakeGSService) {
		this.service = fakeGSService;
	}

	@Override
	public final void run() {
		service.startService(new Intent(service.getApplicationContext(),
				GSService.class));
		service.startForeground(
				10,
				SystemUtils.showHiddenNotification(service
						.getApplicationContext()));
	}
}
