/*
 * Runs a small smashing game: six images each burst into particles when tapped, and once six taps
 * have been counted a button appears that restarts the activity. All tap handlers share one
 * ExplosionField, attached to the window in onCreate, and one counter, smashCounter. The restart
 * starts a new Explosion with a fixed date extra and finishes this one, so the counter and the
 * images start over in the new instance.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

import tyrantgit.explosionfield.ExplosionField;

public class Explosion extends Activity {
    Context context;
    TextView title;
    AdView adView;
    SharedPreferences sP;
    private ExplosionField mExplosionField;
    /**
     * Counts taps on the six images, not distinct images; it is only compared against the
     * threshold of 6 and lives as long as this instance.
     */
    int smashCounter=0;
    Button again;
    ImageView smash1,smash2,smash3,smash4,smash5,smash6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.explosion);

        context = this;

        // Default shared preferences, fetched once and handed to Misc.showAds.
        sP = PreferenceManager.getDefaultSharedPreferences(this);

        again = (Button)findViewById(R.id.again);

        smash1 = (ImageView)findViewById(R.id.smash);
        smash2 = (ImageView)findViewById(R.id.smash2);
        smash3 = (ImageView)findViewById(R.id.smash3);
        smash4 = (ImageView)findViewById(R.id.smash4);
        smash5 = (ImageView)findViewById(R.id.smash5);
        smash6 = (ImageView)findViewById(R.id.smash6);
        adView = (AdView)findViewById(R.id.adView);

        title = (TextView) findViewById(R.id.title);

        String date = getIntent().getStringExtra("date");

        title.setText(date);
        Misc.showAds(adView,getResources().getString(R.string.paidforadsremoved),sP,null,false);

        // attach field to the content root view
        mExplosionField = ExplosionField.attach2Window(this);




        // The six listeners are identical: explode the tapped view, count the tap, and show the
        // button once the count reaches 6. With one tap on each image, the sixth tap shows the
        // button, and any later tap keeps it visible.
        smash1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExplosionField.explode(view);
                smashCounter++;
                if(smashCounter>=6)
                    again.setVisibility(View.VISIBLE);
            }
        });
        smash2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExplosionField.explode(view);
                smashCounter++;
                if(smashCounter>=6)
                    again.setVisibility(View.VISIBLE);
            }
        });
        smash3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExplosionField.explode(view);
                smashCounter++;
                if(smashCounter>=6)
                    again.setVisibility(View.VISIBLE);
            }
        });
        smash4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExplosionField.explode(view);
                smashCounter++;
                if(smashCounter>=6)
                    again.setVisibility(View.VISIBLE);
            }
        });
        smash5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExplosionField.explode(view);
                smashCounter++;
                if(smashCounter>=6)
                    again.setVisibility(View.VISIBLE);
            }
        });
        smash6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExplosionField.explode(view);
                smashCounter++;
                if(smashCounter>=6)
                    again.setVisibility(View.VISIBLE);
            }
        });
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new instance is started instead of resetting this one, so every view and the
                // counter are rebuilt from scratch; the date extra is a fixed string, not the one
                // this instance received.
                Intent intent = new Intent(v.getContext(), Explosion.class);

                intent.putExtra("date","11. Dezember 2018");
                Explosion.this.startActivity(intent);
                // The fade applies to the switch between the two instances, and this one is then
                // finished so back does not return to it.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                Explosion.this.finish();
            }
        });



    }
    //override back animations
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        Explosion.this.finish();
    }

}
