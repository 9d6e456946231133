/*
 * Shows a picture with the date extra as its title and a button that reveals a second picture in
 * its place. Tapping the button hides the first picture and the button itself, so the swap happens
 * once and cannot be undone on this screen. Pressing back fades out and finishes.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

public class Fehlerbild extends Activity {
    Context context;
    Button solution;
    ImageView image,image2;
    int adventno;
    AdView adView;
    TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fehlerbild);

        context = this;
        solution = (Button)findViewById(R.id.solution);
        adView = (AdView)findViewById(R.id.adView);
        image = (ImageView)findViewById(R.id.image);
        image2 = (ImageView)findViewById(R.id.image2);
        title = (TextView) findViewById(R.id.title);

        String date = getIntent().getStringExtra("date");
        title.setText(date);
        //WERBUNG
        Misc.showAds(adView,getResources().getString(R.string.paidforadsremoved),PreferenceManager.getDefaultSharedPreferences(this),null,false);


        // Set in code so the first picture is showing and the second is hidden, whatever the
        // layout declares.
        image.setVisibility(View.VISIBLE);
        image2.setVisibility(View.INVISIBLE);

        solution.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the hidden views' space, so the layout around
                // them does not move.
                image.setVisibility(View.INVISIBLE);
                image2.setVisibility(View.VISIBLE);
                solution.setVisibility(View.INVISIBLE);

            }
        });



    }
    //override back animations
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        Fehlerbild.this.finish();
    }
}
