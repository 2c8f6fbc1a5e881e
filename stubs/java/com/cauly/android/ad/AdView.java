/*
 * Stand-in for the Cauly SDK, which can't be had here: a banner that shows the ad-space
 * placeholder. Made visible, it requests an ad; none is served, and onFailedToReceiveAd says so.
 */
package com.cauly.android.ad;

import android.content.Context;

import stubs.ads.AdSpace;

public class AdView extends AdSpace
{
	private AdListener listener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	@Override
	protected void reportNoAd()
	{
		if (listener != null) listener.onFailedToReceiveAd(true);
	}

	public int getErrorCode()
	{
		return -100;
	}

	public boolean isChargeableAd()
	{
		return false;
	}
}
