/*
 * Shows one advent-calendar quiz question whose text, three answers, explanation, date title and
 * correct-answer number all arrive as intent extras. The three answer buttons slide in one after
 * another, and each click handler compares its own fixed position with the correct number before
 * calling setCorrectAnswerAnims. A right answer shows and replays the first Lottie view and
 * reveals the explanation; a wrong one swaps to the second Lottie view and hides the explanation.
 * Back closes the screen with a fade.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

public class Question extends Activity {

	Context context;
	Button answerButton1, answerButton2, answerButton3;
	TextView qtext, atext;

	String aexplanation, questionText, answer1, answer2,
			answer3;
	int correctAnswer;
	Animation animation1, animation2, animation3, animation4;
	LottieAnimationView animationView;
	LottieAnimationView animationView2;
	AdView adView;
	TextView title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
		context = this;

		answerButton1 = findViewById(R.id.a1);
		answerButton2 = findViewById(R.id.a2);
		answerButton3 = findViewById(R.id.a3);
		adView = findViewById(R.id.adView);
		atext = findViewById(R.id.atext);
		qtext = findViewById(R.id.question);
		animationView = findViewById(R.id.lottieAnimationView);
		animationView2 = findViewById(R.id.lottieAnimationView2);
		title = findViewById(R.id.title);

		String date = getIntent().getStringExtra("date");
		title.setText(date);

		// Each button gets its own Animation instance so each can carry its own start offset;
		// animation4 is loaded now but attached to the explanation only after a right answer.
		animation1 = AnimationUtils.loadAnimation(this, R.anim.infromleft);
		animation2 = AnimationUtils.loadAnimation(this, R.anim.infromleft);
		animation3 = AnimationUtils.loadAnimation(this, R.anim.infromleft);
		animation4 = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		answerButton1.setAnimation(animation1);
		// The later setStartOffset call replaces the 1000, so the first button starts at once, the
		// second after 2000 ms and the third after 4000 ms.
		animation2.setStartOffset(1000);
		animation2.setStartOffset(2000);
		animation3.setStartOffset(4000);
		answerButton2.setAnimation(animation2);
		answerButton3.setAnimation(animation3);

		aexplanation = getIntent().getStringExtra("aexpl");
		questionText = getIntent().getStringExtra("q");
		answer1 = getIntent().getStringExtra("a1");
		answer2 = getIntent().getStringExtra("a2");
		answer3 = getIntent().getStringExtra("a3");
		String correct = getIntent().getStringExtra("correct");
		// The "correct" extra must hold 1, 2 or 3 as text; a missing or non-numeric value makes
		// parseInt throw NumberFormatException inside onCreate.
		correctAnswer = Integer.parseInt(correct);

		qtext.setText(questionText);
		answerButton1.setText(answer1);
		answerButton2.setText(answer2);
		answerButton3.setText(answer3);

		qtext.setText(questionText);
		atext.setText(aexplanation);

		Misc.showAds(adView, getResources().getString(R.string.paidforadsremoved), PreferenceManager.getDefaultSharedPreferences(this), null, false);
		// The first Lottie view plays once as the screen opens; a right answer makes it visible
		// and replays it.
		animationView.playAnimation();

		answerButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Buttons are matched by position, so answer1 must be the text for correctAnswer
				// 1, answer2 for 2 and answer3 for 3.
				if (correctAnswer == 1) {
					setCorrectAnswerAnims((Button) view, true);
				} else
					setCorrectAnswerAnims((Button) view, false);
			}
		});

		answerButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (correctAnswer == 2) {
					setCorrectAnswerAnims((Button) view, true);
				} else
					setCorrectAnswerAnims((Button) view, false);

			}
		});

		answerButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (correctAnswer == 3) {
					setCorrectAnswerAnims((Button) view, true);
				} else
					setCorrectAnswerAnims((Button) view, false);
			}
		});

	}

	/**
	 * Only the tapped button's right-hand drawable changes: checkmark when right, square35 when
	 * wrong. Other buttons keep what they had, so a button marked right earlier keeps its
	 * checkmark after a later wrong tap while the explanation is hidden. GONE on a wrong answer
	 * also removes the explanation's space from the layout.
	 */
	private void setCorrectAnswerAnims(Button answerButton, boolean correct) {
		if (correct) {
			animationView2.setVisibility(View.INVISIBLE);
			animationView.setVisibility(View.VISIBLE);
			animationView.playAnimation();
			atext.setVisibility(View.VISIBLE);
			atext.setAnimation(animation4);
			answerButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.square35, 0,
					R.drawable.checkmark, 0);

		} else {
			animationView2.setVisibility(View.VISIBLE);
			animationView2.playAnimation();
			animationView.setVisibility(View.INVISIBLE);
			atext.setVisibility(View.GONE);
			answerButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.square35, 0,
					R.drawable.square35, 0);

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed so the fade replaces the default closing transition.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();

	}

}
