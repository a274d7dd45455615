// Stand-in for the AndEngine game engine: an image cut into equal tiles, numbered row by row; its
// width and height are one tile's.
package org.anddev.andengine.opengl.texture.region;

import android.graphics.Bitmap;

public class TiledTextureRegion extends TextureRegion {
	private final Bitmap[] mTiles;

	public TiledTextureRegion(final Bitmap[] pTiles) {
		super(pTiles[0]);
		this.mTiles = pTiles;
	}

	public int getTileCount() {
		return this.mTiles.length;
	}

	public Bitmap getTile(final int pTileIndex) {
		return this.mTiles[pTileIndex];
	}
}
