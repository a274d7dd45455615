// Stand-in for the AndEngine game engine: an entity showing a texture region's bitmap in its
// rectangle (the region's size unless given), scaled about its centre; it can be a touch area.
package org.anddev.andengine.entity.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity {
	private final TextureRegion mTextureRegion;
	private float mWidth;
	private float mHeight;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY);
		this.mTextureRegion = pTextureRegion;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	/** Called with a touch inside this sprite while it is a registered touch area; true consumes it. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Whether the point (in camera space) lies in the rectangle as scaled about its centre. */
	public boolean contains(final float pX, final float pY) {
		final float centerX = this.mX + this.mWidth / 2;
		final float centerY = this.mY + this.mHeight / 2;
		return Math.abs(pX - centerX) <= Math.abs(this.mWidth * this.mScaleX) / 2
				&& Math.abs(pY - centerY) <= Math.abs(this.mHeight * this.mScaleY) / 2;
	}

	protected Bitmap getBitmap() {
		return this.mTextureRegion.getBitmap();
	}

	@Override
	protected void onDraw(final Canvas pCanvas) {
		pCanvas.save();
		pCanvas.scale(this.mScaleX, this.mScaleY, this.mX + this.mWidth / 2, this.mY + this.mHeight / 2);
		pCanvas.drawBitmap(this.getBitmap(), null, new RectF(this.mX, this.mY, this.mX + this.mWidth, this.mY + this.mHeight), null);
		pCanvas.restore();
	}
}
