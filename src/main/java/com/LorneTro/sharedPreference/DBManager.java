/*
 * Ships a prebuilt SQLite database from the app assets into the app's database path, then reads
 * and edits rows of its single hadith table. createDataBase must run before the query methods. It
 * uses a version number kept in PurchasePreferences to decide whether to overwrite the on-disk
 * file with the asset copy. The helper's onCreate and onUpgrade are empty, so the table exists
 * only because of that copy. Each query method opens its own connection from the shared helper and
 * closes it before returning, while open() and close() manage the separate db field.
 */
package com.LorneTro.sharedPreference;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager {

    // table

    public static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "NawawiDB";
    private static final String TABLE_NAME = "Nawawi";


    public static final String ID = "_id";
    public static final String Refrence_AR = "Reference_AR";
    public static final String Hadith_AR = "Hadith_AR";
    public static final String Refrence_EN = "Reference_EN";
    public static final String Hadith_EN = "Hadith_EN";
    /**
     * The favourite marker column is read back as a string, but updateHadith writes it as an int.
     */
    public static final String Fav = "Fav";

    private Context context;
    private DBManager.DatabaseHelper DBHelper;
    private SQLiteDatabase db;

    /**
     * The helper only supplies connections to the named file; with empty onCreate and onUpgrade,
     * the schema and rows come solely from the asset copy.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
        }
    }

    public DBManager(Context context) {
        this.context = context;
        DBHelper = new DBManager.DatabaseHelper(this.context);
    }

    // Open the database connection.
    public DBManager open() throws SQLException {
        // Keeps the connection in the db field and returns this so calls can be chained, as in new
        // DBManager(ctx).open().
        db = DBHelper.getWritableDatabase();
        return this;
    }

    // Close the database connection.
    public void close() {
        DBHelper.close();
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        PurchasePreferences prefdb = new PurchasePreferences(context);
        // Example with DATABASE_VERSION 5: on a fresh install the preference reads its default 0,
        // and 0 <= 5, so the asset is copied and 6 is stored. On the next launch 6 > 5 and the
        // existing file is kept.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            int dbversion = prefdb.chkDbVersion();
            if (dbversion <= DATABASE_VERSION) {
                copyDataBase();
                // Storing one more than the current version is what stops repeated copying;
                // clearing the preferences resets it to 0 and forces a recopy.
                prefdb.setDbVersion(DATABASE_VERSION + 1);
            }
        } else {
            // Opening and closing through the helper creates an empty file at the database path,
            // along with its folder, so the FileOutputStream in copyDataBase has a target; the
            // copy then replaces its contents.
            DBHelper.getReadableDatabase();
            DBHelper.close();
            try {

                copyDataBase();
                prefdb.setDbVersion(DATABASE_VERSION + 1);

            } catch (IOException e) {
                // A copy failure in this branch is rethrown as an unchecked Error, so callers see
                // no IOException from here.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            // Existence is tested by trying a read-only open; a missing or unreadable file throws
            // SQLiteException, which leaves checkDB null and yields false.
            String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
        }

        if (checkDB != null) {
            // The probe connection is only needed for the test, so it is closed before the result
            // is returned.
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    public void copyDataBase() throws IOException {
        //Open your local db as the input stream
        String outFileName = context.getDatabasePath(DATABASE_NAME)
                .getPath();
        // The asset file must carry the same name as the database.
        InputStream myInput = context.getAssets().open(DATABASE_NAME);

        OutputStream myOutput = null;
        try {
            // Open the empty db as the output stream
            myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read, so a last partial 1024-byte chunk is copied exactly.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            //Close the streams, also when the copy fails
            if (myOutput != null)
                myOutput.close();
            myInput.close();
        }

    }

    /**
     * Inserts one row from the Hadith's four text fields and its Fav value; the Hadith's id is not
     * put, so it is ignored.
     */
    public void addhadith(Hadith hadith) {
        SQLiteDatabase db = this.DBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Refrence_AR, hadith.getRefrence_AR());
        values.put(Hadith_AR, hadith.getHadith_AR());
        values.put(Refrence_EN, hadith.getRefrence_EN());
        values.put(Hadith_EN, hadith.getHadith_EN());
        values.put(Fav, hadith.getFav());
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    public void delectHadith(int id) {
        SQLiteDatabase db = this.DBHelper.getWritableDatabase();
        // The id is passed as a bound argument; an id that matches no row deletes nothing.
        db.delete(TABLE_NAME, ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close(); // Closing database connection
    }

    /**
     * Looks up one row by _id and copies each column, found by name, into a new Hadith; the cursor
     * and connection are closed before the object is returned.
     */
    public Hadith gethadith(int id) {
        SQLiteDatabase db = this.DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where _id=" + id, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        Hadith hadith = new Hadith();
        hadith.setHadith_AR(cursor.getString(cursor.getColumnIndex(Hadith_AR)));
        hadith.setHadith_EN(cursor.getString(cursor.getColumnIndex(Hadith_EN)));
        hadith.setRefrence_EN(cursor.getString(cursor.getColumnIndex(Refrence_EN)));
        hadith.setRefrence_AR(cursor.getString(cursor.getColumnIndex(Refrence_AR)));
        hadith.setId(cursor.getInt(cursor.getColumnIndex(ID)));
        hadith.setFav(cursor.getString((cursor.getColumnIndex(Fav))));
        cursor.close();
        db.close();
        return hadith;
    }

    /**
     * Reads every row into a list; for an empty table moveToFirst is false, so an empty list is
     * returned.
     */
    public ArrayList<Hadith> getAllHadith() {
        ArrayList<Hadith> hadithArrayList = new ArrayList<Hadith>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.DBHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Hadith hadith = new Hadith();
                hadith.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                hadith.setRefrence_AR(cursor.getString(cursor.getColumnIndex(Refrence_AR)));
                hadith.setHadith_AR(cursor.getString(cursor.getColumnIndex(Hadith_AR)));
                hadith.setRefrence_EN(cursor.getString(cursor.getColumnIndex(Refrence_EN)));
                hadith.setHadith_EN(cursor.getString(cursor.getColumnIndex(Hadith_EN)));
                hadithArrayList.add(hadith);
                // Setting Fav after add still reaches the listed item, since the list holds the
                // same object.
                hadith.setFav(cursor.getString(cursor.getColumnIndex(Fav)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return hadithArrayList;
    }

    /**
     * Writes checkedId into the Fav column of the row whose _id equals id and returns the number
     * of rows changed, 0 when no row has that id.
     */
    public int updateHadith(int checkedId, int id) {
        SQLiteDatabase db = this.DBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Fav, checkedId);
        int rowsAffected = db.update(TABLE_NAME, values, ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
        return rowsAffected;
    }
}
