// Stand-in for the AndEngine game engine: an image placed on a texture atlas; here the decoded bitmap.
package org.anddev.andengine.opengl.texture.region;

import android.graphics.Bitmap;

public class TextureRegion {
	private final Bitmap mBitmap;

	public TextureRegion(final Bitmap pBitmap) {
		this.mBitmap = pBitmap;
	}

	public int getWidth() {
		return this.mBitmap.getWidth();
	}

	public int getHeight() {
		return this.mBitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return this.mBitmap;
	}
}
