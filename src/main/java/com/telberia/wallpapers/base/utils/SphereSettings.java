/*
 * Shows the preferences XML inside a custom settings layout, then creates and loads a banner ad
 * controller once the layout's queued task runs, and destroys that controller when the activity is
 * destroyed.
 */
package com.telberia.wallpapers.base.utils;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.LinearLayout;

import com.pad.android.iappad.AdController;
import com.belsalio.wallpapers.bayern.R;

public class SphereSettings extends PreferenceActivity {
	
	private AdController adControllerBanner = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		setContentView(R.layout.settings);
        LinearLayout mainLayout = (LinearLayout) this.findViewById(R.id.prefsLayout);	
        // The controller is made later, on the layout's message queue, so until then the field
        // stays null, which is why onDestroy checks it.
        mainLayout.post(new Runnable(){
			public void run() {
				adControllerBanner = new AdController(SphereSettings.this, "YOUR_BANNER_AD_ID");
				adControllerBanner.loadAd();
			}
        });
	}

	@Override
	protected void onDestroy() {
		if (adControllerBanner != null) {
			adControllerBanner.destroyAd();
		}
		super.onDestroy();
	}

	
}
