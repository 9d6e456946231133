package fenvedex.tools.weihnachten2013;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

/**
 * Helpers shared by the calendar and its door screens.
 */
public class Misc {

	/**
	 * Shows the ad banner, and the remove-ads button when one is passed, unless the preference
	 * named paidKey says that the ads were paid away; then both are hidden. Every caller passes
	 * false as the last flag, and it changes nothing here.
	 */
	public static void showAds(AdView adView, String paidKey, SharedPreferences prefs, Button removeAds, boolean flag) {
		int visibility = prefs.getBoolean(paidKey, false) ? View.GONE : View.VISIBLE;
		adView.setVisibility(visibility);
		if (removeAds != null)
			removeAds.setVisibility(visibility);
	}
}
