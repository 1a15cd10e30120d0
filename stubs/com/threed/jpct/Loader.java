/*
 * Reads only Vertex lines and skips faces, so the object gets no polygons, unlike jPCT-AE, which
 * builds them.
 */
package com.threed.jpct;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for jPCT-AE's Loader: reads the vertices of an ASC text mesh. */
public class Loader {

	private static final Pattern VERTEX = Pattern
			.compile("Vertex\\s+\\d+:\\s*X:\\s*(\\S+)\\s+Y:\\s*(\\S+)\\s+Z:\\s*(\\S+)");

	/** Scales every vertex; swap exchanges y and z. */
	public static Object3D loadASC(InputStream is, float scale, boolean swap) {
		List<Float> values = new ArrayList<Float>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(is, "US-ASCII"));
			for (String line; (line = in.readLine()) != null;) {
				Matcher v = VERTEX.matcher(line);
				if (v.find()) {
					values.add(Float.parseFloat(v.group(1)) * scale);
					values.add(Float.parseFloat(v.group(swap ? 3 : 2)) * scale);
					values.add(Float.parseFloat(v.group(swap ? 2 : 3)) * scale);
				}
			}
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		float[] vertices = new float[values.size()];
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = values.get(i);
		}
		return new Object3D(new Mesh(vertices));
	}
}
