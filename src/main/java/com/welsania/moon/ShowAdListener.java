/*
 * Forwards SHOWAD dispatches to AndroidLauncher.showAd. setBase must run before call, because base
 * starts as null.
 */
package com.welsania.moon;

public class ShowAdListener implements Listener {

	AndroidLauncher base;
	
	@Override
	public void call() {
		base.showAd();
	}

	public void setBase(AndroidLauncher launcher) {
		base = launcher;
	}
	
	@Override
	public ListenerManager.ListenerType type() {
		return ListenerManager.ListenerType.SHOWAD;
	}

}
