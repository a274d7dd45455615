/*
 * Robolectric tests of the set-as screen, where each song row has play, alarm and ringtone
 * buttons. Setup makes every shadow media player report a 60 s length. It also names each
 * file-descriptor data source by its offset, so a source built from an asset equals the player's
 * source only when both point at the same asset. The alarm test picks the current minute in the
 * time picker, fires the alarm and opens AlarmClass from the intent it starts. The ringtone test
 * registers a small provider under the media store authority and reads back the row the app
 * inserted.
 */
package com.norvirel.saraswatiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingtonesAlarmsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SetAs_Activity> controller;
    private SetAs_Activity screen;

    @Before
    public void openRingtonesAndAlarms() {
        // A 60000 ms length with no prepare delay keeps each sound from ending during the short
        // idles below. As a result, isPlaying reflects only the screen's own start and stop calls.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
        // a sound's source is named by its offset in the package, which tells the assets apart
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        controller = Robolectric.buildActivity(SetAs_Activity.class, HomeButton.open(R.id.circleView5)).setup();
        screen = controller.get();
    }

    // the row of buttons under a song
    private View row(int group) {
        ExpandableListView list = screen.findViewById(R.id.setas_list);
        // The adapter must have one group per song title. getChildView builds a group's button row
        // directly, without expanding the list.
        assertEquals(Constants.SONGLIST_TEXT.length, list.getExpandableListAdapter().getGroupCount());
        return list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
    }

    private DataSource asset(String name) throws Exception {
        // The asset is opened only to read its descriptor, offset and length, and is closed on
        // return. Under the transform set in setup, the DataSource built from them compares equal
        // to the player's source.
        try (AssetFileDescriptor sound = app.getAssets().openFd(name)) {
            return DataSource.toDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength());
        }
    }

    @Test
    public void playOnRowZeroPlaysFirstSongUntilSecondTapOrLeavingTheScreen() throws Exception {
        View play = row(0).findViewById(R.id.setas_play);
        // The adapter's player object is read once, so every later check sees the state of that
        // same player.
        MediaPlayer player = screen.setAsAdapter.getMediaPlayerObject();

        // The first click starts aarti_1.mp3 and the second stops it. A third click followed by
        // pausing the activity checks that leaving the screen also stops playback.
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(asset("aarti_1.mp3"), shadowOf(player).getDataSource());
        play.performClick();
        assertFalse(player.isPlaying());

        play.performClick();
        controller.pause();
        assertFalse(player.isPlaying());
    }

    @Test
    public void alarmAtChosenTimeOpensAlarmClassPlayingStoredToneUntilStop() throws Exception {
        row(1).findViewById(R.id.setas_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling commits the time picker fragment, which is tagged "dialog". The picker is then
        // set to the current hour and minute and confirmed.
        DialogFragment picker = (DialogFragment) screen.getFragmentManager().findFragmentByTag("dialog");
        TimePickerDialog dialog = (TimePickerDialog) picker.getDialog();
        Calendar now = Calendar.getInstance();
        dialog.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        ScheduledAlarm alarm = null;
        // Several alarms may be scheduled. The loop keeps the last one whose saved intent targets
        // AlarmClass, and leaves null if none does.
        for (ScheduledAlarm scheduled : shadowOf(alarms).getScheduledAlarms()) {
            if (AlarmClass.class.getName().equals(shadowOf(scheduled.operation).getSavedIntent().getComponent().getClassName())) {
                alarm = scheduled;
            }
        }
        // the minute has begun, so the alarm rings at it tomorrow
        now.set(Calendar.SECOND, 0);
        // Example: if the time is picked at 14:05:37, the expected trigger is 14:05:00.000 on the
        // next date.
        now.set(Calendar.MILLISECOND, 0);
        now.add(Calendar.DATE, 1);
        assertEquals(now.getTimeInMillis(), alarm.getTriggerAtMs());

        // Firing the alarm and idling runs its PendingIntent. The activity it starts is then built
        // from the application's next started intent.
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        AlarmClass ringing = Robolectric.buildActivity(AlarmClass.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Row 1's tone, aarti_2.mp3, must play on a loop, so the alarm keeps sounding until it is
        // stopped.
        assertTrue(ringing.mp.isPlaying());
        assertTrue(ringing.mp.isLooping());
        assertEquals(asset("aarti_2.mp3"), shadowOf(ringing.mp).getDataSource());

        // Only an ACTION_DOWN at (1, 1) is dispatched. The stop view must therefore act on touch
        // down, stopping the player and finishing the activity.
        long t = SystemClock.uptimeMillis();
        ringing.findViewById(R.id.stopalarm).dispatchTouchEvent(
                MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(ringing.mp.isPlaying());
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void ringtoneCopiesSongMakesItDefaultAndSaysSo() throws Exception {
        // MediaStoreProvider is registered under the media store authority so that the app's
        // insert lands in it and the inserted values can be read back.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        row(0).findViewById(R.id.setas_ringtone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The copy in Ringtones must have exactly the asset's byte length.
        File copy = new File(Environment.getExternalStorageDirectory(), "Ringtones/" + Constants.RINGTONE_NAME);
        try (AssetFileDescriptor song = app.getAssets().openFd("aarti_1.mp3")) {
            assertEquals(song.getLength(), copy.length());
        }
        // The default ringtone must be the URI the provider returned, which is the external audio
        // content URI with id 1 appended.
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1),
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals(copy.getAbsolutePath(), MediaStoreProvider.added.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(MediaStoreProvider.added.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        // The confirmation dialog must not be cancelable and must show ringtone_set_message. Its
        // positive button must close it.
        DialogFragment told = (DialogFragment) screen.getFragmentManager().findFragmentByTag("dialog");
        assertFalse(told.isCancelable());
        AlertDialog dialog = (AlertDialog) told.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.ringtone_set_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** Stands in for the system's media store: keeps the row the app adds, an audio file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The field is static so the test can read the inserted values from the class. It holds
         * only the latest insert.
         */
        static ContentValues added;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            added = values;
            // The provider always answers with id 1 appended to the given URI, which is why the
            // default ringtone is expected to end with id 1.
            return ContentUris.withAppendedId(uri, 1);
        }
    }
}
