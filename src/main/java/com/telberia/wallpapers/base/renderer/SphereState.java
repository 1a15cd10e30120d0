package com.telberia.wallpapers.base.renderer;

import com.threed.jpct.Light;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * Scene data shared between a renderer and its owner. regenerateWorld rebuilds it when settings
 * change.
 */
public class SphereState {

	public World world = null;
	public Object3D sphere = null;
	public Light sun = null;
	public SimpleVector bounds;

	public float cameraLength;
	
	// The sphere radious
	public float sphereRadious;
	
	// The texture to use in the sphere
	public int texture;
	public boolean hd = false;
	
	//The plane dimensions
	public float worldWidth;
	public float worldHeight;
	
	public float floor;
}
