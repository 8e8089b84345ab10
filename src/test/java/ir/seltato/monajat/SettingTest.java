/*
 * Exercises Setting, the screen opened from MainActivity's menu. The tests check that the
 * sett_test preview follows the sett_mosbat, sett_manfi and font controls, and that the sett_nur
 * icon toggles with a toast. They also check that only btnsave writes the sett preferences and
 * closes the screen. Each test opens a new instance, and preferences written in a test stay
 * visible to later instances in it.
 */
package ir.seltato.monajat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * Converts the preview's pixel size back to sp, so 30px at scaledDensity 1.5 reads as 20.
	 */
	private static float sp(TextView view) {
		return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
	}

	private static SharedPreferences sett(Setting activity) {
		return activity.getSharedPreferences("sett", Context.MODE_PRIVATE);
	}

	@Test
	public void plusAndMinusChangeThePreviewBy1sp() {
		Setting activity = Robolectric.setupActivity(Setting.class);
		TextView preview = activity.findViewById(R.id.sett_test);
		assertEquals(20f, sp(preview), 0.01f);
		activity.findViewById(R.id.sett_mosbat).performClick();
		activity.findViewById(R.id.sett_mosbat).performClick();
		assertEquals(22f, sp(preview), 0.01f);
		activity.findViewById(R.id.sett_manfi).performClick();
		assertEquals(21f, sp(preview), 0.01f);
		// From 21, thirty more steps down would reach -9, so the expected 1 means the size stops
		// at 1sp.
		for (int i = 0; i < 30; i++) {
			activity.findViewById(R.id.sett_manfi).performClick();
		}
		assertEquals(1f, sp(preview), 0.01f);
		activity.findViewById(R.id.btnsave).performClick();
		assertEquals(1, sett(activity).getInt("size", 0));
	}

	@Test
	public void choosingAFontChangesThePreview() {
		Setting activity = Robolectric.setupActivity(Setting.class);
		TextView preview = activity.findViewById(R.id.sett_test);
		((Spinner) activity.findViewById(R.id.sett_font)).setSelection(5);
		// The spinner's selection reaches its listener through the main looper, which must be
		// idled before font and the preview change.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("met", activity.font);
		assertEquals("met.ttf", shadowOf(preview.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void lightIconFlipsAndToasts() {
		Setting activity = Robolectric.setupActivity(Setting.class);
		ImageView light = activity.findViewById(R.id.sett_nur);
		light.performClick();
		assertEquals(R.drawable.sett_nuroff, shadowOf(light.getDrawable()).getCreatedFromResId());
		assertEquals("نور صفحه بعد از مدتی خاموش می شود", ShadowToast.getTextOfLatestToast());
		light.performClick();
		assertEquals(R.drawable.sett_nuron, shadowOf(light.getDrawable()).getCreatedFromResId());
		assertEquals("نور صفحه روشن می ماند", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveStoresEverythingAndCloses() {
		Setting activity = Robolectric.setupActivity(Setting.class);
		TextView preview = activity.findViewById(R.id.sett_test);
		activity.findViewById(R.id.sett_mosbat).performClick();
		activity.findViewById(R.id.sett_nur).performClick();
		((Spinner) activity.findViewById(R.id.sett_font)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();

		activity.findViewById(R.id.btnsave).performClick();

		SharedPreferences shp = sett(activity);
		assertEquals(21, shp.getInt("size", 0));
		// Position 2 is stored as Bziba under the key font?, along with size 20 + 1 = 21 and
		// rushan false from the single sett_nur tap.
		assertEquals("Bziba", shp.getString("font?", null));
		assertFalse(shp.getBoolean("rushan", true));
		// fontsize holds the preview's size in pixels rather than sp, and text holds the preview's
		// current text.
		assertEquals(preview.getTextSize(), shp.getFloat("fontsize", 0), 0.01f);
		assertEquals(preview.getText().toString(), shp.getString("text", null));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingWithoutSaveStoresNothing() {
		Setting activity = Robolectric.buildActivity(Setting.class).setup().get();
		activity.findViewById(R.id.sett_mosbat).performClick();
		activity.findViewById(R.id.sett_nur).performClick();
		activity.finish();
		// finish() without btnsave leaves the sett file empty, although both controls were
		// changed.
		assertTrue(sett(activity).getAll().isEmpty());
	}

	@Test
	public void savedFontIsSelectedOnOpen() {
		Setting first = Robolectric.setupActivity(Setting.class);
		// The value is written through the first instance, and the second reads it on create and
		// selects position 3 for BTitrBd.
		sett(first).edit().putString("font?", "BTitrBd").commit();
		Setting activity = Robolectric.setupActivity(Setting.class);
		assertEquals(3, ((Spinner) activity.findViewById(R.id.sett_font)).getSelectedItemPosition());
		assertEquals("BTitrBd", activity.font);
	}
}
