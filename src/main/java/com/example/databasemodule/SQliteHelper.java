/*
 * Creates and upgrades the bookmark database at version 1. onCreate builds the table with an
 * autoincrement id and four non-null columns. onUpgrade drops the table and recreates it, so saved
 * bookmarks are lost whenever the version changes.
 */
package com.example.databasemodule;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQliteHelper extends SQLiteOpenHelper {

	public SQliteHelper(Context context) {
		// Version 1; raising this number makes SQLiteOpenHelper call onUpgrade on existing
		// databases.
		super(context, DbConstents.dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createTable = "CREATE TABLE " + DbConstents.bookMarksTable
				+ "("
				+ DbConstents.colID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ DbConstents.colChapterNumber + " INTEGER NOT NULL, "
				+ DbConstents.colHadithNumber + " INTEGER NOT NULL, "
				+ DbConstents.colChapter + " TEXT NOT NULL, "
				+ DbConstents.colHadith + " TEXT NOT NULL);";
		db.execSQL(createTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + DbConstents.bookMarksTable); 
		onCreate(db);
	}

}
