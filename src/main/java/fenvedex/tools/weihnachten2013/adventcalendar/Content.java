/*
 * Displays one calendar day's content, chosen by the integer "day" extra, with the "date" extra as
 * title and the "info" extra as subtitle. onCreate first fills the standard content layout, then a
 * day-specific branch either adjusts that layout (days 16, 18, 21) or replaces it with another
 * layout and looks its views up again (days 10 and 17). Day 17 plays music: onCreate creates the
 * player, the play-pause frame toggles it, onPause and onDestroy release it through
 * resetMediaPlayers, and onResume creates it again. Back also releases the player before fading
 * out.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

public class Content extends Activity {
    Context context;
    ImageView image;
    ImageView play,pause;
    TextView title, infotv;
    AdView adView;
    boolean recipeShown = false;
    MediaPlayer mediaPlayer1 = null;
    /**
     * Tracks whether the toggle has started the day-17 player; the toggle reads this flag instead
     * of asking the player.
     */
    boolean isPlaying = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content);

        context = this;

        adView = (AdView)findViewById(R.id.adView);
        title = (TextView) findViewById(R.id.title);

        String date = getIntent().getStringExtra("date");
        // 99 is the fallback when no day is passed; it matches none of the branches below, so the
        // standard layout stays.
        int contentday = getIntent().getIntExtra("day",99);

        title.setText(date);
        Misc.showAds(adView,getResources().getString(R.string.paidforadsremoved),PreferenceManager.getDefaultSharedPreferences(this),null,false);

        infotv = (TextView) findViewById(R.id.subtitle);

        //Standard
        infotv.setVisibility(View.VISIBLE);
        infotv.setText(getIntent().getStringExtra("info"));

        if (contentday==10){
            // Swapping the layout discards the views found above, so the ad, title and subtitle
            // are looked up and filled again from the new layout.
            setContentView(R.layout.content2);
            adView = (AdView)findViewById(R.id.adView);
            title = (TextView) findViewById(R.id.title);
            date = getIntent().getStringExtra("date");
            title.setText(date);
            Misc.showAds(adView,getResources().getString(R.string.paidforadsremoved),PreferenceManager.getDefaultSharedPreferences(this),null,false);

            image = (ImageView) findViewById(R.id.imagetoanimate);

            infotv = (TextView) findViewById(R.id.subtitle);

            String info = getIntent().getStringExtra("info");
            infotv.setText(info);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A pivot at half the image's own width and height turns it about its centre;
                    // with repeat count 1 it runs twice, 0 to 360 degrees each time, for 10
                    // seconds in all.
                    RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,  Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(5000);
                    anim.setRepeatCount(1);

                    image.startAnimation(anim);
                }
            });
        }

        // Days 16, 18 and 21 keep the standard layout and only change its background and which of
        // its views are visible.
        if (contentday==16){
            RelativeLayout bgcontent = (RelativeLayout) findViewById(R.id.bgcontent);
            bgcontent.setBackgroundResource(R.drawable.bgdarker);

            infotv = (TextView) findViewById(R.id.subtitle);
            infotv.setVisibility(View.GONE);

            ImageView imv = (ImageView)findViewById(R.id.image);
            imv.setVisibility(View.VISIBLE);
        }

        if (contentday==18){
            RelativeLayout bgcontent = (RelativeLayout) findViewById(R.id.bgcontent);
            bgcontent.setBackgroundResource(R.drawable.vanille);

            infotv = (TextView) findViewById(R.id.subtitle);
            infotv.setVisibility(View.GONE);

            ImageView imv = (ImageView)findViewById(R.id.image);
            imv.setVisibility(View.GONE);

            final ImageView hourglass = (ImageView)findViewById(R.id.hourglass);
            hourglass.setVisibility(View.VISIBLE);

            final ImageView recipe = (ImageView)findViewById(R.id.recipe);

            // Once tapped, the recipe stays visible, because nothing hides it again.
            hourglass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recipe.setVisibility(View.VISIBLE);
                }
            });

        }

        if (contentday==17){
            // The music layout replaces the standard one, and date still holds the extra read at
            // the top.
            setContentView(R.layout.music);
            context = this;
            adView = (AdView)findViewById(R.id.adView);
            title = (TextView) findViewById(R.id.title);
            title.setText(date);

            infotv = (TextView) findViewById(R.id.subtitle);
            infotv.setVisibility(View.GONE);

            // MediaPlayer.create returns null when the sound cannot be prepared, which is why the
            // toggle checks for null first.
            mediaPlayer1 = MediaPlayer.create(this, R.raw.jinglebells);

            FrameLayout flPlay = (FrameLayout)findViewById(R.id.playpause);

            //WERBUNG
            Misc.showAds(adView,getResources().getString(R.string.paidforadsremoved),PreferenceManager.getDefaultSharedPreferences(this),null,false);


            infotv = (TextView) findViewById(R.id.subtitle);
            infotv.setVisibility(View.GONE);

            TextView info = (TextView) findViewById(R.id.fact);
            info.setVisibility(View.VISIBLE);
            String infostring = getIntent().getStringExtra("info");

            info.setText(infostring);

            play = (ImageView)findViewById(R.id.play);
            pause = (ImageView)findViewById(R.id.pause);

            flPlay.setOnClickListener(new View.OnClickListener()

            {
                public void onClick(View v) {
                    if(mediaPlayer1==null) {
                        return;
                    }
                    // While playing, the play view is shown and pause is hidden; pausing shows
                    // pause and hides play.
                    if (!isPlaying) {
                        mediaPlayer1.start();
                        isPlaying = true;
                        play.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.INVISIBLE);
                    } else {
                        mediaPlayer1.pause();
                        isPlaying = false;
                        pause.setVisibility(View.VISIBLE);
                        play.setVisibility(View.INVISIBLE);
                    }
                }

            });
        }

        if (contentday==21){
            RelativeLayout bgcontent = (RelativeLayout) findViewById(R.id.bgcontent);
            bgcontent.setBackgroundResource(R.drawable.bgdarkerwhite);

            infotv = (TextView) findViewById(R.id.subtitle);
            infotv.setVisibility(View.GONE);

            ImageView imv = (ImageView)findViewById(R.id.joke1);
            imv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stops the player while it is playing, then releases it and drops the reference.
     * IllegalStateException and NullPointerException from the player are swallowed.
     */
    private void resetMediaPlayers() {
        if(mediaPlayer1!=null) {
            try {
                if(mediaPlayer1.isPlaying()) {
                    mediaPlayer1.stop();
                }
                mediaPlayer1.release();
                mediaPlayer1 = null;
            } catch (IllegalStateException | NullPointerException e) {
            }
        }
    }
    /**
     * After onPause has run, the player is already null, so this call does nothing then.
     */
    public void onDestroy() {
        super.onDestroy();
        resetMediaPlayers();
    }
    public void onPause() {
        super.onPause();
        // Releasing here stops the music whenever the activity leaves the foreground and sets
        // mediaPlayer1 to null.
        resetMediaPlayers();
    }
    public void onResume() {
        super.onResume();
        // onPause released the music day's player, so coming back makes a new, paused one.
        if (getIntent().getIntExtra("day",99)==17 && mediaPlayer1==null) {
            mediaPlayer1 = MediaPlayer.create(this, R.raw.jinglebells);
            isPlaying = false;
            // The views are reset to match isPlaying being false, so the next tap on the frame
            // starts the new player.
            pause.setVisibility(View.VISIBLE);
            play.setVisibility(View.INVISIBLE);
        }
    }
    //override back animations
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // super.onBackPressed starts finishing the activity, and the player is released right away
        // rather than waiting for onPause.
        resetMediaPlayers();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        Content.this.finish();
    }
}
