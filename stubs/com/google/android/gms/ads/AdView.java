// Stand-in for the ad service's banner view, which no registry here serves. The launcher only
// forwards its life cycle to it; no ad is shown.
package com.google.android.gms.ads;

public class AdView {

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
