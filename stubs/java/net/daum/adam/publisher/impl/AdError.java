/* Stand-in for the Daum Ad@m SDK, which can't be had here: the reason a request failed. */
package net.daum.adam.publisher.impl;

public enum AdError
{
	AD_DOWNLOAD_ERROR_NOAD
}
