/*
 * Robolectric tests of the temple scene AndengineActivity, reached the way the app reaches it: the
 * home screen's audio_live button is clicked, and the intent it starts builds the activity. Tests
 * touch the content view at each sprite's scaled centre, then advance the main looper clock with
 * idle, so timed animations and sound ends happen in test time. Song choice passes between screens
 * through the SharedPreferenceManager keys songIndex, execute and repeat: the song list writes
 * them, and the temple reads them when it resumes. idle is package-visible and is also used by the
 * wallpaper tests.
 */
package livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvirel.saraswatiapp.Constants;
import com.norvirel.saraswatiapp.MainActivity;
import com.norvirel.saraswatiapp.R;
import com.norvirel.saraswatiapp.SongList_Activity;

import java.time.Duration;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TempleTest {
    private ActivityController<AndengineActivity> controller;
    private AndengineActivity temple;

    @Before
    public void openTempleFromHome() {
        // every sound lasts 1 s; sources are told apart by their place in the package
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.audio_live).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(AndengineActivity.class, opened).setup();
        temple = controller.get();
        // A 100 ms idle lets the scene start before the first tap.
        idle(100);
    }

    @Test
    public void changeImageCyclesGodImageAndBulbLaysLightLayer() {
        AnimatedSprite back = getField(temple, "back");
        // Three change-image taps step the tiles from 0 to 1 to 2 and wrap back to 0.
        for (int expected : new int[]{1, 2, 0}) {
            tap("playGame");
            assertEquals(expected, back.getCurrentTileIndex());
        }
        Scene scene = temple.getEngine().getScene();
        AnimatedSprite bulb = getField(temple, "bulb");
        tap("bulb");
        assertSame(temple.lightLayerSprite, last(scene));
        // The bulb shows tile 0 while the light layer is on the scene and tile 1 once the layer is
        // removed.
        assertEquals(0, bulb.getCurrentTileIndex());
        tap("bulb");
        assertFalse(temple.lightLayerSprite.hasParent());
        assertEquals(1, bulb.getCurrentTileIndex());
    }

    @Test
    public void bellRingsOnHudAndIgnoresTapsUntilSoundEnds() {
        HUD hud = getField(temple, "hud");
        AnimatedSprite swingingBell = getField(temple, "mbell");
        tap("bell");
        Music bellSound = getField(temple, "mbellSound");
        assertTrue(bellSound.isPlaying());
        assertSame(swingingBell, last(hud));
        int frame = swingingBell.getCurrentTileIndex();
        idle(100);
        // Within 100 ms the bell's tile must change, which shows it is animating.
        assertTrue(frame != swingingBell.getCurrentTileIndex());

        tap("bell");
        // counter2 counts the taps that acted. A value of 1 means the second bell tap, made while
        // the sound played, was ignored.
        assertEquals(1, taps());
        // More than 1 s has passed since the first tap by the end of this idle, so the 1 s sound
        // has ended and the bell has been removed.
        idle(400);
        assertFalse(bellSound.isPlaying());
        assertFalse(swingingBell.hasParent());
    }

    @Test
    public void flowerButtonDropsFifteenFlowersOnePerHalfSecond() {
        Scene scene = temple.getEngine().getScene();
        int before = scene.getChildCount();
        tap("flowerBtn");
        idle(2000);
        int fallen = scene.getChildCount() - before;
        // One flower per 500 ms gives 4 or 5 after 2 s, the spread allowing for the tap's own idle
        // time. After 6 s more all 15 are present, and 2 s later no more have been added.
        assertTrue("flowers after 2 s: " + fallen, fallen >= 4 && fallen <= 5);
        idle(6000);
        assertEquals(15, scene.getChildCount() - before);
        idle(2000);
        assertEquals(15, scene.getChildCount() - before);
    }

    @Test
    public void diyaSendsAartiPlateRoundTwiceBeforeNextTap() {
        HUD hud = getField(temple, "hud");
        int before = hud.getChildCount();
        tap("diya");
        // The first diya tap adds one HUD child at once. Across the second tap plus 2600 ms one
        // more appears, the third tap plus 2600 ms adds none, and the fourth tap adds one.
        assertEquals(before + 1, hud.getChildCount());
        tap("diya");
        idle(2600);
        assertEquals(before + 2, hud.getChildCount());
        tap("diya");
        idle(2600);
        assertEquals(before + 2, hud.getChildCount());
        tap("diya");
        assertEquals(before + 3, hud.getChildCount());
    }

    @Test
    public void playButtonPlaysAndPausesFirstSong() throws Exception {
        AnimatedSprite play = getField(temple, "mPlaySprite");
        tap("mPlaySprite");
        Music song = getField(temple, "SongFromList");
        assertTrue(song.isPlaying());
        // The song's source must be the asset named by the first entry of Constants.songList. The
        // play sprite shows tile 1 while playing and 0 when paused.
        assertEquals(asset(Constants.songList.get(0)), source(song));
        assertEquals(1, play.getCurrentTileIndex());
        tap("mPlaySprite");
        assertFalse(song.isPlaying());
        assertEquals(0, play.getCurrentTileIndex());
    }

    @Test
    public void songListChoiceStoresSongAndPlaysItOnReturn() throws Exception {
        tap("mSonglistSprite");
        Intent opened = shadowOf(temple).getNextStartedActivity();
        assertEquals(SongList_Activity.class.getName(), opened.getComponent().getClassName());
        // The temple is paused while the list is open, so the resume below is what picks up the
        // chosen song.
        controller.pause();

        SongList_Activity list = Robolectric.buildActivity(SongList_Activity.class, opened).setup().get();
        ListView rows = list.findViewById(R.id.songs_listView);
        shadowOf(rows).populateItems();
        // populateItems builds the row views so the three titles can be read and row 2 clicked.
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.textView1);
            assertEquals(Constants.SONGLIST_TEXT[i], title.getText().toString());
        }
        rows.getChildAt(2).performClick();
        SharedPreferenceManager prefs = new SharedPreferenceManager(temple);
        // Choosing row 2 must store songIndex 2, set execute, leave repeat at 0 as read by
        // getInt1, and finish the list.
        assertEquals(2, prefs.getInt("songIndex"));
        assertTrue(prefs.getBoolean("execute"));
        assertEquals(0, prefs.getInt1("repeat"));
        assertTrue(list.isFinishing());

        // On resume the temple must play the stored song and clear execute.
        controller.resume();
        Music song = getField(temple, "SongFromList");
        assertTrue(song.isPlaying());
        assertEquals(asset(Constants.songList.get(2)), source(song));
        assertFalse(prefs.getBoolean("execute"));
    }

    @Test
    public void repeatElevenPlaysStoredSongElevenTimesThenShowsPaused() {
        Scene scene = temple.getEngine().getScene();
        tap("mRepeatSprite");
        idle(400);
        Sprite[] counts = {temple.mRepeatSprite11, temple.mRepeatSprite21, temple.mRepeatSprite51, temple.mRepeatSprite108};
        // The four repeat counts must all be shown in one row at the same height, each ending
        // above the top of the bottom bar.
        for (Sprite count : counts) {
            assertTrue(count.hasParent());
            assertEquals(counts[0].getY(), count.getY(), 0.01f);
            assertTrue("count hidden by the bottom bar", count.getY() + count.getHeight() <= temple.mDownbtnbgSprite.getY());
        }
        tap("mRepeatSprite11");
        Music song = getField(temple, "SongFromList");
        assertTrue(song.isPlaying());
        // 11 plays are the current one plus 10 stored in repeat. Picking a count also removes the
        // count sprites, leaving 2 scene children.
        assertEquals(10, new SharedPreferenceManager(temple).getInt("repeat"));
        assertFalse(counts[0].hasParent());
        assertEquals(2, scene.getChildCount());

        // With 1 s sounds, after 10 s the song is on its 11th play and still playing. 1 s later it
        // has stopped and the play sprite is back to tile 0.
        idle(10000);
        AnimatedSprite play = getField(temple, "mPlaySprite");
        assertTrue(song.isPlaying());
        assertEquals(1, play.getCurrentTileIndex());
        idle(1000);
        assertFalse(song.isPlaying());
        assertEquals(0, play.getCurrentTileIndex());
    }

    /** Presses and releases the sprite in the named field where it shows; its action follows 0.3 s later. */
    private void tap(String sprite) {
        Sprite target = getField(temple, sprite);
        // The scene's view is the first child of the content frame. Coordinates are scaled from a
        // 480 by 800 scene to that view's size.
        View view = ((ViewGroup) temple.findViewById(android.R.id.content)).getChildAt(0);
        float x = (target.getX() + target.getWidth() / 2) * view.getWidth() / 480f;
        float y = (target.getY() + target.getHeight() / 2) * view.getHeight() / 800f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(100);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle(400);
    }

    /** The buttons that acted, as counted by the screen. */
    private int taps() {
        // counter2 is read from the "download" preferences and is 0 if it was never written.
        return temple.getSharedPreferences("download", 0).getInt("counter2", 0);
    }

    private static Entity last(Entity parent) {
        return parent.getChild(parent.getChildCount() - 1);
    }

    private static DataSource source(Music music) {
        // Music keeps its MediaPlayer in the mMediaPlayer field, whose shadow gives the data
        // source to compare with an asset.
        return shadowOf((MediaPlayer) getField(music, "mMediaPlayer")).getDataSource();
    }

    private DataSource asset(String name) throws Exception {
        try (AssetFileDescriptor fd = temple.getAssets().openFd(name)) {
            return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
    }

    static void idle(long millis) {
        // idleFor runs every main-looper task that falls due within the given time and advances
        // the clock by that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
