// Stand-in for the ad service's interstitial, which no registry here serves: a load makes one ad
// ready, a show uses it up. Both say so on standard output; nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		System.out.println("Interstitial loaded: " + adUnitId);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			System.out.println("Interstitial shown: " + adUnitId);
		}
	}
}
