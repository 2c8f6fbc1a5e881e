/*
 * Holds one page of community results: a status code, the page number, first and last markers and
 * the items added through AddItem, with PrintData writing all of it to standard output.
 */
package com.torronix.eCal.comm.layout.data;

import java.util.ArrayList;

public class CommunityData {
	public static final int 	RESULT_FAIL	= 0;
	public static final int 	RESULT_SUCC	= 1;
	
	ArrayList<CommunityItem>	itemList	= new ArrayList<CommunityItem>();
	
	int							last		= 0;
	int							first		= 0;
	int							page		= 0;
	
	/**
	 * Starts as RESULT_FAIL, so the data counts as failed until SetResult(RESULT_SUCC) is called.
	 */
	int							result		= RESULT_FAIL;
	
	public void 	SetResult(int data) {
		result	= data;
	}
	
	public void 	SetPage(int data) {
		page	= data;
	}
	
	public void 	SetFirst(int data) {
		first	= data;
	}
	
	public void 	SetLast(int data) {
		last	= data;
	}
	
	
	public int 		GetResult() {
		return result;
	}
	
	public int 		GetPage() {
		return page;
	}
	
	public int 		GetFirst() {
		return first;
	}
	
	public int 		GetLast() {
		return last;
	}
	
	/**
	 * Returns the live list, so a caller that modifies it changes this object's items.
	 */
	public ArrayList<CommunityItem> GetItemList() {
		return itemList;
	}
	
	public void 	AddItem(String title, String contents_id, String description, String date) {
		// Any exception here is swallowed, so a failed add leaves the list as it was and the
		// caller is not told.
		try{
			itemList.add(new CommunityItem(title, contents_id, description, date));
		}
		catch(Exception e) {}
	}
	
	public void 	PrintData() {
		System.out.println("RESULT : " + 	result); 
		System.out.println("PAGE   : " + 	page); 
		System.out.println("FIRST  : " + 	first); 
		System.out.println("LAST   : " + 	last); 
		
		// Prints each item's raw title, description, date and content ID in that order, numbered
		// from 0.
		for(int i=0; i<itemList.size(); i++) {
			System.out.println("========== " + i + " ==========");
			System.out.println("TITLE  : " + itemList.get(i).GetUserOrig());
			System.out.println("USER   : " + itemList.get(i).GetDesc());
			System.out.println("DATE   : " + itemList.get(i).GetDate());
			System.out.println("ID     : " + itemList.get(i).GetID());
		}
	}
}
