package Adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.norvirel.saraswatiapp.MainActivity;
import com.norvirel.saraswatiapp.R;
import com.norvirel.saraswatiapp.SongList_Activity;

import java.io.File;
import java.nio.file.Files;

import livewallpaper.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SongDownloadTest {

    @Before
    public void setUp() {
        // the song list's FTP client connects to this machine instead of FTP_HOST
        System.setProperty("ftp.host", "127.0.0.1");
        // The background work of each AsyncTask runs on the calling thread, so the download ends
        // inside the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // the home screen makes the .GanapatiApp folders, then the list's row 1 download icon is tapped
    private SongList_Activity tapDownloadOfRow1() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SongList_Activity list = Robolectric.buildActivity(SongList_Activity.class).setup().get();
        ListView rows = list.findViewById(R.id.songs_listView);
        // Rows exist as children only after the list is laid out; without this step getChildAt(1)
        // is null.
        shadowOf(rows).populateItems();
        rows.getChildAt(1).findViewById(R.id.audio_download).performClick();
        // Runs the results posted to the main looper, such as onPostExecute, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void downloadIconFetchesSongByFtpStoresItAndClosesList() throws Exception {
        byte[] song = "ID3 aarti_2 placeholder".getBytes("UTF-8");
        FakeFtpServer server = new FakeFtpServer();
        server.setServerControlPort(21);
        // The account uses the adapter's own credentials, so a login with any other values would
        // fail.
        server.addUserAccount(new UserAccount(SongsListAdapter.FTP_USER, SongsListAdapter.FTP_PASS, "/"));
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        FileEntry entry = new FileEntry("/upload/aarati/aarti_2.mp3");
        entry.setContents(song);
        files.add(entry);
        server.setFileSystem(files);
        server.start();
        try {
            // start() brings the server up on its own thread, so the tap must wait until the
            // server listens.
            while (!server.isStarted()) {
                Thread.sleep(10);
            }
            SongList_Activity list = tapDownloadOfRow1();

            File saved = new File(Environment.getExternalStorageDirectory(), ".GanapatiApp/.aarati/aarti_2.mp3");
            assertArrayEquals(song, Files.readAllBytes(saved.toPath()));
            assertEquals(1, new SharedPreferenceManager(list).getInt1("songIndex"));
            assertTrue(list.isFinishing());
        } finally {
            // Stopping the server frees port 21 for the next test, even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void withoutServerNothingIsStoredAndListStaysOpen() {
        SongList_Activity list = tapDownloadOfRow1();

        assertEquals(-1, new SharedPreferenceManager(list).getInt1("songIndex"));
        assertFalse(list.isFinishing());
    }
}
