/*
 * Shows the result screen after a memory game. Board size, remaining cards, level and the sound
 * and stopwatch switches come from the intent, while points, tries, time and the new-high-score
 * flag are read from default shared preferences, which must be written before this screen starts.
 * A crowd sound plays when sound is on, and a new high score adds a toast and shakes the frame.
 * The button opens Manager and finishes this screen, and onDestroy releases the player.
 */
package fenvedex.tools.weihnachten2013.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

public class GameEndActivity extends Activity {

	SharedPreferences sharedPrefs;

	Context context;
	MediaPlayer mpcongrats;
	Activity activity = this;

	Button newgame, start;
	TextView pointsfield;
	TextView triesandtimefield;

	boolean isnewhighscore;
	boolean sound;
	boolean uhr;

	String timeStr;
	int points;
	int tries;
	/**
	 * These are static, so their values outlive this activity and are shared across its instances
	 * until the next game end overwrites them.
	 */
	static int rowsx;
	static int rowsy;
	static int remainingCards;
	static int level;
	
	AdView adView;

	int themeID;
	int bg;
	int activeCD;
	int themeCD3;
	int themeCD2;
	ImageView bgImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.gameend);

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		adView = findViewById(R.id.adView);
		Misc.showAds(adView, getResources().getString(R.string.paidforadsremoved), sharedPrefs, null, false);
		
		// create returns null if the sound cannot be prepared. Playing it below and onDestroy check
		// for that.
		mpcongrats = MediaPlayer.create(this, R.raw.croud);

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		pointsfield = findViewById(R.id.pointstxt);
		triesandtimefield = findViewById(R.id.triestimestxt);

		String triesandtimetext = getIntent().getStringExtra("triesandtime");
		// If an extra is missing, the board defaults to 4 by 3, remaining cards to -1 and the
		// level to 0.
		rowsx = getIntent().getIntExtra("rowsx", 4);
		rowsy = getIntent().getIntExtra("rowsy", 3);
		remainingCards = getIntent().getIntExtra("cards", -1);
		level = getIntent().getIntExtra("level", 0);
		sound = getIntent().getBooleanExtra("sound", true);
		uhr = getIntent().getBooleanExtra("stoppuhr", true);
		isnewhighscore = sharedPrefs.getBoolean("isnewhs", false);
		points = sharedPrefs.getInt("points", 0);
		tries = sharedPrefs.getInt("tries", 0);
		timeStr = sharedPrefs.getString("time", "");

		if (sound && mpcongrats != null) {
			mpcongrats.start();
		}

		if (isnewhighscore) {

			Toast t = Toast.makeText(getApplicationContext(),
					"Congratulations, new high score!", Toast.LENGTH_LONG);
			t.show();

			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			View layOut = findViewById(R.id.frame);
			layOut.startAnimation(shake);

		}

		// For example, points 120, tries 14 and time "1:23" give "120 points" and "14 Versuche in
		// 1:23".
		pointsfield.setText(points + " points");
		triesandtimefield.setText(tries + " Versuche in " + timeStr);

		start = findViewById(R.id.newGameBtn);

		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				start.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);

				// finish() removes the result screen, so going back from the new game skips it.
				Intent intent = new Intent(clickedView.getContext(), Manager.class);
				startActivity(intent);
				finish();

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is stopped and released only when create succeeded, which also frees it if
		// the screen closes while the sound is still playing.
		if (mpcongrats != null) {
			mpcongrats.stop();
			mpcongrats.release();
		}
	}

}
