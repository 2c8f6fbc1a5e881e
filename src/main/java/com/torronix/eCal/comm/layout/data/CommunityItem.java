/*
 * Value holder for one community post, where GetUser strips a 12-character prefix such as the one
 * GetUniqueNO builds, while GetUserOrig returns the title unchanged.
 */
package com.torronix.eCal.comm.layout.data;

public class CommunityItem {
	String title;
	String contents_id;
	String description;
	String date;
	
	public CommunityItem(String title, String contents_id, String description, String date) {
		this.title			= title;
		this.contents_id	= contents_id;
		this.description	= description;
		this.date			= date;
	}
	
	public String GetUser() {
		String ret = "";
		
		try{
			// A null title or one shorter than 12 characters throws here and gives an empty
			// string.
			ret	= title.substring(12);
		}
		catch(Exception e) {}
		
		return ret;
	}
	
	public String GetUserOrig() { return title; }
	public String GetID() { return contents_id; }
	public String GetDesc() { return description; }
	public String GetDate() { return date; }
}
