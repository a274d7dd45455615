// Stand-in for the AndEngine game engine: something the engine updates each update.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
