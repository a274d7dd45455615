/*
 * Runs an AndEngine live wallpaper: a 480x800 portrait scene with a stretched background, a tiled
 * picture that can be cycled, and a HUD of touch buttons with incense smoke. AndEngine calls
 * onLoadEngine, onLoadResources, onLoadScene and then onLoadComplete, so each step relies on what
 * the one before it built: the camera and engine, then the textures and audio, then the scene and
 * flower timer, and last the HUD buttons. The stored "music" value is shared by scene loading, the
 * mute button and onPause, and means 0 for music on and 1 for muted. Three flags and a counter
 * gate the effects. isFlowers and countFlowers drive the timer-based flower rain, isAarti blocks
 * overlapping lamp laps, and isDark toggles a full-screen light layer.
 */
package livewallpaper;

import android.content.Context;
import android.media.MediaPlayer;

import com.flurry.android.FlurryAgent;
import com.norvirel.saraswatiapp.Constants;
import com.norvirel.saraswatiapp.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Wallpaper service whose engine, scene and HUD are built once through the load callbacks. Touch
 * handlers and timers then change shared fields on the update thread.
 */
public class Home extends BaseLiveWallpaperService {

	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;

	public static final String SHARED_PREFS_NAME = "livewallpapertemplatesettings";
	private BitmapTextureAtlas mBackgroundTextureAtlas;
	private BitmapTextureAtlas mLightLayerTextureAtlas;

	public TextureRegion backgroundTextureRegion, lightLayerTextureRegion;
	private TiledTextureRegion muteTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas, mBitmapTextureAtlas1,
			mBitmapTextureAtlas2, mBitmapTextureAtlas3, mBitmapTextureAtlas4,
			mBitmapTextureAtlas5, mBitmapTextureAtlas6, mBitmapTextureAtlasS;
	private TextureRegion mFlowerTextureRegion;
	private TiledTextureRegion bulbTextureRegion, backTextureRegion,
			backTextureRegion1;
	private Music backgroundMusic, mbellSound, SongFromList;
	private Sound bellSound;
	private TextureRegion mSmokeTextureRegion;
	private TextureRegion mFlowerBtnTextureRegion;
	private TextureRegion mAartiTextureRegion;
	private TextureRegion mPlayGameButtonTextureRegion;
	private TextureRegion mKalashTextureRegion;

	ScaleModifier mDown, mDown1, mDown2, mUp2, mUp1, mUp;
	private TextureRegion mBellTextureRegion, mDiyaTextureRegion,
			mIncenseTextureRegion;

	// ===========================================================
	// Fields
	// ===========================================================

	Sprite backGroundSprite, lightLayerSprite, mSingleSprite;
	public TextureRegion mSingleTextureRegion;
	private org.anddev.andengine.entity.scene.Scene mScene;
	private org.anddev.andengine.engine.camera.Camera mCamera;
	private AnimatedSprite bulb, back, mbell, muteSprite;
	private Sprite playGame, diya, flowerBtn, bell, incenseSticks, kalash;
	private HUD hud;
	private SharedPreferenceManager prefManager;
	int f1 = 0;
	int f2 = 0;
	private TimerHandler spriteTimerHandler = null;
	private TiledTextureRegion bellTextureRegion;
	/**
	 * Flowers dropped in the current shower. It starts at -1 so the timer stays idle until the
	 * flower button sets it to 0, and it stops at 15.
	 */
	private int countFlowers = -1;
	/**
	 * True while the light-layer sprite is attached over the scene. It starts false, so the bulb
	 * shows tile 1 at startup.
	 */
	private boolean isDark = false;
	/**
	 * Set while the lamp path animation runs, so a second tap cannot start overlapping laps.
	 */
	private boolean isAarti = false;
	/**
	 * Set while a flower shower is in progress. The timer clears it at 15 flowers so the button
	 * works again.
	 */
	private boolean isFlowers = false;
	/**
	 * Flower sprites of the current shower, kept so the next shower can detach them first.
	 */
	private ArrayList<Sprite> flowerList = new ArrayList<Sprite>();
	File imageFile;

	FileBitmapTextureAtlasSource fileTextureSource;
	Context context;
	/**
	 * Completed lamp laps. aarti() restarts until this reaches 2, then resets it.
	 */
	private int counter = 0;

