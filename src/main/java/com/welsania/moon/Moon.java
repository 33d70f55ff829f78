package com.welsania.moon;

import com.badlogic.gdx.Game;
import com.welsania.moon.screens.SplashScreen;

/**
 * The libGDX game the launcher creates. It opens the splash screen and holds the listeners through
 * which the screens reach the launcher.
 */
public class Moon extends Game {

	public static ListenerManager listenerManager = new ListenerManager();

	public void addListener(Listener listener) {
		listenerManager.add(listener);
	}

	@Override
	public void create() {
		setScreen(new SplashScreen(this));
	}
}
