/*
 * Shows the calendar page for a poem day, chosen by the integer "day" extra, with the date extra
 * as title. onCreate first sets a default state, with the text poem visible and the snow, reindeer
 * and subtitle hidden, and days 9 and 5 then override it. Day 9 swaps the text for an image on a
 * dark background, and day 5 plays a sound with snowfall and a looping reindeer animation.
 * resetMediaPlayers releases the sound player on pause, destroy and back.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.ads.AdView;
import com.jetradarmobile.snowfall.SnowfallView;

import es.dmoral.toasty.Toasty;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

public class Poem extends Activity {
    Context context;
    TextView title,subtitle;
    ImageView image,image2;
    AdView adView;
    MediaPlayer mediaPlayer1;
    int adventno;
    SnowfallView snowfallView;
    LottieAnimationView reindeer;
    Button solution;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.poem);
        context = this;

        adView = (AdView)findViewById(R.id.adView);
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);
        String date = getIntent().getStringExtra("date");
        // 99 when the extra is missing, which matches neither branch and leaves the default state.
        int contentday = getIntent().getIntExtra("day",99);
        title.setText(date);

        //WERBUNG
        Misc.showAds(adView,getResources().getString(R.string.paidforadsremoved),PreferenceManager.getDefaultSharedPreferences(this),null,false);

        reindeer = (LottieAnimationView)findViewById(R.id.lottieAnimationView);
        subtitle.setVisibility(View.INVISIBLE);

        snowfallView = (SnowfallView) findViewById(R.id.snowfall);
        // Default state, applied to every day before the branches below change it.
        LinearLayout llpoem = (LinearLayout) findViewById(R.id.llpoem);
        llpoem.setVisibility(View.VISIBLE);
        snowfallView.setVisibility(View.INVISIBLE);
        reindeer.setVisibility(View.GONE);

        if (contentday==9){
            RelativeLayout bgpoem = (RelativeLayout) findViewById(R.id.bgpoem);
            bgpoem.setBackgroundResource(R.drawable.bgdarktree);

            llpoem.setVisibility(View.GONE);
            ImageView imv = (ImageView)findViewById(R.id.poem);
            imv.setVisibility(View.VISIBLE);

            // Confirms the defaults set above, so on day 9 these views stay hidden.
            subtitle.setVisibility(View.INVISIBLE);
            snowfallView.setVisibility(View.INVISIBLE);
            reindeer.setVisibility(View.GONE);
        }

        if (contentday==5){
            reindeer.setVisibility(View.VISIBLE);
            // Applies Toasty's configuration before the info toast with the sound hint is shown
            // for the long duration.
            Toasty.Config.getInstance().apply();
            Toasty.info(context,"Schalte den Ton ein!",Toast.LENGTH_LONG,true).show();

            RelativeLayout bgpoem = (RelativeLayout) findViewById(R.id.bgpoem);
            bgpoem.setBackgroundResource(R.drawable.snowbg2);

            // MediaPlayer.create returns null if the sound cannot be prepared, so start is guarded
            // and the rest of the day still shows.
            mediaPlayer1 = MediaPlayer.create(this, R.raw.snow);

            llpoem.setVisibility(View.GONE);

            ImageView imv = (ImageView)findViewById(R.id.poem);
            imv.setVisibility(View.GONE);

            if(mediaPlayer1!=null) {
                mediaPlayer1.start();
            }

            reindeer.playAnimation();
            // With an INFINITE repeat count, the reindeer keeps looping for as long as the screen
            // is shown.
            reindeer.setRepeatCount(LottieDrawable.INFINITE);

            snowfallView.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Stops the player while it is playing, then releases it and drops the reference. Errors
     * from the player are swallowed.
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
     * After onPause the player is already null, so this call usually does nothing.
     */
    public void onDestroy() {
        super.onDestroy();
        resetMediaPlayers();
    }
    /**
     * Leaving releases the player, and coming back does not start the sound again, because it is
     * only created in onCreate.
     */
    public void onPause() {
        super.onPause();
        resetMediaPlayers();
    }
    //override back animations
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // super.onBackPressed starts finishing the activity, and the sound is cut here rather than
        // waiting for onPause.
        resetMediaPlayers();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        Poem.this.finish();
    }
}
