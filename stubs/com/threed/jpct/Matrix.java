package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Matrix: a 4x4 transform of row vectors (v * M), stored row by row, its
 * translation in the last row.
 */
public class Matrix {

	final float[] m = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

	/** Sets this to this * o, so that o's transform follows this one's. */
	void matMul(Matrix o) {
		float[] r = new float[16];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					r[i * 4 + j] += m[i * 4 + k] * o.m[k * 4 + j];
				}
			}
		}
		System.arraycopy(r, 0, m, 0, 16);
	}

	/** A rotation by w radians in the plane of axes a and b (1 = y, 2 = z, 0 = x). */
	static Matrix rotation(int a, int b, float w) {
		Matrix r = new Matrix();
		float c = (float) Math.cos(w), s = (float) Math.sin(w);
		r.m[a * 5] = c;
		r.m[b * 5] = c;
		r.m[a * 4 + b] = s;
		r.m[b * 4 + a] = -s;
		return r;
	}
}
