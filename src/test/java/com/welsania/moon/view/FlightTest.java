/*
 * Flies GameScreen levels through Phone and reads the WorldView kept in the screen's private
 * render field. The helpers open the menu first, can skip the countdown by setting the static
 * controlsEnabled, put the rocket body at a given place and speed, and hold control zones for a
 * number of frames. Tests then check physics, fuel, HUD state or the static Levels flags that mark
 * mission goals and saved progress.
 */
package com.welsania.moon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import android.view.MotionEvent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.welsania.moon.Phone;
import com.welsania.moon.screens.GameScreen;
import com.welsania.moon.screens.LevelScreen;
import com.welsania.moon.screens.MenuScreen;

/**
 * Flights on the 480x800 screen. The control pad's zones: ENGINE at (240, 525), LEFT (120, 615),
 * AUTO (240, 615), RIGHT (360, 615); small Retry (50, 275), stop (50, 225), satellite (50, 400),
 * zoom (240, 770); after the end Retry (100, 550) and Exit (375, 550).
 */
@RunWith(RobolectricTestRunner.class)
public class FlightTest {

	private Phone phone;

	@Before
	public void start() {
		phone = new Phone();
		// static flags outlive a flight: the game clears them when it disposes one, and a test does not
		WorldView.autopilot = false;
		WorldView.controlsEnabled = false;
	}

	/** Opens a level the way the game reaches it, after the menu has loaded the sounds. */
	private WorldView fly(int level) {
		phone.open(new MenuScreen(phone.game()));
		phone.open(new GameScreen(phone.game(), level));
		return Phone.field(phone.screen(), "render");
	}

	/**
	 * Skips the 6 s countdown, which the first test runs. Level 3 lets the rocket be placed in space
	 * without ending its mission.
	 */
	private WorldView flyWithControls(int level) {
		WorldView view = fly(level);
		WorldView.controlsEnabled = true;
		return view;
	}

	private void place(WorldView view, float x, float y, float vx, float vy) {
		// Angle 0 and no spin give each test an upright start, wherever the level put the rocket.
		view.rocketBody.setTransform(x, y, 0);
		view.rocketBody.setLinearVelocity(vx, vy);
		view.rocketBody.setAngularVelocity(0);
	}

	/**
	 * Down and up are separate events, so the zone stays pressed for every frame between them. One
	 * more frame lets the release take effect.
	 */
	private void hold(float x, float y, int frames) {
		phone.touch(MotionEvent.ACTION_DOWN, x, y);
		phone.frames(frames);
		phone.touch(MotionEvent.ACTION_UP, x, y);
		phone.frames(1);
	}

	@Test
	public void countdownEnablesTheControlsThenTheEngineLiftsTheRocketOnFuel() {
		long start = System.currentTimeMillis();
		WorldView view = fly(1);
		// An ENGINE tap during the countdown is ignored.
		phone.tap(240, 525);
		assertFalse(WorldView.mainRocket);
		// 450 frames leave room for the 6 s countdown. More than 5 s must pass, and the last count
		// shown by the HUD is 1.
		for (int frame = 0; frame < 450 && !WorldView.controlsEnabled; frame++)
			phone.frames(1);
		assertTrue(System.currentTimeMillis() - start > 5000);
		assertEquals(1, view.returnHud().lastNumber);

		float height = view.rocketBody.getPosition().y;
		phone.tap(240, 525);
		// ENGINE toggles: one tap turns the main engine on and the next turns it off, so the 60
		// frames in between must lift the rocket by more than 3.
		assertTrue(WorldView.mainRocket);
		phone.frames(60);
		assertTrue(view.rocketBody.getPosition().y > height + 3);
		assertTrue(view.rocket.getFuel() < 99);
		phone.tap(240, 525);
		assertFalse(WorldView.mainRocket);
	}

	@Test
	public void autopilotBrakesAndStopsTheSpinOnFuel() {
		WorldView view = flyWithControls(3);
		// World gravity is 0 at 3500, per the gravity test, so the speed of 40 must fall below 20
		// within 60 frames of braking.
		place(view, 2.4f, 3500, 0, 40);
		view.rocketBody.setAngularVelocity(2);
		phone.tap(240, 615);
		assertTrue(WorldView.autopilot && view.rocket.isAutoPilot());
		phone.frames(60);
		assertTrue(view.rocketBody.getLinearVelocity().len() < 20);
		assertEquals(0, view.rocketBody.getAngularVelocity(), 0);
		assertTrue(view.rocket.getFuel() < 99);
		phone.tap(240, 615);
		assertFalse(WorldView.autopilot || view.rocket.isAutoPilot());
	}

