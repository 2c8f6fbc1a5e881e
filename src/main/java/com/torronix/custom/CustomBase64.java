/*
 * Two static pass-throughs: whatever android.util.Base64 returns or throws for the given input and
 * flags reaches the caller unchanged.
 */
package com.torronix.custom;

import android.util.Base64;

/**
 * Base64 for stored records and images; hands on to android.util.Base64 with the caller's flags.
 */
public class CustomBase64
{
	public static String encodeToString(byte[] input, int flags)
	{
		return Base64.encodeToString(input, flags);
	}
	
	public static byte[] decode(String str, int flags)
	{
		return Base64.decode(str, flags);
	}
}
