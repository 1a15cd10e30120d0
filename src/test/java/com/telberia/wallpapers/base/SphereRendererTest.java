/*
 * Drives SphereRenderer's frames directly on the JVM, with no GL thread, on a 480 by 800 surface.
 * Each test checks where the sphere's centre lands: within state.bounds and at z up to 0 under
 * tilt, at z -4.5 after a tap, and at the centre when fixed, while turn still spins it and frames
 * take a minimum time.
 */
package com.telberia.wallpapers.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.telberia.wallpapers.base.renderer.SphereRenderer;
import com.telberia.wallpapers.base.renderer.SphereState;
import com.telberia.wallpapers.base.views.SensorValuesCollector;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SphereRendererTest {

	private final SphereState state = new SphereState();

	private SphereRenderer renderer() {
		// Each call makes a renderer on the same shared state and sizes it, which the tests then
		// read the sphere from.
		SphereRenderer renderer = new SphereRenderer(RuntimeEnvironment.getApplication(), state);
		renderer.onSurfaceChanged(null, 480, 800);
		return renderer;
	}

	private SimpleVector center() {
		return state.sphere.getTransformedCenter();
	}

	@Test
	public void sphereStaysWithinBoundsAndBeforeTheBackPlane() {
		SphereRenderer renderer = renderer();
		// The collector's values are set by hand: axisX 1 and axisY -1 are a full g of tilt with
		// the right and top edges lower, which keeps pushing the sphere against two limits for 60
		// frames.
		renderer.sensor = new SensorValuesCollector();
		renderer.sensor.axisX = 1;
		renderer.sensor.axisY = -1;
		for (int i = 0; i < 60; i++) {
			renderer.onDrawFrame(null);
			SimpleVector c = center();
			assertTrue(Math.abs(c.x) <= state.bounds.x + 1e-3);
			assertTrue(Math.abs(c.y) <= state.bounds.y + 1e-3);
			assertTrue(c.z <= 1e-3);
		}
		// at rest beyond the left and top limits, it lands on them in one frame
		renderer = renderer();
		SimpleVector c = center();
		// Moves the centre to twice each limit on the negative side, however far it had moved
		// before.
		state.sphere.translate(-2 * state.bounds.x - c.x, -2 * state.bounds.y - c.y, 0);
		renderer.onDrawFrame(null);
		assertEquals(-state.bounds.x, center().x, 1e-3);
		assertEquals(-state.bounds.y, center().y, 1e-3);
	}

	@Test
	public void tapJumpsTowardTheScreen() {
		SphereRenderer renderer = renderer();
		renderer.onDrawFrame(null);
		renderer.touchClick = true;
		renderer.onDrawFrame(null);
		// A tap taken in one frame moves the centre to z -4.5, and the flag is cleared so the jump
		// is not repeated.
		assertEquals(-4.5f, center().z, 1e-4);
		assertFalse(renderer.touchClick);
	}

	@Test
	public void fixedHoldsTheCentreTurnSpinsAndFramesAreCapped() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("fixed", true).putInt("turn", 4).commit();
		SphereRenderer renderer = renderer();
		state.sphere.translate(5, 5, 0);
		long start = System.currentTimeMillis();
		for (int i = 0; i < 11; i++) {
			renderer.onDrawFrame(null);
		}
		// Eleven frames must take at least 160 ms, which holds only if each frame is held to a
		// minimum time.
		assertTrue(System.currentTimeMillis() - start >= 160);
		// The sphere was moved 5 units off on both axes, and fixed brings it back to the centre
		// within these frames.
		assertEquals(0, center().x, 1e-4);
		assertEquals(0, center().y, 1e-4);
		// Turn 4 alone, with no touch, makes both speeds positive.
		assertTrue(renderer.xspeed > 0 && renderer.yspeed > 0);
	}
}
