// Stand-in for Google Play's in-app billing: billing is supported, and every purchase comes back unpaid unless a test sets it to pay.
package com.android.vending.billing;

public class MarketBilling
{
	public enum PurchaseState
	{
		PURCHASED, CANCELED
	}

	private static boolean sPays = false;

	/** Test-only: true makes every later purchase paid, false (the default) unpaid again. */
	public static void setPays(boolean pPays)
	{
		sPays = pPays;
	}

	public boolean isBillingSupported()
	{
		return true;
	}

	public PurchaseState purchase(String pProductId)
	{
		return sPays ? PurchaseState.PURCHASED : PurchaseState.CANCELED;
	}
}
