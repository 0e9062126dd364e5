/*
 * Keeps saved game progress in an SQLite database: one row per level holding an unlock value and a
 * star count, plus a settings table. onCreate builds both tables. onUpgrade drops them and
 * rebuilds them empty. The level methods read single columns by id with bound ? parameters and
 * write through ContentValues.
 */
package com.elvania.firetrucker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper
{
	//database
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "truckdelivery";
	
    public DatabaseHandler(Context context) 
    {
        // Passing null as the cursor factory gives the default cursors, and onUpgrade only runs
        // when DATABASE_VERSION is raised above the version stored on the device.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) 
    {
    	// levels
    	String CREATE_LEVELS_TABLE = "CREATE TABLE levels ("
	                           + "id INTEGER PRIMARY KEY, unlocked INTEGER, stars INTEGER)";
		db.execSQL(CREATE_LEVELS_TABLE);

		// settings
		String CREATE_SETTINGS_TABLE = "CREATE TABLE settings ("
		                        + "id INTEGER PRIMARY KEY, name TEXT, value INTEGER)";
		db.execSQL(CREATE_SETTINGS_TABLE);
		
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {
        // An upgrade discards every saved level and setting, because onCreate then recreates both
        // tables with no rows.
        db.execSQL("DROP TABLE IF EXISTS levels");
        db.execSQL("DROP TABLE IF EXISTS settings");
        onCreate(db);
    }
    
   	public void addLevel(int id, String unlocked, int stars) 
   	{
		
		SQLiteDatabase db = this.getWritableDatabase(); //connect to database
		
		ContentValues values = new ContentValues();//val will be key-value storage
		values.put("id", id);//id: i.e. level
		values.put("unlocked", unlocked);//unlocked
		values.put("stars", stars); //stars
		
		// id is the primary key, so inserting an id that already exists fails with a conflict and
		// insert returns -1 instead of replacing the row.
		db.insert("levels", null, values); //will insert creating new row in database
		db.close();
	}
	
   	public String getLevel(int ID) 
	{
		SQLiteDatabase myDB = this.getReadableDatabase();

		// The ID is bound as text, and SQLite's integer affinity on the id column lets "3" match
		// the row whose id is 3.
		String[] mySearch = { String.valueOf(ID) };
		Cursor myCursor = myDB.rawQuery(
				"SELECT unlocked FROM levels WHERE id=?", mySearch);

		// The return value is not checked, so a row for ID must already exist; on an empty cursor
		// the read below fails.
		myCursor.moveToFirst();

		int index = myCursor.getColumnIndex("unlocked");
		String myAnswer = myCursor.getString(index);
		myCursor.close();
		return myAnswer;
	}
	
	public int updateLevel(int ID, String isUnLocked) 
	{
		SQLiteDatabase myDB = this.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("unlocked", isUnLocked);

		// Returns the number of rows changed, which is 0 when no level has this ID; a missing row
		// is not created.
		int numRowsAffected = myDB.update("levels", cv, "id=?",new String[] { String.valueOf(ID) });

		return numRowsAffected;

	}
	
	public int getStars(int ID) 
	{
		SQLiteDatabase myDB = this.getReadableDatabase();

		String[] mySearch = { String.valueOf(ID) };
		Cursor myCursor = myDB.rawQuery(
				"SELECT stars FROM levels WHERE id=?", mySearch);

		myCursor.moveToFirst();

		int index = myCursor.getColumnIndex("stars");
		int myAnswer = myCursor.getInt(index);
		myCursor.close();
		return myAnswer;
	}
	
	/**
	 * Works like updateLevel but writes the stars column, and it also returns 0 when the level row
	 * is missing.
	 */
	public int updateStars(int ID, int stars) 
	{
		SQLiteDatabase myDB = this.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("stars", stars);

		int numRowsAffected = myDB.update("levels", cv, "id=?",new String[] { String.valueOf(ID) });

		return numRowsAffected;
	}
	
}
