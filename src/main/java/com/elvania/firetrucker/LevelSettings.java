/*
 * Holds a fixed table of per-level settings: one row for each 0-based level index 0–29, with every
 * cell stored as a string. GetStock and GetFinish parse columns 0 and 1 into ints on each call.
 * The two background getters return columns 2 and 3 as raw strings. GetBuilding turns the code in
 * column 4 into a Building.BuildingID. An index outside 0–29 throws
 * ArrayIndexOutOfBoundsException, and a cell that is not numeric would make the parsing getters
 * throw NumberFormatException.
 */
package com.elvania.firetrucker;

public class LevelSettings {
	
	/**
	 * Rows are indexed by 0-based level. Every cell of rows 0–29 is filled in the constructor, so
	 * no getter sees null.
	 */
	private String[][] levels;
	
	public LevelSettings(){
		
		// The row count must match the rows filled below. Adding a level means enlarging this
		// array and writing all five columns of the new row.
		levels = new String[30][5];
		/*
		 * levels[n][0] = stock;
		 * levels[n][1] = finish;
		 * levels[n][2] = far background type;
		 * levels[n][3] = sky background type;
		 * levels[n][4] = level building;
		 */
		
		levels[0][0] = "127";
		// Traced for row 0: GetStock(0) gives 127, GetFinish(0) gives 175, and GetBuilding(0)
		// reads "1" and returns CHURCH.
		levels[0][1] = "175";
		levels[0][2] = "1";
		levels[0][3] = "0";
		levels[0][4] = "1";
		
		levels[1][0] = "140";
		levels[1][1] = "140";
		levels[1][2] = "0";
		levels[1][3] = "1";
		levels[1][4] = "2";
		
		levels[2][0] = "130";
		levels[2][1] = "130";
		levels[2][2] = "1";
		levels[2][3] = "2";
		levels[2][4] = "1";
		
		levels[3][0] = "131";
		levels[3][1] = "126";
		levels[3][2] = "4";
		levels[3][3] = "0";
		levels[3][4] = "1";
		
		levels[4][0] = "144";
		levels[4][1] = "141";
		levels[4][2] = "4";
		levels[4][3] = "0";
		levels[4][4] = "3";
		
		levels[5][0] = "181";
		levels[5][1] = "181";
		levels[5][2] = "3";
		levels[5][3] = "1";
		levels[5][4] = "6";
		
		levels[6][0] = "209";
		levels[6][1] = "209";
		levels[6][2] = "2";
		levels[6][3] = "0";
		levels[6][4] = "4";
		
		levels[7][0] = "205";
		levels[7][1] = "204";
		levels[7][2] = "0";
		levels[7][3] = "2";
		levels[7][4] = "5";
		
		levels[8][0] = "221";
		levels[8][1] = "205";
		levels[8][2] = "1";
		levels[8][3] = "1";
		levels[8][4] = "7";
		
		levels[9][0] = "100";
		// Row 9 has the smallest stock and finish in the table, 100 and 97.
		levels[9][1] = "97";
		levels[9][2] = "4";
		levels[9][3] = "0";
		levels[9][4] = "1";
		
		levels[10][0] = "129";
		levels[10][1] = "129";
		levels[10][2] = "1";
		levels[10][3] = "0";
		levels[10][4] = "3";
		
		levels[11][0] = "196";
		levels[11][1] = "175";
		levels[11][2] = "0";
		levels[11][3] = "2";
		levels[11][4] = "1";
		
		levels[12][0] = "178";
		levels[12][1] = "228";
		levels[12][2] = "4";
		levels[12][3] = "0";
		levels[12][4] = "5";
		
		levels[13][0] = "239";
		levels[13][1] = "236";
		levels[13][2] = "1";
		levels[13][3] = "1";
		levels[13][4] = "7";
		
		levels[14][0] = "192";
		levels[14][1] = "193";
		levels[14][2] = "2";
		levels[14][3] = "0";
		levels[14][4] = "2";
		
		levels[15][0] = "193";
		levels[15][1] = "193";
		levels[15][2] = "4";
		levels[15][3] = "1";
		levels[15][4] = "1";
		
		levels[16][0] = "189";
		levels[16][1] = "189";
		levels[16][2] = "4";
		levels[16][3] = "2";
		levels[16][4] = "4";
		
		levels[17][0] = "191";
		levels[17][1] = "190";
		levels[17][2] = "3";
		levels[17][3] = "0";
		levels[17][4] = "5";
		
		levels[18][0] = "199";
		levels[18][1] = "199";
		levels[18][2] = "0";
		levels[18][3] = "2";
		levels[18][4] = "6";
		
		levels[19][0] = "190";
		levels[19][1] = "190";
		levels[19][2] = "4";
		levels[19][3] = "1";
		levels[19][4] = "2";
		
		levels[20][0] = "194";
		levels[20][1] = "193";
		levels[20][2] = "4";
		levels[20][3] = "0";
		levels[20][4] = "3";
		
		levels[21][0] = "193";
		levels[21][1] = "195";
		levels[21][2] = "2";
		levels[21][3] = "1";
		levels[21][4] = "7";
		
		levels[22][0] = "195";
		levels[22][1] = "193";
		levels[22][2] = "3";
		levels[22][3] = "0";
		levels[22][4] = "4";
		
		levels[23][0] = "202";
		levels[23][1] = "204";
		levels[23][2] = "0";
		levels[23][3] = "2";
		levels[23][4] = "1";
		
		levels[24][0] = "169";
		levels[24][1] = "167";
		levels[24][2] = "2";
		levels[24][3] = "0";
		levels[24][4] = "5";
		
		levels[25][0] = "229";
		levels[25][1] = "229";
		levels[25][2] = "4";
		levels[25][3] = "0";
		levels[25][4] = "6";
		
		levels[26][0] = "160";
		levels[26][1] = "234";
		levels[26][2] = "3";
		levels[26][3] = "1";
		levels[26][4] = "7";
		
		levels[27][0] = "141";
		levels[27][1] = "161";
		levels[27][2] = "0";
		levels[27][3] = "0";
		levels[27][4] = "1";
		
		levels[28][0] = "186";
		// The largest finish value in the table, 300. Finish is not kept close to stock; this row
		// pairs it with 186.
		levels[28][1] = "300";
		levels[28][2] = "3";
		levels[28][3] = "1";
		levels[28][4] = "2";
		
		levels[29][0] = "183";
		levels[29][1] = "197";
		levels[29][2] = "4";
		levels[29][3] = "0";
		levels[29][4] = "3";
	}
	
