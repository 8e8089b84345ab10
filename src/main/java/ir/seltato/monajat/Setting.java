/*
 * Lets the user adjust text size, typeface and the keep-screen-on choice on a sample text, and
 * stores them in the "sett" preferences when the save button is pressed. onCreate loads the stored
 * values into the fields, points the spinner at the stored font and wires the plus, minus, light
 * and save controls. Every listener, including FontSelectedListener, edits those same fields, and
 * save writes them back. SmsAdapter reads the same keys for each row, so key names and defaults
 * must match in both files.
 */
package ir.seltato.monajat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Setting extends Activity {

	
	
	TextView txt_test;
	
int size;
boolean rushan;
String font;
Typeface my_font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
ImageView img_nur = findViewById(R.id.sett_nur);
ImageView img_mosbat = findViewById(R.id.sett_mosbat);
ImageView img_manfi = findViewById(R.id.sett_manfi);
   
Spinner sp_font = findViewById(R.id.sett_font);

txt_test = findViewById(R.id.sett_test);

SharedPreferences shp = getSharedPreferences("sett",MODE_PRIVATE);
// The defaults 20 and true apply before anything has been saved, and they match the defaults
// SmsAdapter uses.
size = shp.getInt("size",20);
rushan = shp.getBoolean("rushan", true);

sp_font.setOnItemSelectedListener(new FontSelectedListener());

// The key really is "font?", question mark included, in both files.
font = shp.getString("font?", "Bnazanin") ;
 
// The stored name plus ".ttf" is used directly as an asset file name, so every spinner entry needs
// a matching font asset.
my_font = Typeface.createFromAsset(getAssets(), font + ".ttf");

// Maps the stored name to its spinner index, so these indexes must follow the spinner's entry
// order; for example "Byekan" is index 0.
if(font.equals( "Bnazanin")){
	sp_font.setSelection(1);
	
	
}
  //Byekan
else if(font.equals( "Byekan")){
	sp_font.setSelection(0);
	
}
//Bziba
else if(font.equals( "Bziba")){
	sp_font.setSelection(2);
}
//BTitrBd
else if(font.equals( "BTitrBd")){
	sp_font.setSelection(3);
}
//Bkodak
else if(font.equals( "Bkodak")){
	sp_font.setSelection(4);
}
//met
else if(font.equals( "met")){
	sp_font.setSelection(5);
}
//miv
else if(font.equals("miv")){
	sp_font.setSelection(6);
}





Button save = findViewById(R.id.btnsave);




save.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
// commit writes synchronously, so the values are stored before finish closes the screen.
SharedPreferences.Editor shpE = shp.edit();
shpE.putInt("size", size);
shpE.putString("font?", font);
shpE.putBoolean("rushan", rushan);
// getTextSize returns pixels, while "size" holds sp; on a screen scaling sp by 2, size 20 is
// stored as fontsize 40.0.
shpE.putFloat("fontsize", txt_test.getTextSize());
shpE.putString("text", txt_test.getText().toString());
shpE.commit();		
Setting.this.finish();

	}
});

Log.i("SMSBook Kavir", "size="+ size +"nure safhe rushan ="+rushan+"font:"+ font );
// The int overload of setTextSize takes sp units.
txt_test.setTextSize(size);
txt_test.setTypeface(my_font);




// Only the off state swaps the icon here.
if(rushan == false){img_nur.setImageResource(R.drawable.sett_nuroff); }  



img_mosbat.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
      // Unlike the minus button, there is no upper limit.
      size ++ ;
		Log.i("SMSBook Kavir", "size="+size);
		txt_test.setTextSize(size);
	}
});

img_manfi.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		// Stops at 1 sp so the saved size never leaves the list text invisible.
		if(size > 1) size--;
		Log.i("SMSBook Kavir", "size="+size);
		txt_test.setTextSize(size);
	}
});

// The toggle changes only the field and icon; it is lost unless save is pressed.
img_nur.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		if( rushan ){
			rushan = false;
			img_nur.setImageResource(R.drawable.sett_nuroff);
			Log.i("SMSBook Kavir", "nur khamush mishavad");
			Toast.makeText(getBaseContext(), "نور صفحه بعد از مدتی خاموش می شود", Toast.LENGTH_SHORT).show();
		}
		else{
			rushan = true;
			img_nur.setImageResource(R.drawable.sett_nuron);
			Log.i("SMSBook Kavir", "nur rushan mimanad");
			Toast.makeText(getBaseContext(), "نور صفحه روشن می ماند", Toast.LENGTH_SHORT).show();
		}
	}
});
	}

	/**
	 * The selected item's text becomes the font name, and so the asset file name.
	 */
	public class FontSelectedListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			font = parent.getItemAtPosition(position).toString();
			my_font = Typeface.createFromAsset(getAssets(), font + ".ttf");
			txt_test.setTypeface(my_font);
		
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
	
		}
	}
}
