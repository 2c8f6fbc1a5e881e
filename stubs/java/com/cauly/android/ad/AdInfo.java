/* Stand-in for the Cauly SDK, which can't be had here: the banner's settings. */
package com.cauly.android.ad;

public class AdInfo
{
	public void initData(String appCode, String chargeType, String gender, String age, String gps,
			String effect, String dynamicReloadInterval, int reloadInterval, boolean threadPriority)
	{
	}
}
