// Stand-in for the AndEngine game engine: gives each particle a random angle in a range (kept, not simulated).
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer {
	private final float mMinRotation;
	private final float mMaxRotation;

	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mMinRotation = pMinRotation;
		this.mMaxRotation = pMaxRotation;
	}
}
