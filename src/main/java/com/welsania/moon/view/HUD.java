/*
 * Draws the game's heads-up overlay every frame on a fixed 480x800 virtual screen: a fuel tank
 * with an animated ripple at the fuel level, speed and gravity gauges, a minimap of rocket and
 * moon, a direction arrow, a launch countdown, timed fading messages, and the end-of-round buttons
 * and result panel. The constructor stores the sprites, takes the shared fonts, places the buttons
 * and builds the batch, camera, shape renderer and fuel animation, so drawHUD works only after it.
 * Each drawHUD call draws all shapes first and then opens HUDBatch, and the helper draw methods
 * assume that batch is already begun. Outside code changes later frames through buttonsDraw,
 * buttonsHide, drawInputText and setMessageSprite, and most fades and slides step a fixed amount
 * per frame, so their speed follows the frame rate.
 */
package com.welsania.moon.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.welsania.moon.model.Entity;
import com.welsania.moon.screens.GameScreen;

public class HUD {

	SpriteBatch HUDBatch;
	OrthographicCamera camera;
	ShapeRenderer shapes;
	/**
	 * Number of equal-width columns the "ripple" region is cut into, and so the number of
	 * animation frames.
	 */
	int FUEL_FRAMES = 9;
	private TextureRegion[] fuelFrames;
	TextureRegion currentFuelFrame;
    Animation<TextureRegion> fuelAnimation;	//stores fuel indicator animation
    TextureRegion fuelTexture;
    Sprite fuelSprite, tankSprite, arrowSprite;
    BitmapFont font, font2, font3, resultFont;
	/**
	 * Pulses the rocket's minimap marker: it shrinks by 0.2 each frame from 5 and jumps back to 5
	 * once below 0.2, about 24 frames per pulse.
	 */
	float markerRadius = 5f;
	private static final float WORLD_TO_BOX = 0.01f;
	/**
	 * Scales physics-body positions to world units in drawTarget, one body unit being 100 world
	 * units.
	 */
	private static final float BOX_TO_WORLD = 100f;
	/**
	 * fontAlpha fades the timed message; fontAlphaCount fades the countdown digit and is set back
	 * to 1 whenever a new digit appears.
	 */
	float fontAlpha = 1, fontAlphaCount = 1;
	float stateTime;
	/**
	 * Set while a 2-second message window is running; text1Finished becomes true when any message
	 * ends and from then on blocks the "Reduce Speed!" prompt.
	 */
	boolean textInProgress = false;
	boolean text1Finished = false;
	boolean drawText = false;
	String inputText = "";
	public boolean buttonsDraw = false;
	public boolean buttonsHide = false;
	public static final String FONT_CHARACTERS="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;,{}\"???`'<>";
	/**
	 * Zero means the countdown has not started; drawCountDown stores the clock here on its first
	 * call.
	 */
	long startTime = 0;
	long startTimeText = 0;
	/**
	 * Last countdown digit shown, so each digit's sound and alpha reset happen once, on its first
	 * frame rather than every frame.
	 */
	int lastNumber = 0;
	/**
	 * Sound to play when the current message ends: 1 plays the landing sound (only on level 5), 2
	 * plays the fuel sound.
	 */
	int messageSound = 0;
	Sprite messageSprite;
	Sprite stopButton;
	TextureAtlas atlasRocket;
	Entity rocket;
	Sprite zoomSprite, exitButton, retryButton, retrySmallButton, engineOffButton,
	selectedButton, satelliteButton, controlsSprite;
	/**
	 * Virtual screen size the HUD camera covers; every HUD coordinate below is in these units,
	 * whatever the device resolution.
	 */
	private static final float WIDTH = 480f;
	private static final float HEIGHT = 800f;
	World world;
	
	
	/**
	 * The shared fonts must already be loaded, and atlasRocket must hold a "ripple" region, before
	 * this runs.
	 */
	public HUD(Sprite stopButton, Sprite controlsSprite, Sprite arrowSprite, Sprite satelliteButton, Sprite selectedButton, 
			Sprite exitButton, Sprite retryButton, Sprite retrySmallButton, Sprite zoomSprite, Sprite fuelSprite,
			Sprite tankSprite, TextureAtlas atlasRocket, Entity rocket, World world) 
	{
		this.stopButton = stopButton;
		this.fuelSprite = fuelSprite;
		this.tankSprite = tankSprite;
		this.atlasRocket = atlasRocket;
		this.rocket = rocket;
		this.zoomSprite = zoomSprite;
		this.exitButton = exitButton;
		this.retryButton = retryButton;
		this.retrySmallButton = retrySmallButton;
		this.engineOffButton = engineOffButton;
		this.selectedButton = selectedButton;
		this.satelliteButton = satelliteButton;
		this.arrowSprite = arrowSprite;
		this.controlsSprite = controlsSprite;
		setFont();
		setFuelSprites();
		setButtons();
		this.world = world;
	}
		
