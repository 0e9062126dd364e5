/*
 * Taps each main menu button through the view and checks which scene the engine shows. Children 1
 * to 4 are New Game, Options, About and Quit. Each screen's Back button returns to the main menu:
 * chooser child 1, options child 1 and about child 2. Quit finishes the activity.
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** New Game, Options and About open their screens, their Back buttons return, Quit ends the game. */
public class MainMenuTest extends GameTest
{
	@Test
	public void buttonsOpenTheirScreensAndBackReturns()
	{
		start();
		MainMenu menu = main.mainMenu;
		tap(menu.scene.getChildByIndex(1));
		assertSame(menu.levelChooser.scene, shown());
		tap(menu.levelChooser.scene.getChildByIndex(1));
		assertSame(main.mainMenu.scene, shown());

		// The menu is read from main again after each return instead of keeping the earlier
		// reference.
		menu = main.mainMenu;
		tap(menu.scene.getChildByIndex(2));
		assertSame(menu.optionsMenu.scene, shown());
		tap(menu.optionsMenu.scene.getChildByIndex(1));
		assertSame(main.mainMenu.scene, shown());

		menu = main.mainMenu;
		tap(menu.scene.getChildByIndex(3));
		assertSame(menu.aboutMenu.scene, shown());
		tap(menu.aboutMenu.scene.getChildByIndex(2));
		assertSame(main.mainMenu.scene, shown());

		tap(main.mainMenu.scene.getChildByIndex(4));
		// Quit finishes the activity.
		assertTrue(main.isFinishing());
	}
}
