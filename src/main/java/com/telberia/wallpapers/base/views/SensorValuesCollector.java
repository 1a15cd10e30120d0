package com.telberia.wallpapers.base.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Keeps the tilt from the accelerometer, in g, on jPCT's axes (x right, y down): axisX is negative
 * when the left edge is lower, axisY positive when the bottom edge is lower.
 */
public class SensorValuesCollector implements SensorEventListener {

	public float axisX;
	public float axisY;

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			axisX = -event.values[0] / SensorManager.GRAVITY_EARTH;
			axisY = event.values[1] / SensorManager.GRAVITY_EARTH;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
