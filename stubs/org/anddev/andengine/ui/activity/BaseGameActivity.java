// Stand-in for the AndEngine game engine: an Activity that runs an engine. onCreate makes the engine
// and shows a View that paints the engine and hands it its touches; the first onResume loads the
// resources and the scene and starts the engine; later resumes restart it; onPause stops it.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameLoaded;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public abstract void onResumeGame();

	public abstract void onPauseGame();

	public abstract void onUnloadResources();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		this.setContentView(new RenderView(this, this.mEngine));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameLoaded) {
			this.mGameLoaded = true;
			this.onLoadResources();
			this.mEngine.setScene(this.onLoadScene());
			this.onLoadComplete();
			this.mEngine.start();
		} else {
			this.mEngine.start();
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
		this.onPauseGame();
	}

	@Override
	protected void onDestroy() {
		this.onUnloadResources();
		super.onDestroy();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	private static class RenderView extends View {
		private final Engine mEngine;

		RenderView(final Context pContext, final Engine pEngine) {
			super(pContext);
			this.mEngine = pEngine;
		}

		@Override
		public boolean onTouchEvent(final MotionEvent pEvent) {
			return this.mEngine.onTouchEvent(pEvent, this.getWidth(), this.getHeight());
		}

		@Override
		protected void onDraw(final Canvas pCanvas) {
			this.mEngine.onDraw(pCanvas, this.getWidth(), this.getHeight());
			this.postInvalidateDelayed(33);
		}
	}
}
