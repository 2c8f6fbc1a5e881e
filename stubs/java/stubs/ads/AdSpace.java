/*
 * Stand-in for the ad SDKs (AdMob, Daum Ad@m, Cauly), which can't be had here: the plain
 * placeholder that each stand-in AdView shows, marked as an ad space. Serves no ad.
 */
package stubs.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdSpace extends TextView
{
	public AdSpace(Context context)
	{
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setMinHeight(50);
	}

	/**
	 * Made visible, a Daum or Cauly banner requests an ad; the answer comes later on the main
	 * thread, after the caller's own setup.
	 */
	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
		if (visibility == VISIBLE) answerLater(new Runnable() {
			@Override
			public void run() {
				reportNoAd();
			}
		});
	}

	/** Tells the banner's listener, if any, that no ad was served. */
	protected void reportNoAd()
	{
	}

	/** Runs the request's answer on the main thread, after the caller's own setup. */
	protected void answerLater(Runnable answer)
	{
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
