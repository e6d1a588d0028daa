package com.syrofen.megopush;

/**
 * Receives each automation push as it arrives (HandlePush holds it).
 */
public interface OnPushCallBack {

	void Done(AdvancePush push);

}
