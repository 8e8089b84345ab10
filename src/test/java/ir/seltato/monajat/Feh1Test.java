/*
 * Starts feh1 under Robolectric and checks that button bot3 shows 20sp text in the fonts/mit.ttf
 * typeface. It then clicks the button and checks the recorded start: MainActivity with extra btn 3
 * and the anim1/anim2 transition.
 */
package ir.seltato.monajat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Feh1Test {

	@Test
	public void buttonOpensItsSectionWithTheTransition() {
		feh1 activity = Robolectric.setupActivity(feh1.class);
		Button button = activity.findViewById(R.id.bot3);
		// Text size comes back in pixels, and dividing by scaledDensity turns it into sp: 40px at
		// a scaled density of 2 is 20sp.
		assertEquals(20f, button.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
		assertEquals("fonts/mit.ttf", shadowOf(button.getTypeface()).getFontDescription().getFamilyName());

		button.performClick();

		ShadowActivity shadow = shadowOf(activity);
		Intent started = shadow.getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(3, started.getIntExtra("btn", 0));
		assertEquals(R.anim.anim1, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.anim2, shadow.getPendingTransitionExitAnimationResourceId());
	}
}
