/*
 * Shows the advent-candle scene as the window background and, when the lighter button is pressed,
 * swaps it for an image whose lit candles match the advent number passed in the intent. The unlit
 * background is wrapped in CenterCropDrawable, while the lit images are set straight from their
 * resources. Pressing back fades out and finishes the activity.
 */
package fenvedex.tools.weihnachten2013.adventcalendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import fenvedex.tools.weihnachten2013.CenterCropDrawable;
import fenvedex.tools.weihnachten2013.Misc;
import fenvedex.tools.weihnachten2013.R;

public class AdventCandles extends Activity {
    Context context;
    Button lighter;
    ImageView bg;
    /**
     * Advent number read from the "advent" extra in onCreate, 1 when the extra is absent; only the
     * values 1 to 4 change the picture.
     */
    int adventno;
    AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.adventfirst);

        context = this;
        lighter = (Button)findViewById(R.id.lighter);
        adView = (AdView)findViewById(R.id.adView);
        bg = (ImageView)findViewById(R.id.bg);

        //WERBUNG
        Misc.showAds(adView,getResources().getString(R.string.paidforadsremoved),PreferenceManager.getDefaultSharedPreferences(this),null,false);

        Drawable candlesdrawable = ContextCompat.getDrawable(context,R.drawable.candles);

        CenterCropDrawable ccd = new CenterCropDrawable(candlesdrawable);
        // Setting the background on the window rather than on a view puts it behind the whole
        // content layout.
        getWindow().setBackgroundDrawable(ccd);

        adventno = getIntent().getIntExtra("advent",1);

        lighter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d("Kerze","kerzentest");
                // Any other number, such as 0 or 5, matches no branch and leaves the unlit picture
                // in place; a second tap sets the same lit image again.
                if(adventno == 1)
                    getWindow().setBackgroundDrawableResource(R.drawable.candles1lit);
                else if(adventno == 2)
                    getWindow().setBackgroundDrawableResource(R.drawable.candles2lit);
                else if(adventno == 3)
                    getWindow().setBackgroundDrawableResource(R.drawable.candles3lit);
                else if(adventno == 4)
                    getWindow().setBackgroundDrawableResource(R.drawable.candles4lit);

            }
        });
    }

    //override back animations
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Replaces the default exit transition with a fade, and it has to come right after the
        // finish that super.onBackPressed starts.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        AdventCandles.this.finish();
    }
}
