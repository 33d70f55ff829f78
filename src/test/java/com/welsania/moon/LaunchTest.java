/*
 * Starts AndroidLauncher under Robolectric through Phone and checks what the first start leaves: a
 * full-screen window, a ShowAdListener for this launcher in the static Moon.listenerManager, a
 * loaded interstitial and the splash screen. It then draws frames until the splash screen gives
 * way to the menu.
 */
package com.welsania.moon;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.WindowManager;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.google.android.gms.ads.InterstitialAd;
import com.welsania.moon.screens.MenuScreen;
import com.welsania.moon.screens.SplashScreen;

/** The start: AndroidLauncher as the phone runs it, then the splash handing over to the menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherShowsTheGameFullScreenWithItsAdListenerAndAnAdLoaded() {
		Phone phone = new Phone();
		int flags = phone.launcher.getWindow().getAttributes().flags;
		assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		boolean registered = false;
		// Moon.listenerManager is static, so the loop looks for one ShowAdListener whose base is
		// this very launcher rather than counting entries.
		for (Listener listener : Moon.listenerManager.listeners)
			registered |= listener instanceof ShowAdListener && ((ShowAdListener) listener).base == phone.launcher;
		assertTrue(registered);
		assertTrue(Phone.<InterstitialAd>field(phone.launcher, "interstitialAd").isLoaded());
		assertTrue(phone.screen() instanceof SplashScreen);
	}

	@Test
	public void splashFadesTheLogoInAndOutThenOpensTheMenu() {
		Phone phone = new Phone();
		Sprite logo = Phone.field(phone.screen(), "splashSprite");
		float brightest = 0, last = 1;
		// 900 frames at 60 a second allow about 15 s. The alpha is read before each frame, so last
		// ends as the alpha seen just before the frame that left the splash.
		for (int frame = 0; frame < 900 && phone.screen() instanceof SplashScreen; frame++) {
			last = logo.getColor().a;
			brightest = Math.max(brightest, last);
			phone.frames(1);
		}
		assertTrue(brightest > 0.95f && last < 0.05f);
		assertTrue(phone.screen() instanceof MenuScreen);
	}
}
