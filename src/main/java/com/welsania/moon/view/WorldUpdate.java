/*
 * Builds the Box2D world for one flight, with gravity of -10 on y and a scale of 100 pixels to one
 * world unit. The constructor places a moon at a random x, then the ground, the side walls, a
 * rocket made of five fixtures, and a launch pad under the rocket. It also attaches a
 * RocketContactListener. deploySatellite can later add one satellite body while the rocket is in
 * space, and dispose frees the kept shapes, the world and the debug renderer.
 */
package com.welsania.moon.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.welsania.moon.model.Entity;

public class WorldUpdate {
	/**
	 * Logical screen size in pixels; the rocket and pad x positions come from the width, not from
	 * the real window size.
	 */
	public static final float screenW = 480, screenH = 800;
	public static Vector2 moonPosition;
	protected float width = screenW, height = screenH;
	/**
	 * These sizes are in pixels and are multiplied by WORLD_TO_BOX before they reach Box2D.
	 */
	protected static final int MOON_WIDTH = 7500, BOX_WIDTH = 1600000,
			BOX_HEIGHT = 100000;
	protected Body rocketBody, groundBody, launchPad, moonBody,
			satelliteBody;
	protected BodyDef moonDef, launchPadDef;
	private BodyDef boundLeftDef, boundRightDef, playerDef, groundDef,
			satelliteDef;
	protected Body boundLeftBody, boundRightBody;
	protected Fixture engineFixture, leftwingFixture, rightwingFixture,
			capFixture, bodyFixture, groundFixture, moonFixture;
	protected Body debrisCap, debrisEngine, debrisLeftWing, debrisRightWing, debrisBody;
	protected PolygonShape rocketShape, engineShape, leftwingShape,
			rightwingShape, capShape, satelliteShape;

	protected Vector2 capVector2;
	/**
	 * Converts pixels to world units: 480 px becomes 4.8 units.
	 */
	private static final float WORLD_TO_BOX = 0.01f;
	private static final float BOX_TO_WORLD = 100f;
	protected static final int MOON_HEIGHT = 800000;
	/**
	 * deploySatellite stops adding bodies once satelliteCount reaches this value.
	 */
	protected static final int NUMBER_OF_SATELLITES = 1;
	protected Entity rocket;
	protected World world;
	protected Box2DDebugRenderer debugRenderer;
	protected OrthographicCamera debugCam;
	/**
	 * Each of these has the same size as the matching part shape but sits at the origin, without
	 * the part's offset.
	 */
	protected PolygonShape engineShapeC, rocketShapeC, leftwingShapeC,
			rightwingShapeC, capShapeC,satelliteShapeC;
	private int satelliteCount = 0;
	protected Entity satellite;

	/**
	 * Example: BOX_WIDTH / 3 is integer division, giving 533333, so x lies between -5333.33 and
	 * 5333.33 units; y is always 800000 × 0.01 = 8000.
	 */
	public WorldUpdate() {
		// random side, random distance from the centre
		moonPosition = new Vector2(
				(Math.random() < 0.5 ? -1 : 1)
						* (float) (BOX_WIDTH / 3 * Math.random() * WORLD_TO_BOX),
				MOON_HEIGHT * WORLD_TO_BOX);
		// setting world
		world = new World(new Vector2(0.0f, -10.0f), true);
		debugRenderer = new Box2DDebugRenderer(true, true, true, true, true,
				false);
		float w = Gdx.graphics.getWidth() * WORLD_TO_BOX, h = Gdx
				.graphics.getHeight() * WORLD_TO_BOX;
		debugCam = new OrthographicCamera(w, h);

		// setRocket must run before setLaunchPad, and Levels.setLevel must run before this
		// constructor, because setRocket reads Levels.fuel.
		setMoon();
		setGround();
		setBounds();
		setRocket();
		setBounds();
		setLaunchPad();

		// setting listener
		RocketContactListener rocketContactListener = new RocketContactListener();
		world.setContactListener(rocketContactListener);
	}

	/**
	 * The BodyDef keeps the Box2D default static type, so the moon never moves; its radius is 7500
	 * × 0.01 = 75 units, and it is tagged "moon" through its first and only fixture.
	 */
	public void setMoon() {
		
		moonDef = new BodyDef();
		moonDef.position.set(moonPosition);
		FixtureDef moonFixtureDef = new FixtureDef();
		moonFixtureDef.density = 1;
		moonFixtureDef.friction = 0.5f;
		moonFixtureDef.restitution = 0.10f;

		moonBody = world.createBody(moonDef);
		CircleShape moonShape = new CircleShape();
		moonShape.setRadius(MOON_WIDTH * WORLD_TO_BOX);
		moonBody.createFixture(moonShape, 0.0f);
		moonShape.dispose();
		moonBody.getFixtureList().get(0)
				.setUserData("moon");
	}

