/*
 * Shows a 24-door advent calendar. onCreate wires each door button to a handler that opens only
 * when two date gates agree. An opened door turns red, is recorded in the default
 * SharedPreferences under a key from "2020-01" to "2020-24", and launches a door-specific activity
 * with intent extras; door 24 shows an in-window popup instead. The first gate, checkDate,
 * compares the current local time with midnight of December d 2020, and the second compares the
 * door number with a "currentDay" preference written at startup. On each creation the stored keys
 * are read back into the clicked flags so setTextColor can repaint doors opened earlier.
 */
package fenvedex.tools.weihnachten2013;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.adventcalendar.AdventCandles;
import fenvedex.tools.weihnachten2013.adventcalendar.Content;
import fenvedex.tools.weihnachten2013.adventcalendar.CuteAnimation;
import fenvedex.tools.weihnachten2013.adventcalendar.Explosion;
import fenvedex.tools.weihnachten2013.adventcalendar.Fehlerbild;
import fenvedex.tools.weihnachten2013.adventcalendar.Nikolaus;
import fenvedex.tools.weihnachten2013.adventcalendar.PlayVideo;
import fenvedex.tools.weihnachten2013.adventcalendar.Poem;
import fenvedex.tools.weihnachten2013.adventcalendar.Question;
import fenvedex.tools.weihnachten2013.adventcalendar.Reindeer;
import fenvedex.tools.weihnachten2013.memory.Manager;

import org.joda.time.LocalDateTime;

/**
 * Activity holding the calendar screen; door state lives in the clicked flags and the preference
 * keys they mirror.
 */
public class Advent extends Activity{

	/**
	 * Banner view handed to Misc.showAds in onCreate.
	 */
	AdView adView;
    /**
     * Image slots of the tor layout, refilled by showToastxx each time it builds a dialog.
     */
    ImageView iv, iv2, iv3;
    Animation anim;
    LottieAnimationView animationView;

    /**
     * Pixel offsets read and updated by animateMe.
     */
    int yCurrentPos, xCurrentPos;
    /**
     * Package passed to getIdentifier when door 24 looks up its drawable by name.
     */
    String packageName = "fenvedex.tools.weihnachten2013";

	/**
	 * Loaded from the "AVaccess" preference in onCreate and then set to false a few lines later.
	 */
	boolean avaccess;


	SharedPreferences sP;

	/**
	 * One button per door, b1 for door 1 up to b24 for door 24, bound in onCreate from the ids
	 * tor1 to tor24.
	 */
	Button b1,b2,b3,b4,b5,b6,b7,b8,b9,b10,b11,b12,b13,b14,b15,b16,b17,b18,b19,b20,b21,b22,b23,b24;
	/**
	 * Snapshot of which doors were opened before this screen was created, read once in onCreate;
	 * the door handlers update the preference, not these flags.
	 */
	boolean clicked1,clicked2,clicked3,clicked4,clicked5,clicked6,clicked7,clicked8,clicked9,clicked10,
			clicked11,clicked12,clicked13,clicked14,clicked15,clicked16,clicked17,clicked18,clicked19,clicked20,clicked21,clicked22,clicked23,clicked24;

	Context context;

	/**
	 * Checked for null in onResume before being hidden.
	 */
	ProgressDialog shareWaitDialog;

	/**
	 * Text color marking an opened door, used both by the handlers and by setTextColor on start.
	 */
	int red = Color.parseColor("#C9111D");

	/**
	 * Builds the screen, restores opened-door colors, writes today's day into preferences and
	 * installs the 24 door listeners. The button lookups and the clicked reads must come before
	 * setTextColor, which dereferences b1 to b24 and reads the flags.
	 */
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


		setContentView(R.layout.ak);

		sP = PreferenceManager.getDefaultSharedPreferences(this);

		// Kept because inside the anonymous listeners below "this" is the listener, not the
		// activity; door 24 passes this field to showPopup.
		context = this;


		animationView = (LottieAnimationView)findViewById(R.id.lottieAnimationView);

