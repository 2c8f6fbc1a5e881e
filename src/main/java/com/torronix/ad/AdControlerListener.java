/*
 * Callbacks through which AdControler hands over a ready ad view, reports failure and signals
 * teardown.
 */
package com.torronix.ad;

import android.view.View;

public abstract class AdControlerListener {
	public abstract void onAdViewCreate(View view);
	public abstract void onAdReceiveFail();
	public abstract void onDestroy();
}
