package com.threed.jpct;

/** Stand-in for jPCT-AE's Camera: its position and field of view. It looks along +z. */
public class Camera {

	public static final int CAMERA_MOVEOUT = 1;

	private final SimpleVector position = new SimpleVector();
	private float fov = 1.25f, minFOV = 0.5f, maxFOV = 1.5f;

	/** CAMERA_MOVEOUT moves it back, toward -z, by distance. */
	public void moveCamera(int mode, float distance) {
		if (mode == CAMERA_MOVEOUT) {
			position.z -= distance;
		}
	}

	public SimpleVector getPosition() {
		return new SimpleVector(position.x, position.y, position.z);
	}

	public void setFOVLimits(float min, float max) {
		minFOV = min;
		maxFOV = max;
	}

	public void setFOV(float fov) {
		this.fov = fov;
	}

	public float getFOV() {
		return fov;
	}

	public float getMinFOV() {
		return minFOV;
	}

	public float getMaxFOV() {
		return maxFOV;
	}
}