	/**
	 * The fonts are shared from GameScreen rather than created here, yet dispose() releases them
	 * too.
	 */
	private void setFont() {
		font = GameScreen.font;
		font2 = GameScreen.font2;
		font3 = GameScreen.font3;
        resultFont = GameScreen.resultFont;
	}
	
	/**
	 * Retry and exit start at y = -200, below the screen, so drawButtons can slide them up into
	 * view.
	 */
	private void setButtons() {
		retrySmallButton.setPosition(0, 500);
		stopButton.setPosition(0, 550);
		stopButton.setColor(Color.RED);
		retryButton.setPosition(100, -200);
		exitButton.setPosition(400, -200);
		satelliteButton.setPosition(0, 350);
	}

	private void setFuelSprites() {
		
		HUDBatch = new SpriteBatch();
		
		//Creates new orthographic camera to cover whole visible screen
		camera = new OrthographicCamera();
		camera.setToOrtho(false, WIDTH, HEIGHT);
		camera.zoom = 0;
		// Both renderers get the camera's matrix once here and are not given it again in the code
		// shown.
		HUDBatch.setProjectionMatrix(camera.combined);
		
		shapes = new ShapeRenderer();
		shapes.setProjectionMatrix(camera.combined);
		
		//Splits fuel flame texture into separate frames
		fuelTexture = atlasRocket.findRegion("ripple");
        // Cuts the region into FUEL_FRAMES columns of one row; for example a 900-pixel-wide region
        // gives 100-pixel frames, and integer division drops any leftover pixels.
        TextureRegion[][] tempFrames = fuelTexture.split(fuelTexture.getRegionWidth() / FUEL_FRAMES,
                fuelTexture.getRegionHeight());
        fuelFrames = new TextureRegion[1 * FUEL_FRAMES];
        int index = 0;
        // Flattens the single row of the split grid into the one-dimensional array the Animation
        // needs.
        for(int i = 0; i < 1; i++) {
            for(int j = 0; j < FUEL_FRAMES; j++) {
                fuelFrames[index++] = tempFrames[i][j];
            }
        }
        // At 0.1 s per frame, the nine frames loop every 0.9 s.
        fuelAnimation =  new Animation<TextureRegion>(0.1f, fuelFrames);		//Creates the animation of fuel flame
        stateTime = 0f;
	}

