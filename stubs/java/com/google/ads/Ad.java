/* Stand-in for the AdMob SDK, which can't be had here: the ad that a listener is told about. */
package com.google.ads;

public interface Ad
{
}
