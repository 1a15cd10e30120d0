/*
 * Holds the tuning numbers for the sphere's motion, light and frame rate, the default preference
 * values, and two lookups that turn stored preference strings into a drawable resource id and a
 * background RGBColor. SphereRenderer.setSettings calls both lookups, and derives its camera
 * length as SETTINGS_ZOOM_ST minus the stored zoom, so the default zoom of 37 gives 78 - 37 = 41.
 */
package com.telberia.wallpapers.base.Impl;

import com.belsalio.wallpapers.bayern.R;
import com.threed.jpct.RGBColor;

public class MainConstants {

	// AdMob
	public static final String ADMOB_PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";
	// LeadBolt
	public static final String LEADBOLT_SECTION_ID_BANNER_SETTINGS = "YOUR_LEADBOLT_BANNER_SECTION_ID";
	public static final String LEADBOLT_SECTION_ID_NOTIFICATION = "YOUR_LEADBOLT_NOTIFICATION_SECTION_ID";

	// Render FPS. Default: 60
	public static final int GAME_FPS = 60;

	// Default values for preferences.
	public static final int DEFAULT_ZOOM = 37;
	public static final int SETTINGS_ZOOM_ST = 78;
	public static final boolean DEFAULT_HD = true;
	public static final boolean DEFAULT_FIXED = false;
	public static final int DEFAULT_TURN = 0;
	public static final String DEFAULT_TEXTURE = "advanced";
	public static final String DEFAULT_COLOR = "Black";

	// Materials factor
	public static final float MOV_REACTION_FORCE = 0.6f;
	public static final float MOV_REACTION_REDUCE = 0.2f;

	// Gravity
	public static final float MOV_ACC_SCALE = 1f / 3f;
	/**
	 * Sensor axes are scaled by MOV_ACC_SCALE and then capped here, so any axis reading of 0.9 or
	 * more gives the full 0.3.
	 */
	public static final float MOV_GRAVITY_MAX = 0.3f;
	public static final float MOV_GRAVITY_Z = 0.3f;

	// Finger
	public static final float MOV_FINGER_FACTOR = 5;
	/**
	 * Added to the z speed on a click, so the sphere moves toward negative z, away from the limit
	 * that move() keeps at z > 0.
	 */
	public static final float MOV_FINGER_UP_FORCE = -4.5f;

	// Automatic rotation: Velocities
	public static final float MOV_TURN_X = 0.0125f;
	public static final float MOV_TURN_Y = 0.0125f;

	// Light Position: Default 0.0f, 0.0f, 150.0f
	public static final float LIGHT_X_POSITION = 0.0f;
	public static final float LIGHT_Y_POSITION = 0.0f;
	public static final float LIGHT_Z_POSITION = 150.0f;

	/**
	 * Both "advanced" and any unrecognised name give b_bayern2, because the variable starts with
	 * that value before the comparisons.
	 */
	public static int getTexture(String textName) {
		int textureTolaunch = R.drawable.b_bayern2;
		if (textName.equals("advanced")) {
			textureTolaunch = R.drawable.b_bayern2;
		} else if (textName.equals("bands")) {
			textureTolaunch = R.drawable.b_bands;
		} else if (textName.equals("white")) {
			textureTolaunch = R.drawable.b_normal;
		}
		return textureTolaunch;
	}

	/**
	 * Builds a new RGBColor on each call. Null and "Black" both give (0, 0, 0), while any
	 * unrecognised name falls through to (50, 50, 100), the same as "Dark Blue".
	 */
	public static RGBColor getColorBack(String colorName) {
		// Default color
		if (colorName == null) {
			return new RGBColor(0, 0, 0);
		}
		if (colorName.equals("Black")) {
			return new RGBColor(0, 0, 0);
		} else if (colorName.equals("Dark Blue")) {
			return new RGBColor(50, 50, 100);
		} else if (colorName.equals("Dark Green")) {
			return new RGBColor(50, 100, 50);
		}
		return new RGBColor(50, 50, 100);
	}

}
