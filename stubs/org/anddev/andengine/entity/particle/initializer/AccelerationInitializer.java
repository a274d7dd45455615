// Stand-in for the AndEngine game engine: gives each particle an acceleration (kept, not simulated).
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer {
	private final float mAccelerationX;
	private final float mAccelerationY;

	public AccelerationInitializer(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}
}