	public int GetStock(int level){
		// Parsed from the string on every call; for example, GetStock(9) returns 100.
		return Integer.parseInt(levels[level][0]);
	}
	
	public int GetFinish(int level){
		return Integer.parseInt(levels[level][1]);
	}
	
	public String GetBackgroundSky(int level){
		// Returned unparsed for the caller to interpret; the table only uses "0", "1" and "2"
		// here.
		return levels[level][3];
	}
	
	public String GetBackgroundFar(int level){
		// Column 2 rather than column 3; the table uses values "0" through "4".
		return levels[level][2];
	}
	
	public Building.BuildingID GetBuilding(int level){
		
		Building.BuildingID building;
		// Column 4 holds building codes 1–7 across all 30 rows.
		int i = Integer.parseInt(levels[level][4]);
		
		switch (i) {
			case 1:
				building = Building.BuildingID.CHURCH;
				break;
			case 2:
				building = Building.BuildingID.HOSPITAL;
				break;
			case 3:
				building = Building.BuildingID.HOUSE1;
				break;
			case 4:
				building = Building.BuildingID.HOUSE2;
				break;
			case 5:
				building = Building.BuildingID.HOUSE3;
				break;
			case 6:
				building = Building.BuildingID.HOUSE4;
				break;
			case 7:
				building = Building.BuildingID.HOUSE5;
				break;
			// No row in the table carries a code outside 1–7, so this branch runs only if a row is
			// given an unlisted code, which then falls back to CHURCH like code 1.
			default:
				building = Building.BuildingID.CHURCH;
				break;
		}
		
		return building;
	}
}
