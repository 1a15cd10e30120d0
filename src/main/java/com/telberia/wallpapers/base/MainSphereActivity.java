/*
 * Shows the sphere in a GLSurfaceView, with a banner ad above it and a notification ad, and drives
 * it with a SphereRenderer built from the activity's SphereState. The first instance created is
 * kept in a static field, and each later instance copies that instance's fields before anything
 * else runs. That copy makes the later instance share the first one's SphereState, and it passes
 * the first instance to the renderer as its context. The options menu opens the live wallpaper
 * chooser, the settings screen, or finishes the activity. The activity also finishes when the
 * chooser returns.
 */
package com.telberia.wallpapers.base;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;

import com.telberia.wallpapers.base.Impl.MainConstants;
import com.telberia.wallpapers.base.renderer.SphereRenderer;
import com.telberia.wallpapers.base.renderer.SphereState;
import com.telberia.wallpapers.base.utils.SphereSettings;
import com.telberia.wallpapers.base.views.SphereSurfaceView;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pad.android.iappad.AdController;
import com.belsalio.wallpapers.bayern.R;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class MainSphereActivity extends Activity {

	/**
	 * The first instance created is kept here until it is destroyed. Every later instance starts
	 * by copying all of its declared fields in onCreate.
	 */
	private static MainSphereActivity master = null;
	private int REQUEST_CODE_WALLPAPER = 66;

	private GLSurfaceView mGLView = null;
	public SphereState state = new SphereState();

	// AdMob
	private AdView adMobView = null;
	// LeadBolt
	private AdController adControllerBanner = null;
	private com.pad.android.xappad.AdController adControllerNotification = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Caching the master activity
		if (master != null) {
			// This runs before super.onCreate, and it also copies mGLView and the ad fields. The
			// rest of onCreate then replaces those with new objects, so only the other fields,
			// such as state, stay shared.
			copy(master);
		} else {
			master = this;
		}
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// OpenGL View
		mGLView = (SphereSurfaceView) findViewById(R.id.glSurface);
		// GLSurfaceView only accepts a config chooser before setRenderer, so this has to stay
		// ahead of the renderer set below.
		mGLView.setEGLConfigChooser(new GLSurfaceView.EGLConfigChooser() {
			public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
				// Request a 16-bit depth buffer
				int[] attributes = new int[] { EGL10.EGL_DEPTH_SIZE, 16,
						EGL10.EGL_NONE };
				EGLConfig[] configs = new EGLConfig[1];
				int[] result = new int[1];
				// Asks for at most one config with a 16-bit depth buffer and returns the first
				// match.
				egl.eglChooseConfig(display, attributes, configs, 1, result);
				return configs[0];
			}
		});

		// AdMob
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adMobView = new AdView(this, AdSize.BANNER,
				MainConstants.ADMOB_PUBLISHER_ID);
		adLayout.addView(adMobView);
		AdRequest adRequest = new AdRequest();
		adMobView.loadAd(adRequest);

		// LeadBolt
		adControllerNotification = new com.pad.android.xappad.AdController(
				this, MainConstants.LEADBOLT_SECTION_ID_NOTIFICATION);
		adControllerNotification.loadNotification();

		// Uses master rather than this. For the first instance they are the same object; for later
		// ones the renderer reads preferences and resources through the first activity.
		SphereRenderer renderer = new SphereRenderer(master, state);
		mGLView.setRenderer(renderer);

		// Passing false writes the XML defaults only if they have not been applied before, so
		// values the user has already changed are kept.
		PreferenceManager.setDefaultValues(getApplicationContext(),
				R.xml.preferences, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The GLSurfaceView has to be told about pause and resume so that it stops and restarts
		// its render thread.
		mGLView.onPause();
		Log.d("3D", "Pause Activity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		Log.d("3D", "Resume Activity");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Only the cached instance clears the cache. A later copy being destroyed leaves the first
		// instance cached.
		if (master == this) {
			master = null;
		}
		super.onDestroy();
	}

	// Copies every declared field of the given object into this activity
	private void copy(Object src) {
		try {
			Log.d("3D", "Copying data from master Activity!");
			// getDeclaredFields covers private fields and the static master as well. It does not
			// cover fields inherited from Activity.
			Field[] fs = src.getClass().getDeclaredFields();
			for (Field f : fs) {
				f.setAccessible(true);
				f.set(this, f.get(src));
			}

		} catch (Exception e) {
			// Any reflection failure is rethrown unchecked, which aborts onCreate.
			throw new RuntimeException(e);
		}
	}

	protected boolean isFullscreenOpaque() {

		return true;
	}

	/* Options menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.menufondo: {

			Intent i = new Intent();
			i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			startActivityForResult(i, REQUEST_CODE_WALLPAPER);
			break;
		}

		case R.id.menuajustes: {

			Intent myIntent = new Intent(getApplicationContext(),
					SphereSettings.class);
			startActivity(myIntent);
			break;
		}

		case R.id.menusalir: {
			finish();
			break;
		}
		default:
			break;
		}

		// Every item reports as handled, including ids that match no case.
		return true;
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes whatever the resultCode is, so cancelling the chooser also closes the activity.
		if (requestCode == REQUEST_CODE_WALLPAPER) {
			finish();

		}
	}
}
