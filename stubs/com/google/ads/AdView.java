package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for AdMob's old AdView (an ad service): a banner of the given size that shows a
 * plain "Ad" placeholder once loadAd is called. It reaches no network.
 */
public class AdView extends TextView {

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		float dp = activity.getResources().getDisplayMetrics().density;
		setWidth((int) (size.width * dp));
		setHeight((int) (size.height * dp));
		setGravity(Gravity.CENTER);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("Ad");
	}
}
