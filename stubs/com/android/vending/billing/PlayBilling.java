package com.android.vending.billing;

import android.app.Activity;

/**
 * Stand-in for Google Play billing, a billing service that is not served here. It keeps the
 * product it was asked to buy and answers unpaid: nothing is charged.
 */
public class PlayBilling
{
	private static final PlayBilling instance = new PlayBilling();

	/** The product of the last purchase asked for. */
	public String product;

	public static PlayBilling getInstance()
	{
		return instance;
	}

	/** Answers whether the product was paid for: never here. */
	public boolean purchase(Activity activity, String productId)
	{
		product = productId;
		return false;
	}
}
