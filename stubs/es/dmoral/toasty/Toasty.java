package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library, which no registry here serves: a plain Android Toast.
 */
public class Toasty {
    /**
     * withIcon is ignored and no styling is applied, whereas Toasty's error shows a red toast with
     * an error icon.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
