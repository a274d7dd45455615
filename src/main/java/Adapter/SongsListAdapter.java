/*
 * Shows one list row per entry of songsname; tapping a row saves that index for playback and
 * closes the activity, while tapping its download icon starts downloadTask. The task calls
 * downloadAarati on a background thread, which fetches the file named by the same index in
 * songsList from an FTP server into a hidden folder on external storage. MyTransferListener turns
 * the byte counts it receives into a percentage on the shared progress dialog. The instance fields
 * execution, songIndex, total, ActualFileLength and mProgressDialog carry state between these
 * steps. onPostExecute reads execution to decide whether to play the downloaded song.
 */
package Adapter;

import Helper.NetworkConnection;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirel.saraswatiapp.R;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.File;
import java.util.ArrayList;

import livewallpaper.SharedPreferenceManager;

public class SongsListAdapter extends BaseAdapter {

    /**
     * Row labels; their length sets the row count, so songsList must have at least as many
     * entries, since both are read with the same position.
     */
    String[] songsname;
    String[] allFileNames;
    Activity context;
    /**
     * Remote file names on the server, read with the same index as songsname; each name is also
     * the local file name.
     */
    ArrayList<String> songsList;
    private LayoutInflater inflater = null;
    Runnable myRunnable;
    private SharedPreferenceManager prefManager;
    private ProgressDialog mProgressDialog;
    File dirStructureAarati;
    File fileDownload = null;
    /**
     * Set true only when connect, login, listing, file creation, download and disconnect all
     * finish without an exception; onPostExecute reads it to choose whether to play.
     */
    Boolean execution = false;
    /**
     * Both fields persist between downloads. total is reset when a download starts, and
     * ActualFileLength is only replaced when a listed name matches.
     */
    long ActualFileLength, total = 0;
    NetworkConnection nc;
    /**
     * Written in doInBackground and read back in onPostExecute, which runs on the UI thread after
     * the download ends.
     */
    int songIndex = 0;
    private int lastposition = -1;
    final static String FTP_HOST = "203.0.113.10";
    final static String FTP_USER = "ftpuser@mail.example";
    final static String FTP_PASS ="YOUR_FTP_PASSWORD";

    public SongsListAdapter(Activity activity, String[] songsname, ArrayList<String> songsList) {
        this.songsname = songsname;
        this.context = activity;
        this.songsList =songsList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefManager = new SharedPreferenceManager(context);
        // mkdir creates only the last path level and returns false, rather than throwing, when it
        // cannot.
        dirStructureAarati = new File(Environment.getExternalStorageDirectory() + "/.GanapatiApp/.aarati/");
        if (!dirStructureAarati.exists()) {
            dirStructureAarati.mkdir();
        }
        nc = new NetworkConnection(context);
    }

