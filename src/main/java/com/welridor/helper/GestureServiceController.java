/*
 * Static helpers for two jobs. One stops GSService, first hiding the notification when the boolean
 * preference notifycation_on is true. The other starts FakeGSService.
 */
package com.welridor.helper;

import android.content.Context;
import android.content.Intent;

import com.welridor.gsservice.FakeGSService;
import com.welridor.gsservice.GSService;
import com.welridor.util.PrefsUtil;
import com.welridor.util.SystemUtils;

public final class GestureServiceController {
    public static void stopGestureService(Context context) {
        if (PrefsUtil.getBooleanPref(context, "notifycation_on")) {
            SystemUtils.hideNotification(context);
        }
        context.stopService(new Intent(context, GSService.class));
    }

    public static void startFakeService(Context context) {
        context.startService(new Intent(context, FakeGSService.class));
    }
}
