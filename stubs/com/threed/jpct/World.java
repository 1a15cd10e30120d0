package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for jPCT-AE's World: its objects, camera and ambient light. It draws nothing. */
public class World {

	private final List<Object3D> objects = new ArrayList<Object3D>();
	private final Camera camera = new Camera();
	private final int[] ambient = new int[3];

	public void setAmbientLight(int r, int g, int b) {
		ambient[0] = r;
		ambient[1] = g;
		ambient[2] = b;
	}

	public Camera getCamera() {
		return camera;
	}

	public void addObject(Object3D object) {
		objects.add(object);
	}

	public void renderScene(FrameBuffer fb) {
	}

	public void draw(FrameBuffer fb) {
	}
}
