// Stand-in for the AndEngine game engine's live-wallpaper extension: a WallpaperService that runs an
// engine. onCreate makes the engine, loads the resources and the scene and starts it; each wallpaper
// Engine hands its touches to it and resumes or pauses it as it is shown or hidden.
package org.anddev.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseLiveWallpaperService extends WallpaperService {
	protected org.anddev.andengine.engine.Engine mEngine;

	public abstract org.anddev.andengine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public abstract void onResumeGame();

	public abstract void onPauseGame();

	public abstract void onUnloadResources();

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = this.onLoadEngine();
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
		this.mEngine.start();
	}

	@Override
	public void onDestroy() {
		this.mEngine.stop();
		this.onUnloadResources();
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			@Override
			public void onCreate(final SurfaceHolder pSurfaceHolder) {
				super.onCreate(pSurfaceHolder);
				this.setTouchEventsEnabled(true);
			}

			@Override
			public void onTouchEvent(final MotionEvent pEvent) {
				// The wallpaper fills the screen.
				final DisplayMetrics displayMetrics = BaseLiveWallpaperService.this.getResources().getDisplayMetrics();
				BaseLiveWallpaperService.this.mEngine.onTouchEvent(pEvent, displayMetrics.widthPixels, displayMetrics.heightPixels);
			}

			@Override
			public void onVisibilityChanged(final boolean pVisible) {
				if (pVisible) {
					BaseLiveWallpaperService.this.onResume();
				} else {
					BaseLiveWallpaperService.this.onPause();
				}
			}
		};
	}

	protected void onResume() {
		this.mEngine.start();
		this.onResumeGame();
	}

	protected void onPause() {
		this.mEngine.stop();
		this.onPauseGame();
	}

	public org.anddev.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
