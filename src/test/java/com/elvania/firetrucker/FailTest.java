/*
 * Plays level 1 without spraying until the bar runs out, then checks the failure screen and both
 * of its buttons. HUD child 8 is the failure screen: it waits at x -800 and slides to 0 between
 * 100 and 111 seconds. Retry builds a fresh level 1, and Main menu returns to the chooser.
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Failing: with no water the bar runs out; Retry rebuilds the level, Main menu returns to the chooser. */
public class FailTest extends GameTest
{
	@Test
	public void emptyBarFailsTheLevelThenRetryAndMainMenuWork()
	{
		Level level = play();
		idle(100);
		assertEquals(-800, main.camera.getHUD().getChildByIndex(8).getX(), 0);
		idle(11);
		assertEquals(0, main.camera.getHUD().getChildByIndex(8).getX(), 0);
		// A failed level stores no stars.
		assertEquals(0, Main.db.getStars(1));
		int resultScreen = main.camera.getHUD().getChildCount();
		idle(1);
		// The child count is unchanged a second later, so the result screen is added only once.
		assertEquals(resultScreen, main.camera.getHUD().getChildCount());

		// Retry's top-left corner is at (133, 352); the tap lands one pixel inside it.
		tap(133 + 1, 352 + 1);
		Level retried = main.mainMenu.levelChooser.playingLevel;
		assertNotSame(level, retried);
		assertEquals(0, retried.level);
		assertSame(retried.scene, shown());

		// Waits for the retried level to fail too, so that Main menu (at 315, 352) is shown.
		idle(111);
		tap(315 + 1, 352 + 1);
		assertSame(main.mainMenu.levelChooser.scene, shown());
	}
}
