/*
 * Runs the main selection menu. onCreate loads the auswahl layout, locks portrait orientation,
 * derives a text size and a vertical gap from the display in A_Pixel, and then styles and wires
 * nine buttons in setButtontext. onClick takes one of three routes. Buttons 7 and 8 swap the whole
 * screen to the hilfe layout, and tapping that text swaps it back. Button2 restarts through Start.
 * The other buttons store a view number under "btN" in the "Liga" preferences and open
 * MainActivity, unless MainActivity.saisonStatus locks that view.
 */
package de.valmeto.myliga;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

// Auswahlmenü: die Buttons wählen die Ansicht in MainActivity, Ligawechsel, Hilfe und Datenschutz

public class Auswahl extends AppCompatActivity implements View.OnClickListener {

    /**
     * Pbreite is the display width in density-independent units. TextSize and abstand are derived
     * from the display and shared by every button, so A_Pixel must fill them before setButtontext
     * reads them.
     */
    float Pbreite;
    int TextSize, abstand;
    int pixelbreit, pixelhoch;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.auswahl);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The fields start at 0, so calling setButtontext before A_Pixel would give the buttons
        // text size 0 and no top margin.
        A_Pixel();
        setButtontext();//die Gestaltung der Buttons

    }

    /**
     * Example: a display 1080 px wide at density 2.625 and 2340 px high gives Pbreite ≈ 411.4 and
     * sqrt ≈ 20.28, floored to 20. TextSize is then (int)(20 * 1.3 - 2) = 24, and abstand is 2340
     * / 35 = 66 px.
     */
    private void A_Pixel() {
        float Pdichte = this.getResources().getDisplayMetrics().density;
        pixelbreit = this.getResources().getDisplayMetrics().widthPixels;
        pixelhoch = this.getResources().getDisplayMetrics().heightPixels;

        Pbreite = pixelbreit / Pdichte;// Displaybreite in Punkten

        // The square root makes the text size grow slowly with width: four times the width gives
        // only about twice the size.
        int TextSize1 = (int) Math.floor(Math.sqrt(Pbreite));//größe zugehörig der Bildschirmauflösung

        TextSize = (int) (TextSize1 * 1.3 - 2);

        // Integer division in pixels; the result is used directly as each button's topMargin.
        abstand = pixelhoch / 35;
    }

    public void onClick(View v) {

        // z is the view number written as btN. The default 11 would remain only for a clicked id
        // that matches none of button0 to button6.
        int z = 11;

        // The help text is the only way back from the hilfe layout. setButtontext has to run again
        // because the newly inflated menu buttons have no listeners, colours or texts yet.
        if (v.getId() == R.id.hilfeAusw) {
            setContentView(R.layout.auswahl);
            setButtontext();
        } else if (v.getId() == R.id.button7 || v.getId() == R.id.button8) {

            setContentView(R.layout.hilfe);//für datenschutz, anleitung anzeigen

            // hilfeAusw exists only in the hilfe layout, and its listener is this activity, so
            // tapping it lands in the first branch.
            TextView hilfetext = findViewById(R.id.hilfeAusw);
            hilfetext.setTextSize(TextSize);
            hilfetext.setOnClickListener(this);
            hilfetext.setText(getResources().getString(R.string.hilfe));
            // Both buttons first load the help text; button7 then replaces it with the privacy
            // text.
            if (v.getId() == R.id.button7)
                hilfetext.setText(getResources().getString(R.string.datenschutz));
        } else {//entspricht buttons 0-6  btN 1-7
            // Buttons map as button0 to 1, button1 to 2, and button3 to button6 to 4 to 7. The
            // value 3 is never stored, because button2 restarts instead.
            if (v.getId() == R.id.button0) z = 1;
            if (v.getId() == R.id.button1) z = 2;
            if (v.getId() == R.id.button2) {
                neustart();
                return;
            }
            if (v.getId() == R.id.button3) z = 4;
            if (v.getId() == R.id.button4) z = 5;
            if (v.getId() == R.id.button5) z = 6;
            if (v.getId() == R.id.button6) z = 7;

            // Views 1, 5, 6 and 7 are locked while saisonStatus is below 1; views 2 and 4 stay
            // reachable. Example: with saisonStatus 0, button4 gives z = 5, shows the gesperrt
            // toast and writes nothing.
            if (MainActivity.saisonStatus < 1 && (z == 1 || z == 5 || z == 6 || z == 7))//gesperrt
                Toast.makeText(this, getResources().getString(R.string.gesperrt), Toast.LENGTH_SHORT).show();
            else {

                // btN is written before MainActivity is started; apply updates the in-memory
                // preferences at once and writes to disk in the background.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("Liga", MODE_PRIVATE).edit();
                editor.putInt("btN", z);
                editor.apply();
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    /**
     * Start resets btN to 0 and firststart to true before it opens MainActivity.
     */
    private void neustart() {

        startActivity(new Intent(this, Start.class));

    }

    /**
     * Hides the action bar, then gives every button the same text size, colours, listener, text
     * and top margin of abstand.
     */
    private void setButtontext() {

        ActionBar ab = this.getSupportActionBar();
        if (ab != null)
            ab.hide();

        Button button0 = findViewById(R.id.button0);
        button0.setTextSize(TextSize);
        button0.setTextColor(getResources().getColor(R.color.textfarbe));
        button0.setBackgroundColor(getResources().getColor(R.color.buttonfarbe));
        button0.setOnClickListener(this);
        button0.setTransformationMethod(null);// sonst Texte großgeschr.
        button0.setText(getResources().getString(R.string.TabErg));//Tabelle/Ergebnisse
        // The cast needs the parent layout to supply MarginLayoutParams. Passing the params back
        // through setLayoutParams makes the changed margin take effect.
        ViewGroup.MarginLayoutParams pButton0 = (ViewGroup.MarginLayoutParams) button0.getLayoutParams();
        pButton0.topMargin = abstand;
        button0.setLayoutParams(pButton0);

        Button button1 = findViewById(R.id.button1);
        button1.setTextSize(TextSize);
        button1.setTextColor(getResources().getColor(R.color.textfarbe));
        button1.setBackgroundColor(getResources().getColor(R.color.buttonfarbe));
        button1.setOnClickListener(this);
        button1.setTransformationMethod(null);// sonst Texte großgeschr.
        button1.setText(getResources().getString(R.string.neueLiga));
        ViewGroup.MarginLayoutParams pButton1 = (ViewGroup.MarginLayoutParams) button1.getLayoutParams();
        pButton1.topMargin = abstand;
        button1.setLayoutParams(pButton1);

        Button button2 = findViewById(R.id.button2);
        button2.setTextSize(TextSize);
        button2.setTextColor(getResources().getColor(R.color.textfarbe));
        button2.setBackgroundColor(getResources().getColor(R.color.buttonfarbe));
        button2.setOnClickListener(this);
        button2.setTransformationMethod(null);// sonst Texte großgeschr.
        button2.setText(getResources().getString(R.string.Ligawechsel));//Start
        ViewGroup.MarginLayoutParams pButton2 = (ViewGroup.MarginLayoutParams) button2.getLayoutParams();
        pButton2.topMargin = abstand;
        button2.setLayoutParams(pButton2);

        Button button3 = findViewById(R.id.button3);
        button3.setTextSize(TextSize);
        button3.setTextColor(getResources().getColor(R.color.textfarbe));
        button3.setBackgroundColor(getResources().getColor(R.color.buttonfarbe));
        button3.setOnClickListener(this);
        button3.setTransformationMethod(null);// sonst Texte großgeschr.
        button3.setText(getResources().getString(R.string.Saison));
        ViewGroup.MarginLayoutParams pButton3 = (ViewGroup.MarginLayoutParams) button3.getLayoutParams();
        pButton3.topMargin = abstand;
        button3.setLayoutParams(pButton3);

        Button button4 = findViewById(R.id.button4);
        button4.setTextSize(TextSize);
        button4.setTextColor(getResources().getColor(R.color.textfarbe));
        button4.setBackgroundColor(getResources().getColor(R.color.buttonfarbe));

        button4.setOnClickListener(this);
        button4.setTransformationMethod(null);// sonst Texte großgeschr.
        button4.setText(getResources().getString(R.string.Teamneu));

        ViewGroup.MarginLayoutParams pButton4 = (ViewGroup.MarginLayoutParams) button4.getLayoutParams();
        pButton4.topMargin = abstand;
        button4.setLayoutParams(pButton4);

        Button button5 = findViewById(R.id.button5);
        button5.setTextSize(TextSize);
        button5.setTextColor(getResources().getColor(R.color.textfarbe));
        button5.setBackgroundColor(getResources().getColor(R.color.buttonfarbe));
        button5.setOnClickListener(this);
        button5.setTransformationMethod(null);// sonst Texte großgeschr.
        button5.setText(getResources().getString(R.string.alleSpieltageErstellen));
        ViewGroup.MarginLayoutParams pButton5 = (ViewGroup.MarginLayoutParams) button5.getLayoutParams();
        pButton5.topMargin = abstand;
        button5.setLayoutParams(pButton5);

        Button button6 = findViewById(R.id.button6);
        button6.setTextSize(TextSize);
        button6.setTextColor(getResources().getColor(R.color.textfarbe));
        button6.setBackgroundColor(getResources().getColor(R.color.buttonfarbe));
        button6.setOnClickListener(this);
        button6.setTransformationMethod(null);// sonst Texte großgeschr.
        button6.setText(getResources().getString(R.string.RueckerstL));
        ViewGroup.MarginLayoutParams pButton6 = (ViewGroup.MarginLayoutParams) button6.getLayoutParams();
        pButton6.topMargin = abstand;
        button6.setLayoutParams(pButton6);

        // button7 and button8 do not lead to MainActivity; onClick shows the privacy text or the
        // instructions in the hilfe layout instead.
        Button button7 = findViewById(R.id.button7);
        button7.setTextSize(TextSize);
        button7.setOnClickListener(this);
        button7.setTextColor(getResources().getColor(R.color.textfarbe));
        button7.setBackgroundColor(getResources().getColor(R.color.buttonfarbe));
        button7.setTransformationMethod(null);// sonst Texte großgeschr.
        button7.setText(getResources().getString(R.string.action_datenschutz));
        ViewGroup.MarginLayoutParams pButton7 = (ViewGroup.MarginLayoutParams) button7.getLayoutParams();

        pButton7.topMargin = abstand;
        button7.setLayoutParams(pButton7);
        Button button8 = findViewById(R.id.button8);
        button8.setTextSize(TextSize);
        button8.setTextColor(getResources().getColor(R.color.textfarbe));
        button8.setBackgroundColor(getResources().getColor(R.color.buttonfarbe));
        button8.setOnClickListener(this);
        button8.setTransformationMethod(null);// sonst Texte großgeschr.
        button8.setText(getResources().getString(R.string.action_anleitungZeigen));
        ViewGroup.MarginLayoutParams pButton8 = (ViewGroup.MarginLayoutParams) button8.getLayoutParams();

        pButton8.topMargin = abstand;
        button8.setLayoutParams(pButton8);
    }
}
