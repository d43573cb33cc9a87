/*
 * onCreate resets the "Liga" preferences by setting btN to 0 and firststart to true, shows the
 * start layout with the help text, and then starts MainActivity without waiting for input. button0
 * opens MainActivity again from this screen.
 */
package de.valmeto.myliga;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/*
Setzt die Einstellungen für einen Neustart zurück und öffnet MainActivity
 */

public class Start extends AppCompatActivity implements View.OnClickListener {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("Liga", MODE_PRIVATE).edit();
        editor.putInt("btN", 0);
        editor.putBoolean("firststart", true);

        // The reset values go into the in-memory preferences at once, so they are in place before
        // MainActivity is started below.
        editor.apply();

        setContentView(R.layout.start);

        TextView tv = findViewById(R.id.starttext);
        tv.setText(getResources().getString(R.string.hilfe));
        Button button = findViewById(R.id.button0);
        button.setOnClickListener(this);
        // MainActivity is launched from onCreate itself, before any tap; onClick starts a further
        // MainActivity each time button0 is pressed.
        startActivity(new Intent(this, MainActivity.class));

    }

    public void onClick(View v) {

        startActivity(new Intent(this, MainActivity.class));
    }
}
