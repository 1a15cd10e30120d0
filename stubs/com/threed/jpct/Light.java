package com.threed.jpct;

/** Stand-in for jPCT-AE's Light: a light of a world, with its position and intensity. */
public class Light {

	private final SimpleVector position = new SimpleVector();
	private final SimpleVector intensity = new SimpleVector();

	public Light(World world) {
	}

	public void setIntensity(float r, float g, float b) {
		intensity.set(r, g, b);
	}

	public void setPosition(SimpleVector p) {
		position.set(p);
	}
}
