/*
 * Checks a fresh first start. A name of blanks stores no league. A real name adds one row to
 * listeDerLigen and moves on to the season prompt with the league's name as the chapter title.
 */
package de.valmeto.myliga;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NeueLigaTest extends Bedienung {

    @Test
    public void ersterStartLegtLigaAnUndFragtNachDerSaison() {
        starten();
        assertEquals(string(R.string.neueLiga), text(R.id.tVKapitel));
        assertEquals(string(R.string.LNamenEintr), text(R.id.textView3));

        // Blanks only: nothing is stored and the prompt stays.
        eingabe("   ");
        assertEquals(Collections.emptyList(), zeilen(MainActivity.listeDerLigen, "SELECT Eintrag FROM Turniertabelle"));

        eingabe("Kreisliga");
        assertEquals(Arrays.asList("Kreisliga"), zeilen(MainActivity.listeDerLigen, "SELECT Eintrag FROM Turniertabelle"));
        assertEquals("Kreisliga", text(R.id.tVKapitel));
        assertEquals(string(R.string.Saisonneu), text(R.id.textView3));
    }
}
