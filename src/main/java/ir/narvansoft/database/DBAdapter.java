/*
 * Creates and queries the app's SQLite database through a nested SQLiteOpenHelper. On the first
 * open the helper creates the table and inserts one row per asset line. Callers construct
 * DBAdapter and call open(), which sets db, before getContacts or updateContact. They call close()
 * when done. Sms objects come out of getContacts and go back in through updateContact.
 */
package ir.narvansoft.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: one table of entries, created on first open and filled from the asset
 * file monajat.txt, whose lines are a section number, a tab and the entry's text.
 */
public class DBAdapter {

	static final String DATABASE_NAME = "monajat.db";
	static final int DATABASE_VERSION = 1;
	static final String DATABASE_TABLE = "sms";
	static final String DATA_FILE = "monajat.txt";

	static final String KEY_ID = "id";
	static final String KEY_SECTION = "section";
	static final String KEY_SMS = "sms";
	static final String KEY_FAV = "fav";

	DatabaseHelper DBHelper;
	SQLiteDatabase db;

	public DBAdapter(Context context) {
		DBHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		final Context context;

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// AUTOINCREMENT ids follow insert order, which is the data file's line order, and
			// getContacts sorts by id to keep it. fav defaults to 0, so every loaded entry starts
			// unbookmarked.
			db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_SECTION + " INTEGER NOT NULL, " + KEY_SMS + " TEXT NOT NULL, " + KEY_FAV + " INTEGER NOT NULL DEFAULT 0)");
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					context.getAssets().open(DATA_FILE), StandardCharsets.UTF_8))) {
				String line;
				while ((line = in.readLine()) != null) {
					// Limit 2 keeps tabs inside the text: "3\ta\tb" gives section 3 and text
					// "a\tb". A line with no tab has no parts[1], and a non-numeric first field
					// makes parseInt throw. Either case stops onCreate and the exception comes out
					// of open().
					String[] parts = line.split("\t", 2);
					ContentValues values = new ContentValues();
					values.put(KEY_SECTION, Integer.parseInt(parts[0]));
					values.put(KEY_SMS, parts[1]);
					db.insertOrThrow(DATABASE_TABLE, null, values);
				}
			} catch (IOException e) {
				// onCreate cannot throw a checked exception, so a read failure is rethrown
				// unchecked with its cause kept.
				throw new IllegalStateException("cannot read " + DATA_FILE, e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DBAdapter open() {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		DBHelper.close();
	}

	/** The entries of one section, in the data file's order. */
	public List<Sms> getContacts(int section) {
		List<Sms> smsha = new ArrayList<Sms>();
		// The projection order fixes the indices 0 to 3 read below. A section with no rows yields
		// an empty list.
		Cursor c = db.query(DATABASE_TABLE, new String[] { KEY_ID, KEY_SECTION, KEY_SMS, KEY_FAV },
				KEY_SECTION + " = ?", new String[] { String.valueOf(section) }, null, null, KEY_ID);
		while (c.moveToNext()) {
			smsha.add(new Sms(c.getInt(0), c.getInt(1), c.getString(2), c.getInt(3)));
		}
		c.close();
		return smsha;
	}

	/** Writes the whole entry back under its id. */
	public boolean updateContact(Sms sms) {
		ContentValues values = new ContentValues();
		values.put(KEY_SECTION, sms.getSection());
		values.put(KEY_SMS, sms.getSms());
		values.put(KEY_FAV, sms.getFav());
		// The id serves only as the match key and is not written. The result is true when a row
		// with that id exists.
		return db.update(DATABASE_TABLE, values, KEY_ID + " = ?", new String[] { String.valueOf(sms.getId()) }) > 0;
	}
}
