/*
 * Base class for Robolectric tests that drive the app the way a user does and then read back what
 * the screens and the SQLite databases show. The field a always holds the activity under test:
 * starten and naechste replace it, and every lookup, tap and typed text goes to it. Each tap idles
 * the main looper, so work the app posts has run before a test asserts. The higher helpers chain
 * the lower ones into the steps of creating a league, a season and its teams, and they rely on the
 * screens following in exactly the order they tap through.
 */
package de.valmeto.myliga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user does: MainActivity started as Android starts it, text typed into the
 * real fields, taps on the real buttons, list rows and cells.
 */
public abstract class Bedienung {

    /**
     * The activity every helper acts on. Taps that open another activity do not change it; only a
     * following naechste moves the helpers on to the new screen.
     */
    Activity a;

    /**
     * Runs before each test. The statics of MainActivity outlive a single test in the same JVM, so
     * without this a later starten would see the previous test's values.
     */
    @Before
    public void neuerProzess() {
        // A new process starts with the static fields at their initial values.
        MainActivity.Liganame = "";
        MainActivity.saisonStatus = -1;
    }

    MainActivity starten() {
        // setup() takes a new instance through create, start and resume and makes it visible, so
        // calling starten again acts like reopening the app.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (MainActivity) a;
    }

    Activity starten(Class<? extends Activity> c, Intent intent) {
        a = Robolectric.buildActivity(c, intent).setup().get();
        return a;
    }

    /** The activity that the current one started, built from its intent. */
    Activity naechste() {
        // Takes and removes the oldest intent the current activity started, so a second call moves
        // on to the next one. An activity must have been started, or the call fails on null.
        Intent intent = shadowOf(a).getNextStartedActivity();
        try {
            // The class is loaded from the intent's component name and built with that same
            // intent, so its extras reach the new screen.
            return starten(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // Wrapped in an AssertionError so the test fails without every caller needing a throws
            // clause.
            throw new AssertionError(e);
        }
    }

    void tippe(String s) {
        ((EditText) a.findViewById(R.id.eTEingabe)).setText(s);
    }

    void klick(int id) {
        // Looks the view up in the current activity; an id that is missing from this screen fails
        // with a null view.
        klick(a.findViewById(id));
    }

    void klick(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One step on the screens with a single input field: the text goes into eTEingabe and OK
     * submits it.
     */
    void eingabe(String s) {
        tippe(s);
        klick(R.id.btnOK);
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    List<String> liste() {
        ListView lv = a.findViewById(R.id.ListView);
        List<String> l = new ArrayList<>();
        // A list without an adapter yields an empty list instead of failing. Rows are compared by
        // their toString text.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            l.add(lv.getAdapter().getItem(i).toString());
        }
        return l;
    }

    /** Taps the row of the shown list that holds this text. */
    void waehle(String eintrag) {
        ListView lv = a.findViewById(R.id.ListView);
        // indexOf finds the first matching row, so when the same text appears twice the upper row
        // is tapped.
        int p = liste().indexOf(eintrag);
        if (p < 0) throw new AssertionError(eintrag + " fehlt in " + liste());
        // Passes no view and uses the position as the id, so the app's item listener only receives
        // the row's position.
        lv.performItemClick(null, p, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    String string(int id, Object... args) {
        return a.getString(id, args);
    }

    /** Rows of a query in the database of this name, each row's columns joined by a space. */
    static List<String> zeilen(String datenbank, String sql) {
        // Opens the file read only by its name in the app's database directory, apart from the
        // app's own helpers. The file must already exist.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(datenbank).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> l = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Column values joined by one space, so "SELECT Heim, Gast" yields rows such
                    // as "1 2".
                    b.append(i > 0 ? " " : "").append(c.getString(i));
                }
                l.add(b.toString());
            }
        }
        db.close();
        return l;
    }

    /** Creates a league with a season of this many teams, up to the team screen. */
    void ligaMitSaison(String liga, String saison, int teams, int sieg, int remis) {
        // Only works on a fresh start with no league, where the first prompt asks for a name. The
        // five inputs answer league, season, team count, win points and draw points in that order,
        // and the last OK confirms the summary.
        starten();
        eingabe(liga);
        eingabe(saison);
        eingabe(Integer.toString(teams));
        eingabe(Integer.toString(sieg));
        eingabe(Integer.toString(remis));
        klick(R.id.btnOK);
    }

    /** A league with a season of these teams, entered and all active, up to the pairing screen. */
    void saisonMitTeams(String liga, String saison, int sieg, int remis, String... teams) {
        ligaMitSaison(liga, saison, teams.length, sieg, remis);
        // One OK per team; btn4 then takes all of them as the season's teams.
        for (String t : teams) eingabe(t);
        klick(R.id.btn4);
    }

    /** On the schedule prompt: closes its help and taps "automatisch". */
    void automatisch() {
        // The help is closed first, then btnNext starts the automatic plan.
        klick(R.id.hilfeSpiel);
        klick(R.id.btnNext);
    }

    /** Opens the menu screen from the options menu, taps one of its buttons and follows it. */
    Activity menue(int button) {
        // The menu item starts the menu activity, naechste builds it, the button starts the target
        // screen, and the final naechste builds that screen and leaves it in a.
        shadowOf(a).clickMenuItem(R.id.menue);
        naechste();
        klick(button);
        return naechste();
    }

    /** From the table through home and away table to the range prompt. */
    void zurBereichsabfrage() {
        klick(R.id.btnRechts);
        klick(R.id.btnRechts);
        klick(R.id.btnRechts);
    }

    ViewGroup feld() {
        return a.findViewById(R.id.Tabellenfeld);
    }

    /** Types the goals of one pair on the result screen. */
    void tore(int paar, String heim, String gast) {
        ((EditText) feld().getChildAt(paar * 4 + 2)).setText(heim);
        ((EditText) feld().getChildAt(paar * 4 + 3)).setText(gast);
    }

    /** Cells of the shown grid from index von on, w cells a row, each row joined by a space. */
    List<String> zeilen(int von, int w) {
        List<String> l = new ArrayList<>();
        // Only full rows are read, and a remainder shorter than w is dropped. trim removes the
        // trailing spaces of empty goal cells, so a game without a result reads as "Chemie Bären".
        for (int i = von; i + w <= feld().getChildCount(); i += w) {
            StringBuilder b = new StringBuilder();
            for (int c = i; c < i + w; c++) {
                b.append(c > i ? " " : "").append(((TextView) feld().getChildAt(c)).getText());
            }
            l.add(b.toString().trim());
        }
        return l;
    }

    /** Rows of the shown table below its header: team, games, points, difference, goals, wins, draws, losses. */
    List<String> tabelle() {
        List<String> l = new ArrayList<>();
        // Skips the nine header cells and reads nine cells a row. The substring then drops
        // everything up to the first space, which removes the row's first cell.
        for (String z : zeilen(9, 9)) {
            l.add(z.substring(z.indexOf(' ') + 1));
        }
        return l;
    }

    /** The pairing grid below its header, one pair a row. */
    List<String> paarungen() {
        ViewGroup p = a.findViewById(R.id.paarung);
        List<String> l = new ArrayList<>();
        // Children 0 and 1 are the header, and each pair is two cells. i + 1 < count ensures both
        // cells of a pair exist.
        for (int i = 2; i + 1 < p.getChildCount(); i += 2) {
            l.add(((TextView) p.getChildAt(i)).getText() + "-" + ((TextView) p.getChildAt(i + 1)).getText());
        }
        return l;
    }
}
