/*
 * Stores an int preference edited with a seek bar running from 0 to the android:max attribute,
 * next to a text showing the number. onSetInitialValue loads the stored or default int into value,
 * onBindView builds a bar and the text from value, and each progress change writes back to value,
 * the text and the stored preference.
 */
package com.telberia.wallpapers.base.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belsalio.wallpapers.bayern.R;

/** An int preference set with a seek bar from 0 to android:max, showing its value. */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	private final int max;
	private int value;
	private TextView valueView;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read from the android namespace, so android:max in the XML sets the top of the bar;
		// without it the bar runs from 0 to 100.
		max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
		setLayoutResource(R.layout.seek_bar_preference);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		if (restore) {
			// value is still 0 here, so a missing stored int reads as 0.
			value = getPersistedInt(value);
		} else {
			value = (Integer) defaultValue;
			persistInt(value);
		}
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		SeekBar bar = new SeekBar(getContext());
		bar.setMax(max);
		bar.setProgress(value);
		bar.setOnSeekBarChangeListener(this);
		ViewGroup container = (ViewGroup) view.findViewById(R.id.seekBarPrefBarContainer);
		// Bind can run again for the same row, so the old bar is removed before the new one is
		// added.
		container.removeAllViews();
		container.addView(bar);
		valueView = (TextView) view.findViewById(R.id.seekBarPrefValue);
		valueView.setText(String.valueOf(value));
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Runs on every change, whether from the user or from setProgress in code, and persists
		// each step.
		value = progress;
		valueView.setText(String.valueOf(progress));
		persistInt(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
}
