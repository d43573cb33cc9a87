/*
 * Tests the options menu and the menu screen. The bild item shows the current screen's help, and a
 * tap on the help hides it again. The menu buttons are locked until a season has teams, and with
 * teams they lead to the team list, the schedule prompt and the table. After a restart the app
 * returns to the stored league, season and step. The Start activity resets its preferences and
 * opens MainActivity.
 */
package de.valmeto.myliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenueTest extends Bedienung {

    @Test
    public void hilfeZeigenUndVerbergen() {
        starten();
        // On the first league screen the help item leaves hilfeVor hidden.
        shadowOf(a).clickMenuItem(R.id.bild);            // the first league screen has none
        assertEquals(View.GONE, a.findViewById(R.id.hilfeVor).getVisibility());
        saisonMitTeams("Kreisliga", "2026", 3, 1, "Adler", "Bären");
        automatisch();
        shadowOf(a).clickMenuItem(R.id.bild);
        assertEquals(View.VISIBLE, a.findViewById(R.id.hilfe).getVisibility());
        assertEquals(string(R.string.hilfeTab), text(R.id.hilfe));
        // A tap on the help itself hides it.
        klick(R.id.hilfe);
        assertEquals(View.GONE, a.findViewById(R.id.hilfe).getVisibility());

        zurBereichsabfrage();
        shadowOf(a).clickMenuItem(R.id.bild);
        // The range prompt shows the table help in hilfeVor instead of hilfe.
        assertEquals(string(R.string.hilfeTab), text(R.id.hilfeVor));
        klick(R.id.hilfeVor);
        assertEquals(View.GONE, a.findViewById(R.id.hilfeVor).getVisibility());
    }

    @Test
    public void auswahlSperrtOhneSaisonUndZeigtTexte() {
        ligaMitSaison("Kreisliga", "2026", 2, 3, 1);
        shadowOf(a).clickMenuItem(R.id.menue);
        naechste();
        assertEquals(string(R.string.TabErg), text(R.id.button0));
        // The season has no teams yet, so these four buttons only show the gesperrt toast.
        for (int b : new int[]{R.id.button0, R.id.button4, R.id.button5, R.id.button6}) {
            klick(b);
            assertEquals(string(R.string.gesperrt), toast());
            // Nothing was started, so the queue of started intents stays empty.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        // button7 and button8 do not leave the screen: they show their texts in hilfeAusw, and a
        // tap on hilfeAusw hides it again.
        klick(R.id.button7);
        assertEquals(string(R.string.datenschutz), text(R.id.hilfeAusw));
        klick(R.id.hilfeAusw);
        klick(R.id.button8);
        assertEquals(string(R.string.hilfe), text(R.id.hilfeAusw));
        klick(R.id.hilfeAusw);
        assertEquals(string(R.string.TabErg), text(R.id.button0));
    }

    @Test
    public void auswahlFuehrtZuTabelleTeamsUndSpielplan() {
        saisonMitTeams("Kreisliga", "2026", 3, 1, "Adler", "Bären");
        automatisch();
        // button4 leads to the team list, where btn4 reads weiter.
        menue(R.id.button4);
        assertEquals(Arrays.asList("Adler", "Bären"), liste());
        assertEquals(string(R.string.weiter), text(R.id.btn4));
        klick(R.id.btn4);                                // with pairings: back to the table
        assertEquals(string(R.string.Tabelle), text(R.id.tVSpieltag));

        // button5 leads back to the schedule prompt with its help shown.
        menue(R.id.button5);
        assertEquals(string(R.string.hilfeautomatisch), text(R.id.hilfeSpiel));
        klick(R.id.hilfeSpiel);
        assertEquals(string(R.string.automatisch), text(R.id.btnNext));

        // button0 opens the table, where btnLinks leads to entering results.
        menue(R.id.button0);
        assertEquals(string(R.string.ErgEintr), text(R.id.btnLinks));
        assertEquals(Arrays.asList("Adler 0 0 0 0 : 0 0 0 0", "Bären 0 0 0 0 : 0 0 0 0"), tabelle());
    }

    @Test
    public void neustartKehrtZuLigaSaisonUndAnsichtZurueck() {
        ligaMitSaison("Kreisliga", "2026", 2, 3, 1);
        // Only one of the two teams is entered before the restart.
        eingabe("Adler");
        starten();                                       // season without teams: team screen
        assertEquals(string(R.string.TNamenEintr), text(R.id.textView3));
        assertEquals(Arrays.asList("Adler"), liste());
        eingabe("Bären");
        klick(R.id.btn4);
        starten();                                       // teams chosen: the schedule prompt
        assertEquals(string(R.string.hilfeautomatisch), text(R.id.hilfeSpiel));
        // The three prompt buttons read automatisch, an empty btnPre and nichterst.
        assertEquals(Arrays.asList(string(R.string.automatisch), "", string(R.string.nichterst)),
                Arrays.asList(text(R.id.btnNext), text(R.id.btnPre), text(R.id.btnDone)));
        shadowOf(a).clickMenuItem(R.id.menue);           // stores status 1
        starten();                                       // straight back to the schedule prompt
        automatisch();
        klick(R.id.btnLinks);
        // Adler beats Bären 4:2 at 3 points for a win. That gives Adler 1 game, 3 points, +2 and
        // 4:2 with one win, and Bären 0 points, -2 and 2:4 with one loss.
        tore(0, "4", "2");
        klick(R.id.btnLinks);
        List<String> tabelle = Arrays.asList("Adler 1 3 2 4 : 2 1 0 0", "Bären 1 0 -2 2 : 4 0 0 1");
        assertEquals(tabelle, tabelle());                // the season's points, loaded on the resume

        // A plain restart lands on the table with the league and season names shown.
        starten();
        assertEquals("Kreisliga", text(R.id.textView2));
        assertEquals("2026", text(R.id.textView));
        assertEquals(tabelle, tabelle());
    }

    @Test
    public void startSetztZurueckUndOeffnetMainActivity() {
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("Liga", Context.MODE_PRIVATE);
        // Seeds values that differ from what Start leaves behind, so the asserts below prove that
        // Start reset them.
        pref.edit().putInt("btN", 5).putBoolean("firststart", false).apply();
        starten(Start.class, new Intent());
        assertEquals(0, pref.getInt("btN", -1));
        assertTrue(pref.getBoolean("firststart", false));
        assertEquals(string(R.string.hilfe), text(R.id.starttext));
        // Start launches MainActivity by itself. Consuming that intent here makes the naechste
        // after button0 build the activity the button started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        klick(R.id.button0);
        assertTrue(naechste() instanceof MainActivity);
        // After MainActivity has run, firststart reads false again and the new-league chapter is
        // shown.
        assertFalse(pref.getBoolean("firststart", true));
        assertEquals(string(R.string.neueLiga), text(R.id.tVKapitel));
    }
}
