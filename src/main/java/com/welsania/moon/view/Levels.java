/*
 * Holds the game's level state in static fields and saves progress with libGDX Preferences.
 * setLevel picks the current level and sets its wind, satellite and starting fuel. isMissionDone
 * checks that level's goal against the flight flags and, on success, saves the level as finished.
 * getLevelsStatus reloads the finished flags from storage. getFuel and setFuel keep a fuel value
 * for each level.
 */
package com.welsania.moon.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Levels {
	public static String data = "data";
	/**
	 * Runs when the class loads and reads Gdx.app, so the class must not be touched before the
	 * libGDX application has started.
	 */
	private static Preferences userData = Gdx.app.getPreferences(data);
	public static int levelSet;
	/**
	 * isMissionDone reads the flight flags, but nothing in this class sets them, so they must be
	 * up to date before it is called.
	 */
	public static boolean level1Finished, level2Finished, level3Finished,
			level4Finished, level5Finished, level6Finished, isInSpace,
			isInOrbit, nearMoon, landOnMoon, wind, satellite;
	public static float fuel, currentFuel;
	public static final int FUEL1SET = 100, FUEL2SET = 100, FUEL3SET = 100,
			FUEL4SET = 100, FUEL5SET = 100, FUEL6SET = 100;

	/**
	 * A key that was never saved reads as false, so a fresh install shows every level unfinished;
	 * isMissionDone saves wins but does not update these fields, so call this again to refresh
	 * them.
	 */
	public static void getLevelsStatus() {
		level1Finished = userData.getBoolean("level1");
		level2Finished = userData.getBoolean("level2");
		level3Finished = userData.getBoolean("level3");
		level4Finished = userData.getBoolean("level4");
		level5Finished = userData.getBoolean("level5");
		level6Finished = userData.getBoolean("level6");
	}

	/**
	 * Tests only the goal of levelSet; for example level 6 passes when isInOrbit is true and
	 * isInSpace is false; any number outside 1 to 6 falls out of the switch and returns false.
	 */
	public static boolean isMissionDone() {
		switch (levelSet) {
		case 1:
			if (isInSpace) {
				setLevelStatus(levelSet, true);
				return true;
			} else break;
		case 2:
			if (isInSpace) {
				setLevelStatus(levelSet, true);
				return true;
			} else break;
		case 3:
			if (nearMoon) {
				setLevelStatus(levelSet, true);
				return true;
			}else break;
		case 4:
			if (isInSpace && isInOrbit) {
				setLevelStatus(levelSet, true);
				return true;
			}else break;
		case 5:
			if (landOnMoon) {
				setLevelStatus(levelSet, true);
				return true;
			} else break;
		case 6:
			if (isInOrbit && !isInSpace) {
				setLevelStatus(levelSet, true);
				return true;
			} else break;
		}
		return false;
	}

	/**
	 * Numbers outside 1 to 6 are ignored; every valid call flushes at once, so each saved result
	 * is written straight to storage.
	 */
	public static void setLevelStatus(int worldNumber, boolean status) {
		switch (worldNumber) {
		case 1:
			userData.putBoolean("level1", status);
			userData.flush();
			break;
		case 2:
			userData.putBoolean("level2", status);
			userData.flush();
			break;
		case 3:
			userData.putBoolean("level3", status);
			userData.flush();
			break;
		case 4:
			userData.putBoolean("level4", status);
			userData.flush();
			break;
		case 5:
			userData.putBoolean("level5", status);
			userData.flush();
			break;
		case 6:
			userData.putBoolean("level6", status);
			userData.flush();
			break;
		}
	}

	/**
	 * Returns 0 both for a level with no saved fuel and for a number outside 1 to 6.
	 */
	public static float getFuel(int worldNumber) {
		switch (worldNumber) {
		case 1:
			return userData.getFloat("fuel1");
		case 2:
			return userData.getFloat("fuel2");
		case 3:
			return userData.getFloat("fuel3");
		case 4:
			return userData.getFloat("fuel4");
		case 5:
			return userData.getFloat("fuel5");
		case 6:
			return userData.getFloat("fuel6");
		}
		return 0;
	}

	public static void setFuel(int worldNumber, float fuelCurrent) {
		switch (worldNumber) {
		case 1:
			userData.putFloat("fuel1", fuelCurrent);
			userData.flush();
			break;
		case 2:
			userData.putFloat("fuel2", fuelCurrent);
			userData.flush();
			break;
		case 3:
			userData.putFloat("fuel3", fuelCurrent);
			userData.flush();
			break;
		case 4:
			userData.putFloat("fuel4", fuelCurrent);
			userData.flush();
			break;
		case 5:
			userData.putFloat("fuel5", fuelCurrent);
			userData.flush();
			break;
		case 6:
			userData.putFloat("fuel6", fuelCurrent);
			userData.flush();
			break;
		}
	}

	/**
	 * levelSet is stored even for an unknown number, but then wind, fuel and satellite keep their
	 * old values.
	 */
	public static void setLevel(int levelNumber) {
		levelSet = levelNumber;
		switch (levelNumber) {
		case 1:
			wind = false;
			fuel = FUEL1SET;
			satellite = false;
			break;
		case 2:
			wind = true;
			fuel = FUEL2SET;
			satellite = false;
			break;
		case 3:
			wind = true;
			fuel = FUEL3SET;
			satellite = false;
			break;
		case 4:
			wind = true;
			fuel = FUEL4SET;
			satellite = true;
			break;
		case 5:
			fuel = FUEL5SET;
			wind = true;
			satellite = false;
			break;
		case 6:
			fuel = FUEL6SET;
			satellite = true;
			wind = true;
			break;
		}
	}
}
