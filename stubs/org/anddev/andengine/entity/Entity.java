// Stand-in for the AndEngine game engine: a node of the scene with position, scale, rotation,
// visibility, children and entity modifiers.
package org.anddev.andengine.entity;

import android.graphics.Canvas;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.EntityModifier;

public class Entity implements IEntity {
	private final float mInitialX;
	private final float mInitialY;
	protected float mX;
	protected float mY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRotation;
	protected boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mInitialX = pX;
		this.mInitialY = pY;
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public boolean hasParent() {
		return this.mParent != null;
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void registerEntityModifier(final EntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final EntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	/** Back to the first position, scale 1, rotation 0 and visible; every registered modifier starts over. */
	public void reset() {
		// Children keep their state in this stub, whereas AndEngine's reset also resets each
		// child.
		this.mX = this.mInitialX;
		this.mY = this.mInitialY;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mRotation = 0;
		this.mVisible = true;
		for (final EntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}

	/** Runs the modifiers (dropping the finished ones), then updates the children. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final EntityModifier entityModifier : new ArrayList<EntityModifier>(this.mEntityModifiers)) {
			if (this.mEntityModifiers.contains(entityModifier) && entityModifier.onUpdate(this, pSecondsElapsed)) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Paints this entity and then its children, unless it is hidden. */
	public void draw(final Canvas pCanvas) {
		// No translation, rotation or scale is applied to the canvas here, so unlike AndEngine,
		// children are not drawn relative to their parent.
		if (this.mVisible) {
			this.onDraw(pCanvas);
			for (final Entity child : this.mChildren) {
				child.draw(pCanvas);
			}
		}
	}

	protected void onDraw(final Canvas pCanvas) {
	}
}
