package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

/** Stand-in for LeadBolt's notification AdController (an ad service): it logs what it is asked. */
public class AdController {

	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadNotification() {
		Log.i("LeadBolt", "loadNotification " + sectionId);
	}
}
