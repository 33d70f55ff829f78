package com.welsania.moon.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.Rectangle;
import com.welsania.moon.view.GameAudio;
import com.welsania.moon.view.Levels;
import com.welsania.moon.view.WorldUpdate;
import com.welsania.moon.view.WorldView;

/**
 * Runs one level. It resets the shared level state and builds the fonts, then each frame updates
 * and draws the world, followed by the HUD.
 */
public class GameScreen implements Screen {

    /**
     * Virtual Width of the Screen.
     */
    private static final int VIRTUAL_WIDTH = 720;
    /**
     * Virtual Height of the Screen.
     */
    private static final int VIRTUAL_HEIGHT = 1280;
    /**
     * Virtual Aspect Ratio for the Screen.
     */
    private static final float ASPECT_RATIO = 9.0f / 16.0f;
    /**
     * Fonts of the game.
     */
	public static BitmapFont font=new BitmapFont(), font2=new BitmapFont(), font3=new BitmapFont(), resultFont = new BitmapFont();

	/**
	 * WorldUpdate that refers to the Model class method and other components.
	 */
	WorldUpdate world;
	/**
	 * WorldView that refers to the WorldView class that draws the elements with LibGdx tools.
	 */
	WorldView render;
	/**
	 * OrtographicCamera for the GameScreen.
	 */
	private OrthographicCamera camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
	/**
	 * Rectangle viewport for the GameScreen to fit the camera.
	 */
	private Rectangle viewport;

	/**
	 * Basic Constructor for the GameScreen.
	 * @param game To refer to the objects in the Game Class.
	 * @param level Level to be loaded.
	 */
	public GameScreen(Game game, int level) {
		
		// These flags are static and outlive a level, so they are reset here to keep a new run
		// from starting in a later flight phase.
		Levels.setLevel(level);
		Levels.isInSpace=false;
		Levels.nearMoon=false;
		Levels.isInOrbit=false;
		Levels.landOnMoon=false;

		FreeTypeFontGenerator  generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font.tff"));
		//set up main font style

		FreeTypeFontParameter parameter2 = new FreeTypeFontParameter();
		parameter2.size = 60;
		parameter2.color = Color.RED;

		FreeTypeFontParameter parameter3 = new FreeTypeFontParameter();
		parameter3.size = 40;
		parameter3.color = Color.RED;

		FreeTypeFontParameter parameterResult = new FreeTypeFontParameter();
		parameterResult.size = 40;
		parameterResult.color = Color.BLACK;

		font2 = generator.generateFont(parameter2);
		font3 = generator.generateFont(parameter3);
		resultFont = generator.generateFont(parameterResult);
		// font stays a default BitmapFont. Only font2, font3 and resultFont come from the
		// generator.
		font = new BitmapFont();
		// Generated fonts hold their own textures, so the generator can be freed once they exist.
		generator.dispose();
		
		world = new WorldUpdate();
		render = new WorldView(game);
		
		// This is static as well, so it is cleared to give each level a fresh start.
		WorldView.mainRocket=false;



		// Taken from the window size at construction, and again on each resize.
		viewport = new Rectangle(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Accepts the key back which is normally
		// restricted to the os
		Gdx.input.setCatchBackKey(true);

	}

	@Override
	public void show() {



}

	@Override
	public void render(float delta) {



		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glViewport((int) viewport.x, (int) viewport.y,(int) viewport.width, (int) viewport.height);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// While paused, the world is neither updated nor drawn, and the launch sound and music are
		// stopped on every paused frame.
		if(!WorldView.pause){
			world.update();
			//Draws Everything
			render.render();
		}else{
			//Pauses Launch and Music
			GameAudio.launchStopForced();
			GameAudio.stopMusic();
		}

		// The HUD is drawn whether or not the game is paused. Once exitGame is set, the HUD is no
		// longer drawn and the world is disposed instead.
		if(!render.exitGame){
			//Draws HUD, Controller and Buttons
			render.returnHud().drawHUD();			
		}
		else{
			//Disposes the world
			world.dispose();
			
		}

		
}


@Override
public void resize(int width, int height) {
		//below are the code for fonts
		//get the ttf files from internal source
		FreeTypeFontGenerator  generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font.tff"));
		//set up main font style

		
		FreeTypeFontParameter parameter2 = new FreeTypeFontParameter();
		parameter2.size = 60;
		parameter2.color = Color.RED;
		
		FreeTypeFontParameter parameter3 = new FreeTypeFontParameter();
		parameter3.size = 40;
		parameter3.color = Color.RED;
		
		FreeTypeFontParameter parameterResult = new FreeTypeFontParameter();
		parameterResult.size = 40;
		parameterResult.color = Color.BLACK;
	    
	    // Uses the same sizes and colours as the constructor. These public static fields get new
	    // fonts on every resize.
	    font2 = generator.generateFont(parameter2);
	    font3 = generator.generateFont(parameter3);
	    resultFont = generator.generateFont(parameterResult);
	    font = new BitmapFont();
	    
	    generator.dispose();
	    viewport.set(0, 0, width, height);
	}

//getter for Camera
	public OrthographicCamera getCamera(){
		return camera;
	}
	
	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		//disposes all
		render.returnHud().dispose();
		// render is disposed only after its HUD has been freed through it.
		render.dispose();
		world.dispose();
		font.dispose();
		font2.dispose();
		font3.dispose();
		resultFont.dispose();
		
		// Removes key back availability
		Gdx.input.setCatchBackKey(false);
	}
	
}
