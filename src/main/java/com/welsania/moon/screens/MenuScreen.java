/*
 * Runs the main menu: the constructor loads the atlas, starts the music and sets up the camera,
 * and resize builds the fonts, the stage and four translucent buttons. Game.setScreen calls show
 * and then resize, so the stage and buttons exist before the first render. A touch only sets that
 * button's flag. Each render frame, a flagged button slides down 10 units; once it is more than
 * twice its height below the bottom, the menu switches screen or opens a web page. The batch and
 * the stage share one camera over a 480 by 800 virtual area.
 */
package com.welsania.moon.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welsania.moon.view.GameAudio;
import com.welsania.moon.view.InputHandler;

public class MenuScreen implements Screen {
	BitmapFont font, fontHead;
	TextButton tb, tb2, tb3, tb4;
	/**
	 * One flag per button, set from its touch listener and read each frame in render to drive the
	 * slide-out.
	 */
	boolean clicked = false, button1 = false, button2 = false, button3 = false, button4 = false;

	Label label;

	Game game;
	SpriteBatch batch;
	TextureAtlas atlas;
	Sprite background, sun;

	private static final int VIRTUAL_WIDTH = 480;
	private static final int VIRTUAL_HEIGHT = 800;
	private static final float ASPECT_RATIO = (float) VIRTUAL_WIDTH / VIRTUAL_HEIGHT;

	OrthographicCamera camera;
	private FitViewport viewport;
	Stage stage;

	Skin skin;

	protected InputHandler input;

	public MenuScreen(Game g) {

		this.game = g;

		// The static flag keeps GameAudio from being built again each time a new menu is made,
		// such as on return from another screen.
		if (!GameAudio.loaded) {
			new GameAudio();
			GameAudio.loaded = true;
		}

		batch = new SpriteBatch();
		atlas = new TextureAtlas("data/RocketMenu.txt");

		background = atlas.createSprite("background");
		sun = atlas.createSprite("sun");

		// The background is stretched over the whole virtual area, whatever the size of its atlas
		// region.
		background.setSize(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);

		skin = new Skin();
		skin.addRegions(atlas);

		GameAudio.playMusic();

		camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.position.set(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, 0);
		// setToOrtho moves the camera to the centre, (240, 400), so world (0, 0) is the
		// bottom-left corner of the virtual area.
		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.update();

		batch.setProjectionMatrix(camera.combined);

		viewport = new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);

		input = new InputHandler();
		// resize later makes the stage the input processor, so the buttons get touches only after
		// it has run.
		Gdx.input.setInputProcessor(input);
		Gdx.input.setCatchBackKey(false);

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Each frame the stage is pointed at the FitViewport and the shared camera, so stage
		// actors and batch sprites are placed through the same camera.
		stage.setViewport(viewport);
		stage.getViewport().setCamera(camera);
		stage.act(delta);
		camera.update();

		// This centres the sun horizontally, 50 units above the bottom.
		sun.setPosition(VIRTUAL_WIDTH / 2 - sun.getWidth() / 2, 50);
		sun.setScale(1);

		batch.begin();
		background.draw(batch);
		sun.draw(batch);
		// The sun turns 0.3 degrees per frame, so its speed follows the frame rate rather than
		// delta.
		sun.setRotation(sun.getRotation() + 0.3f);

		batch.end();

		stage.draw();

		camera.update();
		// The batch takes the camera matrix again after the camera update, so a camera moved by a
		// resize takes effect on the next frame.
		batch.setProjectionMatrix(camera.combined);

		// Example: Play starts at y 350 with height 100 and falls 10 per frame until y is below
		// -200, which takes 56 frames. Then the level screen is set, this screen is disposed, and
		// return stops the method before it reads anything already disposed.
		if (button1) {
			tb.setPosition(tb.getX(), tb.getY() - 10);
			if (tb.getY() < 0 - tb.getHeight() * 2) {
				game.setScreen(new LevelScreen(game));
				this.dispose();
				return;
			}
		}

		if (button2) {
			tb2.setPosition(tb2.getX(), tb2.getY() - 10);
			if (tb2.getY() < 0 - tb2.getHeight() * 2) {
				game.setScreen(new HelpScreen(game));
				this.dispose();
				return;
			}
		}

		if (button3) {
			tb3.setPosition(tb3.getX(), tb3.getY() - 10);
			if (tb3.getY() < 0 - tb3.getHeight() * 2) {
				game.setScreen(new CreditsScreen(game));
				this.dispose();
			}
		}

