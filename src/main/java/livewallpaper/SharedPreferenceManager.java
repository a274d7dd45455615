/*
 * Wraps the "pref_manager" preferences file with typed get and set helpers. Each helper calls
 * connectDB to fetch the preferences and a new editor, does one read or write, then calls closeDB
 * to commit. Getters also commit, with an empty editor. The manager must be built with the Context
 * constructor, because connectDB reads context.
 */
package livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
    private Context context;
    private static final String PREFS_NAME = "pref_manager";
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Leaves context null, so every helper would fail in connectDB.
     */
    public SharedPreferenceManager() {
    }

    public SharedPreferenceManager(Context context) {
        this.context = context;
    }


    public void connectDB() {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * commit writes to disk on the calling thread before it returns; its success flag is ignored.
     */
    public void closeDB() {
        editor.commit();
    }

    public void setInt(String key, int value) {
        connectDB();
        editor.putInt(key, value);
        closeDB();
    }

    /**
     * Returns 0 for a missing key, which cannot be told apart from a stored 0.
     */
    public int getInt(String key) {
        connectDB();
        int value = prefs.getInt(key, 0);
        closeDB();
        return value;
    }

    /**
     * Same as getInt, but the default is -1, so a missing key can be told apart from a stored 0.
     */
    public int getInt1(String key) {
        connectDB();
        int value = prefs.getInt(key, -1);
        closeDB();
        return value;
    }

    public void setBoolean(String key, boolean value) {
        connectDB();
        editor.putBoolean(key, value);
        closeDB();
    }

    public boolean getBoolean(String key) {
        connectDB();
        boolean value = prefs.getBoolean(key, false);
        closeDB();
        return value;
    }

    public void setString(String key, String value) {
        connectDB();
        editor.putString(key, value);
        closeDB();
    }

    public String getString(String key) {
        connectDB();
        String value = prefs.getString(key, "");
        closeDB();
        return value;
    }

    public void setLong(String key, long value) {
        connectDB();
        editor.putLong(key, value);
        closeDB();
    }

    /**
     * Returns 0 for a missing key.
     */
    public long getLong(String key) {
        connectDB();
        long value = prefs.getLong(key, 0);
        closeDB();
        return value;
    }
}
