/*
 * Stand-in for the AdMob SDK, which can't be had here: a banner that shows the ad-space
 * placeholder. A request serves no ad and reports NO_FILL through onFailedToReceiveAd.
 */
package com.google.ads;

import android.app.Activity;

import stubs.ads.AdSpace;

public class AdView extends AdSpace implements Ad
{
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId)
	{
		super(activity);
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public void loadAd(final AdRequest request)
	{
		answerLater(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
			}
		});
	}

	public void stopLoading()
	{
	}

	public void destroy()
	{
		listener = null;
	}
}