		b1 = (Button)findViewById(R.id.tor1);
		b2 = (Button)findViewById(R.id.tor2);
		b3 = (Button)findViewById(R.id.tor3);
		b4 = (Button)findViewById(R.id.tor4);
		b5 = (Button)findViewById(R.id.tor5);
		b6 = (Button)findViewById(R.id.tor6);
		b7 = (Button)findViewById(R.id.tor7);
		b8 = (Button)findViewById(R.id.tor8);
		b9 = (Button)findViewById(R.id.tor9);
		b10 = (Button)findViewById(R.id.tor10);
		b11 = (Button)findViewById(R.id.tor11);
		b12 = (Button)findViewById(R.id.tor12);
		b13 = (Button)findViewById(R.id.tor13);
		b14 = (Button)findViewById(R.id.tor14);
		b15 = (Button)findViewById(R.id.tor15);
		b16 = (Button)findViewById(R.id.tor16);
		b17 = (Button)findViewById(R.id.tor17);
		b18 = (Button)findViewById(R.id.tor18);
		b19 = (Button)findViewById(R.id.tor19);
		b20 = (Button)findViewById(R.id.tor20);
		b21 = (Button)findViewById(R.id.tor21);
		b22 = (Button)findViewById(R.id.tor22);
		b23 = (Button)findViewById(R.id.tor23);
		b24 = (Button)findViewById(R.id.tor24);

		adView = (AdView) findViewById(R.id.adView);

		// Keys are "2020-" plus a two-digit door number; a missing key reads as false, so on a
		// fresh install every door starts unopened.
		clicked1 = sP.getBoolean("2020-01",false);
		clicked2 = sP.getBoolean("2020-02",false);
		clicked3 = sP.getBoolean("2020-03",false);
		clicked4 = sP.getBoolean("2020-04",false);
		clicked5 = sP.getBoolean("2020-05",false);
		clicked6 = sP.getBoolean("2020-06",false);
		clicked7 = sP.getBoolean("2020-07",false);
		clicked8 = sP.getBoolean("2020-08",false);
		clicked9 = sP.getBoolean("2020-09",false);
		clicked10 = sP.getBoolean("2020-10",false);
		clicked11 = sP.getBoolean("2020-11",false);
		clicked12 = sP.getBoolean("2020-12",false);
		clicked13 = sP.getBoolean("2020-13",false);
		clicked14 = sP.getBoolean("2020-14",false);
		clicked15 = sP.getBoolean("2020-15",false);
		clicked16 = sP.getBoolean("2020-16",false);
		clicked17 = sP.getBoolean("2020-17",false);
		clicked18 = sP.getBoolean("2020-18",false);
		clicked19 = sP.getBoolean("2020-19",false);
		clicked20 = sP.getBoolean("2020-20",false);
		clicked21 = sP.getBoolean("2020-21",false);
		clicked22 = sP.getBoolean("2020-22",false);
		clicked23 = sP.getBoolean("2020-23",false);
		clicked24 = sP.getBoolean("2020-24",false);

		// Must run after both the button lookups and the flag reads above.
		setTextColor();

		avaccess = sP.getBoolean("AVaccess",false);

		adView = (AdView) findViewById(R.id.adView);
		String download = getResources().getString(R.string.paidforadsremoved);
		Button removeAds = null;
		Misc.showAds(adView,download,sP,removeAds,false);

		// Starts the Lottie animation in the layout once, at creation.
		animationView.playAnimation();

		avaccess = false;

		// Second gate besides checkDate(): today's day number, stored here while it is December and
		// "0" otherwise, so that no door opens. A stored value that is not an integer makes
		// Integer.valueOf throw here.
		LocalDateTime today = LocalDateTime.now();
		// commit() writes synchronously, so the read on the next line sees the value just stored.
		// Example: on 7 December the stored value is "7", on 3 January it is "0".
		sP.edit().putString("currentDay", today.getMonthOfYear() == 12 ? String.valueOf(today.getDayOfMonth()) : "0").commit();
		String currentDay = sP.getString("currentDay", "0");
		// Captured as a final local so every anonymous listener below shares this one value. It is
		// fixed at creation, so a screen left open past midnight keeps the old day until the
		// activity is created again.
		final int realToday = Integer.valueOf(currentDay);
		Log.d("realToday", "realToday "+currentDay);

		// Every listener follows one pattern: checkDate(n) false shows the too-early toast;
		// checkDate true but n greater than realToday does nothing at all; otherwise the door
		// turns red, its key is saved and its content opens with a fade. Example in January 2021:
		// checkDate passes for every door while realToday is 0, so no door reacts.
		b1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

