package com.telberia.wallpapers.base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsalio.wallpapers.bayern.R;
import com.telberia.wallpapers.base.renderer.SphereRenderer;
import com.telberia.wallpapers.base.renderer.SphereState;
import com.threed.jpct.SimpleVector;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, which plays Android here: the launcher activity of the
 * manifest, and the live wallpaper with one engine shown. No GL thread can draw on the JVM, so
 * this then drives the preview's renderer as that thread would, and prints the screen and where
 * the sphere is after each frame. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		newProcess();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(
				launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		print(activity.findViewById(android.R.id.content), "");

		WallpaperService.Engine engine = Robolectric.setupService(MainWallpaperService.class)
				.onCreateEngine();
		engine.onVisibilityChanged(true);
		System.out.println("Wallpaper engine shown");

		SphereRenderer renderer = (SphereRenderer) field(activity.findViewById(R.id.glSurface), "myRenderer");
		SphereState state = ((MainSphereActivity) activity).state;
		renderer.onSurfaceChanged(null, 480, 800);
		for (int frame = 1; frame <= 8; frame++) {
			renderer.onDrawFrame(null);
			SimpleVector c = state.sphere.getTransformedCenter();
			System.out.printf("Frame %d: sphere at x %.2f, y %.2f, z %.2f%n", frame, c.x, c.y, c.z);
			assertTrue(Math.abs(c.x) <= state.bounds.x && Math.abs(c.y) <= state.bounds.y && c.z <= 0);
		}
	}

	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}

	static Object field(Object owner, String name) throws ReflectiveOperationException {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** Forgets the first activity, which lives on in a static field, as a new process would. */
	static void newProcess() throws ReflectiveOperationException {
		Field master = MainSphereActivity.class.getDeclaredField("master");
		master.setAccessible(true);
		master.set(null, null);
	}
}
