/*
 * Starts a Google Play purchase for a product id and then clears the activity's charge flag,
 * whatever purchase answered. The paid result is only logged.
 */
package com.selsalin.tank.perfectfight;

import android.util.Log;

import com.android.vending.billing.PlayBilling;

/**
 * Buys products through Google Play billing in the googleplay build.
 */
public class GooglePlayHandler {

	private static final String TAG = "tank";
	private final Perfectfight activity;

	public GooglePlayHandler(Perfectfight activity) {
		this.activity = activity;
	}

	public void lauchIab(String productName) {
		boolean paid = PlayBilling.getInstance().purchase(activity, productName);
		Log.d(TAG, "GooglePlayHandler " + productName + " paid=" + paid);
		activity.setIsChargeNow(false);
	}

}
