/*
 * Robolectric tests of the app's screens: the preview activity with its sphere view and ad banner,
 * its options menu, the settings list and its seek bar, how a resume reapplies saved settings, and
 * the notification ad asked for at boot. Each test first clears the static first activity through
 * Start.newProcess. Ad calls are checked through log lines under the tag LeadBolt.
 */
package com.telberia.wallpapers.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.belsalio.wallpapers.bayern.R;
import com.telberia.wallpapers.base.renderer.SphereRenderer;
import com.telberia.wallpapers.base.renderer.SphereState;
import com.telberia.wallpapers.base.utils.SphereSettings;
import com.telberia.wallpapers.base.views.SphereSurfaceView;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Robolectric gives each test an empty store, so only what a test commits here, plus the XML
	 * defaults, is seen.
	 */
	private final SharedPreferences sp = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() throws Exception {
		// Without this, an activity kept in the static field by an earlier test would make the new
		// one act as a second launch.
		Start.newProcess();
	}

	private static boolean logged(String message) {
		// A prefix match, so a check for "loadAd" passes whatever section id follows it.
		return ShadowLog.getLogsForTag("LeadBolt").stream().anyMatch(l -> l.msg.startsWith(message));
	}

	@Test
	public void previewShowsSphereAndBannerBuiltFromSavedSettings() {
		// Saved before the launch, so the activity reads 50 rather than the default.
		sp.edit().putInt("zoom", 50).commit();
		MainSphereActivity a = Robolectric.buildActivity(MainSphereActivity.class).setup().get();
		assertTrue(a.findViewById(R.id.glSurface) instanceof SphereSurfaceView);
		TextView banner = (TextView) ((ViewGroup) a.findViewById(R.id.adLayout)).getChildAt(0);
		assertEquals("Ad", banner.getText().toString());
		assertTrue(logged("loadNotification"));
		// Zoom 50 gives a camera length of 28; the settings test expects the same, and the
		// wallpaper test expects 18 for zoom 60, so the length falls by one per zoom step.
		assertEquals(28, a.state.cameraLength, 0);
		// the XML defaults fill what is missing and keep what is saved
		assertEquals("advanced", sp.getString("texture", null));
		assertEquals(50, sp.getInt("zoom", 0));
	}

	@Test
	public void menuOpensChooserAndSettingsAndExits() {
		MainSphereActivity a = Robolectric.buildActivity(MainSphereActivity.class).setup().get();
		// A bare MenuBuilder is filled by the activity directly, so items can be found and
		// selected without an action bar.
		Menu menu = new MenuBuilder(a);
		a.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(R.id.menuajustes).getTitle().toString());

		a.onOptionsItemSelected(menu.findItem(R.id.menuajustes));
		assertEquals(SphereSettings.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		a.onOptionsItemSelected(menu.findItem(R.id.menufondo));
		IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, chooser.intent.getAction());
		// Opening the chooser alone does not end the activity; only its result, even a cancel,
		// does.
		assertFalse(a.isFinishing());
		shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());

		// A second activity, because the first is already finishing; the same menu items are
		// reused for it.
		MainSphereActivity b = Robolectric.buildActivity(MainSphereActivity.class).setup().get();
		b.onOptionsItemSelected(menu.findItem(R.id.menusalir));
		assertTrue(b.isFinishing());
	}

	@Test
	public void settingsShowSixPreferencesAndSaveTheSeekBarAsInt() {
		ActivityController<SphereSettings> controller = Robolectric.buildActivity(SphereSettings.class).setup();
		SphereSettings settings = controller.get();
		// Runs what is queued on the main looper before the loadAd log line is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("loadAd"));

		ListAdapter list = settings.getListView().getAdapter();
		String keys = "";
		for (int i = 0; i < list.getCount(); i++) {
			keys += ((Preference) list.getItem(i)).getKey() + " ";
		}
		// Keys in list order, each followed by a space, so a missing, extra or reordered
		// preference fails.
		assertEquals("zoom fixed texture color hd turn ", keys);

		// Building the first row binds the zoom preference, which puts its seek bar in the
		// container.
		View zoom = list.getView(0, null, settings.getListView());
		SeekBar bar = (SeekBar) ((ViewGroup) zoom.findViewById(R.id.seekBarPrefBarContainer)).getChildAt(0);
		// No zoom is saved in this test, so 37 comes from the XML default.
		assertEquals(37, bar.getProgress());
		// Setting progress in code also persists it, so a renderer built afterwards reads zoom 50
		// and gets a camera length of 28.
		bar.setProgress(50);
		assertEquals("50", ((TextView) zoom.findViewById(R.id.seekBarPrefValue)).getText().toString());
		SphereState state = new SphereState();
		new SphereRenderer(settings, state);
		assertEquals(28, state.cameraLength, 0);

		controller.pause().stop().destroy();
		assertTrue(logged("destroyAd"));
	}

	@Test
	public void resumeAppliesSettingsAndRebuildsTheWorldOnlyForZoomHdOrTexture() throws Exception {
		ActivityController<MainSphereActivity> controller = Robolectric.buildActivity(MainSphereActivity.class).setup();
		SphereState state = controller.get().state;
		// The renderer is private to the view, so it is read by reflection.
		SphereRenderer renderer = (SphereRenderer) Start.field(controller.get().findViewById(R.id.glSurface), "myRenderer");
		// Sized as the GL thread would size it, so that state has a world to compare across
		// resumes.
		renderer.onSurfaceChanged(null, 480, 800);
		World world = state.world;

		// Color, fixed and turn are not zoom, hd or texture, so after the resume the same world
		// object must still be there.
		sp.edit().putString("color", "Dark Green").putBoolean("fixed", true).putInt("turn", 3).commit();
		controller.pause().resume();
		assertSame(world, state.world);
		assertEquals(100, renderer.back.getGreen());
		assertTrue(renderer.fixed);
		assertEquals(3, renderer.turn);

		// Zoom, hd and texture all change at once here, so the world must be replaced.
		sp.edit().putInt("zoom", 20).putBoolean("hd", false).putString("texture", "bands").commit();
		controller.pause().resume();
		assertNotSame(world, state.world);
		// Zoom 20 gives a camera length of 78 - 20 = 58, and the camera sits 3.6 units back per
		// unit of length, at z = -208.8.
		assertEquals(-3.6f * 58, state.world.getCamera().getPosition().z, 1e-3);
		Texture model = TextureManager.getInstance().getTexture("model");
		// With hd off the model texture is 512 by 256; the next step turns hd on and expects 1024
		// by 512.
		assertEquals(512, model.getWidth());
		assertEquals(256, model.getHeight());
		assertEquals(R.drawable.b_bands, state.texture);

		sp.edit().putBoolean("hd", true).commit();
		controller.pause().resume();
		model = TextureManager.getInstance().getTexture("model");
		assertEquals(1024, model.getWidth());
		assertEquals(512, model.getHeight());
	}

	@Test
	public void bootAsksForANotificationAd() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// The section id is matched exactly as it appears in the log line.
		assertTrue(logged("loadNotification YOUR_NOTIFICATION_AD_ID"));
	}
}
