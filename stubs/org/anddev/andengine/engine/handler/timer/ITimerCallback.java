// Stand-in for the AndEngine game engine: called when a TimerHandler's interval has passed.
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
