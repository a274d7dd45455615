/*
 * Opens the collection's SQLite database through one shared DatabaseAccess and reads its name and
 * text columns as lists of strings. getInstance makes the instance on its first call. open() must
 * come before any read, since database stays null until then, and close() ends the use. When the
 * database is new, the first getWritableDatabase call runs DatabaseOpenHelper.onCreate, which
 * builds the table by running the asset's SQL one statement at a time.
 */
package Helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The aarti collection's database. It is built on first open from the SQL text in
 * assets/aarati_sangraha.sql. Names and texts are both read in _id order, so index i of each list
 * is the same entry.
 */
public class DatabaseAccess {

    private static final String DATABASE_NAME = "aarati_sangraha.db";
    private static final String DATABASE_SQL = "aarati_sangraha.sql";
    private static DatabaseAccess instance;

    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        // The application context is kept so that the shared instance does not hold on to the
        // activity that first asked for it.
        this.openHelper = new DatabaseOpenHelper(context.getApplicationContext());
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        this.database = openHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    public List<String> getSangrahaName() {
        return getColumn("SELECT name FROM sangraha ORDER BY _id");
    }

    public List<String> getSangrahaText() {
        return getColumn("SELECT text FROM sangraha ORDER BY _id");
    }

    private List<String> getColumn(String query) {
        List<String> list = new ArrayList<>();
        Cursor cursor = database.rawQuery(query, null);
        // On an empty result moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    // Creates the table and its entries from the SQL text in the assets; each statement ends with
    // ";" at the end of a line.
    private static class DatabaseOpenHelper extends SQLiteOpenHelper {

        private Context context;

        DatabaseOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                InputStream in = context.getAssets().open(DATABASE_SQL);
                ByteArrayOutputStream sql = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    sql.write(buffer, 0, length);
                }
                in.close();
                // execSQL runs one statement per call, hence the split. For example, the text
                // "A;\nB;\n" gives "A", "B" and an empty tail, and the trim check skips the tail.
                for (String statement : sql.toString("UTF-8").split(";\n")) {
                    if (statement.trim().length() > 0) {
                        db.execSQL(statement);
                    }
                }
            } catch (IOException e) {
                // Throwing out of onCreate leaves the new database without a version, so the next
                // open runs onCreate again instead of keeping a half-built table.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
