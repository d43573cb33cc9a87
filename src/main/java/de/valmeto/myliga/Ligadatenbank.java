/*
 * Stores one league in its own SQLite file, named by MainActivity.Liganame, with the tables
 * Saison, Teams, Spiele and Tabelle. insert, insertSpiele and update open the writable database,
 * log any SQLiteException instead of throwing it, and close the database. query and idnr return
 * cursors and leave it open. TabelleErneuern empties only the standings table by recreating it.
 * deleteSaison removes one season's rows from Saison and Spiele.
 */
package de.valmeto.myliga;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Ligadatenbank extends SQLiteOpenHelper {

    public static final String TAG = "Ligadatenbank";

    /**
     * Liganame is read only here, so each instance stays bound to the file that was current when
     * it was built.
     */
    public Ligadatenbank(Context context) {
        super(context, MainActivity.Liganame, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String SQL_CREATE_SAISON =
                "CREATE TABLE Saison (_id INTEGER PRIMARY KEY AUTOINCREMENT, Sais TEXT NOT NULL," +
                        "  Teamzahl INTEGER" +
                        ", SPu INTEGER" +
                        ", UPu INTEGER" +
                        ", Teams String" +
                        ", SaisNr Integer" +
                        ", Status Integer);";

        String SQL_CREATE_TEAMS =
                "CREATE TABLE Teams (_id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT NOT NULL);";

        String SQL_CREATE_SPIELE =
                "CREATE TABLE Spiele (_id INTEGER PRIMARY KEY AUTOINCREMENT, SaisNr INTEGER, SpielNr INTEGER" +
                        ", Heim INTEGER" +
                        ", Gast INTEGER" +
                        ", Tore INTEGER" +
                        ", GTore INTEGER);";

        String SQL_CREATE_TABELLE =
                "CREATE TABLE Tabelle (_id INTEGER PRIMARY KEY AUTOINCREMENT, Team TEXT, Spiele INTEGER" +
                        ", Punkte INTEGER" +
                        ", Diff INTEGER" +
                        ", TorVh TEXT" +
                        ", Si INTEGER" +
                        ", Un INTEGER" +
                        ", Ni INTEGER" +
                        ", Tore INTEGER" +
                        ", Gtore INTEGER);";

        db.execSQL(SQL_CREATE_SAISON);
        db.execSQL(SQL_CREATE_TEAMS);
        db.execSQL(SQL_CREATE_SPIELE);
        db.execSQL(SQL_CREATE_TABELLE);

    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public void TabelleErneuern() {
        SQLiteDatabase db = getWritableDatabase();
        // Without IF EXISTS this throws if Tabelle is missing, and nothing here catches it. The
        // database is also left open afterwards.
        db.execSQL("DROP TABLE Tabelle;");
        // Must match the Tabelle schema in onCreate, so that recreated and fresh databases have
        // the same columns.
        String SQL_CREATE_TABELLE =
                "CREATE TABLE Tabelle (_id INTEGER PRIMARY KEY AUTOINCREMENT, Team TEXT, Spiele INTEGER" +
                        ", Punkte INTEGER" +
                        ", Diff INTEGER" +
                        ", TorVh TEXT" +
                        ", Si INTEGER" +
                        ", Un INTEGER" +
                        ", Ni INTEGER" +
                        ", Tore INTEGER" +
                        ", Gtore INTEGER);";

        db.execSQL(SQL_CREATE_TABELLE);
    }

    /**
     * sortierung is the ORDER BY clause; null leaves the order unspecified.
     * The caller closes the cursor.
     */
    public Cursor query(String tabelle, String sortierung) {
        SQLiteDatabase db = getWritableDatabase();
        return db.query(tabelle, null, null, null, null, null, sortierung);
    }

    /**
     * Writes one column; the row's other columns stay null. On failure db.insert returns -1 or
     * throws; either way rowId stays -1 and the finally block logs it.
     */
    public void insert(String tabelle, String spalte, String wert) {
        long rowId = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(spalte, wert);
            rowId = db.insert(tabelle, null, values);
            db.close();
        } catch (SQLiteException sqle) {
            Log.e(TAG, "insert()", sqle);
        } finally {
            Log.d(TAG, "insert(): rowId=" + rowId);
        }
    }

    /**
     * The keys in ins must be Spiele columns (SaisNr, SpielNr, Heim, Gast, Tore, GTore), or the
     * insert fails and rowId -1 is logged.
     */
    public void insertSpiele(ContentValues ins) {
        long rowId = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();

            rowId = db.insert("Spiele", null, ins);
            db.close();
        } catch (SQLiteException sqle) {
            Log.e(TAG, "insertSpiele()", sqle);
        } finally {
            Log.d(TAG, "insertSpiele(): rowId=" + rowId);
        }
    }
    /**
     * A null conditions updates every row of tabelle. Failures are only logged, and no row count
     * is returned.
     */
    public void update(String tabelle, ContentValues werte, String conditions, String[] args) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.update(tabelle, werte, conditions, args);
            db.close();
        } catch (SQLiteException sqle) {
            Log.e(TAG, "update()", sqle);
        }
    }

     /**
      * table and where are pasted into the SQL as names; only the value is bound through ?, so
      * args must hold exactly one element. Example: idnr("Teams", "Name", {"X"}) runs SELECT _id
      * FROM Teams WHERE Name=?.
      */
     public Cursor idnr(String table, String where, String[] args) {
        SQLiteDatabase db = getWritableDatabase();
        String query="SELECT _id FROM "+table+" WHERE "+where+"=? ";
        Cursor cursor = db.rawQuery(query, args);
        return cursor;
    }

    /**
     * The two deletes run as separate statements, not in one transaction; Teams and Tabelle are
     * not touched, and the database stays open.
     */
    public void deleteSaison(int SaisNr) {

        String sn = Integer.toString(SaisNr);
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("Saison", "SaisNr=?", new String[]{sn});
            db.delete("Spiele", "SaisNr=?", new String[]{sn});

        } catch (SQLiteException sqle) {
            Log.e(TAG, "delete()", sqle);
        }
    }
}
