/*
 * Tests the table screens on a four-team season played on the stored plan. It covers entering
 * results per matchday, points, ranking, the home and away tables, a table over a range of
 * matchdays, the all-time table over seasons, a club's games, and a club's place after each
 * matchday. btnLinks switches between the table and result entry, btnRechts moves on one view or
 * matchday, and btnMitte moves back one. ergebnisse and gespielt build the shared played state.
 */
package de.valmeto.myliga;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Four teams on the stored plan: matchday 1 Adler-Dynamo, Chemie-Bären; matchday 2 Chemie-Adler,
 * Bären-Dynamo; matchday 3 Adler-Bären, Dynamo-Chemie; the return round mirrors them.
 */
@RunWith(RobolectricTestRunner.class)
public class TabelleTest extends Bedienung {

    private void saison(int sieg, int remis) {
        saisonMitTeams("Kreisliga", "2026", sieg, remis, "Adler", "Bären", "Chemie", "Dynamo");
        automatisch();
    }

    /** From the table: the goals of matchday 1, 2, … four at a time, then back to the table. */
    private void ergebnisse(String... tore) {
        // From the table, btnLinks opens result entry at matchday 1. Each btnRechts moves to the
        // next matchday, and the closing btnLinks returns to the table.
        klick(R.id.btnLinks);
        for (int i = 0; i < tore.length; i += 4) {
            if (i > 0) klick(R.id.btnRechts);
            tore(0, tore[i], tore[i + 1]);
            tore(1, tore[i + 2], tore[i + 3]);
        }
        klick(R.id.btnLinks);
    }

    /** Two win points, one for a draw: 2:1, 0:2 on matchday 1 and 1:1, 1:0 on matchday 2. */
    private void gespielt() {
        saison(2, 1);
        // Matchday 1: Adler–Dynamo 2:1 and Chemie–Bären 0:2. Matchday 2: Chemie–Adler 1:1 and
        // Bären–Dynamo 1:0.
        ergebnisse("2", "1", "0", "2", "1", "1", "1", "0");
    }

    @Test
    public void ergebnisseEintragenUndWiederAnzeigen() {
        saison(3, 1);
        klick(R.id.btnLinks);
        assertEquals(string(R.string.spieltag, 1), text(R.id.tVSpieltag));
        assertEquals(Arrays.asList("Adler Dynamo", "Chemie Bären"), zeilen(0, 4));
        tore(0, "2", "1");
        // With a guest goal missing, the second game is refused with the pruefe toast. The first
        // game is still saved and the screen moves on.
        tore(1, "0", "");
        klick(R.id.btnRechts);
        assertEquals(string(R.string.pruefe), toast());
        assertEquals(Arrays.asList("Chemie Adler", "Bären Dynamo"), zeilen(0, 4));   // the refused "0" not carried on
        // -1 marks a game without a result.
        assertEquals(Arrays.asList("1 2 1", "2 -1 -1"), zeilen("Kreisliga", "SELECT SpielNr, Tore, GTore FROM Spiele WHERE SpielNr < 3"));

        // From the results, btnLinks returns to the table, and the second tap reopens matchday 1.
        klick(R.id.btnLinks);
        klick(R.id.btnLinks);                            // back on matchday 1, the open game's fields empty
        assertEquals(Arrays.asList("Adler Dynamo 2 1", "Chemie Bären"), zeilen(0, 4));
        tore(1, "0", "0");
        klick(R.id.btnRechts);
        assertEquals(Arrays.asList("Chemie Adler", "Bären Dynamo"), zeilen(0, 4));
        tore(0, "1", "3");
        // btnMitte saves matchday 2 and goes back to matchday 1.
        klick(R.id.btnMitte);
        assertEquals(Arrays.asList("Adler Dynamo 2 1", "Chemie Bären 0 0"), zeilen(0, 4));
        tore(0, "", "");                                 // both empty clears the result
        klick(R.id.btnRechts);
        assertEquals(Arrays.asList("Chemie Adler 1 3", "Bären Dynamo"), zeilen(0, 4));
        // The list shows game 2 at 0:0 and game 3 at 1:3, both saved. Game 1 was cleared, and game
        // 4 never had a result.
        assertEquals(Arrays.asList("1 -1 -1", "2 0 0", "3 1 3", "4 -1 -1"),
                zeilen("Kreisliga", "SELECT SpielNr, Tore, GTore FROM Spiele WHERE SpielNr < 5"));
    }