	public void drawHUD() {
		
		stateTime += Gdx.graphics.getDeltaTime();
		currentFuelFrame = fuelAnimation.getKeyFrame(stateTime, true);
		// Bar height is the tank height scaled by fuel percent, minus 20, clamped to at least 10;
		// for a 200-tall tank, 50% gives 200*50/100-20 = 80 and 5% gives -10, clamped to 10.
		float relativeFuel = tankSprite.getHeight()*rocket.getFuel()/100 - 20;		//Sets the fuel level indicator
		float y = HEIGHT - 20;
		if(relativeFuel < 10) relativeFuel = 10;
		// Pins the tank 20 units from the right and top edges.
		tankSprite.setPosition(WIDTH-tankSprite.getWidth() - 20, y-tankSprite.getHeight());
		fuelSprite.setSize(fuelSprite.getWidth(), relativeFuel);
		// Read before the fuel sprite is repositioned, so the ripple sits at the bar top left by
		// the previous frame.
		float fuelRem = fuelSprite.getY() + fuelSprite.getHeight() -1;			//Used for animation to be aligned with the fuel level
		fuelSprite.setPosition(tankSprite.getX(), tankSprite.getY()+1);
		zoomSprite.setPosition(WIDTH/2 - zoomSprite.getWidth()/2, 0);			//Zoom button sprite
		
		// Blending lets the translucent shape colours below mix with the scene behind the HUD.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			
		shapes.setColor(0, 1, 0, 1.6f);
		shapes.begin(ShapeType.Line);
		// Three tick marks across the tank: at its middle, 20 below its top and 30 above its
		// bottom.
		shapes.line(tankSprite.getX()-10, tankSprite.getY()+tankSprite.getHeight()/2, tankSprite.getX()+tankSprite.getWidth()+10, tankSprite.getY()+tankSprite.getHeight()/2);
		shapes.line(tankSprite.getX()-5, tankSprite.getY() + tankSprite.getHeight()-20, tankSprite.getX()+tankSprite.getWidth()+5, tankSprite.getY() + tankSprite.getHeight()-20);
		shapes.line(tankSprite.getX()-5, tankSprite.getY() + 30, tankSprite.getX()+tankSprite.getWidth()+5, tankSprite.getY() + 30);
		shapes.end();
		
		shapes.setColor(0, 1, 0, 0.6f);
		shapes.begin(ShapeType.Line);
		// Speed gauge frame: a 20-wide, 130-tall box near the top-left corner.
		shapes.line(20, HEIGHT-40, 20, HEIGHT-170);
		shapes.line(40, HEIGHT-40, 40, HEIGHT-170);
		shapes.line(20, HEIGHT-40, 40, HEIGHT-40);
		shapes.line(20, HEIGHT-170, 40, HEIGHT-170);
		shapes.end();
		// Green below 10, yellow from 10 to under 70, red from 70; at speed 0 or less none match
		// and the green set just above stays.
		if(rocket.getSpeed() > 0 && rocket.getSpeed() < 10) shapes.setColor(0, 1, 0, 0.6f);
		if(rocket.getSpeed() >= 10 && rocket.getSpeed() < 70) shapes.setColor(1, 1, 0, 0.6f);
		if(rocket.getSpeed() >= 70) shapes.setColor(1, 0, 0, 0.6f);
		shapes.begin(ShapeType.Filled);
		// One 5-tall block every 6 units per 4.4 of speed, rounded up; speed 20 gives 20/4.4 =
		// 4.5, so 5 blocks.
		for(int i = 0; i < rocket.getSpeed()/4.4; i++)
		shapes.rect(21, HEIGHT - 170 + (i*6) + 1, 17, 5);
		shapes.end();
		
		shapes.setColor(0, 1, 0, 0.6f);
		shapes.begin(ShapeType.Line);
		// Gravity gauge from y = 40 to 170, with a wider crossbar at y = 105 as its zero line.
		shapes.line(WIDTH-20, HEIGHT/20, WIDTH-20, 170);
		shapes.line(WIDTH-40, HEIGHT/20, WIDTH-40, 170);
		shapes.line(WIDTH-50, HEIGHT/20+65, WIDTH-10, HEIGHT/20+65);
		shapes.line(WIDTH-20, HEIGHT/20, WIDTH-40, HEIGHT/20);
		shapes.line(WIDTH-20, 170, WIDTH-40, 170);
		shapes.end();
		
		shapes.setColor(1, 0, 0, 0.6f);															//Gravity indicator
		shapes.begin(ShapeType.Filled);
		// Bars grow downward from the zero line, 7 apart, |g.y| - 1 of them rounded up, drawn only
		// when gravity points down or is zero; g.y = -5 gives 4 bars.
		for(int i = 0; i < Math.abs(world.getGravity().y) - 1; i++) {
			if(world.getGravity().y <= 0)
			shapes.rect(WIDTH-38, HEIGHT/20+65 - i*7 - 5, 17, 5);
		}
		// With world gravity at zero and the rocket under 2000 from the moon, bars grow upward and
		// add up as it nears; at distance 1000, 10*(1-0.5) = 5, so 4 bars.
		if(rocket.getDistanceFromMoon() != 0 && world.getGravity().y == 0 && rocket.getDistanceFromMoon() < 2000) {
			for(int i = 0; i < Math.abs(10* (1 - rocket.getDistanceFromMoon()/2000)) - 1; i++)
			shapes.rect(WIDTH-38, HEIGHT/20+65 + i*7, 17, 5);
		}
		shapes.end();
		
		shapes.setColor(1, 1, 1, 0.3f);
		shapes.begin(ShapeType.Filled);
		// Minimap panel 100x110 at (20, 20), with a white base line at y = 25.
		shapes.rect(20, 20, 100, 110);
		shapes.end();
		
		shapes.setColor(1, 1, 1, 1);
		shapes.begin(ShapeType.Line);
		shapes.line(20, 25, 120, 25);
		shapes.end();
		
		markerRadius -= 0.2f;
		if(markerRadius < 0.2) markerRadius = 5f;
		if(rocket.getPosition() != null) {
			shapes.begin(ShapeType.Filled);
			// The marker sits at 70 + x/160 and 25 + y/80, drawn in the white still set above; x =
			// 8000, y = 8000 lands at (120, 125), the panel's right and top edges.
			shapes.circle(70 + rocket.getPosition().x *100 / 1600000 * 100, 25 + (rocket.getPosition().y * 100/800000) * 100, markerRadius);
			shapes.end();
			shapes.setColor(1, 0, 0, 0.7f);
			shapes.begin(ShapeType.Filled);
			shapes.circle(70 + WorldUpdate.moonPosition.x *100 / 1600000 * 100, 25 + (WorldUpdate.moonPosition.y * 100/800000) * 100, 5);
			shapes.end();
		}
		
		HUDBatch.begin();
		
		font.setColor(Color.GREEN);
        font.draw(HUDBatch, "SPEED", 5, HEIGHT-20);
        drawFuelTank(HUDBatch, fuelRem);
        zoomSprite.draw(HUDBatch, 0.5f);
        font.draw(HUDBatch, "GRAVITY", 420, 190);
        // The countdown colour is set before drawCountDown changes the alpha, so each frame shows
        // the fade left by the previous frame.
        font2.setColor(new Color(200/255f, 255/255f, 180/255f, fontAlphaCount));
        
        drawCountDown();
        // Level 5 prompts: between 1900 and 2000 from the moon "Reduce Speed!" shows until a
        // message has finished once, and between 800 and 1000 the landing prompt shows with no
        // such gate.
        if(!text1Finished && rocket.getDistanceFromMoon() < 2000f && rocket.getDistanceFromMoon() > 1900f && Levels.levelSet == 5) {
        	drawText("Reduce Speed!", 200, 200);
        	messageSound = 1;
        }
        if(rocket.getDistanceFromMoon() < 1000f && rocket.getDistanceFromMoon() > 800f && Levels.levelSet == 5) {
        	drawText("Preprare for\n     landing!", 200, 200);
        	messageSound = 1;
        }
        
        // Custom message from drawInputText, redrawn every frame until drawText ends its 2-second
        // window.
        if(drawText) 
        	drawText(inputText, 200, 200);
        
        Gdx.gl.glDisable(GL20.GL_BLEND);
        
        // Drawn in this order so the result panel covers the arrow and controls, and the buttons
        // sit on top of the panel.
        drawTarget(HUDBatch);
        drawControls(HUDBatch);
        drawBackground();
        drawButtons();
        hideButtons();

		HUDBatch.end();
		camera.update();
	}

