/*
 * Plays the memory game behind door 1, reading Manager's private fields through reflection. The
 * hidden card grid gives each pair's two positions. turn taps two buttons and runs the main looper
 * until the game has compared them. The tests check the click count, how a mismatch turns back,
 * the saved points, tries, time and high-score flag, and the result screen a finished game starts.
 */
package fenvedex.tools.weihnachten2013.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fenvedex.tools.weihnachten2013.Doors;
import fenvedex.tools.weihnachten2013.R;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {

	/**
	 * A renamed field makes getDeclaredField throw NoSuchFieldException, which fails the test.
	 */
	static Object field(Manager game, String name) throws Exception {
		Field field = Manager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(game);
	}

	static Button card(Manager game, int x, int y) {
		// The card table is the first child of TableRow03; y picks the row inside it and x the
		// button in that row.
		TableLayout table = (TableLayout) ((TableRow) game.findViewById(R.id.TableRow03)).getChildAt(0);
		return (Button) ((TableRow) table.getChildAt(y)).getChildAt(x);
	}

	/** Taps two cards and waits until the game has checked them. */
	static void turn(Manager game, int[] first, int[] second) throws Exception {
		card(game, first[0], first[1]).performClick();
		card(game, second[0], second[1]).performClick();
		// Sleeps in real time and drains the main looper on each pass until the game clears
		// firstCard, giving up after five seconds so that a check which never finishes cannot hang
		// the test.
		long end = System.currentTimeMillis() + 5000;
		do {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		} while (field(game, "firstCard") != null && System.currentTimeMillis() < end);
	}

	static Manager.UpdateCardsHandler handler(Manager game) throws Exception {
		return (Manager.UpdateCardsHandler) field(game, "handler");
	}

	static int[][] pairs(Manager game) throws Exception {
		// cards[x][y] holds the pair number of the card in column x and row y, on a grid of 4
		// columns by 5 rows.
		int[][] cards = (int[][]) field(game, "cards");
		// Pair numbers run from 1 to 10, so index 0 stays null.
		int[][] pairs = new int[11][];
		for (int x = 0; x < 4; x++)
			for (int y = 0; y < 5; y++) {
				int n = cards[x][y];
				// The second card of a pair extends the entry. For example, pair 3 at (0, 1) and
				// (2, 4) ends up as {0, 1, 2, 4}.
				pairs[n] = pairs[n] == null ? new int[]{x, y} : new int[]{pairs[n][0], pairs[n][1], x, y};
			}
		return pairs;
	}

	@Test
	public void aGameFromDoorOneEndsOnTheResultScreen() throws Exception {
		Manager game = Doors.open(1, Manager.class);
		// Five rows, matching the 4 by 5 grid that pairs walks.
		assertEquals(5, ((TableLayout) ((TableRow) game.findViewById(R.id.TableRow03)).getChildAt(0)).getChildCount());
		int[][] pairs = pairs(game);
		for (int n = 1; n <= 10; n++) {
			// Before the last pair, 62 seconds of looper time pass, so the game's time lands
			// between one and two minutes.
			if (n == 10)
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
			turn(game, new int[]{pairs[n][0], pairs[n][1]}, new int[]{pairs[n][2], pairs[n][3]});
			// A matched pair's cards turn invisible.
			assertEquals(View.INVISIBLE, card(game, pairs[n][0], pairs[n][1]).getVisibility());
		}
		assertEquals("Clicks: 10", ((TextView) game.findViewById(R.id.tv1)).getText().toString());
		// Ten tries, five fewer than the best of the band: 40000 + 5 * 500, and 2000 less the time.
		int seconds = (int) Manager.time;
		assertTrue(seconds >= 60 && seconds < 120);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
		// For example, 62 seconds gives 42500 + 2000 - 62 = 44438.
		assertEquals(42500 + 2000 - seconds, prefs.getInt("points", 0));
		assertEquals(10, prefs.getInt("tries", 0));
		// A minute or more reads as minutes plus zero-padded seconds, so 62 seconds becomes 1:02
		// minutes.
		String time = String.format("1:%02d minutes", seconds - 60);
		assertEquals(time, prefs.getString("time", ""));
		// Preferences start empty in this test, so the first score counts as a new high score.
		assertTrue(prefs.getBoolean("isnewhs", false));

		// The finished game starts the result screen and finishes itself.
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(GameEndActivity.class.getName(), result.getComponent().getClassName());
		assertTrue(game.isFinishing());
		// create alone is enough for the result screen to set its texts, show its toast and start
		// its animation.
		GameEndActivity end = Robolectric.buildActivity(GameEndActivity.class, result).create().get();
		assertEquals(prefs.getInt("points", 0) + " points", ((TextView) end.findViewById(R.id.pointstxt)).getText().toString());
		assertEquals("10 Versuche in " + time, ((TextView) end.findViewById(R.id.triestimestxt)).getText().toString());
		assertEquals("Congratulations, new high score!", ShadowToast.getTextOfLatestToast());
		assertTrue(end.findViewById(R.id.frame).getAnimation() != null);

		// New game starts Manager again.
		end.findViewById(R.id.newGameBtn).performClick();
		assertEquals(Manager.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void soundTogglesAndAMismatchedPairTurnsBackAndStaysInPlay() throws Exception {
		Manager game = Doors.open(1, Manager.class);
		View sound = game.findViewById(R.id.sound);
		// Each tap swaps the sound button's background between sound_off and sound_on.
		sound.performClick();
		assertEquals(R.drawable.sound_off, shadowOf(sound.getBackground()).getCreatedFromResId());
		sound.performClick();
		assertEquals(R.drawable.sound_on, shadowOf(sound.getBackground()).getCreatedFromResId());

		int[][] pairs = pairs(game);
		int[] one = {pairs[1][0], pairs[1][1]};
		int[] two = {pairs[2][0], pairs[2][1]};
		// Pairs 1 and 2 differ, so this turn is a mismatch.
		turn(game, one, two);
		// One more second of looper time lets the mismatched cards turn back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertEquals("Clicks: 1", ((TextView) game.findViewById(R.id.tv1)).getText().toString());
		assertEquals(View.VISIBLE, card(game, one[0], one[1]).getVisibility());
		assertEquals(View.VISIBLE, card(game, two[0], two[1]).getVisibility());
		// A turned-back card's background is compared by reference with the backImage drawable the
		// game holds.
		assertTrue(card(game, one[0], one[1]).getBackground() == field(game, "backImage"));

		// Card one can still be matched with its real partner after the mismatch, and this counts
		// as the second click.
		turn(game, one, new int[]{pairs[1][2], pairs[1][3]});
		assertEquals(View.INVISIBLE, card(game, one[0], one[1]).getVisibility());
		assertEquals("Clicks: 2", ((TextView) game.findViewById(R.id.tv1)).getText().toString());
	}

	@Test
	public void pointsRewardFewTriesAndSpeedAndOnlyABetterScoreIsAHighScore() throws Exception {
		Manager game = Doors.open(1, Manager.class);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);

		// Inside the bonus band of 15 to 30 tries: 40000 - 5 * 500 + 125 * 11 + (2000 - 100).
		handler(game).setHighscore(20, 0, 100);
		// That works out as 40000 - 2500 + 1375 + 1900 = 40775.
		assertEquals(40775, prefs.getInt("points", 0));
		// 100 seconds reads as 1:40 minutes.
		assertEquals("1:40 minutes", prefs.getString("time", ""));
		assertTrue(prefs.getBoolean("isnewhs", false));

		// Past the band, and slower than 2000 seconds: no bonus and no time points; a next game
		// that scores lower sets no high score.
		handler(Doors.open(1, Manager.class)).setHighscore(31, 0, 2100);
		assertEquals(32000, prefs.getInt("points", 0));
		assertFalse(prefs.getBoolean("isnewhs", true));
		// highscore keeps the earlier 40775 because the new score is lower.
		assertEquals(40775, prefs.getInt("highscore", 0));

		// Under a minute the time reads in seconds.
		handler(game).setHighscore(15, 0, 45);
		// At 15 tries the try bonus is 2000, and 45 seconds add 2000 - 45 = 1955.
		assertEquals(40000 + 2000 + 1955, prefs.getInt("points", 0));
		assertEquals("( in 45 Sekunden)", prefs.getString("time", ""));
	}
}
