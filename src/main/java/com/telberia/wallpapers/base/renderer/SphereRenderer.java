package com.telberia.wallpapers.base.renderer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.telberia.wallpapers.base.Impl.MainConstants;
import com.telberia.wallpapers.base.utils.GLWallpaperService;
import com.telberia.wallpapers.base.views.SensorValuesCollector;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;
import com.threed.jpct.util.MemoryHelper;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the sphere with jPCT and moves it by tilt, touch and bounces inside state.bounds.
 * onDrawFrame also caps the frame rate.
 */
public class SphereRenderer implements GLWallpaperService.Renderer {

	private Context context = null;
	private SphereState state = null;

	public FrameBuffer fb = null;
	public RGBColor back = new RGBColor(50, 50, 100);

	/**
	 * Read from preferences. Only values above 0 start automatic rotation.
	 */
	public int turn; // Initially no rotation applied in touch

	public float touchTurn = 0f; // Horizontal rotation
	public float touchTurnUp = 0f; // Vertical rotation
	public float xspeed, yspeed;
	public float prevdx, prevdy; // Last drag rate, the speed after a release
	public boolean touchClick = false;
	public float xpos = -1; // A touch (use for SphereWallpaper)
	public float ypos = -1;

	private int fps = 0; // Number of renderer cycle executed until now
	private long startTime; // Time for FPS calculations. Beginning of one
							// cycle.
	private long endTime; // Time for FPS calculations. End of one cycle.
	private long time = System.currentTimeMillis(); // One second to check FPS
													// generated
	private int fpsDelay = (int) (1000.0 / MainConstants.GAME_FPS); // Execution
																	// Delay

	// Gravity
	public SensorValuesCollector sensor; // Values collector for accelerometer
											// and magnetic fields.
	private SimpleVector gravity = new SimpleVector(0, 0, 0);
	private SimpleVector speedv = new SimpleVector(0, 0, 0);
	private SimpleVector finger = new SimpleVector(0, 0, 0);

	private final SimpleVector upVector = new SimpleVector(0, 0,
			MainConstants.MOV_FINGER_UP_FORCE);
	private SimpleVector reaction = new SimpleVector(0, 0, 0);

	public SharedPreferences sp = null;

	public boolean fixed = false; // Sphere Position fixed?

	public SphereRenderer(Context context, SphereState state) {

		this.context = context;
		this.state = state;

		this.sp = PreferenceManager.getDefaultSharedPreferences(context
				.getApplicationContext());
		setSettings();

	}

	/**
	 * The frame buffer is recreated on every size change. The world is built only when none
	 * exists, so a size change alone keeps the old bounds.
	 */
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		if (fb != null) {
			fb.dispose();
		}
		fb = new FrameBuffer(gl, w, h);

