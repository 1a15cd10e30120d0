package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

/** Stand-in for jPCT-AE's FrameBuffer: it keeps its size and draws nothing. */
public class FrameBuffer {

	private final int width, height;

	public FrameBuffer(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void clear(RGBColor color) {
	}

	public void display() {
	}

	public void dispose() {
	}
}