	private boolean isPause = false;

	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		// Fixed 480x800 world size. Every hard-coded position below (x 400 for the right button
		// column, the circle centred on x 240) is in these units.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the fixed camera to the whole screen, so the aspect ratio
		// is not preserved.
		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(),
				this.mCamera);

		// Without these flags the engine's SoundManager and MusicManager would be unavailable when
		// onLoadResources creates the bell and background audio.
		engineOptions.setNeedsSound(true).setNeedsMusic(true);
		// Touch callbacks run on the update thread, so the onAreaTouched handlers can attach and
		// detach entities directly.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		// Created here because onLoadScene and onLoadComplete both read the "music" value through
		// it.
		prefManager = new SharedPreferenceManager(this);
		context = this;
		return new org.anddev.andengine.engine.Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// A failure on any region skips every region after it, because only a message is printed.
		// Later code that uses those regions then fails inside its own catch.
		try {
			// /Background Textures
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			// Background and light layer each get their own 1024x1024 atlas and sit at (0,0) in
			// it.
			this.mBackgroundTextureAtlas = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			this.mLightLayerTextureAtlas = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas5 = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			this.backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBackgroundTextureAtlas, this,
							"background1.jpg", 0, 0);
			this.lightLayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mLightLayerTextureAtlas, this,
							"light_layer.png", 0, 0);

			// The tiled sheet is split into Constants.SPRITESHEET_COLUMNS by SPRITESHEET_ROWS
			// frames. changeSpriteImg expects at least three frames.
			this.mBitmapTextureAtlas = new BitmapTextureAtlas(2048, 2048,
					TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas6 = new BitmapTextureAtlas(2048, 2048,
					TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas1 = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas2 = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas3 = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas4 = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			this.mBitmapTextureAtlasS = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);

			this.backTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(this.mBitmapTextureAtlas, this,
							"spritesheet.png", 0, 0, Constants.SPRITESHEET_COLUMNS, Constants.SPRITESHEET_ROWS);

			// mBitmapTextureAtlas1 is packed by hand: each region below gets fixed pixel offsets.
			// Any resized image must still fit between its neighbours inside 1024x1024, or regions
			// will overlap.
			this.mFlowerTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas1, this,
							"flowers.png", 0, 0);

			// Assets Textures
			this.bulbTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(this.mBitmapTextureAtlas1, this,
							"bulb.png", 0, 65, 1, 2);

			// The button images are stacked down the left edge at y 335, 470 and 605. The smoke
			// goes at 750 and the lamp image at 850.
			this.mFlowerBtnTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this, "flower.png",
							0, 335);

			mBellTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas1, this,
							"bell_btn.png", 0, 470);

			mDiyaTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this, "lamp.png", 0,
							605);

			mIncenseTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas1, this,
							"agarbatti.png", 150, 0);

			mSmokeTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this,
							"particle_fire.png", 0, 750);

			mAartiTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this, "aarti.png",
							0, 850);

			// Two stacked frames: tile 0 is shown when music is on, tile 1 when muted.
			this.muteTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas1, this,
							"speakers.png", 300, 0, 1, 2);

			this.mPlayGameButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this, "play.png",
							400, 0);

			mKalashTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this,
							"fruits_plate.png", 500, 0);

			// Four frames in one row. The HUD bell plays through them at 70 ms each when the bell
			// button is pressed.
			this.bellTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(this.mBitmapTextureAtlas5, this,
							"bell.png", 0, 0, 4, 1);

		} catch (Exception e) {
			System.out.println("onLoadResources" + e.getMessage());
		}
		// Audio names are relative to the assets root, while images above come from "gfx/".
		SoundFactory.setAssetBasePath("");
		try {
			// bell.mp3 is loaded twice. The Music copy (mbellSound) is the one played, because the
			// bell handler needs isPlaying and a completion listener.
			this.bellSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "bell.mp3");

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		MusicFactory.setAssetBasePath("");
		try {
			this.backgroundMusic = MusicFactory.createMusicFromAsset(mEngine
					.getMusicManager(), this, Constants.LIVE_WALLPAPER_DEFAULT_AUDIO);
			// If either Music fails to load, the exception is only printed and the field stays
			// null. The music guards and the bell handler then depend on it.
			this.mbellSound = MusicFactory.createMusicFromAsset(mEngine
					.getMusicManager(), this, "bell.mp3");

			// Looping keeps the background track going until the mute button or onPause pauses it.
			this.backgroundMusic.setLooping(true);

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Uploads the atlases to GL. A region is not drawn until its atlas has been loaded here.
		getEngine().getTextureManager().loadTextures(mBitmapTextureAtlas,
				mBitmapTextureAtlas1, mBitmapTextureAtlas2,
				mBitmapTextureAtlas3, mBitmapTextureAtlas4,
				mBackgroundTextureAtlas, mLightLayerTextureAtlas,
				mBitmapTextureAtlas5, mBitmapTextureAtlas6);
	}

	/**
	 * Builds the scene content and must run after onLoadResources, because it uses the texture
	 * regions and backgroundMusic.
	 */
	@Override
	public Scene onLoadScene() {
		try {
			// Logs frame rate on every update.
			this.mEngine.registerUpdateHandler(new FPSLogger());
			this.mScene = new Scene();
			this.hud = new HUD();

			// Background Sprites

			backGroundSprite = new Sprite(0.0f, 0.0f, CAMERA_WIDTH,
					CAMERA_HEIGHT, this.backgroundTextureRegion);
			// Attached first, so the background is drawn beneath everything else in the scene.
			this.mScene.attachChild(backGroundSprite);

			// Tiled picture at fixed Constants coordinates. The play button cycles its frames
			// through changeSpriteImg.
			back = new AnimatedSprite(Constants.X_VALUE, Constants.Y_VALUE, this.backTextureRegion);
			this.mScene.attachChild(back);

			// Scale modifiers prepared for later use. The numbers are duration, then from/to scale
			// for x and y.
			mDown = new ScaleModifier(0.2f, 0.5f, 0.55f, 0.5f, 0.55f);
			mUp = new ScaleModifier(0.2f, 0.55f, 0.5f, 0.55f, 0.5f);

			mDown1 = new ScaleModifier(0.3f, 0.7f, 0.85f, 0.6f, 0.75f);
			mUp1 = new ScaleModifier(0.3f, 0.85f, 0.7f, 0.75f, 0.6f);

			mDown2 = new ScaleModifier(0.3f, 1.0f, 1.2f, 1.0f, 1.2f);
			mUp2 = new ScaleModifier(0.3f, 1.2f, 1.0f, 1.2f, 1.0f);

			// Starts the 0.5 s repeating flower timer. It stays idle until countFlowers becomes 0.
			createSpriteSpawnTimeHandler();

			// Music starts only when the stored value is 0, meaning not muted. The isPlaying check
			// avoids restarting a track that is already running.
			prefManager.connectDB();
			if (prefManager.getInt("music") == 0 && !backgroundMusic.isPlaying()) {
				this.backgroundMusic.play();
			}

			prefManager.closeDB();
		} catch (Exception e) {
			System.out.println("OnLoadScene" + e.getMessage());
		}

		// Sits outside the try, so the HUD is attached to the camera even if scene setup threw.
		this.mCamera.setHUD(hud);
		return this.mScene;
	}

	/**
	 * Builds the HUD after the scene exists. Buttons are laid out in two columns: the left one at
	 * x -14 (mute, bell, flowers) and the right one at x 400 (play, lamp, bulb).
	 */
	@Override
	public void onLoadComplete() {
		try {
			// Mute toggle. It reads the stored value on each tap instead of trusting the sprite's
			// tile, so its state follows changes made by onPause.
			muteSprite = new AnimatedSprite(-14, 300, this.muteTextureRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {

					// Only the down event acts, so a single tap toggles once rather than once per
					// move or up event.
					if (pSceneTouchEvent.isActionDown()) {
						System.out.println("isActionDown");
						FlurryAgent.logEvent(getResources().getString(R.string.stringL1));
						
						System.out.println("mute");
						prefManager.connectDB();
						// Each access to prefManager in this class is wrapped in its own
						// connectDB/closeDB pair.
						int i = prefManager.getInt("music");
						prefManager.closeDB();
						if (backgroundMusic != null) {
							// Stored 0 with music playing: pause it, show the muted tile 1 and
							// store 1. Stored 0 with music already stopped: nothing changes.
							if ( i == 0) {
								if (backgroundMusic.isPlaying()) {

									backgroundMusic.pause();

									muteSprite.setCurrentTileIndex(1);
									prefManager.connectDB();
									prefManager.setInt("music", 1);
									prefManager.closeDB();

								}
							} else {
								// Stored 1 (muted): resume only if nothing is playing, then show
								// tile 0 and store 0.
								if (!backgroundMusic.isPlaying()) {
									backgroundMusic.resume();

									muteSprite.setCurrentTileIndex(0);
									prefManager.connectDB();
									prefManager.setInt("music", 0);
									prefManager.closeDB();
								}
							}

						}
					}

					return true;
				}

			};

			// Buttons are shrunk to 70% width and 60% height. Positions below still use unscaled
			// heights.
			muteSprite.setScaleX(0.7f);
			muteSprite.setScaleY(0.6f);

			// Next-picture button. It acts on the down event only and moves the tiled picture to
			// its next frame.
			playGame = new Sprite(400, 300, mPlayGameButtonTextureRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					if (!pSceneTouchEvent.isActionDown()) return true;

					FlurryAgent.logEvent(Constants.LWP_FLURRY_GOD_CHANGE);					
					changeSpriteImg();

					return true;
				}

			};

			playGame.setScaleX(0.7f);
			playGame.setScaleY(0.6f);

			// Each button in a column sits at the previous button's y plus its height minus 40, so
			// the layout follows the image sizes.
			bell = new Sprite(-14, muteSprite.getY() + muteSprite.getHeight() - 40,
					mBellTextureRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					System.out.println("Bell");

					// The isPlaying check is what stops repeated touch events from restarting the
					// bell while it rings.
					if (mbellSound.isPlaying()) {
						System.out.println("Bell playing");

					} else {
						System.out.println("Bell not playing");
						FlurryAgent.logEvent(getResources().getString(R.string.stringL2));
						mbellSound.play();
						// When the bell audio ends, the animated bell is removed. The MediaPlayer
						// callback does not run on the engine's update thread, so the detach is
						// posted with runOnUpdateThread.
						mbellSound
								.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer player) {

										runOnUpdateThread(new Runnable() {

											@Override
											public void run() {

												hud.detachChild(mbell);

											}
										});
									}
								});
						// Detaching first means the animated bell is never added to the HUD twice.
						mbell.detachSelf();

						hud.attachChild(mbell);

						// 70 ms per frame across the four bell frames, looping until the
						// completion listener detaches it.
						mbell.animate(70);

					}

					return true;
				}

			};
			bell.setScaleX(0.7f);
			bell.setScaleY(0.6f);

			// Flower button. It starts a new shower only when none is running, and first removes
			// the previous shower's sprites from the scene.
			flowerBtn = new Sprite(-14, bell.getY() + bell.getHeight() - 40,
					mFlowerBtnTextureRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					if (isFlowers == false) {
						FlurryAgent.logEvent(getResources().getString(R.string.stringL3));						
						isFlowers = true;
						if (flowerList != null) {
							for (int i = 0; i < flowerList.size(); i++) {
								mScene.detachChild(flowerList.get(i));
							}						
						}
						// A fresh list plus countFlowers 0 is what wakes the timer. At one flower
						// every 0.5 s, the 15 flowers take about 7.5 s.
						flowerList = new ArrayList<Sprite>();
						countFlowers = 0;

					}

					return true;
				}

			};
			flowerBtn.setScaleX(0.7f);
			flowerBtn.setScaleY(0.6f);

			// Lamp button. It runs two laps of the lamp around a circle and is ignored until both
			// laps finish.
			diya = new Sprite(400, playGame.getY() + playGame.getHeight() - 40,
					mDiyaTextureRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {

					// aarti() attaches the sprite and returns at once, so isAarti is set before
					// any lap ends. onPathFinished clears it later.
					if (isAarti == false) {
						System.out.println("diya");
						FlurryAgent.logEvent(getResources().getString(R.string.stringL5));
						aarti();
						isAarti = true;
					}
					return true;
				}

			};
			diya.setScaleX(0.7f);
			diya.setScaleY(0.6f);

			// Bulb button. Each down event flips isDark and adds or removes the light layer to
			// match.
			bulb = new AnimatedSprite(400, diya.getY() + diya.getHeight() - 40,
					this.bulbTextureRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					// Down events only, so one tap flips the state exactly once.
					if (!pSceneTouchEvent.isActionDown()) return true;

					FlurryAgent.logEvent(getResources().getString(R.string.stringL6));	
					
					if (isDark == true) {
						isDark = false;
					} else if (isDark == false) {
						isDark = true;
					}
					if (isDark == true) {
						bulb.setCurrentTileIndex(0);
						// A new full-screen light-layer sprite is created on each switch to dark
						// and attached last, so it draws over the scene's other children.
						lightLayerSprite = new Sprite(0.0f, 0.0f, CAMERA_WIDTH,
								CAMERA_HEIGHT, lightLayerTextureRegion);
						mScene.attachChild(lightLayerSprite);
					} else if (isDark == false) {
						bulb.setCurrentTileIndex(1);
						// Removes the sprite attached on the last switch to dark.
						mScene.detachChild(lightLayerSprite);
					}

					System.out.println("isDark" + isDark);

					return true;
				}

			};
			bulb.setScaleX(0.7f);
			bulb.setScaleY(0.6f);

			// Brings the mute icon in line with the stored value: 0 shows tile 0 (on), anything
			// else shows tile 1.
			prefManager.connectDB();
			int i = prefManager.getInt("music");
			prefManager.closeDB();
			if (i ==0) {
				this.muteSprite.setCurrentTileIndex(0);
			} else {
				this.muteSprite.setCurrentTileIndex(1);
			}

			// Animation
			mbell = new AnimatedSprite(320, 360, this.bellTextureRegion);

			// Incense sits at x 95 and y 480 (800 - 320). The three smoke emitters below are
			// placed from its position.
			incenseSticks = new Sprite(95, this.mCamera.getHeight() - 320,
					mIncenseTextureRegion);
			incenseSticks.setScale(0.75f, 0.75f);

			// Centred horizontally: 240 minus half the plate width. Its bottom edge sits 180 units
			// above the bottom of the screen.
			kalash = new Sprite((this.mCamera.getWidth() / 2)
					- (this.mKalashTextureRegion.getWidth() / 2),
					this.mCamera.getHeight() - this.mKalashTextureRegion.getHeight() - 180,
					this.mKalashTextureRegion);

			// /For Incents, 1st incense

			float pParticleEmitterX = incenseSticks.getX();
			// Emitter at the top-left of the incense image. The next two sit at one third and two
			// thirds of its width.
			float pParticleEmitterY = incenseSticks.getY();
			// A point emitter, so every particle starts from the same spot.
			PointParticleEmitter particleEmitter = new PointParticleEmitter(
					pParticleEmitterX, pParticleEmitterY);

			// Emits 2 to 3 particles per second, with at most 20 alive. At 3 per second and a 6.5
			// s lifetime, about 19.5 are alive at once, so the cap is rarely reached.
			ParticleSystem particleSystem = new ParticleSystem(particleEmitter,
					2, 3, 20, mSmokeTextureRegion);
			// SRC_ALPHA with ONE is additive blending, so overlapping smoke brightens instead of
			// hiding what is behind it.
			particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE);
			// Starting velocity is 55 to 65 in x and 0 to -10 in y, so smoke drifts right and
			// slightly up. The acceleration of -5 and -11 then slows the sideways drift and pulls
			// it further up.
			particleSystem.addParticleInitializer(new VelocityInitializer(55,
					65, 0, -10));
			particleSystem.addParticleInitializer(new AccelerationInitializer(
					-5, -11));
			particleSystem.addParticleInitializer(new RotationInitializer(0,
					360));
			particleSystem.addParticleInitializer(new ColorInitializer(1, 1, 1));
			// Each particle grows from half to one and a half size over its first 5 seconds.
			particleSystem
					.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(
							0.5f, 1.5f, 0, 5));
			// The 6.5 s lifetime matches the end of the alpha fade, so particles disappear just as
			// they reach full transparency.
			particleSystem.addParticleModifier(new ExpireModifier(6.5f));

			particleSystem.addParticleModifier(new ColorModifier(1, 1, 1, 1, 1,
					1, 2.5f, 5.5f));
			// Alpha goes from 1 to 0 between 2.5 s and 6.5 s of a particle's life.
			particleSystem
					.addParticleModifier(new AlphaModifier(1, 0, 2.5f, 6.5f));
			this.hud.attachChild(particleSystem);
			// Second plume, with the same settings, one third of the way across the incense.
			float pParticleEmitterX1 = incenseSticks.getX()
					+ incenseSticks.getWidth() / 3;
			float pParticleEmitterY1 = incenseSticks.getY();
			PointParticleEmitter particleEmitter1 = new PointParticleEmitter(
					pParticleEmitterX1, pParticleEmitterY1);
			ParticleSystem particleSystem1 = new ParticleSystem(
					particleEmitter1, 2, 3, 20, mSmokeTextureRegion);
			particleSystem1.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE);
			particleSystem1.addParticleInitializer(new VelocityInitializer(55,
					65, 0, -10));
			particleSystem1
					.addParticleInitializer(new AccelerationInitializer(-5, -11));
			particleSystem1.addParticleInitializer(new RotationInitializer(0,
					360));
			particleSystem1
					.addParticleInitializer(new ColorInitializer(1, 1, 1));
			particleSystem1
					.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(
							0.5f, 1.5f, 0, 5));
			particleSystem1.addParticleModifier(new ExpireModifier(6.5f));

			particleSystem1.addParticleModifier(new ColorModifier(1, 1, 1, 1,
					1, 1, 2.5f, 5.5f));
			particleSystem1.addParticleModifier(new AlphaModifier(1, 0, 2.5f,
					6.5f));
			this.hud.attachChild(particleSystem1);

			// Third plume at two thirds of the incense width (width / 1.5). Its settings match the
			// first.
			float pParticleEmitterX2 = (float) (incenseSticks.getX()
					+ (incenseSticks.getWidth() / 1.5));
			float pParticleEmitterY2 = incenseSticks.getY();
			PointParticleEmitter particleEmitter2 = new PointParticleEmitter(
					pParticleEmitterX2, pParticleEmitterY2);
			ParticleSystem particleSystem2 = new ParticleSystem(
					particleEmitter2, 2, 3, 20, mSmokeTextureRegion);
			particleSystem2.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE);
			particleSystem2.addParticleInitializer(new VelocityInitializer(55,
					65, 0, -10));
			particleSystem2
					.addParticleInitializer(new AccelerationInitializer(-5, -11));
			particleSystem2.addParticleInitializer(new RotationInitializer(0,
					360));
			particleSystem2
					.addParticleInitializer(new ColorInitializer(1, 1, 1));
			particleSystem2
					.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(
							0.5f, 1.5f, 0, 5));
			particleSystem2.addParticleModifier(new ExpireModifier(6.5f));

			particleSystem2.addParticleModifier(new ColorModifier(1, 1, 1, 1,
					1, 1, 2.5f, 5.5f));
			particleSystem2.addParticleModifier(new AlphaModifier(1, 0, 2.5f,
					6.5f));
			this.hud.attachChild(particleSystem2);

			// /BUttons

			if (isDark) {
				// isDark is always false at this point, so the bulb starts on tile 1.
				bulb.setCurrentTileIndex(0);
			} else {
				bulb.setCurrentTileIndex(1);

			}
			// Registering a touch area is what sends onAreaTouched to that sprite. Incense and the
			// fruit plate are not registered, so they ignore touches.
			this.hud.registerTouchArea(flowerBtn);
			this.hud.registerTouchArea(diya);
			this.hud.registerTouchArea(bell);
			this.hud.registerTouchArea(bulb);
			this.hud.registerTouchArea(muteSprite);
			this.hud.registerTouchArea(playGame);

			// Attach order is draw order. The smoke systems were attached earlier, so the incense
			// sticks draw on top of where the plumes start.
			this.hud.attachChild(muteSprite);
			this.hud.attachChild(flowerBtn);
			this.hud.attachChild(diya);
			this.hud.attachChild(bell);
			this.hud.attachChild(bulb);
			this.hud.attachChild(incenseSticks);
			this.hud.attachChild(playGame);
			this.hud.attachChild(kalash);

		} catch (Exception e) {
			System.out.println("In Load Completed" + e.getMessage());
		}

	}

	int i = 0, j = -1;

	/**
	 * Steps the tiled picture through frames 0, 1, 2 and back to 0. The wrap at 2 fixes the cycle
	 * at three frames whatever the sheet holds.
	 */
	public void changeSpriteImg() {

		if(back.getCurrentTileIndex()==2){
			back.setCurrentTileIndex(0);
		}else{
			back.setCurrentTileIndex(back.getCurrentTileIndex() + 1);			
		}

		// Detaching and reattaching moves the light layer to the end of the scene's children.
		// Flowers attached since the last switch to dark are then covered again.
		if (isDark) {
			this.mScene.detachChild(lightLayerSprite);
			this.mScene.attachChild(lightLayerSprite);
		}
		System.out.println("values i & j : " + i + "  " + j + "  "
				+ back.getCurrentTileIndex());
		System.out.println("isDark" + isDark);

	}

	/**
	 * Pauses the background music when the wallpaper is paused, and records it as muted.
	 */
	@Override
	protected void onPause() {

		super.onPause();
		System.out.println("in pause..");
		// Only acts if music is playing and the stored value is 0. A muted or unloaded track is
		// left alone.
		if (this.backgroundMusic != null) {
		    if (this.backgroundMusic.isPlaying()) {

					// Storing 1 means the next mute-button tap takes the resume branch. Nothing in
					// onResume restarts the music.
					prefManager.connectDB();
					if (prefManager.getInt("music") == 0) {
						this.backgroundMusic.pause();
						this.muteSprite.setCurrentTileIndex(1);
						prefManager.setInt("music", 1);
					}
					prefManager.closeDB();
			isPause = true;

		    }
		}

	}

	@Override
	protected void onResume() {
		System.out.println("in onresume..");

		super.onResume();

	}

	/**
	 * Drops one flower: random x, a fall from y 40 down to its landing height, and a full turn,
	 * each lasting 4 seconds.
	 */
	private void addFlowers() {
		// The x range is the flower width + 50 up to camera width - flower width - 100. For a
		// 60-wide flower that is 110 to 320. nextInt needs a positive bound, so the camera must be
		// wider than twice the flower plus 150.
		int minFlowerX = this.mFlowerTextureRegion.getWidth() + 50;
		int maxFlowerX = (int) mCamera.getWidth()
				- this.mFlowerTextureRegion.getWidth() - 100;
		// nextInt(max - min + 1) + min gives a value from min to max inclusive.
		int randomFlowerX = new Random().nextInt(maxFlowerX - minFlowerX + 1)
				+ minFlowerX;

		// Created at y 0, but the MoveYModifier immediately places it at y 40 and moves it from
		// there.
		final Sprite flower = new Sprite(randomFlowerX, 0,
				this.mFlowerTextureRegion);

		this.mScene.attachChild(flower);
		flowerList.add(flower);
		countFlowers++;

		// Lands at screen height - flower height - 255, which is 545 minus its height on the
		// 800-unit camera.
		flower.registerEntityModifier(new MoveYModifier(4f, 40,
				mCamera.getHeight() - flower.getHeight() - 255) {

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
			}
		});
		// One full 360 degree turn over the same 4 seconds as the fall.
		flower.registerEntityModifier(new RotationModifier(4, 0, 360));
	}

	/**
	 * Creates the repeating flower timer. It must run after onLoadEngine, because it registers on
	 * the engine.
	 */
	private void createSpriteSpawnTimeHandler() {
		// Fires every 0.5 s forever. While countFlowers is -1 or 15, it does nothing but keep
		// isFlowers false at 15.
		this.spriteTimerHandler = new TimerHandler(0.5f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Adds a flower only for counts 0 to 14, so a shower always stops at 15.
						if (countFlowers < 15 && countFlowers >= 0) {

							addFlowers();
						}
						if (countFlowers == 15) {
							isFlowers = false;
						}
					}
				});

		this.getEngine().registerUpdateHandler(this.spriteTimerHandler);
	}

	/**
	 * Moves a lamp sprite once around a circle on the HUD over 3 seconds, then starts a second
	 * lap. Two laps make one run.
	 */
	private void aarti() {
		// Circle of radius r around (240, b); upper and lower halves are sampled
		float b = 500, r = 120;
		
		
		// x1 holds the sprite x for each sample. y1 and y2 hold the upper and lower circle points
		// at that x, each shifted up by 80.
		ArrayList<Float> x1 = new ArrayList<Float>();
		
		ArrayList<Float> y1 = new ArrayList<Float>();
		ArrayList<Float> y2 = new ArrayList<Float>();
		// Twenty samples per half circle; the Path below takes 2*steps = 40 points.
		int steps = 20;
		// (int)(2 * 120) / 20 = 12 units between samples.
		int stepSize  = (int) (2 * r) / steps;
		// x runs 120, 132, ..., 360, which is 21 values. Only indices 0 to 19 are used by the
		// path, so it never reaches x 360.
		for (int x = 120; x <= 360; x=x+stepSize) {
			float dx = x - 240;
			
			// Solves the circle for y. For x = 240, dx = 0, so ya = 380 and yb = 620, which become
			// 300 and 540 after the -80 shift. At x = 120 both halves meet at 420.
			double ya = b - (Math.sqrt((r * r) - (dx * dx)));
			double yb = b + (Math.sqrt((r * r) - (dx * dx)));
			// Shifts the sprite left by a quarter of the lamp image width plus 15, so its image
			// straddles the circle point instead of hanging right of it.
			float v = x - mAartiTextureRegion.getWidth()/4 - 15;
			
			x1.add(v);
			y1.add((float) ya - 80);
			y2.add((float) yb - 80);	
		}
		
		// Each lap creates and attaches its own sprite at the first point of the path.
		final Sprite sprite1 = new Sprite(x1.get(0), y1.get(0),
				mAartiTextureRegion);
		hud.attachChild(sprite1);
		// Goes along the upper half from left to right, then back along the lower half from right
		// to left. On screen, with y growing downward, this is a clockwise loop. The 40 points
		// exactly fill the Path's capacity of 2*steps.
		PathModifier.Path path = new PathModifier.Path(2*steps).to(x1.get(0), y1.get(0))
				.to(x1.get(1), y1.get(1)).to(x1.get(2), y1.get(2))
				.to(x1.get(3), y1.get(3)).to(x1.get(4), y1.get(4))
				.to(x1.get(5), y1.get(5)).to(x1.get(6), y1.get(6))
				.to(x1.get(7), y1.get(7)).to(x1.get(8), y1.get(8))
				.to(x1.get(9), y1.get(9)).to(x1.get(10), y1.get(10))
				.to(x1.get(11), y1.get(11)).to(x1.get(12), y1.get(12))
				.to(x1.get(13), y1.get(13)).to(x1.get(14), y1.get(14))
				.to(x1.get(15), y1.get(15)).to(x1.get(16), y1.get(16))
				.to(x1.get(17), y1.get(17)).to(x1.get(18), y1.get(18))
				.to(x1.get(19), y1.get(19))
				.to(x1.get(19), y2.get(19)).to(x1.get(18), y2.get(18))
				.to(x1.get(17), y2.get(17)).to(x1.get(16), y2.get(16))
				.to(x1.get(15), y2.get(15))
				.to(x1.get(14), y2.get(14)).to(x1.get(13), y2.get(13))
				.to(x1.get(12), y2.get(12))
				.to(x1.get(11), y2.get(11)).to(x1.get(10), y2.get(10))
				.to(x1.get(9), y2.get(9))
				.to(x1.get(8), y2.get(8)).to(x1.get(7), y2.get(7))
				.to(x1.get(6), y2.get(6))
				.to(x1.get(5), y2.get(5)).to(x1.get(4), y2.get(4))
				.to(x1.get(3),y2.get(3))
				.to(x1.get(2), y2.get(2)).to(x1.get(1), y2.get(1))
				.to(x1.get(0), y2.get(0));

			// 3 seconds per lap with sine ease in and out, so the lamp slows near the start and
			// end of each lap. The listener only logs waypoints until the path finishes.
			sprite1.registerEntityModifier(new PathModifier(3f, path, null,
				new PathModifier.IPathModifierListener() {
	
					@Override
					public void onPathStarted(
							PathModifier pPathModifier,
							IEntity pEntity) {
						Debug.d("onPathStarted");
					}
	
					@Override
					public void onPathWaypointStarted(
							PathModifier pPathModifier,
							IEntity pEntity,
							int pWaypointIndex) {
						Debug.d("onPathWaypointStarted:  "
								+ pWaypointIndex);
					}
	
					@Override
					public void onPathWaypointFinished(
							PathModifier pPathModifier,
							IEntity pEntity,
							int pWaypointIndex) {
						Debug.d("onPathWaypointFinished: "
								+ pWaypointIndex);
					}
	
					@Override
					public void onPathFinished(
						PathModifier pPathModifier,
						IEntity pEntity) {
						
						// The finished lap's sprite is hidden and the next lap uses a new one.
						sprite1.setVisible(false);
					
						counter++;
						// The first finish raises counter to 1 and starts a second lap. The second
						// finish resets counter to 0 and clears isAarti so the lamp button works
						// again.
						if (counter < 2) {
							aarti();
						} else {
							counter = 0;
							isAarti = false;
						}
					}
	
				},
				EaseSineInOut.getInstance()));
	}
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onResumeGame() {

	}

	@Override
	public void onPauseGame() {

	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void onUnloadResources() {

	}

}
