package com.congle7997.google_iap;

import android.app.Activity;

import java.util.List;

/**
 * Stand-in for the google_iap billing library, which no registry here serves; billing is not
 * rebuilt. It answers that none of the subscriptions is bought.
 */
public class BillingSubs {
    public BillingSubs(Activity activity, List<String> subscriptionSkus, CallBackCheck callBackCheck) {
        callBackCheck.onNotPurchase();
    }
}
