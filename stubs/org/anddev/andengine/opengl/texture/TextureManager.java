// Stand-in for the AndEngine game engine: the texture manager; with no OpenGL there is nothing to
// upload, as the regions keep their bitmaps.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	public void loadTextures(final BitmapTextureAtlas... pBitmapTextureAtlases) {
	}
}