    @Override
    public int getCount() {
        return songsname.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the song name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView tv;
        ImageView audio_download;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and does not reuse convertView, so Holder only groups the
        // two views of this row.
        Holder holder = new Holder();

        View rowView;
        rowView = inflater.inflate(R.layout.songslist_row_layout, null);
        holder.tv = (TextView) rowView.findViewById(R.id.textView1);
        holder.audio_download = (ImageView) rowView.findViewById(R.id.audio_download);
        holder.tv.setText(songsname[position]);
        holder.audio_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap starts a new task for the row's captured position.
                new downloadTask().execute(position);
            }
        });

        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playSong(position);
            }
        });

        return rowView;
    }

    // store the chosen song for playback and close the list
    public void playSong(int i) {
        // The three writes are made between connectDB and closeDB. A repeat value of 0 and an
        // execute flag of true are stored with the chosen index.
        prefManager.connectDB();
        prefManager.setInt("songIndex", i);
        prefManager.setBoolean("execute", true);
        prefManager.setInt("repeat", 0);
        prefManager.closeDB();

        context.finish();
    }

    // AsyncTask for downloading audio
    class downloadTask extends AsyncTask<Integer, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in a field so MyTransferListener can update it. It cannot be cancelled, and its
            // horizontal bar uses the default maximum of 100, so the percentage from transferred
            // maps onto it directly.
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Integer... params) {

            try {
                System.out.println(" in AsyncTask try ...");
                songIndex = params[0];
                System.out.println("song index do : " + songIndex);
                downloadAarati(params[0]);

            } catch (Exception ex) {

                // onPostExecute ignores this string; success is decided by execution alone.
                return "Failure : " + ex.getLocalizedMessage();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.cancel();

            System.out.println("execution : " + execution);
            if (execution) {

                System.out.println("song index post : " + songIndex);

                // On success, the just-downloaded index is stored for playback, which also
                // finishes the activity.
                playSong(songIndex);
                notifyDataSetChanged();
            }

        }
    }

    // Download Audio Files
    public void downloadAarati(int position) {
        FTPClient client = new FTPClient();
        // Reset so the percentage for this file starts from zero.
        total = 0;
        try {

            System.out.println(" in try ..." + position);

            // Lifts the thread policy so network calls are permitted on the calling thread on API
            // levels above 9.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            // The system property ftp.host points the client at another server (FTP_HOST if unset).
            client.connect(System.getProperty("ftp.host", FTP_HOST), 21);
            client.login(FTP_USER, FTP_PASS);
            System.out.println(" hello pointer ...");

            System.out.println(" path  ..." + dirStructureAarati.getPath());

            // get file list
            FTPFile[] fileList = client.list("/upload/aarati");
            System.out.println("*** Content" + fileList.length);
            allFileNames = new String[fileList.length];
            for (int i = 0; i < fileList.length; i++) {
                System.out.println("fileee names : " + fileList[i].getName()
                        + "  " + songsList.get(position));
                if (fileList[i].getName().equals(songsList.get(position))) {
                    ActualFileLength = fileList[i].getSize();
                }
                System.out.println("filename & length : " + fileList[i].getName() + "  ActualLength : " + ActualFileLength);

            }

            // Saved under the same name as on the server, inside the hidden .aarati folder.
            fileDownload = new File(dirStructureAarati + "/" + songsList.get(position));

            fileDownload.createNewFile();

            // Blocks until the transfer ends and reports progress to MyTransferListener as chunks
            // arrive.
            client.download("/upload/aarati/" + songsList.get(position), fileDownload, new MyTransferListener());
            client.disconnect(true);

            execution = true;
        } catch (Exception e) {
            // Any failure clears the flag, including one in the final disconnect, since execution
            // is set only after that call returns.
            execution = false;
            try {
                client.disconnect(true);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }

    /**
     * Receives callbacks from client.download. Only transferred changes state; the others log.
     */
    public class MyTransferListener implements FTPDataTransferListener {

        @Override
        public void started() {

            // Transfer started
            System.out.println(" Download Started ...");
        }

        @Override
        public void transferred(int length) {

            // Yet other length bytes has been transferred since the last
            // time this
            // method was called
            total += length;

            // Long division is done before the cast. Example: total 750,000 of ActualFileLength
            // 3,000,000 gives 75,000,000 / 3,000,000 = 25, which the string round trip turns back
            // into the int 25.
            String per = (int) (total * 100 / ActualFileLength) + "";

            mProgressDialog.setProgress(Integer.parseInt(per));
            System.out.println(" transferred ..." + length + "  ActualLength : " + ActualFileLength);

        }

        /**
         * Only logs; the outcome shown to the user comes from whether downloadAarati's try block
         * completes.
         */
        @Override
        public void completed() {

            // Transfer completed
            System.out.println(" completed ...");

        }

        @Override
        public void aborted() {

            // Transfer aborted
            System.out.println(" aborted ...");

        }

        @Override
        public void failed() {

            // Transfer failed
            System.out.println(" failed ...");

        }

    }
}
