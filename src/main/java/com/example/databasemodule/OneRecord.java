/*
 * Holds one bookmark: the chapter title and hadith text as stored, their chapter and hadith
 * numbers, and the row id. The constructor sets everything except the id, which stays 0 until
 * setId is called, as DbAdapter does when reading a row.
 */
package com.example.databasemodule;

public class OneRecord {
	
	int id;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	String chapter;
	String hadith;
	int chapterNumber;
	int hadithNumber;
	
	public OneRecord (String chapter, String hadith, int chapterNumber, int hadithNumber){
		this.chapter = chapter;
		this.hadith = hadith;
		this.chapterNumber = chapterNumber;
		this.hadithNumber = hadithNumber;
	}

	public String getChapter() {
		return chapter;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public String getHadith() {
		return hadith;
	}

	public void setHadith(String hadith) {
		this.hadith = hadith;
	}

	public int getChapterNumber() {
		return chapterNumber;
	}

	public void setChapterNumber(int chapterNumber) {
		this.chapterNumber = chapterNumber;
	}

	public int getHadithNumber() {
		return hadithNumber;
	}

	public void setHadithNumber(int hadithNumber) {
		this.hadithNumber = hadithNumber;
	}
	
	

}
