// Stand-in for the AndEngine game engine: ends a particle after its lifetime (kept, not simulated).
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier {
	private final float mLifeTime;

	public ExpireModifier(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}
}
