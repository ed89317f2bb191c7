/*
 * Wraps the bookmark table with add, delete, lookup, update and fetch calls. Callers must call
 * open, which builds a helper and gets a writable database, before any query, and call close
 * afterwards. cursorToObject turns rows into OneRecord objects by reading columns by position.
 * Every query here therefore lists its columns in the order id, chapter, hadith, chapter number,
 * hadith number.
 */
package com.example.databasemodule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DbAdapter {

	//Member Fields
	Context mCtx = null;
	SQliteHelper mDbHelper;
	SQLiteDatabase mDb;

	//Constructor
	public DbAdapter (Context ctx){
		this.mCtx = ctx;
	}

	//Methods

	//open
	public DbAdapter open() throws SQLException {
		// Each open builds a new helper, which close later releases.
		mDbHelper = new SQliteHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	//close
	public void close(){
		mDbHelper.close();
	}

	//add
	public long addTask(OneRecord e){
		ContentValues values = new ContentValues();
		values.put(DbConstents.colChapter, e.getChapter());
		values.put(DbConstents.colHadith, e.getHadith());
		values.put(DbConstents.colChapterNumber, e.getChapterNumber());
		values.put(DbConstents.colHadithNumber, e.getHadithNumber());
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		long id = mDb.insert(DbConstents.bookMarksTable, null, values);
		return id;
	}

	//delete
	public int deleteTask(int chapterNumber,int hadithNumber){
		OneRecord e = new OneRecord("","",0,0);
		// Looks the row up before deleting so its id can be returned; cursorToObject reads the
		// first row, so a match must exist.
		e = fetchoneRecord( chapterNumber,hadithNumber);
		// Removes every row with this chapter and hadith number pair, duplicates included.
		mDb.delete(DbConstents.bookMarksTable, DbConstents.colChapterNumber +" = "+ chapterNumber + "  AND  " + DbConstents.colHadithNumber + " = " + hadithNumber, null);
		return e.getId();
	}

	//already bookmarked? returns boolean value
	public boolean AlreadyBookmarked(int chapterNumber,int hadithNumber){
		Cursor c = mDb.query(DbConstents.bookMarksTable, new String[]{DbConstents.colID, DbConstents.colChapter,DbConstents.colHadith, DbConstents.colChapterNumber, DbConstents.colHadithNumber},DbConstents.colChapterNumber + " = " + chapterNumber + " AND " + DbConstents.colHadithNumber + " = " + hadithNumber, null, null, null, null);
		// Any match counts, so one or more rows gives true.
		int count = c.getCount();
		c.close();
		if ( count == 0 )
		{
			return false;
		}
		else{
			return true;
		}
	}

	//update
	public boolean updateTask(String id, OneRecord e){
		ContentValues values = new ContentValues();
		values.put(DbConstents.colChapter, e.getChapter());
		values.put(DbConstents.colHadith, e.getHadith());
		values.put(DbConstents.colChapterNumber, e.getChapterNumber());
		values.put(DbConstents.colHadithNumber, e.getHadithNumber());
		String[] whereArgs = {String.valueOf(id)};
		// update returns the affected row count; the result is true when at least one row with
		// this id changed.
		int status = mDb.update(DbConstents.bookMarksTable, values, DbConstents.colID+"=?", whereArgs);
		return status>0;
	}

	//fetch all
	public ArrayList<OneRecord> fetchAllTasks(){
		// Ids autoincrement and the order is by id descending, so the newest bookmarks come first.
		Cursor c = mDb.query(DbConstents.bookMarksTable, new String[]{DbConstents.colID, DbConstents.colChapter,DbConstents.colHadith,DbConstents.colChapterNumber,DbConstents.colHadithNumber}, null, null,
				null, null, DbConstents.colID +" DESC");
		return cursorToList(c);
	}

	//fetch one
	public OneRecord fetchoneRecord(int comparedChapter,int comparedHadith){
		Cursor c = mDb.query(DbConstents.bookMarksTable, new String[]{DbConstents.colID, DbConstents.colChapter,DbConstents.colHadith,DbConstents.colChapterNumber,DbConstents.colHadithNumber},DbConstents.colChapterNumber + " = " + comparedChapter + "  AND  " + DbConstents.colHadithNumber + " = " + comparedHadith, null, null, null, null);
		if(c!=null){
			c.moveToFirst();
		}
		OneRecord record = cursorToObject(c);
		c.close();
		return record;
	}

	//Cursor to Object
	public OneRecord cursorToObject(Cursor c){

		OneRecord complete = new OneRecord("","",0,0);
		// Columns are read by index 0 to 4, matching the projection order each query here uses.
		complete.setId(c.getInt(0));
		complete.setChapter(c.getString(1));
		complete.setHadith(c.getString(2));
		complete.setChapterNumber(c.getInt(3));
		complete.setHadithNumber(c.getInt(4));
		return complete;
	}

	//Cursor to list
	ArrayList<OneRecord> cursorToList(Cursor c){
		ArrayList<OneRecord> allList = new ArrayList<OneRecord>();
		// Visits each row once, and an empty cursor yields an empty list; the cursor is closed
		// here, so callers must not reuse it.
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			OneRecord complete = cursorToObject(c); 
			allList.add(complete);
		}
		c.close();
		return allList;
	}
}
