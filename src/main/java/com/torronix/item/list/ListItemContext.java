/*
 * Abstract LinearLayout base for list rows: callers push string or int values keyed by a record
 * id, set view ids and click listeners, and read a fixed preferred size.
 */
package com.torronix.item.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ListItemContext extends LinearLayout
{	
	public ListItemContext(Context context) { super(context); }
	
	public abstract void SetStringData(int recID, String data);
	public abstract void SetIntData(int recID, int data);
	public abstract void SetViewID(int viewID);
	public abstract void SetViewListener(int recID, View.OnClickListener listener);
	public abstract int 	GetViewHeight();
	public abstract int 	GetViewWidth();
}
