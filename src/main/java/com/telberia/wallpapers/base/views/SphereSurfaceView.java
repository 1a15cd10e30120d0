/*
 * A GL view hosting a SphereRenderer that wires input into it: touch events go through
 * MyOnTouchEvent, and accelerometer and magnetic field readings go to a SensorValuesCollector that
 * the renderer holds. Both sensor listeners are registered on resume and removed on pause.
 * setRenderer must run before onResume, which calls into the renderer.
 */
package com.telberia.wallpapers.base.views;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telberia.wallpapers.base.renderer.SphereRenderer;

public class SphereSurfaceView extends GLSurfaceView {

	private SphereRenderer myRenderer = null;
	private MyOnTouchEvent myOnTouchEvent = null;
	private SensorManager mSensorManager;
	private SensorValuesCollector sensorValuesCollector;

	public SphereSurfaceView(Context activity, AttributeSet attrs) {
		super(activity, attrs);
		myOnTouchEvent = new MyOnTouchEvent(activity);
		mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		sensorValuesCollector = new SensorValuesCollector();
	}

	@Override
	public void setRenderer(Renderer renderer) {
		super.setRenderer(renderer);
		// Passing any renderer that is not a SphereRenderer makes this cast throw
		// ClassCastException.
		myRenderer = (SphereRenderer) renderer;
		myRenderer.sensor =  sensorValuesCollector;
		myOnTouchEvent.setRenderer(myRenderer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return myOnTouchEvent.onTouchEvent(me);		
	}

    @Override
    public void onResume() {
        super.onResume();
        mSensorManager.registerListener(sensorValuesCollector, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(sensorValuesCollector, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
        myRenderer.setSettingsAndRegenerateWorld();
    }

    @Override
    public void onPause() {
        super.onPause();
        // One call removes the collector from both sensors registered in onResume.
        mSensorManager.unregisterListener(sensorValuesCollector);
    }
	
}
