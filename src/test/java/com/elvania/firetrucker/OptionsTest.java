/*
 * Switches the control setting in Options and checks that the check mark moves and the choice
 * persists. Picking tilt writes "1", which ReadSettings reads back. After a restart Main.sensorOn
 * is "1" and the mark starts on tilt. Picking buttons then writes "0".
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertEquals;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The control setting: the check mark follows the choice, which settings.dat keeps for the next start. */
public class OptionsTest extends GameTest
{
	@Test
	public void choiceMovesTheCheckMarkAndIsTheSettingAtTheNextStart() throws Exception
	{
		start();
		tap(main.mainMenu.scene.getChildByIndex(2));
		Options options = main.mainMenu.optionsMenu;
		// Buttons are the default on a first start.
		assertChecked(options, options.ButtonButt);
		tap(options.ButtonAcc);
		assertChecked(options, options.ButtonAcc);
		assertEquals("1", main.ReadSettings());

		start();
		// The restart takes the stored choice into Main.sensorOn.
		assertEquals("1", Main.sensorOn);
		tap(main.mainMenu.scene.getChildByIndex(2));
		options = main.mainMenu.optionsMenu;
		assertChecked(options, options.ButtonAcc);
		tap(options.ButtonButt);
		assertChecked(options, options.ButtonButt);
		assertEquals("0", main.ReadSettings());
	}

	/**
	 * The mark counts as on a button when their centres match within 0.01.
	 */
	private static void assertChecked(Options options, Sprite button)
	{
		assertEquals(button.getX() + button.getWidth() / 2, options.Checked.getX() + options.Checked.getWidth() / 2, 0.01);
		assertEquals(button.getY() + button.getHeight() / 2, options.Checked.getY() + options.Checked.getHeight() / 2, 0.01);
	}
}
