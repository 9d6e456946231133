/*
 * Checks the quiz behind door 12, where the right answer shows its explanation with a checkmark
 * and a wrong one hides it and shows a square. Also checks the video behind door 22, which is set
 * to tree0 and started.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import fenvedex.tools.weihnachten2013.Doors;
import fenvedex.tools.weihnachten2013.R;

@RunWith(RobolectricTestRunner.class)
public class QuizAndVideoTest {

	@Test
	public void door12MarksTheRightAndTheWrongAnswer() {
		Question quiz = Doors.open(12, Question.class);
		assertEquals(quiz.getString(R.string.q1), quiz.qtext.getText().toString());
		assertEquals(quiz.getString(R.string.a1b), quiz.answerButton2.getText().toString());

		// a1correct names the second answer.
		quiz.answerButton2.performClick();
		// The explanation appears only after the right answer.
		assertEquals(View.VISIBLE, quiz.atext.getVisibility());
		assertEquals(quiz.getString(R.string.a1text), quiz.atext.getText().toString());
		assertEquals(View.VISIBLE, quiz.animationView.getVisibility());
		// Each answer shows one of the two animation views and makes the other invisible.
		assertEquals(View.INVISIBLE, quiz.animationView2.getVisibility());
		// Index 2 of getCompoundDrawables is the drawable on the right-hand side.
		assertEquals(R.drawable.checkmark, shadowOf(quiz.answerButton2.getCompoundDrawables()[2]).getCreatedFromResId());

		quiz.answerButton1.performClick();
		assertEquals(View.GONE, quiz.atext.getVisibility());
		assertEquals(View.VISIBLE, quiz.animationView2.getVisibility());
		assertEquals(View.INVISIBLE, quiz.animationView.getVisibility());
		assertEquals(R.drawable.square35, shadowOf(quiz.answerButton1.getCompoundDrawables()[2]).getCreatedFromResId());
	}

	@Test
	public void door22PlaysTheTreeVideo() {
		PlayVideo screen = Doors.open(22, PlayVideo.class);
		ShadowVideoView video = shadowOf(screen.videoView);
		// tree0 is what PlayVideo resolves when the tree extra is 0 or absent.
		assertEquals("android.resource://fenvedex.tools.weihnachten2013/" + R.raw.tree0, video.getVideoURIString());
		// START means start was called on the view.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
