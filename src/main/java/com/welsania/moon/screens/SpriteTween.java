/*
 * Lets the tween engine read and write a sprite's alpha as one value; any other tween type reports
 * 0 values and writes nothing.
 */
package com.welsania.moon.screens;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteTween implements TweenAccessor<Sprite> {

	public static final int ALPHA = 1;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {

		switch (tweenType) {
		case ALPHA:
			returnValues[0] = target.getColor().a;
			return 1;
		default:
			return 0;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case ALPHA:
			// Red, green and blue are reset to 1, so any tint on the sprite is replaced by white.
			target.setColor(1, 1, 1, newValues[0]);
		default:
			break;
		}
	}

}
