/*
 * Shows a picture with the date extra as title and the fact extra as a subtitle that slides in
 * from the right when the screen is first drawn. The animation is loaded in onCreate and attached
 * to the subtitle with setAnimation, so it starts when the subtitle is drawn rather than through
 * an explicit start call. Pressing back fades out and finishes.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

public class Nikolaus extends Activity {
    Context context;
    TextView subtitle,title;
    ImageView image;
    Animation animation;
    AdView adView;
    LottieAnimationView animationView,animationView2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nikolaus);

        context = this;
        image = (ImageView) findViewById(R.id.image);
        adView = (AdView)findViewById(R.id.adView);
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);

        String date = getIntent().getStringExtra("date");
        title.setText(date);
        String fact = getIntent().getStringExtra("fact");
        // A missing extra gives null, and the subtitle then shows no text.
        subtitle.setText(fact);

        animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        //WERBUNG
        Misc.showAds(adView,getResources().getString(R.string.paidforadsremoved),PreferenceManager.getDefaultSharedPreferences(this),null,false);


        // Made visible before the animation is attached so that the slide can be seen.
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setAnimation(animation);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    //override back animations
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        Nikolaus.this.finish();
    }
}
