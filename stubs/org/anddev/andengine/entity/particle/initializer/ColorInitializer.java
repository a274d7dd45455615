// Stand-in for the AndEngine game engine: gives each particle a colour (kept, not simulated).
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
