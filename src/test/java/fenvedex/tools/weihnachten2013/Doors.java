package fenvedex.tools.weihnachten2013;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDateTime;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Sets the clock and opens doors on the calendar as a user would.
 */
public final class Doors {

	public static void today(int year, int month, int day) {
		DateTimeUtils.setCurrentMillisFixed(new LocalDateTime(year, month, day, 12, 0).toDateTime().getMillis());
	}

	public static Advent calendar() {
		return Robolectric.buildActivity(Advent.class).setup().get();
	}

	public static Button door(Activity calendar, int number) {
		return calendar.findViewById(calendar.getResources().getIdentifier("tor" + number, "id", calendar.getPackageName()));
	}

	/** Opens a door on 24 December and starts the screen that it asks for, with sound available. */
	public static <T extends Activity> T open(int number, Class<T> screen) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		today(2026, 12, 24);
		Advent calendar = calendar();
		door(calendar, number).performClick();
		Intent intent = shadowOf(calendar).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
