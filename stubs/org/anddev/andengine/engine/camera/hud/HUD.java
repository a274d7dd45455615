// Stand-in for the AndEngine game engine: a scene that the camera draws over the main scene and
// that gets touches first.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
