package com.congle7997.google_iap;

/**
 * Stand-in for the google_iap billing library's purchase-check callback.
 */
public interface CallBackCheck {
    void onPurchase();

    void onNotPurchase();
}
