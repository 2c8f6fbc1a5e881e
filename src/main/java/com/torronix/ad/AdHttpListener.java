/*
 * Pair of hooks that AdControler uses to attach and detach its Daum ad listeners.
 */
package com.torronix.ad;

public interface AdHttpListener {
	void SetAdListener();
	void ClearAdListener();
}
