/*
 * Shows a logo from the menu atlas with a fade in and out, then hands over to the menu. show
 * builds the batch, camera and atlas, registers SpriteTween for Sprite and starts one alpha tween.
 * render advances the tween manager by delta and draws the logo until exitScreen is set. The tween
 * runs 5 seconds to full alpha and, by its one yoyo repeat, 5 seconds back to zero. Its COMPLETE
 * callback then calls tweenCompleted, which sets the menu screen.
 */
package com.welsania.moon.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SplashScreen implements Screen {
	SpriteBatch batch;
	boolean exitScreen = false;
	Sprite splashSprite, logo;
	Texture splashImg;
	TextureAtlas atlas;
	TweenManager manager;

	private static final int VIRTUAL_WIDTH = 480;
	private static final int VIRTUAL_HEIGHT = 800;
	private static final float ASPECT_RATIO = (float) VIRTUAL_WIDTH / VIRTUAL_HEIGHT;

	OrthographicCamera camera;

	Game game;

	public SplashScreen(Game g) {
		this.game = g;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The tween is updated before drawing, so the new alpha shows this frame. The COMPLETE
		// callback can fire inside this call.
		manager.update(delta);

		if (!exitScreen) {
			batch.begin();
			splashSprite.draw(batch);
			batch.end();
		}
	}

	@Override
	public void show() {
		batch = new SpriteBatch();

		camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.position.set(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, 0);
		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.update();

		batch.setProjectionMatrix(camera.combined);

		atlas = new TextureAtlas("data/RocketMenu.txt");
		logo = atlas.createSprite("logo");

		splashSprite = logo;
		// Alpha starts at 0 so the fade begins from invisible.
		splashSprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);
		splashSprite.setX(0.0f);
		splashSprite.setY(0.0f);

		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				tweenCompleted();
			}
		};

		// Registration is global for Sprite and must come before the tween is built, which reads
		// the start alpha through the accessor.
		Tween.registerAccessor(Sprite.class, new SpriteTween());

		manager = new TweenManager();
		Tween.to(splashSprite, SpriteTween.ALPHA, 5f).target(1f).ease(TweenEquations.easeInOutQuad).repeatYoyo(1, 0f)
				.setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(manager);
	}

	private void tweenCompleted() {
		// The flag is set first so the render call that is still running skips drawing with a
		// disposed atlas.
		exitScreen = true;

		game.setScreen(new MenuScreen(game));
		this.dispose();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {
		dispose();
		// The batch made in show goes here: tweenCompleted calls dispose a second time.
		batch.dispose();
	}

	@Override
	public void dispose() {
		atlas.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}
}
