/*
 * Drives the league app through Robolectric to check team setup for a new season: entering and
 * correcting team names, then choosing the active teams and either confirming or aborting. Each
 * test starts from ligaMitSaison and checks both what the screen shows and the rows in the
 * league's database.
 */
package de.valmeto.myliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest extends Bedienung {

    @Test
    public void teamsEingebenKorrigierenUndWeiter() {
        ligaMitSaison("Kreisliga", "2026", 4, 3, 1);
        eingabe("Adler");
        eingabe("Bären");
        // A repeated name is refused with a toast that names it, and the list keeps a single
        // Adler.
        eingabe("Adler");
        assertEquals("Adler " + string(R.string.schonda), toast());
        // The list is expected to keep only the first 22 characters of this name, including the
        // trailing space.
        eingabe("Turn- und Sportverein Eintracht");
        assertEquals(Arrays.asList("Adler", "Bären", "Turn- und Sportverein "), liste());

        klick(R.id.btn4);                                // weiter with three of four teams
        // The required count in the message is the 4 passed to ligaMitSaison, so three names are
        // too few.
        assertEquals(string(R.string.mindestens, 4), toast());
        assertEquals(string(R.string.TNamenEintr), text(R.id.textView3));

        waehle("Turn- und Sportverein ");
        tippe("TSV Eintracht");
        klick(R.id.btn1);
        eingabe("Dachse");
        // The list stays alphabetical, so the renamed team now sorts after Dachse.
        assertEquals(Arrays.asList("Adler", "Bären", "Dachse", "TSV Eintracht"), liste());

        klick(R.id.btn4);
        assertEquals(Arrays.asList("1 2 4 3 1"), zeilen("Kreisliga", "SELECT Teams, Status FROM Saison"));
        assertTrue(text(R.id.textView4).endsWith(string(R.string.spieltag, 1)));
    }

    /** A league of five teams and a season of four. */
    private void fuenfTeams() {
        ligaMitSaison("Kreisliga", "2026", 4, 3, 1);
        for (String t : new String[]{"Adler", "Bären", "Dachse", "Elche", "Füchse"}) eingabe(t);
        klick(R.id.btn4);
        assertEquals(string(R.string.aktiveT), text(R.id.tVKapitel));
    }

    @Test
    public void aktiveTeamsWaehlenKorrigierenBestaetigen() {
        fuenfTeams();
        // Adler is picked twice but kept once, so five clicks give four teams, listed in the order
        // they were picked.
        for (String t : new String[]{"Füchse", "Adler", "Adler", "Bären", "Dachse"}) {
            waehle(t);
            klick(R.id.btnOK);
        }
        assertEquals(string(R.string.AuswahlOK), text(R.id.textView3));
        assertEquals(Arrays.asList("Füchse", "Adler", "Bären", "Dachse"), liste());

        klick(R.id.btn1);                                // Korrektur: choose again
        for (String t : new String[]{"Elche", "Bären", "Dachse", "Füchse"}) {
            waehle(t);
            klick(R.id.btnOK);
        }
        // Confirming stores the new choice in Saison and shows it in alphabetical order rather
        // than pick order.
        klick(R.id.btnOK);                               // ja
        assertEquals(Arrays.asList("4 2 3 5 1"), zeilen("Kreisliga", "SELECT Teams, Status FROM Saison"));
        assertEquals(Arrays.asList("Bären", "Dachse", "Elche", "Füchse"), liste());
    }

    @Test
    public void abbruchVerwirftDieSaisonOhneTeams() {
        fuenfTeams();
        waehle("Adler");
        klick(R.id.btnOK);
        // Aborting after one of four picks leaves no Saison or Spiele rows, so the season itself
        // is dropped.
        klick(R.id.btn4);                                // Abbruch
        assertEquals(Collections.emptyList(), zeilen("Kreisliga", "SELECT * FROM Saison"));
        assertEquals(Collections.emptyList(), zeilen("Kreisliga", "SELECT * FROM Spiele"));
        assertEquals(string(R.string.Saisonneu), text(R.id.textView3));
    }
}
