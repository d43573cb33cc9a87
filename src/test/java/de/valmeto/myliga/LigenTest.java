/*
 * Tests switching between leagues: a second league created from the menu, chosen from the league
 * list, and leagues deleted after a confirmation. The list is checked on screen and in the
 * listeDerLigen database, and a deleted league is checked against the app's database files.
 */
package de.valmeto.myliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LigenTest extends Bedienung {

    /** Alpha with a played-out season of two teams, Beta new; then the league change lists both. */
    private void zweiLigen() {
        // Alpha gets a played season, so choosing it has a table to load; Beta has none.
        saisonMitTeams("Alpha", "2025", 3, 1, "Adler", "Bären");
        automatisch();
        ligaDazuUndZurListe("Beta");
        assertEquals(string(R.string.Ligawahl), text(R.id.textView3));
        assertEquals(Arrays.asList("Alpha", "Beta"), liste());
    }

    /** Creates a league from the menu, then opens the league list through "Liga wechseln". */
    private void ligaDazuUndZurListe(String liga) {
        // button1 on the menu creates a league, and button2 leads to the league change.
        menue(R.id.button1);
        eingabe(liga);
        menue(R.id.button2);
        // The screen button2 opens starts one more activity, which shows the list.
        naechste();
    }

    @Test
    public void ligaWaehlenLaedtIhreLetzteSaison() {
        zweiLigen();
        waehle("Alpha");
        klick(R.id.btnOK);
        assertEquals("Alpha", MainActivity.Liganame);
        assertEquals("Alpha", text(R.id.textView2));
        assertEquals("2025", text(R.id.textView));
        assertEquals(Arrays.asList("Adler 0 0 0 0 : 0 0 0 0", "Bären 0 0 0 0 : 0 0 0 0"), tabelle());

        starten();                                       // several leagues: the list again
        klick(R.id.btnOK);                               // no league tapped: nothing happens
        assertEquals(string(R.string.Ligawahl), text(R.id.textView3));
        assertEquals(Arrays.asList("Alpha", "Beta"), zeilen(MainActivity.listeDerLigen, "SELECT Eintrag FROM Turniertabelle"));
        // Seasons are rows inside the league's database, so no database file carries the season's
        // name.
        assertFalse(Arrays.asList(a.databaseList()).contains("2025"));
    }

    @Test
    public void ligaLoeschenNachBestaetigung() {
        zweiLigen();
        ligaDazuUndZurListe("Gamma");
        waehle("Gamma");                                 // the current league
        // The first tap only arms the delete and relabels btn4 as the confirmation.
        klick(R.id.btn4);
        assertEquals(string(R.string.deleteyes), text(R.id.btn4));
        klick(R.id.btnOK);                               // nein
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), liste());
        assertEquals(3, zeilen(MainActivity.listeDerLigen, "SELECT * FROM Turniertabelle").size());

        for (String liga : new String[]{"Gamma", "Beta"}) {
            waehle(liga);
            klick(R.id.btn4);
            // The second tap confirms the delete that the first one armed.
            klick(R.id.btn4);
            // Deleting a league removes its database file.
            assertFalse(Arrays.asList(a.databaseList()).contains(liga));
        }
        assertEquals(Arrays.asList("Alpha"), zeilen(MainActivity.listeDerLigen, "SELECT Eintrag FROM Turniertabelle"));
        assertEquals("Alpha", text(R.id.textView2));     // the one league left is taken at once
    }
}
