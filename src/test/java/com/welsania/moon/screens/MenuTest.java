/*
 * Drives MenuScreen, HelpScreen and CreditsScreen through Phone on the 480x800 layout: (240, 510)
 * opens help, (240, 630) credits, (240, 400) level select and (240, 725) the privacy page. A
 * button tap first plays a slide-off, so tests wait with framesUntil. The BACK key must switch
 * screens at once and leave the activity running. The shared GameAudio statics are checked across
 * screens.
 */
package com.welsania.moon.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.welsania.moon.Phone;
import com.welsania.moon.view.GameAudio;

/** The main menu, help and credits, tapped as a player would on a 480x800 screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static final String PRIVACY = "http://studio.example/index.php/privacy-policy/";

	@Test
	public void menuButtonsSlideOffThenOpenTheirScreens() {
		Phone phone = new Phone();
		MenuScreen menu = new MenuScreen(phone.game());
		phone.open(menu);
		assertTrue(GameAudio.music.isPlaying());
		float angle = menu.sun.getRotation();
		// Just after the tap the menu is still shown, tb2 has already moved below y 240 and the
		// sun has turned further.
		phone.tap(240, 510);
		assertTrue(phone.screen() == menu && menu.tb2.getY() < 240);
		assertTrue(menu.sun.getRotation() > angle);
		assertTrue(phone.framesUntil(HelpScreen.class, 60));

		phone.open(new MenuScreen(phone.game()));
		phone.tap(240, 630);
		assertTrue(phone.framesUntil(CreditsScreen.class, 60));

		phone.open(new MenuScreen(phone.game()));
		phone.tap(240, 400);
		assertTrue(phone.framesUntil(LevelScreen.class, 80));
	}

	/** A 480x600 window shows the 480x800 screens at 0.75, from x 60: (240, 400) is drawn at (240, 300). */
	@Test
	public void afterTheWindowChangesSizeTheButtonsTakeTapsWhereTheyAreDrawn() {
		Phone phone = new Phone();
		phone.open(new MenuScreen(phone.game()));
		phone.resize(480, 600);
		// The window x 240 maps back to (240 - 60) / 0.75 = 240, and y 300 maps to 300 / 0.75 =
		// 400, which is the level select button.
		phone.tap(240, 300);
		assertTrue(phone.framesUntil(LevelScreen.class, 80));
		phone.resize(480, 800);
		phone.tap(300, 750);
		assertTrue(phone.framesUntil(MenuScreen.class, 120));

		phone.open(new HelpScreen(phone.game()));
		phone.resize(480, 600);
		phone.tap(240, 300);
		assertTrue(phone.framesUntil(MenuScreen.class, 30));
		phone.open(new CreditsScreen(phone.game()));
		phone.resize(480, 800);
		phone.tap(240, 400);
		assertTrue(phone.framesUntil(MenuScreen.class, 30));
	}

	@Test
	public void privacyPolicyOpensItsAddressInTheBrowser() {
		Phone phone = new Phone();
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		// A browser is registered as resolving the view intent for the address, so the package
		// manager can report one.
		shadowOf(phone.launcher.getPackageManager()).addResolveInfoForIntent(view, browser);
		MenuScreen menu = new MenuScreen(phone.game());
		phone.open(menu);
		phone.tap(240, 725);
		phone.frames(30);
		Intent started = shadowOf(phone.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(PRIVACY, started.getDataString());
		assertTrue(phone.screen() == menu);
		phone.frames(30);
		// This second read proves that the single tap started exactly one activity and that
		// nothing more starts over the next 30 frames.
		assertEquals(null, shadowOf(phone.launcher).getNextStartedActivity());
	}

	@Test
	public void helpBackButtonSlidesAwayAndBackKeyReturnsAtOnce() {
		Phone phone = new Phone();
		HelpScreen help = new HelpScreen(phone.game());
		phone.open(help);
		phone.tap(240, 400);
		assertTrue(phone.screen() == help && help.backButton.getY() < 350);
		assertTrue(phone.framesUntil(MenuScreen.class, 30));

		phone.open(new HelpScreen(phone.game()));
		phone.back();
		assertTrue(phone.screen() instanceof MenuScreen);
		assertFalse(phone.launcher.isFinishing());
	}

	@Test
	public void creditsScrollDownAndWrapAndBackReturns() {
		Phone phone = new Phone();
		CreditsScreen credits = new CreditsScreen(phone.game());
		phone.open(credits);
		float top = credits.label.getY();
		phone.frames(10);
		// The label falls one unit per frame, so 10 frames lower it by 10.
		assertEquals(top - 10, credits.label.getY(), 0.01f);
		phone.paced = false;
		// Pacing is off because the scroll counts frames rather than time. Here y + 1 frames carry
		// the label past 0, and it must then be back at 800.
		phone.frames((int) credits.label.getY() + 1);
		assertEquals(800, credits.label.getY(), 0.01f);

		phone.tap(240, 400);
		assertTrue(phone.framesUntil(MenuScreen.class, 30));
		phone.open(new CreditsScreen(phone.game()));
		phone.back();
		assertTrue(phone.screen() instanceof MenuScreen);
		assertFalse(phone.launcher.isFinishing());
	}

	@Test
	public void soundsLoadOnceAndTheMusicPlaysInTheMenusAndStopsForAFlight() {
		Phone phone = new Phone();
		phone.open(new MenuScreen(phone.game()));
		// All thirteen sounds must be loaded once the menu is open.
		Sound[] sounds = { GameAudio.launch, GameAudio.explosion, GameAudio.beep,
				GameAudio.one, GameAudio.two, GameAudio.three, GameAudio.four, GameAudio.five, GameAudio.click,
				GameAudio.fuel, GameAudio.crashed, GameAudio.mission, GameAudio.prepare };
		for (Sound sound : sounds)
			assertTrue(sound != null);
		Music music = GameAudio.music;
		phone.open(new LevelScreen(phone.game()));
		// Level select must reuse the same Music and click objects and keep the music playing.
		assertTrue(GameAudio.music == music && GameAudio.click == sounds[8] && music.isPlaying());
		// Starting mission one stops the music.
		phone.tap(125, 259);
		assertFalse(music.isPlaying());
	}
}
