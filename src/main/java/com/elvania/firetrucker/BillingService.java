package com.elvania.firetrucker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.MarketBilling;

/**
 * Started by Main. Once created it connects BillingHelper to the market's in-app billing;
 * destroying it disconnects again.
 */
public class BillingService extends Service
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		BillingHelper.setBilling(new MarketBilling());
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onDestroy()
	{
		BillingHelper.setBilling(null);
		super.onDestroy();
	}
}
