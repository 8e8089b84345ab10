package ir.seltato.monajat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;

import ir.narvansoft.database.DBAdapter;
import ir.narvansoft.database.Sms;

import java.util.List;

/**
 * Lists the entries of the section that feh1 passes as "btn", one SmsAdapter row each.
 */
public class MainActivity extends Activity {

	int section;
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		section = getIntent().getIntExtra("btn", 0);
		list = findViewById(R.id.ListPoem);
	}

	// The list is built here, not in onCreate, so that bookmarks and what Setting saved show
	// whenever the screen shows again.
	@Override
	protected void onResume() {
		super.onResume();
		if (getSharedPreferences("sett", MODE_PRIVATE).getBoolean("rushan", true)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		DBAdapter db = new DBAdapter(this);
		db.open();
		List<Sms> smsha = db.getContacts(section);
		db.close();
		list.setAdapter(new SmsAdapter(this, smsha));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			startActivity(new Intent(this, Setting.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
