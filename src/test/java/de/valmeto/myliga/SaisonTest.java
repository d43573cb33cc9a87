/*
 * Tests creating seasons. It checks the stored Saison row and its empty game slots, the limits
 * applied to the inputs, and the correction button that restarts the prompts. It also loads and
 * deletes seasons from the season list and refuses a duplicate season name.
 */
package de.valmeto.myliga;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SaisonTest extends Bedienung {

    @Test
    public void saisonWirdMitAllenSpielenGespeichert() {
        ligaMitSaison("Kreisliga", "2026", 7, 3, 1);
        // Seven teams are stored as 8, and the empty Teams column leaves a double space. The
        // Spiele table gets 8 × 7 = 56 rows, numbered 1 to 56, with teams and goals all at -1
        // (unset).
        assertEquals(Arrays.asList("2026 8 3 1  1 0"), zeilen("Kreisliga", "SELECT Sais, Teamzahl, SPu, UPu, Teams, SaisNr, Status FROM Saison"));
        assertEquals(Arrays.asList("56 1 56 -1 -1 -1 -1"),
                zeilen("Kreisliga", "SELECT count(*), min(SpielNr), max(SpielNr), max(Heim), max(Gast), max(Tore), max(GTore) FROM Spiele"));
        assertEquals(string(R.string.TNamenEintr), text(R.id.textView3));
    }

    @Test
    public void eingabenWerdenBegrenztUndKorrekturBeginntNeu() {
        starten();
        eingabe("Kreisliga");
        eingabe("2026");
        eingabe("25");                                   // odd: raised to 26, then capped at 24
        eingabe("2");
        eingabe("5");                                    // more than a win: 0
        // The summary rows put two spaces after each colon.
        assertEquals(Arrays.asList("Neue Saison:  2026", "Anzahl Teams:  24", "Punkte für einen Sieg:  2",
                "Punkte für ein Unentschieden:  0"), liste());
        assertEquals(string(R.string.Korrektur), text(R.id.btn1));

        klick(R.id.btn1);
        assertEquals(string(R.string.Saisonneu), text(R.id.textView3));
        eingabe("2026");
        // A team count of 0 is stored as 2, as the query below shows.
        eingabe("0");
        eingabe("3");
        eingabe("1");
        klick(R.id.btnOK);
        assertEquals(Arrays.asList("2026 2 3 1"), zeilen("Kreisliga", "SELECT Sais, Teamzahl, SPu, UPu FROM Saison"));
    }

    @Test
    public void saisonlisteLaedtLoeschtUndWeistDoppelteNamenAb() {
        saisonMitTeams("Kreisliga", "S1", 3, 1, "Adler", "Bären");
        automatisch();
        menue(R.id.button3);
        assertEquals(Arrays.asList("S1"), liste());
        eingabe("S2");
        eingabe("2");
        eingabe("3");
        eingabe("1");
        // Confirms S2 with its summary; btn4 then goes on from the team screen.
        klick(R.id.btnOK);
        klick(R.id.btn4);
        automatisch();
        // The new season becomes the shown one.
        assertEquals("S2", text(R.id.textView));

        menue(R.id.button3);
        assertEquals(Arrays.asList("S1", "S2"), liste());
        waehle("S1");
        klick(R.id.btnOK);
        assertEquals("S1", text(R.id.textView));

        menue(R.id.button3);
        waehle("S2");
        klick(R.id.btn4);
        // The answer nein leaves the list unchanged, so S2 has to be chosen again.
        klick(R.id.btnOK);                               // nein
        waehle("S2");
        klick(R.id.btn4);
        klick(R.id.btn4);
        assertEquals(Arrays.asList("S1"), liste());
        // Deleting S2 drops its games; only season 1's two games remain.
        assertEquals(Arrays.asList("1 2"), zeilen("Kreisliga", "SELECT SaisNr, count(*) FROM Spiele GROUP BY SaisNr"));

        // Typed on the season list, a name that already exists is refused with a toast and not
        // stored again.
        eingabe("S1");
        assertEquals("S1 " + string(R.string.schonda), toast());
        assertEquals(Collections.singletonList("S1"), zeilen("Kreisliga", "SELECT Sais FROM Saison"));
    }
}
