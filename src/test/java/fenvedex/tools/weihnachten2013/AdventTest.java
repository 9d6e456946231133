/*
 * Drives the advent calendar through Doors with the clock fixed. Doors up to the current December
 * day start their screens and keep red text, while later doors and off-season taps start nothing.
 * Door 24 opens a voucher popup instead of a screen, and the paid-ads preference hides the banner.
 */
package fenvedex.tools.weihnachten2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.adventcalendar.CuteAnimation;
import fenvedex.tools.weihnachten2013.adventcalendar.Fehlerbild;
import fenvedex.tools.weihnachten2013.adventcalendar.Poem;
import fenvedex.tools.weihnachten2013.adventcalendar.Reindeer;
import fenvedex.tools.weihnachten2013.memory.Manager;

@RunWith(RobolectricTestRunner.class)
public class AdventTest {

	/**
	 * The text colour the calendar gives opened doors; the checks compare getCurrentTextColor
	 * against it.
	 */
	static final int RED = Color.parseColor("#C9111D");

	@Test
	public void doorsOpenUpToTodayAndStayRed() {
		// The fifth of December, so doors 1 to 5 are due and door 6 is not.
		Doors.today(2026, 12, 5);
		Advent calendar = Doors.calendar();
		// The screen each of doors 1 to 5 must start, indexed by door number minus one.
		Class<?>[] screens = {Manager.class, Reindeer.class, CuteAnimation.class, Fehlerbild.class, Poem.class};
		for (int door = 1; door <= 5; door++) {
			Doors.door(calendar, door).performClick();
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass of the
			// loop sees only its own door's launch.
			assertEquals(screens[door - 1].getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
			assertEquals(RED, Doors.door(calendar, door).getCurrentTextColor());
		}
		// A door one day ahead in this year starts nothing and shows no toast.
		Doors.door(calendar, 6).performClick();
		assertNull(shadowOf(calendar).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());

		// A freshly built calendar must read the opened state back, so the red colour survives
		// recreation, while door 6, never opened, keeps another colour.
		Advent again = Doors.calendar();
		for (int door = 1; door <= 5; door++)
			assertEquals(RED, Doors.door(again, door).getCurrentTextColor());
		assertTrue(Doors.door(again, 6).getCurrentTextColor() != RED);
		// No paid flag is stored in this test, so the banner is shown.
		assertEquals(View.VISIBLE, again.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void door24ShowsTheVoucher() {
		// Door 24 starts no activity; it shows a popup window, taken here from the application's
		// shadow.
		Doors.today(2026, 12, 24);
		Advent calendar = Doors.calendar();
		Doors.door(calendar, 24).performClick();

		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();
		assertEquals("Heilig Abend", ((TextView) content.findViewById(R.id.title)).getText().toString().trim());
		ImageView voucher = content.findViewById(R.id.image);
		// getCreatedFromResId tells which drawable resource the voucher image was loaded from.
		assertEquals(R.drawable.gutschein, shadowOf(voucher.getDrawable()).getCreatedFromResId());

		// Tapping the voucher fires a VIEW intent for the shop's web address.
		voucher.performClick();
		Intent shop = shadowOf(calendar).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, shop.getAction());
		assertEquals("http://www.shop.example", shop.getDataString());

		// The dismiss view inside the popup closes it.
		content.findViewById(R.id.dismiss).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void doorsStayShutBeforeTheirDay() {
		// A date in 2020 before 1 December: the tap shows the tooearly toast and starts nothing.
		Doors.today(2020, 11, 30);
		Advent calendar = Doors.calendar();
		Doors.door(calendar, 1).performClick();
		assertEquals(calendar.getString(R.string.tooearly), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(calendar).getNextStartedActivity());

		// Past 2020 but outside December: no day is stored, so no door opens and no toast shows.
		ShadowToast.reset();
		// The toast reset just before this line keeps the first case's toast from failing the null
		// check below.
		Doors.today(2026, 11, 30);
		calendar = Doors.calendar();
		Doors.door(calendar, 1).performClick();
		assertNull(shadowOf(calendar).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void adsAreHiddenOncePaidAway() {
		// The flag is stored before the activity is built, because the banner's visibility is
		// decided while the calendar is set up.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("paidforadsremoved", true).commit();
		Doors.today(2026, 12, 1);
		Advent calendar = Doors.calendar();
		assertEquals(View.GONE, calendar.findViewById(R.id.adView).getVisibility());

		// A new button is visible by default, so seeing it turn GONE proves that showAds hides the
		// remove-ads button too.
		Button removeAds = new Button(calendar);
		AdView adView = calendar.findViewById(R.id.adView);
		Misc.showAds(adView, "paidforadsremoved", PreferenceManager.getDefaultSharedPreferences(calendar), removeAds, false);
		assertEquals(View.GONE, removeAds.getVisibility());
	}
}
