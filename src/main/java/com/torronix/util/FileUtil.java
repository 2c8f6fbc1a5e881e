/*
 * Thin file helpers over Definition and java.io.File. The SDCard and folder methods append the
 * caller's path to the external storage root as text. GetImageFile filters one folder's listing by
 * extension, and FileSort returns a copy ordered by name.
 */
package com.torronix.util;

import android.os.Environment;

import com.torronix.eCal.util.Definition;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * File helpers. Paths named "SDCard" or folder paths here are relative to the external storage
 * root; IsExist and FileDelete take absolute paths.
 */
public class FileUtil
{
	private static final String[] IMAGE_EXT = { ".jpg", ".jpeg", ".png", ".gif", ".bmp" };
	
	public static boolean IsExist(String absolutePath)
	{
		return Definition.isFileExist(absolutePath);
	}
	
	public static void FileDelete(String absolutePath)
	{
		Definition.FileDelete(absolutePath);
	}
	
	public static boolean IsExistSDCard(String path)
	{
		// The path is joined as a string, so it needs its own leading separator: "/eCal" becomes
		// root + "/eCal", while "eCal" would run into the root's last folder name.
		return Definition.isFileExist(Environment.getExternalStorageDirectory() + path);
	}
	
	/**
	 * Deletes what is inside the folder; the folder itself stays.
	 */
	public static void FolderEmpty(String path)
	{
		Definition.RemoveDirectory(Environment.getExternalStorageDirectory() + path);
	}
	
	/**
	 * Makes one folder level: the folder's parent must exist.
	 */
	public static void FoldarCreate(String path) throws Exception
	{
		Definition.CheckDirectory(Environment.getExternalStorageDirectory() + path);
	}
	
	/**
	 * The image files directly inside dir; empty when dir is missing or unreadable.
	 */
	public static ArrayList<File> GetImageFile(String dir)
	{
		ArrayList<File> ret = new ArrayList<File>();
		File[] files = (dir == null) ? null : new File(dir).listFiles();
		for(int i=0; files!=null && i<files.length; i++)
		{
			// Lower-casing lets "PHOTO.JPG" match ".jpg". A folder whose name ends in an extension
			// fails isFile and is skipped.
			String name = files[i].getName().toLowerCase();
			for(String ext : IMAGE_EXT)
			{
				if(files[i].isFile() && name.endsWith(ext)) { ret.add(files[i]); break; }
			}
		}
		return ret;
	}
	
	/**
	 * The entries sorted by name, ignoring case; mode 0 is the only order. null gives null.
	 */
	public static File[] FileSort(File[] files, int mode)
	{
		if(files == null) return null;
		// Only the copy is sorted, so the caller's array keeps its order.
		File[] ret = files.clone();
		Arrays.sort(ret, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		return ret;
	}
}
