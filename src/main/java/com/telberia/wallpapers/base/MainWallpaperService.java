/*
 * Supplies a live wallpaper whose engines each own a SphereState and a SphereRenderer that draws
 * continuously. Accelerometer and magnetic-field events are collected into a
 * SensorValuesCollector, and the renderer reads that collector each frame to tilt the sphere's
 * gravity. Touch events go to a MyOnTouchEvent that holds the same renderer. Sensors are
 * registered on resume and unregistered on pause. Each resume also rereads the preferences and
 * rebuilds the 3D world when they changed.
 */
package com.telberia.wallpapers.base;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.telberia.wallpapers.base.renderer.SphereRenderer;
import com.telberia.wallpapers.base.renderer.SphereState;
import com.telberia.wallpapers.base.utils.GLWallpaperService;
import com.telberia.wallpapers.base.views.MyOnTouchEvent;
import com.telberia.wallpapers.base.views.SensorValuesCollector;

public class MainWallpaperService extends GLWallpaperService {

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new MyEngine();
	}

	class MyEngine extends GLWallpaperService.GLEngine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		public SphereState state = new SphereState();
		private MyOnTouchEvent myOnTouchEvent = null;
		private SphereRenderer myRenderer;
		private final SensorManager mSensorManager;

		private SensorValuesCollector sensorValuesCollector;

		public MyEngine() {
			super();
			myRenderer = new SphereRenderer(MainWallpaperService.this, state);
			setRenderer(myRenderer);
			// Continuous rendering
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

			mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

			sensorValuesCollector = new SensorValuesCollector();
			// move() applies sensor gravity only while this field is non-null, so it must be set
			// for tilting to work.
			myRenderer.sensor = sensorValuesCollector;

			myOnTouchEvent = new MyOnTouchEvent(MainWallpaperService.this);
			myOnTouchEvent.setRenderer(myRenderer);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			if (myRenderer != null) {
				myRenderer.release();
			}
			// release() is called before the field is cleared so that the renderer can free its
			// resources first.
			myRenderer = null;
		}

		@Override
		public void onResume() {
			super.onResume();

			// Both sensors feed the same collector at normal delay.
			mSensorManager.registerListener(
					sensorValuesCollector,
					mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);

			mSensorManager
					.registerListener(
							sensorValuesCollector,
							mSensorManager
									.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
							SensorManager.SENSOR_DELAY_NORMAL);

			// The world is rebuilt only when zoom, HD or texture changed. Colour, fixed and turn
			// are reapplied without a rebuild. A rebuild is skipped until a FrameBuffer exists,
			// and then onSurfaceChanged builds the world because it is null.
			myRenderer.setSettingsAndRegenerateWorld();

		}

		@Override
		public void onPause() {
			super.onPause();

			// One call removes the collector from both sensors.
			mSensorManager.unregisterListener(sensorValuesCollector);
		}

		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Forwards every touch event unfiltered; MyOnTouchEvent updates the renderer's touch
			// fields.
			myOnTouchEvent.onTouchEvent(event);
		}
	}
}
