/*
 * Tests building the schedule: pairing matchdays by hand through list taps and grid cells, the
 * automatic plan for eighteen teams, the number plans stored as string resources, and the
 * automatic return round after a complete hand-made first half. pruefePlan is the shared check. It
 * expects "home guest" strings in game order, n/2 games per matchday, and the first half before
 * the second.
 */
package de.valmeto.myliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SpielplanTest extends Bedienung {

    /**
     * Counts the games that already have a home team, that is, the games paired so far.
     */
    private static final String TEAMS = "SELECT count(*) FROM Spiele WHERE Heim > 0";

    private void vierTeams() {
        saisonMitTeams("Kreisliga", "2026", 3, 1, "Adler", "Bären", "Chemie", "Dynamo");
        // Closes the schedule prompt's help so its buttons can be tapped.
        klick(R.id.hilfeSpiel);
    }

    /** On the pairing screen: taps the names into the cells in this order, then "nächster". */
    private void spieltag(String... namen) {
        for (String n : namen) waehle(n);
        klick(R.id.btnNext);
    }

    /**
     * Each team once per matchday, each pair once in the first half (pairs as "home guest"), and
     * the second half the first with home and away swapped.
     */
    static void pruefePlan(List<String> paare, int n) {
        // Games per half: for n = 4, 6 games, or 3 matchdays of 2.
        int proHalbe = n * (n - 1) / 2;
        Set<String> begegnungen = new HashSet<>();
        // Matchday tag covers games tag·n/2 up to (tag+1)·n/2 − 1. Its games must name n different
        // teams, so no team plays twice on one day.
        for (int tag = 0; tag < paare.size() / (n / 2); tag++) {
            Set<String> teams = new HashSet<>();
            for (int g = tag * n / 2; g < (tag + 1) * n / 2; g++) {
                teams.addAll(Arrays.asList(paare.get(g).split(" ")));
            }
            assertEquals("Spieltag " + (tag + 1), n, teams.size());
        }
        for (int g = 0; g < proHalbe; g++) {
            String[] p = paare.get(g).split(" ");
            // Both orders are added, so any pair that appears again, either way round, makes add
            // return false. For example, "1 2" adds "2 1" and "1 2".
            assertTrue(paare.get(g), begegnungen.add(p[1] + " " + p[0]) && begegnungen.add(paare.get(g)));
            // The second half is checked only when the list holds more than one half. Game g +
            // proHalbe must be game g with home and guest swapped.
            if (paare.size() > proHalbe) assertEquals(p[1] + " " + p[0], paare.get(g + proHalbe));
        }
    }

    @Test
    public void spieltagVonHandPaaren() {
        vierTeams();
        klick(R.id.btnDone);                             // von Hand
        assertEquals(Arrays.asList("Adler", "Bären", "Chemie", "Dynamo"), liste());
        waehle("Adler");
        waehle("Dynamo");
        waehle("Chemie");
        // The third tap starts the second pair, so the matchday is incomplete.
        assertEquals(Arrays.asList("Adler-Dynamo", "Chemie-"), paarungen());
        klick(R.id.btnNext);
        assertEquals(string(R.string.spieltg) + string(R.string.unvoll), toast());
        // The incomplete matchday was refused, so no game has a home team yet.
        assertEquals("0", zeilen("Kreisliga", TEAMS).get(0));

        // Child 3 is the first pair's guest cell, because children 0 and 1 are the header. Tapping
        // it clears the cell.
        klick(((ViewGroup) a.findViewById(R.id.paarung)).getChildAt(3));   // Dynamo back
        assertEquals(Arrays.asList("Adler-", "Chemie-"), paarungen());
        spieltag("Bären", "Dynamo");
        // Teams are stored as their position in the list: Adler 1 up to Dynamo 4.
        assertEquals(Arrays.asList("1 1 2", "2 3 4"), zeilen("Kreisliga", "SELECT SpielNr, Heim, Gast FROM Spiele WHERE Heim > 0"));
        assertTrue(text(R.id.textView4).endsWith(string(R.string.spieltag, 2)));
        assertEquals(Arrays.asList("Adler", "Bären", "Chemie", "Dynamo"), liste());

        // btnPre shows the stored matchday 1 again.
        klick(R.id.btnPre);
        assertEquals(Arrays.asList("Adler-Bären", "Chemie-Dynamo"), paarungen());
        klick(R.id.btnDone);
        assertEquals(string(R.string.Tabelle), text(R.id.tVSpieltag));
    }

    @Test
    public void automatischerSpielplanFuerAchtzehnTeams() {
        String[] teams = new String[18];
        // Two-digit numbers keep the names in the same order when they are sorted as text.
        for (int i = 0; i < 18; i++) teams[i] = String.format("Verein %02d", i + 1);
        saisonMitTeams("Oberliga", "2026", 3, 1, teams);
        automatisch();
        List<String> paare = zeilen("Oberliga", "SELECT Heim, Gast FROM Spiele ORDER BY SpielNr");
        // 18 × 17 = 306 games over both halves.
        assertEquals(306, paare.size());
        pruefePlan(paare, 18);
        assertEquals(string(R.string.Tabelle), text(R.id.tVSpieltag));
        assertEquals(18, tabelle().size());
    }

    @Test
    public void gespeichertePlaeneUndSucheSindGueltig() {
        saisonMitTeams("Kreisliga", "2026", 3, 1, "Adler", "Bären");
        automatisch();                                   // two teams: no stored plan, the search pairs them
        // Two teams play 1–2 in the first half and 2–1 in the second.
        assertEquals(Arrays.asList("1 2", "2 1"), zeilen("Kreisliga", "SELECT Heim, Gast FROM Spiele ORDER BY SpielNr"));

        int[] plaene = {R.string.Spielplan4, R.string.Spielplan6, R.string.Spielplan8, R.string.Spielplan10,
                R.string.Spielplan12, R.string.Spielplan14, R.string.Spielplan16, R.string.Spielplan18,
                R.string.Spielplan20, R.string.Spielplan22, R.string.Spielplan24};
        for (int i = 0; i < plaene.length; i++) {
            int n = 4 + 2 * i;
            // Each plan is whitespace-separated numbers. Every two numbers form a pair, and
            // n·(n−1) numbers give n·(n−1)/2 pairs, one half. For example, n = 4 gives 12 numbers
            // and 6 pairs.
            String[] zahlen = a.getString(plaene[i]).trim().split("\\s+");
            assertEquals("Spielplan" + n, n * (n - 1), zahlen.length);
            List<String> paare = new ArrayList<>();
            for (int z = 0; z < zahlen.length; z += 2) {
                // Every number must be below n.
                assertTrue(Integer.parseInt(zahlen[z]) < n && Integer.parseInt(zahlen[z + 1]) < n);
                paare.add(zahlen[z] + " " + zahlen[z + 1]);
            }
            pruefePlan(paare, n);
        }
    }

    @Test
    public void rueckrundeSpiegeltDieVollstaendigeHinrunde() {
        vierTeams();
        klick(R.id.btnDone);
        // Matchday 1 by hand: Adler–Bären and Chemie–Dynamo.
        spieltag("Adler", "Bären", "Chemie", "Dynamo");
        menue(R.id.button6);
        automatisch();                                   // first half incomplete: back to pairing
        assertTrue(text(R.id.textView4).endsWith(string(R.string.spieltag, 2)));
        // Only the two hand-made games are paired.
        assertEquals("2", zeilen("Kreisliga", TEAMS).get(0));

        spieltag("Adler", "Chemie", "Bären", "Dynamo");
        spieltag("Dynamo", "Adler", "Bären", "Chemie");
        menue(R.id.button6);
        automatisch();
        List<String> paare = zeilen("Kreisliga", "SELECT Heim, Gast FROM Spiele ORDER BY SpielNr");
        // The first six games are the three hand-made matchdays, and the last six are the same
        // games with home and away swapped.
        assertEquals(Arrays.asList("1 2", "3 4", "1 3", "2 4", "4 1", "2 3", "2 1", "4 3", "3 1", "4 2", "1 4", "3 2"), paare);
        pruefePlan(paare, 4);
        assertEquals(string(R.string.Tabelle), text(R.id.tVSpieltag));
    }
}
