/*
 * Holds the billing object that BillingService sets on create and clears on destroy, and runs
 * purchases through it. requestPurchase asks that object to buy a product and records the product
 * id with the returned state in latestPurchase. It then sends an empty message to the completed
 * handler, which reads latestPurchase for the result. Both setBilling and setCompletedHandler must
 * have run before requestPurchase, which uses both.
 */
package com.elvania.firetrucker;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.vending.billing.MarketBilling;
import com.android.vending.billing.MarketBilling.PurchaseState;

/**
 * Asks the market's in-app billing (connected by BillingService) for purchases. The answer is
 * kept in latestPurchase and the completed handler (Main's) is told about it.
 */
public class BillingHelper
{
	/**
	 * Replaced on each request; null until the first one.
	 */
	public static Purchase latestPurchase;

	private static MarketBilling mBilling;
	private static Handler mCompletedHandler;

	public static class Purchase
	{
		public final String productId;
		public final PurchaseState purchaseState;

		public Purchase(String pProductId, PurchaseState pPurchaseState)
		{
			productId = pProductId;
			purchaseState = pPurchaseState;
		}

		public boolean isPurchased()
		{
			return purchaseState == PurchaseState.PURCHASED;
		}
	}

	static void setBilling(MarketBilling pBilling)
	{
		mBilling = pBilling;
	}

	public static void setCompletedHandler(Handler pHandler)
	{
		mCompletedHandler = pHandler;
	}

	public static boolean isBillingSupported()
	{
		// False while no billing object is set, before the service is created or after it is
		// destroyed.
		return mBilling != null && mBilling.isBillingSupported();
	}

	public static void requestPurchase(Context pContext, String pProductId)
	{
		Log.i("BILLING", "Requesting purchase of: "+pProductId);
		// The returned state is stored before the handler is messaged, so the handler sees this
		// purchase.
		latestPurchase = new Purchase(pProductId, mBilling.purchase(pProductId));
		// Message 0 carries nothing; the receiver reads latestPurchase.
		mCompletedHandler.sendEmptyMessage(0);
	}
}
