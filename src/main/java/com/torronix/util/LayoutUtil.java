/*
 * Factory methods for LinearLayout.LayoutParams: fill-parent, weighted vertical or horizontal
 * slots with equal margins on all four sides, an explicit size, and three fixed list-row heights.
 */
package com.torronix.util;

import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

public class LayoutUtil 
{
	
	// Full Params
	public static LayoutParams getParamsF()
	{
		LayoutParams params = null;
		try
		{
			// Fills the parent both ways with weight 0 and no margins; failure gives null.
			params = new LayoutParams(LayoutParams.FILL_PARENT, 
										LayoutParams.FILL_PARENT,
										0);
		}
		catch(Exception e) { params = null; }
		
		return params;
	}
		
	// Vertical Params
	public static LayoutParams getParamsV(float fParam, int iMargin)
	{
		LayoutParams params;
		// Height 0 with a weight lets a vertical parent share its height by weight, so weights 3
		// and 2 get three fifths and two fifths.
		params = new LayoutParams(LayoutParams.FILL_PARENT, 
										0,
										fParam);
		params.setMargins(iMargin, iMargin, iMargin, iMargin);
		
		return params;
	}
		
	// Horizontal Params
	public static LayoutParams getParamsH(float fParam, int iMargin)
	{
		LayoutParams params;
		// Width 0 with a weight lets a horizontal parent share its width by weight.
		params = new LayoutParams(0,
										LayoutParams.FILL_PARENT,
										fParam);
		params.setMargins(iMargin, iMargin, iMargin, iMargin);
		
		return params;
	}
	
	public static LayoutParams getParams(int iX, int iY, float fParam, int iMargin)
	{
		LayoutParams params;
		// Explicit pixel size or a LayoutParams constant, with the given weight.
		params = new LayoutParams(iX,
										iY,
										fParam);
		params.setMargins(iMargin, iMargin, iMargin, iMargin);
		
		return params;
	}
	
	// ListItem Params 1
	public static LayoutParams ParamListL()
	{
		LayoutParams params = null;
		try
		{
			// Rows of 70, 60 and 30 pixels in ParamListL, ParamListM and ParamListS, each full
			// width with 1-pixel margins.
			params =  new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 70, 0);
			params.setMargins(1, 1, 1, 1);
		}
		catch(Exception e) { params = null; }
		
		return params;
	}
		
	public static LayoutParams ParamListM()
	{
		LayoutParams params = null;
		try
		{
			params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 60, 0);
			params.setMargins(1, 1, 1, 1);			
		}
		catch(Exception e) { params = null; }
		
		return params;
	}
	
	public static LayoutParams ParamListS()
	{
		LayoutParams params = null;
		try
		{
			params =  new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 30, 0);
			params.setMargins(1, 1, 1, 1);
		}
		catch(Exception e) { params = null; }
		
		return params;
	}	
}
