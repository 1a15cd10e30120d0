package com.threed.jpct;

/** Stand-in for jPCT-AE's RGBColor. */
public class RGBColor {

	private final int red, green, blue;

	public RGBColor(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * Only green is readable here; jPCT-AE's RGBColor also has getRed and getBlue.
	 */
	public int getGreen() {
		return green;
	}
}
