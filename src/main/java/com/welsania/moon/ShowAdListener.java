package com.welsania.moon;

/**
 * Asks the launcher for an interstitial; setBase must be called before call.
 */
public class ShowAdListener implements Listener {

	AndroidLauncher base;
	
	@Override
	public void call() {
		base.showAd();
	}

	public void setBase(AndroidLauncher ad) {
		base = ad;
	}
	
	@Override
	public ListenerManager.ListenerType type() {
		return ListenerManager.ListenerType.SHOWAD;
	}

}
