/*
 * Pauses level 1 with the HUD button (child 2) and with the Back key, and uses the pause menu's
 * items by their places. The bar (HUD child 1) keeps its width while paused and shrinks again
 * after Resume at (8, 251). Reset at (8, 328) builds a fresh level and empties the old physics
 * world. Main menu at (8, 405) returns to the chooser.
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** Pausing by the button or the Back key stops the bar; Resume, Reset and Main menu do what they say. */
public class PauseTest extends GameTest
{
	@Test
	public void pauseMenuStopsTheBarAndItsItemsWork()
	{
		Level level = play();
		DigitalController controller = level.dController;
		IEntity bar = main.camera.getHUD().getChildByIndex(1);
		tap(main.camera.getHUD().getChildByIndex(2));
		assertTrue(controller.Paused);
		assertSame(controller.mMenuScene, level.scene.getChildScene());
		// Child 1 of the pause menu shows the level's number counted from 1.
		assertEquals("Level 1", ((Text) controller.mMenuScene.getChildByIndex(1)).getText().toString());
		float width = bar.getWidth();
		idle(2);
		// Two seconds paused leave the bar's width exactly as it was.
		assertEquals(width, bar.getWidth(), 0);

		tap(8 + 1, 251 + 1);
		assertFalse(controller.Paused);
		assertNull(level.scene.getChildScene());
		idle(2);
		assertTrue(bar.getWidth() < width);

		back();
		assertTrue(controller.Paused);
		// Back toggles the pause: the first press pauses, the second resumes.
		back();
		assertFalse(controller.Paused);

		back();
		tap(8 + 1, 328 + 1);
		Level reset = main.mainMenu.levelChooser.playingLevel;
		assertNotSame(level, reset);
		assertEquals(0, reset.level);
		assertSame(reset.scene, shown());
		// The old world has no bodies, joints or physics connectors left after Reset.
		assertFalse(level.mPhysicsWorld.getBodies().hasNext());
		assertFalse(level.mPhysicsWorld.getJoints().hasNext());
		assertTrue(level.mPhysicsWorld.getPhysicsConnectorManager().isEmpty());

		back();
		tap(8 + 1, 405 + 1);
		assertSame(main.mainMenu.levelChooser.scene, shown());
	}

	/**
	 * A full key press needs both the down and the up event.
	 */
	private void back()
	{
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
