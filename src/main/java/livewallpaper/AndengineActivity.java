/*
 * Builds and runs an AndEngine devotional scene in portrait on a 480x800 camera. A background, a
 * tiled picture, tappable side buttons (bell, flowers, lamp, light bulb, picture change) and a
 * bottom bar for songs and repeats sit in a scene plus a HUD. The engine calls onLoadEngine,
 * onLoadResources, onLoadScene and onLoadComplete in that order, so later stages rely on fields
 * set earlier. Touch handlers run on the update thread and share state through flags such as
 * isDark, isFlowers, isAarti and visible_btn. The current song is one Music object, SongFromList;
 * onResume, the repeat buttons and onCompletion replace or replay it using "songIndex", "repeat"
 * and "execute" values kept through SharedPreferenceManager.
 */
package livewallpaper;

import Helper.NetworkConnection;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.norvirel.saraswatiapp.Constants;
import com.norvirel.saraswatiapp.R;
import com.norvirel.saraswatiapp.SongList_Activity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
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
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * The activity is the MediaPlayer completion listener for every song it starts, so onCompletion
 * here decides whether a finished song plays again.
 */
public class AndengineActivity extends BaseGameActivity implements MediaPlayer.OnCompletionListener{
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 480;
	/**
	 * Every position in the scene is worked out in this 480x800 camera space, and
	 * FillResolutionPolicy stretches that space to fill the screen.
	 */
	private static final int CAMERA_HEIGHT = 800;
	static final String FTP_HOST = "203.0.113.10";
	static final String FTP_PASS = "FTP_PASSWORD";
	static final String FTP_USER = "ftp-user@ftp.example";
	public static final String SHARED_PREFS_NAME = "livewallpapertemplatesettings";
	/**
	 * The song now loaded. The song list, the repeat buttons and onResume replace it with a new
	 * Music built from songsList, so other code must not keep an older reference to it.
	 */
	private Music SongFromList;
	// ===========================================================
	// Fields
	// ===========================================================
	private Camera mCamera;
	private Scene mScene;
	private BitmapTextureAtlas mBitmapTextureAtlas,mBitmapTextureAtlasS;
	private BitmapTextureAtlas mBitmapTextureAtlas1;
	private BitmapTextureAtlas mBitmapTextureAtlas2;
	private BitmapTextureAtlas mBitmapTextureAtlas3;
	private BitmapTextureAtlas mBitmapTextureAtlas4;
	private BitmapTextureAtlas mBitmapTextureAtlas5;
	private BitmapTextureAtlas mBitmapTextureAtlas6;
	private BitmapTextureAtlas mBackgroundTextureAtlas;
	private BitmapTextureAtlas mLightLayerTextureAtlas;

	private TextureRegion mFlowerTextureRegion;
	private TextureRegion mAartiTextureRegion;
	private TextureRegion mDiyaTextureRegion;
	private TextureRegion mSmokeTextureRegion;
	private TextureRegion mIncenseTextureRegion;
	private TiledTextureRegion muteTextureRegion;
	private TiledTextureRegion playTextureRegion;
	private TextureRegion mPlayGameButtonTextureRegion;
	public TextureRegion mPlayPauseTextureRegion;
	public TextureRegion mRepeatTextureRegion11;
	public TextureRegion mRepeatTextureRegion21;
	public TextureRegion mRepeatTextureRegion51;
	public TextureRegion mRepeatTextureRegion108;
	public TextureRegion mDownbtnbgTextureRegion;
	private TextureRegion mKalashTextureRegion;

	private TextureRegion mBellTextureRegion;
	private TextureRegion mFlowerBtnTextureRegion;
	private TiledTextureRegion backTextureRegion;
	private TiledTextureRegion backTextureRegion1;
	private TiledTextureRegion bellTextureRegion;
	private TiledTextureRegion bulbTextureRegion;

	public TextureRegion mSingleTextureRegion;
	public TextureRegion backgroundTextureRegion;
	public TextureRegion lightLayerTextureRegion;
	
	private AnimatedSprite back,bulb,mPlaySprite,mbell,muteSprite;
	private Sprite bell, diya, flowerBtn ,playGame,incenseSticks,kalash;
	Sprite mPlayPauseSprite;

	private ArrayList<File> fileList;

	private Sound bellSound;

	private ProgressDialog mProgressDialog;
	private TimerHandler spriteTimerHandler = null;
	/**
	 * -1 means no flower shower is running; 0 to 14 lets the spawn timer add flowers; 15 marks a
	 * shower as complete.
	 */
	private int countFlowers = -1;
	private HUD hud;

	Sprite mRepeatSprite11;
	public TextureRegion mSongListTextureRegion;

	Sprite mSonglistSprite,mRepeatSprite,mRepeatSprite51,mRepeatSprite108;
	/**
	 * True while the light-layer overlay should be shown. The bulb flips it on touch-down, and
	 * changeSpriteImg reads it to keep the overlay on top.
	 */
	private boolean isDark = false;
	/**
	 * Blocks another lamp tap while the lamp sprite is still circling; aarti() sets it back to
	 * false after its second lap.
	 */
	private boolean isAarti = false;
	/**
	 * Blocks a new flower shower until the spawn timer reaches 15 flowers and clears it.
	 */
	private boolean isFlowers = false;
	private ArrayList<Sprite> flowerList = new ArrayList<Sprite>();

	/**
	 * This is the same list object as Constants.songList, not a copy, so changes made elsewhere
	 * show up here; the code reads it by "songIndex" and at 0.
	 */
	private ArrayList<String> songsList = Constants.songList;
	/**
	 * Counts the lamp laps finished in the current lamp run; aarti() sets it back to 0 after two.
	 */
	private int counter = 0;

	Sprite mDownbtnbgSprite;
	Sprite mSingleSprite;
	private boolean isPause = false;
	Sprite backGroundSprite, lightLayerSprite;
	private File root;

	private SharedPreferenceManager prefManager;

	int i=0;
	int j=-1;
	Sprite mRepeatSprite21;
	Runnable myRunnable ;
	NetworkConnection nc ;
	String[] allFileNames;
	ScaleModifier mDown,mUp,mDown1,mUp1,mDown2,mUp2;
	/**
	 * The repeat sprite's handler and detachRepeatButtons keep this flag matched to whether the
	 * four count buttons are attached to the scene.
	 */
	Boolean visible_btn=false;
	public TextureRegion mRepeatTextureRegion;
	File fileDownload = null;
	String filename;
	Boolean download,execution;
	/**
	 * A private preferences file named "download". It holds only "counter2", which every
	 * side-button tap increases by one.
	 */
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	File imageFile;
	FileBitmapTextureAtlasSource fileTextureSource;
	/**
	 * The bell is a Music rather than a Sound so that isPlaying() can block overlapping rings and
	 * a completion listener can remove the bell animation.
	 */
	private Music mbellSound;
	int f1=0,f2=0,isF1=0,isF2=0;
	/**
	 * Holds the last "counter2" value read back after a tap is counted.
	 */
	private int counter2;
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The camera starts at the origin, so a sprite's x and y are screen pixels in the 480x800
		// layout.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Sound and music must be switched on here, before the engine exists, or the SoundFactory
		// and MusicFactory calls in onLoadResources have no managers to use.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), this.mCamera).setNeedsSound (true).setNeedsMusic(true);
		// Touch events are handed to the update thread. The handlers can then attach, detach and
		// modify entities directly, in step with rendering.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		System.out.println("songlist size: "+songsList.size());
		for (int i = 0; i < songsList.size(); i++) {
			System.out.println("songlist : "+songsList.get(i));
		}

		// Created here because the engine calls onLoadEngine before onResume and onLoadComplete,
		// and both of those use prefManager.
		prefManager = new SharedPreferenceManager(AndengineActivity.this);
		nc= new NetworkConnection(this);

