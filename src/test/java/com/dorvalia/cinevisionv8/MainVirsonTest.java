/*
 * Robolectric tests of the quality screen Main_virson. They check that each quality button opens
 * Main_apps and finishes the screen, that the ad containers show what the stored settings name,
 * and that the interstitial follows the stored click count. Settings are written before the screen
 * is built, because the ads are read when the screen opens.
 */
package com.dorvalia.cinevisionv8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorvalia.cinevisionv8.Provider.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainVirsonTest {
    /**
     * This writes to the same settings file the activities read, so values set here are what
     * AdsLoaded finds. Robolectric clears the file between tests.
     */
    private final PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());

    private Activity open() {
        return Robolectric.buildActivity(Main_virson.class).setup().get();
    }

    @Test
    public void eachQualityOpensMainApps() {
        // Each button gets a fresh screen, because a click finishes the screen it was made on.
        for (int button : new int[] {R.id.btn_1080, R.id.btn_720, R.id.btn_360}) {
            Activity activity = open();
            View view = activity.findViewById(button);
            assertTrue(view.isShown());
            view.performClick();
            assertEquals(Main_apps.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void theStoredBannerAndNativeAdShow() {
        prefs.setString("ADMIN_BANNER_TYPE", "ADMOB");
        prefs.setString("ADMIN_BANNER_ADMOB_ID", "banner-1");
        prefs.setString("ADMIN_NATIVE_TYPE", "FACEBOOK");
        prefs.setString("ADMIN_NATIVE_FACEBOOK_ID", "native-1");
        Activity activity = open();
        // ADMOB picks ADMIN_BANNER_ADMOB_ID and FACEBOOK picks ADMIN_NATIVE_FACEBOOK_ID. The
        // placeholder ad's text names the unit id.
        assertEquals(List.of("Ad banner-1"), Start.texts(activity.findViewById(R.id.banner_container)));
        assertEquals(List.of("Ad native-1"), Start.texts(activity.findViewById(R.id.native_container)));

        // This covers both ways to get no ad: type FALSE for the banner and an empty unit id for
        // native.
        prefs.setString("ADMIN_BANNER_TYPE", "FALSE");
        prefs.setString("ADMIN_NATIVE_FACEBOOK_ID", "");
        activity = open();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_container)).getChildCount());
    }

    @Test
    public void theInterstitialShowsOnEverySecondTap() {
        prefs.setString("ADMIN_INTERSTITIAL_TYPE", "FACEBOOK");
        prefs.setString("ADMIN_INTERSTITIAL_FACEBOOK_ID", "interstitial-1");
        prefs.setInt("ADMIN_INTERSTITIAL_CLICKS", 2);
        // INTERSTITIAL_TAPS outlives the screen. Tap 1 leaves 1 % 2 = 1, so no dialog appears; tap
        // 2, on a new screen, leaves 0 and the interstitial shows.
        open().findViewById(R.id.btn_720).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open().findViewById(R.id.btn_720).performClick();
        // The interstitial appears as a dialog whose message is the unit id.
        assertEquals("interstitial-1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