	/**
	 * The centre is at x = 8000 and the half-width is 16000, so the ground runs from x = -8000 to
	 * 24000, with its top at y = 0.32.
	 */
	public void setGround() {
		groundDef = new BodyDef();
		groundDef.type = BodyDef.BodyType.StaticBody;
		groundDef.position
				.set(new Vector2(MOON_HEIGHT * WORLD_TO_BOX, 0.16f));
		groundBody = world.createBody(groundDef);
		PolygonShape groundBox = new PolygonShape();
		groundBox.setAsBox(BOX_WIDTH * WORLD_TO_BOX, 0.16f);
		groundFixture = groundBody.createFixture(groundBox, 0.0f);
		groundFixture.setUserData("ground");
		groundBox.dispose();
	}

	/**
	 * Acts only while the rocket reports being in space, and only once, since NUMBER_OF_SATELLITES
	 * is 1; after that, later calls do nothing.
	 */
	public void deploySatellite() {
		if(satelliteCount<NUMBER_OF_SATELLITES && rocket.getInSpace() == true){
			satelliteDef = new BodyDef();
			satelliteDef.type = BodyDef.BodyType.DynamicBody;
			// Places the satellite 8 units below the rocket's centre.
			satelliteDef.position.set(new Vector2(rocketBody.getPosition().x,-8+rocketBody.getPosition().y));
			satelliteShape = new PolygonShape();
			satelliteShape.setAsBox(0.820f, 0.6f);
			FixtureDef satelliteFixture = new FixtureDef();
			satelliteFixture.shape = satelliteShape;
			satelliteFixture.density = 500;
			satelliteFixture.friction = 0.9f;
			satelliteFixture.restitution = 0.1f;
			satelliteBody = world.createBody(satelliteDef);
			satelliteBody.createFixture(satelliteFixture);
			satelliteShape.dispose();
			satelliteBody.getFixtureList().get(0)
			.setUserData("satellite");
			satelliteCount++;
			// Copies the rocket's velocity so the satellite leaves moving with the rocket rather
			// than starting at rest.
			satelliteBody.setLinearVelocity(rocketBody.getLinearVelocity().x, rocketBody.getLinearVelocity().y);
		}
		
	}

	/**
	 * Two zero-width static walls at x = ±(1600000 / 2 × 0.01) = ±8000; each is centred at y =
	 * 100000 × 10 × 0.01 = 10000 with a half-height of 1000, so it spans y 9000 to 11000.
	 */
	public void setBounds() {
		
		boundLeftDef = new BodyDef();
		boundLeftDef.position
				.set(new Vector2(-BOX_WIDTH / 2 * WORLD_TO_BOX, BOX_HEIGHT
						* 10 * WORLD_TO_BOX));
		boundLeftBody = world.createBody(boundLeftDef);
		PolygonShape boundLeftBox = new PolygonShape();
		boundLeftBox.setAsBox(0, BOX_HEIGHT
				* WORLD_TO_BOX);
		boundLeftBody.createFixture(boundLeftBox, 0.0f);
		boundLeftBox.dispose();

		
		boundRightDef = new BodyDef();
		boundRightDef.position.set(new Vector2(BOX_WIDTH / 2
				* WORLD_TO_BOX, BOX_HEIGHT * 10 * WORLD_TO_BOX));
		boundRightBody = world.createBody(boundRightDef);
		PolygonShape boundRightBox = new PolygonShape();
		boundRightBox.setAsBox(0,
				BOX_HEIGHT * WORLD_TO_BOX);
		boundRightBody.createFixture(boundRightBox, 0.0f);
		boundRightBox.dispose();

	}

