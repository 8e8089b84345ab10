/*
 * Drives MainActivity under Robolectric against the test data asset. Each test opens one section
 * through the btn extra and builds list rows straight from the adapter. It then clicks row icons
 * and checks the database, toasts, clipboard, started intents or window flags. Pausing and
 * resuming the controller reruns onResume, which rereads the section from the database and the
 * sett preferences.
 */
package ir.seltato.monajat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ir.narvansoft.database.Sms;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs create, start and resume, so the list is already filled when the controller
	 * returns.
	 */
	private ActivityController<MainActivity> start(int btn) {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("btn", btn);
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/**
	 * Asks the adapter for a row with no view to reuse, so each call reflects the adapter's
	 * current data.
	 */
	private View row(MainActivity activity, int position) {
		ListView list = activity.findViewById(R.id.ListPoem);
		return list.getAdapter().getView(position, null, list);
	}

	private Sms entry(MainActivity activity, int position) {
		ListView list = activity.findViewById(R.id.ListPoem);
		return (Sms) list.getAdapter().getItem(position);
	}

	@Test
	public void listsOnlyTheSectionsEntries() {
		MainActivity activity = start(2).get();
		ListView list = activity.findViewById(R.id.ListPoem);
		// Section 2 of the test data holds three entries, each ending in the same phrase.
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			assertTrue(entry(activity, i).getSms().endsWith("از بخش دوم"));
		}
		TextView text = row(activity, 0).findViewById(R.id.itm_sms);
		assertEquals(entry(activity, 0).getSms(), text.getText().toString());
	}

	@Test
	public void likeBookmarksAndASecondTapRemoves() {
		ActivityController<MainActivity> controller = start(1);
		row(controller.get(), 1).findViewById(R.id.itm_img_like).performClick();
		assertEquals("به فهرست علاقه مندی های شما اضافه شد", ShadowToast.getTextOfLatestToast());

		// Pause and resume make onResume build a new adapter from the database. The fav values
		// below therefore show what the click wrote, not state kept in the old row.
		controller.pause().resume();
		MainActivity activity = controller.get();
		assertEquals(1, entry(activity, 1).getFav());
		assertEquals(0, entry(activity, 0).getFav());
		ImageView like = row(activity, 1).findViewById(R.id.itm_img_like);
		assertEquals(R.drawable.bookmarked, shadowOf(like.getDrawable()).getCreatedFromResId());

		like.performClick();
		// A second tap on the same view flips it back at once, and the next resume confirms fav 0
		// in the database.
		assertEquals(R.drawable.bookmark, shadowOf(like.getDrawable()).getCreatedFromResId());
		controller.pause().resume();
		assertEquals(0, entry(controller.get(), 1).getFav());
	}

	@Test
	public void copyPutsTheTextOnTheClipboard() {
		MainActivity activity = start(4).get();
		row(activity, 2).findViewById(R.id.itm_img_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(entry(activity, 2).getSms(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("کپی شد", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensAChooserWithTheText() {
		MainActivity activity = start(3).get();
		ImageView send = row(activity, 0).findViewById(R.id.itm_img_send);
		send.performClick();
		assertEquals(R.drawable.shared, shadowOf(send.getDrawable()).getCreatedFromResId());
		// The share icon starts a chooser wrapping an ACTION_SEND intent that carries the entry's
		// text.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(entry(activity, 0).getSms(), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuOpensSetting() {
		MainActivity activity = start(1).get();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
		assertEquals(Setting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedSettingsApplyWhenTheScreenShowsAgain() {
		ActivityController<MainActivity> controller = start(1);
		MainActivity activity = controller.get();
		int flags = activity.getWindow().getAttributes().flags;
		// With no saved preference, rushan reads as true, so the screen is kept on from the start.
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// commit() writes synchronously, so the resume that follows already sees size 31 and
		// rushan false.
		activity.getSharedPreferences("sett", Context.MODE_PRIVATE).edit().putInt("size", 31).putBoolean("rushan", false).commit();
		controller.pause().resume();

		flags = activity.getWindow().getAttributes().flags;
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		TextView text = row(activity, 0).findViewById(R.id.itm_sms);
		// The rebuilt row's text follows the saved size, 31sp, measured as pixels over
		// scaledDensity.
		assertEquals(31f, text.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
	}
}
