package com.welsania.moon;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.welsania.moon.screens.MenuScreen;
import com.welsania.moon.screens.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensSplashThenMenu() {
		Phone phone = new Phone();
		assertTrue(phone.screen() instanceof SplashScreen);
		assertTrue(phone.framesUntil(MenuScreen.class, 700));
	}
}