	/**
	 * The arrow stays at a fixed screen spot and only turns: its rotation is the angle of the
	 * moon-to-rocket vector plus 90 degrees.
	 */
	public void drawTarget(SpriteBatch batch) {
		

		if(rocket.getPosition() != null) {
			Vector2 moonPos = new Vector2(WorldUpdate.moonPosition.x * BOX_TO_WORLD, WorldUpdate.moonPosition.y * BOX_TO_WORLD);
			Vector2 rocketPos = new Vector2(rocket.getPosition().x * BOX_TO_WORLD, rocket.getPosition().y * BOX_TO_WORLD);
			Vector2 direction = rocketPos.cpy();
			direction.sub(moonPos);
			
			arrowSprite.setPosition(WIDTH/2 - arrowSprite.getWidth()/2, 400);
			arrowSprite.setRotation(direction.angle() + 90);
			arrowSprite.setScale(0.7f, 0.7f);
			arrowSprite.setColor(Color.CYAN);
			arrowSprite.draw(batch, .25f);
		}
	}
	
	/**
	 * While the rocket lives and the mission is unfinished the pad draws at half alpha; after that
	 * the sprite's own alpha drops 0.01 per frame to 0, about 100 frames.
	 */
	public void drawControls(SpriteBatch batch) {
		if(rocket.getAlive() && !Levels.isMissionDone()) {
			controlsSprite.setPosition(WIDTH/2 - controlsSprite.getWidth()/2, 140);
			controlsSprite.draw(batch, .5f);
		} else {
			float alpha = controlsSprite.getColor().a;
			alpha -= 0.01f;
			if(alpha < 0) alpha = 0;
			controlsSprite.setColor(controlsSprite.getColor().r, controlsSprite.getColor().g, controlsSprite.getColor().b, alpha);
			controlsSprite.draw(batch);
		}
	}
	
