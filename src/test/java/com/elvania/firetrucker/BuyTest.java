/*
 * Drives the unlock offer through three billing states and then restarts to check what was kept.
 * With no BillingService running, the offer is refused and only a log line results. With the
 * service created but paying turned off, the purchase changes nothing. With paying on,
 * BoughtLevels and the stored "levels" preference are set. After the restart the banner is hidden
 * and the extra pages show.
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import com.android.vending.billing.MarketBilling;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/** Buying the 20 levels at the unlock offer: refused without billing, unpaid changes nothing, paid unlocks. */
public class BuyTest extends GameTest
{
	@Test
	public void paidPurchaseUnlocksPagesTwoAndThreeAndHidesTheBannerAtTheNextStart()
	{
		start();
		touchUnlockOffer();
		// No BillingService exists yet, so no billing object is set and the refusal is logged.
		assertTrue(ShadowLog.getLogsForTag("BILLING").stream().anyMatch(log -> log.msg.equals("Can't purchase on this device")));

		// Creating the service sets the billing object that the purchase goes through.
		ServiceController<BillingService> service = Robolectric.buildService(BillingService.class).create();
		try
		{
			// Chooser child 1 is the Back button, so touchUnlockOffer can start again from the
			// main menu.
			tap(main.mainMenu.levelChooser.scene.getChildByIndex(1));
			touchUnlockOffer();
			// Paying is off, which the base class resets before each test, so nothing is bought or
			// stored.
			assertEquals(0, Main.BoughtLevels);
			assertFalse(PreferenceManager.getDefaultSharedPreferences(main).contains("levels"));

			MarketBilling.setPays(true);
			// The offer is still centred from the previous touch, so it is tapped directly.
			tap(main.mainMenu.levelChooser.scene.getChildByIndex(8));
			idle(0.1);
			assertEquals(1, Main.BoughtLevels);
			assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("levels", 0));
		}
		finally
		{
			// Clears the billing object so it does not carry over to later tests.
			service.destroy();
		}

		start();
		assertEquals(View.INVISIBLE, main.adView.getVisibility());
		tap(main.mainMenu.scene.getChildByIndex(1));
		Scene chooser = main.mainMenu.levelChooser.scene;
		// Pages two and three (children 6 and 7) are shown only once levels are bought.
		assertTrue(chooser.getChildByIndex(6).isVisible());
		assertTrue(chooser.getChildByIndex(7).isVisible());
		tap(chooser.getChildByIndex(3));
		idle(1);
		// Paging right now brings page two to x 0, where the offer stood before.
		assertEquals(0, chooser.getChildByIndex(6).getX(), 0);
	}

	/** New Game, page right, and a touch on the offer as it stands in the middle. */
	private void touchUnlockOffer()
	{
		tap(main.mainMenu.scene.getChildByIndex(1));
		Scene chooser = main.mainMenu.levelChooser.scene;
		tap(chooser.getChildByIndex(3));
		idle(1);
		tap(chooser.getChildByIndex(8));
		idle(0.1);
	}
}
