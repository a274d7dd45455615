// Stand-in for the AndEngine game engine's live-wallpaper extension: a WallpaperService that runs an
// engine. onCreate makes the engine, loads the resources and the scene and starts it; each wallpaper
// Engine hands its touches to it and resumes or pauses it as it is shown or hidden. It paints the
// engine on its surface when the surface is created, changed or needs a redraw, and about 30 times
// a second while it is shown, until it is hidden or the surface is destroyed.
package org.anddev.andengine.extension.ui.livewallpaper;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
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
			private final Handler mHandler = new Handler(Looper.getMainLooper());
			private final Runnable mDrawFrame = new Runnable() {
				public void run() {
					drawFrame();
				}
			};
			private SurfaceHolder mSurfaceHolder;
			private boolean mVisible;

			@Override
			public void onCreate(final SurfaceHolder pSurfaceHolder) {
				super.onCreate(pSurfaceHolder);
				this.setTouchEventsEnabled(true);
			}

			@Override
			public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
				super.onSurfaceCreated(pSurfaceHolder);
				this.mSurfaceHolder = pSurfaceHolder;
				this.drawFrame();
			}

			@Override
			public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
				super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
				this.mSurfaceHolder = pSurfaceHolder;
				this.drawFrame();
			}

			@Override
			public void onSurfaceRedrawNeeded(final SurfaceHolder pSurfaceHolder) {
				super.onSurfaceRedrawNeeded(pSurfaceHolder);
				this.drawFrame();
			}

			@Override
			public void onSurfaceDestroyed(final SurfaceHolder pSurfaceHolder) {
				this.mHandler.removeCallbacks(this.mDrawFrame);
				this.mSurfaceHolder = null;
				super.onSurfaceDestroyed(pSurfaceHolder);
			}

			/** Paints the engine at the surface's size, then comes again in 33 ms while shown. */
			private void drawFrame() {
				this.mHandler.removeCallbacks(this.mDrawFrame);
				if (this.mSurfaceHolder == null) {
					return;
				}
				final Canvas canvas = this.mSurfaceHolder.lockCanvas();
				if (canvas != null) {
					try {
						final Rect frame = this.mSurfaceHolder.getSurfaceFrame();
						BaseLiveWallpaperService.this.mEngine.onDraw(canvas, frame.width(), frame.height());
					} finally {
						this.mSurfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
				if (this.mVisible) {
					this.mHandler.postDelayed(this.mDrawFrame, 33);
				}
			}

			@Override
			public void onTouchEvent(final MotionEvent pEvent) {
				// The wallpaper fills the screen.
				final DisplayMetrics displayMetrics = BaseLiveWallpaperService.this.getResources().getDisplayMetrics();
				BaseLiveWallpaperService.this.mEngine.onTouchEvent(pEvent, displayMetrics.widthPixels, displayMetrics.heightPixels);
			}

			@Override
			public void onVisibilityChanged(final boolean pVisible) {
				this.mVisible = pVisible;
				if (pVisible) {
					BaseLiveWallpaperService.this.onResume();
					this.drawFrame();
				} else {
					BaseLiveWallpaperService.this.onPause();
					this.mHandler.removeCallbacks(this.mDrawFrame);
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
