package com.welsania.moon;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import gpu.StandInGL;

/**
 * Plays the phone's part: starts AndroidLauncher under Robolectric, then acts as the drawing thread
 * with the GPU stand-in, and taps the 480x800 screen and presses BACK.
 */
public class Phone {

	public final AndroidLauncher launcher;
	private final AndroidGraphics graphics;
	private final GL20 gl = StandInGL.create();
	/** Frames come every 1/60 s, as on a phone; a test whose flight reads no clock may turn it off. */
	public boolean paced = true;
	private long lastFrame;
	private Screen shown;

	public Phone() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		Gdx.gl = Gdx.gl20 = gl;
		graphics = (AndroidGraphics) launcher.getGraphics();
		graphics.onSurfaceChanged((GL10) gl, 480, 800);
		printScreen();
	}

	private void printScreen() {
		if (screen() != shown) System.out.println("Screen: " + screen().getClass().getSimpleName());
		shown = screen();
	}

	public Moon game() {
		return launcher.app;
	}

	public Screen screen() {
		return launcher.app.getScreen();
	}

	/** Opens a screen the way the game's own screens hand over, and draws its first frame. */
	public void open(Screen screen) {
		launcher.app.setScreen(screen);
		frames(1);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			long wait = lastFrame + 1000 / 60 - System.currentTimeMillis();
			if (paced && wait > 0) pause(wait);
			lastFrame = System.currentTimeMillis();
			graphics.onDrawFrame((GL10) gl);
			shadowOf(Looper.getMainLooper()).idle();
			printScreen();
		}
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Draws frames until the screen is of the given type, at most the given number. */
	public boolean framesUntil(Class<? extends Screen> type, int most) {
		for (int i = 0; i < most && !type.isInstance(screen()); i++)
			frames(1);
		return type.isInstance(screen());
	}

	/** The game's window takes a new size, as in split screen: the phone tells the game at once. */
	public void resize(int width, int height) {
		graphics.onSurfaceChanged((GL10) gl, width, height);
	}

	/** Touches the screen at pixel (x, y), y counted from the top, for one frame. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		launcher.appView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Presses the phone's BACK key for one frame; what the game does not catch goes to Android. */
	public void back() {
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** Reads a field the game keeps to itself. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(name, e);
		}
	}
}
