/*
 * Sprays the burning building by touching it on the level scene and follows the results. The water
 * jet appears as a child of the pump while the touch is held. About a second of spraying wins
 * level 1 with three stars, stores them and opens level 2. Next level builds index 1, and the
 * chooser then shows the stars and the open button. The helpers find the building by its x of 7500
 * and the result stars by their y of 227, and LevelRulesTest uses them too.
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;

/** Putting the fire out: the water jet fills the bar, the level is won with its stars, the next level opens. */
public class FireTest extends GameTest
{
	@Test
	public void heldTouchOnTheBuildingRunsTheJetAndWinsTheLevel()
	{
		Level level = play();
		Truck truck = level.dController.truck;
		IEntity building = burningBuilding(level);
		float x = building.getX() + building.getWidth() / 2, y = building.getY() + building.getHeight() / 2;
		// Touching the building starts the jet: the pump gains one child and turns away from 0.
		level.scene.onSceneTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_DOWN, 0, null));
		assertEquals(1, truck.pump.getChildCount());
		assertNotEquals(0, truck.pump.getRotation(), 0);
		// 1.1 seconds of spraying is enough to fill the bar and win.
		idle(1.1);
		level.scene.onSceneTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_UP, 0, null));
		assertEquals(0, truck.pump.getChildCount());

		IEntity hud = main.camera.getHUD();
		// HUD child 7 is the Level complete screen, slid in to x 0.
		assertEquals(0, hud.getChildByIndex(7).getX(), 0);
		Sprite[] stars = resultStars(hud);
		// The third star uses the same texture as the first, so all three are lit.
		assertSame(stars[0].getTextureRegion(), stars[2].getTextureRegion());
		assertEquals(3, Main.db.getStars(1));
		// Winning level 1 sets level 2's stored flag to "1".
		assertEquals("1", Main.db.getLevel(2));
		int resultScreen = hud.getChildCount();
		idle(1);
		assertEquals(resultScreen, hud.getChildCount());

		// Next level is at (500, 352) and builds index 1, which is level 2.
		tap(500 + 1, 352 + 1);
		assertEquals(1, main.mainMenu.levelChooser.playingLevel.level);
		assertSame(main.mainMenu.levelChooser.playingLevel.scene, shown());

		// Back opens the pause menu, and its Main menu item at (8, 405) returns to the chooser.
		main.onBackPressed();
		tap(8 + 1, 405 + 1);
		IEntity firstPage = main.mainMenu.levelChooser.scene.getChildByIndex(5);
		// Level 1's stars sprite now shows Stars[3], and child 3 (level 2's button) is open.
		assertSame(main.res.Stars[3], ((Sprite) firstPage.getChildByIndex(2)).getTextureRegion());
		assertSame(main.res.btnLevel, ((Sprite) firstPage.getChildByIndex(3)).getTextureRegion());
	}

	@Test
	public void liftingTheFingerAfterSlidingOffTheBuildingStopsTheJet()
	{
		Level level = play();
		IEntity building = burningBuilding(level);
		float y = building.getY() + building.getHeight() / 2;
		// The finger goes down inside the building's left edge, slides 100 px left of it and lifts
		// there; the jet still has to stop.
		level.scene.onSceneTouchEvent(TouchEvent.obtain(building.getX() + 1, y, TouchEvent.ACTION_DOWN, 0, null));
		level.scene.onSceneTouchEvent(TouchEvent.obtain(building.getX() - 100, y, TouchEvent.ACTION_MOVE, 0, null));
		level.scene.onSceneTouchEvent(TouchEvent.obtain(building.getX() - 100, y, TouchEvent.ACTION_UP, 0, null));
		assertFalse(DigitalController.fire);
		assertEquals(0, level.dController.truck.pump.getChildCount());
	}

	/** The destination building stands at x 7500. */
	static IEntity burningBuilding(Level level)
	{
		// Compares x exactly, so the building has to sit at exactly 7500.
		for(int i = 0; i < level.scene.getChildCount(); i++)
		{
			if(level.scene.getChildByIndex(i).getX() == 7500)
			{
				return level.scene.getChildByIndex(i);
			}
		}
		throw new AssertionError("no building at 7500");
	}

	/** The first three stars of the result screen, at y 227. */
	static Sprite[] resultStars(IEntity hud)
	{
		Sprite[] stars = new Sprite[3];
		// Takes the first three children at y 227, in HUD order.
		for(int i = 0, n = 0; n < 3; i++)
		{
			if(hud.getChildByIndex(i).getY() == 227)
			{
				stars[n++] = (Sprite) hud.getChildByIndex(i);
			}
		}
		return stars;
	}
}