		if (button4) {
			tb4.setPosition(tb4.getX(), tb4.getY() - 10);
			if (tb4.getY() < 0 - tb4.getHeight() * 2) {
				Gdx.net.openURI("http://studio.example/index.php/privacy-policy/");
				// Clearing the flag stops the slide and opens the page once; the button stays
				// where it stopped.
				button4 = false;
			}
		}

	}

	@Override
	public void resize(int width, int height) {
		float w = width;
		float h = height;
		float ratio = w / h;
		Vector2 scale = new Vector2(0, 0);

		// Letterbox offset when the screen ratio differs from the target ratio.
		if (ratio > ASPECT_RATIO) {
			scale.x = (w - (h / VIRTUAL_HEIGHT) * VIRTUAL_WIDTH) / 2;
		} else if (ratio < ASPECT_RATIO) {
			scale.y = (h - (w / VIRTUAL_WIDTH) * VIRTUAL_HEIGHT) / 2;
		}

		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 20;
		FreeTypeFontGenerator.FreeTypeFontParameter parameter1 = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter1.size = 20;

		// Both fonts come from one generator at size 20; the generator is disposed as soon as they
		// are made.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font.tff"));
		// Fonts from an earlier resize are freed before they are replaced.
		if (font != null) {
			font.dispose();
			fontHead.dispose();
		}
		font = generator.generateFont(parameter);
		fontHead = generator.generateFont(parameter1);
		generator.dispose();

		// The stage is made on the first resize only. Later resizes clear it and build the four
		// buttons again, so buttons do not pile up.
		if (stage == null)
			stage = new Stage(viewport);
		// Passing true re-centres the camera after the viewport fits the new window size.
		viewport.update(width, height, true);
		stage.clear();
		Gdx.input.setInputProcessor(stage);
		TextButton.TextButtonStyle tbstyle = new TextButton.TextButtonStyle();
		tbstyle.up = skin.getDrawable("button");
		tbstyle.down = skin.getDrawable("buttonpressed");
		tbstyle.font = font;

		tb = new TextButton("Play", tbstyle);

		tb.setWidth(400);
		tb.setHeight(100);
		tb.setX(VIRTUAL_WIDTH / 2 - tb.getWidth() / 2);
		tb.setY(400 - tb.getHeight() / 2);
		// Alpha 0.3 draws the button translucent over the background.
		tb.setColor(tb.getColor().r, tb.getColor().g, tb.getColor().b, 0.3f);

		tb2 = new TextButton("Help", tbstyle);

		tb2.setWidth(400);
		tb2.setHeight(100);
		tb2.setX(VIRTUAL_WIDTH / 2 - tb2.getWidth() / 2);
		// Help sits at 400 - 50 - 100 - 10 = 240, a 10-unit gap below Play at 350.
		tb2.setY(400 - tb2.getHeight() / 2 - tb2.getHeight() - 10);

		tb2.setColor(tb2.getColor().r, tb2.getColor().g, tb2.getColor().b, 0.3f);

		tb3 = new TextButton("Credits", tbstyle);

		tb3.setWidth(400);
		tb3.setHeight(100);
		tb3.setX(VIRTUAL_WIDTH / 2 - tb3.getWidth() / 2);
		// Credits works out to y 120, a 20-unit gap below Help.
		tb3.setY(400 - tb3.getHeight() / 2 - tb3.getHeight() - 10 - tb3.getHeight() - 20);

		tb3.setColor(tb3.getColor().r, tb3.getColor().g, tb3.getColor().b, 0.3f);

		tb4 = new TextButton("Privacy Policy", tbstyle);

		tb4.setWidth(300);
		tb4.setHeight(70);
		tb4.setX(VIRTUAL_WIDTH / 2 - tb4.getWidth() / 2);
		// This uses tb3's height of 100, giving y 40.
		tb4.setY(400 - tb3.getHeight() / 2 - tb3.getHeight() - 10 - tb3.getHeight() - 100);

		tb4.setColor(tb4.getColor().r, tb4.getColor().g, tb4.getColor().b, 0.3f);

		stage.addActor(tb);
		stage.addActor(tb2);
		stage.addActor(tb3);
		stage.addActor(tb4);

		tb.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameAudio.click();
				button1 = true;
				return true;
			}
		});

		tb2.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameAudio.click();
				button2 = true;
				return true;
			}
		});

		tb3.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameAudio.click();
				button3 = true;
				return true;
			}
		});

		tb4.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameAudio.click();
				button4 = true;
				return true;
			}
		});

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// One frame is drawn straight away on resume, using the last frame's delta.
		render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void dispose() {
		// Frees every resource this screen made; render calls it right after handing over to the
		// next screen.
		batch.dispose();
		skin.dispose();
		atlas.dispose();
		font.dispose();
		fontHead.dispose();
		stage.dispose();
	}
}
