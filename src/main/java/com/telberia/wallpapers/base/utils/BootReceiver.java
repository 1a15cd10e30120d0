/*
 * On each broadcast it is registered for, builds an ad controller with the notification ad id and
 * asks it to load a notification.
 */
package com.telberia.wallpapers.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context, "YOUR_NOTIFICATION_AD_ID");
		mycontroller.loadNotification();
	}
	
}
