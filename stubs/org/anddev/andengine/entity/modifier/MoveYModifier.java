// Stand-in for the AndEngine game engine: moves an entity vertically.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/**
 * Always linear here; AndEngine adds ease-function constructor overloads.
 */
public class MoveYModifier extends EntityModifier {
	private final float mFromY, mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setPosition(pEntity.getX(), this.mFromY + (this.mToY - this.mFromY) * pPercentage);
	}
}
