/*
 * Records keyboard and touch state for game code to poll each frame. Pressing A or D sets a flag
 * that release clears, SPACE sets isT, and a touch stores its point until the finger lifts.
 */
package com.welsania.moon.view;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public class InputHandler implements InputProcessor{
	

	int xTouch, yTouch;
	Vector3 touch = new Vector3();
	Vector2 vec2Touch = new Vector2();
	boolean isTouch = false;
	boolean isA = false, isD = false, isT = false;
	OrthographicCamera camera;
	World world;
	Body rocketBody;

	
	/**
	 * Leaves world, body and camera null.
	 */
	public InputHandler(){
	}
	
	public InputHandler(World world, Body rocketBody, OrthographicCamera camera) {
		this.camera = camera;
		this.world = world;
		this.rocketBody = rocketBody;
	}

	@Override
	public boolean keyDown(int keycode) {
		switch(keycode) {
		case Keys.A:
			isA = true;
			break;
		case Keys.D:
			isD = true;
			break;
		case Keys.SPACE:
			isT = true;
			break;
		case Keys.S:
			break;
		default: break;
		}
		// Returning true marks every key press as handled, so processors after this one in a
		// multiplexer do not receive it.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		switch(keycode) {
		case Keys.A:
			isA = false;
			break;
		case Keys.D:
			isD = false;
			break;
		default: break;
		}
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Stores raw screen coordinates, with y measured from the top, without unprojecting them
	 * through the camera; returning false lets other processors see the touch.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		isTouch = true;
        touch = new Vector3(screenX, screenY, 0);
        xTouch = (int) touch.x;
        yTouch = (int) touch.y;
        vec2Touch.set(touch.x, touch.y);
		return false;
	}
	
	public int getX() {
		return xTouch;
	}
	
	public int getY() {
		return yTouch;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// After release getX and getY read 0, which is also a valid corner, so isTouch tells the
		// two apart.
		xTouch = 0;
		yTouch = 0;
		isTouch = false;
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	public boolean isTouch() {
		return isTouch;
	}
	
	
	public boolean isA() {
		return isA;
	}
	
	public boolean isD() {
		return isD;
	}
}
