/*
 * Screen that plays a bundled raw video chosen by the integer "tree" extra, and shows or hides the
 * ad banner according to the paid preference. Pressing back leaves it with a fade.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

/**
 * Plays the raw video named "tree" plus the "tree" extra.
 */
public class PlayVideo extends Activity {
	AdView adView;
	VideoView videoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);

		adView = findViewById(R.id.adView);
		videoView = findViewById(R.id.videoView);
		// Passing null as the button means only the banner's visibility is decided here.
		Misc.showAds(adView, getResources().getString(R.string.paidforadsremoved), PreferenceManager.getDefaultSharedPreferences(this), null, false);

		// The resource name is "tree" followed by the extra, which defaults to 0, so a missing
		// extra gives tree0. getIdentifier yields 0 when no such raw resource exists.
		int resID = getResources().getIdentifier("tree" + getIntent().getIntExtra("tree", 0), "raw", getPackageName());
		videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + resID));
		videoView.start();
	}

	//override back animations
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Swaps the default exit transition for a fade; it has to follow super.onBackPressed.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}
}
