/* Stand-in for the Cauly SDK, which can't be had here: the banner's callbacks. */
package com.cauly.android.ad;

public interface AdListener
{
	void onReceiveAd();
	void onFailedToReceiveAd(boolean noChargeableAd);
	void onCloseInterstitialAd();
}
