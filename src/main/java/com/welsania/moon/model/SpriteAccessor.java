/*
 * Lets the tween engine skew a Sprite through the SKEW_X2X3 type. Its two values are how far the x
 * of vertices 2 and 3, the top edge in libGDX's vertex array, sit from the sprite's left and right
 * edges.
 */
package com.welsania.moon.model;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Esta classe é responsável por dar acesso às animaçõs Tweens
 * 
 *
 */
public class SpriteAccessor implements TweenAccessor<Sprite>{

	public static final int SKEW_X2X3 = 1;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
			case SKEW_X2X3:
				final float[] v = target.getVertices();
				// For example, x 10, width 20 and v[10] 33 give a second value of 3. The method
				// returns 2 values, or -1 for an unknown type.
				returnValues[0] = v[5] - target.getX();
				returnValues[1] = v[10] - target.getX() - target.getWidth();
				return 2;

			default:
				return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case SKEW_X2X3:
				final float x = target.getX();
				final float w = target.getWidth() + x;
				final float[] v = target.getVertices();
				v[5] = x + newValues[0];
				v[10] = w + newValues[1];
				break;
	
			default:
		}
	}
}
