package com.welsania.moon.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welsania.moon.view.GameAudio;

/**
 * Credits screen in a 480x800 virtual space: the credits scroll downward and wrap, and the back
 * button slides off screen before the menu is shown.
 */
public class CreditsScreen implements Screen{
	
	private static final int VIRTUAL_WIDTH = 480;
	private static final int VIRTUAL_HEIGHT = 800;
	private static final float ASPECT_RATIO=0.6f;
	BitmapFont font,fontHead;
	Label label;
	Stage stage;
	TextButton backButton;
	boolean backPressed =false;
	private FitViewport viewport = new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
	Game game;
	TextureAtlas atlas;
	Sprite background;
	SpriteBatch batch;
	Skin skin;
	OrthographicCamera camera;
	

	
	public CreditsScreen(Game game){
		this.game=game;
		// Audio is set up at most once, because the static flag is shared by every screen that
		// checks it.
		if(!GameAudio.loaded){
			new GameAudio();
			GameAudio.loaded=true;}

		atlas = new TextureAtlas("data/RocketMenu.txt");
		//set up the background image, fit to the virtual screen
		background = atlas.createSprite("background");
		batch = new SpriteBatch();
		skin = new Skin();
		skin.addRegions(atlas);
		background.setSize(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.position.set(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, 0);
		// setToOrtho recentres the camera at (240, 400), so the view spans 0..480 by 0..800 with
		// the origin at the lower left.
		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT); // (0,0) is the lower left corner
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// setup viewport
		viewport = new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		// The back key is caught so that render takes it back to the menu instead of Android closing
		// the app.
		Gdx.input.setCatchBackKey(true);
		

	}
		
	@Override
	public void show() {}

	@Override
	public void render(float delta) {
		// The stage is created in resize, which Game.setScreen calls right after show, so it
		// exists before the first frame. It shares this camera so the actors line up with the
		// background.
		stage.setViewport(viewport);
		stage.getViewport().setCamera(camera);
		stage.act(delta);
		camera.update();
		//draw the background image 
		batch.begin();
		background.draw(batch);
		batch.end();
		stage.draw();	
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// scroll the credits down and wrap them back to the top
		label.setPosition(label.getX(), label.getY()-1);
		if(label.getY()<0){
			label.setPosition(label.getX(), VIRTUAL_HEIGHT);
		}
		if(backPressed){
			// Moves 30 units per frame. From y=350 it drops below -200 (twice its 100 height)
			// after 19 frames, and then the menu takes over.
			backButton.setPosition(backButton.getX(), backButton.getY()-30);
			if(backButton.getY()<0-backButton.getHeight()*2){
			dispose();
			GameAudio.stopMusic();
			game.setScreen(new MenuScreen(game));
			return;
			}
		}

	// The hardware back key skips the slide and leaves the music playing.
	if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
			dispose();
			game.setScreen(new MenuScreen(game));
		}
	}

	@Override
	public void resize(int width, int height) {
		float w = width;//gets the window width
		float h = height;//gets the window height
		float ratio = w/h;//gets the window ratio
		Vector2 shift = new Vector2(0,0);//holds x and y of the background recentering
		// Example: a 1080x1920 window has ratio 0.5625, taller than 0.6, so shift.y = (1920 -
		// 2.25*800)/2 = 60.
		if(ratio>ASPECT_RATIO)//if the window is wider than the virtual ratio
		{
			shift.x = (w - ((h/VIRTUAL_HEIGHT) * VIRTUAL_WIDTH)) / 2;
		}
		else if( ratio < ASPECT_RATIO)//if the window is taller than the virtual ratio
		{
			shift.y = (h - ((w/VIRTUAL_WIDTH) * VIRTUAL_HEIGHT)) / 2;
		}
		//below are the code for fonts
		//get the ttf files from internal source
		FreeTypeFontGenerator  generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font.tff"));
		//set up main font style
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = 13;
	    parameter.color = Color.WHITE;
	    FreeTypeFontParameter parameter2 = new FreeTypeFontParameter();
	    parameter2.size = 70;
	    parameter2.color = Color.WHITE;
		// Fonts from an earlier resize are freed before they are replaced.
		if (font != null) {
			font.dispose();
			fontHead.dispose();
		}
	    font = generator.generateFont(parameter);
	    fontHead = generator.generateFont(parameter2);
		generator.dispose();

		//create stage with custom viewport
		if (stage==null){stage = new Stage(viewport);}
		viewport.update(width, height, true);
		// The stage is built only once, so clearing it on each later resize rebuilds the actors
		// instead of adding them twice.
		stage.clear();
		// Touches must reach the stage for the back button listener to fire.
		Gdx.input.setInputProcessor(stage);
		//create style for screen after the main screen
		TextButtonStyle style =new TextButtonStyle();
		LabelStyle labelStyle = new LabelStyle(font, Color.WHITE);
		style.up =skin.getDrawable("button");
		style.down =skin.getDrawable("buttonpressed");
		style.font = font;
		backButton = new TextButton("Back",style);


		backButton.setWidth(400);
		backButton.setHeight(100);


		// Centres the 400x100 button on (240, 400), giving x=40 and y=350.
		backButton.setX(240-backButton.getWidth()/2);
		backButton.setY(400-backButton.getHeight()/2);
		// Keeps the tint colour and only lowers alpha to 0.3.
		backButton.setColor(backButton.getColor().r,backButton.getColor().g,backButton.getColor().b,0.3f);

		label = new Label("EXPLOSION\nhttp://www.freesound.org/\npeople/Sample%20Author/\nsounds/93741/"
				+ "\n\nMUSIC\nhttp://www.freesound.org/\npeople/tunesmith/\nsounds/176685/",labelStyle);
		// With the full 480 width and centred alignment, every credit line stays horizontally
		// centred.
		label.setAlignment(Align.center);
		label.setHeight(100);
		label.setPosition(0,600);
		label.setWidth(VIRTUAL_WIDTH);


		stage.addActor(backButton);
		stage.addActor(label);
		//click listener on the back button leads to the menu
		backButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameAudio.click();
				// Only sets the flag, and render then does the slide and the screen switch.
				// Returning true marks the touch as handled.
				backPressed =true;
				return true;

			}
		});

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// Draws one frame at once on resume.
		render(Gdx.graphics.getDeltaTime());

	}

	@Override
	public void dispose() {
		batch.dispose();
		skin.dispose();
		atlas.dispose();
		font.dispose();
		fontHead.dispose();
		stage.dispose();

	}

}
