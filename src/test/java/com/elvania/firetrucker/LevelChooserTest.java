/*
 * Walks the level chooser on a first start, reaching each part through the chooser scene's
 * children. Child 5 is the first page; children 2, 3 and 4 open the tutorial and page right and
 * left. Children 8, 9 and 10 are the unlock offer, the loading screen and the tutorial. Touching a
 * level shows the loading screen at once and builds the level a second later. Only the first of
 * two quick touches gets built.
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The level chooser: open and locked levels, the tutorial, the unlock offer, and starting a level. */
public class LevelChooserTest extends GameTest
{
	@Test
	public void firstStartShowsLevelOneOpenAndBuildsItASecondAfterATouch()
	{
		start();
		tap(main.mainMenu.scene.getChildByIndex(1));
		LevelChooser chooser = main.mainMenu.levelChooser;
		Scene scene = chooser.scene;
		IEntity firstPage = scene.getChildByIndex(5);
		// Level 1: button, number and stars; levels 2 to 10: a locked button each.
		assertEquals(3 + 9, firstPage.getChildCount());
		assertSame(main.res.btnLevel, ((Sprite) firstPage.getChildByIndex(0)).getTextureRegion());
		assertSame(main.res.Stars[0], ((Sprite) firstPage.getChildByIndex(2)).getTextureRegion());
		for(int i = 3; i < 12; i++)
		{
			assertSame(main.res.btnLevelLocked, ((Sprite) firstPage.getChildByIndex(i)).getTextureRegion());
		}

		// The tutorial slides to x 0 when opened and back to 800 when tapped.
		Sprite tutorial = (Sprite) scene.getChildByIndex(10);
		tap(scene.getChildByIndex(2));
		idle(1);
		assertEquals(0, tutorial.getX(), 0);
		tap(tutorial);
		idle(1);
		assertEquals(800, tutorial.getX(), 0);

		Sprite unlock = (Sprite) scene.getChildByIndex(8);
		tap(scene.getChildByIndex(3));
		idle(1);
		// The offer centres on the 800-wide camera: 400 minus half its width.
		assertEquals(400 - unlock.getWidth() / 2, unlock.getX(), 0.01);
		// Page two (child 6) stays hidden while levels are not bought.
		assertFalse(scene.getChildByIndex(6).isVisible());
		tap(scene.getChildByIndex(4));
		idle(1);
		assertEquals(800, unlock.getX(), 0.01);

		IEntity loading = scene.getChildByIndex(9);
		tap(firstPage.getChildByIndex(0));
		assertEquals(0, loading.getX(), 0);
		// The level is not built yet; it appears after the loading screen has been up a second.
		assertNull(chooser.playingLevel);
		idle(1.1);
		// Indexes start at 0, so level 1 is 0.
		assertEquals(0, chooser.playingLevel.level);
		assertSame(chooser.playingLevel.scene, shown());
	}

	@Test
	public void touchesOnTwoLevelsAtOnceBuildOnlyTheFirst()
	{
		start();
		// Opens level 2 so that its button takes touches too.
		Main.db.updateLevel(2, "1");
		tap(main.mainMenu.scene.getChildByIndex(1));
		IEntity firstPage = main.mainMenu.levelChooser.scene.getChildByIndex(5);
		tap(firstPage.getChildByIndex(0));
		tap(firstPage.getChildByIndex(3));
		idle(1.1);
		assertEquals(0, main.mainMenu.levelChooser.playingLevel.level);
	}
}
