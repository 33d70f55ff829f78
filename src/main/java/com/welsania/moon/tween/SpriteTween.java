/*
 * Lets the Universal Tween Engine animate a sprite's alpha: getValues copies the current alpha
 * into slot 0 and reports one value, and setValues writes each interpolated value back.
 */
package com.welsania.moon.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteTween implements TweenAccessor<Sprite> {


    public static final int ALPHA = 1;

    public int getValues(Sprite sprite, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case ALPHA:
                returnValues[0] = sprite.getColor().a;
                return 1;
            default:
                return 0;
        }
    }

    public void setValues(Sprite sprite, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ALPHA:
                // Red, green and blue are forced to 1 on every update, so any earlier tint is
                // replaced by white at the new alpha.
                sprite.setColor(1f, 1f, 1f, newValues[0]);
                break;
        }
    }
};
