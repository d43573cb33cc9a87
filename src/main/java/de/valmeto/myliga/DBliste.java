/*
 * Keeps the list of league names in a one-table SQLite database whose file name is
 * MainActivity.listeDerLigen. insert and delete open the writable database and close it again on
 * each call. query returns a cursor sorted by Eintrag and leaves the database open. onUpgrade
 * drops the table and recreates it, discarding every entry.
 */
package de.valmeto.myliga;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/* Klasse öffnet DB für die Liste der Ligen (Tabelle Turniertabelle)
 */

public class DBliste extends SQLiteOpenHelper {

    public static final String SQL_CREATE_LISTE =
            "CREATE TABLE Turniertabelle" +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, Eintrag TEXT NOT NULL);";

    public DBliste(Context context) {
        super(context, MainActivity.listeDerLigen, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_LISTE);

    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "Turniertabelle");
        onCreate(db);
    }

    public void insert(String listen_name) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Eintrag", listen_name);
        db.insert("Turniertabelle", null, values);
        db.close();
    }

    /**
     * where and whereArgs go straight to SQLiteDatabase.delete; a null where removes every league
     * name.
     */
    public void delete( String where, String[] whereArgs) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("Turniertabelle", where, whereArgs);
        db.close();
    }

    /**
     * The database is not closed here, because closing it would invalidate the returned cursor;
     * the caller closes the cursor.
     */
    public Cursor query() {
        SQLiteDatabase db = getWritableDatabase();
        return db.query("Turniertabelle", null, null, null, null, null, "Eintrag ASC");
    }


}