		if (state.world == null) {
			regenerateWorld();
		}

	}

	// Call when Resolution changed, settings.
	public void regenerateWorld() {
		if (fb != null) {
			Log.d("3D", "Regenerate World...");

			int w = fb.getWidth();
			int h = fb.getHeight();

			// The shorter side gets cameraLength / 1.9 and the other side is scaled by the screen
			// ratio. For 41 at 480x800: width ≈ 21.58, height ≈ 35.96.
			float aspect = 1.9f;

			if (w < h) {
				state.worldWidth = state.cameraLength / aspect;
				state.worldHeight = state.worldWidth * (h / (float) w);
			} else {
				state.worldHeight = state.cameraLength / aspect;
				state.worldWidth = state.worldHeight * (w / (float) h);
			}
			Log.i("3D", "World size : " + state.worldWidth
					+ " x " + state.worldHeight);

			state.world = new World();
			state.world.setAmbientLight(20, 20, 20);
			state.sun = new Light(state.world);
			state.sun.setIntensity(250, 250, 250);

			int wt = 1024, ht = 512;
			if (!state.hd) {
				wt = 512;
				ht = 256;
			}

			// Replacing keeps one texture under the name "model" across rebuilds.
			if (TextureManager.getInstance().containsTexture("model")) {
				TextureManager.getInstance().replaceTexture(
						"model",
						new Texture(BitmapHelper.rescale(BitmapHelper
								.convert(context.getResources().getDrawable(
										state.texture)), wt, ht)));

			} else {
				TextureManager.getInstance().addTexture(
						"model",
						new Texture(BitmapHelper.rescale(BitmapHelper
								.convert(context.getResources().getDrawable(
										state.texture)), wt, ht)));

			}

			// Create the object Sphere from ASC file
			try {
				// On failure the exception is only printed, and the lines below use whatever
				// state.sphere already holds.
				InputStream is = context.getAssets().open("sphere.asc");
				state.sphere = Loader.loadASC(is, 4f, true);
			} catch (IOException e) {
				e.printStackTrace();
			}

			state.sphere.setTexture("model");
			state.sphere.strip();
			state.sphere.build();
			// Load the object to the center of the world
			state.sphere.translate(23.64f, -0.0f, 25f);
			state.world.addObject(state.sphere);

			// Dimensions of the sphere
			float[] boundingBox = state.sphere.getMesh().getBoundingBox();
			// Radius is half the spread of the first bounding-box value pair.
			state.sphereRadious = Math
					.abs((boundingBox[1] - boundingBox[0])) / 2;
			Log.i("3D",
					"Sphere radious: " + state.sphereRadious);

			// Limits of the screen for the Sphere.
			state.bounds = new SimpleVector(state.worldWidth
					- state.sphereRadious, state.worldHeight
					- state.sphereRadious, 0);

			Camera cam = state.world.getCamera();
			// The camera moves back 3.6 times cameraLength, e.g. 41 * 3.6 = 147.6.
			cam.moveCamera(Camera.CAMERA_MOVEOUT, state.cameraLength * 3.6f);
			cam.setFOVLimits(0.30f, 1.5f);
			cam.setFOV(0.3f);
			Log.d("3D",
					"Camara FOV max " + cam.getMaxFOV() + " min "
							+ cam.getMinFOV() + ": " + cam.getFOV());

			// The light sits 150 units toward -z from the sphere's center.
			SimpleVector sun = new SimpleVector();
			sun.set(state.sphere.getTransformedCenter());
			sun.x -= MainConstants.LIGHT_X_POSITION;
			sun.y -= MainConstants.LIGHT_Y_POSITION;
			sun.z -= MainConstants.LIGHT_Z_POSITION;
			state.sun.setPosition(sun);

			MemoryHelper.compact();

		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

	}

	// Movement control
	private SimpleVector center;
	private SimpleVector future;

	// Movement control
	private void move() {

		// Gravity. Change the Gravity vector
		if (sensor != null) {
			float accx = sensor.axisX * MainConstants.MOV_ACC_SCALE;
			float accy = sensor.axisY * MainConstants.MOV_ACC_SCALE;

			// Only the positive side is capped.
			if (accx > MainConstants.MOV_GRAVITY_MAX) {
				accx = MainConstants.MOV_GRAVITY_MAX;
			}
			if (accy > MainConstants.MOV_GRAVITY_MAX) {
				accy = MainConstants.MOV_GRAVITY_MAX;
			}
			// Constant z gravity keeps pulling the sphere toward the back limit at z = 0.
			gravity.set(accx, accy, MainConstants.MOV_GRAVITY_Z);
		}

		// Add gravity to the speed
		speedv = speedv.calcAdd(gravity);

		// Touch !
		finger.set(-touchTurn, -touchTurnUp, 0);
		finger.scalarMul(MainConstants.MOV_FINGER_FACTOR);
		speedv = speedv.calcAdd(finger);

		// Jump !
		if (touchClick) {
			// A click is consumed once, in the next frame only.
			touchClick = false;
			speedv = speedv.calcAdd(upVector);
			// Reset rotation speed
			xspeed = 0;
			yspeed = 0;
		}

		// Predict the next frame center
		future = center.calcAdd(speedv); // CenterFuture=center+speed

		// Set reaction = 0
		reaction.set(0, 0, 0);

		// Next position is behind the screen
		if (future.z > 0) { // First check Z, because can cause problems.
			// A fast hit, over twice one frame's gravity, rebounds with -overshoot * 0.2 and keeps
			// the incoming speed as reaction. A slow one is set to land exactly on z = 0, with x
			// and y damped to 98%.
			if (speedv.z > (gravity.z * 2)) {
				// Reaction
				reaction.set(reaction.x, reaction.y, -speedv.z);
				// BOUND
				speedv.set(speedv.x, speedv.y, 0 - future.z
						* MainConstants.MOV_REACTION_REDUCE);
			} else {
				// BOUND. Set the speed to get the next frame in the limit.
				speedv.set(speedv.x * 0.98f, speedv.y * 0.98f, -center.z);
			}
		}

		// Next position is to the right
		if (future.x > state.bounds.x) {
			// Example: bounds.x = 18, center 17, speed 3 gives future 20. The speed becomes -2 *
			// 0.2 = -0.4, and the reaction -3 * 0.6 = -1.8 makes the next speed -2.2.
			if (speedv.x > (gravity.x * 2)) {
				// Reaction
				reaction.set(-speedv.x, reaction.y, reaction.z);
				// BOUND
				speedv.set(-(future.x - state.bounds.x)
						* MainConstants.MOV_REACTION_REDUCE, speedv.y,
						speedv.z);
			} else {
				// BOUND. Set the speed to get the next frame in the limit.
				speedv.set(state.bounds.x - center.x, speedv.y, speedv.z);
			}
			// Next position is to the left
		} else {
			if (future.x < -state.bounds.x) {
				if (speedv.x < (-gravity.x * 2)) {
					// Reaction
					reaction.set(-speedv.x, reaction.y, reaction.z);
					// BOUND
					speedv.set(-(future.x + state.bounds.x)
							* MainConstants.MOV_REACTION_REDUCE, speedv.y,
							speedv.z);
				} else {
					// BOUND. Set the speed to get the next frame in the limit.
					speedv.set(-state.bounds.x - center.x, speedv.y, speedv.z);
				}
			}
		}
		// Next position is to the top
		if (future.y > state.bounds.y) {
			if (speedv.y > (gravity.y * 2)) {
				// Reaction
				reaction.set(reaction.x, -speedv.y, reaction.z);
				// BOUND
				speedv.set(speedv.x, -(future.y - state.bounds.y)
						* MainConstants.MOV_REACTION_REDUCE, speedv.z);
			} else {
				// BOUND. Set the speed to get the next frame in the limit.
				speedv.set(speedv.x, state.bounds.y - center.y, speedv.z);
			}
			// Next position is to the bottom
		} else {
			if (future.y < -state.bounds.y) {
				if (speedv.y < (-gravity.y * 2)) {
					// Reaction
					reaction.set(reaction.x, -speedv.y, reaction.z);
					// BOUND
					speedv.set(speedv.x, -(future.y + state.bounds.y)
							* MainConstants.MOV_REACTION_REDUCE, speedv.z);
				} else {
					// BOUND. Set the speed to get the next frame in the limit.
					speedv.set(speedv.x, -state.bounds.y - center.y, speedv.z);
				}
			}
		}

		// Rotate according speed and move.
		state.sphere.rotateX(-(speedv.y / 10f));
		state.sphere.rotateY(-(speedv.x / 10f));
		state.sphere.translate(speedv);
		// Apply reaction
		reaction.scalarMul(MainConstants.MOV_REACTION_FORCE);
		speedv = speedv.calcAdd(reaction);

	}

	/**
	 * When fixed, x and y snap back to 0 each frame while z is kept. Touch deltas are applied once
	 * and cleared, and otherwise the spin decays by 10% a frame.
	 */
	private void touchRotation() {

		if (fixed) {
			state.sphere.translate(-center.x, -center.y, 0f);
		}

		xspeed = xspeed * 0.9f;
		yspeed = yspeed * 0.9f;

		// Apply the rotation from touch
		if (touchTurn != 0) {
			state.sphere.rotateY(touchTurn);
			touchTurn = 0f;
		} else {
			state.sphere.rotateY(xspeed);
		}

		if (touchTurnUp != 0) {
			state.sphere.rotateX(touchTurnUp);
			touchTurnUp = 0f;
		} else {
			state.sphere.rotateX(yspeed);
		}

	}

	/**
	 * Raises the spin by a tenth of the target while below it. For turn = 2, the target is 0.025
	 * and the step 0.0025.
	 */
	public void automaticRotation() {
		// User settings for turn: X Y
		float tX = turn * MainConstants.MOV_TURN_X;
		float tY = turn * MainConstants.MOV_TURN_Y;

		if (xspeed < tX) {
			xspeed += tX / 10f;
		}

		if (yspeed < tY) {
			yspeed += tY / 10f;
		}

	}

	public void executeMovements() {

		// "fixed" is reread from preferences here, while touchRotation uses the cached field.
		center = state.sphere.getCenter();
		if (center != null) {
			center.matMul(state.sphere.getWorldTransformation());
		}

		if (!sp.getBoolean("fixed", MainConstants.DEFAULT_FIXED)) {
			move();
		}

		// Touch rotation
		touchRotation();

		// Automatic movement
		if (turn > 0) {
			automaticRotation();
		}

	}

	public void onDrawFrame(GL10 gl) {

		executeMovements();

		fb.clear(back);
		state.world.renderScene(fb);
		state.world.draw(fb);
		fb.display();

		// fps counts the frames inside the current one-second window.
		if (System.currentTimeMillis() - time >= 1000) { // 1 segundo
			fps = 0;
			time = System.currentTimeMillis();
		}
		fps++;

		// Sleeps out the rest of fpsDelay measured from the last frame's end. On the first frame
		// startTime is 0, so there is no sleep.
		endTime = System.currentTimeMillis();
		long dt = endTime - startTime;

		if (dt < fpsDelay) {
			try {
				Thread.sleep(fpsDelay - dt);
			} catch (InterruptedException iex) {
			}
		}

		startTime = System.currentTimeMillis();

	}

	public void release() {
	}

	/**
	 * Color, fixed and turn are applied every time. It returns true only when zoom, HD or texture
	 * differ, and cameraLength is compared as an int.
	 */
	public boolean setSettings() {

		boolean changed = false;

		if (sp != null) {
			// Read settings
			String back_type = sp.getString("color",
					MainConstants.DEFAULT_COLOR);
			String text_type = sp.getString("texture",
					MainConstants.DEFAULT_TEXTURE);

			// Apply settings
			back = MainConstants.getColorBack(back_type);
			fixed = sp.getBoolean("fixed", MainConstants.DEFAULT_FIXED);
			turn = sp.getInt("turn", MainConstants.DEFAULT_TURN);

			int cameraLengthLocal = MainConstants.SETTINGS_ZOOM_ST
					- sp.getInt("zoom", MainConstants.DEFAULT_ZOOM);

			boolean hdLocal = sp.getBoolean("hd", MainConstants.DEFAULT_HD);
			int textureLocal = MainConstants.getTexture(text_type);

			if (cameraLengthLocal != (int) state.cameraLength
					|| hdLocal != state.hd || state.texture != textureLocal) {
				state.hd = hdLocal;
				state.cameraLength = cameraLengthLocal;
				state.texture = textureLocal;
				changed = true;
			}
		}

		return changed;
	}

	public void setSettingsAndRegenerateWorld() {

		boolean changed = setSettings();
		if (changed) {
			// Clearing world first matters. If there is no surface yet, regenerateWorld does
			// nothing, and onSurfaceChanged later builds the world because it is null.
			state.world = null;
			Log.d("3D",
					"Regenerate world because settings are changed");
			regenerateWorld();
		}

	}

}