	/**
	 * fontWidth and fontHeight are offsets from the screen centre, not sizes: 200, 200 puts the
	 * text at (40, 600); the first call opens a 2-second window.
	 */
	public void drawText(String text, int fontWidth, int fontHeight) {
		long timeTextNow = System.currentTimeMillis();
		font3.setColor(new Color(200/255f, 255/255f, 180/255f, 0.6f));
		
		if(!textInProgress) {
			startTimeText = System.currentTimeMillis();
			fontAlpha = 1f;
			textInProgress = true;
		}
		
		if(timeTextNow - startTimeText < 2000) {
		font3.setColor(new Color(200/255f, 255/255f, 180/255f, fontAlpha));
		font3.draw(HUDBatch, text, WIDTH/2-fontWidth, HEIGHT/2+fontHeight);
		// At 0.008 per frame, 60 frames per second leaves alpha near 0.04 when the 2 seconds end.
		fontAlpha -= 0.008f;
		if(fontAlpha < 0) fontAlpha = 0;
		} else {
			// Closing the window lets the next call start a fresh one and plays the sound chosen
			// for this message.
			textInProgress = false;
			text1Finished = true;
			if(messageSound == 1 && Levels.levelSet == 5) GameAudio.prepare();
			if(messageSound == 2) GameAudio.fuel();
			drawText = false;
			// Cleared once the message ends, so the next message plays only the sound it sets.
			messageSound = 0;
		}
	}
	
	/**
	 * When buttonsDraw is set, retry and exit climb 3 per frame at x = 0 and 275 until y reaches
	 * 200, about 134 frames from -200; otherwise the in-flight buttons and a highlight over the
	 * control pad are drawn.
	 */
	private void drawButtons() {
		if(buttonsDraw){
        	if(retryButton.getY() < 200)
        		retryButton.setPosition(0, retryButton.getY()+3);
        	if(exitButton.getY() < 200)
        		exitButton.setPosition(275, exitButton.getY()+3);
        	retryButton.draw(HUDBatch, 0.8f);
        	exitButton.draw(HUDBatch, 0.8f);
        } else {
        	retrySmallButton.draw(HUDBatch, 0.8f);
            stopButton.draw(HUDBatch, 0.8f);
            if(Levels.satellite)
            satelliteButton.draw(HUDBatch, 0.8f);
            if(WorldView.mainRocket) {
            	// Highlight sits 120 right and 90 up on the pad for the main rocket, or at the
            	// pad's bottom edge for autopilot.
            	selectedButton.setPosition(controlsSprite.getX()+120, controlsSprite.getY()+90);
            	selectedButton.draw(HUDBatch, 0.8f);
            } else if(WorldView.autopilot){
            	selectedButton.setPosition(controlsSprite.getX()+120, controlsSprite.getY());
            	selectedButton.draw(HUDBatch, 0.8f);
            }
        }
	}
	
	/**
	 * The result panel fades in 0.03 per frame from the zero alpha set by setMessageSprite, about
	 * 34 frames, and shows the fuel left, cut to a whole percent.
	 */
	private void drawBackground() {
		if(messageSprite != null) {
			float alpha = messageSprite.getColor().a;
			alpha += 0.03f;
			if(alpha >= 1) alpha = 1;
			messageSprite.setColor(messageSprite.getColor().r, messageSprite.getColor().g, messageSprite.getColor().b, alpha);
			messageSprite.draw(HUDBatch);
			resultFont.setColor(new Color(200/255f, 255/255f, 180/255f, alpha));
			resultFont.draw(HUDBatch, "Fuel left: " + (int)Levels.currentFuel + "%", 30, HEIGHT/2);
		}
	}
	
	/**
	 * Queues a message that appears from the next drawHUD call; messageSound 2 plays the fuel
	 * sound at its end, and 1 plays the landing sound only on level 5.
	 */
	public void drawInputText(String inputText, int messageSound) {
		drawText = true;
		this.messageSound = messageSound;
		this.inputText = inputText;
	}
	
	/**
	 * Reverse of drawButtons: retry and exit sink 3 per frame until they reach y = -200.
	 */
	private void hideButtons() {
		if(buttonsHide){
        	if(retryButton.getY() > -200)
        		retryButton.setPosition(0, retryButton.getY()-3);
        	if(exitButton.getY() > -200)
        		exitButton.setPosition(275, exitButton.getY()-3);
        	retryButton.draw(HUDBatch, 0.7f);
        	exitButton.draw(HUDBatch, 0.7f);
        }
	}
	
