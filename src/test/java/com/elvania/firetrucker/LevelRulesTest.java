/*
 * Checks the rules a finished level rests on. Stars come from the bar value at the win: above 150
 * gives two, and 220 or more gives three. The stored stars never drop, while the result screen
 * shows the current count. Next level is missing after level 30, and after level 10 until levels
 * are bought. Every index from 0 to 29 builds with its building at 7500. The chooser counts level
 * 1 plus every level flagged "1".
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The rules a finished level rests on: stars, the Next level button, and counting unlocked levels. */
public class LevelRulesTest extends GameTest
{
	@Test
	public void starsFollowTheBarAtFirstFireAndStoredStarsOnlyRise()
	{
		play();
		// Pairs of bar value and expected stored stars; the last pair wins at 150 after a
		// three-star win, and three stay stored.
		int[][] barAndStars = { { 150, 1 }, { 151, 2 }, { 219, 2 }, { 220, 3 }, { 150, 3 } };
		for(int[] pair : barAndStars)
		{
			// Read again on each pass because Retry at the end of the loop builds a new level.
			DigitalController controller = main.mainMenu.levelChooser.playingLevel.dController;
			// Sets firezone to 1 and fixes minProgress so the win is scored from pair[0].
			controller.firezone = 1;
			controller.minProgress = pair[0];
			win();
			assertEquals(pair[1], Main.db.getStars(1));
			Sprite[] stars = FireTest.resultStars(main.camera.getHUD());
			// The shown stars follow the current bar even when the stored count is higher, as for
			// the final 150.
			assertEquals(pair[0] > 150, stars[0].getTextureRegion() == stars[1].getTextureRegion());
			assertEquals(pair[0] >= 220, stars[0].getTextureRegion() == stars[2].getTextureRegion());
			// Retry at (133, 352) gives a fresh level 1 for the next pair.
			tap(133 + 1, 352 + 1);
		}
	}

	@Test
	public void nextLevelIsHiddenAfterLevelThirtyAndAfterLevelTenUntilBought()
	{
		play();
		// Index 9 is level 10 and index 29 is level 30.
		assertNull(nextLevelShownAfter(9));
		assertNull(nextLevelShownAfter(29));
		Main.BoughtLevels = 1;
		assertNotNull(nextLevelShownAfter(9));
		// Once levels are bought, level 1 also shows Next level.
		assertNotNull(nextLevelShownAfter(0));
	}

	@Test
	public void everyLevelBuildsWithItsArt()
	{
		play();
		for(int i = 0; i < 30; i++)
		{
			Level level = new Level(main, main.res, main.sceneManager, i);
			assertSame(level.scene, shown());
			assertEquals(7500, FireTest.burningBuilding(level).getX(), 0);
		}
	}

	@Test
	public void unlockedLevelsCountLevelOneAndEveryStoredFlag()
	{
		start();
		Main.db.updateLevel(2, "1");
		Main.db.updateLevel(5, "1");
		tap(main.mainMenu.scene.getChildByIndex(1));
		// Level 1, plus the flags stored for levels 2 and 5, makes 3.
		assertEquals(3, main.mainMenu.levelChooser.GetUnlockedLevels());
		IEntity firstPage = main.mainMenu.levelChooser.scene.getChildByIndex(5);
		assertSame(main.res.btnLevel, ((Sprite) firstPage.getChildByIndex(6)).getTextureRegion());
		assertSame(main.res.btnLevelLocked, ((Sprite) firstPage.getChildByIndex(9)).getTextureRegion());
	}

	private void win()
	{
		// Held for 1.1 seconds, as in FireTest, then cleared so the next level does not start
		// spraying.
		DigitalController.fire = true;
		idle(1.1);
		DigitalController.fire = false;
	}

	/** Builds the level at this index, wins it, and gives the Next level button if the HUD shows one. */
	private IEntity nextLevelShownAfter(int index)
	{
		// Replaces the playing level directly, without going through the chooser.
		main.mainMenu.levelChooser.playingLevel = new Level(main, main.res, main.sceneManager, index);
		win();
		IEntity hud = main.camera.getHUD();
		for(int i = 0; i < hud.getChildCount(); i++)
		{
			// Next level is the HUD child at x 500.
			if(hud.getChildByIndex(i).getX() == 500)
			{
				return hud.getChildByIndex(i);
			}
		}
		return null;
	}
}
