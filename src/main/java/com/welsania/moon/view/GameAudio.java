/*
 * Loads the music track and the sound effects into static fields when an instance is constructed,
 * and exposes static methods that play them, so the constructor must run before any play call. The
 * launch sound loops and fades through shared state: launch() resets volume and stores launchID,
 * repeated launchStop() calls lower that instance's volume, and isLaunchStopped reports when it
 * has ended. The countdown sounds share one pitch, and dispose() releases every loaded asset.
 */
package com.welsania.moon.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class GameAudio {

    public static boolean loaded;
    public static Sound launch, explosion,beep,one,two,three,four,five,click, fuel,crashed,mission,prepare;
    public static Music music;
    /**
     * Starts true, becomes false in launch(), and returns to true when the fade ends or the launch
     * sound is stopped outright.
     */
    public static boolean isLaunchStopped = true;
    public static float volume = 1.0f;
    public static float pitch = 1.0f;
    /**
     * Instance id returned by loop(), so volume changes reach the playing launch loop rather than
     * the sound as a whole.
     */
    static long launchID;

    public GameAudio() {
        music = Gdx.audio.newMusic(Gdx.files.internal("data/SPACE.mp3"));
        launch = Gdx.audio.newSound(Gdx.files.internal("data/launch.wav"));
        explosion = Gdx.audio.newSound(Gdx.files.internal("data/explosion.mp3"));
        beep = Gdx.audio.newSound(Gdx.files.internal("data/beep.mp3"));
        one = Gdx.audio.newSound(Gdx.files.internal("data/one.mp3"));
        two = Gdx.audio.newSound(Gdx.files.internal("data/two.mp3"));
        three = Gdx.audio.newSound(Gdx.files.internal("data/three.mp3"));
        four = Gdx.audio.newSound(Gdx.files.internal("data/four.mp3"));
        five = Gdx.audio.newSound(Gdx.files.internal("data/five.mp3"));
        click = Gdx.audio.newSound(Gdx.files.internal("data/click.mp3"));
        fuel = Gdx.audio.newSound(Gdx.files.internal("data/fuel.mp3"));
        crashed = Gdx.audio.newSound(Gdx.files.internal("data/crashed.mp3"));
        mission = Gdx.audio.newSound(Gdx.files.internal("data/mission.mp3"));
        prepare = Gdx.audio.newSound(Gdx.files.internal("data/prepare.mp3"));
        music.setLooping(true);
    }

    public static void playMusic() {
        try {
            music.play();
        } catch (Exception e) {
            System.out.println( e);
        }
    }

    public static void stopMusic() {
        try {
            music.pause();
        } catch (Exception e) {
            System.out.println( e);
        }
    }

    public static void launch() {
        isLaunchStopped = false;
        volume = 1.0f;
        launchID=launch.loop();
    }

    public static void one() {

        long id = one.play();
        // Pitch is applied to the id this play returned, so only this instance changes, using the
        // shared static pitch.
        one.setPitch(id, pitch);
    }

    public static void two() {

        long id = two.play();
        two.setPitch(id, pitch);
    }

    public static void three() {

        long id = three.play();
        three.setPitch(id, pitch);
    }

    public static void four() {

        long id = four.play();
        four.setPitch(id, pitch);
    }

    public static void five() {

        long id = five.play();
        five.setPitch(id, pitch);
    }

    public static void launchStop() {
        // Each call lowers the volume by 0.02, so from 1.0 it takes about fifty calls before the
        // value drops below zero and the loop stops.
        volume -= 0.02f;
        launch.setVolume(launchID,volume);
        if (volume < 0)
        {

            launch.stop();
            isLaunchStopped = true;
        }
    }
    public static void launchStopForced() {
        // Skips the fade and leaves volume where it was; launch() resets it to 1.0.
        launch.stop();
        isLaunchStopped = true;
    }

    public static void explosion() {
        explosion.play();
    }
    public static void prepare() {
        prepare.play();
    }
    public static void missionAccomplished() {
        mission.play();
    }
    public static void fuel() {
        fuel.play();
    }
    public static void crashed() {
        crashed.play();
    }
    public static void click() {
        click.play();
    }

    public static void beeps() {
        beep.play();
    }

    public static void dispose(){
        // The static fields still point at the disposed sounds afterwards, so the constructor must
        // run again before anything is played.
        launch.dispose();
        explosion.dispose();
        beep.dispose();
        one.dispose();
        two.dispose();
        three.dispose();
        four.dispose();
        five.dispose();
        click.dispose();
        music.dispose();
        fuel.dispose();
        crashed.dispose();
        mission.dispose();
        prepare.dispose();
    }
}