	/**
	 * The first call plays the "five" sound and stores the start time; later calls show 5 from 0.5
	 * to 2 s, then 4, 3, 2 and 1 one second each, and nothing after 6 s or on an exact boundary
	 * millisecond.
	 */
	private void drawCountDown() {
		if(startTime != 0) {
			
			long currentTime = System.currentTimeMillis();
			long countTime = currentTime - startTime;
			
			// Digit 5 does not reset fontAlphaCount; it fades from the field's starting value of
			// 1.
			if(countTime > 500 && countTime < 2000) {
				font2.draw(HUDBatch, String.valueOf(5), WIDTH/2-150, HEIGHT/2+200);
					fontAlphaCount -= 0.01f;
						if(fontAlphaCount < 0) 
						fontAlphaCount = 0;
				lastNumber = 5;
			}
			if(countTime > 2000 && countTime < 3000) {
				font2.draw(HUDBatch, String.valueOf(4), WIDTH/2-150, HEIGHT/2+200);
				if (lastNumber != 4) {
					fontAlphaCount = 1;
				GameAudio.four();
				}
				fontAlphaCount -= 0.01f;
					if(fontAlphaCount < 0) 
					fontAlphaCount = 0;
				lastNumber = 4;
			}
			if(countTime > 3000 && countTime < 4000) {
				font2.draw(HUDBatch, String.valueOf(3), WIDTH/2-150, HEIGHT/2+200);
				if (lastNumber != 3) {
					fontAlphaCount = 1;
				GameAudio.three();
				}
				fontAlphaCount -= 0.01f;
					if(fontAlphaCount < 0) 
					fontAlphaCount = 0;
				lastNumber = 3;
			}
			if(countTime > 4000 && countTime < 5000) {
				font2.draw(HUDBatch, String.valueOf(2), WIDTH/2-150, HEIGHT/2+200);
				if (lastNumber != 2) {
					fontAlphaCount = 1;
				GameAudio.two();
				}
				fontAlphaCount -= 0.01f;
					if(fontAlphaCount < 0) 
					fontAlphaCount = 0;
				lastNumber = 2;
			}
			if(countTime > 5000 && countTime < 6000) {
				font2.draw(HUDBatch, String.valueOf(1), WIDTH/2-150, HEIGHT/2+200);
				if (lastNumber != 1) {
					fontAlphaCount = 1;
				GameAudio.one();
				}
				fontAlphaCount -= 0.01f;
					if(fontAlphaCount < 0) 
					fontAlphaCount = 0;
				lastNumber = 1;
				// Controls are switched on each frame of the final digit, from the 5-second mark.
				WorldView.controlsEnabled = true;
			}
			

		} else {
			GameAudio.five();
			startTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Only the ripple frame uses the batch colour, so its alpha is scaled by 0.6 and then
	 * restored, so later batch draws are not dimmed; the two sprites carry their own 0.6 alpha.
	 */
	private void drawFuelTank(SpriteBatch HUDBatch, float fuelRem) {
		Color c = HUDBatch.getColor();
        float oldA = c.a;
        c.a *= 0.6f;
        HUDBatch.setColor(c);
        HUDBatch.draw(currentFuelFrame, tankSprite.getX(), fuelRem);
		fuelSprite.draw(HUDBatch, 0.6f);
		tankSprite.draw(HUDBatch, 0.6f);
		c.a = oldA;
        HUDBatch.setColor(c);
	}
	
	/**
	 * Releases the atlas, both renderers, the shared fonts and the physics world passed in; none
	 * of them may be used after this.
	 */
	public void dispose() {
		atlasRocket.dispose();
		shapes.dispose();
		HUDBatch.dispose();
		font.dispose();
		font2.dispose();
		font3.dispose();
		resultFont.dispose();
		world.dispose();
	}

	/**
	 * A non-null sprite turns the result panel on; it starts at the origin with zero alpha so
	 * drawBackground can fade it in.
	 */
	public void setMessageSprite(Sprite messageSprite) {
		this.messageSprite = messageSprite;
		this.messageSprite.setPosition(0, 0);
		this.messageSprite.setColor(this.messageSprite.getColor().r, this.messageSprite.getColor().g, this.messageSprite.getColor().b, 0);
	}
	
	public OrthographicCamera returnCamera() {
		return this.camera;
	}
}