    @Test
    public void tabelleZaehltDiePunkteDerSaison() {
        gespielt();
        assertEquals(string(R.string.Tabelle), text(R.id.tVSpieltag));
        // Bären beat Chemie 2:0 and Dynamo 1:0: 2 wins × 2 = 4 points, +3 and 3:0. Adler won 2:1
        // and drew 1:1: 3 points, +1 and 3:2.
        assertEquals(Arrays.asList("Bären 2 4 3 3 : 0 2 0 0", "Adler 2 3 1 3 : 2 1 1 0",
                "Chemie 2 1 -2 1 : 3 0 1 1", "Dynamo 2 0 -2 1 : 3 0 0 2"), tabelle());
    }

    @Test
    public void rangfolgeNachPunktenDifferenzUndToren() {
        saison(3, 1);
        ergebnisse("0", "1", "2", "0", "0", "1", "3", "1");
        // all four have 3 points: Chemie +1 with 2 goals, Bären 0 with 3, Adler 0 with 1, Dynamo -1
        assertEquals(Arrays.asList("Chemie 2 3 1 2 : 1 1 0 1", "Bären 2 3 0 3 : 3 1 0 1",
                "Adler 2 3 0 1 : 1 1 0 1", "Dynamo 2 3 -1 2 : 3 1 0 1"), tabelle());
    }

    @Test
    public void heimUndAuswaertsTabelle() {
        gespielt();
        // Home games only. Adler's only home game is 2:1, Chemie's two are 0:2 and 1:1, and Dynamo
        // has none, so Dynamo shows zeros and ranks last.
        klick(R.id.btnRechts);
        assertEquals(string(R.string.heimTab), text(R.id.tVSpieltag));
        assertEquals(Arrays.asList("Adler 1 2 1 2 : 1 1 0 0", "Bären 1 2 1 1 : 0 1 0 0",
                "Chemie 2 1 -2 1 : 3 0 1 1", "Dynamo 0 0 0 0 : 0 0 0 0"), tabelle());
        klick(R.id.btnRechts);
        assertEquals(string(R.string.AuswTab), text(R.id.tVSpieltag));
        assertEquals(Arrays.asList("Bären 1 2 2 2 : 0 1 0 0", "Adler 1 1 0 1 : 1 0 1 0",
                "Chemie 0 0 0 0 : 0 0 0 0", "Dynamo 2 0 -2 1 : 3 0 0 2"), tabelle());
        // From the away table, btnMitte goes back to the home table.
        klick(R.id.btnMitte);
        assertEquals(string(R.string.heimTab), text(R.id.tVSpieltag));
    }

    @Test
    public void tabelleUeberSpieltagsbereich() {
        gespielt();
        zurBereichsabfrage();
        assertEquals(string(R.string.vonSpieltag), text(R.id.textView3));
        // The first input is the start matchday, the second the end. The range 1 to 1 counts only
        // matchday 1.
        eingabe("1");
        assertEquals(string(R.string.vonSpieltagX, 1), text(R.id.textView3));
        eingabe("1");
        assertEquals(string(R.string.bisSpieltag, 1, 1), text(R.id.tVSpieltag));
        assertEquals(Arrays.asList("Bären 1 2 2 2 : 0 1 0 0", "Adler 1 2 1 2 : 1 1 0 0",
                "Dynamo 1 0 -1 1 : 2 0 0 1", "Chemie 1 0 -2 0 : 2 0 0 1"), tabelle());
    }

    @Test
    public void spieltagsbereichWirdBegrenzt() {
        gespielt();
        zurBereichsabfrage();
        eingabe("0");                                    // before the first matchday: 1
        eingabe("9");                                    // past the last: 6
        assertEquals(string(R.string.bisSpieltag, 1, 6), text(R.id.tVSpieltag));
        // Only matchdays 1 and 2 are played, so the range 1 to 6 matches the full table.
        assertEquals("Bären 2 4 3 3 : 0 2 0 0", tabelle().get(0));

        klick(R.id.btnMitte);                            // away table, then on to the range prompt
        klick(R.id.btnRechts);
        eingabe("2");
        eingabe("1");                                    // before the first: to the last
        assertEquals(string(R.string.bisSpieltag, 2, 6), text(R.id.tVSpieltag));
        // Matchdays 2 to 6 of the away table leave Bären's 1:0 at Dynamo: 1 game, 2 points, +1.
        assertEquals("Bären 1 2 1 1 : 0 1 0 0", tabelle().get(0));
    }

