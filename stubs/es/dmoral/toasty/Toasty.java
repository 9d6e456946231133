// Stand-in for the Toasty library, which no registry here serves: info() makes a plain toast that
// shows the text; Config has no settings to apply.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static class Config {

        public static Config getInstance() {
            return new Config();
        }

        public void apply() {
        }
    }
}
