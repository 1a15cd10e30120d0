/*
 * Runs MainWallpaperService's engine under Robolectric, with an accelerometer and a magnetic
 * sensor added to the shadow sensor manager. Being shown registers the engine's collector for both
 * sensors and rereads the settings, being hidden unregisters it, and destroy ends one GL thread.
 * Sensor events, and touch events sent to the engine and to the preview's view, are checked
 * against the renderer's sphere, turn and speed fields.
 */
package com.telberia.wallpapers.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.belsalio.wallpapers.bayern.R;
import com.telberia.wallpapers.base.renderer.SphereRenderer;
import com.threed.jpct.SimpleVector;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Both sensors are added in setUp, before the engine is made, so its registration finds them.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
	private ShadowSensorManager sensors;
	private MainWallpaperService.MyEngine engine;

	@Before
	public void setUp() throws Exception {
		Start.newProcess();
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);
		sensors.addSensor(magnetic);
		engine = (MainWallpaperService.MyEngine) Robolectric.setupService(MainWallpaperService.class).onCreateEngine();
	}

	private static long glThreads() {
		// GLSurfaceView names its render thread starting with "GLThread", so this counts the GL
		// threads alive in the JVM.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("GLThread")).count();
	}

	@Test
	public void shownRegistersSensorsAndRereadsSettingsHiddenUnregistersDestroyedEndsGL() throws Exception {
		SensorEventListener collector = (SensorEventListener) Start.field(engine, "sensorValuesCollector");
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("zoom", 60).commit();
		engine.onVisibilityChanged(true);
		assertTrue(sensors.hasListener(collector, accelerometer));
		assertTrue(sensors.hasListener(collector, magnetic));
		// Zoom 60, saved before the engine was shown, gives a camera length of 18.
		assertEquals(18, engine.state.cameraLength, 0);

		engine.onVisibilityChanged(false);
		// Asked with no sensor, so the collector must be gone from both sensors.
		assertFalse(sensors.hasListener(collector));

		long running = glThreads();
		engine.onDestroy();
		// Destroying the engine detaches its view, which ends exactly one GL thread.
		assertEquals(running - 1, glThreads());
	}

	private void send(Sensor sensor, float x, float y, float z) {
		// Each event gets the current elapsed time as its timestamp.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] { x, y, z }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	@Test
	public void sphereRollsTowardTheLowerEdges() throws Exception {
		engine.onVisibilityChanged(true);
		SphereRenderer renderer = (SphereRenderer) Start.field(engine, "myRenderer");
		renderer.onSurfaceChanged(null, 480, 800);
		// left edge and bottom edge lower; the magnetic field is no tilt
		send(accelerometer, 4.9f, 4.9f, 6.9f);
		send(magnetic, -40, -40, 0);
		for (int i = 0; i < 5; i++) {
			renderer.onDrawFrame(null);
		}
		SimpleVector center = engine.state.sphere.getTransformedCenter();
		// After five frames the centre has moved more than one unit left and more than one unit
		// down.
		assertTrue(center.x < -1);
		assertTrue(center.y > 1);
	}

	private static void touch(Consumer<MotionEvent> target, SphereRenderer renderer) {
		long t = SystemClock.uptimeMillis();
		target.accept(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		target.accept(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 120, 0));
		// A move of 50 px in x and 20 px in y turns the sphere by -0.5 and -0.2, that is -0.01 per
		// pixel.
		assertEquals(-0.5f, renderer.touchTurn, 1e-6);
		assertEquals(-0.2f, renderer.touchTurnUp, 1e-6);
		target.accept(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 120, 0));
		// On release the last turn becomes the fling speed, the turn is reset, and a touch that
		// moved is not a tap.
		assertEquals(-0.5f, renderer.xspeed, 1e-6);
		assertEquals(-0.2f, renderer.yspeed, 1e-6);
		assertEquals(0, renderer.touchTurn, 0);
		assertFalse(renderer.touchClick);

		target.accept(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
		// Down and up at the same point, with no move between, counts as a tap.
		target.accept(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 200, 0));
		assertTrue(renderer.touchClick);
	}

	@Test
	public void dragSpinsReleaseFlingsTapJumpsInWallpaperAndPreview() throws Exception {
		// The engine gets events through onTouchEvent.
		touch(engine::onTouchEvent, (SphereRenderer) Start.field(engine, "myRenderer"));

		MainSphereActivity preview = Robolectric.buildActivity(MainSphereActivity.class).setup().get();
		// The preview gets them through its view's dispatchTouchEvent, and the same checks must
		// hold.
		touch(preview.findViewById(R.id.glSurface)::dispatchTouchEvent,
				(SphereRenderer) Start.field(preview.findViewById(R.id.glSurface), "myRenderer"));
	}
}
