/* Stand-in for the AdMob SDK, which can't be had here: the banner's callbacks. */
package com.google.ads;

public interface AdListener
{
	void onReceiveAd(Ad ad);
	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);
	void onPresentScreen(Ad ad);
	void onDismissScreen(Ad ad);
	void onLeaveApplication(Ad ad);
}
