/*
 * Static bitmap helpers for rotating, rounding corners, and tracking ImageViews so their bitmaps
 * can be recycled later. Views are registered in two static lists, one for foreground images and
 * one for backgrounds; the Free methods detach and recycle a view's bitmap and drop the view from
 * its list, singly or all at once. Only BitmapDrawable content is handled, and any other drawable
 * makes the cast in the getters throw.
 */
package com.torronix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageUtil 
{
	static ArrayList<ImageView> imageViewList = new ArrayList<ImageView>();
	static ArrayList<ImageView> backViewList = new ArrayList<ImageView>();
	
	/**
	 * Returns null for null input; otherwise the whole source is drawn through a rotation matrix
	 * with filtering enabled.
	 */
	public static Bitmap BitmapRotate(Bitmap bitMap, int degrees)
	{
		Bitmap retBit = null;
		if(null != bitMap)
		{
			Matrix tempMatrix = new Matrix();
			tempMatrix.postRotate(degrees);
			
			retBit = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), 
								  		 tempMatrix, true);
		}
		return retBit;
	}
	
	/**
	 * Paints an opaque rounded rectangle with 20-pixel corner radii, then draws the source in
	 * SRC_IN mode so only pixels inside the rectangle remain; the result is ARGB_8888, the same
	 * size, and transparent at the corners. Null input or any failure yields null.
	 */
	public static Bitmap RoundedBitmap(Bitmap bitImage)
	{
		Bitmap reImage = null;
		try
		{
			int width = bitImage.getWidth();
	        int height = bitImage.getHeight();
	        reImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(reImage);
	 
	        Paint paint = new Paint();
	        Rect srcRect = new Rect(0, 0, width, height);
	        Rect destRect = srcRect;
	        RectF rectF = new RectF(destRect);
	 
	        paint.setAntiAlias(true);
	        canvas.drawARGB(0, 0, 0, 0);
	        int color = 0xff424242;
	        paint.setColor(color);
	 
	        canvas.drawRoundRect(rectF, 20, 20, paint);
	 
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	        canvas.drawBitmap(bitImage, srcRect, destRect, paint);
		}
		catch(Exception e) { reImage = null; }
        return reImage;
	}
	
	public static Bitmap GetBitmapByView(ImageView view)
	{
		Bitmap image = null;
		if(view != null)
		{
			Drawable dImg = view.getDrawable();
			if(dImg != null)
			{
				// Throws ClassCastException when the drawable is not a BitmapDrawable.
				BitmapDrawable bdImg = (BitmapDrawable)dImg;
				if(bdImg != null)
				{
					image = bdImg.getBitmap();
				}
			}
		}
		return image;
	}
	
	public static void AddImageView(ImageView view)
	{
		if(view != null)
		{
			imageViewList.add(view);
		}
	}
	
	public static void FreeImageView(ImageView view)
	{
		try
		{
			Bitmap image = GetBitmapByView(view);
			if(image != null)
			{
				if(image.isRecycled() == false)
				{
					// The view is detached before recycling so it never draws a recycled bitmap.
					view.setImageBitmap(null);
					image.recycle();
				}
			}
			// The view is removed from the list even when it had no bitmap.
			imageViewList.remove(view);
		}
		catch(Exception e) { }
	}
	
	public static void FreeImageViewAll()
	{
		try
		{
			for(int i=0; i<imageViewList.size(); ++i)
			{
				Bitmap image = GetBitmapByView(imageViewList.get(i));
				if(image != null)
				{
					if(image.isRecycled() == false)
					{
						imageViewList.get(i).setImageBitmap(null);
						image.recycle();
					}
				}
			}
			// The list is cleared only after the loop, so an exception part way leaves it intact.
			imageViewList.clear();
		}
		catch(Exception e) { }
	}
	
	public static Bitmap GetBitmapByBackView(ImageView view)
	{
		Bitmap image = null;
		if(view != null)
		{
			BitmapDrawable bdImg = (BitmapDrawable)view.getBackground();
			if(bdImg != null)
			{
				image = bdImg.getBitmap();
			}
		}
		return image;
	}
	
	public static void AddBackView(ImageView view)
	{
		if(view != null)
		{
			backViewList.add(view);
		}
	}
	
	public static void FreeBackView(ImageView view)
	{
		// Unlike FreeImageView, exceptions here, such as a non-bitmap background, reach the
		// caller.
		Bitmap image = GetBitmapByBackView(view);
		if(image != null)
		{
			if(image.isRecycled() == false)
			{
				view.setBackgroundDrawable(null);
				image.recycle();
			}
		}
		backViewList.remove(view);
	}
	
	public static void FreeBackViewAll()
	{
		for(int i=0; i<backViewList.size(); ++i)
		{
			Bitmap image = GetBitmapByBackView(backViewList.get(i));
			if(image != null)
			{
				if(image.isRecycled() == false)
				{
					System.out.println("123123");
					backViewList.get(i).setBackgroundDrawable(null);
					image.recycle();
				}
			}
		}
		// The list is cleared only if every view was processed without throwing.
		backViewList.clear();
	}
}
