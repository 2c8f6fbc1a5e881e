/*
 * Stand-in for the ad SDKs (AdMob, Daum Ad@m, Cauly), which can't be had here: the plain
 * placeholder that each stand-in AdView shows, marked as an ad space. Serves no ad.
 */
package com.google.ads;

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

	/** Runs the request's answer on the main thread, after the caller's own setup. */
	protected void answerLater(Runnable answer)
	{
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
