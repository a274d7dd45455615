// Stand-in for the AndEngine game engine: the root entity the engine shows, with its touch areas.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	/**
	 * Hands the touch (in camera space) to the attached touch areas that contain it, the last
	 * registered (topmost) first, until one returns true.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent, final float pX, final float pY) {
		for (int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final Sprite touchArea = this.mTouchAreas.get(i);
			if (touchArea.hasParent() && touchArea.contains(pX, pY)
					&& touchArea.onAreaTouched(pTouchEvent, pX - touchArea.getX(), pY - touchArea.getY())) {
				return true;
			}
		}
		return false;
	}
}
