/*
 * Runs the Moon game full-screen inside a RelativeLayout and keeps an interstitial ad loaded for
 * it. onCreate registers a ShowAdListener with the game, so a SHOWAD dispatch reaches showAd.
 * showAd posts message 0 to the handler, which shows the ad if it has loaded or otherwise starts
 * another load. The handler is built with the default constructor while the activity is
 * constructed on the main thread, so these ad calls run on that thread whichever thread calls
 * showAd.
 */
package com.welsania.moon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication {

	protected AdView adView;
	Moon app;
	protected View appView;
	Activity activity;
	
	/**
	 * Only message 0 is acted on and other messages are ignored. The handler uses interstitialAd,
	 * so it depends on onCreate having created that field.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what == 0) {
				if(interstitialAd.isLoaded()){
					interstitialAd.show();
				}else {
					AdRequest ad = new AdRequest.Builder().build();
					interstitialAd.loadAd(ad);
				}
			}
			
		};
	};
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		app = new Moon();
		// Android requires window features to be requested before setContentView, which is why
		// that call comes last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		ShowAdListener showAd = new ShowAdListener();
		showAd.setBase(this);
		app.addListener(showAd);
			
		RelativeLayout layout = new RelativeLayout(this);
      RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
      		LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layout.setLayoutParams(relativeParams);
      AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
      // initializeForView returns the game's view rather than making it the content view, so the
      // view can be placed inside the layout.
      appView = initializeForView(app, config);
      
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      appView.setLayoutParams(params);
			layout.addView(appView);
			
		this.interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(adID);
		AdRequest ad = new AdRequest.Builder().build();
		interstitialAd.loadAd(ad);
			
		setContentView(layout);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
	
	public void showAd(){
		handler.sendEmptyMessage(0);
	}
	
	private InterstitialAd interstitialAd;
	private String adID = "ca-app-pub-0000000000000000/0000000000";
	private void startAdvertising(AdView adView) {

	}
	

}
