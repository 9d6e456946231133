package fenvedex.tools.weihnachten2013.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

public class Manager extends Activity {
	/**
	 * These stay -1 until newGame sets them. Being static, they are shared by every Manager
	 * instance.
	 */
	private static int COL_COUNT = -1;
	private static int ROW_COUNT = -1;

	Activity activity = this;
	
	// cards: i stores a number of a the i-th card in the table
	private int[][] cards ;
	
	// width of the screen in pixels
	int width;
	public ArrayList<Drawable> images;
	public static ArrayList<Integer> images2;
	// card facing down
	private Drawable backImage;
	private ButtonListener buttonListener;

	int currentX;
	int currentY;
	Button currentButton;
	
	int level;
	
	int rowsX, rowsY;
	
	
	private Card firstCard = null;
	private Card secondCard = null;
	private TableLayout mainTable;
	private Context context;
	static ScaleAnimation expand;
	static ScaleAnimation shrink;
	static AnimationSet expandAndShrink;
	static float time;
	int numberOfCards;
	MediaPlayer mpTurn;
	MediaPlayer mpRight;
	MediaPlayer mpWrong;
	MediaPlayer mpFaehre;
    String name;
    String userName;
    private UpdateCardsHandler handler;
	private static Object lock = new Object();
	boolean isnewhighscore = false;
		
	SQLiteDatabase myDataBase;
	int highscore;
	// scores for levels. define scores for easy, medium and extrem level
	int scoreleicht, scoremittel, scoreschwierig, scoreextrem;
	
	int currentTries;
	int remainingCards;
	
	int themeId;
	int background;
	ImageView bgImage;
	
	int themeCountdown2, themeCountdown3;
	int activeCountdown;
	
	boolean sound;
	boolean stopwatch;
	
	SharedPreferences sharedPrefs;
	
	Chronometer chronometer;
	
	Button soundBtn;
	
	AdView adView;
	
	// an interstitial ad (full screen add)
	InterstitialAd interstitialAd;
	// some flag whether the interstitial add is loaded or not
	boolean interstitialLoaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		context = this;

		this.setContentView(R.layout.game);
		
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		numberOfCards = 10;

		chronometer = (Chronometer) this.findViewById(R.id.chronometer1);
		chronometer.setVisibility(View.INVISIBLE);

		soundBtn = (Button) this.findViewById(R.id.sound);
		
		this.adView = (AdView) this.findViewById(R.id.adView);
		// init images2 array
		images2 = new ArrayList<Integer>();

		// get metrics
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// save width
		width = metrics.widthPixels;
		
		// init mps
		mpTurn = MediaPlayer.create(this, R.raw.turn);
		mpRight = MediaPlayer.create(this, R.raw.yes);
		
		Misc.showAds(adView, getResources().getString(R.string.paidforadsremoved), sharedPrefs, null, false);
		
		this.handler = new UpdateCardsHandler();
		
		this.sound = getIntent().getBooleanExtra("sound", true);
		this.stopwatch = getIntent().getBooleanExtra("uhr", true);

		// init rows to 4 x 5 table
		this.level = 2;
		this.rowsX = 4;
		this.rowsY = 5;
		// A 4 x 5 table holds 20 cards, or ten pairs.
		this.remainingCards = this.rowsX*this.rowsY;
		
		this.currentX = 0;
		this.currentY = 0;
		
		// get back image
		backImage = getResources().getDrawable(R.drawable.back);
		
		buttonListener = new ButtonListener(); 

		// some helper objects
		this.mainTable = (TableLayout) this.findViewById(R.id.TableLayout03);
		// This replaces the activity context with the table's context, which newGame and createRow
		// use to build the views.
		context = mainTable.getContext();
		
		setShrinkAnimation();
		
		// start a new game with this size (this will draw table on UI)
		newGame(rowsX, rowsY);
		
