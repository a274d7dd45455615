/*
 * Expandable list in which each group is a song name with exactly one child row holding play,
 * pause, alarm and ringtone controls. Play previews the group's asset through one MediaPlayer that
 * all rows share. The ringtone button copies the asset to a Ringtones folder on external storage,
 * registers it in the media store and makes it the default ringtone. The alarm button records the
 * choice and shows a dialog. State between rows lives in the "SetAsSp" preferences: "playpos"
 * holds the group playing, "fine1" the group whose button shows the pause icon, and "alarmtone"
 * and "ringtone" the chosen groups.
 */
package Adapter;

import Helper.NetworkConnection;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.norvirel.saraswatiapp.Constants;
import com.norvirel.saraswatiapp.MyDialogFragment;
import com.norvirel.saraswatiapp.MyDialogFragment1;
import com.norvirel.saraswatiapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SetAsExpandableListAdapter extends BaseExpandableListAdapter {

    private Activity _context;
    long ActualFileLength;
    String[] groupnames, allFileNames;
    /**
     * One player for every row, so starting a preview on one row replaces any other preview.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    File pathfile = new File(Environment.getExternalStorageDirectory(), "Ringtones");
    /**
     * A fixed file name, so each ringtone choice overwrites the same file.
     */
    File outputfile = new File(pathfile, Constants.RINGTONE_NAME);
    OutputStream outputStream;
    InputStream inputStream;
    Boolean execution = false;
    private ProgressDialog mProgressDialog;
    private AssetManager assetManager;
    long total = 0;
    ArrayList<String> songsList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    int[] boxState;
    NetworkConnection nc;
    Map<String, String> SettingsFlurry;


    /**
     * Group i plays the asset songsList.get(i), so songs needs at least as many entries as there
     * are groups.
     */
    public SetAsExpandableListAdapter(Activity context, String[] gname, ArrayList<String> songs) {
        this._context = context;
        this.groupnames = gname;
        songsList = songs;
        sharedPreferences = _context.getSharedPreferences("SetAsSp", Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boxState = new int[songs.size()];
        for (int i = 0; i < songs.size(); i++) {
            boxState[i] = 0;
        }
        nc = new NetworkConnection(context);
        SettingsFlurry = new HashMap<String, String>();
    }

    @Override
    public String getChild(int groupPosition, int childPosititon) {
        // A child has no data of its own and returns its group's name.
        return this.groupnames[groupPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {


        getChild(groupPosition, childPosition);

        // Listeners are attached again on every call, so a recycled row's buttons act on the
        // groupPosition it is now showing.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }
        final Button mPlay = (Button) convertView.findViewById(R.id.setas_play);
        final Button pause = (Button) convertView.findViewById(R.id.setas_pause);
        Button alarm = (Button) convertView.findViewById(R.id.setas_alarm);
        Button ringtone = (Button) convertView.findViewById(R.id.setas_ringtone);

        // -10 matches no group index, so without a stored value every row shows the play icon.
        int playfine_one = sharedPreferences.getInt("fine1", -10);

        // The pause icon shows on the row of the group last started, until a stop resets "fine1".
        if (playfine_one == groupPosition) {
            mPlay.setBackgroundResource(R.drawable.set_pause);
        } else {
            mPlay.setBackgroundResource(R.drawable.set_play);
        }

        mPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A tap on the row that is playing stops it and puts the three keys back to their
                // defaults (-1, -10, -5), the same defaults the reads use.
                if (sharedPreferences.getInt("playpos", -5) == groupPosition) {
                    mPlay.setBackgroundResource(R.drawable.set_play);
                    mediaPlayer.stop();
                    editor.putInt("fine", -1);
                    editor.putInt("fine1", -10);
                    editor.putInt("playpos", -5);
                    editor.commit();
                } else {
                    mPlay.setBackgroundResource(R.drawable.set_pause);
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                    }
                    try {
                        AssetFileDescriptor descriptor = _context.getAssets().openFd(songsList.get(groupPosition));
                        // reset returns the player to its idle state, which setDataSource needs,
                        // including after an earlier stop().
                        mediaPlayer.reset();
                        // The descriptor covers the asset inside the app package, so the start
                        // offset and length are passed along with it.
                        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                        descriptor.close();
                        // prepare() is synchronous and returns once the player is ready to start.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // On completion the player updates the button captured at the time of this
                        // tap and clears the same keys as a manual stop.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mPlay.setBackgroundResource(R.drawable.set_play);
                                mediaPlayer.stop();
                                editor.putInt("fine", -1);
                                editor.putInt("fine1", -10);
                                editor.putInt("playpos", -5);
                                editor.commit();
                            }
                        });
                        // "fine1" is written only after start succeeds.
                        editor.putInt("fine1", groupPosition);
                        editor.commit();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Written even when opening the asset failed, so the next tap on this row
                    // takes the stop branch.
                    editor.putInt("playpos", groupPosition);
                    editor.commit();
                }
            }
        });

        pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Stops only the row that is playing. The preferences and icon stay as they are,
                // so "playpos" still names this group and the next play tap takes the stop branch.
                if (sharedPreferences.getInt("playpos", -5) == groupPosition)
                    mediaPlayer.stop();
            }
        });

        alarm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                FlurryAgent.logEvent(_context.getResources().getString(R.string.stringR2));
                Bundle parms = new Bundle();
                parms.putString(_context.getResources().getString(R.string.stringR2), _context.getResources().getString(R.string.stringR2));

                SettingsFlurry.put("alarm" + groupPosition, "alarm" + groupPosition);
                // The map accumulates across taps, so each "Settings" event lists every alarm and
                // ringtone choice made so far.
                FlurryAgent.logEvent("Settings", SettingsFlurry);
                Bundle parms1 = new Bundle();
                parms1.putString("alarm" + groupPosition, "alarm" + groupPosition);
                // Records the chosen group under "alarmtone" before the dialog is shown.
                editor.putInt("alarmtone", groupPosition);
                editor.commit();
                FragmentManager fm = _context.getFragmentManager();
                MyDialogFragment myDialog = new MyDialogFragment();
                myDialog.show(fm, "dialog");
            }
        });

        ringtone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                FlurryAgent.logEvent(_context.getResources().getString(R.string.stringR3));
                Bundle parms = new Bundle();
                parms.putString(_context.getResources().getString(R.string.stringR3), _context.getResources().getString(R.string.stringR3));

                SettingsFlurry.put("Ringtone" + groupPosition, "Ringtone" + groupPosition);
                FlurryAgent.logEvent("Settings", SettingsFlurry);
                Bundle parms1 = new Bundle();
                parms1.putString("Ringtone" + groupPosition, "Ringtone" + groupPosition);
                editor.putInt("ringtone", groupPosition);
                editor.commit();
                // Copy first, then register, so the size stored in the media store is the length
                // of the freshly copied file; if the copy fails, registration still runs on
                // whatever file is at that path.
                copyfiles(groupPosition);
                setringtone();
                FragmentManager fm = _context.getFragmentManager();
                MyDialogFragment1 myDialog = new MyDialogFragment1();
                // Back presses and outside taps don't dismiss this dialog.
                myDialog.setCancelable(false);
                myDialog.show(fm, "dialog");

            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the row of controls.
        return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return this.groupnames[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return this.groupnames.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Creates the Ringtones folder if needed, then copies the asset in 1 KB chunks until read
     * returns -1. Any exception shows a short toast and the method returns.
     */
    private void copyfiles(int position) {
        try {
            if (!pathfile.exists()) {
                pathfile.mkdirs();
            }
            assetManager = _context.getAssets();
            inputStream = assetManager.open(songsList.get(position));
            outputStream = new FileOutputStream(outputfile);
            byte[] buffertransfer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffertransfer)) != -1) {
                outputStream.write(buffertransfer, 0, read);
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(_context, "Something went wrong..",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Deletes any media entry already at this path before inserting, so repeated choices don't
     * leave duplicate entries for the same file.
     */
    private void setringtone() {
        // Register the copied file in the media store and make it the default ringtone
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, outputfile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Ganapati Ringtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, outputfile.length());
        values.put(MediaStore.Audio.Media.ARTIST, "");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        ContentResolver mediacontentresolver = _context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        mediacontentresolver.delete(uri,
                MediaStore.MediaColumns.DATA + "=?",
                new String[]{outputfile.getAbsolutePath()});
        Uri newUri = mediacontentresolver.insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(_context,
                RingtoneManager.TYPE_RINGTONE, newUri);
        Toast.makeText(_context, "New Ringtone Set", Toast.LENGTH_SHORT)
                .show();

    }

    /**
     * Exposes the shared player so the host can stop or release it.
     */
    public MediaPlayer getMediaPlayerObject() {
        return mediaPlayer;
    }
}
