package com.threed.jpct;

/** Stand-in for jPCT-AE's Mesh: an object's vertices, in object space. */
public class Mesh {

	private final float[] vertices; // x, y, z of each vertex

	Mesh(float[] vertices) {
		this.vertices = vertices;
	}

	/** {minX, maxX, minY, maxY, minZ, maxZ} */
	public float[] getBoundingBox() {
		float[] box = { Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE,
				Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < vertices.length; i++) {
			int axis = i % 3;
			box[axis * 2] = Math.min(box[axis * 2], vertices[i]);
			box[axis * 2 + 1] = Math.max(box[axis * 2 + 1], vertices[i]);
		}
		return box;
	}
}
