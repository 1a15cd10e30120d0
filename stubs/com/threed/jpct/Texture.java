package com.threed.jpct;

import android.graphics.Bitmap;

/** Stand-in for jPCT-AE's Texture: it keeps the size of its image. */
public class Texture {

	private final int width, height;

	public Texture(Bitmap image) {
		width = image.getWidth();
		height = image.getHeight();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
