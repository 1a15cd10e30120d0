package com.threed.jpct;

/** Stand-in for jPCT-AE's World: its camera. It draws nothing, so it keeps no objects or light. */
public class World {

	private final Camera camera = new Camera();

	public void setAmbientLight(int r, int g, int b) {
	}

	public Camera getCamera() {
		return camera;
	}

	public void addObject(Object3D object) {
	}

	public void renderScene(FrameBuffer fb) {
	}

	public void draw(FrameBuffer fb) {
	}
}
