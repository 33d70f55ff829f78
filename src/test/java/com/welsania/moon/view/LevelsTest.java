/*
 * Checks the static Levels state once a Phone has started the launcher. It covers the finished
 * flag and best fuel saved per mission, and the wind, satellite and fuel that each setLevel gives.
 * It also runs isMissionDone against the four goal flags; each answer must match what
 * getLevelsStatus then reads back as saved.
 */
package com.welsania.moon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.welsania.moon.Phone;

/** The saved progress and each level's settings and goal, kept in Levels. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	@Test
	public void progressAndFuelAreSavedPerMission() {
		new Phone();
		Levels.setLevelStatus(3, true);
		Levels.setLevelStatus(4, false);
		// There are six missions, so 7 and 9 lie outside them, and the fuel set for 9 reads back
		// as 0.
		Levels.setLevelStatus(7, true);
		Levels.getLevelsStatus();
		assertTrue(Levels.level3Finished);
		assertFalse(Levels.level4Finished);

		Levels.setFuel(5, 33.5f);
		Levels.setFuel(6, 12f);
		Levels.setFuel(9, 50f);
		assertEquals(33.5f, Levels.getFuel(5), 0);
		assertEquals(12f, Levels.getFuel(6), 0);
		assertEquals(0, Levels.getFuel(9), 0);
	}

	@Test
	public void eachLevelSetsItsWindSatelliteAndFuel() {
		new Phone();
		for (int level = 1; level <= 6; level++) {
			// Fuel is zeroed first, so the 100 must come from setLevel.
			Levels.fuel = 0;
			Levels.setLevel(level);
			assertEquals(level, Levels.levelSet);
			assertEquals(level > 1, Levels.wind);
			assertEquals(level == 4 || level == 6, Levels.satellite);
			assertEquals(100, Levels.fuel, 0);
		}
	}

	@Test
	public void aMissionIsDoneOnlyWhenItsGoalIsReachedAndIsThenSaved() {
		new Phone();
		// level, then isInSpace, nearMoon, isInOrbit, landOnMoon, and whether the mission is done
		int[][] cases = { { 1, 1, 0, 0, 0, 1 }, { 1, 0, 1, 1, 1, 0 }, { 2, 1, 0, 0, 0, 1 }, { 2, 0, 1, 1, 1, 0 },
				{ 3, 0, 1, 0, 0, 1 }, { 3, 1, 0, 1, 1, 0 }, { 4, 1, 0, 1, 0, 1 }, { 4, 1, 1, 0, 1, 0 },
				{ 4, 0, 1, 1, 1, 0 }, { 5, 0, 0, 0, 1, 1 }, { 5, 1, 1, 1, 0, 0 }, { 6, 0, 0, 1, 0, 1 },
				{ 6, 1, 1, 1, 1, 0 }, { 6, 0, 1, 0, 1, 0 } };
		// Each level runs once with its goal and once or twice with the other flags but its goal
		// missing. Level 4 needs space and orbit. Level 5 needs only landing. Level 6 needs orbit
		// with the rocket out of space.
		for (int[] c : cases) {
			// The mission is first saved as unfinished, so a true read-back can only come from
			// this case's isMissionDone.
			Levels.setLevelStatus(c[0], false);
			Levels.setLevel(c[0]);
			Levels.isInSpace = c[1] == 1;
			Levels.nearMoon = c[2] == 1;
			Levels.isInOrbit = c[3] == 1;
			Levels.landOnMoon = c[4] == 1;
			assertEquals("case " + java.util.Arrays.toString(c), c[5] == 1, Levels.isMissionDone());
			Levels.getLevelsStatus();
			boolean[] finished = { Levels.level1Finished, Levels.level2Finished, Levels.level3Finished,
					Levels.level4Finished, Levels.level5Finished, Levels.level6Finished };
			assertEquals(c[5] == 1, finished[c[0] - 1]);
		}
	}
}
