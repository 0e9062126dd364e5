/*
 * Checks level and database rules without starting Main. GetBuilding maps each known building code
 * to its building, and an unknown code to CHURCH. In DatabaseHandler, adding an existing level
 * leaves its row as it was. Updating a missing level changes 0 rows, while updating an existing
 * one changes 1.
 */
package com.elvania.firetrucker;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The table and database rules the levels rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	@Test
	public void buildingCodesMapToBuildingsAndUnknownCodesToTheChurch() throws Exception
	{
		LevelSettings settings = new LevelSettings();
		Building.BuildingID[] byCode = { Building.BuildingID.CHURCH, Building.BuildingID.HOSPITAL, Building.BuildingID.HOUSE1,
				Building.BuildingID.HOUSE2, Building.BuildingID.HOUSE3, Building.BuildingID.HOUSE4, Building.BuildingID.HOUSE5 };
		// Levels 0, 1, 4, 6, 7, 5 and 8 carry the codes 1 to 7.
		int[] levelWithCode = { 0, 1, 4, 6, 7, 5, 8 };
		for(int code = 0; code < byCode.length; code++)
		{
			// Code n+1 is looked up through the level that carries it.
			assertEquals(byCode[code], settings.GetBuilding(levelWithCode[code]));
		}
		Field levels = LevelSettings.class.getDeclaredField("levels");
		levels.setAccessible(true);
		((String[][]) levels.get(settings))[3][4] = "9";
		assertEquals(Building.BuildingID.CHURCH, settings.GetBuilding(3));
	}

	@Test
	public void insertOfAnExistingLevelKeepsTheRowAndUpdateOfAMissingOneChangesNothing()
	{
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		db.addLevel(4, "1", 2);
		// A second add for level 4 is ignored, so flag "1" and 2 stars stay.
		db.addLevel(4, "0", 0);
		assertEquals("1", db.getLevel(4));
		assertEquals(2, db.getStars(4));
		// The update calls return how many rows changed: 0 for the missing level 99.
		assertEquals(0, db.updateLevel(99, "1"));
		assertEquals(0, db.updateStars(99, 3));
		assertEquals(1, db.updateStars(4, 3));
		assertEquals(3, db.getStars(4));
	}
}
