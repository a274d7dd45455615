// Stand-in for the AndEngine game engine: texture filtering options (nothing is uploaded here).
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
}
