// Stand-in for the AndEngine game engine: a sprite showing one tile of a tiled region at a time,
// which animate() cycles through.
package org.anddev.andengine.entity.sprite;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private long mFrameDurationMillis;
	private float mFrameMillisElapsed;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	/** Shows the next tile every pFrameDurationEach milliseconds, starting over after the last. */
	public void animate(final long pFrameDurationEach) {
		this.mFrameDurationMillis = pFrameDurationEach;
		this.mFrameMillisElapsed = 0;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mFrameDurationMillis > 0) {
			this.mFrameMillisElapsed += pSecondsElapsed * 1000;
			while (this.mFrameMillisElapsed >= this.mFrameDurationMillis) {
				this.mFrameMillisElapsed -= this.mFrameDurationMillis;
				this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.mTiledTextureRegion.getTileCount();
			}
		}
	}

	@Override
	protected Bitmap getBitmap() {
		return this.mTiledTextureRegion.getTile(this.mCurrentTileIndex);
	}
}
