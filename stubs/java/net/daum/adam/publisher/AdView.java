/*
 * Stand-in for the Daum Ad@m SDK, which can't be had here: a banner that shows the ad-space
 * placeholder. Made visible, it requests an ad; none is served, and OnAdFailed says so.
 */
package net.daum.adam.publisher;

import android.content.Context;

import stubs.ads.AdSpace;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends AdSpace
{
	public enum AnimationType { FLIP_HORIZONTAL }

	public interface OnAdFailedListener { void OnAdFailed(AdError error, String message); }

	public interface OnAdLoadedListener { void OnAdLoaded(); }

	private OnAdFailedListener failedListener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setClientId(String clientId)
	{
	}

	public void setRequestInterval(int seconds)
	{
	}

	public void setAnimationType(AnimationType type)
	{
	}

	public void setOnAdFailedListener(OnAdFailedListener listener)
	{
		failedListener = listener;
	}

	public void setOnAdLoadedListener(OnAdLoadedListener listener)
	{
	}

	@Override
	protected void reportNoAd()
	{
		if (failedListener != null) failedListener.OnAdFailed(AdError.AD_DOWNLOAD_ERROR_NOAD, "no ad");
	}

	public void destroy()
	{
		failedListener = null;
	}
}
