/*
 * Opens doors 2, 3, 4, 6, 13 and 20 on 24 December and checks how their screens react. Door 2
 * toggles between two pictures, door 3 runs a one-shot frame animation, and door 4 swaps in its
 * solution. Door 6 animates its fact in, and doors 13 and 20 change a centre-cropped window
 * background.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenvedex.tools.weihnachten2013.CenterCropDrawable;
import fenvedex.tools.weihnachten2013.Doors;
import fenvedex.tools.weihnachten2013.R;

@RunWith(RobolectricTestRunner.class)
public class DoorScreensTest {

	/**
	 * Gives the drawable resource that the ImageView's current drawable was created from,
	 * according to its Robolectric shadow.
	 */
	static int picture(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void door2TogglesTheElkAndRudolph() {
		Reindeer screen = Doors.open(2, Reindeer.class);
		assertEquals("2. Dezember 2020", screen.title.getText().toString());
		assertEquals(R.drawable.i08elch3, picture(screen.image));

		// The first tap shows the second picture and the rudolph text; the second tap restores the
		// first picture and makes the text invisible again.
		screen.image.performClick();
		assertEquals(R.drawable.elch4, picture(screen.image));
		assertEquals(View.VISIBLE, screen.info.getVisibility());
		assertEquals(screen.getString(R.string.rudolph), screen.info.getText().toString());

		screen.image.performClick();
		assertEquals(R.drawable.i08elch3, picture(screen.image));
		assertEquals(View.INVISIBLE, screen.info.getVisibility());
	}

	@Test
	public void door3PlaysThePenguinOnce() {
		CuteAnimation screen = Doors.open(3, CuteAnimation.class);
		assertEquals("3. Dezember 2020", screen.title.getText().toString());
		screen.image.performClick();
		// The image holds a frame animation that the tap starts.
		AnimationDrawable frames = (AnimationDrawable) screen.image.getDrawable();
		assertEquals(7, frames.getNumberOfFrames());
		assertTrue(frames.isOneShot() && frames.isRunning());
	}

	@Test
	public void door4SwapsInTheSolution() {
		Fehlerbild screen = Doors.open(4, Fehlerbild.class);
		// The solution picture starts out invisible.
		assertEquals(View.INVISIBLE, screen.image2.getVisibility());
		screen.solution.performClick();
		assertEquals(View.INVISIBLE, screen.image.getVisibility());
		assertEquals(View.VISIBLE, screen.image2.getVisibility());
		// The solution button hides itself once it has been used.
		assertEquals(View.INVISIBLE, screen.solution.getVisibility());
	}

	@Test
	public void door6SlidesInTheNikolausFact() {
		Nikolaus screen = Doors.open(6, Nikolaus.class);
		assertEquals("6. Dezember 2020", screen.title.getText().toString());
		TextView fact = screen.subtitle;
		assertEquals(screen.getString(R.string.nikolaus), fact.getText().toString());
		assertEquals(View.VISIBLE, fact.getVisibility());
		// hasStarted becomes true once the animation has begun running.
		assertTrue(screen.animation.hasStarted());
	}

	@Test
	public void doors13And20LightTheirCandles() {
		// Each pair holds a door number and the lit-candles drawable its lighter must set.
		int[][] lit = {{13, R.drawable.candles3lit}, {20, R.drawable.candles4lit}};
		for (int[] door : lit) {
			AdventCandles screen = Doors.open(door[0], AdventCandles.class);
			// Before the lighter is tapped, the window background is the centre-cropping wrapper.
			assertTrue(screen.getWindow().getDecorView().getBackground() instanceof CenterCropDrawable);
			screen.lighter.performClick();
			Drawable background = screen.getWindow().getDecorView().getBackground();
			// Compares the resource that the background present after the tap was created from.
			assertEquals(door[1], shadowOf(background).getCreatedFromResId());
		}
	}
}
