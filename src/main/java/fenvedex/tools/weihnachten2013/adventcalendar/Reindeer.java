/*
 * Shows a dated calendar door with a picture that toggles between two drawables on each tap. The
 * reindeer flag records which picture is showing; the info text with the rudolph string is visible
 * only while the alternate picture is up.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

public class Reindeer extends Activity {

	Context context;
	AdView adView;
	TextView info;
	boolean reindeer;
	ImageView image;
	TextView title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.elk);
		context = this;
		adView = findViewById(R.id.adView);
		image = findViewById(R.id.image);
		title = findViewById(R.id.title);
		info = findViewById(R.id.infotext);

		String date = getIntent().getStringExtra("date");
		title.setText(date);

		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		Misc.showAds(adView, getResources().getString(R.string.paidforadsremoved), sharedPrefs, null, false);

		// false means the default picture is showing and the info text is not.
		reindeer = false;

		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!reindeer) {
					image.setImageResource(R.drawable.elch4);
					// Passing the view its own layout params again asks for a new layout pass, so
					// the new image is measured.
					image.setLayoutParams(image.getLayoutParams());
					reindeer = true;
					
					// The text is set on every switch to the alternate picture and only hidden,
					// not cleared, when switching back.
					info.setText(getResources().getString(R.string.rudolph));
					info.setVisibility(View.VISIBLE);
				}

				else if (reindeer) {
					image.setImageResource(R.drawable.i08elch3);
					image.setLayoutParams(image.getLayoutParams());
					reindeer = false;
					info.setVisibility(View.INVISIBLE);
					

				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();

	}

}
