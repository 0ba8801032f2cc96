/*
 * Puts banner and native ads into the screen's containers and counts taps toward an interstitial,
 * taking every choice from PrefManager at the moment of the call. loadbanner and LoadNative both
 * go through show, and all three paths go through unitId, which turns the stored network type into
 * the key of its unit id. An empty unit id means no ad. The tap counter INTERSTITIAL_TAPS is
 * stored, so its rhythm carries on across screens and launches.
 */
package com.dorvalia.cinevisionv8.Ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvalia.cinevisionv8.Provider.PrefManager;
import com.dorvalia.cinevisionv8.R;

import adnetwork.AdNetwork;

/**
 * Shows the ads that the stored settings ask for. ADMIN_<FORMAT>_TYPE names the network ("FALSE":
 * none) and ADMIN_<FORMAT>_<NETWORK>_ID holds its unit id; without a unit id nothing shows.
 */
public class AdsLoaded {
    public static void loadbanner(Activity activity) {
        show(activity, "BANNER", R.id.banner_container);
    }

    public static void LoadNative(Activity activity) {
        show(activity, "NATIVE", R.id.native_container);
    }

    // Counts the taps; the interstitial shows on every ADMIN_INTERSTITIAL_CLICKS-th one
    public static void loadInterstitial(Activity activity) {
        PrefManager prefManager = new PrefManager(activity);
        int taps = prefManager.getInt("INTERSTITIAL_TAPS") + 1;
        prefManager.setInt("INTERSTITIAL_TAPS", taps);
        String unitId = unitId(prefManager, "INTERSTITIAL");
        // Math.max turns an unset or zero click count into 1, which avoids a division by zero and
        // shows the ad on every tap. With 2 clicks, taps 1, 2 and 3 leave remainders 1, 0 and 1,
        // so only the second tap shows the ad. The tap is counted even when no unit id is set.
        if (!unitId.isEmpty() && taps % Math.max(1, prefManager.getInt("ADMIN_INTERSTITIAL_CLICKS")) == 0) {
            AdNetwork.showInterstitial(activity, unitId);
        }
    }

    private static void show(Activity activity, String format, int containerId) {
        String unitId = unitId(new PrefManager(activity), format);
        if (!unitId.isEmpty()) {
            ((ViewGroup) activity.findViewById(containerId)).addView(AdNetwork.view(activity, unitId));
        }
    }

    private static String unitId(PrefManager prefManager, String format) {
        String type = prefManager.getString("ADMIN_" + format + "_TYPE");
        // Type ADMOB for BANNER reads ADMIN_BANNER_ADMOB_ID. Only the exact text FALSE turns a
        // format off, so a lower-case false would be looked up as ADMIN_BANNER_false_ID.
        return type.equals("FALSE") ? "" : prefManager.getString("ADMIN_" + format + "_" + type + "_ID");
    }
}
