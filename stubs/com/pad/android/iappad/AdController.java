package com.pad.android.iappad;

import android.content.Context;
import android.util.Log;

/** Stand-in for LeadBolt's banner AdController (an ad service): it logs what it is asked. */
public class AdController {

	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadAd() {
		Log.i("LeadBolt", "loadAd " + sectionId);
	}

	public void destroyAd() {
		Log.i("LeadBolt", "destroyAd " + sectionId);
	}
}
