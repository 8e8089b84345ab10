/*
 * Shows a menu screen of four buttons that all share one custom font and text size. Each button
 * opens MainActivity with an integer extra "btn" set to that button's number, from 1 to 4, and
 * plays the same custom transition. This activity is not finished, so pressing back returns to it.
 */
package ir.seltato.monajat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class feh1 extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feh1);
        // Loaded once here and shared by all four buttons, rather than read from assets once per
        // button.
        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mit.ttf");
        Button btn_1 = findViewById(R.id.bot1);
        btn_1.setTypeface(tf);
        // The single-argument setTextSize treats 20 as scaled pixels (sp), so it follows the
        // user's font-size setting.
        btn_1.setTextSize(20);
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go_to_main_activity = new Intent(feh1.this, MainActivity.class);
                // The "btn" value is the only thing that differs between the four listeners; for
                // example, bot3 sends 3.
                go_to_main_activity.putExtra("btn", 1);
                startActivity(go_to_main_activity);
                // Must run right after startActivity to replace the default animation: anim1 for
                // the incoming screen, anim2 for this one.
                overridePendingTransition(R.anim.anim1, R.anim.anim2);
            }
        });
        Button btn_2 = findViewById(R.id.bot2);
        btn_2.setTypeface(tf);
        btn_2.setTextSize(20);
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go_to_main_activity = new Intent(feh1.this, MainActivity.class);
                go_to_main_activity.putExtra("btn", 2);
                startActivity(go_to_main_activity);
                overridePendingTransition(R.anim.anim1, R.anim.anim2);
            }
        });
        Button btn_3 = findViewById(R.id.bot3);
        btn_3.setTypeface(tf);
        btn_3.setTextSize(20);
        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go_to_main_activity = new Intent(feh1.this, MainActivity.class);
                go_to_main_activity.putExtra("btn", 3);
                startActivity(go_to_main_activity);
                overridePendingTransition(R.anim.anim1, R.anim.anim2);
            }
        });
        // Same setup as the first three buttons; a fifth button would need another copy with the
        // value 5.
        Button btn_4 = findViewById(R.id.bot4);
        btn_4.setTypeface(tf);
        btn_4.setTextSize(20);
        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go_to_main_activity = new Intent(feh1.this, MainActivity.class);
                go_to_main_activity.putExtra("btn", 4);
                startActivity(go_to_main_activity);
                overridePendingTransition(R.anim.anim1, R.anim.anim2);
            }
        });
    }
}