		soundBtn.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				// Each click toggles the sound flag and swaps the button icon to match.
				if(Manager.this.sound) {
					soundBtn.setBackgroundResource(R.drawable.sound_off);
					Manager.this.sound = false;
				}
				else if(!Manager.this.sound) {
					soundBtn.setBackgroundResource(R.drawable.sound_on);
					Manager.this.sound = true;
				}
			}
			
		});
	}
	
	/**
	 * Initializes the skrink Animation for clicked cards
	 */
	public void setShrinkAnimation(){
		// This scales only the width, from 1 to 0.01 around the centre, while the height stays the
		// same. fillAfter keeps the card squeezed until the next animation.
		shrink = new ScaleAnimation(1.0f, 0.01f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		shrink.setStartOffset(0);
		shrink.setDuration(200);
		shrink.setFillAfter(true);
	}

	
	/**
	 * Starts a rew game with the specified number of row
	 * 
	 * @param col
	 * @param row
	 */
	private void newGame(int col, int row)
	{
		// These must be set before createRow and loadCards, which both read them.
		ROW_COUNT = row;
		COL_COUNT = col;
		
		// init table with the cards
		cards = new int[col][row];
		
		// sets the highscore for the selected level.
		if(this.level == 0) 
			this.highscore = this.scoreleicht;
		else if (this.level == 1)
			this.highscore = this.scoremittel;
		else if (this.level == 2) 
			this.highscore = this.scoreschwierig;
		else if (this.level == 3) 
			this.highscore = this.scoreextrem;
		
		// remove previous buttons
		TableRow ro = (TableRow) this.findViewById(R.id.TableRow03);
		// This removes the previous game's table so that a new table can be built in its place.
		ro.removeAllViews();
		
		// init main table
		mainTable = new TableLayout(context);
		ro.addView(mainTable);
		
		for (int i = 0; i <ROW_COUNT; i++){
			// create a new row
			TableRow tableRow = createRow(i);
				
			// add row to table
			mainTable.addView(tableRow);
		}
		
		// reset card info
		this.firstCard = null;
		
		// shuffle and load the cards
		loadCards();
		
		// set current tries to 0
		currentTries = 0;
		
		((TextView) this.findViewById(R.id.tv1)).setText("Versuche: " + currentTries);
		
		// set chronometer to 0 and start
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
		
		// if the stopwatch is on then restart the chronometer and show it
		if(stopwatch) {
			chronometer.setVisibility(View.VISIBLE);
			chronometer.setBase(SystemClock.elapsedRealtime());
			chronometer.start();
		}
		
	}
	
	/**
	 * Loads the images of all cards from the drawable resources
	 */
	private void loadImages() {
		// load image for each card
		images = new ArrayList<Drawable>(numberOfCards);
		
		Log.d("", "col count"+COL_COUNT);
		// The loop runs to numberOfCards inclusive, giving numberOfCards+1 entries. That lets a
		// card number, 1 to numberOfCards, be used directly as its index, while index 0 keeps the
		// placeholder.
		for (int i = 0; i <= numberOfCards; i++) {
			// fill with a placeholder image first
			int imageResId = R.drawable.pixel;
			
			Drawable image = getResources().getDrawable(imageResId);
			images.add(i, image); 
		}
	
		// card images 
		for (int i = 0; i < COL_COUNT; i++)
			for (int j = 0; j < ROW_COUNT; j++) {
				// in i,j : store the number of the card
				// also the index of the card in the images vector
				int storedCardId = cards[i][j];
				
				// set the image at index of storedCardId to the correct
				// image for this card
				int resID = getResources().getIdentifier ("card" + storedCardId, 
						"drawable", "fenvedex.tools.weihnachten2013");
				Log.d("hohoho", "resID "+ resID);
				images.set(storedCardId, getResources().getDrawable(resID));
					
			}
	}
	
	/**
	 * Gets all identifiers of the images' resource
	 */
	private void getImagesIdentifiers(){
		// The search starts at card1 and stops at the first missing index, so any gap in the
		// numbering ends the list. Results are appended to the static images2.
		int index=1;
		int resourceID;
		
		// getting all the resource IDs of all images in drawable folder
		do {
			resourceID = getResources().getIdentifier ("card" + index, "drawable", "fenvedex.tools.vacationcountdown");
			if(resourceID != 0)
				images2.add(resourceID);
			index++;
		}while(resourceID != 0);
		
	}
	
	/**
	 * Retruns an Integer array of IDs of the resources of images in drawable folder that 
	 * represents the Card Symbols.
	 * 
	 * @return
	 */
	public static Integer[] getImageIDs(){
		
		// This copies the static images2 list, which onCreate empties, so the result is empty
		// until identifiers have been added.
		Integer[] array = new Integer[images2.size()];
		
		for(int i=0;i<images2.size();i++){
			array[i] = images2.get(i);
		}
		return array;
	}
	

	
	/**
	 * Assigns a shuffled pair of card numbers to every position of the table and loads the card images
	 */
	private void loadCards(){
			
		int size = ROW_COUNT*COL_COUNT;
		int [] c = new int[numberOfCards];
		
		// sets the index number for the image. the image will have the same index number 
		for(int j=1;j<=c.length;j++)
			c[j-1] = j;
		
		shuffle(c);
		
		int []d    = new int[size];
		
		// Each of the first size/2 shuffled card numbers is written twice, once in each half of d,
		// which makes every card appear exactly twice. For a 4 x 5 table, size is 20 and ten pairs
		// use all ten entries of c, so numberOfCards must be at least size/2. An odd size would
		// leave the last slot at 0.
		for (int j=0;j<size/2;j++){
			d[j] = c[j];
			d[size/2+j] = c[j];
				
		}
		
		shuffle(d);
		
		//	save the card numbers
		for (int j=0, k=0;j<COL_COUNT; j++){
			for (int i=0;i<ROW_COUNT; i++){
				cards[j][i] = d[k];
				k++;
				
			}
		}
		
		loadImages();
	}
	
	
	/** 
	 * Shuffles the array
	 * 
	 * @param array
	 */
	public static void shuffle(int[] array)
	{
	    // This is a Fisher–Yates shuffle. Each step swaps a random element from the unshuffled
	    // front into position n, so every order is equally likely. Arrays of length 0 or 1 are
	    // left unchanged.
	    Random rng = new Random();   // i.e., java.util.Random.
	    int n = array.length;        // The number of items left to shuffle (loop invariant).
	    while (n > 1)
	    {
	        int k = rng.nextInt(n);  // 0 <= k < n.
	        n--;                     // n is now the last pertinent index;
	        int temp = array[n];     // swap array[n] with array[k] (does nothing if k == n).
	        array[n] = array[k];
	        array[k] = temp;
	    }

	}
	
	/**
	 * Creates a single row for our card layout.
	 * 
	 * @param y  the number of the row that should be created
	 */
	@SuppressWarnings("deprecation")
	private TableRow createRow(int y){
		TableRow row = new TableRow(context);
		row.setHorizontalGravity(Gravity.CENTER);

		row.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// create one button for each column
		for (int i = 0; i < COL_COUNT; i++){
			row.addView(createImageButton(i, y));
		}
		
		return row;
	}
	
	
	/**
	 * Creates a Button image for the given position
	 * 
	 * @param x  x position of card
	 * @param y  y position of card
	 * @return  view for card
	 */
	@SuppressWarnings("deprecation")
	private View createImageButton(int x, int y){
		Button button = new Button(context);
				
		button.setBackground(backImage);
		
		// The card size is a square based on screen width divided by the number of columns, minus
		// 20 px. For example, 720 px and 4 columns give 160 px.
		int sizeOfCard = (width / rowsX) - 20;
		button.setLayoutParams(new TableRow.LayoutParams(sizeOfCard, sizeOfCard));
		// The id packs the column and row as 100*x+y, for example column 3, row 4 gives 304.
		// ButtonListener.onClick unpacks it with /100 and %100, so rows must stay below 100.
		button.setId(100*x+y);
		button.setOnClickListener(buttonListener);
		return button;
	}
	
	class UpdateCardsHandler extends Handler
	{
		public void handleMessage(Message msg) {
			// Shares the lock with ButtonListener.onClick, so a click cannot change firstCard or
			// secondCard while the pair is being checked.
			synchronized(lock){
				try {
					checkCards();
				} catch (InterruptedException e) {
					e.printStackTrace();
					Log.e("Error", "keine ahnung");
				}
			}					
		}
		

		/**
		 * Checks whether the two turned cards are equal or not. if equal then they are removed, else they are
		 * turned again.
		 * 
		 * @throws InterruptedException
		 */
		public void checkCards() throws InterruptedException
		{	
			if (cards[secondCard.x][secondCard.y] == cards[firstCard.x][firstCard.y])
			{	
				// cards are equal
				
				// play a sound when cards are equal.
				
				if(sound && mpRight != null)
					mpRight.start();
			
				Thread.sleep(500);
				
								
				// start the card animation
				buttonListener.startShrinkAnimation(firstCard.button);
				firstCard.button.setVisibility(View.INVISIBLE);
				// Matched buttons get a listener that does nothing, so an invisible card can never
				// be turned again.
				firstCard.button.setOnClickListener(new OnClickListener() {
					// does nothing
					@Override
					public void onClick(View v) {}
				});

				buttonListener.startShrinkAnimation(secondCard.button);
				secondCard.button.setVisibility(View.INVISIBLE);
				secondCard.button.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {}
				});

				remainingCards -= 2;

				// The game ends only when remainingCards reaches exactly 0. newGame does not reset
				// this counter; only onCreate does.
				if(remainingCards == 0){
					// game ended show next activity
					
					// stop time and get time
					time = (SystemClock.elapsedRealtime() - chronometer.getBase())/1000;
					
					// subtract 2 seconds so that they will not extend the users game time
					
					time -= 2;
					
					chronometer.stop();
					
					Log.d(null, "dauer: "+time);
					setHighscore(currentTries, highscore, (int)time);
				}
			}

			else
			{
				// wait
				Thread.sleep(500);

				buttonListener.setAndStartAnimations(secondCard.button, backImage);
			    buttonListener.setAndStartAnimations(firstCard.button, backImage);
				
			}

			// reset player
			firstCard = null;
			secondCard = null;
		}
		
		/**
		 * Calculates the highscore using the given values and starts a new activity to show the players points. 
		 * 
		 * @param count tries
		 * @param highscore previous highscore
		 * @param timeNeeded needed time to complete game
		 */
		public void setHighscore(int count, int highscore, int timeNeeded){
			// subtract the game time from 2000
			int timePoints = 2000 - timeNeeded;
			int points = 0;
			
			int bestClicks = -1;
			int worstClicks = -1;
			// points for leicht, mittel, schwer, extrem
			int extrempunkte = -1;
			
			// calculate points
			if(level == 0){
				extrempunkte = 10000;
				bestClicks = 6;
				worstClicks = 10; 
			}				
			else if(level == 1){
				extrempunkte = 20000;
				bestClicks = 10;
				worstClicks = 20; 
			}
			else if(level == 2){
				extrempunkte = 40000;
				bestClicks = 15;
				worstClicks = 30; 
			}
			else if(level == 3) {
				extrempunkte = 80000;
				bestClicks = 21;
				worstClicks = 84;
			}
			
			// calculate the points
			// subtract every (extra) click from extrempunkte
			points = extrempunkte - (count - bestClicks)*500;
			
			// if clicks between best and worst clicks add extra points
			if(!(count < bestClicks) && !(count > worstClicks)) {
				// The bonus applies only when bestClicks <= count <= worstClicks, and it grows as
				// count falls. For level 2 with 20 clicks: 2000/16 = 125, times (30-20+1) = 11,
				// gives 1375.
				points += (2000 / (worstClicks - bestClicks + 1))*(worstClicks - count + 1);
			}
			
			// if game time was low then add this to the points
			if( timePoints >= 0)
				points += timePoints;
			
			
			// save only if points are higher than the previous ones
			Manager.this.highscore = Manager.this.sharedPrefs.getInt("highscore", 0);
			// The new score is compared with the stored high score.
			if(points > Manager.this.highscore){
				// save
				savePreferences("highscore", points);
				isnewhighscore = true;
			}
			
			String timeString = "";
			int minuten;
			String unit = "Sekunden";
			// Times of 60 s or more print as m:ss, for example 125 s gives "2:05 minutes". Shorter
			// times print as "( in 45 Sekunden)".
			if(timeNeeded/60>=1){
				minuten = timeNeeded/60;
				String timeStringSec = String.valueOf(timeNeeded%60);
				unit = "minutes";
				timeString = minuten + ":"+ (timeStringSec.length()<2? "0"+timeStringSec: timeStringSec)+ " "+unit;
			}
			else{
				unit = "Sekunden";
				timeString = "( in "+timeNeeded + " " + unit + ")";
			}
			
			// save values in prefs to show them on next activity
			savePreferences("points", points);
			savePreferences("tries", count);
			savePreferences("time", timeString);
			savePreferences("isnewhs", isnewhighscore);
			
			// wait
			try {
				Thread.sleep(400);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// start activity to demonstrate the highest score
			Intent intent = new Intent(Manager.this.context, GameEndActivity.class);
			
			// When the interstitial is shown, this method neither starts GameEndActivity nor
			// finishes this activity.
			if(interstitialAd != null && interstitialLoaded){
				interstitialAd.show();
			}
			else{	
				startActivity(intent);
				finish();
			}
		}

	}
	
	public ArrayList getAllCards(){
		return images;
	}

	/**
	 * Saves the preferences as a 'key' -> 'value' String pair.
	 * 
	 * @param key  key of the preference
	 * @param value value of the preference
	 */
	private void savePreferences(String key, String value){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * Saves the preferences as a 'key' -> 'value' int pair
	 * 
	 * @param key key of preference
	 * @param value value of preference
	 */
	private void savePreferences(String key, int value){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	/**
	 * Saves the preferences as a 'key' -> 'value' boolean pair
	 * 
	 * @param key key of preference
	 * @param value value of preference
	 */
	private void savePreferences(String key, boolean value){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}


	class ButtonListener implements OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			Log.d("hohoho", "on click");
			synchronized(lock){
				// While two cards are face up and waiting for checkCards, further clicks are
				// ignored. checkCards clears both cards and so re-enables clicking.
				if (firstCard !=null && secondCard != null) return;
				
				int id = v.getId();
				int x = id/100;
				int y = id%100;
				
				turnCard((Button) v, x, y);
			}
			
			
        }
		
		public void setAndStartAnimations(final Button button, Drawable backimage){
			// shrink the card, then switch its background to the given image
			expandAndShrink = new AnimationSet(true);
			expandAndShrink.addAnimation(shrink);
			
			BackgroundAnimator animator = new BackgroundAnimator(button, backimage);
			// The background swap starts at 305 ms, after the 200 ms shrink has finished.
			animator.setStartOffset(305);
			
			expandAndShrink.addAnimation(animator);
			
			button.setAnimation(expandAndShrink);
	        button.startAnimation(expandAndShrink);
	        
	        expandAndShrink.start();
		}
		
		public void startShrinkAnimation(Button button){
			// Unlike the flip shrink, this scales both axes to 0 to remove a matched card.
			ScaleAnimation shrink = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			shrink.setStartOffset(0);
			shrink.setDuration(200);
			shrink.setFillAfter(true);
	        button.setAnimation(shrink);
	        button.startAnimation(shrink);
		}
		
		/**
		 * Turns the cards 
		 * 
		 * @param button the current clicked button
		 * @param x current x position of card
		 * @param y current y position of card
		 */
		private void turnCard(Button button, int x, int y)
		{
			if(sound && mpTurn != null)
				mpTurn.start();

			// set new current button, x, y
			currentButton = button;
			currentX = x;
			currentY = y;
			
			// The card is flipped before the same-card test below, so clicking the first card
			// again replays its flip without counting a try.
			setAndStartAnimations(button, images.get(cards[currentX][currentY]));
			
			if (firstCard == null)
			{
				// no card was turned yet
				// so init first card with parameters
				firstCard = new Card(button, x, y);
			}
			else 
			{
				if (firstCard.x == x && firstCard.y == y)
					// clicked on already turned card
					return;
				
				// second card
				// set up the second card
				secondCard = new Card(button, x, y);
				

				// update turn counter
				currentTries++;
				((TextView) findViewById(R.id.tv1)).setText("Clicks: " + currentTries);

				// check if the two turned cards are the same or not
				// if the same then remove them, else turn them back 
				// after a delay
				
				final Timer tm = new Timer(false);
				TimerTask t = new TimerTask()
				{
					@Override
					public void run() 
					{
						try 
						{
							synchronized (lock) 
							{
								handler.sendEmptyMessage(0);
							}
						} 
						catch (Exception e) 
						{
							Log.e("Error: ", e.getMessage());
						}
						tm.cancel();
					}
				};

				// After 700 ms the timer posts to the handler. The handler was created in
				// onCreate, so checkCards runs on that thread, and its own 500 ms sleep follows. A
				// mismatched pair therefore stays visible for roughly 1.2 s. The task then cancels its
				// timer, so the timer's thread ends.
				tm.schedule(t, 700);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Both players are released because they were created in onCreate. They can be null if
		// MediaPlayer.create failed.
		if(mpTurn != null){
			mpTurn.stop();
			mpTurn.release();
		}
		if(mpRight != null){
			mpRight.stop();
			mpRight.release();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		this.finish();
	}
}
