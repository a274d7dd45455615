// Stand-in for the AndEngine game engine: moves an entity along a path of points over a duration,
// eased, at an even speed along the path's length, telling the listener of each waypoint (the
// stretch from point i to point i + 1).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class PathModifier extends EntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private final EaseSineInOut mEaseFunction;
	private final float[] mDistances;
	private int mWaypoint = -1;

	/** pEntityModifierListener is not used: the callers pass null. */
	public PathModifier(final float pDuration, final Path pPath, final Object pEntityModifierListener, final IPathModifierListener pPathModifierListener, final EaseSineInOut pEaseFunction) {
		super(pDuration);
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
		this.mEaseFunction = pEaseFunction;
		this.mDistances = new float[pPath.mCount];
		for (int i = 1; i < pPath.mCount; i++) {
			this.mDistances[i] = this.mDistances[i - 1] + (float) Math.hypot(pPath.mX[i] - pPath.mX[i - 1], pPath.mY[i] - pPath.mY[i - 1]);
		}
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		final int last = this.mPath.mCount - 1;
		// The ease is applied once to the whole path, so the entity slows only at the first and
		// last points; AndEngine eases each stretch on its own, so it slows at every waypoint.
		// Either way, each stretch's share of the time follows its length.
		final float distance = this.mEaseFunction.getPercentage(pPercentage) * this.mDistances[last];
		int waypoint = 0;
		while (waypoint < last - 1 && this.mDistances[waypoint + 1] < distance) {
			waypoint++;
		}
		if (this.mWaypoint < 0) {
			this.mPathModifierListener.onPathStarted(this, pEntity);
		}
		while (this.mWaypoint < waypoint) {
			if (this.mWaypoint >= 0) {
				this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mWaypoint);
			}
			this.mWaypoint++;
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, this.mWaypoint);
		}
		final float length = this.mDistances[waypoint + 1] - this.mDistances[waypoint];
		final float part = length == 0 ? 1 : Math.min(1, (distance - this.mDistances[waypoint]) / length);
		pEntity.setPosition(this.mPath.mX[waypoint] + (this.mPath.mX[waypoint + 1] - this.mPath.mX[waypoint]) * part,
				this.mPath.mY[waypoint] + (this.mPath.mY[waypoint + 1] - this.mPath.mY[waypoint]) * part);
		if (pPercentage >= 1) {
			this.mPathModifierListener.onPathWaypointFinished(this, pEntity, waypoint);
			this.mPathModifierListener.onPathFinished(this, pEntity);
		}
	}

	@Override
	public void reset() {
		super.reset();
		this.mWaypoint = -1;
	}

	public static class Path {
		private final float[] mX;
		private final float[] mY;
		private int mCount;

		public Path(final int pCapacity) {
			this.mX = new float[pCapacity];
			this.mY = new float[pCapacity];
		}

		public Path to(final float pX, final float pY) {
			this.mX[this.mCount] = pX;
			this.mY[this.mCount] = pY;
			this.mCount++;
			return this;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