	/**
	 * The rocket starts at (2.4, 5); the main body tagged "rocket" is 1.1 wide and 2.2 tall, and
	 * the other parts are fixtures on the same body.
	 */
	public void setRocket() {
		playerDef = new BodyDef();
		playerDef.type = BodyDef.BodyType.DynamicBody;
		playerDef.position.set(new Vector2((width / 2) * WORLD_TO_BOX,
				5));
		
		rocketBody = world.createBody(playerDef);
		rocketShape = new PolygonShape();
		rocketShape.setAsBox(0.550f, 1.1f);
		FixtureDef rocketFixture = new FixtureDef();
		rocketFixture.shape = rocketShape;
		rocketFixture.density = 500;
		rocketFixture.friction = 0.9f;
		rocketFixture.restitution = 0.010f;
		bodyFixture = rocketBody.createFixture(rocketFixture);
		bodyFixture.setUserData("rocket");
		
		capShape = new PolygonShape();
		// The cap's centre is 1.81 up and its half-height is 0.71, so its bottom sits at 1.10,
		// flush with the top of the body; the fixture stores its offset as user data.
		capShape.setAsBox(0.550f, 0.71f, new Vector2(0, 1.81f), 0);
		capShapeC = new PolygonShape();
		capShapeC.setAsBox(0.550f, 0.71f);
		FixtureDef cabinFixture = new FixtureDef();
		cabinFixture.shape = capShape;
		cabinFixture.density = 50f;
		cabinFixture.friction = 0.4f;
		cabinFixture.restitution = 0.06f;
		capFixture = rocketBody.createFixture(cabinFixture);
		capFixture.setUserData(new Vector2(0, 1.81f));
		
		
		leftwingShape = new PolygonShape();
		// Each wing is centred 0.75 from the middle and has a half-width of 0.2, so it spans 0.55
		// to 0.95, touching the body's side at 0.55.
		leftwingShape.setAsBox(0.2f, 0.71f, new Vector2(-0.75f, -0.39f), 0);
		leftwingShapeC = new PolygonShape();
		leftwingShapeC.setAsBox(0.2f, 0.71f);
		FixtureDef leftwingFixtureDef = new FixtureDef();
		leftwingFixtureDef.shape = leftwingShape;
		leftwingFixtureDef.density = 50f;
		leftwingFixtureDef.friction = 0.4f;
		leftwingFixtureDef.restitution = 0.06f;
		leftwingFixture = rocketBody.createFixture(leftwingFixtureDef);
		leftwingFixture.setUserData(new Vector2(-0.75f,-0.39f));
		

		
		rightwingShape = new PolygonShape();
		rightwingShape.setAsBox(0.2f, 0.71f, new Vector2(0.75f, -0.39f), 0);
		rightwingShapeC = new PolygonShape();
		rightwingShapeC.setAsBox(0.2f, 0.71f);
		FixtureDef rightwingFixtureDef = new FixtureDef();
		rightwingFixtureDef.shape = rightwingShape;
		rightwingFixtureDef.density = 50f;
		rightwingFixtureDef.friction = 0.4f;
		rightwingFixtureDef.restitution = 0.06f;
		rightwingFixture = rocketBody.createFixture(rightwingFixtureDef);
		rightwingFixture.setUserData(new Vector2(0.75f,-0.39f));

		
		engineShape = new PolygonShape();
		// The engine's top is at -1.18 + 0.08 = -1.10, flush with the bottom of the body.
		engineShape.setAsBox(0.4500f, 0.08f, new Vector2(0, -1.18f), 0);
		engineShapeC = new PolygonShape();
		engineShapeC.setAsBox(0.4500f, 0.08f);
		FixtureDef engineFixtureDef = new FixtureDef();
		engineFixtureDef.shape = engineShape;
		engineFixtureDef.density = 80f;
		engineFixtureDef.friction = 0.3f;
		engineFixtureDef.restitution = 0.01f;
		engineFixture = rocketBody.createFixture(engineFixtureDef);
		engineFixture.setUserData(new Vector2(0, -1.18f));

		// Used for movement
		rocket = new Entity(rocketBody);
		satellite = new Entity(satelliteBody);
		// Takes the fuel that Levels.setLevel chose, or the static default of 0 if no level was
		// set.
		rocket.setFuel(Levels.fuel);
	}

	/**
	 * The pad is centred at (2.4, 1) with its top at 1.95, and the engine's bottom starts at 5 -
	 * 1.26 = 3.74, so the rocket drops about 1.8 units onto the pad.
	 */
	public void setLaunchPad() {
		launchPadDef = new BodyDef();
		launchPadDef.type = BodyDef.BodyType.StaticBody;
		launchPadDef.position.set(new Vector2(width / 2 * WORLD_TO_BOX,
				1));
		launchPad = world.createBody(launchPadDef);
		PolygonShape launchPadBox = new PolygonShape();
		launchPadBox.setAsBox(1.6f, 0.95f);

		// Create a fixture definition to apply our shape to
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = launchPadBox;
		fixtureDef.density = 0.5f;
		fixtureDef.friction = 0.4f;
		fixtureDef.restitution = 0.6f;

		// Create our fixture and attach it to the body
		launchPad.createFixture(fixtureDef);

		// Remember to dispose of any shapes after you're done with them!
		// BodyDef and FixtureDef don't need disposing, but shapes do.
		launchPadBox.dispose();

	}

	/**
	 * An exception from any shape's dispose skips the shapes after it in the list.
	 */
	public void dispose() {
		try{
		engineShape.dispose();
		rocketShape.dispose();
		leftwingShape.dispose();
		rightwingShape.dispose();
		capShape.dispose();
		engineShapeC.dispose();
		// The body's own shape serves as its copy, so rocketShapeC is never made.
		if (rocketShapeC != null) rocketShapeC.dispose();
		leftwingShapeC.dispose();
		rightwingShapeC.dispose();
		capShapeC.dispose();
		}catch(Exception e){
			e.printStackTrace();
		}
		// These calls are outside the try block, so the world and the renderer are freed even when
		// disposing a shape fails.
		world.dispose();
		debugRenderer.dispose();
	}

	/**
	 * Empty: calling it changes nothing in the world.
	 */
	public void update() {

	}
}
