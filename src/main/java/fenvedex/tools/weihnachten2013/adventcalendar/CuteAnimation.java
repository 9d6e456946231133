/*
 * Shows a picture with the date extra as title and, on each tap of the picture, plays a short
 * frame-by-frame animation once in its place. The tap handler passes the tapped view to
 * changeImages, which builds the animation and starts it. Pressing back fades out and finishes.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

public class CuteAnimation extends Activity {
    Context context;
    TextView qtext,atext,title;
    ImageView image;
    AdView adView;
    LottieAnimationView animationView,animationView2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.penguin);

        context = this;
        image = (ImageView) findViewById(R.id.image);
        adView = (AdView)findViewById(R.id.adView);
        title = (TextView) findViewById(R.id.title);

        String date = getIntent().getStringExtra("date");
        title.setText(date);

        //WERBUNG
        Misc.showAds(adView,getResources().getString(R.string.paidforadsremoved),PreferenceManager.getDefaultSharedPreferences(this),null,false);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeImages((ImageView)v);

            }
        });

    }
    /**
     * Each call loads the frames anew and builds a new AnimationDrawable, so a tap during a
     * running animation replaces it and starts again from the first frame. Seven frames of 200 ms
     * each run for 1400 ms, and the last frame repeats the first, so the picture comes to rest on
     * it.
     */
    private void changeImages(ImageView img) {
        AnimationDrawable animDrawable = new AnimationDrawable();
        animDrawable.addFrame(ContextCompat.getDrawable(getApplicationContext(), R.drawable.penguin1), 200);
        animDrawable.addFrame(ContextCompat.getDrawable(getApplicationContext(), R.drawable.penguin2), 200);
        animDrawable.addFrame(ContextCompat.getDrawable(getApplicationContext(), R.drawable.penguin3), 200);
        animDrawable.addFrame(ContextCompat.getDrawable(getApplicationContext(), R.drawable.penguin4), 200);
        animDrawable.addFrame(ContextCompat.getDrawable(getApplicationContext(), R.drawable.penguin5), 200);
        animDrawable.addFrame(ContextCompat.getDrawable(getApplicationContext(), R.drawable.penguin6), 200);
        animDrawable.addFrame(ContextCompat.getDrawable(getApplicationContext(), R.drawable.penguin1), 200);

        // One-shot makes it stop on the last frame instead of looping.
        animDrawable.setOneShot(true);

        img.setImageDrawable(animDrawable);
        // The drawable is attached to the view before start, so the frame changes are drawn in
        // that ImageView.
        animDrawable.start();
    }
    //override back animations
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        CuteAnimation.this.finish();
    }
}
