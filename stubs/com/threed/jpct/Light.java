package com.threed.jpct;

/** Stand-in for jPCT-AE's Light: a light of a world. Nothing is drawn, so it keeps nothing. */
public class Light {

	public Light(World world) {
	}

	public void setIntensity(float r, float g, float b) {
	}

	public void setPosition(SimpleVector p) {
	}
}
