package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for jPCT-AE's TextureManager: the one store of textures by name. */
public class TextureManager {

	private static final TextureManager INSTANCE = new TextureManager();

	private final Map<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	public boolean containsTexture(String name) {
		return textures.containsKey(name);
	}

	public void addTexture(String name, Texture texture) {
		if (containsTexture(name)) {
			throw new IllegalStateException("A texture named " + name + " is already there");
		}
		textures.put(name, texture);
	}

	public void replaceTexture(String name, Texture texture) {
		textures.put(name, texture);
	}

	public Texture getTexture(String name) {
		return textures.get(name);
	}
}
