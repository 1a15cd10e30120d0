package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Object3D: a mesh with a rotation about its centre followed by a
 * translation. It is never drawn.
 */
public class Object3D {

	private final Mesh mesh;
	private final SimpleVector center; // the middle of the mesh's bounding box, in object space
	private final Matrix rotation = new Matrix();
	private final SimpleVector translation = new SimpleVector();

	Object3D(Mesh mesh) {
		this.mesh = mesh;
		float[] b = mesh.getBoundingBox();
		center = new SimpleVector((b[0] + b[1]) / 2, (b[2] + b[3]) / 2, (b[4] + b[5]) / 2);
	}

	public Mesh getMesh() {
		return mesh;
	}

	/** Nothing is drawn, so there is no texture to apply, nothing to free or to prepare. */
	public void setTexture(String name) {
	}

	public void strip() {
	}

	public void build() {
	}

	public void translate(float x, float y, float z) {
		translation.set(translation.x + x, translation.y + y, translation.z + z);
	}

	public void translate(SimpleVector v) {
		translate(v.x, v.y, v.z);
	}

	public void rotateX(float w) {
		rotation.matMul(Matrix.rotation(1, 2, w));
	}

	public void rotateY(float w) {
		rotation.matMul(Matrix.rotation(2, 0, w));
	}

	/** A copy of the centre, in object space. */
	public SimpleVector getCenter() {
		return new SimpleVector(center.x, center.y, center.z);
	}

	/** The rotation about the centre, then the translation. */
	public Matrix getWorldTransformation() {
		SimpleVector rotated = getCenter();
		rotated.matMul(rotation);
		Matrix world = new Matrix();
		System.arraycopy(rotation.m, 0, world.m, 0, 12);
		world.m[12] = center.x - rotated.x + translation.x;
		world.m[13] = center.y - rotated.y + translation.y;
		world.m[14] = center.z - rotated.z + translation.z;
		return world;
	}

	public SimpleVector getTransformedCenter() {
		return getCenter().calcAdd(translation);
	}
}
