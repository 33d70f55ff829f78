package com.welsania.moon.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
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
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welsania.moon.view.GameAudio;

/**
 * Help screen in a 480x800 virtual space: one full-screen image plus a back button that slides off
 * screen before the menu is shown.
 */
public class HelpScreen implements Screen{

    /**
     *  Value of the Virtual Width for the Screen viewport.
     */
	private static final int VIRTUAL_WIDTH = 480;
    /**
     *  Value of the Virtual Height for the Screen viewport.
     */
	private static final int VIRTUAL_HEIGHT = 800;
    /**
     *  Virtual Ratio for the Screen.
     */
	private static final float ASPECT_RATIO=0.6f;
    /**
     * Font to be used in the Screen.
     */
	BitmapFont font,fontHead;
    /**
     * Label for text display.
     */
	Label label;
    /**
     * Stage of the screen.
     */
	Stage stage;
    /**
     * Back Button that switches to the Menu Screen.
     */
	TextButton backButton;
    /**
     * Boolean variable that checks if the Back button has been pressed.
     */
	boolean backPressed =false;
    /**
     * FitViewpoert for the Screen.
     */
	private FitViewport viewport;
    /**
     * Game object to be used to get methods from the Game class.
     */
	Game game;
    /**
     * TextureAtlas to be used for drawing.
     */
	TextureAtlas atlas;
    /**
     * Background image.
     */
	Sprite background;
    /**
     * SpriteBatch to  act as the helper.
     */
	SpriteBatch batch;
    /**
     * Skin to be used for Buttons Styling.
     */
	Skin skin;
    /**
     * Camera to be used to get the viewport.
     */
	OrthographicCamera camera;

	/**
	 * Basic Constructor for the HelpScreen.
	 * @param game: To refer to the objects in the Game Class.
     */
	public HelpScreen(Game game){
		this.game=game;
		// Audio is set up at most once, because the static flag is shared by every screen that
		// checks it.
		if(!GameAudio.loaded){
			new GameAudio();
			GameAudio.loaded=true;}

		//loads texture list
		atlas = new TextureAtlas("data/help.txt");
		//set up the background image, fit to the virtual screen
		background = atlas.createSprite("help");

		batch = new SpriteBatch();
		

		skin = new Skin();
		// The help atlas must contain "button" and "buttonpressed" regions, since Skin.getDrawable
		// throws when a name is missing.
		skin.addRegions(atlas);
		background.setSize(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		//set up orthographic camera 
		camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		camera.position.set(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, 0);
		// setToOrtho recentres the camera at (240, 400), so the view spans 0..480 by 0..800.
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
		// clears the background screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The stage exists by now because Game.setScreen calls resize right after show. It shares
		// this camera so the button lines up with the image.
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

		// This path switches screens first and frees resources afterwards. It skips the slide and
		// leaves the music playing.
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
			game.setScreen(new MenuScreen(game));
			dispose();
		}
	}

	@Override
	public void resize(int width, int height) {
		float w = width;//gets the window width
		float h = height;//gets the window height
		float ratio = w/h;//gets the window ratio
		Vector2 shift = new Vector2(0,0);//holds x and y of the background recentering
		// Example: a 1920x1080 window has ratio 1.78, wider than 0.6, so shift.x = (1920 -
		// 1.35*480)/2 = 636.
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
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = 20;
		FreeTypeFontParameter parameter2 = new FreeTypeFontParameter();
		// Both fonts are size 20 and use the generator's default colour.
		parameter2.size = 20;
		FreeTypeFontGenerator  generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font.tff"));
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
		// The stage is built only once, so clearing it on each later resize rebuilds the button
		// instead of adding it twice.
		stage.clear();
		// Touches must reach the stage for the back button listener to fire.
		Gdx.input.setInputProcessor(stage);
		//create style for screen after the main screen
		TextButtonStyle style =new TextButtonStyle();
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



		stage.addActor(backButton);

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
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {
		// Draws one frame at once on resume.
		render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void dispose() {
		//disposes of the batch, skin, atlas, fonts and stage
		batch.dispose();
		skin.dispose();
		atlas.dispose();
		font.dispose();
		fontHead.dispose();
		stage.dispose();

	}
}