	@Test
	public void sideThrustersPushAndTurnTheRocketOnFuel() {
		WorldView view = flyWithControls(3);
		place(view, 2.4f, 3500, 0, 0);
		hold(120, 615, 30);
		assertTrue(view.rocketBody.getLinearVelocity().x < 0);
		assertTrue(view.rocketBody.getAngularVelocity() > 0);
		// LEFT costs 0.02 fuel a frame, so 30 frames leave 100 - 0.6 = 99.4. The release frame
		// fits inside the 0.05 tolerance.
		assertEquals(100 - 30 * 0.02f, view.rocket.getFuel(), 0.05f);

		place(view, 2.4f, 3500, 0, 0);
		hold(360, 615, 30);
		assertTrue(view.rocketBody.getLinearVelocity().x > 0);
		assertTrue(view.rocketBody.getAngularVelocity() < 0);
	}

	@Test
	public void gravityFallsWithHeightAndTheMoonPullsWithin3000() {
		WorldView view = flyWithControls(3);
		float[][] heights = { { 1500, -10 }, { 2500, -5 }, { 3500, 0 } };
		for (float[] h : heights) {
			place(view, 2.4f, h[0], 0, 0);
			// Two frames after each placement let the gravity for the new height be set before it
			// is read.
			phone.frames(2);
			assertEquals(h[1], view.world.getGravity().y, 0);
		}
		Vector2 moon = WorldUpdate.moonPosition;
		// A still rocket 2500 below the moon must gain upward speed, so the moon's pull there
		// outweighs the world gravity.
		place(view, moon.x, moon.y - 2500, 0, 0);
		phone.frames(2);
		assertTrue(view.rocketBody.getLinearVelocity().y > 0);
	}

	@Test
	public void zoomButtonStepsTheCameraOutAndBack() {
		WorldView view = flyWithControls(1);
		OrthographicCamera camera = Phone.field(view, "camera");
		assertEquals(8, camera.zoom, 0);
		float[] zooms = { 30, 250, 500, 8 };
		for (float zoom : zooms) {
			// Each tap steps the zoom from 8 to 30, 250, 500 and back to 8. Sixty frames pass
			// before each value is read.
			phone.tap(240, 770);
			phone.frames(60);
			assertEquals(zoom, camera.zoom, 0);
		}
	}

	@Test
	public void anEmptyTankSaysOutOfFuelAndStopsTheEngine() {
		WorldView view = flyWithControls(3);
		place(view, 2.4f, 3500, 0, 0);
		view.rocket.setFuel(0.1f);
		// The 0.1 fuel runs out within 10 engine frames. With gravity 0 at 3500, an unchanged
		// vertical speed afterwards shows that the engine no longer pushes.
		phone.tap(240, 525);
		phone.frames(10);
		assertEquals(0, view.rocket.getFuel(), 0);
		assertEquals("Out of Fuel!", view.returnHud().inputText);
		float speed = view.rocketBody.getLinearVelocity().y;
		phone.frames(10);
		assertEquals(speed, view.rocketBody.getLinearVelocity().y, 0.01f);
	}