		// The editor is made once and reused by every tap counter; each use commits at once.
		sharedpreferences = getSharedPreferences("download", MODE_PRIVATE);
		editor = sharedpreferences.edit();
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		System.out.println("onLoadResources....");
		try {
			// Every createFromAsset call below reads from assets/gfx/. SoundFactory and
			// MusicFactory later set their own empty base path, so their files load from the
			// assets root.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			this.mBackgroundTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
			this.mLightLayerTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas5 =  new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
			this.mBitmapTextureAtlasS =  new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);

			this.backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTextureAtlas, this, "background1.jpg", 0, 0);
			this.lightLayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mLightLayerTextureAtlas, this, "light_layer.png", 0, 0);

			// mBitmapTextureAtlas5 holds its images in one column at y = 0, 145, 290, 435, 535,
			// 635 and 735, with the bar background at x 80 and the play strip at x 595. An image
			// made taller than the gap to the next offset would overlap its neighbour in the
			// 1024x1024 atlas.
			this.mPlayPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas5, this, "repeat.png", 0, 0);
			this.mSongListTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas5, this, "settings.png", 0,145);

			this.mRepeatTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas5, this, "repeat.png", 0, 290);
			this.mRepeatTextureRegion11 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas5, this, "eleven.png", 0, 435);
			this.mRepeatTextureRegion21 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas5, this, "twentyone.png", 0,535);
			this.mRepeatTextureRegion51 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas5, this, "fiftyone.png", 0, 635);
			this.mRepeatTextureRegion108= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas5, this, "hundred_n_eight.png", 0, 735);
			this.mDownbtnbgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas5, this, "downbtn_bg.jpg", 80, 0);
			// The play region is split into 1 column and 2 rows: tile 0 is the paused state and
			// tile 1 the playing state, as the play handler and onCompletion use them.
			this.playTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas5, this, "play1.png", 595, 0, 1, 2);

			this.mBitmapTextureAtlas = new BitmapTextureAtlas(2048, 2048, TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas6 = new BitmapTextureAtlas(2048, 2048, TextureOptions.DEFAULT);

			this.mBitmapTextureAtlas1 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas2 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas3 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
			this.mBitmapTextureAtlas4 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);

			// The grid size of the main picture comes from Constants. changeSpriteImg steps
			// through tiles 0, 1 and 2 only, so the sheet needs at least three tiles.
			this.backTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, this, "spritesheet.png", 0, 0, Constants.SPRITESHEET_COLUMNS, Constants.SPRITESHEET_ROWS);

			this.mFlowerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "flowers.png", 0, 0);
			// Two stacked tiles for the bulb: onLoadComplete and the bulb handler show tile 0
			// while dark and tile 1 otherwise.
			this.bulbTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas1, this, "bulb.png", 0, 65, 1, 2);
			this.mBellTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "bell_btn.png", 0,470);
			this.mFlowerBtnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "flower.png", 0, 335);
			this.mDiyaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this,"lamp.png", 0, 605);
			
			this.mIncenseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "agarbatti.png", 150, 0);
			this.mSmokeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "particle_fire.png", 0, 750);
			this.mAartiTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "aarti.png", 0, 850);
			this.muteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas1, this, "speakers.png", 300, 0,1,2);

			this.mPlayGameButtonTextureRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "play.png", 400, 0);
			this.mKalashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "fruits_plate.png", 500, 0);

			
			// Four frames side by side (4 columns, 1 row), played by mbell.animate(70) when the
			// bell rings.
			this.bellTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas1, this, "bell.png", 150, 300, 4, 1);

		} catch (Exception e) {
			System.out.println("onLoadResources"+e.getMessage());
		}
		// Sound assets load from the assets root, not from gfx/.
		SoundFactory.setAssetBasePath("");
		try {
			this.bellSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "bell.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		MusicFactory.setAssetBasePath("");
		try {
			// The first song is loaded now so the play button has something to play at once.
			// songsList must not be empty: get(0) would throw IndexOutOfBoundsException, which the
			// two catch clauses here do not catch.
			this.SongFromList = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, songsList.get(0));
			this.mbellSound = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "bell.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// Atlases hold no pixels on the GPU until the texture manager loads them, so every atlas
		// used by a region above has to be in this list.
		getEngine().getTextureManager().loadTextures(this.mBitmapTextureAtlas,this.mBitmapTextureAtlas1,this.mBitmapTextureAtlas2,this.mBitmapTextureAtlas3,this.mBitmapTextureAtlas4,this.mBackgroundTextureAtlas,this.mLightLayerTextureAtlas,this.mBitmapTextureAtlas5,this.mBitmapTextureAtlas6,mBitmapTextureAtlasS);

	}

	@Override
	public Scene onLoadScene() {
		try {
			this.mEngine.registerUpdateHandler(new FPSLogger());
			this.mScene = new Scene();
			hud = new HUD();

			// The four-argument size stretches the background to the full 480x800 camera whatever
			// the image size.
			backGroundSprite = new Sprite(0, 0,CAMERA_WIDTH,CAMERA_HEIGHT, this.backgroundTextureRegion);
			this.mScene.attachChild(backGroundSprite);

			// The main picture's position comes from Constants; playGame steps it to its next tile
			// through changeSpriteImg.
			back = new AnimatedSprite(Constants.X_VALUE, Constants.Y_VALUE, this.backTextureRegion);
			this.mScene.attachChild(this.back);

			// Press/release scales for the bottom-bar sprites, which rest at scale 0.5: down grows
			// them to 0.55 in 0.2 s and up shrinks them back.
			mDown = new ScaleModifier(0.2f, 0.5f, 0.55f, 0.5f, 0.55f);
			mUp = new ScaleModifier(0.2f, 0.55f, 0.5f, 0.55f, 0.5f);

			// Press/release scales for the side buttons, which rest at x 0.7 and y 0.6: down grows
			// them to 0.85/0.75 in 0.3 s. All five side buttons share this one mDown1 instance.
			mDown1 = new ScaleModifier(0.3f, 0.7f, 0.85f, 0.6f, 0.75f);
			mUp1 = new ScaleModifier(0.3f, 0.85f, 0.7f, 0.75f, 0.6f);

			// Press/release for the repeat-count buttons, which rest at scale 1: down grows them
			// to 1.2 and up returns them to 1.
			mDown2 = new ScaleModifier(0.3f, 1f, 1.2f, 1f, 1.2f);
			mUp2 = new ScaleModifier(0.3f, 1.2f, 1f,1.2f, 1f);

			// The flower timer is registered here, but it adds nothing while countFlowers is -1.
			createSpriteSpawnTimeHandler();
		} catch (Exception e) {
			System.out.println("OnLoadScene"+e.getMessage());
		}
		// The HUD is fixed to the camera and drawn above the scene. Buttons, smoke and the lamp
		// sprite live there, and falling flowers, the light layer and the repeat buttons go in the
		// scene.
		this.mCamera.setHUD(hud);
		return this.mScene;
	}
	@Override
	public void onLoadComplete() {
		// When run, shows the network settings dialog; the dialog is posted to the UI thread
		// because Android views must not be touched from the engine's threads.
		myRunnable= new Runnable() {
			public void run() {
				try {
					runOnUiThread(new Runnable() {
						public void run() {
							nc.showSettingsAlert();
						}
					});
				} catch (Exception  e) {
					System.out.println("Runnabatele exception : "+e);
				}   
			}
		};
		try {
			// Tile 0 and tile 1 show the two sound states; which one shows is set from the stored
			// "music" value further down.
			muteSprite = new AnimatedSprite(0, 325, this.muteTextureRegion) {
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pAreaTouchEvent.isActionDown()) {
						System.out.println("mute");
						prefManager.connectDB();
						prefManager.getInt("music");
						prefManager.closeDB();
					}
					return true;
				}
			};
			
			// Forces a 65x80 on-screen size whatever the size of one speaker tile.
			muteSprite.setHeight(80);
			muteSprite.setWidth(65);

			// Every side button works the same way. Touch-down registers the shared grow modifier.
			// Touch-up makes a new shrink modifier that removes the grow one when it starts and
			// runs the button's action when it ends, so the action fires about 0.3 s after
			// release.
			playGame = new Sprite (400, 300,this.mPlayGameButtonTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pTouchEvent.isActionDown()){
						System.out.println("isActionDown");
						// reset() restarts the modifiers just registered from their first value,
						// so a second press replays the grow animation rather than ending at once.
						playGame.registerEntityModifier(mDown1);
						playGame.reset();
						return true;
					}else if(pTouchEvent.isActionUp()){
						System.out.println("isActionUp");
						// A fresh modifier on every release keeps onModifierFinished tied to this
						// button; the shared mUp1 field is overwritten on each release by
						// whichever button was released last.
						mUp1= new ScaleModifier(0.3f, 0.85f, 0.7f, 0.75f, 0.6f){
							protected void onModifierStarted(IEntity pItem){
								playGame.unregisterEntityModifier(mDown1);
							}
							protected void onModifierFinished(IEntity pItem)  {
								FlurryAgent.logEvent (Constants.ANDENGINE_FLURRY_GOD_CHANGE);
								// Read, add one, commit, read again: counter2 therefore holds the
								// value now stored, e.g. 4 becomes 5 and the reread returns 5.
								counter2 = sharedpreferences.getInt("counter2", 0);
								editor.putInt("counter2", counter2+1);
								editor.commit();
								counter2 = sharedpreferences.getInt("counter2", 0);
								System.out.println("counter2 : "+counter2);

								// Moves the main picture to its next tile once the release
								// animation has finished.
								changeSpriteImg();
							}
						};
						playGame.registerEntityModifier(mUp1);
						playGame.reset();
						return true;
					}
					return false;
				}
			};
			playGame.setScaleX(0.7f);
			playGame.setScaleY(0.6f);

			// The x of -14 pushes the bell button slightly past the left edge; the flower button
			// below it uses the same x.
			bell = new Sprite (-14, 360,this.mBellTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					System.out.println("Bell");
					if(pTouchEvent.isActionDown()){
						System.out.println("isActionDown");
						bell.registerEntityModifier(mDown1);
						bell.reset();
						return true;
					}else if(pTouchEvent.isActionUp()){
						System.out.println("isActionUp");
						mUp1= new ScaleModifier(0.3f, 0.85f, 0.7f, 0.75f, 0.6f){
							protected void onModifierStarted(IEntity pItem){
								bell.unregisterEntityModifier(mDown1);
							}
							protected void onModifierFinished(IEntity pItem)  {
								// A tap while the bell is still sounding does nothing, so rings
								// never overlap and the bell animation is never attached twice.
								if (mbellSound.isPlaying()){
									System.out.println("playing");
								}else{
									System.out.println("not playing");
									FlurryAgent.logEvent (getResources().getString(R.string.stringM1));

									String Param1 = getResources().getString(R.string.stringM1);
									String Param2 = getResources().getString(R.string.stringM1);
									Bundle Params = new Bundle();
									Params.putString(Param1, Param2);
									counter2 = sharedpreferences.getInt("counter2", 0);
									editor.putInt("counter2", counter2+1);
									editor.commit();
									counter2 = sharedpreferences.getInt("counter2", 0);
									System.out.println("counter2 : "+counter2);
									mbellSound.play();
									// MediaPlayer completion callbacks come from outside the
									// engine, so the detach is posted to the update thread and not
									// done in the callback.
									mbellSound.setOnCompletionListener( new  MediaPlayer.OnCompletionListener() {
										public void onCompletion(MediaPlayer mp) {
											runOnUpdateThread(new Runnable(){
												public void run() {
													hud.detachChild(mbell);
												}
											});
										}
									});
									// Detaching first removes mbell from any parent it still has
									// from an earlier ring, so attaching it to the HUD cannot fail
									// because it already has a parent.
									mbell.detachSelf();
									hud.attachChild(mbell);
									mbell.animate(70);
								}
							}
						};
						bell.registerEntityModifier(mUp1);
						bell.reset();
						return true;
					}
					return false;
				}
			};
			bell.setScaleX(0.7f);
			bell.setScaleY(0.6f);

			// Placed from the bell's position and unscaled height: y = 360 + height - 30, directly
			// below the bell button.
			flowerBtn = new Sprite (-14, bell.getY() + bell.getHeight()-30,this.mFlowerBtnTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pTouchEvent.isActionDown()){
						System.out.println("isActionDown");
						flowerBtn.registerEntityModifier(mDown1);
						flowerBtn.reset();
						return true;
					}else if(pTouchEvent.isActionUp()){
						System.out.println("isActionUp");
						mUp1= new ScaleModifier(0.3f, 0.85f, 0.7f, 0.75f, 0.6f){
							protected void onModifierStarted(IEntity pItem){
								flowerBtn.unregisterEntityModifier(mDown1);
							}
							protected void onModifierFinished(IEntity pItem)  {
								counter2 = sharedpreferences.getInt("counter2", 0);
								editor.putInt("counter2", counter2+1);
								editor.commit();
								counter2 = sharedpreferences.getInt("counter2", 0);
								System.out.println("counter2 : "+counter2);

								System.out.println("outside if isFlowers : "+isFlowers);
								// A new shower starts only after the last one is complete
								// (isFlowers false).
								if (!isFlowers){
									System.out.println("if isFlowers : "+isFlowers);
									FlurryAgent.logEvent (getResources().getString(R.string.stringM2));

									String Param1 = getResources().getString(R.string.stringM2);
									String Param2 = getResources().getString(R.string.stringM2);
									Bundle Params = new Bundle();
									Params.putString(Param1, Param2);
									isFlowers = true;
									// Flowers from the previous shower are still attached to the
									// scene, since addFlowers never removes them; they are cleared
									// here before the count restarts.
									if(flowerList!=null){
										for (int i = 0; i < flowerList.size(); i++) {
											mScene.detachChild(flowerList.get(i));
										}
									}
									flowerList = new ArrayList<Sprite>();
									// Setting 0 arms the spawn timer: every 0.5 s it adds a flower
									// until 15 exist, so a shower takes about 7.5 s.
									countFlowers = 0;
								}

							}
						};
						flowerBtn.registerEntityModifier(mUp1);
						flowerBtn.reset();
						return true;
					}
					return false;
				}
			};
			flowerBtn.setScaleX(0.7f);
			flowerBtn.setScaleY(0.6f);

			// Stacked under playGame on the right at x 400: y = 300 + playGame height - 40.
			diya = new Sprite (400, playGame.getY() + playGame.getHeight()-40,this.mDiyaTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pTouchEvent.isActionDown()){
						System.out.println("isActionDown");
						diya.registerEntityModifier(mDown1);
						diya.reset();
						return true;
					}else if(pTouchEvent.isActionUp()){
						System.out.println("isActionUp");
						mUp1= new ScaleModifier(0.3f, 0.85f, 0.7f, 0.75f, 0.6f){
							protected void onModifierStarted(IEntity pItem){
								diya.unregisterEntityModifier(mDown1);
							}
							protected void onModifierFinished(IEntity pItem)  {
								counter2 = sharedpreferences.getInt("counter2", 0);
								editor.putInt("counter2", counter2+1);
								editor.commit();
								counter2 = sharedpreferences.getInt("counter2", 0);
								System.out.println("counter2 : "+counter2);

								// isAarti stays true until aarti() has finished two laps, so taps
								// during the animation start nothing.
								if (!isAarti){
									FlurryAgent.logEvent (getResources().getString(R.string.stringM4));

									String Param1 = getResources().getString(R.string.stringM4);
									String Param2 = getResources().getString(R.string.stringM4);
									Bundle Params = new Bundle();
									Params.putString(Param1, Param2);

									aarti();
									System.out.println("diya");
									isAarti = true;
								}
							}
						};
						diya.registerEntityModifier(mUp1);
						diya.reset();
						return true;
					}
					return true;
				}
			};
			diya.setScaleX(0.7f);
			diya.setScaleY(0.6f);

			// Stacked under the lamp on the right, using the lamp's y and unscaled height minus
			// 40.
			bulb = new AnimatedSprite (400, diya.getY() + diya.getHeight()-40,this.bulbTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pTouchEvent.isActionDown()){
						System.out.println("isActionDown");
						bulb.registerEntityModifier(mDown1);
						bulb.reset();

						// The flag flips on touch-down, but the overlay and tile change only when
						// the release animation ends, so the two can be apart for about 0.3 s.
						if (isDark==true){
							isDark= false;
						}else if (isDark==false){
							isDark= true;
						}
						return true;
					}else if(pTouchEvent.isActionUp()){
						System.out.println("isActionUp");
						mUp1= new ScaleModifier(0.3f, 0.85f, 0.7f, 0.75f, 0.6f){
							protected void onModifierStarted(IEntity pItem){
								bulb.unregisterEntityModifier(mDown1);
							}
							protected void onModifierFinished(IEntity pItem)  {
								FlurryAgent.logEvent (getResources().getString(R.string.stringM5));

								String Param1 = getResources().getString(R.string.stringM5);
								String Param2 = getResources().getString(R.string.stringM5);
								Bundle Params = new Bundle();
								Params.putString(Param1, Param2);
								counter2 = sharedpreferences.getInt("counter2", 0);
								editor.putInt("counter2", counter2+1);
								editor.commit();
								counter2 = sharedpreferences.getInt("counter2", 0);
								System.out.println("counter2 : "+counter2);
								// Each dark switch makes a new overlay sprite sized to the full
								// camera. The light switch detaches whichever one lightLayerSprite
								// refers to at that moment.
								if (isDark==true){
									bulb.setCurrentTileIndex(0);
									lightLayerSprite = new Sprite(0, 0,CAMERA_WIDTH,CAMERA_HEIGHT, lightLayerTextureRegion);
									mScene.attachChild(lightLayerSprite);
								}else if (isDark==false){
									mScene.detachChild(lightLayerSprite);
									bulb.setCurrentTileIndex(1);
								}
							}
						};
						bulb.registerEntityModifier(mUp1);
						bulb.reset();
						return true;
					}
					System.out.println("isDark"+isDark);

					return false;
				}
			};
			bulb.setScaleX(0.7f);
			bulb.setScaleY(0.6f);

			// The stored "music" value chooses the speaker tile: 0 shows tile 0 and any other
			// value shows tile 1.
			prefManager.connectDB();
			int m = prefManager.getInt("music");
			prefManager.closeDB();
			if(m==0){
				muteSprite.setCurrentTileIndex(0);
			}else{
				muteSprite.setCurrentTileIndex(1);
			}

			// The animated bell sprite is built once here and only attached to the HUD while the
			// bell is sounding.
			this.mbell = new AnimatedSprite(320, 360,this.bellTextureRegion);

			// The incense sticks sit 320 px above the bottom edge; the three smoke emitters below
			// are placed from this sprite's x, y and width.
			this.incenseSticks= new Sprite(95, mCamera.getHeight()-320, this.mIncenseTextureRegion);
			this.incenseSticks.setScale(0.75f, 0.75f);
			// Centres the plate across the camera and sets it 180 px above the bottom: for a
			// 200-wide, 100-high region, x = 240 - 100 = 140 and y = 800 - 100 - 180 = 520.
			float pX2 = mCamera.getWidth() / 2 - mKalashTextureRegion.getWidth() / 2;
			float pY2 = mCamera.getHeight() -  mKalashTextureRegion.getHeight()-180;

			this.kalash = new Sprite( pX2, pY2, this.mKalashTextureRegion);
			// Centres the song-list button across the camera, 110 px above the bottom edge (y =
			// 690); the play, play/pause and repeat sprites are placed from it.
			float pX3 = mCamera.getWidth() / 2 - mSongListTextureRegion.getWidth() / 2;
			float pY3 = mCamera.getHeight()-110;

			// Opens the song list after the release animation. Before that it shows the paused
			// tile, because onPause will pause the music when the new activity covers this one.
			mSonglistSprite = new Sprite( pX3, pY3, this.mSongListTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pTouchEvent.isActionDown()){
						mSonglistSprite.registerEntityModifier(mDown);
						mSonglistSprite.reset();
						return true;
					}else if(pTouchEvent.isActionUp()){
						mSonglistSprite.unregisterEntityModifier(mDown);
						mUp= new ScaleModifier(0.2f, 0.55f, 0.5f, 0.55f, 0.5f){
							protected void onModifierStarted(IEntity pItem){
								System.out.println("Modifier started");
							}
							protected void onModifierFinished(IEntity pItem)  {
								System.out.println("Modifier finished");
								FlurryAgent.logEvent (getResources().getString(R.string.stringM7));

								// The icon is set before startActivity so it is already correct
								// when the song list takes over the screen.
								mPlaySprite.setCurrentTileIndex(0);
								startActivity(new Intent(AndengineActivity.this, SongList_Activity.class));
							}
						};
						mSonglistSprite.registerEntityModifier(mUp);
						mSonglistSprite.reset();
						return true;
					}
					return false;
				}
			};
			mSonglistSprite.setScale(0.5f);

			// Placed to the left of the song-list button using its unscaled width plus 35 px, on
			// the same row.
			float pX4 = this.mSonglistSprite.getX() - this.mSonglistSprite.getWidth() + 35;
			float pY4 = this.mSonglistSprite.getY();

			// Toggles the current song: if it is playing it pauses and shows tile 0, otherwise it
			// plays, becomes this activity's completion target and shows tile 1.
			mPlaySprite = new AnimatedSprite(pX4, pY4, this.playTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					mUp= new ScaleModifier(0.2f, 0.55f, 0.5f, 0.55f, 0.5f);
					if(pTouchEvent.isActionDown()){
						mPlaySprite.registerEntityModifier(mDown);
						mPlaySprite.reset();
						return true;
					}else if(pTouchEvent.isActionUp()){
						mPlaySprite.unregisterEntityModifier(mDown);
						mPlaySprite.registerEntityModifier(mUp);
						mPlaySprite.reset();
						FlurryAgent.logEvent (getResources().getString(R.string.stringM6));

						String Param1 = getResources().getString(R.string.stringM6);
						String Param2 = getResources().getString(R.string.stringM6);
						Bundle Params = new Bundle();
						Params.putString(Param1, Param2);

						// isPlaying() is called before the null check on the next branch, so
						// SongFromList must already be loaded when this handler runs.
						if (SongFromList.isPlaying()) {
							SongFromList.pause();
							this.setCurrentTileIndex(0);
						} else {
							if(SongFromList!=null){
								SongFromList.play();
								// The listener is set again on each play because SongFromList may
								// have been replaced since the last time it was set.
								SongFromList.setOnCompletionListener(AndengineActivity.this);
								this.setCurrentTileIndex(1);
							}
						}
						return true;
					}
					return false;
				}
			};
			mPlaySprite.setScale(0.5f);

			// Built to the left of the song-list button with its own play/pause toggle; touch-down
			// is passed over and only touch-up acts.
			this.mPlayPauseSprite = new Sprite( this.mSonglistSprite.getX() - this.mSonglistSprite.getWidth() - 35, this.mSonglistSprite.getY(), this.mPlayPauseTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pTouchEvent.isActionDown()){
					}else if(pTouchEvent.isActionUp()){
						if (SongFromList.isPlaying()) {
							SongFromList.pause();
						} else {
							if(SongFromList!=null){
								SongFromList.play();
							}
						}
					}
					return true;
				}
			};
			// Toggles the row of four repeat-count buttons; its x mirrors the play sprite's offset
			// on the right of the song-list button.
			this.mRepeatSprite = new Sprite( this.mSonglistSprite.getX() + this.mSonglistSprite.getWidth() - 35, this.mSonglistSprite.getY(), this.mRepeatTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					mUp= new ScaleModifier(0.2f, 0.55f, 0.5f, 0.55f, 0.5f);
					// Each count button slides up from y = 785 (camera height - 15) to its row.
					// The durations of 0.25, 0.4, 0.55 and 0.7 s stagger their arrival left to
					// right, and the x values step by the button widths plus 25 px.
					final MoveModifier moveModifier = new MoveModifier(0.25f, mPlaySprite.getX()+ 15, mPlaySprite.getX() + 20, mCamera.getHeight()-15, mPlaySprite.getY()-mPlaySprite.getHeight()+85);
					final MoveModifier moveModifier1 = new MoveModifier(0.4f, mPlaySprite.getX()+15 + mRepeatSprite11.getWidth()+25, mPlaySprite.getX() + 15+mRepeatSprite11.getWidth() + 25, mCamera.getHeight()-15, mPlaySprite.getY()-mPlaySprite.getHeight()+85);
					final MoveModifier moveModifier2 = new MoveModifier(0.55f, mPlaySprite.getX()+15+mRepeatSprite11.getWidth()+25 + mRepeatSprite21.getWidth()+25, mPlaySprite.getX() + 15+mRepeatSprite11.getWidth() + 25+ mRepeatSprite21.getWidth()+25, mCamera.getHeight()-15, mPlaySprite.getY()-mPlaySprite.getHeight()+85);
					final MoveModifier moveModifier3 = new MoveModifier(0.7f, mPlaySprite.getX()+15+mRepeatSprite11.getWidth()+25 + mRepeatSprite21.getWidth() +25 + mRepeatSprite11.getWidth()+25, mPlaySprite.getX() + 15+mRepeatSprite11.getWidth() + 25+ mRepeatSprite21.getWidth()+25 + mRepeatSprite11.getWidth()+25, mCamera.getHeight()-15, mPlaySprite.getY()-mPlaySprite.getHeight()+85);

					if(pTouchEvent.isActionDown()){
						mRepeatSprite.registerEntityModifier(mDown);
						mRepeatSprite.reset();
						return true;
					}else if(pTouchEvent.isActionUp()){
						mRepeatSprite.unregisterEntityModifier(mDown);
						mRepeatSprite.registerEntityModifier(mUp);
						mRepeatSprite.reset();
						FlurryAgent.logEvent (getResources().getString(R.string.stringM8));

						String Param1 = getResources().getString(R.string.stringM8);
						String Param2 = getResources().getString(R.string.stringM8);
						Bundle Params = new Bundle();
						Params.putString(Param1, Param2);
						prefManager.connectDB();
						System.out.println("Visible : "+visible_btn);
						// visible_btn tracks whether the four repeat buttons are on screen.
						// detachRepeatButtons also clears it after a count is picked.
						if(	visible_btn ==true){
							visible_btn = false;
							mScene.detachChild(mRepeatSprite11);
							mScene.detachChild(mRepeatSprite21);
							mScene.detachChild(mRepeatSprite51);
							mScene.detachChild(mRepeatSprite108);
							mRepeatSprite11.reset();
							mRepeatSprite21.reset();
							mRepeatSprite51.reset();
							mRepeatSprite108.reset();
						}else{
							// detachSelf clears any parent first, so attaching again cannot fail
							// even if a button was left attached.
							visible_btn = true;
							mRepeatSprite11.detachSelf();
							mRepeatSprite21.detachSelf();
							mRepeatSprite51.detachSelf();
							mRepeatSprite108.detachSelf();
							mRepeatSprite11.registerEntityModifier(moveModifier);
							mRepeatSprite21.registerEntityModifier(moveModifier1);
							mRepeatSprite51.registerEntityModifier(moveModifier2);
							mRepeatSprite108.registerEntityModifier(moveModifier3);
							mScene.attachChild(mRepeatSprite11);
							mScene.attachChild(mRepeatSprite21);
							mScene.attachChild(mRepeatSprite51);
							mScene.attachChild(mRepeatSprite108);
						}
						return true;
					}
					return false;
				}
			};
			this.mRepeatSprite.setScale(0.5f);
			// The first count button sits above the play/pause sprite, 18 px left of it and 15 px
			// above its top. The next three are placed to its right, 25 px apart.
			this.mRepeatSprite11 = new Sprite(mPlayPauseSprite.getX() - 18 , mPlayPauseSprite.getY()-this.mPlayPauseSprite.getHeight()-15, this.mRepeatTextureRegion11){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pTouchEvent.isActionDown()){
						mRepeatSprite11.registerEntityModifier(mDown2);
						return true;
					}else if(pTouchEvent.isActionUp()){
						mUp2= new ScaleModifier(0.3f, 1.2f, 1f, 1.2f, 1f){
							protected void onModifierStarted(IEntity pItem){
								mRepeatSprite11.unregisterEntityModifier(mDown2);

							}
							protected void onModifierFinished(IEntity pItem)  {
								FlurryAgent.logEvent (getResources().getString(R.string.stringM9));

								// Marks that a count was picked in this activity, so onCompletion
								// stops replaying once the stored count reaches 0.
								repeatCountChosen = 1;
								System.out.println("OnActionup");
								if(SongFromList.isPlaying()){
									SongFromList.stop();
								}
								prefManager.connectDB();
								// songIndex is the index into songsList last stored through
								// prefManager; 0 is the first song.
								int  index = prefManager.getInt("songIndex");
								System.out.println("SongIndex : "+index);
								try {
									// The chosen song is reloaded as a new Music object, so the
									// repeat count applies from its start.
									SongFromList = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), AndengineActivity.this, songsList.get(index));
									SongFromList.play();
									mPlaySprite.setCurrentTileIndex(1);	
									// The stored value counts replays after this first play: with
									// 10, onCompletion replays ten times, so the song sounds 11
									// times in all.
									prefManager.setInt("repeat", 10);

									prefManager.closeDB();
									SongFromList.setOnCompletionListener(AndengineActivity.this);

								} catch (IOException e) {
									System.out.println("Execute : e else "+e);
								}
								// Removing the buttons is posted to the update thread, where scene
								// changes are made, rather than done inside the modifier callback.
								runOnUpdateThread(new Runnable() {
									public void run() {
										detachRepeatButtons();
									}
								});
							}
						};
						mRepeatSprite11.registerEntityModifier(mUp2);
						return true;
					}
					return false;
				}
			};
			// Placed one button width plus 25 px to the right of the first count button, on the
			// same row.
			this.mRepeatSprite21 = new Sprite(mRepeatSprite11.getX() + this.mRepeatSprite11.getWidth()+25 , mRepeatSprite11.getY(), this.mRepeatTextureRegion21){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pTouchEvent.isActionDown()){
						mRepeatSprite21.registerEntityModifier(mDown2);
						return true;
					}else if(pTouchEvent.isActionUp()){
						mUp2= new ScaleModifier(0.3f, 1.2f, 1f, 1.2f, 1f){
							protected void onModifierStarted(IEntity pItem){
								mRepeatSprite21.unregisterEntityModifier(mDown2);

							}
							protected void onModifierFinished(IEntity pItem)  {
								FlurryAgent.logEvent (getResources().getString(R.string.stringM10));

								repeatCountChosen = 1;
								System.out.println("OnActionup");
								if(SongFromList.isPlaying()){
									SongFromList.stop();
								}
								prefManager.connectDB();
								int  index = prefManager.getInt("songIndex");
								System.out.println("SongIndex : "+index);
								try {
									SongFromList = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), AndengineActivity.this, songsList.get(index));
									SongFromList.play();
									mPlaySprite.setCurrentTileIndex(1);	
									// 20 stored replays after the first play give 21 plays in all.
									prefManager.setInt("repeat", 20);

									prefManager.closeDB();
									SongFromList.setOnCompletionListener(AndengineActivity.this);

								} catch (IOException e) {
									System.out.println("Execute : e else "+e);
								}
								runOnUpdateThread(new Runnable() {
									public void run() {
										detachRepeatButtons();
									}
								});
							}
						};
						mRepeatSprite21.registerEntityModifier(mUp2);
						return true;
					}
					return false;
				}
			};

			// Placed one button width plus 25 px to the right of the second count button, on the
			// same row.
			this.mRepeatSprite51 = new Sprite(mRepeatSprite21.getX() + this.mRepeatSprite21.getWidth()+25 , mRepeatSprite11.getY(), this.mRepeatTextureRegion51){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pTouchEvent.isActionDown()){
						mRepeatSprite51.registerEntityModifier(mDown2);
						return true;
					}else if(pTouchEvent.isActionUp()){
						mUp2= new ScaleModifier(0.3f, 1.2f, 1f, 1.2f, 1f){
							protected void onModifierStarted(IEntity pItem){
								mRepeatSprite51.unregisterEntityModifier(mDown2);

							}
							protected void onModifierFinished(IEntity pItem)  {
								FlurryAgent.logEvent (getResources().getString(R.string.stringM11));

								repeatCountChosen = 1;
								System.out.println("OnActionup");
								if(SongFromList.isPlaying()){
									SongFromList.stop();
								}
								prefManager.connectDB();
								int  index = prefManager.getInt("songIndex");
								System.out.println("SongIndex : "+index);
								try {
									SongFromList = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), AndengineActivity.this, songsList.get(index));
									SongFromList.play();
									mPlaySprite.setCurrentTileIndex(1);	
									// 50 stored replays after the first play give 51 plays in all.
									prefManager.setInt("repeat", 50);

									prefManager.closeDB();
									SongFromList.setOnCompletionListener(AndengineActivity.this);

								} catch (IOException e) {
									System.out.println("Execute : e else "+e);
								}
								runOnUpdateThread(new Runnable() {
									public void run() {
										detachRepeatButtons();
									}
								});
							}
						};
						mRepeatSprite51.registerEntityModifier(mUp2);
						return true;
					}
					return false;
				}
			};

			// Placed to the right of the third count button, on the same row.
			this.mRepeatSprite108 = new Sprite(mRepeatSprite51.getX() + this.mRepeatSprite11.getWidth()+25 , mRepeatSprite11.getY(), this.mRepeatTextureRegion108){
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pTouchEvent.isActionDown()){
						mRepeatSprite108.registerEntityModifier(mDown2);
						return true;
					}else if(pTouchEvent.isActionUp()){
						mUp2= new ScaleModifier(0.3f, 1.2f, 1f, 1.2f, 1f){
							protected void onModifierStarted(IEntity pItem){
								mRepeatSprite108.unregisterEntityModifier(mDown2);

							}
							protected void onModifierFinished(IEntity pItem)  {
								FlurryAgent.logEvent (getResources().getString(R.string.stringM12));

								repeatCountChosen = 1;
								System.out.println("OnActionup");
								if(SongFromList.isPlaying()){
									SongFromList.stop();
								}
								prefManager.connectDB();
								int  index = prefManager.getInt("songIndex");
								System.out.println("SongIndex : "+index);
								try {
									SongFromList = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), AndengineActivity.this, songsList.get(index));
									SongFromList.play();
									mPlaySprite.setCurrentTileIndex(1);	
									// 107 stored replays after the first play give 108 plays in
									// all.
									prefManager.setInt("repeat", 107);

									prefManager.closeDB();
									SongFromList.setOnCompletionListener(AndengineActivity.this);

								} catch (IOException e) {
									System.out.println("Execute : e else "+e);
								}
								runOnUpdateThread(new Runnable() {
									public void run() {
										detachRepeatButtons();
									}
								});
							}
						};
						mRepeatSprite108.registerEntityModifier(mUp2);
						return true;
					}
					return false;
				}
			};
			// Puts the bar background flush with the bottom edge: y = 800 - its height.
			float downbtnY = mCamera.getHeight() - this.mDownbtnbgTextureRegion.getHeight(); 
			this.mDownbtnbgSprite = new Sprite( 0, downbtnY, this.mDownbtnbgTextureRegion);

			/* Now create a new PointParticleEmitter and a new ParticleSystem that uses it. */
			float x5 = incenseSticks.getX();
			float y5 = incenseSticks.getY();
			final PointParticleEmitter particleEmitter5 = new PointParticleEmitter(x5, y5);
			// Each smoke stream emits 2 to 3 particles per second with a cap of 20. Each particle
			// lives 6.5 s, so about 2.5 x 6.5 ≈ 16 are alive at once, under the cap.
			final ParticleSystem particleSystem5 = new ParticleSystem(particleEmitter5, 2f, 3f, 20, this.mSmokeTextureRegion);

			// Additive blending (source alpha, one) brightens what lies behind, which gives the
			// smoke its glow on a dark background.
			particleSystem5.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			// Particles start moving 55 to 65 px/s to the right and up to 10 px/s upward; the
			// acceleration then curves them left and upward.
			particleSystem5.addParticleInitializer(new VelocityInitializer(55, 65, 0, -10));
			particleSystem5.addParticleInitializer(new AccelerationInitializer(-5, -11));
			particleSystem5.addParticleInitializer(new RotationInitializer(0, 360));
			particleSystem5.addParticleInitializer(new ColorInitializer(1, 1, 1));

			// Particles grow from 0.5x to 1.5x over their first 5 seconds.
			particleSystem5.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(0.5f,1.5f,0,5));
			// Expiry at 6.5 s matches the end of the alpha fade below, so each particle is removed
			// just as it becomes fully transparent.
			particleSystem5.addParticleModifier(new ExpireModifier(6.5f));
			particleSystem5.addParticleModifier(new ColorModifier(1, 1, 1,1,1,1, 2.5f, 5.5f));

			// Alpha falls from 1 to 0 between 2.5 s and 6.5 s of a particle's life.
			particleSystem5.addParticleModifier(new AlphaModifier(1, 0, 2.5f, 6.5f));
			hud.attachChild(particleSystem5);

			/* Now create a new PointParticleEmitter and a new ParticleSystem that uses it. */
			float x6 =  incenseSticks.getX()+(incenseSticks.getWidth()/3);
			float y6 = incenseSticks.getY();
			final PointParticleEmitter particleEmitter6 = new PointParticleEmitter(x6,y6);
			final ParticleSystem particleSystem6 = new ParticleSystem(particleEmitter6,2f, 3f, 20, this.mSmokeTextureRegion);

			particleSystem6.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			particleSystem6.addParticleInitializer(new VelocityInitializer(55, 65, 0, -10));
			particleSystem6.addParticleInitializer(new AccelerationInitializer(-5, -11));
			particleSystem6.addParticleInitializer(new RotationInitializer(0, 360));
			particleSystem6.addParticleInitializer(new ColorInitializer(1, 1, 1));
			particleSystem6.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(0.5f,1.5f,0,5));
			particleSystem6.addParticleModifier(new ExpireModifier(6.5f));
			particleSystem6.addParticleModifier(new ColorModifier(1, 1, 1,1,1,1, 2.5f, 5.5f));
			particleSystem6.addParticleModifier(new AlphaModifier(1, 0, 2.5f, 6.5f));
			hud.attachChild(particleSystem6);

			/* Now create a new PointParticleEmitter and a new ParticleSystem that uses it. */
			float x7 =  (float) (incenseSticks.getX()+(incenseSticks.getWidth()/1.5));
			float y7 = incenseSticks.getY();
			final PointParticleEmitter particleEmitter7 = new PointParticleEmitter(x7,y7);
			final ParticleSystem particleSystem7 = new ParticleSystem(particleEmitter7,2f, 3f, 20, this.mSmokeTextureRegion);

			particleSystem7.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			particleSystem7.addParticleInitializer(new VelocityInitializer(55, 65, 0, -10));
			particleSystem7.addParticleInitializer(new AccelerationInitializer(-5, -11));
			particleSystem7.addParticleInitializer(new RotationInitializer(0, 360));
			particleSystem7.addParticleInitializer(new ColorInitializer(1, 1, 1));
			particleSystem7.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(0.5f,1.5f,0,5));
			particleSystem7.addParticleModifier(new ExpireModifier(6.5f));
			particleSystem7.addParticleModifier(new ColorModifier(1, 1, 1,1,1,1, 2.5f, 5.5f));
			particleSystem7.addParticleModifier(new AlphaModifier(1, 0, 2.5f, 6.5f));
			hud.attachChild(particleSystem7);

			// Matches the bulb tile to isDark at startup; it is false here, so tile 1 shows.
			if(isDark==true){
				bulb.setCurrentTileIndex(0);
			}else{
				bulb.setCurrentTileIndex(1);
			}
			// Only registered areas get touches, and the HUD sends them to its own children. The
			// repeat-count buttons are registered here but are attached to the scene only while
			// shown.
			this.hud.registerTouchArea(flowerBtn);
			this.hud.registerTouchArea(diya);
			this.hud.registerTouchArea(bell);
			this.hud.registerTouchArea(bulb);
			this.hud.registerTouchArea(playGame);
			this.hud.attachChild(kalash);
			this.hud.registerTouchArea(mPlaySprite);
			this.hud.registerTouchArea(mSonglistSprite);
			this.hud.registerTouchArea(mRepeatSprite);
			this.hud.registerTouchArea(mRepeatSprite11);
			this.hud.registerTouchArea(mRepeatSprite21);
			this.hud.registerTouchArea(mRepeatSprite51);
			this.hud.registerTouchArea(mRepeatSprite108);

			// Attach order sets draw order, so sprites attached later, such as the bottom bar and
			// its buttons, are drawn over earlier ones.
			this.hud.attachChild(flowerBtn);
			this.hud.attachChild(diya);
			this.hud.attachChild(bell);

			this.hud.attachChild(bulb);

			this.hud.attachChild(this.incenseSticks);
			this.hud.attachChild(playGame);
			this.hud.attachChild(mDownbtnbgSprite);
			this.hud.attachChild(this.mSonglistSprite);
			this.hud.attachChild(this.mPlaySprite);

			this.hud.attachChild(this.mRepeatSprite);

		} catch (Exception e) {
			System.out.println("In Load Completed"+e.getMessage());
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected void onPause() {
		// Pauses rather than stops, so play resumes from the same spot, and shows the paused tile
		// to match.
		super.onPause();
		System.out.println("in pause..");
		if (this.SongFromList!=null && this.SongFromList.isPlaying()) {
			this.SongFromList.pause();
			System.out.println("stop**********************************************************");
			mPlaySprite.setCurrentTileIndex(0);  
		}
	}

	@Override
	protected void onResume() {
		System.out.println("in onresume..");
		prefManager.connectDB();
		// "execute" is true when a song choice is waiting to be played; it is cleared at once so
		// the choice plays only once.
		Boolean songChosen = prefManager.getBoolean("execute");	
		System.out.println("Execute : "+songChosen);
		if(songChosen==true){
			prefManager.setBoolean("execute", false);
			prefManager.closeDB();

			prefManager.connectDB();
			// The chosen index is read with the database connection opened again; it must be a
			// valid index into songsList.
			int index = prefManager.getInt("songIndex");	
			System.out.println("Execute index: "+index); 

			// Both branches stop the old song, load the chosen one, show the playing tile and
			// start it; they differ only in their log text.
			if(this.SongFromList.isPlaying()){
				this.SongFromList.stop();
				try {
					SongFromList = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), AndengineActivity.this, songsList.get(index));
				} catch (IOException e) {
					System.out.println("Execute : e "+e);
				}
				mPlaySprite.setCurrentTileIndex(1);	
				SongFromList.play();
				SongFromList.setOnCompletionListener(this);
			}else{
				this.SongFromList.stop();
				try {
					SongFromList = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), AndengineActivity.this, songsList.get(index));
				} catch (IOException e) {
					System.out.println("Execute : e else "+e);
				}
				mPlaySprite.setCurrentTileIndex(1);	
				SongFromList.play();
				SongFromList.setOnCompletionListener(this);
			}
		}else{
			// With no pending choice, the index goes back to 0 and the first song is reloaded but
			// not started, so a return from the background shows a fresh, paused first song.
			prefManager.connectDB();
			prefManager.setInt("songIndex", 0);	
			prefManager.closeDB();
			if (SongFromList != null) {
				// The old Music is released before being replaced, so its player does not stay
				// allocated.
				SongFromList.release();
			}
			try {
				SongFromList = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), AndengineActivity.this, songsList.get(0));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The base-class resume runs last, after the song for this session has been chosen.
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		// The base class handles back first; any song still playing is then stopped rather than
		// only paused.
		super.onBackPressed();
		if (this.SongFromList!=null && this.SongFromList.isPlaying()) {
			this.SongFromList.stop();
		}
	}

	/**
	 * Drops one flower from a random x at the top of the scene, then counts it and keeps it in
	 * flowerList so the next shower can remove it.
	 */
	private void addFlowers() {
		// x is kept within [w + 50, 480 - w - 100] for flower width w: with w = 60 the range is
		// 110 to 320. The camera must be at least 2w + 151 wide, or nextInt gets a bound of 0 or
		// less and throws.
		final int min = mFlowerTextureRegion.getWidth() + 50;
		final int max = (int) mCamera.getWidth() - mFlowerTextureRegion.getWidth() - 100;

		final Random rand = new Random();
		// nextInt(max - min + 1) returns 0 to max - min, so adding min makes both ends reachable.
		final int x = rand.nextInt((max - min) + 1) + min;
		final int y = 0;
		final Sprite flowers = new Sprite(x, y, this.mFlowerTextureRegion);
		this.mScene.attachChild(flowers);
		flowerList.add(flowers);
		countFlowers++;
		// Falls in 4 s to 255 px above the point where the flower's bottom would meet the screen
		// bottom, and stays there.
		flowers.registerEntityModifier(new MoveYModifier(4f, y, mCamera.getHeight() - flowers.getHeight() -255) {
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
			}
		});
		// One full turn over the same 4 s as the fall.
		flowers.registerEntityModifier( new  RotationModifier(4,0,360));
	}
	/**
	 * Runs every 0.5 s for the life of the engine; countFlowers alone decides whether anything
	 * happens.
	 */
	private void createSpriteSpawnTimeHandler() {
		spriteTimerHandler = new TimerHandler(0.5f, true, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				// -1 (idle) and 15 (done) both add nothing; a tap sets 0, and each tick from there
				// adds one flower.
				if(countFlowers < 15 && countFlowers >= 0){
					addFlowers();
				}
				// When the 15th flower lands, the flower button is unblocked; the count stays at
				// 15 until the next tap sets it back to 0.
				if(countFlowers ==15){
					isFlowers=false;
				}
			}
		});
		getEngine().registerUpdateHandler(spriteTimerHandler);
	}

	/**
	 * Moves a lamp sprite once around a circle in 3 s and then calls itself once more, so each tap
	 * gives two laps before isAarti is cleared.
	 */
	private void aarti() {
		final ArrayList<Float> mXPoints = new ArrayList<Float>();
		final ArrayList<Float> mRy = new ArrayList<Float>();
		final ArrayList<Float> mLy = new ArrayList<Float>();

		// circle centred at x = 240 with radius 120, sampled in 20 steps
		float d = 240.0f;
		float radius = 120.0f;
		float centerY, topY, bottomY;
		// Step is 240 / 20 = 12 px, so px takes 21 values: 120, 132, ..., 360.
		int step  = (int)d/20;
		// Each px gives a top and bottom y on the circle: at px 120 both are 500, and at px 240
		// they are 380 and 620, before the -80 shift below.
		for (float px = 120; px <= 360; px+=step) {
			centerY = 500.0f;
			// radius² - (px - 240)² is 0 at both ends of the range and never negative inside it,
			// so sqrt never returns NaN here.
			double sqrt = Math.sqrt( (radius * radius) - ((px-d) * (px-d)));
			topY = (float) (centerY - sqrt);
			bottomY = (float) (centerY + Math.sqrt( (radius * radius) - ((px-d) * (px-d))));
			// x is shifted left by a quarter of the lamp width plus 15 px, and both y lists are
			// shifted up 80 px, so the sprite's corner traces the circle.
			mXPoints.add(px - (mAartiTextureRegion.getWidth()/4)-15);
			mRy.add(topY - 80);
			mLy.add(bottomY-80);
		}

		// A new sprite is made on each lap; the last one is hidden, not detached, when its path
		// ends.
		final Sprite aarti = new Sprite( mXPoints.get(0), mRy.get(0), this.mAartiTextureRegion);
		hud.attachChild(aarti);
		// The path holds 40 points: indices 0 to 19 along the top from left to right, then 19 back
		// to 0 along the bottom, which closes the loop at the left end.
		final PathModifier.Path path = new PathModifier.Path(40).to(mXPoints.get(0),mRy.get(0))
				.to(mXPoints.get(1),mRy.get(1))
				.to(mXPoints.get(2),mRy.get(2))
				.to(mXPoints.get(3),mRy.get(3))
				.to(mXPoints.get(4),mRy.get(4))
				.to(mXPoints.get(5),mRy.get(5))
				.to(mXPoints.get(6),mRy.get(6))
				.to(mXPoints.get(7),mRy.get(7))
				.to(mXPoints.get(8),mRy.get(8))
				.to(mXPoints.get(9),mRy.get(9))
				.to(mXPoints.get(10),mRy.get(10))
				.to(mXPoints.get(11),mRy.get(11))
				.to(mXPoints.get(12),mRy.get(12))
				.to(mXPoints.get(13),mRy.get(13))
				.to(mXPoints.get(14),mRy.get(14))
				.to(mXPoints.get(15),mRy.get(15))
				.to(mXPoints.get(16),mRy.get(16))
				.to(mXPoints.get(17),mRy.get(17))
				.to(mXPoints.get(18),mRy.get(18))
				.to(mXPoints.get(19),mRy.get(19))

				.to(mXPoints.get(19),mLy.get(19))
				.to(mXPoints.get(18),mLy.get(18))
				.to(mXPoints.get(17),mLy.get(17))
				.to(mXPoints.get(16),mLy.get(16))
				.to(mXPoints.get(15),mLy.get(15))
				.to(mXPoints.get(14),mLy.get(14))
				.to(mXPoints.get(13),mLy.get(13))
				.to(mXPoints.get(12),mLy.get(12))
				.to(mXPoints.get(11),mLy.get(11))
				.to(mXPoints.get(10),mLy.get(10))
				.to(mXPoints.get(9),mLy.get(9))
				.to(mXPoints.get(8),mLy.get(8))
				.to(mXPoints.get(7),mLy.get(7))
				.to(mXPoints.get(6),mLy.get(6))
				.to(mXPoints.get(5),mLy.get(5))
				.to(mXPoints.get(4),mLy.get(4))
				.to(mXPoints.get(3),mLy.get(3))
				.to(mXPoints.get(2),mLy.get(2))
				.to(mXPoints.get(1),mLy.get(1))
				.to(mXPoints.get(0),mLy.get(0));

		// Sine easing makes the lamp slow near the start and end of each 3 s lap; the listener's
		// last callback decides whether a second lap follows.
		aarti.registerEntityModifier(new PathModifier(3, path, null, new PathModifier.IPathModifierListener() {
			public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
				Debug.d("onPathStarted");
			}
			public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
				Debug.d("onPathWaypointStarted:  " + pWaypointIndex);
			}
			public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
				Debug.d("onPathWaypointFinished: " + pWaypointIndex);
			}
			public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
				aarti.setVisible(false);
				counter++;
				// counter is 1 after the first lap, so a second lap starts; after the second it
				// reaches 2, and counter and isAarti are both reset for the next tap.
				if (counter < 2) {
					aarti();
				} else {  
					counter = 0;
					isAarti = false;
				}
			}
		}, EaseSineInOut.getInstance()));
	}

	/**
	 * Hides the four repeat-count buttons and clears visible_btn, so the next tap on the repeat
	 * sprite shows them again.
	 */
	public void detachRepeatButtons() { 
		mScene.detachChild(mRepeatSprite11);
		mScene.detachChild(mRepeatSprite21);
		mScene.detachChild(mRepeatSprite51);
		mScene.detachChild(mRepeatSprite108);
		// reset() restarts the buttons' registered modifiers, so the next appearance plays them
		// from the beginning.
		mRepeatSprite11.reset();
		mRepeatSprite21.reset();
		mRepeatSprite51.reset();
		mRepeatSprite108.reset();
		visible_btn=false;
	}

	int repeatCountChosen = 0;
	/**
	 * Runs when the current song ends. A positive "repeat" is lowered by one and the song plays
	 * again. At 0 the song loops forever if no count was picked in this activity, and otherwise
	 * playback stops with the paused icon.
	 */
	@Override
	public void onCompletion(MediaPlayer arg0) {
		prefManager.connectDB();
		int repeatsLeft = prefManager.getInt("repeat");
		System.out.println("outside else mResume : "+repeatCountChosen);
		// Trace for 10: after plays 1 to 10 the value drops to 9 ... 0 with a replay each time,
		// and after play 11 it is 0, so the else branch runs.
		if(repeatsLeft >0){
			repeatsLeft = repeatsLeft-1;
			prefManager.setInt("repeat", repeatsLeft);
			prefManager.closeDB();
			SongFromList.play();
		}else{
			System.out.println("in else mResume : "+repeatCountChosen);
			// repeatCountChosen is still 0 until a count button is used, so before that every
			// finished song loops.
			if(repeatCountChosen==0){
				SongFromList.play();
			}else{
				mPlaySprite.setCurrentTileIndex(0);	
			}
		}
	}

	/**
	 * Cycles the main picture through tiles 0, 1, 2 and back to 0.
	 */
	public void changeSpriteImg(){
		if(this.back.getCurrentTileIndex()==2)
			this.back.setCurrentTileIndex(0);
		else
			this.back.setCurrentTileIndex(this.back.getCurrentTileIndex()+1);
		// When dark, the overlay is detached and attached again, which moves it to the end of the
		// scene's children so it is drawn over the main picture.
		if(isDark){
			mScene.detachChild(lightLayerSprite);
			mScene.attachChild(lightLayerSprite);
		}
		System.out.println("values i & j : "+i+"  "+j+"  "+this.back.getCurrentTileIndex());
		System.out.println("isDark"+isDark);
	}
	
	/**
	 * Left empty; song pause and resume are handled in onPause and onResume instead.
	 */
	@Override
	public void onResumeGame() { }

	@Override
	public void onPauseGame() { }

	@Override
	public void onUnloadResources() { }

}