            	if(checkDate(1)){
					if(1<=realToday) {
						b1.setTextColor(red);
						savePreferences("2020-01",true);

						// Door 1 opens the memory game activity with only a display date string.
						Intent i = new Intent(v.getContext(), Manager.class);
						i.putExtra("date", "1. Dezember 2020");
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
            }
		});

		b2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if(checkDate(2)){
					if(2<=realToday) {
						b2.setTextColor(red);
						savePreferences("2020-02", true);

						// Door 2 passes an empty fact string alongside the date.
						String factText = "";

						Intent i = new Intent(v.getContext(), Reindeer.class);

						i.putExtra("date", "2. Dezember 2020");
						i.putExtra("fact", factText);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(3)) {
					if (3 <= realToday) {
						b3.setTextColor(red);
						savePreferences("2020-03", true);
						Intent i = new Intent(v.getContext(), CuteAnimation.class);
						i.putExtra("date", "3. Dezember 2020");
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(4)) {
					if (4 <= realToday) {
						b4.setTextColor(red);
						savePreferences("2020-04", true);
						Intent i = new Intent(v.getContext(), Fehlerbild.class);
						i.putExtra("date", "4. Dezember 2020");
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(5)) {
					if (5 <= realToday) {
						b5.setTextColor(red);
						savePreferences("2020-05", true);
						Intent i = new Intent(v.getContext(), Poem.class);
						// Poem receives the door number as the int extra "day"; door 9 opens the
						// same activity with 9.
						i.putExtra("day", 5);
						i.putExtra("date", "5. Dezember 2020");
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(6)) {
					if (6 <= realToday) {
						b6.setTextColor(red);
						savePreferences("2020-06", true);
						// Door 6 takes its fact text from the nikolaus string resource rather than
						// a literal.
						String factText = getResources().getString(R.string.nikolaus);
						Intent i = new Intent(v.getContext(), Nikolaus.class);
						i.putExtra("date", "6. Dezember 2020");
						i.putExtra("fact", factText);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(7)) {
					if (7 <= realToday) {
						b7.setTextColor(red);
						savePreferences("2020-07", true);
						// Content is reused by doors 7, 8, 10, 16, 17, 18 and 21 with different
						// mixes of the "date", "day" and "info" extras; door 7 sends no "day".
						Intent i = new Intent(v.getContext(), Content.class);
						i.putExtra("date", "7. Dezember 2020");
						String info = "Irgendwas stimmt hier nicht...";
						i.putExtra("info", info);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(8)) {
					if (8 <= realToday) {
						b8.setTextColor(red);
						savePreferences("2020-08", true);
						// Doors 8 and 10 both send the segen string as "info", differing only in
						// date and day.
						String advent = getResources().getString(R.string.segen);
						Intent i = new Intent(v.getContext(), Content.class);
						i.putExtra("date", "8. Dezember 2020");
						i.putExtra("day", 8);
						i.putExtra("info", advent);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b9.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(9)) {
					if (9 <= realToday) {
						b9.setTextColor(red);
						savePreferences("2020-09", true);
						Intent i = new Intent(v.getContext(), Poem.class);
						i.putExtra("date", "9. Dezember 2020");
						i.putExtra("day", 9);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b10.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(10)) {
					if (10 <= realToday) {
						b10.setTextColor(red);
						savePreferences("2020-10", true);
						String factText = getResources().getString(R.string.segen);
						Intent i = new Intent(v.getContext(), Content.class);
						i.putExtra("date", "10. Dezember 2020");
						i.putExtra("day", 10);
						i.putExtra("info", factText);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b11.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(11)) {
					if (11 <= realToday) {
						b11.setTextColor(red);
						savePreferences("2020-11", true);
						Intent i = new Intent(v.getContext(), Explosion.class);
						i.putExtra("date", "11. Dezember 2020");
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b12.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(12)) {
					if (12 <= realToday) {
						b12.setTextColor(red);
						savePreferences("2020-12", true);
						// Question takes a question, three answers, an explanation and the correct
						// answer, all from one numbered string set; this door uses set 1, and
						// doors 14, 15 and 19 use sets 2, 3 and 4.
						Intent i = new Intent(v.getContext(), Question.class);
						i.putExtra("date", "12. Dezember 2020");
						i.putExtra("q", getResources().getString(R.string.q1));
						i.putExtra("a1", getResources().getString(R.string.a1a));
						i.putExtra("a2", getResources().getString(R.string.a1b));
						i.putExtra("a3", getResources().getString(R.string.a1c));
						i.putExtra("aexpl", getResources().getString(R.string.a1text));
						i.putExtra("correct", getResources().getString(R.string.a1correct));
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b13.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(13)) {
					if (13 <= realToday) {
						b13.setTextColor(red);
						savePreferences("2020-13", true);
						// AdventCandles gets "advent" = 3 and no date extra; door 20 sends 4.
						Intent i = new Intent(v.getContext(), AdventCandles.class);
						i.putExtra("advent", 3);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b14.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(14)) {
					if (14 <= realToday) {
						b14.setTextColor(red);
						savePreferences("2020-14", true);
						Intent i = new Intent(v.getContext(), Question.class);
						i.putExtra("date", "14. Dezember 2020");
						i.putExtra("q", getResources().getString(R.string.q2));
						i.putExtra("a1", getResources().getString(R.string.a2a));
						i.putExtra("a2", getResources().getString(R.string.a2b));
						i.putExtra("a3", getResources().getString(R.string.a2c));
						i.putExtra("aexpl", getResources().getString(R.string.a2text));
						i.putExtra("correct", getResources().getString(R.string.a2correct));
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b15.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(15)) {
					if (15 <= realToday) {
						b15.setTextColor(red);
						savePreferences("2020-15", true);
						Intent i = new Intent(v.getContext(), Question.class);
						i.putExtra("date", "15. Dezember 2020");
						i.putExtra("q", getResources().getString(R.string.q3));
						i.putExtra("a1", getResources().getString(R.string.a3a));
						i.putExtra("a2", getResources().getString(R.string.a3b));
						i.putExtra("a3", getResources().getString(R.string.a3c));
						i.putExtra("aexpl", getResources().getString(R.string.a3text));
						i.putExtra("correct", getResources().getString(R.string.a3correct));
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b16.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(16)) {
					if (16 <= realToday) {
						b16.setTextColor(red);
						savePreferences("2020-16", true);
						// Door 16 sends date and day but no "info" extra.
						Intent i = new Intent(v.getContext(), Content.class);
						i.putExtra("date", "16. Dezember 2020");
						i.putExtra("day", 16);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b17.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(17)) {
					if (17 <= realToday) {
						b17.setTextColor(red);
						savePreferences("2020-17", true);
						checkDate(17);
						Intent i = new Intent(v.getContext(), Content.class);
						i.putExtra("date", "17. Dezember 2020");
						// German fact text that Content shows for door 17.
						String info = "Jingle Bells gehört weltweit zu den meistgesungenen Liedern in der " +
								"Weihnachzeit. Es wurde zwischen 1850 und 1857 vom amerikanischen Komponisten " +
								"James Lord Pierpont geschrieben und ist streng genommen gar kein " +
								"Weihnachtslied, da das Weihnachtsfest im Lied nicht erwähnt wird. Es " +
								"handelt sich vielmehr um ein Lied über Pferdeschlittenrennen von Jugendlichen.";
						i.putExtra("info", info);
						i.putExtra("day", 17);

						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b18.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(18)) {
					if (18 <= realToday) {
						b18.setTextColor(red);
						savePreferences("2020-18", true);
						Intent i = new Intent(v.getContext(), Content.class);
						i.putExtra("date", "18. Dezember 2020");
						i.putExtra("day", 18);

						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b19.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(19)) {
					if (19 <= realToday) {
						b19.setTextColor(red);
						savePreferences("2020-19", true);
						Intent i = new Intent(v.getContext(), Question.class);
						i.putExtra("date", "19. Dezember 2020");
						i.putExtra("q", getResources().getString(R.string.q4));
						i.putExtra("a1", getResources().getString(R.string.a4a));
						i.putExtra("a2", getResources().getString(R.string.a4b));
						i.putExtra("a3", getResources().getString(R.string.a4c));
						i.putExtra("aexpl", getResources().getString(R.string.a4text));
						i.putExtra("correct", getResources().getString(R.string.a4correct));
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b20.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(20)) {
					if (20 <= realToday) {
						b20.setTextColor(red);
						savePreferences("2020-20", true);
						Intent i = new Intent(v.getContext(), AdventCandles.class);
						i.putExtra("advent", 4);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b21.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(21)) {
					if (21 <= realToday) {
						b21.setTextColor(red);
						savePreferences("2020-21", true);
						Intent i = new Intent(v.getContext(), Content.class);
						i.putExtra("date", "21. Dezember 2020");
						i.putExtra("day", 21);

						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b22.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(22)) {
					if (22 <= realToday) {
						b22.setTextColor(red);
						savePreferences("2020-22", true);
						// Door 22 sends only "tree" = 0 and no date.
						Intent i = new Intent(v.getContext(), PlayVideo.class);
						i.putExtra("tree", 0);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b23.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(23)) {
					if (23 <= realToday) {
						b23.setTextColor(red);
						savePreferences("2020-23", true);
						// Door 23 reuses CuteAnimation like door 3, but without any extras.
						Intent i = new Intent(v.getContext(), CuteAnimation.class);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}else {
					tooEarlyToast();
				}
			}
		});

		b24.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(checkDate(24)) {
					if (24 <= realToday) {
						b24.setTextColor(red);
						savePreferences("2020-24", true);
						// getIdentifier resolves the drawable named "gutschein" at runtime and
						// returns 0 when no such resource exists.
						int ph = getResources().getIdentifier("gutschein", "drawable", packageName);
						// Door 24 stays on this screen: instead of starting an activity it shows
						// the popup with empty text, and passes 24 so that showPopup makes the
						// image clickable.
						showPopup(context, "", "Heilig Abend  ", ph, 24);
					}
				}else {
					tooEarlyToast();
				}
			}
		});
	}

	/**
	 * Paints red every door whose flag was true at load. It never resets a color, so unopened
	 * doors keep the color set by the layout.
	 */
	private void setTextColor(){
		if (clicked1){
			b1.setTextColor(red);
		}
		if (clicked2){
			b2.setTextColor(red);
		}
		if (clicked3){
			b3.setTextColor(red);
		}
		if (clicked4){
			b4.setTextColor(red);
		}
		if (clicked5){
			b5.setTextColor(red);
		}

		if (clicked6){
			b6.setTextColor(red);
		}
		if (clicked7){
			b7.setTextColor(red);
		}
		if (clicked8){
			b8.setTextColor(red);
		}
		if (clicked9){
			b9.setTextColor(red);
		}

		if (clicked10){
			b10.setTextColor(red);
		}
		if (clicked11){
			b11.setTextColor(red);
		}
		if (clicked12){
			b12.setTextColor(red);
		}
		if (clicked13){
			b13.setTextColor(red);
		}
		if (clicked14){
			b14.setTextColor(red);
		}

		if (clicked15){
			b15.setTextColor(red);
		}
		if (clicked16){
			b16.setTextColor(red);
		}
		if (clicked17){
			b17.setTextColor(red);
		}
		if (clicked18){
			b18.setTextColor(red);
		}
		if (clicked19){
			b19.setTextColor(red);
		}
		if (clicked20){
			b20.setTextColor(red);
		}
		if (clicked21){
			b21.setTextColor(red);
		}
		if (clicked22){
			b22.setTextColor(red);
		}
		if (clicked23){
			b23.setTextColor(red);
		}
		if (clicked24){
			b24.setTextColor(red);
		}

	}

	/**
	 * Returning true lets the inflated menu be displayed.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }




	/**
	 * Builds an AlertDialog with the tor layout as its custom title, showing image ph, the title
	 * and the text; the close button only dismisses. The button height is set after show() because
	 * the builder's dialog creates its buttons only when shown, and getButton would return null
	 * before that.
	 */
	private void showToastxx(Context context, String text, String title, int ph) {
		ContextThemeWrapper ctw = new ContextThemeWrapper( this, R.style.CustomDialogTheme );
		AlertDialog adi = new AlertDialog.Builder(ctw)
				.setPositiveButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				})
				.create();

		final LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.tor, null);
		// White background for the title layout, whatever the dialog theme supplies.
		layout.setBackgroundColor(Color.parseColor("#ffffff"));
		iv = (ImageView)layout.findViewById(R.id.image);
		iv2 = (ImageView)layout.findViewById(R.id.image2);
		iv3 = (ImageView)layout.findViewById(R.id.image3);

		TextView tvTitle = (TextView)layout.findViewById(R.id.title);
		TextView tvText = (TextView)layout.findViewById(R.id.text1);

		iv.setImageResource(ph);

		tvTitle.setText(title);
		tvText.setText(text);

		adi.setCustomTitle(layout);
		adi.setCanceledOnTouchOutside(true);
		adi.show();

		// setHeight takes pixels, so the button is 50 pixels high regardless of screen density.
		Button nbutton = adi.getButton(DialogInterface.BUTTON_POSITIVE);
		nbutton.setHeight(50);
	}

	/**
	 * Shows the tor layout in a PopupWindow spanning the full width with content height, centred
	 * over the main layout, with title, text and image ph; the dismiss button closes it. The
	 * context argument is not read, and day decides whether the image gets a click handler.
	 */
	private void showPopup(Context context, String text, String title, int ph, int day) {

		LayoutInflater layoutInflater
				= (LayoutInflater)getBaseContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root drops the layout root's own layout params; the PopupWindow
		// sizes supply width and height instead.
		View popupView = layoutInflater.inflate(R.layout.tor, null);
		final PopupWindow popupWindow = new PopupWindow(
				popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		Button share = (Button)popupView.findViewById(R.id.share);
		ImageView torbg = (ImageView)popupView.findViewById(R.id.torbg);
		ImageView image = (ImageView)popupView.findViewById(R.id.image);
		ImageView image2 = (ImageView)popupView.findViewById(R.id.image2);
		ImageView image3 = (ImageView)popupView.findViewById(R.id.image3);

		TextView tvTitle = (TextView)popupView.findViewById(R.id.title);
		TextView tvText = (TextView)popupView.findViewById(R.id.text1);

		image.setImageResource(ph);

		tvTitle.setText(title);
		tvText.setText(text);

		Button dismiss = (Button)popupView.findViewById(R.id.dismiss);
		dismiss.setOnClickListener(new Button.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}});

		// The anchor view only supplies the window token; placement is centred with a 20-pixel x
		// and y offset.
		popupWindow.showAtLocation((RelativeLayout)findViewById(R.id.mainrel), Gravity.CENTER, 20, 20);

		//dim the background behind the popup
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			try {
				View container = (View) popupWindow.getContentView().getParent();
				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
				// The dim flag is added to the container's existing window flags.
				p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
				// Dim strength runs from 0 for none to 1 for fully dark, so 0.7 darkens the screen
				// behind the popup heavily.
				p.dimAmount = 0.7f;
				wm.updateViewLayout(container, p);
			}catch (Exception e){

			}
		}

		// Only door 24 gets a clickable image; tapping it opens an external web page through
		// ACTION_VIEW, and startActivity throws ActivityNotFoundException if no app can handle the
		// link.
		if (day == 24){
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("http://www.shop.example"));
					startActivity(i);
				}
			});
		}
	}
	/**
	 * True when the current local time is at or after midnight starting December d 2020. Example:
	 * checkDate(5) is false at 23:59 on 4 December and true from 00:00 on 5 December onwards,
	 * including every later date. d must be a valid December day, or the LocalDateTime constructor
	 * throws.
	 */
	private boolean checkDate(int d){

		boolean pass = false;

		LocalDateTime now = LocalDateTime.now();

		LocalDateTime check = new LocalDateTime(2020, 12, d, 0, 0);

		// Joda's compareTo returns -1, 0 or 1 for two LocalDateTime values, so 0 or 1 means now
		// equals or follows check.
		if (now.compareTo(check) == 0 || now.compareTo(check) == 1){
			pass = true;
		}
		return pass;
	}

	/**
	 * Slides iv horizontally from an x delta equal to its left edge to 150 pixels further, over
	 * one second, keeping y at its top value. The end position is held because fill-after is
	 * enabled.
	 */
	private void animateMe(ImageView iv){

		xCurrentPos = iv.getLeft();
		yCurrentPos = iv.getTop();

		anim = new TranslateAnimation(  xCurrentPos,
				xCurrentPos + 150,  yCurrentPos, yCurrentPos);

		anim.setDuration(1000);
		anim.setFillAfter(true);
		anim.setFillEnabled(true);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {

				// After each run the stored x drops by 50. Example: left 100 gives a run from 100
				// to 250 and leaves xCurrentPos at 50, which the next call replaces with getLeft
				// again.
				xCurrentPos = xCurrentPos - 50;
			}

		});
		iv.startAnimation(anim);}

	/**
	 * Shows the tooearly message centred, with the toast's default offsets halved.
	 */
	private void tooEarlyToast(){

		Toast toast = Toast.makeText(this,  getResources().getString(R.string.tooearly), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
		toast.show();
	}

	/**
	 * Returns true for any d without reading it.
	 */
	private boolean checkDatexx(int d){
		return  true;
	}

	/**
	 * Writes one boolean to the default preferences with a synchronous commit, so a door's opened
	 * state is stored before its content activity starts.
	 */
	private void savePreferences(String key, boolean value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume(){
		// The field may be null, so it is checked first. hide() keeps the dialog object for reuse
		// rather than dismissing it.
		if(shareWaitDialog!=null) {
			if (shareWaitDialog.isShowing()) {
				shareWaitDialog.hide();
			}
		}
		super.onResume();
	}
}
