/*
 * Opens doors on 24 December through Doors.open and checks the screens they start. Content serves
 * doors 7, 10, 16, 17, 18 and 21, Poem serves doors 5 and 9, and Explosion serves door 11. The
 * tests read texts, visibilities, backgrounds, animations and media players that these screens
 * expose as fields or views.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import java.lang.reflect.Field;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import fenvedex.tools.weihnachten2013.Doors;
import fenvedex.tools.weihnachten2013.R;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

	/**
	 * Takes any root view, which lets a caller pass a window's decor view.
	 */
	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static int visibility(Content screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	@Test
	public void door7ShowsItsDateAndText() {
		Content screen = Doors.open(7, Content.class);
		// The title names the door's day in 2020, although the fixed clock reads 2026.
		assertEquals("7. Dezember 2020", screen.title.getText().toString());
		assertEquals("Irgendwas stimmt hier nicht...", screen.infotv.getText().toString());
		assertEquals(View.VISIBLE, screen.infotv.getVisibility());
	}

	@Test
	public void door10ShowsTheBlessingAndSpinsThePicture() {
		Content screen = Doors.open(10, Content.class);
		assertEquals(screen.getString(R.string.segen), screen.infotv.getText().toString());
		// A tap on the picture sets a rotation animation on it.
		screen.image.performClick();
		assertTrue(screen.image.getAnimation() instanceof RotateAnimation);
	}

	@Test
	public void doors16And21ShowTheirPicturesAndDoor18ItsRecipe() {
		Content tree = Doors.open(16, Content.class);
		// Door 16 switches to the darker background, shows the image and drops the subtitle.
		assertEquals(R.drawable.bgdarker, shadowOf(tree.findViewById(R.id.bgcontent).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, visibility(tree, R.id.image));
		assertEquals(View.GONE, visibility(tree, R.id.subtitle));

		Content joke = Doors.open(21, Content.class);
		assertEquals(View.VISIBLE, visibility(joke, R.id.joke1));
		assertEquals(View.GONE, visibility(joke, R.id.image));

		Content recipe = Doors.open(18, Content.class);
		// The recipe stays hidden until the hourglass is tapped.
		assertEquals(View.GONE, visibility(recipe, R.id.recipe));
		recipe.findViewById(R.id.hourglass).performClick();
		assertEquals(View.VISIBLE, visibility(recipe, R.id.recipe));
	}

	@Test
	public void door17PlaysAndPausesJingleBells() {
		Content screen = Doors.open(17, Content.class);
		// The fact text is looked up from the decor view, because the text helper takes a view as
		// its root.
		assertTrue(text(screen.getWindow().getDecorView(), R.id.fact).startsWith("Jingle Bells"));
		View control = screen.findViewById(R.id.playpause);
		control.performClick();
		// Doors.open registered 600000 ms of media for every source, which lets the shadow player
		// prepare and play.
		assertTrue(screen.mediaPlayer1.isPlaying());
		// Leaving the screen while the music plays releases the player; back on it, the control
		// plays and pauses again.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
		// After resume the control still alternates: this click plays and the next one pauses.
		control.performClick();
		assertTrue(screen.mediaPlayer1.isPlaying());
		control.performClick();
		assertFalse(screen.mediaPlayer1.isPlaying());
	}

	@Test
	public void door5LetsItSnowWithTheReindeerAndSound() throws Exception {
		Poem screen = Doors.open(5, Poem.class);
		// Door 5 shows both the snowfall and the reindeer animation.
		assertEquals(View.VISIBLE, screen.snowfallView.getVisibility());
		assertEquals(View.VISIBLE, screen.reindeer.getVisibility());
		// Played, and looping: Robolectric caps the loop that it runs, but keeps the asked count.
		assertTrue(screen.reindeer.getProgress() > 0);
		// LottieDrawable keeps its ValueAnimator in a private field named animator, so reflection
		// is needed to reach the shadow's requested repeat count.
		Field animator = LottieDrawable.class.getDeclaredField("animator");
		animator.setAccessible(true);
		assertEquals(ValueAnimator.INFINITE, shadowOf((ValueAnimator) animator.get(screen.reindeer.getDrawable())).getActualRepeatCount());
		assertTrue(screen.mediaPlayer1.isPlaying());
		// The screen also toasts a reminder to turn the sound on.
		assertEquals("Schalte den Ton ein!", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.snowbg2, shadowOf(screen.findViewById(R.id.bgpoem).getBackground()).getCreatedFromResId());
		// Door 5 keeps the picture poem hidden, the opposite of door 9.
		assertEquals(View.GONE, screen.findViewById(R.id.poem).getVisibility());
	}

	@Test
	public void door9ShowsThePicturePoem() {
		Poem screen = Doors.open(9, Poem.class);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.poem).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.llpoem).getVisibility());
		// Snow is INVISIBLE rather than GONE, so the snow view keeps its layout space.
		assertEquals(View.INVISIBLE, screen.snowfallView.getVisibility());
		assertEquals(View.GONE, ((LottieAnimationView) screen.findViewById(R.id.lottieAnimationView)).getVisibility());
		// Door 9 uses the dark tree background instead of snowbg2.
		assertEquals(R.drawable.bgdarktree, shadowOf(screen.findViewById(R.id.bgpoem).getBackground()).getCreatedFromResId());
	}

	@Test
	public void door11BurstsEachPictureThenOffersAnotherRound() {
		Explosion screen = Doors.open(11, Explosion.class);
		// The six burstable pictures are tapped in this order.
		View[] pictures = {screen.smash1, screen.smash2, screen.smash3, screen.smash4, screen.smash5, screen.smash6};
		for (View picture : pictures) {
			// Another round stays out of the layout until every picture has burst.
			assertEquals(View.GONE, screen.again.getVisibility());
			picture.performClick();
			// A burst picture becomes INVISIBLE, so the remaining ones keep their places.
			assertEquals(View.INVISIBLE, picture.getVisibility());
		}
		assertEquals(View.VISIBLE, screen.again.getVisibility());
		// Another round starts a new Explosion screen and finishes the current one.
		screen.again.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Explosion.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