    @Test
    public void ewigeTabelleUeberAlleSaisonsUndTeams() {
        saisonMitTeams("Kreisliga", "S1", 3, 1, "Adler", "Bären");
        automatisch();
        klick(R.id.btnLinks);
        // S1: Adler beats Bären 1:0.
        tore(0, "1", "0");
        klick(R.id.btnLinks);
        menue(R.id.button3);
        eingabe("S2");
        eingabe("2");
        eingabe("3");
        eingabe("1");
        // S2 is created with two teams and the same 3 and 1 points.
        klick(R.id.btnOK);
        eingabe("Chemie");
        klick(R.id.btn4);
        for (String t : new String[]{"Bären", "Chemie"}) {
            waehle(t);
            klick(R.id.btnOK);
        }
        klick(R.id.btnOK);
        automatisch();
        klick(R.id.btnLinks);
        // S2, which only Bären and Chemie play: a 2:2 draw.
        tore(0, "2", "2");
        klick(R.id.btnLinks);
        assertEquals(Arrays.asList("Bären 1 1 0 2 : 2 0 1 0", "Chemie 1 1 0 2 : 2 0 1 0"), tabelle());

        klick(R.id.btnRechts);
        // From the home table, btnMitte opens the all-time table.
        klick(R.id.btnMitte);
        assertEquals(string(R.string.ewigeTab), text(R.id.tVSpieltag));
        // All seasons together: Adler has one win worth 3 points. Bären has a 0:1 loss and a 2:2
        // draw: 2 games, 1 point, 2:3. Chemie has the one draw.
        assertEquals(Arrays.asList("Adler 1 3 1 1 : 0 1 0 0", "Chemie 1 1 0 2 : 2 0 1 0",
                "Bären 2 1 -1 2 : 3 0 1 1"), tabelle());
    }

    @Test
    public void spieleEinesVereins() {
        gespielt();
        // Nine cells a row with the header as row 0, so row 2's cell 1 is the second team's name:
        // index 19.
        klick(feld().getChildAt(2 * 9 + 1));             // Adler, second in the table
        assertEquals("Adler", text(R.id.tVSpieltag));
        // One row of five cells per game of the club: number, home, guest, goals. Games without a
        // result have no goals.
        assertEquals(Arrays.asList("1 Adler Dynamo 2 1", "2 Chemie Adler 1 1", "3 Adler Bären",
                "4 Dynamo Adler", "5 Adler Chemie", "6 Bären Adler"), zeilen(0, 5));
        // Cell 2 is the guest name in the first game's row; tapping a name switches to that club's
        // games.
        klick(feld().getChildAt(2));                     // Dynamo in the first game
        assertEquals("Dynamo", text(R.id.tVSpieltag));
        assertEquals("1 Adler Dynamo 2 1", zeilen(0, 5).get(0));
        assertEquals("2 Bären Dynamo 1 0", zeilen(0, 5).get(1));
    }

    @Test
    public void saisonverlaufZeigtDenPlatzNachJedemSpieltag() {
        gespielt();
        // Row 3, cell 1: the third team, Chemie.
        klick(feld().getChildAt(3 * 9 + 1));             // Chemie
        klick(R.id.btnMitte);
        assertEquals(string(R.string.MeinVerein) + "Chemie" + string(R.string.MeinVerein2), toast());
        // The place view is built by work the app posts, so the looper runs one second ahead
        // before the grid is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Chemie is fourth after matchday 1 (Bären 2, Adler 2, Dynamo 0 at -1, Chemie 0 at -2) and
        // third after matchday 2. Matchdays 3 to 6 have no place yet.
        assertEquals(Arrays.asList("Spieltag 1 2 3", "Platz 4 3", "Spieltag 4 5 6", "Platz"), zeilen(30, 4));
    }
}
