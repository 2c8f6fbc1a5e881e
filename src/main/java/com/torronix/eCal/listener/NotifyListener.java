/*
 * DialogMDay calls OnNotify after saving; LayoutMDay calls OnNotifyDeleteIDX.
 */
package com.torronix.eCal.listener;

public interface NotifyListener
{
	/*
	 * Notify Listener
	 */
	public void OnNotify();
	public void OnNotifyIDX(int nIndex);
	public void OnNotifyDeleteIDX(int nIndex);
}
