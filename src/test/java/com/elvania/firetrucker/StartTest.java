/*
 * Launches Main as Android does and watches the opening screen give way to the main menu after 10
 * seconds. Until then mainMenu is null. Once the menu shows, its music plays and the banner is
 * visible.
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The start command: Main comes up as Android launches it and runs into the main menu. */
public class StartTest extends GameTest
{
	@Test
	public void openingScreenRunsIntoTheMainMenuWithItsMusicAndTheBanner()
	{
		// Builds the activity directly instead of calling start(), which would idle past the
		// opening screen.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		Scene opening = shown();
		idle(9);
		assertSame(opening, shown());
		// The main menu is not made until the opening screen ends.
		assertNull(main.mainMenu);
		idle(1);
		assertSame(main.mainMenu.scene, shown());
		assertTrue(main.res.sBackgroundMenu.isPlaying());
		// The banner is shown because no levels have been bought.
		assertEquals(View.VISIBLE, main.adView.getVisibility());
	}
}