	@Test
	public void aFuelWarningPlaysTheFuelSoundWhenItsMessageEnds() {
		WorldView view = flyWithControls(3);
		int[] plays = { 0 };
		Sound fuel = GameAudio.fuel;
		// The proxy counts play calls. Methods returning long give 0L, because a null there could
		// not be unboxed to long.
		GameAudio.fuel = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
				(proxy, method, args) -> {
					if (method.getName().equals("play"))
						plays[0]++;
					return method.getReturnType() == long.class ? 0L : null;
				});
		try {
			view.returnHud().drawInputText("Out of Fuel!", 2);
			long start = System.currentTimeMillis();
			// Frames run until the HUD stops drawing the message, at most 3 s. The fuel sound must
			// play exactly once.
			while (view.returnHud().drawText && System.currentTimeMillis() - start < 3000)
				phone.frames(1);
		} finally {
			// GameAudio.fuel is static, so the real sound is put back even when the wait fails.
			GameAudio.fuel = fuel;
		}
		assertEquals(1, plays[0]);
	}

	@Test
	public void missionOneFlownFromLevelSelectIsSavedAndOpensMissionTwo() {
		Levels.setLevelStatus(1, false);
		Levels.setFuel(1, 0);
		phone.open(new LevelScreen(phone.game()));
		phone.tap(125, 259);
		assertTrue(phone.framesUntil(GameScreen.class, 80));
		WorldView view = Phone.field(phone.screen(), "render");
		for (int frame = 0; frame < 450 && !WorldView.controlsEnabled; frame++)
			phone.frames(1);
		phone.tap(240, 525);
		phone.paced = false;
		// Unpaced, at most 3000 frames of straight engine burn must reach space. One more frame is
		// drawn before the saves are read.
		for (int frame = 0; frame < 3000 && !Levels.isInSpace; frame++)
			phone.frames(1);
		phone.frames(1);
		Levels.getLevelsStatus();
		assertTrue(Levels.level1Finished);
		// More than 50 of the 100 fuel is left, saved as the best for mission one and equal to
		// currentFuel.
		assertTrue(Levels.getFuel(1) > 50);
		assertEquals(Levels.getFuel(1), Levels.currentFuel, 0);
		assertNotNull(view.returnHud().messageSprite);
		// After 140 frames the end buttons have slid to y 200, within 3.
		phone.frames(140);
		assertEquals(200, view.returnHud().exitButton.getY(), 3);

		phone.tap(375, 550);
		assertTrue(phone.screen() instanceof LevelScreen);
		phone.tap(125, 509);
		assertTrue(phone.framesUntil(GameScreen.class, 80));
		assertEquals(2, Levels.levelSet);
	}

	@Test
	public void missionTwoIsDoneInSpaceAndKeepsABetterSavedFuel() {
		// A saved 90 beats this flight's 80, so the save keeps 90 while currentFuel holds 80. A
		// height of 3100 already counts as space for mission two.
		Levels.setFuel(2, 90);
		WorldView view = flyWithControls(2);
		view.rocket.setFuel(80);
		place(view, 2.4f, 3100, 0, 0);
		phone.frames(3);
		Levels.getLevelsStatus();
		assertTrue(Levels.level2Finished);
		assertEquals(90, Levels.getFuel(2), 0);
		assertEquals(80, Levels.currentFuel, 0);
	}

	@Test
	public void missionThreeIsDoneWithin1000OfTheMoon() {
		Levels.setLevelStatus(3, false);
		WorldView view = flyWithControls(3);
		Vector2 moon = WorldUpdate.moonPosition;
		// 1100 below the moon lies outside the 1000 range; 900 below lies inside it.
		place(view, moon.x, moon.y - 1100, 0, 0);
		phone.frames(3);
		assertFalse(Levels.nearMoon);
		place(view, moon.x, moon.y - 900, 0, 0);
		phone.frames(3);
		Levels.getLevelsStatus();
		assertTrue(Levels.nearMoon && Levels.level3Finished);
	}

	/** Puts the rocket beside the moon and drops the satellite into an orbit. */
	private void deployIntoOrbit(WorldView view) {
		Vector2 moon = WorldUpdate.moonPosition;
		// Level with the moon, 308 above its centre and moving at 64 sideways, the dropped
		// satellite must reach orbit within 4000 unpaced frames and still be intact.
		place(view, moon.x, moon.y + 308, 64, 0);
		phone.tap(50, 400);
		assertNotNull(view.satelliteBody);
		phone.paced = false;
		for (int frame = 0; frame < 4000 && !Levels.isInOrbit; frame++)
			phone.frames(1);
		assertTrue(view.satellite.getAlive());
	}

	@Test
	public void missionFourDeploysTheSatelliteInSpaceOnlyAndIsDoneWhenItOrbits() {
		Levels.setLevelStatus(4, false);
		WorldView view = flyWithControls(4);
		place(view, 2.4f, 2500, 0, 0);
		// At 2500, not yet in space, the satellite button deploys nothing.
		phone.tap(50, 400);
		assertNull(view.satelliteBody);
		deployIntoOrbit(view);
		Levels.getLevelsStatus();
		assertTrue(Levels.isInSpace && Levels.level4Finished);
	}

	@Test
	public void missionFiveIsDoneAfterThreeSecondsOnTheMoon() {
		Levels.setLevelStatus(5, false);
		WorldView view = flyWithControls(5);
		Vector2 moon = WorldUpdate.moonPosition;
		// Still at 76.4 above the moon's centre, the rocket must survive, and landOnMoon must take
		// more than 3 s to be set.
		place(view, moon.x, moon.y + 76.4f, 0, 0);
		long start = System.currentTimeMillis();
		for (int frame = 0; frame < 400 && !Levels.landOnMoon; frame++)
			phone.frames(1);
		assertTrue(System.currentTimeMillis() - start > 3000);
		Levels.getLevelsStatus();
		assertTrue(view.rocket.getAlive() && Levels.level5Finished);
	}

	@Test
	public void missionSixIsDoneWhenTheSatelliteOrbitsAndTheRocketIsBackBelowSpace() {
		Levels.setLevelStatus(6, false);
		WorldView view = flyWithControls(6);
		deployIntoOrbit(view);
		// On mission six an orbiting satellite is not enough; the rocket must also be back below
		// space, as at 2000.
		assertFalse(Levels.isMissionDone());
		place(view, 2.4f, 2000, 0, 0);
		phone.frames(2);
		Levels.getLevelsStatus();
		assertTrue(Levels.level6Finished);
	}

	@Test
	public void theSatelliteButtonDeploysNothingOnAMissionWithoutOne() {
		WorldView view = flyWithControls(3);
		place(view, 2.4f, 3500, 0, 0);
		phone.tap(50, 400);
		assertNull(view.satelliteBody);
	}

	@Test
	public void windPushesTheRocketFromLevelTwoOnly() {
		for (int level = 1; level <= 2; level++) {
			WorldView view = flyWithControls(level);
			place(view, 2.4f, 73.5f, 0, 0);
			phone.frames(1);
			// One frame at 73.5 must push the rocket toward negative x on level 2 only.
			assertEquals(level == 2, view.rocketBody.getLinearVelocity().x < 0);
		}
	}

	@Test
	public void aFastLandingExplodesTheRocketAndTheCrashMessageFollows() {
		WorldView view = flyWithControls(1);
		// Falling at 20 from height 12 explodes the rocket. One frame later the rocket body is
		// gone and the debris bodies exist.
		place(view, 20, 12, 0, -20);
		for (int frame = 0; frame < 60 && view.rocket.getAlive(); frame++)
			phone.frames(1);
		assertFalse(view.rocket.getAlive());
		phone.frames(1);
		assertNull(view.rocketBody);
		assertNotNull(view.debrisBody);
		assertNotNull(view.debrisCap);
		long crash = System.currentTimeMillis();
		while (view.returnHud().messageSprite == null && System.currentTimeMillis() - crash < 5000)
			phone.frames(1);
		// The crash message may appear only after 3.5 s; the loop waits at most 5 s for it.
		assertTrue(System.currentTimeMillis() - crash > 3500);
		assertNotNull(view.returnHud().messageSprite);
		phone.frames(140);
		assertEquals(200, view.returnHud().retryButton.getY(), 3);

		phone.tap(100, 550);
		// Retry makes a new GameScreen with a new WorldView for the same level.
		assertTrue(phone.screen() instanceof GameScreen && Phone.field(phone.screen(), "render") != view);
		assertEquals(1, Levels.levelSet);
	}

	@Test
	public void slowContactKeepsTheRocketWhileAFastSatelliteExplodesOnTheMoon() {
		WorldView view = flyWithControls(4);
		// A fall at 3 from height 2 leaves the rocket intact, while a satellite dropped at 40
		// toward the moon explodes.
		place(view, 20, 2, 0, -3);
		phone.frames(60);
		assertTrue(view.rocket.getAlive());

		Vector2 moon = WorldUpdate.moonPosition;
		place(view, moon.x, moon.y + 100, 0, -40);
		phone.tap(50, 400);
		for (int frame = 0; frame < 60 && view.satellite.getAlive(); frame++)
			phone.frames(1);
		assertFalse(view.satellite.getAlive());
	}

	@Test
	public void smallRetryRestartsTheLevelAndStopAndBackReturnToLevelSelect() {
		WorldView view = flyWithControls(3);
		phone.tap(50, 275);
		// Small Retry rebuilds level 3. Stop and BACK both go to level select without finishing
		// the activity.
		assertTrue(phone.screen() instanceof GameScreen && Phone.field(phone.screen(), "render") != view);
		assertEquals(3, Levels.levelSet);

		phone.tap(50, 225);
		assertTrue(phone.screen() instanceof LevelScreen);

		fly(3);
		phone.back();
		assertTrue(phone.screen() instanceof LevelScreen);
		assertFalse(phone.launcher.isFinishing());
	}
}
