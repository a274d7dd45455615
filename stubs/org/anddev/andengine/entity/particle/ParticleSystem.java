// Stand-in for the AndEngine game engine: a particle system (the incense smoke). The smoke is only
// drawn, so this plain entity keeps its settings and emits nothing.
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final TextureRegion mTextureRegion;
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;
	private final ArrayList<Object> mParticleInitializers = new ArrayList<Object>();
	private final ArrayList<Object> mParticleModifiers = new ArrayList<Object>();

	public ParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/**
	 * This takes any object and never applies it, whereas AndEngine's version takes only an
	 * IParticleInitializer and applies it to each new particle.
	 */
	public void addParticleInitializer(final Object pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final Object pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}
}
