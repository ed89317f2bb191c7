/*
 * Names for the bookmark database, its single table and its columns, shared by SQliteHelper when
 * creating the table and by DbAdapter in every query.
 */
package com.example.databasemodule;

public class DbConstents {

	//dbName
	public static final String dbName = "BookMarksDB";

	//tables
	public static final String bookMarksTable = "BookMarks";

	//columns
	public static final String colID = "_id",
	colChapterNumber = "chapterNumber",
	colHadithNumber = "hadithNumber",
	colChapter = "chapter",
	colHadith = "hadith";
}
