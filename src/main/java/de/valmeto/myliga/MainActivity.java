/*
 * Runs a league manager in one activity whose screens are chosen by the pair Modus and Modus2.
 * layoutWechseln loads one of three layouts for the current Modus, setButtonText labels its
 * buttons, and onClick dispatches each tap first by view id and then by Modus and Modus2. Leagues
 * are listed through DBliste, while a league's seasons, teams, games and standings are read and
 * written through Ligadatenbank in the tables Saison, Teams, Spiele and Tabelle. The games of the
 * open season are mirrored in the array spiel, and each edit is written both to that array and to
 * the Spiele row with the game's _id. saisonStatus tracks a season's progress and
 * saisonStatusAbfrage routes to the matching screen, while ZustandSpeichern keeps league, season,
 * modes and status in the "Liga" preferences so A_pruefebtN can restore them at the next start.
 */
package de.valmeto.myliga;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.StringTokenizer;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, Runnable {

    /**
     * Container of the pairing grid in the spieltag layout. Children 0 and 1 are the two header
     * cells, and pair x occupies children 2+2x (home) and 3+2x (guest). Code that reads or writes
     * pairings addresses cells only by these indexes.
     */
    private ViewGroup Spielfeld;
    /**
     * Container reused by every grid of the activity_main layout: the standings, the result entry,
     * the club fixtures and the chronicle. Each builder empties or rebuilds it, and the readers
     * address cells purely by child index, so a builder and its reader must agree on the cell
     * order.
     */
    private ViewGroup Tabfeld;
    /**
     * Created with the no-argument constructor while the activity is constructed, so postDelayed
     * later runs this activity's run() on the main thread.
     */
    private final Handler handler = new Handler();     //  verzögerter Aufruf der Tabellenchronik

    /**
     * SaisNr of the open season; G_SpieleEinrichten loads only the Spiele rows carrying this
     * number.
     */
    int SaisonNr;
    /**
     * Games of the open season, indexed directly by their SpielNr, which starts at 1 and ends at
     * anzahlAllerSpiele. Matchday d holds the TeamZahl/2 consecutive games starting at SpielNr(d).
     */
    Spiel spiel[];
    int SpielNr;
    /**
     * TeamZahl * (TeamZahl - 1), the game count of a double round robin, e.g. 306 for 18 teams.
     */
    int anzahlAllerSpiele;
    /**
     * Global game number of each row shown in the result entry. C_Ergebniseingabe fills entries 0
     * to TeamZahl/2-1 and C_ErgebnisSpeichern reads them back, so saving does not depend on
     * SpieltagNr.
     */
    int[] tagesSpielNr;

    /**
     * Base text size computed once from the screen width in A_Pixel; widgets use it minus offsets
     * such as 2, 3, 4, 6, 7 or 8.
     */
    int TextSize;
    /**
     * Screen width in density-independent pixels; setListView and setListView2 choose the list row
     * layout from it.
     */
    float Pbreite;
    /**
     * Screen width in pixels; every grid cell width and left offset is a percentage of this value.
     */
    int pixelbreit;
    /**
     * Screen height in pixels; grid rows are a fifteenth of it, pairing rows a twentieth.
     */
    int pixelhoch;

    public static String listeDerLigen = "ListeDerLigen";
    boolean saisonneu = false;
    /**
     * Trimmed content of the input field, read at the start of each step of G_SaisonEinrichten.
     */
    String eingab;
    String Saison;
    /**
     * Names of the teams picked in I_aktiveTeams, in pick order and parallel to Teamliste; shown
     * for confirmation once all are picked.
     */
    String[] Teamnamenliste;
    /**
     * Offer list of team names on the pairing screen. J_Spieleintragen removes a name when it is
     * placed in a field and onClick puts a name back into the first empty slot when its field is
     * tapped, so it always holds the teams not yet placed on the shown day.
     */
    String[] KopieaktuelleTeamnamen;
    /**
     * Names of the season's teams, parallel to aktuelleTeamNr; filled by aktuelleTeams and used to
     * key the Tabelle rows.
     */
    String[] aktuelleTeamnamen;
    /**
     * Team names preceded by two blank entries, filled by Namenliste; I_aktiveTeams moves each
     * picked name to the front.
     */
    String[] Auswahlliste;
    /**
     * Team _id values of the season, parsed from the Saison row's Teams column; SpieleErstellen
     * maps schedule indexes through this array and B_Tabelleberechnen matches games against it.
     */
    int[] aktuelleTeamNr;
    /**
     * Team _id values picked in I_aktiveTeams; only its first aktive entries have been set by a
     * pick.
     */
    int[] Teamliste;
    /**
     * Progress of the open season: -1 none, 0 created, 1 teams chosen, 2 pairings saved. The value
     * is mirrored in the Saison row's Status column and in the preferences under "SSt".
     */
    static byte saisonStatus = -1;
    /**
     * Number of teams picked so far in I_aktiveTeams; it is also the next free index of Teamliste
     * and Teamnamenliste.
     */
    byte aktive;
    /**
     * Whether the help text of the current layout is shown; hilfeZeigen toggles it and
     * layoutWechseln resets it with every new layout.
     */
    boolean hilfesichtbar = false;
    boolean ligaVorhanden = true;
    boolean datenschutzAngefordert = false;
    /**
     * Name of the open league, the same text that is stored as its entry in DBliste.
     */
    public static String Liganame = "";

    /**
     * Value last picked from a list or typed for selection. Most handlers compare it with the
     * input field or with stored names before they act, and many callers clear it to start a
     * screen without a selection.
     */
    String ausgewaehlt = "";

    /**
     * Number of teams in the season; the season setup keeps it even and between 2 and 24.
     */
    int TeamZahl = 18;
    /**
     * Points for a win; a loss never adds points.
     */
    int Siegpunkt;
    /**
     * Points for a draw, kept by the setup between 0 and Siegpunkt.
     */
    int Unpunkt;
    /**
     * Current matchday, from 1 to 2*TeamZahl-2.
     */
    int SpieltagNr = 0;
    /**
     * Screen selector for layoutWechseln, setButtonText and onClick: 1 start, 2 tables, 3 result
     * entry, 5 club table, 6 league, 7 season, 8 teams, 9 active teams, 10 pairing, 11 range
     * entry, 12 second-half prompt, 13 schedule prompt.
     */
    int Modus = 1;
    /**
     * Sub-state within a Modus, for example the table kind in Modus 2 (0 full, 1 home, 2 away, 3
     * range, 4 all seasons), the input step in Modus 7 or a pending delete confirmation (8).
     */
    int Modus2 = 0;
    /**
     * List position of the last tapped item, shared by both list adapters; setListView scrolls
     * back to it and J_Spieleintragen removes the placed name at this index.
     */
    int Position = 0;
    /**
     * First matchday counted by B_Tabelleberechnen; callers reset it to 1 for the whole season.
     */
    int von = 1;
    /**
     * Last matchday counted by B_Tabelleberechnen; 2*TeamZahl-2 unless the range table is shown.
     */
    int bis;
    int amax;
    /**
     * Team name last tapped in a grid, used by the club table and by the chronicle started from
     * it.
     */
    String TeamX;
    /**
     * Screen request read from the "btN" preference at start; A_pruefebtN writes 0 back at once,
     * so each stored request acts for a single start only.
     */
    int btN = 0;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Portrait is fixed, and every grid is laid out from the pixel sizes that A_Pixel reads
        // once.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before any layout is built, since all cell sizes and text sizes derive from the
        // fields it sets.
        A_Pixel();

        A_pruefebtN();    // Diese Prozedur ruft die anderen Routinen auf !!!
    }

    // ******************  Bildschirmmaße und Textgröße bestimmen
    private void A_Pixel() {
        float density = getResources().getDisplayMetrics().density;
        pixelbreit = getResources().getDisplayMetrics().widthPixels;
        pixelhoch = getResources().getDisplayMetrics().heightPixels;
        // The integer pixel width divided by the float density gives the width in dp as a float.
        Pbreite = pixelbreit / density;
        // Example: 1080 px at density 2.625 gives Pbreite 411.4, square root 20.28, floor 20,
        // times 1.3 is 26, minus 4 gives TextSize 22.
        TextSize = (int) (Math.floor(Math.sqrt(Pbreite)) * 1.3 - 4);
        amax = (int) Pbreite / 50;
    }


    // ******************  gespeicherten Zustand laden und passende Anzeige aufrufen
    private void A_pruefebtN() {
        // Restores the stored league, season and modes and picks the first screen. A stored season
        // is loaded again, with its points; status 0 goes to team entry and status 1 to pairing.
        // Status 2 then follows btN. A season name with status -1 forces btN to 4.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("Liga", MODE_PRIVATE);
        // The request is read and cleared right away, so a later start without a new request falls
        // back to 0.
        btN = pref.getInt("btN", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("btN", 0);   // setzt "btN" zurück
        editor.apply();

        // On the very first launch nothing is restored and the league selection decides the next
        // screen.
        if (pref.getBoolean("firststart",true)) {
            // on first launch
            editor.putBoolean("firststart",false);
            editor.apply();
            A_LigaAuswahl();
            return;
        }
        // Defaults of 0, empty and -1 stand for nothing stored and send the flow to the league or
        // season selection below.
        Liganame = pref.getString("LN", "");
        TeamZahl = pref.getInt("TZ", 0);
        Modus = pref.getInt("M1", 0);
        Modus2 = pref.getInt("M2", 0);
        SaisonNr = pref.getInt("SNR", 0);
        Saison = pref.getString("SN", "");
        saisonStatus = (byte) pref.getInt("SSt", -1);
        // Sized from the stored team count before a season is loaded; G_SaisonUebernehmen sizes it
        // again once the season's own count is read.
        tagesSpielNr = new int[TeamZahl];

        // Without a stored league name there is nothing to restore, so the league list decides.
        if (Liganame.length() == 0) {
            A_LigaAuswahl();
            return;
        }
        ausgewaehlt = Saison;
        if (ausgewaehlt.length() > 0) {
            if (saisonStatus != -1) {
                switch (saisonStatus) {
                    case 0:
                        // Status 0 needs the vorbereitung layout, so Modus 7 is loaded before the
                        // season takes over and saisonStatusAbfrage opens the team entry in that
                        // layout.
                        Modus = 7;
                        Modus2 = 0;
                        layoutWechseln();
                        G_SaisonUebernehmen();
                        return;
                    case 1:
                        // Status 1 leads to the pairing screen with the schedule prompt, chosen
                        // inside saisonStatusAbfrage.
                        G_SaisonUebernehmen();
                        return;
                    case 2:
                        // Status 2 loads the season and its table, then continues to the btN
                        // switch, so a request made through the menu can still replace that
                        // screen.
                        G_SaisonUebernehmen();
                        break;
                }
            } else {
                btN = 4;     // Saisonauswahl aufrufen
            }
        }
        // The default case covers btN 1 and any other value, leaving the screen already chosen
        // above.
        switch (btN) {
            case 0:
                A_LigaAuswahl();
                break;
            default:
                break;
            case 2:   // ___Liga neu
                Modus = 6;
                layoutWechseln();
                F_LigaErzeugen();
                break;
            case 3:   // Liste aller Ligen
                // btN is 3 here, so ZustandLoeschen also clears the stored season name before the
                // league list is shown.
                Modus = 1;
                Modus2 = 1;
                layoutWechseln();
                ZustandLoeschen();
                A_LigaAuswahl();
                break;
            case 4:   // ___Saison neu
                // Modus2 7 makes G_SaisonAuswahl list the seasons for choice or deletion instead
                // of opening one.
                Modus = 7;
                Modus2 = 7;
                ausgewaehlt = "";
                layoutWechseln();
                TextView t3 = findViewById(R.id.textView3);
                t3.setText(getResources().getString(R.string.Saisonneu));
                setButtonText();
                G_SaisonAuswahl();
                break;
            case 5:   // ___ Vereine
                // Team entry only opens when a season exists.
                if (saisonStatus != -1) {
                    Modus = 8;
                    aktuelleTeams();
                    layoutWechseln();
                    H_TeamsEingeben();
                }
                break;
            case 6:  // __Spielplan
                // Games must be loaded before the schedule prompts, because SpieleErstellen and
                // rueckrundeErstellt write through the spiel array.
                G_SpieleEinrichten();
                Modus = 13;
                layoutWechseln();
                hilfeZeigen();
                break;
            case 7: // __Spielbetrieb
                G_SpieleEinrichten();
                Modus = 12;
                layoutWechseln();
                hilfeZeigen();
                break;
        }
    }
    //  -----------------  Liga auswählen

    private void A_LigaAuswahl()
    {   // auswahlliste: wenn mehrere Ligen, ligaVorhanden: wenn gar keine Liga vorhanden
        String[] auswahlliste;
        DBliste Liga = new DBliste(this);
        Cursor cursor = Liga.query();
        int anzahl = cursor.getCount();
        auswahlliste = new String[anzahl];
        cursor.moveToFirst();
        // Column 1 of each DBliste row is read as the league name.
        for (int q = 0; q < cursor.getCount(); q++) {
            auswahlliste[q] = cursor.getString(1);
            cursor.moveToNext();        // ---------------------- Daten in Array
        }
        cursor.close();
        Liga.close();
        // Zero leagues force the creation of one, a single league opens directly, and several are
        // offered as a list.
        switch (anzahl) {
            case 0:   // keine Liga vorhanden
                Modus = 6;
                ligaVorhanden = false;
                layoutWechseln();
                F_LigaErzeugen();
                break;
            case 1:     // 1 Liga vorhanden
                ausgewaehlt = auswahlliste[0];
                A_LigaFestlegen();
                break;
            default:   // mehrere Ligen vorhanden
                Modus = 6;
                Modus2 = 3;
                ausgewaehlt = "";
                layoutWechseln();
                EditText eTE = findViewById(R.id.eTEingabe);
                setButtonText();
                // The input field only receives the tapped list entry here, so it is made
                // unfocusable and the keyboard is hidden.
                eTE.setFocusable(false);
                HideKeyboard(eTE);
                TextView t3 = findViewById(R.id.textView3);
                t3.setText(getResources().getString(R.string.Ligawahl));
                setListView(auswahlliste);
                break;
        }
    }
    private void A_LigaFestlegen() {
        // The picked league becomes current and is persisted before the season step, so a restart
        // returns to it.
        Liganame = ausgewaehlt;
        Modus = 7;
        Modus2 = 0;
        ZustandSpeichern();
        layoutWechseln();
        G_SaisonAuswahl();    // zur Saison
    }

    private void A_Ligaloeschen() {
        // Removes the app database named like the league, then the league's entry in DBliste.
        deleteDatabase(ausgewaehlt);
        DBliste Liga = new DBliste(this);
        Liga.delete("Eintrag = ?", new String[]{ausgewaehlt});
        Liga.close();
        // The open league is forgotten only when it is the one deleted.
        if (ausgewaehlt.equals(Liganame)) {
            Liganame = null;
        }
    }

    // -------------------------------------------------------- Erzeugen der Tabelle
    public void B_leerTabelleZeigen() {
        // Builds a fixed grid of TABELLENZAHL+1 rows of nine cells, so cell (row, column) is child
        // row*9 + column. Row 0 is the header and column 0 holds the row number, which is the rank
        // once rows are filled in sorted order.
        Tabfeld = findViewById(R.id.Tabellenfeld);
        Tabfeld.removeAllViews();
        TextView tv;
        int bx = 0;
        int del = 0;

        int TABELLENZAHL = TeamZahl;
        // The all-seasons table has one row per team of the league, which can be more than the
        // season's team count.
        if (Modus2 == 4) {
            TABELLENZAHL = maxTeamZahl();
        }
        for (int re = 0; re <= TABELLENZAHL; re++) {
            String a = Integer.toString(re);
            for (int y = 1; y < 10; y++) {
                tv = new TextView(this);
                tv.setTextSize(TextSize);
                tv.setGravity(Gravity.CENTER);
                // Each row is a fifteenth of the screen height; row re starts at re*hoch.
                int hoch = (pixelhoch / 15);
                int ru = (re * hoch);
                switch (y) {
                    case 1:
                        tv.setText(a);
                        // Widths and offsets are percentages of the screen width; at 1080 px the
                        // team column is 645 px wide at offset 108. Offsets from 105% on lie
                        // beyond the screen width.
                        bx = ((pixelbreit * 10) / 100) - 3;
                        del = 0;
                        break;
                    case 2:
                        bx = ((pixelbreit * 60) / 100) - 3;
                        del = ((pixelbreit * 10) / 100);
                        // Only the team-name cells react to taps, which onClick turns into that
                        // team's fixture list.
                        tv.setOnClickListener(this);
                        break;
                    case 3:
                        bx = ((pixelbreit * 10) / 100) - 3;
                        del = ((pixelbreit * 70) / 100);
                        break;
                    case 4:
                        bx = ((pixelbreit * 10) / 100) - 3;
                        del = ((pixelbreit * 80) / 100);
                        tv.setTextColor(Color.RED);
                        break;
                    case 5:
                        bx = ((pixelbreit * 15) / 100) - 3;
                        del = ((pixelbreit * 90) / 100);
                        break;
                    case 6:
                        bx = ((pixelbreit * 26) / 100) - 3;
                        del = ((pixelbreit * 105) / 100);
                        break;
                    case 7:
                        bx = ((pixelbreit * 10) / 100) - 3;
                        del = ((pixelbreit * 131) / 100);
                        break;
                    case 8:
                        bx = ((pixelbreit * 10) / 100) - 3;
                        del = ((pixelbreit * 141) / 100);
                        break;
                    case 9:
                        bx = ((pixelbreit * 10) / 100) - 3;
                        del = ((pixelbreit * 151) / 100);
                        break;
                }
                // Rows alternate between two background colors by parity.
                if ((re % 2) == 0) {
                    tv.setBackgroundColor(getResources().getColor(R.color.feldgruen));
                } else {
                    tv.setBackgroundColor(getResources().getColor(R.color.feldgelb));
                }
                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bx, hoch);
                lp.leftMargin = del;
                lp.topMargin = ru;
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                Tabfeld.addView(tv, lp);
            }
        }
        // Row 0 becomes the header; the team header loses its tap listener so a tap on it cannot
        // open a club view.
        TextView tT = (TextView) Tabfeld.getChildAt(0);
        tT.setText("");
        TextView tTU = (TextView) Tabfeld.getChildAt(1);
        tTU.setText(getResources().getString(R.string.verein));
        tTU.setOnClickListener(null);
        TextView tS = (TextView) Tabfeld.getChildAt(2);
        tS.setText(getResources().getString(R.string.Spiele));
        TextView tP = (TextView) Tabfeld.getChildAt(3);
        tP.setText(getResources().getString(R.string.Punkte));
        TextView tD = (TextView) Tabfeld.getChildAt(4);
        tD.setText(getResources().getString(R.string.Diff));
        TextView tTo = (TextView) Tabfeld.getChildAt(5);
        tTo.setText(getResources().getString(R.string.Tore));
        TextView tSi = (TextView) Tabfeld.getChildAt(6);
        tSi.setText(getResources().getString(R.string.Siege));
        TextView tUn = (TextView) Tabfeld.getChildAt(7);
        tUn.setText(getResources().getString(R.string.Unent));
        TextView tN = (TextView) Tabfeld.getChildAt(8);
        tN.setText(getResources().getString(R.string.Nied));
    }

    private void B_TabelleAnzeigen() {
        TextView tV = findViewById(R.id.tVSpieltag);
        tV.setText("");
        Tabfeld = findViewById(R.id.Tabellenfeld);
        TextView tC;
        Ligadatenbank LG = new Ligadatenbank(this);
        // Rows come sorted by points, then goal difference, then goals, so the loop index below is
        // the rank.
        Cursor cursor = LG.query("Tabelle", "Punkte DESC, Diff DESC, Tore DESC");
        cursor.moveToFirst();

        int TABELLENZAHL = TeamZahl;
        if (Modus2 == 4) {
            TABELLENZAHL = maxTeamZahl();
        }

        for (int re = 1; re <= TABELLENZAHL; re++) {
            for (int ro = 1; ro < 9; ro++) {
                // Cursor column ro fills grid column ro of row re, matching the header order set
                // by B_leerTabelleZeigen.
                tC = (TextView) Tabfeld.getChildAt((re * 9) + ro);
                tC.setText(cursor.getString(ro));
            }
            cursor.moveToNext();
        }
        cursor.close();
        LG.close();
    }

    private void B_Tabelleberechnen() {
        int tor = 0;
        String[] o = new String[1];
        int si;
        int un;
        int ni;
        int pu;
        int diff;
        int gtore;
        int spiele;
        // Games per matchday; All*bis is the number of the last game of matchday bis.
        int All = TeamZahl / 2;
        String torVh;
        Ligadatenbank LigaDB = new Ligadatenbank(this);

        // All-seasons mode: Tabelle is rebuilt with a row for every team of the league, and each
        // team is tallied over every Spiele row of every season.
        if (Modus2 == 4) {
            LigaDB.TabelleErneuern();
            Cursor cursor = LigaDB.query("Teams", "_id");
            cursor.moveToFirst();
            while (!(cursor.isAfterLast())) {
                LigaDB.insert("Tabelle", "Team", cursor.getString(1));
                cursor.moveToNext();
            }
            // Ids and names are collected in _id order, the same order in which the Tabelle rows
            // were just inserted.
            int alleTeamNr[] = new int[maxTeamZahl()];
            String alleTeamnamen[] = new String[maxTeamZahl()];
            cursor.moveToFirst();
            for (int p = 0; p < maxTeamZahl(); p++) {
                alleTeamNr[p] = cursor.getInt(0);
                alleTeamnamen[p] = cursor.getString(1);
                cursor.moveToNext();
            }
            cursor.close();
            // Columns read below are 3 home id, 4 guest id, 5 home goals and 6 guest goals; a
            // negative home goal count marks a game without result.
            Cursor ca = LigaDB.query("Spiele", "SaisNr, SpielNr");
            for (int p = 0; p < maxTeamZahl(); p++) {
                ca.moveToFirst();
                gtore = 0;
                tor = 0;
                spiele = 0;
                pu = 0;
                si = 0;
                un = 0;
                ni = 0;
                while (!(ca.isAfterLast())) {
                    // Home side of this game: own goals come from column 5 and goals against from
                    // column 6.
                    if (alleTeamNr[p] == ca.getInt(3) && ca.getInt(5) >= 0) {
                        spiele++;
                        int ttore = ca.getInt(5);
                        int tgast = ca.getInt(6);
                        tor = tor + ttore;
                        gtore = gtore + tgast;
                        if (ttore > tgast) {
                            si++;
                            pu = pu + Siegpunkt;
                        }
                        if (ttore == tgast) {
                            un++;
                            pu = pu + Unpunkt;
                        }
                        if (ttore < tgast) {
                            ni++;
                        }
                    }
                    // Guest side: the two goal columns swap, so ttore is again the team's own
                    // goals.
                    if (alleTeamNr[p] == ca.getInt(4) && ca.getInt(5) >= 0) {
                        spiele++;
                        int ttore = ca.getInt(6);
                        int tgast = ca.getInt(5);
                        tor = tor + ttore;
                        gtore = gtore + tgast;
                        if (ttore > tgast) {
                            si++;
                            pu = pu + Siegpunkt;
                        }
                        if (ttore == tgast) {
                            un++;
                            pu = pu + Unpunkt;
                        }
                        if (ttore < tgast) {
                            ni++;
                        }
                    }
                    ca.moveToNext();
                }
                // Example: 40 goals scored and 31 conceded give "40 : 31" and Diff 9.
                torVh = tor + " : " + gtore;
                diff = tor - gtore;
                o[0] = alleTeamnamen[p];
                ContentValues cv_tabelle = new ContentValues();
                cv_tabelle.put("Spiele", spiele);
                cv_tabelle.put("Punkte", pu);
                cv_tabelle.put("Tore", tor);
                cv_tabelle.put("TorVh", torVh);
                cv_tabelle.put("Diff", diff);
                cv_tabelle.put("Si", si);
                cv_tabelle.put("Un", un);
                cv_tabelle.put("Ni", ni);
                // Rows are matched by team name, so each Tabelle row must carry the team's current
                // name.
                LigaDB.update("Tabelle", cv_tabelle, "Team = ?", o);
            }
            ca.close();
        } else {
            // Season mode: only the games from matchday von to bis of the spiel array are counted,
            // team by team in aktuelleTeamNr order.
            for (int x = 0; x < TeamZahl; x++) {
                // First game of matchday von; for 18 teams and von 3 this is 9*2+1 = 19, and with
                // bis 5 the loop ends after game 9*5 = 45.
                SpielNr = ((TeamZahl / 2) * (von - 1)) + 1;
                gtore = 0;
                tor = 0;
                spiele = 0;
                pu = 0;
                si = 0;
                un = 0;
                ni = 0;
                while (SpielNr <= (All * bis)) {         // Heim- und Gastspiele
                    // Modus2 2 is the away table, so home games are skipped there, while Modus2 1
                    // skips the away games below. Tore > -1 keeps games without a result out of
                    // every count.
                    if ((Modus2 != 2) && (aktuelleTeamNr[x] == (spiel[SpielNr].getHeim()) && (spiel[SpielNr].getTore() > -1))) {
                        spiele++;
                        int ttore = spiel[SpielNr].getTore();
                        int tgast = spiel[SpielNr].getGegentore();
                        tor = tor + ttore;
                        gtore = gtore + tgast;
                        if (ttore > tgast) {
                            si++;
                            pu = pu + Siegpunkt;
                        }
                        if (ttore == tgast) {
                            un++;
                            pu = pu + Unpunkt;
                        }
                        if (ttore < tgast) ni++;
                    }
                    // Away side: the goal counts swap, so the guest wins when its goals exceed the
                    // home team's.
                    if ((Modus2 != 1) && (aktuelleTeamNr[x] == (spiel[SpielNr].getGast()) && (spiel[SpielNr].getTore() > -1))) {
                        spiele++;
                        int ttore = spiel[SpielNr].getTore();
                        int tgast = spiel[SpielNr].getGegentore();
                        tor = tor + tgast;
                        gtore = gtore + ttore;
                        if (tgast > ttore) {
                            si++;
                            pu = pu + Siegpunkt;
                        }
                        if (tgast == ttore) {
                            un++;
                            pu = pu + Unpunkt;
                        }
                        if (tgast < ttore) {
                            ni++;
                        }
                    }
                    SpielNr++;
                }
                torVh = tor + " : " + gtore;
                diff = tor - gtore;
                o[0] = aktuelleTeamnamen[x];
                ContentValues cv_tabelle = new ContentValues();
                cv_tabelle.put("Spiele", spiele);
                cv_tabelle.put("Punkte", pu);
                cv_tabelle.put("Tore", tor);
                cv_tabelle.put("TorVh", torVh);
                cv_tabelle.put("Diff", diff);
                cv_tabelle.put("Si", si);
                cv_tabelle.put("Un", un);
                cv_tabelle.put("Ni", ni);
                LigaDB.update("Tabelle", cv_tabelle, "Team = ?", o);
            }
        }
        LigaDB.close();
    }

    private void B_VonBisAbfrage() {
        TextView t = findViewById(R.id.textView3);
        EditText eT = findViewById(R.id.eTEingabe);
        // A three-step dialogue on Modus2: 3 asks for the first matchday, 4 reads it, and 5 reads
        // the last one and shows the table.
        switch (Modus2) {
            default:
                break;
            case 3:
                eT.requestFocus();
                ShowKeyboard();
                t.setText(getResources().getString(R.string.vonSpieltag));
                eT.setInputType(InputType.TYPE_CLASS_NUMBER);
                Modus2 = 4;
                break;
            case 4:
                if (eT.getText().toString().length() > 0) {
                    // More than five digits count as out of range and keep parseInt within int range.
                    von = (eT.getText().length() > 5) ? 0 : Integer.parseInt(eT.getText().toString());
                    // Input out of range falls back to matchday 1; for 18 teams the valid range is
                    // 1 to 34.
                    if ((von < 1) || (von > ((TeamZahl * 2) - 2))) {
                        von = 1;
                    }
                    t.setText(getResources().getString(R.string.vonSpieltagX, von));

                    eT.setText("");
                    Modus2 = 5;
                }
                break;
            case 5:
                if (eT.getText().toString().length() > 0) {
                    bis = (eT.getText().length() > 5) ? 0 : Integer.parseInt(eT.getText().toString());
                    // A last matchday before the first or beyond the season becomes the season's
                    // last one, e.g. von 10 with bis 7 counts days 10 to 34.
                    if ((bis < von) || (bis > ((TeamZahl * 2) - 2))) {
                        bis = ((TeamZahl * 2) - 2);
                    }
                    HideKeyboard(eT);
                    // Modus2 3 marks the range table, so layoutWechseln keeps von and bis instead
                    // of widening bis to the whole season.
                    Modus = 2;
                    Modus2 = 3;
                    layoutWechseln();
                    B_Tabelleberechnen();
                    B_TabelleAnzeigen();
                }
                break;
        }
    }
    // -------------------------------------------------------- Vorbereitung Ergebnis-Eingabe
    private void C_ErgebnisEingVorber() {
        // Builds one row per pair with four cells at child index pair*4 + column: home and guest
        // names as TextViews, then the two goal counts as number-only EditTexts.
        Tabfeld = findViewById(R.id.Tabellenfeld);
        Tabfeld.removeAllViews();
        int bx = 0;
        int del = 0;
        for (int re = 0; re < TeamZahl / 2; re++) {
            for (int ro = 0; ro < 4; ro++) {
                EditText eT;
                // Both widgets are created for every cell, but only the one matching the column is
                // added below.
                TextView tV = new TextView(this);
                switch (ro) {
                    default:
                    case 0:
                        // Each name column takes 38% of the width and each goal column 12%, which
                        // together fill the row.
                        bx = ((pixelbreit * 38) / 100) - 3;   // Textfelder
                        del = 0;
                        break;
                    case 1:
                        bx = ((pixelbreit * 38) / 100) - 3;
                        del = ((pixelbreit * 38) / 100);
                        break;
                    case 2:
                        bx = ((pixelbreit * 12) / 100) - 3;
                        del = ((pixelbreit * 76) / 100);
                        break;
                    case 3:
                        bx = ((pixelbreit * 12) / 100) - 3;
                        del = ((pixelbreit * 88) / 100);
                        break;
                }
                eT = new EditText(this);
                eT.setInputType(InputType.TYPE_CLASS_NUMBER);
                eT.setTextSize(TextSize - 3);
                tV.setTextSize(TextSize - 7);

                eT.setGravity(Gravity.CENTER);
                tV.setGravity(Gravity.CENTER);
                int hoch = (pixelhoch / 15);
                int ru = (re * hoch);
                if ((re % 2) == 0) {
                    eT.setBackgroundColor(getResources().getColor(R.color.feldblau));
                    tV.setBackgroundColor(getResources().getColor(R.color.feldblau));
                } else {
                    eT.setBackgroundColor(getResources().getColor(R.color.blassgelb));
                    tV.setBackgroundColor(getResources().getColor(R.color.blassgelb));
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bx, hoch);
                lp.leftMargin = del;
                lp.topMargin = ru;
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                if (ro == 0 || ro == 1) {
                    Tabfeld.addView(tV, lp);
                } else {
                    Tabfeld.addView(eT, lp);
                }
            }
        }
    }
    // -------------------------------------------------------- Ergebnis-Eingabe
    private void C_Ergebniseingabe() {
        TextView tV = findViewById(R.id.tVSpieltag);
        // The label shows the matchday being edited, and the season name is refreshed alongside
        // it.
        tV.setText(getResources().getString(R.string.spieltag, SpieltagNr));
        tV = findViewById(R.id.textView);
        tV.setText(Saison);
        Tabfeld = findViewById(R.id.Tabellenfeld);
        int feld;
        int PaarNr;
        String str;
        for (PaarNr = 0; PaarNr < TeamZahl / 2; PaarNr++) {
            // Resets SpielNr to the day's first game on each pass, then adds the pair offset; day
            // 2 of 18 teams with pair 3 gives 10 + 3 = 13.
            SpielNr(SpieltagNr);
            SpielNr = SpielNr + PaarNr;
            // Remembered so C_ErgebnisSpeichern writes each row back to the game it showed, even
            // after SpieltagNr has changed.
            tagesSpielNr[PaarNr] = SpielNr;
            for (int ro = 0; ro < 4; ro++) {
                feld = (PaarNr * 4) + ro;
                TextView tC = (TextView) Tabfeld.getChildAt(feld);
                tC.setText("");
                switch (ro) {
                    default:
                    // Columns 0 and 1 show the home and guest names looked up by _id; the goal
                    // columns follow the cast layout from C_ErgebnisEingVorber.
                    case 1:
                        str = idToName("Teams", spiel[SpielNr].getGast());
                        tC.setText(str);
                        break;
                    case 2:
                        // A goal field of a game without result stays empty, as every field is
                        // cleared above; a refused pair's typed goals are not carried over.
                        if (spiel[SpielNr].getTore() != -1) {
                            tC.setText(Integer.toString(spiel[SpielNr].getTore()));
                        }
                        break;
                    case 3:
                        if (spiel[SpielNr].getGegentore() != -1) {
                            tC.setText(Integer.toString(spiel[SpielNr].getGegentore()));
                        }
                        break;
                    case 0:
                        str = idToName("Teams", spiel[SpielNr].getHeim());
                        tC.setText(str);
                        break;
                }
            }
        }
        // Fokus auf das erste leere Ergebnisfeld
        for (PaarNr = 0; PaarNr < TeamZahl / 2; PaarNr++) {
            // Scans the goal fields pair by pair; the first empty one gets the focus and the
            // keyboard, and the return keeps any later field from taking the focus. When every
            // field holds a value, no focus is requested.
            for (int ro = 2; ro < 4; ro++) {
                feld = (PaarNr * 4) + ro;
                EditText eT = (EditText) Tabfeld.getChildAt(feld);
                if (!(eT.getText().toString().equals(""))) {
                    continue;
                }
                eT.requestFocus();
                ShowKeyboard();
                return;
            }
        }
    }
    // ------------------------------------------------------  Ergebnis speichern
    private void C_ErgebnisSpeichern(boolean k) {
        // Writes the goals of every shown pair. Two empty fields store -1/-1, which removes a
        // result. Exactly one empty field, or more than 5 characters, shows a toast and leaves
        // that pair's stored result unchanged. k hides the keyboard and is true only when
        // leaving the result screen.
        EditText eT;
        EditText tAC;
        String heim;
        String gast;
        int ttore;
        int tgast;
        boolean y;
        String[] o = new String[1];
        int spi;
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Tabfeld = findViewById(R.id.Tabellenfeld);
        ContentValues cv_Spiele = new ContentValues();
        // Gives eT a value before the loop, so the HideKeyboard call at the end has a view even
        // when no pair is processed.
        eT = (EditText) Tabfeld.getChildAt(2);
        for (int PaarNr = 0; PaarNr < TeamZahl / 2; PaarNr++) {
            // Game numbers come from the rows that were shown, not from SpieltagNr, which callers
            // may already have moved to another day.
            spi = tagesSpielNr[PaarNr];
            o[0] = Integer.toString(spiel[spi].getIdNr());
            y = false;
            int feld = PaarNr * 4;
            tAC = (EditText) Tabfeld.getChildAt(feld + 2);
            eT = (EditText) Tabfeld.getChildAt(feld + 3);
            heim = tAC.getText().toString();
            if (heim.equals("")) {
                heim = "-1";
            }
            gast = eT.getText().toString();
            if (gast.equals("")) {
                gast = "-1";
            }
            if (heim.equals("-1") && (!(gast.equals("-1")))) {
                y = true;
            }
            if ((!(heim.equals("-1"))) && (gast.equals("-1"))) {
                y = true;
            }
            if ((heim.length() > 5) || (gast.length() > 5)) {
                y = true;
            }
            if (y) {
                Toast.makeText(this, getResources().getString(R.string.pruefe), Toast.LENGTH_SHORT).show();
            } else {
                // Only saved pairs are cleared; a rejected pair keeps its typed goals on screen
                // until the grid is refilled.
                eT.setText("");
                tAC.setText("");
                ttore = Integer.parseInt(heim);
                tgast = Integer.parseInt(gast);

                // The array and the Spiele row are updated together, so tables computed from spiel
                // match the database.
                spiel[tagesSpielNr[PaarNr]].setTore(ttore);
                spiel[tagesSpielNr[PaarNr]].setGegentore(tgast);
                cv_Spiele.put("Tore", ttore);
                cv_Spiele.put("GTore", tgast);
                LigaDB.update("Spiele", cv_Spiele, "_id = ?", o);
            }
        }
        LigaDB.close();
        if (k) {
            HideKeyboard(eT);
        }
    }
    // -------------------------------------------------------- Vereinstabelle
    private void E_meinVerein(String s) {

        TextView tV = findViewById(R.id.tVSpieltag);
        // The header label shows the team whose fixtures are listed.
        tV.setText(s);
        Tabfeld = findViewById(R.id.Tabellenfeld);
        Tabfeld.removeAllViews();
        TextView tC;
        int del;
        int bx = 0;
        // The second block starts at 110% of the screen width, to the right of the visible area.
        int aus = (int) (pixelbreit * 1.1);
        for (int z = 0; z < 2; z++) { // zwei Tabellenabschnitte nebeneinander
            // Each block has TeamZahl-1 rows of five cells: matchday, home, guest, home goals and
            // guest goals, i.e. one half season per block.
            for (int re = 0; re < (TeamZahl - 1); re++) {
                for (int ro = 0; ro < 5; ro++) {
                    tC = new TextView(this);
                    switch (ro) {
                        default:
                        case 0:
                            bx = ((pixelbreit * 6) / 100) - 3;
                            del = (z * aus);
                            break;
                        case 1:
                            bx = ((pixelbreit * 36) / 100) - 3;
                            del = ((pixelbreit * 6) / 100) + (z * aus);
                            // Team names in the fixture list can be tapped to open that team's
                            // list in turn.
                            tC.setOnClickListener(this);
                            break;
                        case 2:
                            bx = ((pixelbreit * 36) / 100) - 3;
                            del = ((pixelbreit * 42) / 100) + (z * aus);
                            tC.setOnClickListener(this);
                            break;
                        case 3:
                            bx = ((pixelbreit * 11) / 100) - 3;
                            del = ((pixelbreit * 78) / 100) + (z * aus);
                            break;
                        case 4:
                            bx = ((pixelbreit * 11) / 100) - 3;
                            del = ((pixelbreit * 89) / 100) + (z * aus);
                            break;
                    }
                    tC.setTextSize(TextSize - 7);
                    tC.setGravity(Gravity.CENTER);
                    int hoch = (pixelhoch / 15);
                    int ru = (re * hoch);
                    if ((re % 2) == 0) {
                        tC.setBackgroundColor(getResources().getColor(R.color.feldgruen));
                    } else {
                        tC.setBackgroundColor(getResources().getColor(R.color.hellgreun));
                    }
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bx, hoch);
                    lp.leftMargin = del;
                    lp.topMargin = ru;
                    lp.gravity = Gravity.TOP | Gravity.LEFT;
                    Tabfeld.addView(tC, lp);
                }
            }
        }
        String str;
        // Rows are filled in game order; row Linie sits at child Linie*5, which runs on into the
        // second block. With 18 teams the first block holds children 0 to 84, so the team's 18th
        // game, Linie 17, lands at child 85, the first row of the second block.
        int verein = nameTo_id(s);
        SpielNr = 1;
        int Linie = 0;
        while (SpielNr <= anzahlAllerSpiele) {
            if ((spiel[SpielNr].getHeim() == verein) || (spiel[SpielNr].getGast() == verein)) {
                // The matchday is derived from the game number, e.g. game 28 of 18 teams gives
                // (27*2)/18 + 1 = 4.
                SpieltagNr(SpielNr);
                for (int ro = 0; ro < 5; ro++) {
                    tC = (TextView) Tabfeld.getChildAt((Linie * 5) + ro);
                    switch (ro) {
                        default:
                            break;
                        case 1:
                            str = idToName("Teams", spiel[SpielNr].getHeim());
                            tC.setText(str);
                            break;
                        case 2:
                            str = idToName("Teams", spiel[SpielNr].getGast());
                            tC.setText(str);
                            break;
                        case 3:
                            // A missing result (-1) leaves both goal cells empty.
                            if (spiel[SpielNr].getTore() > -1) {
                                tC.setText(Integer.toString(spiel[SpielNr].getTore()));
                            }
                            break;
                        case 4:
                            if (spiel[SpielNr].getGegentore() > -1) {
                                tC.setText(Integer.toString(spiel[SpielNr].getGegentore()));
                            }
                            break;
                        case 0:
                            tC.setText(Integer.toString(SpieltagNr));
                            break;
                    }
                }
                Linie++;
            }
            SpielNr++;
        }
    }
    //-------------------------------------------------------- Tabellenchronik
    public void E_Tabellenchronik(String s) {
        int heim = 0;
        int gast = 0;
        String[] o = new String[1];
        int pu;
        int tor;
        int diff;
        String str;
        // Counters of the current teams are zeroed, then points, goals and difference are replayed
        // game by game into Tabelle, ranking the team after every matchday.
        TabelleLeeren();
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cursor;
        // One rank slot per matchday number up to 2*TeamZahl-1; -1 marks a day without a rank and
        // is shown as an empty cell.
        int[] platz = new int[TeamZahl * 2];
        for (int y = 0; y < (TeamZahl * 2); y++) {
            platz[y] = -1;
        }
        // Replay stops after the matchday that contains the last game with a result.
        int i = letztesSpielmitErgebnis();
        ContentValues cv_tabelle = new ContentValues();
        // The outer loop has no step of its own: the inner loop advances SpielNr by one matchday,
        // TeamZahl/2 games, per pass.
        for (SpielNr = 1; SpielNr <= i; ) {
            for (int x = 0; x < TeamZahl / 2; x++) {
                // Only games for which hatTore holds change the standings.
                if ((spiel[SpielNr].hatTore())) {
                    cursor = LigaDB.query("Tabelle", "Team");
                    str = idToName("Teams", spiel[SpielNr].getHeim());
                    tor = spiel[SpielNr].getTore();
                    gast = spiel[SpielNr].getGegentore();
                    // A win gives Siegpunkt, a draw Unpunkt and a loss 0.
                    if (tor > gast) {
                        pu = Siegpunkt;
                    } else {
                        pu = 0;
                    }
                    if (tor == gast) {
                        pu = Unpunkt;
                    }
                    diff = tor - gast;
                    // Finds the home team's row by name; cursor columns 9, 4 and 3 are read as
                    // goals, difference and points, and the game's values are added to them.
                    cursor.moveToFirst();
                    while (!(cursor.isLast())) {
                        if (!(cursor.getString(1).equals(str))) {
                            cursor.moveToNext();
                        } else break;
                    }
                    tor = tor + cursor.getInt(9);
                    diff = diff + cursor.getInt(4);
                    pu = pu + cursor.getInt(3);
                    o[0] = str;
                    cv_tabelle.put("Punkte", pu);
                    cv_tabelle.put("Tore", tor);
                    cv_tabelle.put("Diff", diff);
                    LigaDB.update("Tabelle", cv_tabelle, "Team = ?", o);
                    // The same update for the guest, with the goal counts swapped.
                    str = idToName("Teams", spiel[SpielNr].getGast());
                    tor = spiel[SpielNr].getGegentore();
                    heim = spiel[SpielNr].getTore();
                    if (tor > heim) {
                        pu = Siegpunkt;
                    } else {
                        pu = 0;
                    }
                    if (tor == heim) {
                        pu = Unpunkt;
                    }
                    diff = tor - heim;
                    cursor.moveToFirst();
                    while (!(cursor.getString(1).equals(str))) {
                        cursor.moveToNext();
                    }
                    tor = tor + cursor.getInt(9);
                    diff = diff + cursor.getInt(4);
                    pu = pu + cursor.getInt(3);
                    o[0] = str;
                    cv_tabelle.put("Punkte", pu);
                    cv_tabelle.put("Tore", tor);
                    cv_tabelle.put("Diff", diff);
                    LigaDB.update("Tabelle", cv_tabelle, "Team = ?", o);
                    cursor.close();
                }
                SpielNr++;
            }
            // SpielNr now points at the next day's first game, so the finished day is one lower;
            // for 18 teams after day 1 SpielNr is 10, SpieltagNr(10) is 2, and the rank goes to
            // slot 1.
            SpieltagNr(SpielNr);
            SpieltagNr--;
            // Rank is the team's position in the table ordering; the scan stops at the team's row
            // or at the last row.
            cursor = LigaDB.query("Tabelle", "Punkte DESC, Diff DESC, Tore DESC");
            cursor.moveToFirst();
            int rang = 1;
            while (!(cursor.isLast())) {
                if (s.equals(cursor.getString(1))) break;
                rang++;
                cursor.moveToNext();
            }
            platz[SpieltagNr] = rang;
            cursor.close();
            // Tabellenplatz je Spieltag
        }
        LigaDB.close();
        int bx;
        int del = 0;
        int ru = 0;
        for (int re = 0; re < 4; re++) {   // 0: Spieltag  1: Tab.Pl.  2: Spieltag  3: Tab.Pl.
            for (int ro = 0; ro < TeamZahl; ro++) {
                TextView tV = new TextView(this);
                if (ro != 0) {                      // 0 ist die Beschriftungsspalte
                    bx = ((pixelbreit * 6) / 100) - 3;
                    // Column ro starts at (ro*6+14)% of the width, so column 1 sits at 20%, right
                    // after the 20% label column; with 18 teams column 17 starts at 116%.
                    del = (((ro * 6) + 14) * pixelbreit) / 100;
                } else {
                    bx = ((pixelbreit * 20) / 100) - 3;
                    del = 0;
                }
                tV.setTextSize(TextSize - 7);
                tV.setGravity(Gravity.CENTER);
                int hoch = (pixelhoch / 15);
                // The four rows sit below the TeamZahl-1 fixture rows drawn by E_meinVerein,
                // starting at row TeamZahl.
                ru = ((TeamZahl + re) * hoch);
                if ((ro % 2) == 0) {
                    tV.setBackgroundColor(getResources().getColor(R.color.feldgruen));
                } else {
                    tV.setBackgroundColor(getResources().getColor(R.color.feldgelb));
                }
                if (ro == 0) {   // Spaltenbeschriftung
                    if ((re % 2) == 0) {
                        tV.setText(getResources().getString(R.string.spieltg));
                    } else {
                        tV.setText(getResources().getString(R.string.Tabplatz));
                    }
                } else {
                    switch (re) {      // Tabelleninhalte
                        default:
                        case 0:
                            tV.setText(Integer.toString(ro));
                            break;
                        case 1:
                            if (platz[ro] == -1) {
                                tV.setText("");
                            } else {
                                tV.setText(Integer.toString(platz[ro]));
                            }
                            break;
                        case 2:
                            // The lower row pair covers matchdays TeamZahl to 2*TeamZahl-2, i.e.
                            // 18 to 34 for 18 teams.
                            tV.setText(Integer.toString(TeamZahl + ro - 1));
                            break;
                        case 3:
                            if (platz[TeamZahl + ro - 1] == -1) {
                                tV.setText("");
                            } else {
                                tV.setText(Integer.toString(platz[TeamZahl + ro - 1]));
                            }
                            break;
                    }
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bx, hoch);
                lp.leftMargin = del;
                lp.topMargin = ru;
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                Tabfeld.addView(tV, lp);
            }
        }
        EditText eTE = new EditText(this);  // Fokus einbauen !
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(1, 1);
        lp.leftMargin = del;
        lp.topMargin = ru;
        Tabfeld.addView(eTE, lp);
        eTE.requestFocus();
    }


    // --------------------------
    private void F_LigaErzeugen() {
        TextView tV = findViewById(R.id.tVKapitel);
        tV.setText(getResources().getString(R.string.neueLiga));
        TextView t = findViewById(R.id.textView3);
        t.setText(getResources().getString(R.string.LNamenEintr));
        EditText eT = findViewById(R.id.eTEingabe);
        eT.requestFocus();
        ShowKeyboard();
        // Modus2 0 makes the next OK in Modus 6 store the typed text as a new league.
        Modus2 = 0;
    }

    private void F_LigaSpeichern() {
        // ausgewaehlt holds the typed league name, set by onClick right before this call.
        Liganame = ausgewaehlt;
        DBliste Liga = new DBliste(this);
        Liga.insert(Liganame);
        Liga.close();
        ligaVorhanden = true;
        // Modus 6 and 7 share the vorbereitung layout, so the season step continues without
        // layoutWechseln.
        Modus = 7;
        Modus2 = 0;
        G_SaisonAuswahl();
    }
    // -------------------------------------------------------- Saisonauswahl
    private void G_SaisonAuswahl()
    {
        String[] auswahlliste;
        // Checks that the league's Saison table can be read; on failure Ligapruefen has already
        // switched to the league selection.
        Ligapruefen();
        Ligadatenbank Liga = new Ligadatenbank(this);
        Cursor cursor = Liga.query("Saison", "SaisNr");   //  alle Saisons
        int anzahl = cursor.getCount();
        cursor.moveToFirst();

        // Modus2 7 lists the seasons for choosing or deleting; in every other case a season is
        // opened or created directly.
        if (Modus2 == 7 && anzahl > 0) {
            auswahlliste = new String[anzahl];
            for (int u = 0; u < anzahl; u++) {
                auswahlliste[u] = cursor.getString(1);
                cursor.moveToNext();
            }
            cursor.close();
            Liga.close();
            setListView(auswahlliste);
            TextView tV = findViewById(R.id.tVKapitel);
            tV.setText(Liganame);
            Button bTN = findViewById(R.id.btn4);
            bTN.setText(getResources().getString(R.string.delete));
        } else {
            switch (anzahl) {
                default :  // mehrere Saisons, letzte herausfinden
                    // The last row by SaisNr is the season created last, which is opened.
                    cursor.moveToLast();
                    ausgewaehlt = cursor.getString(1);
                    cursor.close();
                    Liga.close();
                    G_SaisonUebernehmen();
                    break;
                case 0:       // keine Saison vorhanden
                    cursor.close();
                    Liga.close();
                    // Without any season the list is emptied and the setup dialogue starts at step
                    // 0.
                    listViewLeeren();
                    Modus2 = 0;
                    HideKeyboard(findViewById(R.id.eTEingabe));
                    G_SaisonEinrichten();
                    break;
                case 1:     //  1 Saison vorhanden -> Saison festschreiben
                    ausgewaehlt = cursor.getString(1);
                    cursor.close();
                    Liga.close();
                    G_SaisonUebernehmen();
                    break;
            }
        }
    }
    // -------------------------------------------------------- Eintragen der neuen SAISON
    private void G_SaisonEinrichten() {
        TextView t = findViewById(R.id.textView3);
        final TextView tV = findViewById(R.id.tVKapitel);
        EditText eT = findViewById(R.id.eTEingabe);
        String[] s = new String[1];
        eingab = eT.getText().toString().trim();
        String ba;
        // Each OK advances one step: 0 prompt, 1 name, 2 team count, 3 win points, 4 draw points,
        // 5 save. A step that rejects its input keeps Modus2, so the same question is asked again.
        switch (Modus2)
        {
            default:
                break;
            case 0:    // Eintragen der neuen SAISON
                tV.setText(Liganame);
                t.setText(getResources().getString(R.string.Saisonneu));
                eT.setInputType(InputType.TYPE_CLASS_TEXT);
                eT.setText("");
                eT.requestFocus();
                ShowKeyboard();
                Modus2 = 1;
                break;
            case 1:      //  Saisonname
                // The name must be non-empty and not yet used in this league.
                if ((eingab.length() > 0 && G_Saisonneu(eingab))) {
                    Saison = eingab;
                    tV.setText(Liganame + "    " + Saison);
                    t.setText(getResources().getString(R.string.Teamz));
                    eT.setInputType(InputType.TYPE_CLASS_NUMBER);
                    ba = getResources().getString(R.string.Saisonneu) + ":  " + Saison;
                    Button bTN = findViewById(R.id.btn4);
                    bTN.setText("");
                    // The list doubles as a summary of the answers so far, one line per answer.
                    setListView(new String[]{ba, "", "", ""});
                    Modus2 = 2;
                } else {
                    eT.setText("");
                }
                break;
            case 2:      //  Teamzahl
                // At most two characters are accepted, so values stay below 100 before clamping.
                if ((eT.getText().toString().trim().length() > 0) && (eingab.length() < 3)) {
                    TeamZahl = Integer.parseInt(eingab);
                    // Clamps to an even count from 2 to 24: 7 becomes 8, and 99 becomes 100 and
                    // then 24. Odd input also shows the help text.
                    if (TeamZahl<2 || TeamZahl==0) {
                        TeamZahl = 2;
                    }
                    if (TeamZahl % 2 == 1) {         // Gerade Zahl muss es sein
                        TeamZahl++;
                        hilfeZeigen();
                    }
                    if (TeamZahl>24) {
                        TeamZahl=24;
                    }
                    t.setText(getResources().getString(R.string.Sip));
                    ba = getResources().getString(R.string.Saisonneu) + ":  " + Saison;
                    setListView(new String[]{ba, getResources().getString(R.string.Teamz) + ":  " + TeamZahl, "", ""});
                    Modus2 = 3;
                }
                eT.setText("");
                break;
            case 3:    // Siegpunkte
                if ((eT.getText().toString().trim().length() > 0) && (eingab.length() < 3)) {
                    Siegpunkt = Integer.parseInt(eingab);
                    // A negative win award is raised to 0.
                    if (Siegpunkt < 0) {
                        Siegpunkt = 0;
                    }
                    t.setText(getResources().getString(R.string.UnP));
                    ba = getResources().getString(R.string.Saisonneu) + ":  " + Saison;
                    setListView(new String[]{ba, getResources().getString(R.string.Teamz) + ":  " + TeamZahl, getResources().getString(R.string.Sip) + ":  " + Siegpunkt, ""});
                    Modus2 = 4;
                }
                eT.setText("");
                break;
            case 4:    // Unentschiedenpunkte
                if ((eT.getText().toString().trim().length() > 0) && (eingab.length() < 3)) {
                    Unpunkt = Integer.parseInt(eingab);
                    eT.setInputType(InputType.TYPE_CLASS_TEXT);
                    // The draw award must lie between 0 and the win award; with 3 for a win, an
                    // entry of 5 becomes 0.
                    if ((Unpunkt < 0) || (Unpunkt > Siegpunkt)) {
                        Unpunkt = 0;
                    }
                    ba = getResources().getString(R.string.Saisonneu) + ":  " + Saison;
                    setListView(new String[]{ba, getResources().getString(R.string.Teamz) + ":  " + TeamZahl, getResources().getString(R.string.Sip) + ":  " + Siegpunkt, getResources().getString(R.string.UnP) + ":  " + Unpunkt});
                    t.setText(getResources().getString(R.string.EingabenOK));
                    Button bTN = findViewById(R.id.btn1);
                    bTN.setText(getResources().getString(R.string.Korrektur));
                    // Step 5 waits for a confirming OK, while btn1 now offers to restart the
                    // dialogue.
                    Modus2++;
                }
                eT.setText("");
                break;
            case 5:      // Alle Eintragungen o.k. - Fertigstellen und Abspeichern
                HideKeyboard(eT);
                Ligadatenbank LigaDA = new Ligadatenbank(this);
                // The row is inserted by name and then completed by an update matching Sais, which
                // relies on the uniqueness checked in step 1.
                LigaDA.insert("Saison", "Sais", Saison);
                s[0] = Saison;
                // The new season gets the number one above the value returned by Saisonmax.
                SaisonNr = Saisonmax() + 1;
                // Number of games in a double round robin, 306 for 18 teams.
                anzahlAllerSpiele = (TeamZahl * (TeamZahl - 1));
                ContentValues cv_Saison = new ContentValues();
                cv_Saison.put("Teamzahl", TeamZahl);
                cv_Saison.put("SPu", Siegpunkt);
                cv_Saison.put("UPu", Unpunkt);
                cv_Saison.put("Teams", "");
                cv_Saison.put("SaisNr", SaisonNr);
                cv_Saison.put("Status", 0);
                LigaDA.update("Saison", cv_Saison, "Sais = ?", s);
                LigaDA.close();
                saisonneu = true;
                ausgewaehlt = Saison;
                // Creates every game of the season as a placeholder with -1 for teams and goals;
                // later steps only update these rows by _id.
                for (int i2 = 1; i2 <= anzahlAllerSpiele; i2++) {
                    ContentValues cv_Spiele = new ContentValues();
                    cv_Spiele.put("SaisNr", SaisonNr);
                    cv_Spiele.put("SpielNr", i2);
                    cv_Spiele.put("Heim", -1);
                    cv_Spiele.put("Gast", -1);
                    cv_Spiele.put("Tore", -1);
                    cv_Spiele.put("GTore", -1);
                    LigaDA.insertSpiele(cv_Spiele);
                }
                SpieltagNr = 0;
                // Status 0 with the new season saved, so a restart resumes at team entry.
                saisonStatus = 0;
                ZustandSpeichern();
                G_SaisonUebernehmen();
                Modus2 = 0;
                break;
        }
        // Every step ends with an empty input field.
        eT.setText("");
    }
    // -------------------------------------------------------- Löschen aus Liste Saisons
    private void G_Saisonloeschen()
    {
        // 0 is passed to deleteSaison when no row carries the selected name.
        int saisNr = 0;
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cursor;
        cursor = LigaDB.query("Saison", "SaisNr");
        cursor.moveToFirst();
        while (!(cursor.isAfterLast())) {
            if (cursor.getString(1).equals(ausgewaehlt)) {
                saisNr = cursor.getInt(6);
            }
            cursor.moveToNext();
        }
        cursor.close();
        LigaDB.deleteSaison(saisNr);
        LigaDB.close();
        // The open season is forgotten whichever season was deleted.
        Saison = "";
        saisonStatus = -1;
    }
    // -------------------------------------------------------- Test auf gleiche Namen in Saisonliste
    private boolean G_Saisonneu(String s) {
        boolean u = true;
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cursor = LigaDB.query("Saison", "SaisNr");   // nach SaisNr sortiert
        int i = cursor.getCount();
        if (i > 0) {
            cursor.moveToFirst();
            for (int q = 0; q < i; q++) {
                // Exact, case-sensitive comparison; each match shows a toast and makes the result
                // false.
                if (cursor.getString(1).equals(s)) {
                    Toast.makeText(this, s + " " + getResources().getString(R.string.schonda), Toast.LENGTH_SHORT).show();
                    u = false;
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        LigaDB.close();
        return u;
    }
    // -------------------------------------------------------- Saison übernehmen
    private void G_SaisonUebernehmen()
    {
        Saison = ausgewaehlt;     // für Auswählen aus Liste
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cur = LigaDB.query("Saison", "SaisNr");
        cur.moveToFirst();
        while (!(cur.isAfterLast())) {
            // Columns read: 2 team count, 3 win points, 4 draw points, 6 SaisNr, 7 Status.
            // moveToLast followed by moveToNext ends the loop after the first match; without a
            // match the fields keep their values.
            if ((cur.getString(1).equals(Saison))) {
                SaisonNr = cur.getInt(6);        // Saisonnummer
                TeamZahl = cur.getInt(2);
                Siegpunkt = cur.getInt(3);
                Unpunkt = cur.getInt(4);
                saisonStatus = (byte) cur.getInt(7);
                cur.moveToLast();
            }
            cur.moveToNext();
        }
        cur.close();
        LigaDB.close();
        // Resized once the season's own team count is known.
        tagesSpielNr = new int[TeamZahl];
        // Ensures Tabelle has at least TeamZahl rows before any table is drawn.
        TabellengrAnpassen();
        if (saisonStatus > 0) {
            // Only a season with chosen teams has an id list to load.
            aktuelleTeams();
        }
        G_SpieleEinrichten();
        ZustandSpeichern();
        // Routes to team entry, pairing or table according to the status just read.
        saisonStatusAbfrage();
    }
    // -------------------------------------------------------- Einrichten Spiele
    private void G_SpieleEinrichten() {
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        anzahlAllerSpiele = (TeamZahl * (TeamZahl - 1));
        // One slot more than the game count so SpielNr can index directly; a game without a Spiele
        // row keeps a freshly created Spiel.
        spiel = new Spiel[anzahlAllerSpiele + 1];
        for (int i = 0; i <= anzahlAllerSpiele; i++) {
            spiel[i] = new Spiel();
        }
        // Rows come ordered by season, then _id; the first loop skips to the season's first row
        // and the second copies rows until another season begins.
        Cursor cursor = LigaDB.query("Spiele", "SaisNr ASC,_id ASC");
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!(cursor.isLast())) {
                int sais = cursor.getInt(1);
                if (!(sais == SaisonNr)) {
                    cursor.moveToNext();
                } else break;
            }
            while (!(cursor.isAfterLast())) {
                int sais = cursor.getInt(1);
                if (sais != SaisonNr) {
                    break;
                }
                int spielnr = cursor.getInt(2);
                // Column 2 selects the slot; the row's _id is kept for later updates.
                spiel[spielnr].setIdNr(cursor.getInt(0));
                spiel[spielnr].setHeim(cursor.getInt(3));
                spiel[spielnr].setGast(cursor.getInt(4));
                spiel[spielnr].setTore(cursor.getInt(5));
                spiel[spielnr].setGegentore(cursor.getInt(6));
                cursor.moveToNext();
            }
        }
        cursor.close();
        LigaDB.close();
    }
    // -------------------------------------------------------- Eingabe Teams
    private void H_TeamsEingeben()
    {
        TextView tT = findViewById(R.id.textView3);
        TextView tK = findViewById(R.id.tVKapitel);
        Button btn1 = findViewById(R.id.btn1);
        Button btn4 = findViewById(R.id.btn4);
        btn1.setText(getResources().getString(R.string.Korrektur));
        btn4.setText(getResources().getString(R.string.weiter));
        tK.setText(getResources().getString(R.string.leer, Liganame, Saison));
        tT.setText(getResources().getString(R.string.TNamenEintr));
        // Opens the keyboard for typing; OK adds a team, btn1 renames the tapped one and btn4
        // continues.
        ShowKeyboard();
        Namenliste("Teams", "Name");
    }

    private void H_TeamKorrigieren() {
        EditText eT = findViewById(R.id.eTEingabe);
        String ns = eT.getText().toString().trim();
        // Names are cut to 22 characters, the same limit as in H_TeamSpeichern.
        if (ns.length() > 22) {
            ns = ns.substring(0, 22);
        }
        String[] o = new String[1];
        o[0] = ausgewaehlt;
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        ContentValues cv_Team = new ContentValues();
        cv_Team.put("Name", ns);
        // Every Teams row whose name equals the tapped entry receives the new name.
        LigaDB.update("Teams", cv_Team, "Name = ?", o);
        LigaDB.close();
        eT.setText("");
        Namenliste("Teams", "Name");
    }

    private boolean TeamNeu(String s) {
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cursor = LigaDB.query("Teams", "Name");
        int max = cursor.getCount();
        boolean u = true;
        cursor.moveToFirst();
        for (int q = 0; q < max; q++) {
            // Exact comparison with every stored name; true only when none matches.
            if (cursor.getString(1).equals(s)) {
                u = false;
            }
            cursor.moveToNext();
        }
        cursor.close();
        LigaDB.close();
        return u;
    }

    private void H_TeamSpeichern() {
        EditText eT = findViewById(R.id.eTEingabe);
        String s = eT.getText().toString().trim();
        if (s.length() > 0) {
            // Names longer than 22 characters are cut before the duplicate check.
            if (s.length() > 22) {
                s = s.substring(0, 22);
            }
            Ligadatenbank LigaDB = new Ligadatenbank(this);
            // A duplicate is refused with a toast; the field is cleared either way and the list
            // refreshed.
            if (TeamNeu(s)) {
                LigaDB.insert("Teams", "Name", s);
            } else {
                Toast.makeText(this, s + " " + getResources().getString(R.string.schonda), Toast.LENGTH_SHORT).show();
            }
            eT.setText("");
            LigaDB.close();
            Namenliste("Teams", "Name");
        }
    }

    private void I_aktiveTeams() {
        //   Modus2 - 0: Start 1: ausgewählt.  2: zu Ende aller Eintragungen
        String s = "";
        String[] o = new String[1];
        Button OK = findViewById(R.id.btnOK);
        Button k1 = findViewById(R.id.btn1);
        Button lo = findViewById(R.id.btn4);
        EditText eT = findViewById(R.id.eTEingabe);
        TextView tV = findViewById(R.id.tVKapitel);
        ContentValues cv_Teams = new ContentValues();
        int id = -1;
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        TextView t = findViewById(R.id.textView3);
        Cursor cursor = LigaDB.query("Teams", "Name");
        int i = cursor.getCount();
        // When the league has exactly TeamZahl teams nothing needs choosing: all ids are taken in
        // name order and the flow jumps straight to saving.
        if (i == TeamZahl) {
            Teamliste = new int[TeamZahl];
            cursor.moveToFirst();
            for (int M = 0; M < TeamZahl; M++) {
                Teamliste[M] = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
            Modus2 = 2;
        }
        switch (Modus2) {
            default:

                break;
            case 0:          //  start
                Namenliste("Teams", "Name");
                tV.setText(getResources().getString(R.string.aktiveT));
                t.setText(getResources().getString(R.string.aktivieren));
                OK.setText(getResources().getString(R.string.OK));
                k1.setText("");
                lo.setText("");
                // Start: fresh selection arrays, no team picked yet, and the list of all names
                // with two blank entries in front.
                Teamliste = new int[TeamZahl];
                Teamnamenliste = new String[TeamZahl];
                aktive = 0;
                Modus2++;
                ausgewaehlt = "";
                break;
            case 1:          //  ausgewählt
                // An empty selection does nothing.
                if (ausgewaehlt.equals(s)) break;
                // Moves the picked name to the front by shifting the entries before it down one
                // place; ["", "", A, B, C] with C picked becomes [C, "", "", A, B].
                for (int z = 0; Auswahlliste.length > z; z++) {
                    if ((Auswahlliste[z].equals(ausgewaehlt))) {      // schiebt den Namen nach "oben"
                        int g = z;
                        while (g > 0) {
                            System.arraycopy(Auswahlliste, g - 1, Auswahlliste, g, 1);
                            g--;
                        }
                        Auswahlliste[0] = ausgewaehlt;
                        break;
                    }
                }
                // Finds the team's _id by name; setting x to teams ends the loop on the first hit.
                try {
                    int teams = cursor.getCount();
                    cursor.moveToFirst();
                    for (int x = 0; x < teams; x++) {       // ID zum Namen suchen
                        if (cursor.getString(1).equals(ausgewaehlt)) {
                            id = cursor.getShort(0);
                        }
                        if (id < 0) {
                            cursor.moveToNext();
                        } else {
                            x = teams;
                        }
                    }
                } catch (Throwable e) {
                    try {
                        Toast.makeText(this, getResources().getString(R.string.Ligadeletetd), Toast.LENGTH_SHORT).show();
                    } catch (Throwable e1) {
                        cursor.close();
                        LigaDB.close();
                        throw e1;
                    }
                }
                cursor.close();
                LigaDB.close();
                int se;
                // A team already in Teamliste is not added twice.
                for (se = 0; se < TeamZahl; se++) {   // Testet ID gegen gespeicherte Liste
                    if (id == Teamliste[se]) {          // Wenn der Name schon da, aus
                        break;
                    }
                }
                if (se < TeamZahl) {
                    break;
                }
                Teamliste[aktive] = id;        // Id wird gespeichert
                Teamnamenliste[aktive] = ausgewaehlt;
                aktive++;
                // After the last pick the chosen names are shown for confirmation; the next OK
                // returns here with Modus2 2, while btn1 restarts the selection.
                if (aktive == TeamZahl) {
                    Modus2 = 2;
                    t.setText(getResources().getString(R.string.AuswahlOK));
                    OK.setText(getResources().getString(R.string.ja));
                    k1.setText(getResources().getString(R.string.Korrektur));
                    setListView(Teamnamenliste);
                } else {
                    setListView(Auswahlliste);
                }
                eT.setText("");
                break;
            case 2:
                // Teamliste in der Saison speichern
                s = Integer.toString(Teamliste[0]);
                // Ids are joined with single spaces, e.g. "3 7 1 9" for four teams; aktuelleTeams
                // parses this string back.
                for (int x = 1; x < TeamZahl; x++) {
                    s = s + " " + Teamliste[x];
                }
                o[0] = Saison;
                // Status 1 now holds, and saisonStatusAbfrage opens the pairing layout with the
                // schedule prompt.
                saisonStatus = 1;
                cv_Teams.put("Teams", s);    //  Update Teams
                cv_Teams.put("Status", saisonStatus);
                LigaDB.update("Saison", cv_Teams, "Sais = ?", o);
                LigaDB.close();
                Modus2 = 0;
                saisonStatusAbfrage();
                break;
        }
        // Every step ends here, so both are closed on each path; closing again does no harm.
        cursor.close();
        LigaDB.close();
    }

    private void J_neuerSpieltag() {
        Spielfeld = findViewById(R.id.paarung);
        TextView tV = findViewById(R.id.textView4);
        TextView t;
        // Modus2 0 starts the first matchday without a pairing; Modus2 2 shows the saved pairing
        // of SpieltagNr.
        switch (Modus2) {
            default:
                break;
            case 0:     // Neuer Spieltag
                SpielNr = 1;
                // Steps through each day's first game; the bound is one below the first game of
                // the last matchday, so the search ends there at the latest. With 18 teams the
                // bound is 297 and the last day starts at game 298.
                while ((SpielNr < (TeamZahl - 2) * TeamZahl + (TeamZahl / 2))) { // erster Spieltag ohne Paarungen
                    if (!(spiel[SpielNr].hatTeams())) {
                        break;
                    }
                    SpielNr = SpielNr + (TeamZahl / 2);
                }
                SpieltagNr(SpielNr);
                for (int q = 0; q < ((TeamZahl / 2) * 2); q++) {
                    // Pair fields start at child 2, after the two header cells.
                    t = (TextView) Spielfeld.getChildAt(q + 2);
                    t.setText("");
                    // All team names are offered again for the new day.
                    KopieaktuelleTeamnamen[q] = aktuelleTeamnamen[q];
                }
                break;
            case 2:     // vorhandene Paarungen anzeigen
                SpielNr(SpieltagNr);
                for (int q = 0; q < ((TeamZahl / 2) * 2); q++) {
                    t = (TextView) Spielfeld.getChildAt(q + 2);
                    if ((q % 2) == 0) {
                        t.setText(idToName("Teams", spiel[SpielNr].getHeim()));
                    } else {
                        t.setText(idToName("Teams", spiel[SpielNr].getGast()));
                        SpielNr++;
                    }
                    // Every team is already placed, so the offer list holds only empty entries.
                    KopieaktuelleTeamnamen[q] = "";
                }
                break;
        }
        // Sorting puts the empty entries first and the names after them in alphabetical order.
        Arrays.sort(KopieaktuelleTeamnamen);
        setListView2(KopieaktuelleTeamnamen);     // Liste füllen
        tV.setText(Liganame + "    " + Saison + "    " + getResources().getString(R.string.spieltag, SpieltagNr));
    }

    // --------------------------------------------------------- Eintragen der Spiele in den Spielplan
    private void J_Spieleintragen() {
        Spielfeld = findViewById(R.id.paarung);

        // erstes leeres Feld suchen
        TextView tV;
        int y = 2;
        // Scans from child 2 to the first empty field; TeamZahl+1 is the index of the last pair
        // field.
        while (!J_tVleer(y) && y < ((TeamZahl / 2) * 2 + 1)) {
            y++;
        }
        tV = (TextView) Spielfeld.getChildAt(y);
        if (ausgewaehlt.trim().length() > 0) {
            tV.setText(ausgewaehlt);
            // Removes the placed name at Position by shifting the rest left and blanking the last
            // slot; [A, B, C, D] with Position 1 becomes [A, C, D, ""].
            System.arraycopy(KopieaktuelleTeamnamen, Position + 1, KopieaktuelleTeamnamen, Position, TeamZahl - Position - 1);
            KopieaktuelleTeamnamen[TeamZahl - 1] = "";
            setListView2(KopieaktuelleTeamnamen);
        }
    }

    // -------------------------------------------------------- Erzeugen des Spielfeldes
    private void J_SpielfeldVorbereiten() {
        TextView tV = findViewById(R.id.textView4);
        int bx = 0;
        int del = 0;
        Spielfeld = findViewById(R.id.paarung);

        // Row 0 is the header and rows 1 to TeamZahl/2 the pairs, each with a home cell and a
        // guest cell.
        for (int re = 0; re <= TeamZahl / 2; re++) {
            for (int ro = 1; ro < 3; ro++) {
                TextView tC = new TextView(this);
                tC.setTextSize(TextSize - 6);
                tC.setOnClickListener(this);
                switch (ro) {
                    default:
                    case 1:
                        bx = ((pixelbreit * 45) / 100);   // Textfelder
                        del = 2;
                        break;
                    case 2:
                        bx = ((pixelbreit * 45) / 100);
                        del = ((pixelbreit * 53) / 100);
                        break;
                }
                tC.setGravity(Gravity.CENTER);
                // Rows here are a twentieth of the screen height, lower than in the table grids.
                int hoch = (pixelhoch / 20);
                int ru = (re * hoch);
                if ((re % 2) == 0) {
                    tC.setBackgroundColor(getResources().getColor(R.color.feldgruen));
                } else {
                    tC.setBackgroundColor(getResources().getColor(R.color.feldgelb));
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bx, hoch);
                lp.leftMargin = del;
                lp.topMargin = ru;
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                Spielfeld.addView(tC, lp);
            }
        }
        TextView tT = (TextView) Spielfeld.getChildAt(0);
        tT.setText(getResources().getString(R.string.hei));
        tT.setTextSize(TextSize - 4);
        tT.setOnClickListener(null);
        TextView tTU = (TextView) Spielfeld.getChildAt(1);
        tTU.setText(getResources().getString(R.string.gast));
        tTU.setTextSize(TextSize - 4);
        tTU.setOnClickListener(null);
        String st = Liganame + "    ";
        st = st + Saison + "    " + SpieltagNr + getResources().getString(R.string.spieltag);
        tV.setText(st);
        // Loads the season's team ids and names and rebuilds Tabelle; J_neuerSpieltag needs the
        // names for its offer list.
        aktuelleTeams();
    }

    private boolean J_SpieltagSpeichern()  // True: alles eingetragen. False: nicht alles eingetragen.
    {
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Spielfeld = findViewById(R.id.paarung);
        String[] o = new String[1];
        boolean u = true;
        for (int x = 0; x < TeamZahl / 2; x++) {
            int feld = x * 2;
            TextView t1 = (TextView) Spielfeld.getChildAt(feld + 2);
            TextView t2 = (TextView) Spielfeld.getChildAt(feld + 3);
            String Na1 = t1.getText().toString();
            String Na2 = t2.getText().toString();
            // Any empty field makes the day incomplete, and nothing is written then.
            if (Na1.length() == 0 || Na2.length() == 0) {
                u = false;
            }
        }
        if (u) {
            ContentValues cv_Spiele = new ContentValues();
            // First game of the day, e.g. day 4 of 18 teams gives 9*3+1 = 28.
            SpielNr = ((TeamZahl / 2) * (SpieltagNr - 1)) + 1;
            for (int x = 0; x < TeamZahl / 2; x++) {
                int feld = x * 2;
                TextView t1 = (TextView) Spielfeld.getChildAt(feld + 2);
                TextView t2 = (TextView) Spielfeld.getChildAt(feld + 3);
                String Na1 = t1.getText().toString();
                String Na2 = t2.getText().toString();
                // Names are turned back into ids; a name not found in Teams gives -1.
                int heim = nameTo_id(Na1);
                int gast = nameTo_id(Na2);
                // Only changed pairs are written, and their results are reset to -1 because those
                // results belonged to the old pairing.
                if ((spiel[SpielNr + x].getHeim() != heim) || (spiel[SpielNr + x].getGast() != gast)) {
                    spiel[SpielNr + x].setHeim(heim);
                    spiel[SpielNr + x].setGast(gast);
                    spiel[SpielNr + x].setTore(-1);
                    spiel[SpielNr + x].setGegentore(-1);
                    o[0] = Integer.toString(spiel[SpielNr + x].getIdNr());
                    cv_Spiele.put("Heim", heim);
                    cv_Spiele.put("Gast", gast);
                    cv_Spiele.put("Tore", -1);
                    cv_Spiele.put("GTore", -1);

                    LigaDB.update("Spiele", cv_Spiele, "_id = ?", o);
                }
            }
            // The first complete matchday moves the season to status 2, both in Saison and in the
            // preferences.
            if (saisonStatus < 2) {
                saisonStatus = 2;
                o[0] = Saison;
                ContentValues cv_Saison = new ContentValues();
                cv_Saison.put("Status", saisonStatus);
                LigaDB.update("Saison", cv_Saison, "Sais = ?", o);
                ZustandSpeichern();
            }
        }
        LigaDB.close();
        return u;
    }

    private boolean J_tVleer(int a) {
        TextView tv = (TextView) Spielfeld.getChildAt(a);
        // Text of only whitespace counts as empty.
        return (tv.getText().toString().trim().length() == 0);
    }

    //------------------------------------------------------- aktive Teams der Saison laden
    private void aktuelleTeams() {
        int x;
        aktuelleTeamnamen = new String[TeamZahl];
        KopieaktuelleTeamnamen = new String[TeamZahl];
        aktuelleTeamNr = new int[TeamZahl];
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cursor = LigaDB.query("Saison", "Sais");
        int anzahl = cursor.getCount();
        cursor.moveToFirst();
        String Nr_String = "";
        // Column 5 of the matching Saison row holds the space-separated id list; setting x to
        // anzahl ends the search at the first non-empty match.
        for (x = 0; x < anzahl; x++) {
            if (cursor.getString(1).equals(Saison)) {
                Nr_String = cursor.getString(5);
            }
            if (Nr_String.length() == 0) {
                cursor.moveToNext();
            } else {
                x = anzahl;
            }
        }
        cursor.close();
        StringTokenizer stk = new StringTokenizer(Nr_String);

        // When the list holds fewer ids than TeamZahl, the selection of active teams is opened.
        for (x = 0; x < TeamZahl; x++) {
            if (stk.hasMoreTokens()) {
                aktuelleTeamNr[x] = Integer.parseInt(stk.nextToken());
            } else {
                Modus = 9;
                layoutWechseln();
                I_aktiveTeams();
            }
        }
        cursor = LigaDB.query("Teams", "Name");
        anzahl = cursor.getCount();    // Anzahl Teams
        // Each id is looked up in Teams; an id without a row leaves an empty name.
        for (x = 0; x < TeamZahl; x++) {
            cursor.moveToFirst();    // Fügt aktuelle Namen in "aktuelleTeamnamen"
            aktuelleTeamnamen[x] = "";
            for (int p = 0; p < anzahl; p++) {
                if (cursor.getInt(0) == aktuelleTeamNr[x]) {
                    aktuelleTeamnamen[x] = cursor.getString(1);
                }
                if (aktuelleTeamnamen[x].equals("")) {
                    cursor.moveToNext();
                } else {
                    p = anzahl;
                }
            }
        }
        cursor.close();
        // Tabelle is rebuilt with one row per current team name, which is how the table code finds
        // each team.
        LigaDB.TabelleErneuern();
        for (x = 0; x < TeamZahl; x++) {
            KopieaktuelleTeamnamen[x] = aktuelleTeamnamen[x];
            LigaDB.insert("Tabelle", "Team", aktuelleTeamnamen[x]);
        }
        LigaDB.close();
    }
    // -------------------------------------------------------- Hilfe
    private void hilfeZeigen() {
        TextView tV = findViewById(R.id.hilfe);
        String hilfetext;
        // When the privacy flag is set its text replaces the screen help; the flag is cleared
        // again below.
        if (datenschutzAngefordert) {
            hilfetext = getResources().getString(R.string.datenschutz);
        } else
            switch (Modus) {
                default:
                    hilfetext = "";
                    break;
                case 2:
                case 11:
                    hilfetext = getResources().getString(R.string.hilfeTab);
                    break;
                case 3:
                    hilfetext = getResources().getString(R.string.hilfeErgebnis);
                    break;
                case 5:
                    hilfetext = getResources().getString(R.string.hilfeMeinVerein);
                    break;
                case 6:
                    hilfetext = getResources().getString(R.string.hilfeLNeueLiga);
                    if (Modus2 == 3) {
                        hilfetext = getResources().getString(R.string.hilfeLAuswahl);
                    }
                    break;
                case 7:
                    hilfetext = getResources().getString(R.string.hilfeSaison);
                    break;
                case 8:
                    hilfetext = getResources().getString(R.string.hilfeTeams);
                    break;
                case 9:
                    hilfetext = getResources().getString(R.string.hilfeaktiveTeams);
                    break;
                case 10:
                    hilfetext = getResources().getString(R.string.hilfeSpieltag);
                    break;
                case 12:
                    hilfetext = getResources().getString(R.string.hilfeRueck);
                    break;
                case 13:
                    hilfetext = getResources().getString(R.string.hilfeautomatisch);
                    break;
            }

        datenschutzAngefordert = false;
        // Each layout has its own help view; the matching one is toggled, and on the pairing
        // layout the Next button is hidden while the help shows.
        switch (Modus) {
            default:
                break;
            case 0:           // Layout activity_main
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (hilfesichtbar) {
                    tV.setVisibility(View.GONE);
                    hilfesichtbar = false;
                } else {
                    tV.setVisibility(View.VISIBLE);
                    hilfesichtbar = true;
                }
                break;
            case 6:           // Layout vorbereitung
            case 7:
            case 8:
            case 9:
            case 11:
                tV = findViewById(R.id.hilfeVor);
                if (hilfesichtbar) {
                    tV.setVisibility(View.GONE);
                    hilfesichtbar = false;
                } else {
                    tV.setVisibility(View.VISIBLE);
                    hilfesichtbar = true;
                }
                break;
            case 10:          // Layout spieltag
            case 12:
            case 13:
                Button next = findViewById(R.id.btnNext);
                tV = findViewById(R.id.hilfeSpiel);
                if (hilfesichtbar) {
                    tV.setVisibility(View.GONE);
                    hilfesichtbar = false;
                    next.setVisibility(View.VISIBLE);
                } else {
                    tV.setVisibility(View.VISIBLE);
                    hilfesichtbar = true;
                    next.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // The text is written only when the help becomes visible.
        if (hilfesichtbar) {
            tV.setText(hilfetext);
        }
    }
    // -------------------------------------------------------- Tastatur
    public void HideKeyboard(View et) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard of the window that holds the given view.
        imm.hideSoftInputFromWindow(et.getWindowToken(),0);
    }

    public void ShowKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard state, forcing it open when it is hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    // -------------------------------------------------------- Allg. Programmfunktionen
    private int letztesSpielmitErgebnis() {
        int last = 0;
        // Highest game number for which hatTore holds, or 0 when none does; all games are checked,
        // not only up to the first gap.
        for (int x = 1; x <= anzahlAllerSpiele; x++) {
            if ((spiel[x].hatTore())) {
                last = x;
            }
        }
        return last;
    }

    private void Ligapruefen() {
        Ligadatenbank LigaDB;
        Cursor cur;
        // Any RuntimeException from opening the league or querying Saison leads back to the league
        // selection with a toast.
        try {
            LigaDB = new Ligadatenbank(this);
            cur = LigaDB.query("Saison", "Sais");
            cur.moveToFirst();
            cur.close();
            LigaDB.close();
        } catch (RuntimeException cause) {
            Toast.makeText(this, getResources().getString(R.string.Ligadeletetd), Toast.LENGTH_SHORT).show();
            Modus = 1;
            layoutWechseln();
            A_LigaAuswahl();
        }
    }

    private int letztesSpielmitTeams() {
        int last = 0;
        // Highest game number for which hatTeams holds, or 0; rueckrundeErstellt compares it with
        // the half-season count.
        for (int x = 1; x <= anzahlAllerSpiele; x++) {
            if ((spiel[x].hatTeams())) {
                last = x;
            }
        }
        return last;
    }
    //--------------------------------------------------------  Listview
    public void Namenliste(String Tab, String Namen) {
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        String[] Namenliste;
        Cursor cursor= LigaDB.query(Tab, Namen);
        int max = cursor.getCount();
        Namenliste = new String[max];
        // Auswahlliste gets two blank entries in front of the names, while only Namenliste is
        // shown here.
        Auswahlliste = new String[max + 2];
        Auswahlliste[0] = "";
        Auswahlliste[1] = "";
        cursor.moveToFirst();
        // Namen serves both as the sort argument of the query and as the column that is read.
        int name = cursor.getColumnIndex(Namen);
        for (int x = 0; x < max; x++) {
            Namenliste[x] = cursor.getString(name);
            Auswahlliste[x + 2] = Namenliste[x];
            cursor.moveToNext();
        }
        cursor.close();
        LigaDB.close();
        setListView(Namenliste);
    }

    private int nameTo_id(String Name) {
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cursor;
        cursor = LigaDB.query("Teams", " _id");
        cursor.moveToFirst();
        int id = -1;
        while (!(cursor.isAfterLast())) {
            // Returns the _id of the first row whose name equals Name, else -1; moveToLast
            // followed by moveToNext ends the loop.
            if ((Name.equals(cursor.getString(1)))) {
                id = cursor.getInt(0);
                cursor.moveToLast();
            }
            cursor.moveToNext();
        }
        cursor.close();
        LigaDB.close();
        return id;
    }

    public String idToName(String s, int id) {
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cursor;
        cursor = LigaDB.query(s, " _id");
        cursor.moveToFirst();
        // "???" is returned for an id without a row, such as the -1 of a game without teams.
        String teamname = "???";
        while (!(cursor.isAfterLast())) {
            if ((id == cursor.getInt(0))) {
                teamname = cursor.getString(1);
                cursor.moveToLast();
            }
            cursor.moveToNext();
        }
        cursor.close();
        LigaDB.close();
        return teamname;
    }

    public void setListView(String[] start) {
        ListView LV = findViewById(R.id.ListView);
        LV.setAdapter(new ArrayAdapter<String>(this, R.layout.mylist80, start));
        // Narrower screens replace the adapter with smaller row layouts, and the last matching
        // threshold wins: Pbreite 400 ends with mylist40.
        if (Pbreite < 650) {
            LV.setAdapter(new ArrayAdapter<String>(this, R.layout.mylist65, start));
        }
        if (Pbreite < 510) {
            LV.setAdapter(new ArrayAdapter<String>(this, R.layout.mylist50, start));
        }
        if (Pbreite < 410) {
            LV.setAdapter(new ArrayAdapter<String>(this, R.layout.mylist40, start));
        }
        if (Pbreite < 330) {
            LV.setAdapter(new ArrayAdapter<String>(this, R.layout.mylist32, start));
        }
        // Scrolls to the last tapped position.
        LV.setSelection(Position);

        // A tap records the item and its position and copies the text into the input field, where
        // the OK, delete and rename handlers read it.
        LV.setOnItemClickListener((parent, view, position, id) -> {
            EditText eT = findViewById(R.id.eTEingabe);
            ausgewaehlt = LV.getAdapter().getItem(position).toString();
            Position = position;
            eT.setText(ausgewaehlt);
        });
    }

    public void setListView2(String[] textarray) {
        ListView LV = findViewById(R.id.ListView);
        LV.setAdapter(new ArrayAdapter<String>(this, R.layout.mylist80, textarray));
        // Same width thresholds as in setListView, so both lists use the same row layout.
        if (Pbreite < 650) {
            LV.setAdapter(new ArrayAdapter<String>(this, R.layout.mylist65, textarray));
        }
        if (Pbreite < 510) {
            LV.setAdapter(new ArrayAdapter<String>(this, R.layout.mylist50, textarray));
        }
        if (Pbreite < 410) {
            LV.setAdapter(new ArrayAdapter<String>(this, R.layout.mylist40, textarray));
        }
        if (Pbreite < 330) {
            LV.setAdapter(new ArrayAdapter<String>(this, R.layout.mylist32, textarray));
        }

        // A tap on the offer list places the team straight into the first empty pair field.
        LV.setOnItemClickListener((parent, view, position, id) -> {
            ausgewaehlt = LV.getAdapter().getItem(position).toString();
            Position = position;
            J_Spieleintragen();
        });

    }

    private void listViewLeeren()
    {
        setListView(new String[]{""});
    }

    private int maxTeamZahl()
    {
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cursor = LigaDB.query("Teams", "_id");       // alle Teams der Liga
        // Counts every team of the league, whatever the season.
        int max = cursor.getCount();
        cursor.close();
        LigaDB.close();
        return max;
    }

    private boolean rueckrundeErstellt() {
        // y is the game count of the first half, 153 for 18 teams.
        int y = (TeamZahl * (TeamZahl - 1)) / 2;
        // Nothing is built unless the first half is fully paired and the last game of the season
        // has no pairing yet.
        if (!(letztesSpielmitTeams()>=y) || letztesSpielmitTeams()==anzahlAllerSpiele) {
            return false;
        } else {
            Ligadatenbank LigaDB = new Ligadatenbank(this);
            String[] o=new String[1];
            ContentValues cv_Spiele = new ContentValues();
            for (int x = 1; x <= y; x++) {
                // Game x+y mirrors game x with home and guest swapped; for 18 teams game 154
                // mirrors game 1, and its result is reset.
                spiel[x + y].setHeim(spiel[x].getGast());
                spiel[x + y].setGast(spiel[x].getHeim());
                spiel[x + y].setGegentore(-1);
                spiel[x + y].setTore(-1);
                o[0] = Integer.toString(spiel[ x + y ].getIdNr());

                cv_Spiele.put("Heim", spiel[ x ].getGast());
                cv_Spiele.put("Gast", spiel[ x ].getHeim());
                cv_Spiele.put("Tore", -1);
                cv_Spiele.put("GTore", -1);

                LigaDB.update("Spiele", cv_Spiele, "_id = ?", o);
            }
            LigaDB.close();
            return true;
        }
    }

    private int Saisonmax() {
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cur = LigaDB.query("Saison", "SaisNr ASC");
        int maxi = 0;
        if (cur.getCount() > 0) {
            // The last row by SaisNr holds the highest number; 0 when no season exists.
            cur.moveToLast();
            maxi = cur.getInt(6);
        }
        cur.close();
        LigaDB.close();
        return maxi;
    }

    private void saisonStatusAbfrage()
    {
        // Status 0 opens team entry in the current vorbereitung layout.
        Modus2 = 0;
        switch (saisonStatus) {
            case 0:
                Modus = 8;
                H_TeamsEingeben();
                break;
            case 1:
                // Modus 10 builds the pairing layout, then Modus 13 relabels its buttons for the
                // schedule prompt without loading another layout.
                Modus = 10;
                layoutWechseln();
                Modus = 13;
                setButtonText();
                hilfeZeigen();
                break;
            case 2:
                Modus = 2;
                layoutWechseln();
                break;
        }
    }     // Überprüft Status der Saison und setzt Variablen entsprechend

    public void SpieleErstellen() {
        // For 18 teams: 153 first-half games, 9 per matchday.
        int spiele = ((TeamZahl - 1) * TeamZahl) / 2;   // Spiele der Hinrunde
        int proTag = TeamZahl / 2;                      // Spiele je Spieltag
        int spie = 1;
        byte[] k = new byte[(TeamZahl + 1)];    // je Team: bisher angesetzte Spiele + 1
        int[][] sp = new int[spiele + 1][2];    // [0]: Heim, [1]: Gast (Index in aktuelleTeamNr)

        for (int z = 0; z < TeamZahl; z++) {
            k[z] = 1;
        }
        for (int q = 1; q <= spiele; q++) {
            for (int z = 0; z <= 1; z++) {
                sp[q][z] = -1;
            }
        }
        int gast = 1;
        int heim = 0;
        try {
            String str = "";
            // A stored plan is read for the even team counts from 4 to 24; for any other count the
            // search below builds one.
            switch (TeamZahl) {
                case 4:
                    str = getResources().getString(R.string.Spielplan4);
                    break;
                case 6:
                    str = getResources().getString(R.string.Spielplan6);
                    break;
                case 8:
                    str = getResources().getString(R.string.Spielplan8);
                    break;
                case 10:
                    str = getResources().getString(R.string.Spielplan10);
                    break;
                case 12:
                    str = getResources().getString(R.string.Spielplan12);
                    break;
                case 14:
                    str = getResources().getString(R.string.Spielplan14);
                    break;
                case 16:
                    str = getResources().getString(R.string.Spielplan16);
                    break;
                case 18:
                    str = getResources().getString(R.string.Spielplan18);
                    break;
                case 20:
                    str = getResources().getString(R.string.Spielplan20);
                    break;
                case 22:
                    str = getResources().getString(R.string.Spielplan22);
                    break;
                case 24:
                    str = getResources().getString(R.string.Spielplan24);
                    break;
                default:
                    break;
            }
            // With 2 teams the search places one game, index 0 at home against index 1, and stops.
            if (str.length() == 0) {
                // kein hinterlegter Spielplan: Paarungen suchen, in einer Sackgasse das letzte Spiel zurücknehmen
                int aktuell = 1;    // laufender Spieltag
                while (spie <= spiele) {
                    boolean abgelehnt;
                    boolean kt = true;
                    // kt turns false when exactly this home and guest pair was already set.
                    for (int i = 1; i < spie; i++) {
                        if (sp[i][1] == gast && sp[i][0] == heim) {
                            kt = false;
                            break;
                        }
                    }
                    // A guest fits only when its counter equals aktuell, i.e. it has no game yet
                    // on the current matchday, and the pair is new.
                    if (k[gast] != aktuell || !kt) {
                        abgelehnt = true;
                    } else {
                        sp[spie][0] = heim;
                        sp[spie][1] = gast;
                        k[heim]++;
                        k[gast]++;
                        spie++;
                        if (spie > spiele) {
                            break;
                        }
                        // spie % proTag == 1 marks the first game of a new matchday; the search
                        // restarts with team 0 at home and the new day number as guest index.
                        if (spie % proTag == 1) {   // neuer Spieltag
                            aktuell++;
                            heim = 0;
                            gast = aktuell;
                        } else {                    // nächstes Heimteam ohne Spiel an diesem Spieltag
                            // Skips teams already placed on this day.
                            do {
                                heim++;
                            } while (k[heim] > aktuell);
                            gast = heim + 1;
                        }
                        // runde is the matchday of the next game, e.g. 6 teams and spie 4 give
                        // 3*2/6+1 = 2.
                        int runde = (spie - 1) * 2 / TeamZahl + 1;
                        // No guest index is left above the new home team, so the game just placed
                        // is taken back.
                        if (gast > TeamZahl - 1) {
                            spie--;
                            k[sp[spie][0]]--;
                            k[sp[spie][1]]--;
                            sp[spie][0] = -1;
                            sp[spie][1] = -1;
                        }
                        aktuell = runde;
                        abgelehnt = false;
                    }
                    // Tries the next guest after a rejection; when no guest index remains, the
                    // previous game is undone and its home team retries with the next guest.
                    while (true) {
                        if (abgelehnt) {
                            gast++;
                            abgelehnt = false;
                            continue;
                        }
                        if (gast <= TeamZahl - 1) {
                            break;
                        }
                        // kein Gast mehr möglich: letztes Spiel zurücknehmen
                        spie--;
                        aktuell = (spie - 1) * 2 / TeamZahl + 1;
                        heim = sp[spie][0];
                        k[heim]--;
                        gast = sp[spie][1];
                        k[gast]--;
                        sp[spie][0] = -1;
                        sp[spie][1] = -1;
                        abgelehnt = true;
                    }
                }
            } else {
                // The stored plan is read as a home and a guest index for each game in order.
                StringTokenizer st = new StringTokenizer(str);
                for (int x = 1; x <= spiele; x++) {
                    sp[x][0] = Integer.parseInt(st.nextToken());
                    sp[x][1] = Integer.parseInt(st.nextToken());
                }
            }
            Ligadatenbank LigaDB = new Ligadatenbank(this);
            ContentValues cv_Spiele = new ContentValues();
            String[] o=new String[1];
            // Indexes become team ids through aktuelleTeamNr, and every first-half game is written
            // without a result.
            for (int x = 1; x <= spiele; x++) {
                heim = sp[x][0];
                gast = sp[x][1];
                spiel[x].setHeim(aktuelleTeamNr[heim]);
                spiel[x].setGast(aktuelleTeamNr[gast]);
                spiel[x].setTore(-1);
                spiel[x].setGegentore(-1);

                o[0] = Integer.toString(spiel[x].getIdNr());

                cv_Spiele.put("Heim", aktuelleTeamNr[heim]);
                cv_Spiele.put("Gast", aktuelleTeamNr[gast]);
                cv_Spiele.put("Tore", -1);
                cv_Spiele.put("GTore", -1);
                LigaDB.update("Spiele", cv_Spiele, "_id = ?", o);
            }
            // The schedule counts as saved pairings, so the season moves to status 2.
            if ( saisonStatus < 2 ) {
                saisonStatus = 2;
                o[0] = Saison;
                ContentValues cv_Saison = new ContentValues();
                cv_Saison.put("Status", saisonStatus);
                LigaDB.update("Saison", cv_Saison, "Sais = ?", o);
                ZustandSpeichern();
            }
            LigaDB.close();
        } catch (RuntimeException f) {
            // Any RuntimeException shows the search counters and falls back to manual pairing;
            // Modus 10 uses the same layout as Modus 13.
            Toast.makeText(this, "spie = " + spie + " heim = " + heim + " gast = " + gast, Toast.LENGTH_SHORT).show();
            Modus = 10;
            J_neuerSpieltag();
        }
    }
    // ---------------------

    private void SpielNr(int a) {
        // First game of matchday a: (a-1)*TeamZahl/2 + 1, e.g. day 3 of 18 teams gives 19.
        SpielNr = (a - 1) * TeamZahl / 2 + 1;
    }

    private void SpieltagNr(int a) {
        // Matchday of game a by integer division: (a-1)*2/TeamZahl + 1, so games 19 to 27 of 18
        // teams give 3 and game 28 gives 4.
        SpieltagNr = (a - 1) * 2 / TeamZahl + 1;
    }

    private void TabellengrAnpassen() {
        Ligadatenbank Liga=new Ligadatenbank(this);
        Cursor cursor = Liga.query("Tabelle", "_id");
        // Adds rows with a blank name until Tabelle has TeamZahl rows; 10 rows and 12 teams add 2.
        if (TeamZahl > cursor.getCount()) {
            for (int p = 0; p < (TeamZahl - cursor.getCount()); p++) {
                Liga.insert("Tabelle", "Team", "");
            }
        }
        cursor.close();
        Liga.close();
    }

    private void TabelleLeeren()
    {
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        Cursor cursor = LigaDB.query("Tabelle", "_id");
        ContentValues cv_tabelle = new ContentValues();
        String[] o=new String[1];
        Integer aa = 0;

        // Zeroes the counters of the row named like each current team, one update per Tabelle row.
        for (int z = 0; z < cursor.getCount(); z++) {
            o[0] = aktuelleTeamnamen[z];
            cv_tabelle.put("Spiele", aa);
            cv_tabelle.put("Punkte", aa);
            cv_tabelle.put("Tore", aa);
            cv_tabelle.put("TorVh", "");
            cv_tabelle.put("Diff", aa);
            cv_tabelle.put("Si", aa);
            cv_tabelle.put("Un", aa);
            cv_tabelle.put("Ni", aa);
            LigaDB.update("Tabelle", cv_tabelle, "Team = ?", o);
        }
        cursor.close();
        LigaDB.close();
    }

    private void TabelleZuruecksetzen() {
        Ligadatenbank LigaDB = new Ligadatenbank(this);
        // Rebuilds Tabelle with only the season's teams, as needed after the all-seasons table,
        // restores the offer list and draws the empty grid.
        LigaDB.TabelleErneuern();
        for (int x = 0; x < TeamZahl; x++) {
            KopieaktuelleTeamnamen[x] = aktuelleTeamnamen[x];
            LigaDB.insert("Tabelle", "Team", aktuelleTeamnamen[x]);
        }
        LigaDB.close();
        B_leerTabelleZeigen();
    }

    // ***************************************************** Menü

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Clears the selection so the next screen starts without one.
        ausgewaehlt = "";
        if (itemId == R.id.bild) {    // Hilfe
            // Help is skipped on the league creation screen reached without a btN request.
            if (Modus != 6 || btN != 0) {
                hilfeZeigen();
            }
        } else {
            // Results typed on the entry screen are saved before leaving.
            if (Modus == 3) {
                C_ErgebnisSpeichern(true);
            }
            // The state is saved before Auswahl starts; A_pruefebtN reads it and the "btN"
            // preference back at the next start.
            ZustandSpeichern();
            AuswahlStarten();
        }
        return super.onOptionsItemSelected(item);
    }

    private void AuswahlStarten() {
        Intent startIntent = new Intent(this, Auswahl.class);
        this.startActivity(startIntent);
    }

    // ******************************************************  Zustand speichern/löschen
    private void ZustandSpeichern() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("Liga", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Stores the keys that A_pruefebtN reads back.
        editor.putString("LN", Liganame);
        editor.putString("SN", Saison);
        editor.putInt("SNR", SaisonNr);
        editor.putInt("TZ", TeamZahl);
        editor.putInt("M1", Modus);
        editor.putInt("M2", Modus2);
        editor.putInt("SSt", saisonStatus);
        editor.apply();
    }

    private void ZustandLoeschen() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("Liga", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("LN", "");
        // The season name survives only for btN 4, the season list request.
        if (btN != 4) {
            Saison = "";
            editor.putString("SN", "");
        }
        editor.putInt("TZ", 0);
        editor.putInt("M1", 0);
        editor.putInt("M2", 0);
        editor.putInt("SSt", -1);
        editor.putInt("SNR", 0);
        editor.apply();
        saisonStatus = -1;
    }

    // *************************************************  Layout wechseln

    private void layoutWechseln() {
        // Help starts hidden with every new layout.
        hilfesichtbar = false;
        // Modus 1 to 5 use activity_main, 6 to 9 and 11 vorbereitung, 10 and 12 to 14 spieltag;
        // any other value changes nothing.
        switch (Modus) {
            case 1:          // Start
            case 2:          // Tabellendarstellungen
            case 3:          // Ergebniseingabe
            case 4:
            case 5:          // VereinsTabelle
                setContentView(R.layout.activity_main);
                Button btnLinks = findViewById(R.id.btnLinks);
                Button btnMitte = findViewById(R.id.btnMitte);
                Button btnRechts = findViewById(R.id.btnRechts);
                btnLinks.setTextSize(TextSize - 3);
                btnMitte.setTextSize(TextSize - 3);
                btnRechts.setTextSize(TextSize - 3);
                btnLinks.setOnClickListener(this);
                btnMitte.setOnClickListener(this);
                btnRechts.setOnClickListener(this);
                // Without a transformation method the labels appear as written rather than in
                // capitals.
                btnLinks.setTransformationMethod(null);
                btnMitte.setTransformationMethod(null);
                btnRechts.setTransformationMethod(null);
                TextView tV = findViewById(R.id.hilfe);
                tV.setTextSize(TextSize - 2);
                tV.setOnClickListener(this);
                TextView TextViewLiga = findViewById(R.id.textView2);
                TextView TextViewSaison = findViewById(R.id.textView);
                TextView tVS = findViewById(R.id.tVSpieltag);
                TextViewLiga.setText(Liganame);
                TextViewLiga.setTextSize(TextSize - 4);
                TextViewSaison.setText(Saison);
                TextViewSaison.setTextSize(TextSize - 4);
                tVS.setText(getResources().getString(R.string.spieltag, SpieltagNr));
                tVS.setTextSize(TextSize - 4);
                // The range table keeps the user's matchday range; every other view counts the
                // whole season.
                if (Modus2 != 3) {
                    bis = ((TeamZahl * 2) - 2);
                }
                setButtonText();
                // Start with Modus2 1 shows no table; every other screen here draws, computes and
                // fills it.
                if (Modus != 1 || Modus2 != 1) {
                    B_leerTabelleZeigen();
                    B_Tabelleberechnen();
                    B_TabelleAnzeigen();
                    setButtonText();
                }
                break;
            case 6:          // Liga neu
            case 7:          // Saison neu
            case 8:          // Teams eingeben
            case 9:
            case 11:
                setContentView(R.layout.vorbereitung);
                LinearLayout layout = findViewById(R.id.lila);
                ViewGroup.LayoutParams la = layout.getLayoutParams();
                // The side column takes a fifth of the screen width.
                la.width = (pixelbreit / 5);
                layout.setLayoutParams(la);
                EditText eTEingabe = findViewById(R.id.eTEingabe);
                TextView texta3 = findViewById(R.id.textView3);
                TextView tvKapitel = findViewById(R.id.tVKapitel);
                Button btn4 = findViewById(R.id.btn4);
                Button btnOK = findViewById(R.id.btnOK);
                Button btn1 = findViewById(R.id.btn1);
                eTEingabe.setTextSize(TextSize);
                texta3.setTextSize(TextSize - 4);
                tvKapitel.setTextSize(TextSize - 4);
                btn4.setTextSize(TextSize - 4);
                btn4.setOnClickListener(this);
                btnOK.setTextSize(TextSize);
                btnOK.setOnClickListener(this);
                btn1.setOnClickListener(this);
                btn1.setTextSize(TextSize - 4);
                btn4.setTransformationMethod(null);
                btnOK.setTransformationMethod(null);
                btn1.setTransformationMethod(null);
                TextView hilfeVor = findViewById(R.id.hilfeVor);
                hilfeVor.setTextSize(TextSize - 2);
                hilfeVor.setOnClickListener(this);
                setButtonText();
                break;
            case 10:         // Spieltag aufrufen
            case 12:
            case 13:
            case 14:
                setContentView(R.layout.spieltag);
                TextView hilfeSpiel = findViewById(R.id.hilfeSpiel);
                hilfeSpiel.setTextSize(TextSize - 2);
                hilfeSpiel.setOnClickListener(this);
                TextView t = findViewById(R.id.textView4);
                Button btnNext = findViewById(R.id.btnNext);
                Button btnPre = findViewById(R.id.btnPre);
                Button btnDone = findViewById(R.id.btnDone);
                t.setTextSize(TextSize - 8);
                btnNext.setTextSize(TextSize - 3);
                btnNext.setOnClickListener(this);
                btnNext.setText(getResources().getString(R.string.naechtser));
                btnNext.setTransformationMethod(null);
                btnPre.setTextSize(TextSize - 3);
                btnPre.setOnClickListener(this);
                btnPre.setText(getResources().getString(R.string.voriger));
                btnPre.setTransformationMethod(null);
                btnDone.setTextSize(TextSize - 3);
                btnDone.setOnClickListener(this);
                btnDone.setText(getResources().getString(R.string.TabelleCR));
                btnDone.setTransformationMethod(null);
                // Builds the pairing grid, then fills it according to Modus2.
                J_SpielfeldVorbereiten();
                J_neuerSpieltag();
                setButtonText();
                break;
            default:
                break;
        }
    }

    // **********************************************************  Auswertung der Klicks

    @Override
    public void onClick(View view) {
        int i;
        // Screens past the start, except league creation, first check that the league can be read.
        if (Modus>1 && Modus!=6) {
            Ligapruefen();
        }
        EditText eT = findViewById(R.id.eTEingabe);
        Spielfeld = findViewById(R.id.paarung);
        Button btn4 = findViewById(R.id.btn4);
        Button btnOK = findViewById(R.id.btnOK);
        i = 14;  // kein Button: angeklickte TextView
        // A tap on anything but a help text closes an open help.
        if (view.getId() != R.id.hilfe && view.getId() != R.id.hilfeSpiel && !(view.getId() == R.id.hilfeVor)) {
            if ((hilfesichtbar)) {
                hilfeZeigen();
            }
        }
        if (view.getId() == R.id.btnOK) {
            i = 0;
        }
        if (view.getId() == R.id.btn1) {
            i = 1;
        }
        if (view.getId() == R.id.btn4) {
            i = 4;
        }
        if (view.getId() == R.id.btnNext) {
            i = 5;
        }
        if (view.getId() == R.id.btnPre) {
            i = 6;
        }
        if (view.getId() == R.id.btnDone) {
            i = 7;
        }
        if (view.getId() == R.id.btnLinks) {
            i = 8;
        }
        if (view.getId() == R.id.btnMitte) {
            i = 9;
        }
        if (view.getId() == R.id.btnRechts) {
            i = 10;
        }
        if (view.getId() == R.id.hilfe) {
            i = 11;
        }
        if (view.getId() == R.id.hilfeVor) {
            i = 12;
        }
        if (view.getId() == R.id.hilfeSpiel) {
            i = 13;
        }

        switch (i) {
            default: {                               // angeklickte TextView (Tabelle, Spieltag)
                TextView tC = (TextView) view;
                // Empty cells are ignored.
                if (tC.getText().length() == 0) {
                    return;
                }
                TeamX = (tC.getText()).toString();
                // In the table or club view a team name opens its fixtures, only for a running
                // season and not from the all-seasons table.
                if (Modus == 2 || Modus == 5) {
                    if (saisonStatus == 2 && !(Modus2 == 4)) {
                        Modus = 5;
                        Modus2 = 0;
                        E_meinVerein(TeamX);
                    }
                } else {
                    // On the pairing screen a tapped name leaves its field and returns to the
                    // first empty slot of the offer list.
                    tC.setText("");
                    int p = 0;
                    while (KopieaktuelleTeamnamen[p].length() > 0) {  //  Erstes leeres Feld
                        p++;
                    }
                    KopieaktuelleTeamnamen[p] = TeamX;
                    setListView2(KopieaktuelleTeamnamen);
                }
                break;
            }
            case 0:         // Button "OK"
                switch (Modus) {
                    default:
                        break;
                    case 6:

                        // Modus2 3 picks a listed league and Modus2 8 cancels a pending delete;
                        // otherwise, and when nothing was picked, the typed text becomes a new
                        // league.
                        if (Modus2 == 3) {                // Liga auswählen
                            if (ausgewaehlt != null && ausgewaehlt.length() > 0) {
                                eT.setFocusableInTouchMode(true);
                                A_LigaFestlegen();
                                break;
                            }
                        } else if (Modus2 == 8) {             // Löschen abbrechen
                            btn4.setText(getResources().getString(R.string.delete));
                            btnOK.setText(getResources().getString(R.string.OK));
                            Modus2 = 3;
                            break;
                        }
                        ausgewaehlt = eT.getText().toString();     // Neue Liga
                        if (ausgewaehlt.trim().length() > 0) {
                            Liganame = ausgewaehlt;
                            // The stored state is cleared before the new league is saved.
                            ZustandLoeschen();
                            F_LigaSpeichern();
                        }
                        break;
                    case 7:

                        // A picked season is opened; typed text with nothing picked starts the
                        // setup at the name step; otherwise the list is reloaded.
                        if (Modus2 == 6 || Modus2 == 7) {                // Saison auswählen
                            if (ausgewaehlt.length() > 0) {
                                G_SaisonUebernehmen();
                            } else if (eT.getText().toString().trim().length() > 0) {
                                Modus2 = 1;
                                saisonStatus = -1;
                                ZustandSpeichern();
                                G_SaisonEinrichten();
                            } else {
                                G_SaisonAuswahl();
                            }
                        } else if (Modus2 == 8) {    // Löschen abbrechen
                            btn4.setText(getResources().getString(R.string.delete));
                            btnOK.setText(getResources().getString(R.string.OK));
                            Modus2 = 7;
                        } else {
                            G_SaisonEinrichten();
                        }
                        break;
                    case 8:
                        H_TeamSpeichern();
                        break;
                    case 9:
                        I_aktiveTeams();
                        break;
                    case 11:
                        B_VonBisAbfrage();
                        break;
                }
                break;

            case 1:        // Button btn1
                switch (Modus) {
                    case 7:
                        // Restarts the setup after all answers were given.
                        if (Modus2 == 5 || Modus2 == 6) {  // Saisoneingabe neu beginnen
                            Modus2 = 0;
                            G_SaisonEinrichten();
                        }
                        break;
                    case 6:
                        if (Modus2 == 0) {
                            listViewLeeren();
                            F_LigaErzeugen();
                        }
                        break;
                    case 8:                // Name korrigieren
                        // Renaming needs a tapped team and non-empty new text.
                        if (ausgewaehlt.length() > 0 && eT.getText().toString().trim().length() > 0) {
                            H_TeamKorrigieren();
                        }
                        break;
                    case 9:                // Auswahl der aktiven Teams korrigieren
                        if (Modus2 == 2) {
                            Modus2 = 0;
                            I_aktiveTeams();
                        }
                        break;
                }
                break;

            case 4:        // Button btn4
                switch (Modus) {
                    case 6:                           // Liga löschen
                        // Deleting needs the tapped name unchanged in the input field; the first
                        // tap asks for confirmation with Modus2 8 and the second deletes.
                        if (ausgewaehlt.length() > 0 && ausgewaehlt.equals(eT.getText().toString())) {
                            if (Modus2 == 8) {
                                A_Ligaloeschen();
                                ausgewaehlt = "";
                                eT.setText("");
                                btn4.setText(getResources().getString(R.string.delete));
                                btnOK.setText(getResources().getString(R.string.OK));
                                Modus2 = 7;
                                A_LigaAuswahl();
                            } else {
                                btn4.setText(getResources().getString(R.string.deleteyes));
                                btnOK.setText(getResources().getString(R.string.nein));
                                Modus2 = 8;
                            }
                        }
                        break;
                    case 7:                           // Saison löschen
                        if (ausgewaehlt.length() > 0 && ausgewaehlt.equals(eT.getText().toString())) {
                            // Same two-tap confirmation for a season, starting from the season
                            // list state Modus2 7.
                            if (Modus2 == 8) {
                                G_Saisonloeschen();
                                ausgewaehlt = "";
                                eT.setText("");
                                btn4.setText(getResources().getString(R.string.delete));
                                btnOK.setText(getResources().getString(R.string.OK));
                                Modus2 = 7;
                                G_SaisonAuswahl();
                            } else if (Modus2 == 7) {
                                btn4.setText(getResources().getString(R.string.deleteyes));
                                btnOK.setText(getResources().getString(R.string.nein));
                                Modus2 = 8;
                            }
                        }
                        break;
                    case 8: {                              // weiter zur Auswahl der aktiven Teams
                        Ligadatenbank LigaDB = new Ligadatenbank(this);
                        Cursor cursor = LigaDB.query("Teams", "_id");
                        // Moves to the active-team choice when enough teams exist and no pairing
                        // was saved; a running season goes straight back to its table.
                        if (cursor.getCount() >= TeamZahl && saisonStatus < 2) {
                            Modus = 9;
                            Modus2 = 0;
                            eT.setText("");
                            HideKeyboard(eT);
                            I_aktiveTeams();
                        } else if (cursor.getCount() < TeamZahl) {
                            Toast.makeText(this, getResources().getString(R.string.mindestens, TeamZahl), Toast.LENGTH_SHORT).show();
                        }
                        cursor.close();
                        LigaDB.close();
                        if (saisonStatus == 2) {
                            Modus2 = 0;
                            Modus = 2;
                            HideKeyboard(eT);
                            layoutWechseln();

                        }
                        break;
                    }
                    case 9:             // Abbruch: Saison verwerfen, sofern noch ohne Teams
                        // With teams already chosen the abort only opens pairing; otherwise the
                        // unfinished season is deleted and the season list reopens.
                        if (saisonStatus > 0) {
                            Modus2 = 0;
                            Modus = 10;
                            layoutWechseln();
                            break;
                        }
                        ausgewaehlt = Saison;
                        G_Saisonloeschen();
                        ausgewaehlt = "";
                        TextView tVa3 = findViewById(R.id.textView3);
                        tVa3.setText(getResources().getString(R.string.Saisonneu));
                        Modus = 7;
                        Modus2 = 7;
                        btn4.setText(getResources().getString(R.string.delete));
                        btnOK.setText(getResources().getString(R.string.OK));
                        G_SaisonAuswahl();
                        break;
                    default:
                        return;
                }
                break;

            case 5: {      // Button "nächster"
                switch (Modus) {
                    case 10:
                        // Saves the day and moves on, up to the last matchday; the next day shows
                        // its saved pairing or starts empty. An incomplete day stays put with a
                        // toast.
                        if (J_SpieltagSpeichern()) {
                            if (SpieltagNr < (TeamZahl * 2) - 2) {
                                SpieltagNr++;
                            }
                            SpielNr(SpieltagNr);
                            if (!(spiel[SpielNr].hatTeams())) {
                                Modus2 = 0;
                            } else {
                                Modus2 = 2;
                            }
                            J_neuerSpieltag();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.spieltg) + getResources().getString(R.string.unvoll), Toast.LENGTH_SHORT).show();
                            Modus2 = 1;
                        }
                        break;
                    case 13:
                        SpieleErstellen();
                        // danach Rückrunde erstellen
                    case 12:
                        // When the second half was built the table opens; otherwise pairing
                        // continues manually.
                        if (rueckrundeErstellt()) {
                            Modus = 2;
                            Modus2 = 0;
                        } else {
                            Modus = 10;
                        }
                        layoutWechseln();
                        break;
                }
                break;
            }

            case 6:        // Button "voriger"
                // No going back on the second-half prompt or from day 1; an incomplete day is left
                // unsaved with a toast before stepping back.
                if (Modus == 12 || SpieltagNr <= 1) {
                    break;
                }
                if (!J_SpieltagSpeichern()) {
                    Toast.makeText(this, getResources().getString(R.string.spieltg) + getResources().getString(R.string.nichtgesp), Toast.LENGTH_SHORT).show();
                }
                SpieltagNr--;
                Modus2 = 2;
                J_neuerSpieltag();
                break;

            case 7:        // Button "Tabelle"
                // From pairing the day is saved and the table opens; from either prompt, manual
                // pairing opens.
                if (Modus == 10) {
                    Modus2 = 0;
                    if (!J_SpieltagSpeichern()) {
                        Toast.makeText(this, getResources().getString(R.string.spieltg) + getResources().getString(R.string.nichtgesp), Toast.LENGTH_SHORT).show();
                    }
                    Modus = 2;
                    layoutWechseln();
                } else if (Modus == 12 || Modus == 13) {
                    Modus = 10;
                    layoutWechseln();
                }
                break;

            case 8:        // Button links
                switch (Modus) {
                    case 3:         // Ergebniseingabe
                        // Falls through to the club view case, so results are saved and the full
                        // table is shown.
                        C_ErgebnisSpeichern(true);
                    case 5:         // Vereinstabelle
                        if (hilfesichtbar) {
                            hilfeZeigen();
                        }
                        Modus = 2;
                        Modus2 = 0;
                        B_leerTabelleZeigen();
                        B_Tabelleberechnen();
                        B_TabelleAnzeigen();
                        break;
                    case 2:          // Tabellendarstellung
                        // Before any pairing exists the left button opens pairing instead of
                        // result entry.
                        if (saisonStatus < 2) {
                            Modus = 10;
                            layoutWechseln();
                            return;
                        }
                        if (Modus2 == 0) {
                            Modus = 3;
                            // Opens on the day after the last result: with 18 teams a last result
                            // in game 27 gives day 4 and in game 20 day 3; none gives day 1, and
                            // all 306 give 35, clamped to 34.
                            SpieltagNr(letztesSpielmitErgebnis() + 1);
                            if (SpieltagNr > (TeamZahl - 1) * 2) {
                                SpieltagNr--;
                            }
                            SpielNr(SpieltagNr);
                            // A day without pairing steps back one day.
                            if (!(spiel[SpielNr].hatTeams())) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.neuerSptag) + getResources().getString(R.string.noetig), Toast.LENGTH_LONG).show();
                                SpieltagNr--;
                            }
                            C_ErgebnisEingVorber();
                            C_Ergebniseingabe();
                        } else {
                            // Leaving the all-seasons table rebuilds Tabelle for the season's
                            // teams first.
                            if (Modus2 == 4) {  // ewige Tabelle zurücksetzen
                                Modus2 = 0;
                                TabelleZuruecksetzen();
                            }
                            Modus2 = 0;
                            von = 1;
                            bis = ((TeamZahl * 2) - 2);
                            B_Tabelleberechnen();
                            B_TabelleAnzeigen();
                        }
                        break;
                }
                break;

            case 9:        // Button Mitte
                switch (Modus) {
                    case 2:        // Tabellendarstellungen
                        switch (Modus2) {
                            case 0:
                                // Opens pairing, at the last matchday when the final game is
                                // already paired.
                                Modus = 10;
                                if (spiel[anzahlAllerSpiele].hatTeams()) {
                                    Modus2 = 2;
                                    SpieltagNr(anzahlAllerSpiele);
                                }
                                layoutWechseln();
                                return;
                            case 1:
                                // The middle button cycles table kinds backwards: 1 to 4, 2 to 1,
                                // 3 to 2, and 4 to the range entry.
                                Modus2 = 4;
                                break;
                            case 2:
                                Modus2 = 1;
                                break;
                            case 3:
                                Modus2 = 2;
                                break;
                            case 4:
                                Modus2 = 3;
                                TabelleZuruecksetzen();
                                Modus = 11;
                                layoutWechseln();
                                B_VonBisAbfrage();
                                return;
                        }
                        von = 1;
                        bis = ((TeamZahl * 2) - 2);
                        B_leerTabelleZeigen();
                        B_Tabelleberechnen();
                        B_TabelleAnzeigen();
                        break;
                    case 3:        // Ergebniseingabe: voriger Spieltag
                        // SpieltagNr may change before saving, since C_ErgebnisSpeichern writes
                        // through tagesSpielNr.
                        if (SpieltagNr > 1) {
                            SpieltagNr--;
                            C_ErgebnisSpeichern(false);
                            C_Ergebniseingabe();
                        }
                        break;
                    case 5:        // Vereinstabelle: Saisonverlauf
                        if (Modus2 == 0) {
                            Modus2 = 1;
                            Toast.makeText(this, getResources().getString(R.string.MeinVerein) + TeamX + getResources().getString(R.string.MeinVerein2), Toast.LENGTH_SHORT).show();
                            // The chronicle is built 100 ms later through run(), after the toast
                            // is posted.
                            handler.postDelayed(this, 100);
                        }
                        break;
                }
                break;

            case 10:       // Button rechts
                switch (Modus) {
                    case 2:        // Tabellendarstellungen
                        switch (Modus2) {
                            // The right button cycles forwards: 0 to 1, 1 to 2, 2 to the range
                            // entry, 3 to 4, and 4 back to the home table with Tabelle rebuilt.
                            case 0:
                                Modus2 = 1;
                                break;
                            case 1:
                                Modus2 = 2;
                                break;
                            case 2:
                                Modus2 = 3;
                                TabelleZuruecksetzen();
                                Modus = 11;
                                layoutWechseln();
                                B_VonBisAbfrage();
                                return;
                            case 3:
                                Modus2 = 4;
                                break;
                            case 4:
                                Modus2 = 1;
                                TabelleZuruecksetzen();
                                break;
                        }
                        von = 1;
                        bis = ((TeamZahl * 2) - 2);
                        B_leerTabelleZeigen();
                        B_Tabelleberechnen();
                        B_TabelleAnzeigen();
                        break;
                    case 3:        // Ergebniseingabe: nächster Spieltag
                        // Advances to the next day, and stays when that day has no pairing yet.
                        if (SpieltagNr < (TeamZahl * 2) - 2) {
                            SpieltagNr++;
                            C_ErgebnisSpeichern(false);
                            SpielNr(SpieltagNr);
                            if (!(spiel[SpielNr].hatTeams())) {
                                SpieltagNr--;
                            }
                            C_Ergebniseingabe();
                        }
                        break;
                }
                break;

            case 11:
            case 12:
            case 13:
                hilfeZeigen();
                break;
        }
        // Labels follow the Modus and Modus2 left by the branch taken.
        setButtonText();
    }

    //------------------------------------------------------- Handler  MeinVerein
    @Override
    public void run() {
        // Runs on the main thread from the handler posted in the club view.
        E_Tabellenchronik(TeamX);
    }

    private void setButtonText() {
        Button b1 = findViewById(R.id.btn1);
        Button b4 = findViewById(R.id.btn4);
        Button bNe = findViewById(R.id.btnNext);
        Button bPr = findViewById(R.id.btnPre);
        Button bDo = findViewById(R.id.btnDone);
        TextView tv = findViewById(R.id.tVSpieltag);
        Button bLi = findViewById(R.id.btnLinks);
        Button bMi = findViewById(R.id.btnMitte);
        Button bRe = findViewById(R.id.btnRechts);
        // Each case touches only the buttons of the layout its Modus uses; lookups for the other
        // layouts find nothing.
        switch (Modus) {
            default:
                break;
            case 6:   // Liga neu
                switch (Modus2) {
                    case 0:
                        b1.setText("");
                        break;
                    case 2:
                        b1.setText(getResources().getString(R.string.neu));
                        Modus2 = 0;
                        break;
                    case 3:
                        b4.setText(getResources().getString(R.string.delete));
                        break;
                }
                if (Modus2 != 5) {
                    b1.setText("");
                }
                break;
            case 7:   // Saison neu
                if (Modus2 != 5) {
                    b1.setText("");
                }
                break;

            case 2:             // Tabellendarstellungen
                switch (Modus2) {
                    case 0:
                        bLi.setText(getResources().getString(R.string.ErgEintr));
                        bMi.setText(getResources().getString(R.string.neuerSptag));
                        bRe.setText(getResources().getString(R.string.mehrTabellen));
                        tv.setText(getResources().getString(R.string.Tabelle));
                        break;
                    case 1:          // Heimtabelle
                        bLi.setText(getResources().getString(R.string.TabelleCR));
                        bMi.setText(getResources().getString(R.string.ewige));
                        bRe.setText(getResources().getString(R.string.Ausw));
                        tv.setText(getResources().getString(R.string.heimTab));
                        break;
                    case 2:
                        bLi.setText(getResources().getString(R.string.TabelleCR));
                        bMi.setText(getResources().getString(R.string.heim));
                        bRe.setText(getResources().getString(R.string.vonBisTab));
                        tv.setText(getResources().getString(R.string.AuswTab));
                        break;
                    case 3:
                        bLi.setText(getResources().getString(R.string.TabelleCR));
                        bMi.setText(getResources().getString(R.string.Ausw));
                        bRe.setText(getResources().getString(R.string.ewige));
                        // Shows the counted range, e.g. matchdays 3 to 5.
                        tv.setText(getResources().getString(R.string.bisSpieltag, von, bis));
                        break;
                    case 4:
                        bLi.setText(getResources().getString(R.string.TabelleCR));
                        bMi.setText(getResources().getString(R.string.vonBisTab));
                        bRe.setText(getResources().getString(R.string.heim));
                        tv.setText(getResources().getString(R.string.ewigeTab));
                        break;
                }
                break;
            case 3:         // Ergebniseingabe
                bLi.setText(getResources().getString(R.string.TabelleCR));
                bMi.setText(getResources().getString(R.string.voriger));
                bRe.setText(getResources().getString(R.string.naechtser));
                break;
            case 5:         // Vereinstabelle
                bLi.setText(getResources().getString(R.string.Tabelle));
                // The chronicle button disappears once the chronicle is shown.
                if (Modus2 == 0) {
                    bMi.setText(getResources().getString(R.string.Saisonverlauf));
                } else {
                    bMi.setText("");
                }
                bRe.setText("");
                break;
            case 9:         // aktive Teams
                b4.setText(getResources().getString(R.string.Abbruch));
                break;
            case 13:         // Spielplan automatisch
                bNe.setText(getResources().getString(R.string.automatisch));
                bPr.setText("");
                bDo.setText(getResources().getString(R.string.nichterst));
                break;
            case 12:         // Rückrunde
                bNe.setText(getResources().getString(R.string.Rueckerst));
                bPr.setText("");
                bDo.setText(getResources().getString(R.string.nichterst));
                break;
        }
    }
}
