/*
 * Static helpers that build and show an AlertDialog for an error, a confirmation or a list, or
 * open a DialogColor picker. Button labels come from string resources read through the given
 * Context. Every helper catches any exception while building or showing, so on failure, such as a
 * null list, no dialog appears and the caller is not told.
 */
package com.torronix.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torronix.custom.Dialog.DialogColor;
import com.torronix.eCal.R;

import java.util.ArrayList;

public class DialogUtil {

	//에러창
	public static void Error(Context c, String title, String message)
	{
		try {
			// The only button is the negative one with a null listener, so tapping it just closes
			// the dialog.
			new AlertDialog.Builder(c)
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton(c.getResources().getString(R.string.btn_submit), null)
				.show();
		} catch (Exception e) {}
	}
	
	//컨펌창(확인 리스너만 지정)
	public static void Comform(Context c, String title, String message, DialogInterface.OnClickListener listener)
	{
		try {
			// Only the positive button runs the listener; cancel has none and just closes the
			// dialog.
			new AlertDialog.Builder(c)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(c.getResources().getString(R.string.btn_submit), listener)
				.setNegativeButton(c.getResources().getString(R.string.btn_cancel), null)
				.show();
		} catch (Exception e) {}
	}
	//컨펌창(확인/취소 리스너 모두 지정)
	public static void Comform(Context c, String title, String message, DialogInterface.OnClickListener submitListener, DialogInterface.OnClickListener cancelListener)
	{
		try {
			// Same as the version above, except that cancel also gets a listener.
			new AlertDialog.Builder(c)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(c.getResources().getString(R.string.btn_submit), submitListener)
				.setNegativeButton(c.getResources().getString(R.string.btn_cancel), cancelListener)
				.show();
		} catch (Exception e) {}
	}
	
	//리스트창
	public static void List(Context c, String title, ArrayList<String> list, DialogInterface.OnClickListener listener)
	{
		try {
			// The array is sized exactly to the list, so toArray fills it in place; a null list
			// throws here and is swallowed below.
			String[] string = new String[list.size()];
			// Tapping an item calls the listener with that item's position as its which argument.
			new AlertDialog.Builder(c)
				.setTitle(title)
				.setItems(list.toArray(string), listener)
				.setNegativeButton(c.getResources().getString(R.string.btn_cancel), null)
				.show();
		} catch (Exception e) {}
	}
	//리스트창
	public static void List(Context c, String title, String[] list, DialogInterface.OnClickListener listener)
	{
		try {
			new AlertDialog.Builder(c)
				.setTitle(title)
				.setItems(list, listener)
				.setNegativeButton(c.getResources().getString(R.string.btn_cancel), null)
				.show();
		} catch (Exception e) {}
	}
		
	//컬러피커
	public static void Color(Context c, int type, DialogInterface.OnDismissListener listener)
	{
		try {
			// The three colour helpers differ only in the second constructor argument: 0 here, 2
			// in ColorText and 1 in ColorBack.
			new DialogColor(c, 0, type, listener).show();
		} catch (Exception e) {}
	}
	//컬러피커(텍스트 색상만)
	public static void ColorText(Context c, int type, DialogInterface.OnDismissListener listener)
	{
		try {
			new DialogColor(c, 2, type, listener).show();
		} catch (Exception e) {}
	}
	//컬러피커(배경 색상만)
		public static void ColorBack(Context c, int type, DialogInterface.OnDismissListener listener)
		{
			try {
				new DialogColor(c, 1, type, listener).show();
			} catch (Exception e) {}
		}
}
