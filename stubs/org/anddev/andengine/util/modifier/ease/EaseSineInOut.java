// Stand-in for the AndEngine game engine: sine ease-in-out, slow at both ends.
package org.anddev.andengine.util.modifier.ease;

public class EaseSineInOut {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance() {
		return INSTANCE;
	}

	/** Maps the linear progress 0..1 onto the eased progress 0..1. */
	public float getPercentage(final float pPercentage) {
		return (float) (0.5 - 0.5 * Math.cos(Math.PI * pPercentage));
	}
}
