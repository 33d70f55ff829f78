/*
 * Drives LevelScreen through Phone on a 480x800 screen, with mission progress set in the static
 * Levels saves before each screen is built. A tap at (125, 259) starts mission one, (125, 509)
 * mission two and (300, 750) is the back button. Tests wait in frames because a chosen button
 * slides off before the screen changes.
 */
package com.welsania.moon.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.InterstitialAd;
import com.welsania.moon.Phone;
import com.welsania.moon.view.Levels;

/** Level select: the locks, the saved best fuel, the way back and the ad it asks for. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	@Test
	public void withNoProgressOnlyMissionOneStarts() {
		Phone phone = new Phone();
		Levels.setLevelStatus(1, false);
		LevelScreen levels = new LevelScreen(phone.game());
		phone.open(levels);
		assertEquals(Color.DARK_GRAY, levels.tb2.getColor());
		// With mission one unfinished, the second button is dark grey, and a tap on it leaves both
		// the screen and the button2 flag unchanged for a further 60 frames.
		phone.tap(125, 509);
		phone.frames(60);
		assertTrue(phone.screen() == levels && !levels.button2);

		phone.tap(125, 259);
		assertTrue(phone.framesUntil(GameScreen.class, 80));
		assertEquals(1, Levels.levelSet);
	}

	@Test
	public void aFinishedMissionOpensTheNextAndItsBestFuelIsShown() {
		Phone phone = new Phone();
		Levels.setLevelStatus(1, true);
		Levels.setFuel(3, 42.7f);
		LevelScreen levels = new LevelScreen(phone.game());
		phone.open(levels);
		boolean shown = false;
		for (Cell<?> cell : levels.table.getCells())
			if (cell.getActor() instanceof Label) {
				String text = ((Label) cell.getActor()).getText().toString();
				// The saved 42.7 must read 42%, not 43%, so the label drops the fraction instead
				// of rounding it.
				shown |= text.startsWith("Mission 3:") && text.endsWith("Fuel left: 42%");
			}
		assertTrue(shown);
		phone.tap(125, 509);
		// Right after the tap the button has started sliding off to the left, before the game
		// screen opens.
		assertTrue(levels.tb2.getX() < 0);
		assertTrue(phone.framesUntil(GameScreen.class, 80));
		assertEquals(2, Levels.levelSet);
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMenu() {
		Phone phone = new Phone();
		phone.open(new LevelScreen(phone.game()));
		phone.tap(300, 750);
		assertTrue(phone.framesUntil(MenuScreen.class, 120));

		phone.open(new LevelScreen(phone.game()));
		phone.back();
		assertTrue(phone.screen() instanceof MenuScreen);
		assertFalse(phone.launcher.isFinishing());
	}

	@Test
	public void showingLevelSelectShowsTheLoadedAdOrLoadsOne() {
		Phone phone = new Phone();
		InterstitialAd ad = Phone.field(phone.launcher, "interstitialAd");
		assertTrue(ad.isLoaded());
		phone.open(new LevelScreen(phone.game()));
		// Opening the screen shows the loaded ad, so it is no longer loaded. The second opening
		// finds none and loads one, so isLoaded is true again.
		assertFalse(ad.isLoaded());
		phone.open(new LevelScreen(phone.game()));
		assertTrue(ad.isLoaded());
	}
}
