package adnetwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad networks (AdMob, Facebook), which are not rebuilt here: each ad is a plain
 * placeholder naming the unit id it was asked for.
 */
public class AdNetwork {
    // A banner or native ad: a yellow strip with the unit id on it
    public static View view(Context context, String unitId) {
        TextView ad = new TextView(context);
        ad.setText("Ad " + unitId);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.YELLOW);
        ad.setPadding(16, 16, 16, 16);
        return ad;
    }

    // An interstitial: a dialog over the screen with the unit id on it
    public static void showInterstitial(Activity activity, String unitId) {
        // The dialog shows at once, whereas AdMob and Facebook interstitials must finish loading
        // before they can show.
        new AlertDialog.Builder(activity).setTitle("Ad").setMessage(unitId).show();
    }
}
