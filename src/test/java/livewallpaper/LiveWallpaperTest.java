/*
 * Robolectric tests of the live wallpaper service Home. The home button intent must ask to change
 * the live wallpaper to Home, and taps sent through the engine's onTouchEvent must work the
 * temple's sprites. startWallpaper must run first in each test that touches the service: it
 * creates the service and an engine and makes the engine visible. tap reads a sprite's position by
 * reflection and scales it to screen pixels. Time advances through TempleTest.idle, so animations,
 * sound ends and frame posting move in looper time.
 */
package livewallpaper;

import static livewallpaper.TempleTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.norvirel.saraswatiapp.HomeButton;
import com.norvirel.saraswatiapp.R;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    private Home home;
    private WallpaperService.Engine wallpaper;

    @Before
    public void setUp() {
        // Every sound is reported as 1 s long with no prepare delay, so sounds end within the
        // idles the tests use.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void homeButtonOpensLiveWallpaperPreviewForHome() {
        Intent preview = HomeButton.open(R.id.circleView2);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), Home.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void muteButtonPausesAndResumesMusicAndStoresState() {
        startWallpaper();
        // The private music field is read by reflection. The mute state is stored under "music": 1
        // after muting and 0 after unmuting.
        Music music = getField(home, "backgroundMusic");
        SharedPreferenceManager prefs = new SharedPreferenceManager(home);
        assertTrue(music.isPlaying());
        tap("muteSprite");
        assertFalse(music.isPlaying());
        assertEquals(1, prefs.getInt("music"));
        tap("muteSprite");
        assertTrue(music.isPlaying());
        assertEquals(0, prefs.getInt("music"));
    }

    @Test
    public void bellFlowersDiyaBulbAndChangeImageActAsInTheTemple() {
        startWallpaper();
        Scene scene = home.getEngine().getScene();
        HUD hud = getField(home, "hud");
        AnimatedSprite back = getField(home, "back");
        // Three taps on the change-image sprite step the god image tiles from 0 to 1 to 2 and back
        // to 0.
        for (int expected : new int[]{1, 2, 0}) {
            tap("playGame");
            assertEquals(expected, back.getCurrentTileIndex());
        }
        // The first bulb tap adds the light layer as the scene's top child. The second tap
        // detaches it.
        tap("bulb");
        assertSame(home.lightLayerSprite, scene.getChild(scene.getChildCount() - 1));
        tap("bulb");
        assertFalse(home.lightLayerSprite.hasParent());

        AnimatedSprite swingingBell = getField(home, "mbell");
        // The bell sound lasts 1 s, so after a further 1000 ms idle the swinging bell must be gone
        // from the HUD.
        tap("bell");
        Music bellSound = getField(home, "mbellSound");
        assertTrue(bellSound.isPlaying());
        assertSame(swingingBell, hud.getChild(hud.getChildCount() - 1));
        idle(1000);
        assertFalse(swingingBell.hasParent());

        // Counts taken here let growth be checked relative to them. The HUD grows by one on each
        // diya tap checked here. The scene gains 15 flower children by the last check, about 8 s
        // after the flower tap (two tap idles plus 3000 ms and 5000 ms).
        int sceneBefore = scene.getChildCount();
        int hudBefore = hud.getChildCount();
        tap("flowerBtn");
        tap("diya");
        assertEquals(hudBefore + 1, hud.getChildCount());
        idle(3000);
        tap("diya");
        assertEquals(hudBefore + 2, hud.getChildCount());
        idle(5000);
        assertEquals(sceneBefore + 15, scene.getChildCount());
        tap("diya");
        assertEquals(hudBefore + 3, hud.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void surfaceShowsSceneWhileVisibleAndFollowsChangeImage() throws Exception {
        startWallpaper();
        // The surface is 240 by 400, half of the 480 by 800 scene the taps assume. A scene point
        // therefore maps to a bitmap pixel by halving, as x and y do below.
        BitmapSurface surface = new BitmapSurface(240, 400);
        wallpaper.onSurfaceCreated(surface);
        wallpaper.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 240, 400);
        idle(1000);
        // At least 20 posts in 1 s of looper time are required, so the engine must keep drawing
        // while visible.
        assertTrue("frames drawn in 1 s: " + surface.posts, surface.posts >= 20);

        AnimatedSprite back = getField(home, "back");
        Bitmap sheet = BitmapFactory.decodeStream(home.getAssets().open("gfx/spritesheet.png"));
        // The sheet is split into three tiles across. The sampled point is the middle of a tile, a
        // third of the way down the sheet. It is matched against the middle of the back sprite, a
        // third of the way down, in bitmap pixels. Example: a 300-pixel-wide sheet gives tile 100,
        // so the check samples x 50, and after one change-image tap it samples x 150.
        int tile = sheet.getWidth() / 3;
        int x = (int) (back.getX() + back.getWidth() / 2) / 2;
        int y = (int) (back.getY() + back.getHeight() / 3) / 2;
        assertEquals(sheet.getPixel(tile / 2, sheet.getHeight() / 3), surface.bitmap.getPixel(x, y));
        tap("playGame");
        idle(100);
        assertEquals(sheet.getPixel(tile + tile / 2, sheet.getHeight() / 3), surface.bitmap.getPixel(x, y));

        // Once the engine is hidden, no more frames may be posted, so the post count must be the
        // same before and after 1 s of idling.
        wallpaper.onVisibilityChanged(false);
        int posts = surface.posts;
        idle(1000);
        assertEquals(posts, surface.posts);
    }

    /** A wallpaper surface that draws into a bitmap and counts the frames posted. */
    private static class BitmapSurface implements SurfaceHolder {
        final Bitmap bitmap;
        /**
         * This counts unlockCanvasAndPost calls, that is, the frames the engine finished.
         */
        int posts;

        BitmapSurface(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        /**
         * Each lock wraps the same bitmap, so every frame draws over the previous one and the
         * bitmap holds the latest.
         */
        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { posts++; }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
        @Override public Surface getSurface() { return null; }
        @Override public boolean isCreating() { return false; }
        @Override public void addCallback(Callback callback) {}
        @Override public void removeCallback(Callback callback) {}
        @Override public void setType(int type) {}
        @Override public void setFixedSize(int width, int height) {}
        @Override public void setSizeFromLayout() {}
        @Override public void setFormat(int format) {}
        @Override public void setKeepScreenOn(boolean screenOn) {}
    }

    /** Creates the wallpaper service and shows one of its wallpaper engines. */
    private void startWallpaper() {
        home = Robolectric.buildService(Home.class).create().get();
        wallpaper = home.onCreateEngine();
        wallpaper.onVisibilityChanged(true);
    }

    /** Presses and releases the sprite in the named field through the wallpaper engine. */
    private void tap(String sprite) {
        Sprite target = getField(home, sprite);
        DisplayMetrics screen = home.getResources().getDisplayMetrics();
        // Scene coordinates are scaled from 480 by 800 to the display. Example: a sprite at x 100
        // with width 40 has its centre at 120, which on a 240-pixel-wide display is 60.
        float x = (target.getX() + target.getWidth() / 2) * screen.widthPixels / 480f;
        float y = (target.getY() + target.getHeight() / 2) * screen.heightPixels / 800f;
        long now = SystemClock.uptimeMillis();
        wallpaper.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down at the same point 50 ms later. The 100 ms idle lets the
        // tap's handlers run before the caller asserts.
        wallpaper.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }
}
