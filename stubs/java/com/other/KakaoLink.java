/*
 * Stand-in for the KakaoLink library (link sharing into KakaoTalk, another app), which can't be
 * had here: it builds the VIEW intent of KakaoTalk's kakaolink:// link scheme from the caller's
 * values, encoded in the given encoding.
 */
package com.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KakaoLink
{
	private final Context context;
	private final Intent intent;

	public KakaoLink(Context context, String url, String appId, String appVer, String msg, String encoding)
			throws UnsupportedEncodingException
	{
		this.context = context;
		String link = "kakaolink://sendurl?msg=" + URLEncoder.encode(msg, encoding)
				+ "&url=" + URLEncoder.encode(url, encoding)
				+ "&appid=" + URLEncoder.encode(appId, encoding)
				+ "&appver=" + URLEncoder.encode(appVer, encoding);
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
	}

	/** Whether an installed app handles the link. */
	public boolean isAvailable()
	{
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	public Intent getIntent()
	{
		return intent;
	}
}
