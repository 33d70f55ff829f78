/*
 * Runs one play session of a rocket game on top of the physics bodies that WorldUpdate provides.
 * Each render() call places the sprites from the Box2D bodies (metres times BOX_TO_WORLD gives
 * pixels) and draws them in a single SpriteBatch pass. It then moves the camera onto the rocket,
 * the debris or the satellite, runs the control, physics, contact and game-state checks, and steps
 * the world. The constructor relies on WorldUpdate having already built rocketBody, launchPad and
 * groundBody, and it calls setSprites before creating the InputHandler because the HUD is built
 * there. The static flags mainRocket, autopilot and controlsEnabled, together with the Levels
 * statics, carry state between this view, the HUD and other screens.
 */
package com.welsania.moon.view;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.welsania.moon.model.SpriteAccessor;
import com.welsania.moon.screens.GameScreen;
import com.welsania.moon.screens.LevelScreen;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * <p>We set all of the drawing procedures, control the input and perform game logic.
 * </p>
 */

public class WorldView extends WorldUpdate {

    // Global dimensions of the game screen
    public static final float screenW = 480;
    /**
     * The virtual 480x800 coordinate space into which touch pointers are scaled for button hit
     * tests. For example, a touch at x=540 on a 1080-pixel-wide display maps to 240.
     */
    public static final float screenH = 800;

    /**
     * Camera zoom targets for zoomStage 0 to 3. The constructor overwrites these starting values
     * with 8, 30, 250 and 500 and then scales them by zoomRatio.
     */
    public static float ZOOM0 = 30;
    public static float ZOOM1 = 30;
    public static float ZOOM2 = 250;
    public static float ZOOM3 = 500;

    /**
     * Height in Box2D metres, compared with rocket.getHeight(), which checkHeight sets from the
     * body's y. Above it gravity is zero, the stars become fully opaque and the rocket counts as
     * in space.
     */
    public static final float SPACE_HEIGHT = 3000f;

    /**
     * Conversion between physics metres and drawn pixels: multiplying by BOX_TO_WORLD turns a body
     * at y=2.5 m into a sprite coordinate of 250.
     */
    private static final float WORLD_TO_BOX = 0.01f;
    private static final float BOX_TO_WORLD = 100f;

    /**
     * Ratio of the 800-unit virtual height to the real screen height, used to scale the zoom
     * levels. On a 1600-pixel-high screen it is 0.5, which halves each zoom value so the visible
     * world area stays the same.
     */
    public float zoomRatio = 0.0f;
    /**
     * Main-engine thrust, applied along the rocket's local up axis each frame while mainRocket is
     * set.
     */
    private float magnitude = 20000;
    private TextureAtlas atlas, atlasRocket, atlasMessages;

    /**
     * Lower-left pixel corners of the sprites, recomputed every frame from the body positions.
     */
    private Vector2 launchPadPos, satellitePos, bodyPos;
    /**
     * While the rocket is intact, capPos holds the cap's world point in metres and adjustWind uses
     * it as the point where gusts are applied. After destruction both capPos and enginePos hold
     * pixel corners of the debris sprites.
     */
    Vector2 capPos, enginePos;
    float stateTime;
    private HUD hud;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Game game;
    private InputHandler controls;
    private ShapeRenderer sr;
    private ParticleEmitter exhaust, explosion;
    private float gravity = 10;
    /**
     * Contact speed, in metres per second of velocity length, at or above which touching the
     * ground or the moon destroys the rocket or the satellite.
     */
    private float crashSpeed = 13;
    //graphic elements
    private Sprite launchPadSprite, bodySprite, capSprite, leftwingSprite, rightwingSprite, engineSprite;
    private Sprite satelliteSprite, grassSprite1, grassSprite2, grassSprite3;
    private Sprite skySprite, sunSprite, waterSprite, moonSprite;
    private Sprite groundSprite, fuelSprite, tankSprite, satelliteButton, arrowSprite, controlsSprite;
    private Sprite messageSprite, stopButton, retryButton, retrySmallButton, zoomSprite;
    private Sprite exitButton, selectedButton;

    /**
     * Fixed-size pools of background sprites; setSprites gives them random positions and sizes
     * once. The nine star tiles form a 3x3 grid that starsMovement shifts as the tracked body
     * moves.
     */
    private Sprite[] cloudSprite = new Sprite[100];
    private Sprite[] nebulaSprite = new Sprite[50];
    private Sprite[] mountainSprite = new Sprite[50];
    private Sprite[] starsSprite = new Sprite[9];

    //flags
    private float alphaRocket = 1, alphaSatellite = 1;

    /**
     * Drives the grass sway tweens; render advances it by the frame delta.
     */
    private TweenManager tweenManager = new TweenManager();
    /**
     * Selected zoom level, 0 to 3, cycled by the zoom button. adjustZoom moves camera.zoom toward
     * the matching ZOOM value.
     */
    private int zoomStage = 0;
    /**
     * Guards the one-time explosion setup, so the debris bodies and the burst are created only
     * once even though createExplosion runs every frame after a crash.
     */
    private boolean explosionInProgress = false;
    private boolean soundInProgress = false;
    /**
     * Set when isSpriteTouch reports a hit and cleared only when the finger lifts, so a single
     * touch fires at most one button.
     */
    private boolean buttonTouched = false;
    private boolean satelliteDeployed = false;
    private boolean satelliteCrashed = false;
    private boolean exhaustStarted = false;
    /**
     * crashedSpeakTime records the start of the crash timer once; crashedSpeak makes the crash
     * message and sound play only once, 4 s later.
     */
    private boolean crashedSpeak = false;
    private boolean crashedSpeakTime = false;
    /**
     * Makes the first starsMovement call lay out the 3x3 star grid instead of shifting it.
     */
    private boolean firstStarsPosition = true;
    /**
     * Static so the HUD and other classes can read or toggle the main engine, pause, autopilot and
     * control-pad state.
     */
    public static boolean mainRocket, pause;
    public static boolean autopilot, controlsEnabled;
    public boolean exitGame = false;
    /**
     * Re-armed only while no touch is down and cleared after a control-pad toggle, so holding a
     * finger on a toggle does not flip it every frame.
     */
    private boolean touchButton = false;
    /**
     * Switches setRocketDrawParameters from the intact rocket to the separate debris bodies.
     */
    private boolean rocketDestroyed = false;
    private boolean missionDone = false;
    /**
     * Millisecond timestamps: when the crash timer started, when speeds were last sampled, and
     * when the rocket first crashed.
     */
    private long currentCrashedSpeakTime = 0;
    private long previousSpeedTime = 0;
    private long crashTime = 0;
    private boolean zoomOut = false;
    /**
     * Millisecond time of the first rocket-moon contact, or 0 while no landing is being timed.
     */
    private long timeOnMoon = 0;
    /**
     * Set once the rocket is dead or the mission is done. It stops further ground or moon crash
     * checks and freezes the fuel value.
     */
    private boolean stopGame = false;
    /**
     * Orbit detection state: the last satellite-moon distance, how many times its trend has
     * reversed, and whether it was last shrinking.
     */
    private float lastSatelliteDistanceFromMoon = 0;
    private int countDistanceChanges = 0;
    private boolean distanceChange = false;
    /**
     * Copy of the rocket body's starting position, used as the centre of the first star grid;
     * copying it keeps later body movement from changing it.
     */
    Vector2 initialRocketPosition;

    /**
     * Each run starts a parallel timeline that sways the three grass sprites toward minus half the
     * grass height and back once, staggered by 0, 1/3 and 2/3 of a random 0.5–1.0 s duration. Only
     * the first tween carries this callback, so when it completes a new gust with a new duration
     * begins, which keeps the wind loop going for the life of the manager.
     */
    private final TweenCallback windCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            float time = 0.5F + MathUtils.random() * 0.5F;
            float targetPos = grassSprite1.getHeight() * -0.5f;
            Timeline.createParallel()
                    .push(Tween.to(grassSprite1, 1, time).target(targetPos, targetPos)
                            .ease(Sine.INOUT).repeatYoyo(1, 0).setCallback(windCallback))
                    .push(Tween.to(grassSprite2, 1, time).target(targetPos, targetPos)
                            .ease(Sine.INOUT).delay(time / 3).repeatYoyo(1, 0))
                    .push(Tween.to(grassSprite3, 1, time).target(targetPos, targetPos)
                            .ease(Sine.INOUT).delay(time / 3 * 2).repeatYoyo(1, 0))
                    .start(tweenManager);
        }
    };

    /**
     * Constructor: sets basic gameplay elements (zoom, sprites,...)
     * @param game (Game)
     */
    public WorldView(Game game) {
        this.game = game;
        // Must run before the InputHandler is created, because it builds the hud whose camera is
        // passed in; it also reads launchPad and groundBody, which WorldUpdate already built.
        setSprites();
        zoomRatio = (screenH / Gdx.graphics.getHeight());
        // The static zoom values are reset before scaling so that building another WorldView does
        // not multiply already-scaled values by the ratio again.
        ZOOM0 = 8;
        ZOOM1 = 30;
        ZOOM2 = 250;
        ZOOM3 = 500;

        ZOOM0 *= zoomRatio;
        ZOOM1 *= zoomRatio;
        ZOOM2 *= zoomRatio;
        ZOOM3 *= zoomRatio;

        // The camera spans the real screen in pixels and zoom enlarges the visible world. On a
        // 1080x1920 screen zoomRatio is about 0.4167, ZOOM0 becomes about 3.33, and the view is
        // about 3600 px, or 36 m, wide.
        batch = new SpriteBatch();
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.zoom = ZOOM0;
        zoomStage = 0;
        camera.update();

        batch.setProjectionMatrix(camera.combined);
        camera.update();

        // Registered as the input processor, so touches are later read through controls.getX, getY
        // and isTouch.
        controls = new InputHandler(world, rocketBody, hud.returnCamera());
        Gdx.input.setInputProcessor(controls);

        // The accessor must be registered before any sprite tween starts; Tween.call fires the
        // wind callback at once to start the grass loop.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.call(windCallback).start(tweenManager);

        sr = new ShapeRenderer();
        exhaust = new ParticleEmitter();
        // Reads the particle effect with a 2024-character buffer. On an IOException the trace is
        // printed and the emitter keeps its defaults.
        try (BufferedReader reader = Gdx.files.internal("data/exhaust").reader(2024)) {
            exhaust.load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }

        explosion = new ParticleEmitter();
        // The explosion loads the same effect definition as the exhaust; the scale factor, the
        // particle cap and the continuous mode set below are what make them differ.
        try (BufferedReader reader = Gdx.files.internal("data/exhaust").reader(2024)) {
            explosion.load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each emitter gets its own texture, so dispose can free both through
        // getSprites().first().
        Texture exhaustTexture = new Texture(Gdx.files.internal("data/particle.png"));
        Sprite exhaustSprite = new Sprite(exhaustTexture);
        Array<Sprite> exhaustSpriteArray = new Array<>();
        exhaustSpriteArray.add(exhaustSprite);
        exhaust.setSprites(exhaustSpriteArray);

        // The exhaust is enlarged twofold and the explosion fivefold in particle size and speed.
        resizeParticleEmitter(exhaust, 2);
        Texture explosionTexture = new Texture(Gdx.files.internal("data/particle.png"));
        Sprite explosionSprite = new Sprite(explosionTexture);
        Array<Sprite> explosionSpriteArray = new Array<>();
        explosionSpriteArray.add(explosionSprite);
        explosion.setSprites(explosionSpriteArray);

        resizeParticleEmitter(explosion, 5);

        sr.setColor(Color.CYAN);

        // The continuous exhaust keeps emitting until stopExhaust calls allowCompletion. The
        // non-continuous explosion plays one burst each time it is started.
        exhaust.setContinuous(true);
        exhaust.setMaxParticleCount(500);
        explosion.setMaxParticleCount(1500);
        explosion.setContinuous(false);

        initialRocketPosition = new Vector2(rocketBody.getPosition());
    }

    private void setSprites() {

        // Loads the three atlases, creates every sprite, and scatters the random background layers
        // around the launch area.
        atlas = new TextureAtlas("data/grass.pack");
        atlasRocket = new TextureAtlas("data/rocket.pack");
        atlasMessages = new TextureAtlas("data/messages.txt");
        launchPadSprite = atlasRocket.createSprite("launchpad");
        bodySprite = atlasRocket.createSprite("body");
        capSprite = atlasRocket.createSprite("cap");
        leftwingSprite = atlasRocket.createSprite("leftwing");
        rightwingSprite = atlasRocket.createSprite("rightwing");
        engineSprite = atlasRocket.createSprite("engine");
        groundSprite = atlasRocket.createSprite("ground");
        // Level set 3 uses the "sky2" region; every other level uses "sky".
        if (Levels.levelSet != 3) {
            skySprite = atlasRocket.createSprite("sky");
        } else
            skySprite = atlasRocket.createSprite("sky2");

        sunSprite = atlasRocket.createSprite("sun");

        for (int i = 0; i < starsSprite.length; i++)
            starsSprite[i] = atlasRocket.createSprite("stars");

        waterSprite = atlasRocket.createSprite("water");
        tankSprite = atlasRocket.createSprite("fueltank");
        fuelSprite = atlasRocket.createSprite("fuel");

        moonSprite = atlasRocket.createSprite("moon");
        satelliteSprite = atlasRocket.createSprite("satelite");
        zoomSprite = atlasRocket.createSprite("zoom");

        exitButton = atlasRocket.createSprite("exit");
        retryButton = atlasRocket.createSprite("retry");
        stopButton = atlasRocket.createSprite("engineoff");
        retrySmallButton = atlasRocket.createSprite("retrysmall");
        selectedButton = atlasRocket.createSprite("selected");
        satelliteButton = atlasRocket.createSprite("satellitebutton");
        arrowSprite = atlasRocket.createSprite("arrow");
        controlsSprite = atlasRocket.createSprite("controls");

        // Each grass strip is 2000x200 and placed 100 units below the ground body's y. Its x is
        // offset from the launch pad by half the pad sprite's width and then moved left by half
        // the strip width; the three strips share grassSprite1's width, which is the same 2000.
        grassSprite1 = atlas.createSprite("grass1");
        grassSprite1.setSize(2000, 200);
        grassSprite1.setPosition((launchPad.getPosition().x + launchPadSprite.getWidth() / 2)
                - grassSprite1.getWidth() / 2, groundBody.getPosition().y - 100);

        grassSprite2 = atlas.createSprite("grass2");
        grassSprite2.setSize(2000, 200);
        grassSprite2.setPosition((launchPad.getPosition().x + launchPadSprite.getWidth() / 2)
                - grassSprite1.getWidth() / 2, groundBody.getPosition().y - 100);

        grassSprite3 = atlas.createSprite("grass3");
        grassSprite3.setSize(2000, 200);
        grassSprite3.setPosition((launchPad.getPosition().x + launchPadSprite.getWidth() / 2)
                - grassSprite1.getWidth() / 2, groundBody.getPosition().y - 100);

        // Clouds alternate sides through (-1)^i: even indexes go right and odd indexes go left, up
        // to 1,000,000 units out and up to 166,600 units high. The size factor has a floor of 0.3,
        // so each cloud is at least 36000x18000.
        for (int i = 0; i < cloudSprite.length; i++) {
            cloudSprite[i] = atlasRocket.createSprite("cloud");
            cloudSprite[i].setPosition((float) (100000 * 10 * Math.pow(-1, i) * Math.random()), (float) (1666 * BOX_TO_WORLD * Math.random()));
            double random = Math.random();
            if (random < 0.3)
                random = 0.3f;
            cloudSprite[i].setSize((float) (random * 120000), (float) (random * 60000));
        }

        // Nebulae lie up to 3,000,000 units to either side and between 200,000 and 1,200,000 units
        // high. The size factor has a floor of 0.5, giving at least 500000x240000.
        for (int i = 0; i < nebulaSprite.length; i++) {
            nebulaSprite[i] = atlasRocket.createSprite("nebula");
            nebulaSprite[i].setPosition((float) (100000 * 30 * Math.pow(-1, i) * Math.random()), (float) (2000 * BOX_TO_WORLD + 10000 * BOX_TO_WORLD * Math.random()));
            double random = Math.random();
            if (random < 0.5)
                random = 0.5;
            nebulaSprite[i].setSize((float) (random * 1000000), (float) (random * 480000));
        }

        // Mountains sit at y=0 within 10000 units of the origin. Their size factor has no floor,
        // so a random value near 0 gives an almost invisible mountain.
        for (int i = 0; i < mountainSprite.length; i++) {
            mountainSprite[i] = atlasRocket.createSprite("mountain");
            mountainSprite[i].setPosition((float) (10000 * Math.pow(-1, i) * Math.random()), 0);
            double random = Math.random();
            mountainSprite[i].setSize((float) (random * 2000), (float) (random * 1000));
        }

        // The HUD receives the button and gauge sprites; their on-screen positions are what
        // isSpriteTouch and the control-pad tests compare against.
        hud = new HUD(stopButton, controlsSprite, arrowSprite, satelliteButton, selectedButton,
                exitButton, retryButton, retrySmallButton, zoomSprite, fuelSprite, tankSprite, atlasRocket, rocket, world);

    }

    //Set the position and angle of each body part...
    private void setRocketDrawParameters() {
        // Each part fixture's userData holds its local offset, and getWorldPoint turns that offset
        // into world metres, including the rotation. Multiplying by 100 and subtracting half the
        // sprite size gives the lower-left corner. For example, a body at (2,3) m with a 40x200
        // sprite is drawn at (180,200).
        if (!rocketDestroyed) {
            Vector2 cap, lWing, rWing, engine, engAdj, partPos;
            cap = (Vector2) capFixture.getUserData();
            lWing = (Vector2) leftwingFixture.getUserData();
            rWing = (Vector2) rightwingFixture.getUserData();
            engine = (Vector2) engineFixture.getUserData();
            // The exhaust emits from 0.3 m below the engine's local offset.
            engAdj = new Vector2(engine.x, engine.y - 0.3f);

            bodyPos = new Vector2(rocketBody.getPosition().x * BOX_TO_WORLD - bodySprite.getWidth() / 2,
                    rocketBody.getPosition().y * BOX_TO_WORLD - bodySprite.getHeight() / 2);

            bodySprite.setPosition(bodyPos.x, bodyPos.y);
            bodySprite.setRotation((float) Math.toDegrees(rocketBody.getAngle()));
            capSprite.setRotation((float) Math.toDegrees(rocketBody.getAngle()));
            capPos = rocketBody.getWorldPoint(cap).cpy();
            capSprite.setPosition(capPos.x * BOX_TO_WORLD - capSprite.getWidth() / 2,
                    capPos.y * BOX_TO_WORLD - capSprite.getHeight() / 2);
            engineSprite.setRotation((float) Math.toDegrees(rocketBody.getAngle()));
            enginePos = rocketBody.getWorldPoint(engine);
            engineSprite.setPosition(enginePos.x * BOX_TO_WORLD - engineSprite.getWidth() / 2,
                    enginePos.y * BOX_TO_WORLD - engineSprite.getHeight() / 2);
            leftwingSprite.setRotation((float) Math.toDegrees(rocketBody.getAngle()));
            partPos = rocketBody.getWorldPoint(lWing);
            leftwingSprite.setPosition(partPos.x * BOX_TO_WORLD - leftwingSprite.getWidth() / 2,
                    partPos.y * BOX_TO_WORLD - leftwingSprite.getHeight() / 2);
            rightwingSprite.setRotation((float) Math.toDegrees(rocketBody.getAngle()));
            partPos = rocketBody.getWorldPoint(rWing);
            rightwingSprite.setPosition(partPos.x * BOX_TO_WORLD - rightwingSprite.getWidth() / 2,
                    partPos.y * BOX_TO_WORLD - rightwingSprite.getHeight() / 2);

            rocket.setExhaust(exhaust);
            partPos = rocketBody.getWorldPoint(engAdj);
            exhaust.setPosition(partPos.x * BOX_TO_WORLD, partPos.y * BOX_TO_WORLD);
            // Re-aims the exhaust every frame so it follows the current body rotation.
            startExhaustRotation();
        } else {
            // After the rocket breaks apart, each sprite follows its own debris body from
            // createExplosion, using that body's position and angle.
            Vector2 cap, leftWing, rightWing, engineMinus, engAdj, partPos;
            cap = debrisCap.getPosition();
            leftWing = debrisLeftWing.getPosition();
            rightWing = debrisRightWing.getPosition();
            engineMinus = debrisEngine.getPosition();
            engAdj = new Vector2(engineMinus.x, engineMinus.y - 0.3f);

            bodyPos = new Vector2(debrisBody.getPosition().x * BOX_TO_WORLD - bodySprite.getWidth() / 2,
                    debrisBody.getPosition().y * BOX_TO_WORLD - bodySprite.getHeight() / 2);
            bodySprite.setPosition(bodyPos.x, bodyPos.y);
            bodySprite.setRotation((float) Math.toDegrees(debrisBody.getAngle()));

            capPos = new Vector2(debrisCap.getPosition().x * BOX_TO_WORLD - capSprite.getWidth() / 2,
                    debrisCap.getPosition().y * BOX_TO_WORLD - capSprite.getHeight() / 2);
            capSprite.setPosition(capPos.x, capPos.y);
            capSprite.setRotation((float) Math.toDegrees(debrisCap.getAngle()));

            engineSprite.setRotation((float) Math.toDegrees(debrisEngine.getAngle()));
            enginePos = new Vector2(debrisEngine.getPosition().x * BOX_TO_WORLD - engineSprite.getWidth() / 2,
                    debrisEngine.getPosition().y * BOX_TO_WORLD - engineSprite.getHeight() / 2);
            engineSprite.setPosition(enginePos.x, enginePos.y);

            leftwingSprite.setRotation((float) Math.toDegrees(debrisLeftWing.getAngle()));
            partPos = new Vector2(debrisLeftWing.getPosition().x * BOX_TO_WORLD - leftwingSprite.getWidth() / 2,
                    debrisLeftWing.getPosition().y * BOX_TO_WORLD - leftwingSprite.getHeight() / 2);
            leftwingSprite.setPosition(partPos.x, partPos.y);

            rightwingSprite.setRotation((float) Math.toDegrees(debrisRightWing.getAngle()));
            partPos = new Vector2(debrisRightWing.getPosition().x * BOX_TO_WORLD - rightwingSprite.getWidth() / 2,
                    debrisRightWing.getPosition().y * BOX_TO_WORLD - rightwingSprite.getHeight() / 2);
            rightwingSprite.setPosition(partPos.x, partPos.y);

            rocket.setExhaust(exhaust);
            partPos = debrisEngine.getWorldPoint(engAdj);
            exhaust.setPosition(partPos.x * BOX_TO_WORLD, partPos.y * BOX_TO_WORLD);
            startExhaustRotation();
        }

        // The explosion emitter follows the rocket debris, or the satellite once the satellite has
        // crashed. debrisBody stays null until the rocket explodes.
        if (!satelliteCrashed) {
            if (debrisBody != null)
                explosion.setPosition(debrisBody.getPosition().x * BOX_TO_WORLD, debrisBody.getPosition().y * BOX_TO_WORLD);
        }
        else explosion.setPosition(satelliteBody.getPosition().x * BOX_TO_WORLD,
                satelliteBody.getPosition().y * BOX_TO_WORLD);
    }

    private void starsMovement() {//Move stars sprites to simulate parallax

        // On the first call, nine 25000-unit tiles are laid out around initialRocketPosition: 0 in
        // the centre, 1 right, 2 lower-right, 3 below, 4 lower-left, 5 left, 6 upper-left, 7 above
        // and 8 upper-right. 25000/2 is integer division, which here is exactly 12500.
        if (firstStarsPosition) {
            starsSprite[0].setBounds(initialRocketPosition.x - 25000 / 2, initialRocketPosition.y - 25000 / 2, 25000, 25000);
            starsSprite[1].setBounds(initialRocketPosition.x - 25000 / 2 + 25000, initialRocketPosition.y - 25000 / 2, 25000, 25000);
            starsSprite[2].setBounds(initialRocketPosition.x - 25000 / 2 + 25000, initialRocketPosition.y - 25000 / 2 - 25000, 25000, 25000);
            starsSprite[3].setBounds(initialRocketPosition.x - 25000 / 2, initialRocketPosition.y - 25000 / 2 - 25000, 25000, 25000);
            starsSprite[4].setBounds(initialRocketPosition.x - 25000 / 2 - 25000, initialRocketPosition.y - 25000 / 2 - 25000, 25000, 25000);
            starsSprite[5].setBounds(initialRocketPosition.x - 25000 / 2 - 25000, initialRocketPosition.y - 25000 / 2, 25000, 25000);
            starsSprite[6].setBounds(initialRocketPosition.x - 25000 / 2 - 25000, initialRocketPosition.y - 25000 / 2 + 25000, 25000, 25000);
            starsSprite[7].setBounds(initialRocketPosition.x - 25000 / 2, initialRocketPosition.y - 25000 / 2 + 25000, 25000, 25000);
            starsSprite[8].setBounds(initialRocketPosition.x - 25000 / 2 + 25000, initialRocketPosition.y - 25000 / 2 + 25000, 25000, 25000);
            firstStarsPosition = false;
        } else {
            // The grid follows the rocket until the satellite is deployed and the satellite
            // afterwards.
            if (!satelliteDeployed) {
                // When the tracked x passes tile 0's x plus half a tile, the grid moves one column
                // right. The left column takes the centre column's places, the centre takes the
                // right, and the right column is placed one tile further right. Each tile is read
                // before it is overwritten, so the statement order matters. For example, with tile
                // 0 at x=0 the shift happens past x=12500 and leaves tile 0 at 25000.
                if (rocket.getPosition().x * BOX_TO_WORLD > starsSprite[0].getX() + 25000 / 2) {
                    starsSprite[5].setPosition(starsSprite[0].getX(), starsSprite[0].getY());
                    starsSprite[6].setPosition(starsSprite[7].getX(), starsSprite[7].getY());
                    starsSprite[4].setPosition(starsSprite[3].getX(), starsSprite[3].getY());
                    starsSprite[7].setPosition(starsSprite[8].getX(), starsSprite[8].getY());
                    starsSprite[0].setPosition(starsSprite[1].getX(), starsSprite[1].getY());
                    starsSprite[3].setPosition(starsSprite[2].getX(), starsSprite[2].getY());
                    starsSprite[8].setPosition(starsSprite[7].getX() + 25000, starsSprite[7].getY());
                    starsSprite[1].setPosition(starsSprite[0].getX() + 25000, starsSprite[0].getY());
                    starsSprite[2].setPosition(starsSprite[3].getX() + 25000, starsSprite[3].getY());
                }
                // This is the mirror case: the grid moves one column left, with the right column
                // taking the centre and the new left column placed one tile further left.
                if (rocket.getPosition().x * BOX_TO_WORLD < starsSprite[0].getX() - 25000 / 2) {
                    starsSprite[8].setPosition(starsSprite[7].getX(), starsSprite[7].getY());
                    starsSprite[1].setPosition(starsSprite[0].getX(), starsSprite[0].getY());
                    starsSprite[2].setPosition(starsSprite[3].getX(), starsSprite[3].getY());
                    starsSprite[7].setPosition(starsSprite[6].getX(), starsSprite[6].getY());
                    starsSprite[0].setPosition(starsSprite[5].getX(), starsSprite[5].getY());
                    starsSprite[3].setPosition(starsSprite[4].getX(), starsSprite[4].getY());
                    starsSprite[6].setPosition(starsSprite[7].getX() - 25000, starsSprite[7].getY());
                    starsSprite[5].setPosition(starsSprite[0].getX() - 25000, starsSprite[0].getY());
                    starsSprite[4].setPosition(starsSprite[3].getX() - 25000, starsSprite[3].getY());
                }

                // The tracked y has passed tile 0's y plus half a tile, so the grid moves up one
                // row. The bottom row takes the centre row, the centre takes the top, and a new
                // top row is placed one tile higher.
                if (rocket.getPosition().y * BOX_TO_WORLD > starsSprite[0].getY() + 25000 / 2) {
                    starsSprite[4].setPosition(starsSprite[5].getX(), starsSprite[5].getY());
                    starsSprite[3].setPosition(starsSprite[0].getX(), starsSprite[0].getY());
                    starsSprite[2].setPosition(starsSprite[1].getX(), starsSprite[1].getY());
                    starsSprite[5].setPosition(starsSprite[6].getX(), starsSprite[6].getY());
                    starsSprite[0].setPosition(starsSprite[7].getX(), starsSprite[7].getY());
                    starsSprite[1].setPosition(starsSprite[8].getX(), starsSprite[8].getY());
                    starsSprite[6].setPosition(starsSprite[5].getX(), starsSprite[5].getY() + 25000);
                    starsSprite[7].setPosition(starsSprite[0].getX(), starsSprite[0].getY() + 25000);
                    starsSprite[8].setPosition(starsSprite[1].getX(), starsSprite[1].getY() + 25000);
                }
                // This is the mirror case: the grid moves down one row, and the new bottom row is
                // placed one tile lower.
                if (rocket.getPosition().y * BOX_TO_WORLD < starsSprite[0].getY() - 25000 / 2) {
                    starsSprite[6].setPosition(starsSprite[5].getX(), starsSprite[5].getY());
                    starsSprite[7].setPosition(starsSprite[0].getX(), starsSprite[0].getY());
                    starsSprite[8].setPosition(starsSprite[1].getX(), starsSprite[1].getY());
                    starsSprite[5].setPosition(starsSprite[4].getX(), starsSprite[4].getY());
                    starsSprite[0].setPosition(starsSprite[3].getX(), starsSprite[3].getY());
                    starsSprite[1].setPosition(starsSprite[2].getX(), starsSprite[2].getY());
                    starsSprite[4].setPosition(starsSprite[5].getX(), starsSprite[5].getY() - 25000);
                    starsSprite[3].setPosition(starsSprite[0].getX(), starsSprite[0].getY() - 25000);
                    starsSprite[2].setPosition(starsSprite[1].getX(), starsSprite[1].getY() - 25000);
                }
            } else {
                // These are the same four shifts, driven by the satellite body's position.
                if (satelliteBody.getPosition().x * BOX_TO_WORLD > starsSprite[0].getX() + 25000 / 2) {
                    starsSprite[5].setPosition(starsSprite[0].getX(), starsSprite[0].getY());
                    starsSprite[6].setPosition(starsSprite[7].getX(), starsSprite[7].getY());
                    starsSprite[4].setPosition(starsSprite[3].getX(), starsSprite[3].getY());
                    starsSprite[7].setPosition(starsSprite[8].getX(), starsSprite[8].getY());
                    starsSprite[0].setPosition(starsSprite[1].getX(), starsSprite[1].getY());
                    starsSprite[3].setPosition(starsSprite[2].getX(), starsSprite[2].getY());
                    starsSprite[8].setPosition(starsSprite[7].getX() + 25000, starsSprite[7].getY());
                    starsSprite[1].setPosition(starsSprite[0].getX() + 25000, starsSprite[0].getY());
                    starsSprite[2].setPosition(starsSprite[3].getX() + 25000, starsSprite[3].getY());
                }
                if (satelliteBody.getPosition().x * BOX_TO_WORLD < starsSprite[0].getX() - 25000 / 2) {
                    starsSprite[8].setPosition(starsSprite[7].getX(), starsSprite[7].getY());
                    starsSprite[1].setPosition(starsSprite[0].getX(), starsSprite[0].getY());
                    starsSprite[2].setPosition(starsSprite[3].getX(), starsSprite[3].getY());
                    starsSprite[7].setPosition(starsSprite[6].getX(), starsSprite[6].getY());
                    starsSprite[0].setPosition(starsSprite[5].getX(), starsSprite[5].getY());
                    starsSprite[3].setPosition(starsSprite[4].getX(), starsSprite[4].getY());
                    starsSprite[6].setPosition(starsSprite[7].getX() - 25000, starsSprite[7].getY());
                    starsSprite[5].setPosition(starsSprite[0].getX() - 25000, starsSprite[0].getY());
                    starsSprite[4].setPosition(starsSprite[3].getX() - 25000, starsSprite[3].getY());
                }

                if (satelliteBody.getPosition().y * BOX_TO_WORLD > starsSprite[0].getY() + 25000 / 2) {
                    starsSprite[4].setPosition(starsSprite[5].getX(), starsSprite[5].getY());
                    starsSprite[3].setPosition(starsSprite[0].getX(), starsSprite[0].getY());
                    starsSprite[2].setPosition(starsSprite[1].getX(), starsSprite[1].getY());
                    starsSprite[5].setPosition(starsSprite[6].getX(), starsSprite[6].getY());
                    starsSprite[0].setPosition(starsSprite[7].getX(), starsSprite[7].getY());
                    starsSprite[1].setPosition(starsSprite[8].getX(), starsSprite[8].getY());
                    starsSprite[6].setPosition(starsSprite[5].getX(), starsSprite[5].getY() + 25000);
                    starsSprite[7].setPosition(starsSprite[0].getX(), starsSprite[0].getY() + 25000);
                    starsSprite[8].setPosition(starsSprite[1].getX(), starsSprite[1].getY() + 25000);
                }
                if (satelliteBody.getPosition().y * BOX_TO_WORLD < starsSprite[0].getY() - 25000 / 2) {
                    starsSprite[6].setPosition(starsSprite[5].getX(), starsSprite[5].getY());
                    starsSprite[7].setPosition(starsSprite[0].getX(), starsSprite[0].getY());
                    starsSprite[8].setPosition(starsSprite[1].getX(), starsSprite[1].getY());
                    starsSprite[5].setPosition(starsSprite[4].getX(), starsSprite[4].getY());
                    starsSprite[0].setPosition(starsSprite[3].getX(), starsSprite[3].getY());
                    starsSprite[1].setPosition(starsSprite[2].getX(), starsSprite[2].getY());
                    starsSprite[4].setPosition(starsSprite[5].getX(), starsSprite[5].getY() - 25000);
                    starsSprite[3].setPosition(starsSprite[0].getX(), starsSprite[0].getY() - 25000);
                    starsSprite[2].setPosition(starsSprite[1].getX(), starsSprite[1].getY() - 25000);
                }
            }
        }
    }

    public void checkBorders() {
    }

    //Render all sprites that form the game playground

    public void render() {

        // Only the colour buffer is cleared before the frame is drawn.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        // Sprites are placed from this frame's body positions before anything is drawn.
        setRocketDrawParameters();

        // While the rocket is dead and the mission is not done, this runs every frame to keep
        // fading the rocket; the one-time explosion setup inside is guarded.
        if (!rocket.getAlive()) {
            if (!Levels.isMissionDone())
                createExplosion(1);
        }

        launchPadPos = new Vector2(launchPad.getPosition().x * BOX_TO_WORLD - launchPadSprite.getWidth() / 2,
                launchPad.getPosition().y * BOX_TO_WORLD - launchPadSprite.getHeight() / 2);
        launchPadSprite.setRotation((float) Math.toRadians(launchPad.getAngle()));
        launchPadSprite.setPosition(launchPadPos.x, launchPadPos.y);

        // The satellite body exists only after deploySatellite. Its sprite's y subtracts the full
        // sprite height, so the body's position sits at the sprite's top edge. Once the satellite
        // is dead, createExplosion(2) animates its spin and fade each frame instead.
        if (satelliteBody != null) {
            if (satellite.getAlive()) {
                satellitePos = new Vector2(satelliteBody.getPosition().x * BOX_TO_WORLD - satelliteSprite.getWidth() / 2,
                        satelliteBody.getPosition().y * BOX_TO_WORLD - satelliteSprite.getHeight());
                satelliteSprite.setRotation((float) Math.toDegrees(satelliteBody.getAngle()));
                satelliteSprite.setPosition(satellitePos.x, satellitePos.y);
            } else {
                createExplosion(2);
            }
        }

        // Advances the grass sway by the frame time.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        // The ground sprite is centred under the launch pad, 50 units above the ground body's y
        // minus its height, and sized 3500x1050.
        Vector2 groundPos = new Vector2(launchPadPos.x + launchPadSprite.getWidth() / 2 -
                groundSprite.getWidth() / 2,
                groundBody.getPosition().y * BOX_TO_WORLD - groundSprite.getHeight());

        groundSprite.setPosition(groundPos.x, groundPos.y + 50);
        groundSprite.setSize(BOX_TO_WORLD * 35, 10.5f * BOX_TO_WORLD);

        Vector2 waterPos = new Vector2(launchPadPos.x + launchPadSprite.getWidth() / 2 -
                waterSprite.getWidth() / 2,
                groundBody.getPosition().y * BOX_TO_WORLD - waterSprite.getHeight() + 50);

        waterSprite.setPosition(waterPos.x, waterPos.y);
        // The water is 160,000,000 units wide, so it spans the whole horizontal range the rocket
        // can reach.
        waterSprite.setSize(BOX_TO_WORLD * BOX_TO_WORLD * 16000, 10f * BOX_TO_WORLD);

        Vector2 skyPos = new Vector2(launchPadPos.x + launchPadSprite.getWidth() / 2 -
                waterSprite.getWidth() / 2,
                groundBody.getPosition().y * BOX_TO_WORLD);
        skySprite.setPosition(skyPos.x, skyPos.y - 200);
        // The sky is placed 200 units below the ground level and is 200,000 units high.
        skySprite.setSize(BOX_TO_WORLD * BOX_TO_WORLD * 16000, BOX_TO_WORLD * BOX_TO_WORLD * 20);

        // The sun stays at (300,700) and turns one degree each frame.
        Vector2 sunPos = new Vector2(300, 900);
        sunSprite.setPosition(sunPos.x, sunPos.y - 200);
        sunSprite.setRotation(sunSprite.getRotation() + 1);

        // The moon sprite is about 15300 square and is offset by 850*9 = 7650, half its size, so
        // moonPosition lands at the sprite's centre.
        moonSprite.setPosition(moonPosition.x * BOX_TO_WORLD - 850 * 9, moonPosition.y * BOX_TO_WORLD - 850 * 9);
        moonSprite.setSize(15000 * 1.02f, 15300);

        // Sprites are drawn back to front: sky, nebulae, stars, sun, mountains, water, ground,
        // pad, grass, particles, satellite, rocket parts, clouds and moon. Clouds are drawn after
        // the rocket so it passes behind them.
        batch.begin();
        batch.setProjectionMatrix(camera.combined);
        skySprite.draw(batch);

        for (int i = 0; i < nebulaSprite.length; i++)
            nebulaSprite[i].draw(batch);

        // Called inside begin/end because it draws into the same batch.
        drawStars();

        sunSprite.draw(batch);

        for (int i = 0; i < mountainSprite.length; i++)
            mountainSprite[i].draw(batch);

        waterSprite.draw(batch);
        groundSprite.draw(batch);
        launchPadSprite.draw(batch);
        grassSprite3.draw(batch);
        grassSprite2.draw(batch);
        grassSprite1.draw(batch);

        exhaust.draw(batch, Gdx.graphics.getDeltaTime());
        explosion.draw(batch, Gdx.graphics.getDeltaTime());

        // The satellite is drawn only after deployment; the alpha values let the crash animation
        // fade the parts out.
        if (satelliteDeployed) satelliteSprite.draw(batch, alphaSatellite);
        bodySprite.draw(batch, alphaRocket);
        capSprite.draw(batch, alphaRocket);
        engineSprite.draw(batch, alphaRocket);
        leftwingSprite.draw(batch, alphaRocket);
        rightwingSprite.draw(batch, alphaRocket);

        for (int i = 0; i < cloudSprite.length; i++) {
            cloudSprite[i].draw(batch);
        }

        moonSprite.draw(batch);

        batch.end();

        // The camera target is chosen by the last matching rule: the satellite if it is deployed
        // and intact, else the rocket if it is alive, else the debris.
        if (!rocket.getAlive()) {
            camera.position.set(new Vector3(debrisBody.getPosition().x * BOX_TO_WORLD, debrisBody.getPosition().y * BOX_TO_WORLD, 0));
        }
        if (!satelliteCrashed && rocket.getAlive()) {
            camera.position.set(new Vector3(rocketBody.getPosition().x * BOX_TO_WORLD,
                    rocketBody.getPosition().y * BOX_TO_WORLD, 0));
        }
        if (satelliteBody != null && satelliteDeployed && !satelliteCrashed) {
            camera.position.set(new Vector3(satelliteBody.getPosition().x * BOX_TO_WORLD,
                    satelliteBody.getPosition().y * BOX_TO_WORLD, 0));
        }

        // Updated after moving, so the next frame's projection matrix uses the new position.
        camera.update();

        //all game logic is performed here
        //constants BOX_TO_WORLD and WORLD_TO_BOX indicates conversion tp real metrics
        if (rocket.getAlive() && satellite.getAlive()) {

            // Runs only while both rocket and satellite are alive. Controls apply forces first.
            // checkHeight sets the height before checkGravity and adjustZoom read it, and fuel is
            // clamped after the controls have spent it.
            checkRocketControls(controls);
            checkSpeed();
            checkHeight();
            adjustZoom();
            adjustWind();
            checkBorders();
            checkGravity();
            checkFuel();
            checkContacts();

            // landedOnMoon is true only 3 to 4 s after the first moon contact, so the message is
            // sent during that window.
            if (landedOnMoon())
                hud.drawInputText("Landed on mooon!", 0);

            // Once the satellite is judged to be orbiting, the level is flagged as in orbit.
            if (isSatelliteOrbiting()) {
                hud.drawInputText("Satellite Orbiting!\nreturn to earth", 0);
                Levels.isInOrbit = true;
            }
        }

        // These run even after a crash or a finished mission, so the retry, exit and back actions
        // keep working.
        checkGameState();
        checkButtons(controls);
        starsMovement();

        // If a button has already switched screens and disposed this view, the step is skipped.
        // The world advances a fixed 1/45 s with 6 velocity and 2 position iterations, whatever
        // the frame time.
        if (!exitGame) {
            world.step(1 / 45f, 6, 2);

            // Runs after the step; it removes the intact rocket body once the debris bodies have
            // taken its place.
            if (!rocket.getAlive()) sweepDeadBodies();
        }
    }

    /**
     * Destroys the rocket body once and nulls it; later calls see null and do nothing.
     */
    public void sweepDeadBodies() {

        if (rocketBody != null) {
            world.destroyBody(rocketBody);
            rocketBody.setUserData(null);
            rocketBody = null;
        }
    }

    /**
     * Multiplies the upper bound of the particle x and y scale and velocity ranges by size.
     * setHigh and setLow make each range's min and max equal, so a high max of 10 at size 5
     * becomes a fixed 50.
     */
    private void resizeParticleEmitter(ParticleEmitter emitter, float size) {
        //Modification of particle sprites
        float originalHighMaxX = emitter.getXScale().getHighMax();
        float originalHighMaxY = emitter.getYScale().getHighMax();

        emitter.getXScale().setHigh(originalHighMaxX * size);
        emitter.getYScale().setHigh(originalHighMaxY * size);

        float originalLowMaxX = emitter.getXScale().getLowMax();
        float originalLowMaxY = emitter.getYScale().getLowMax();

        emitter.getXScale().setLow(originalLowMaxX * size);
        emitter.getYScale().setLow(originalLowMaxY * size);

        float originalParticleHighMax = emitter.getVelocity().getHighMax();

        emitter.getVelocity().setHigh(originalParticleHighMax * size);

        float originalParticleLowMax = emitter.getVelocity().getLowMax();

        emitter.getVelocity().setLow(originalParticleLowMax * size);
    }

    public void checkButtons(InputHandler controls) {

        // After a crash or a finished mission only the large retry and exit buttons respond.
        // Either one builds the new screen and then disposes this view, and exitGame stops the
        // rest of render from stepping the world.
        if (!rocket.getAlive() || Levels.isMissionDone()) {
            if (isSpriteTouch(retryButton)) {//reload the game
                touchButton = false;
                exitGame = true;
                game.setScreen(new GameScreen(game, Levels.levelSet));
                dispose();
            }
            if (isSpriteTouch(exitButton)) {//returns to main screen
                GameAudio.launchStopForced();
                exitGame = true;
                game.setScreen(new LevelScreen(game));
                dispose();
            }
        } else {//game is alive, check more buttons

            // While the game is running, the small retry button restarts the level and the
            // engine-off button leaves for the level screen. The first hit sets buttonTouched, so
            // later buttons in the same touch report no hit.
            if (isSpriteTouch(retrySmallButton)) {//reload the game
                touchButton = false;
                exitGame = true;
                game.setScreen(new GameScreen(game, Levels.levelSet));
                dispose();
            }
            if (isSpriteTouch(stopButton)) {//returns to main screen
                GameAudio.launchStopForced();
                exitGame = true;
                game.setScreen(new LevelScreen(game));
                dispose();
            }

            // Passes the static autopilot flag to the rocket every frame and shows whether the
            // rocket has accepted it.
            if (autopilot) {
                if (!rocket.isAutoPilot())
                    rocket.setAutoPilot(autopilot);

                if (rocket.isAutoPilot())
                    hud.drawInputText("AUTOPILOT ON! \n  stopping...", 0);
                else hud.drawInputText("AUTOPILOT OFF!", 0);

            } else rocket.setAutoPilot(autopilot);

            // Deployment needs the level to allow a satellite and the rocket to be in space; a
            // touch outside space does nothing.
            if (isSpriteTouch(satelliteButton) && Levels.satellite) {
                if (Levels.satellite && rocket.getInSpace()) {
                    GameAudio.click();
                    hud.drawInputText("Satellite Deployed!", 0);
                    deploySatellite();
                    satelliteDeployed = true;
                }
            }

            // Each press steps the zoom stage 0→1→2→3 and then wraps to 0. Going from 3 to 0
            // clears zoomOut, so adjustZoom zooms back in by 50 per frame instead of out.
            if (isSpriteTouch(zoomSprite)) {
                if (zoomStage == 4) {
                    zoomStage = 0;
                } else zoomStage++;

                zoomOut = true;
                if (zoomStage > 3) {
                    zoomStage = 0;
                    zoomOut = false;
                }
            }
        }
    }

    public HUD returnHud() {
        return hud;
    }

    /**
     * The exhausted flag makes each thrust burst call start() only once; stopExhaust resets it.
     */
    protected void startExhaust() {
        if (!exhaustStarted) {
            exhaust.start();
            exhaustStarted = true;
            exhaust.setContinuous(true);
        }
    }

    /**
     * allowCompletion lets the particles already emitted finish instead of cutting them off.
     */
    private void stopExhaust() {
        exhaust.allowCompletion();
        exhaustStarted = false;
    }

    //Main logic of movement
    public void checkRocketControls(InputHandler controls) {

        // Records whether any thruster fired this frame, so the exhaust and engine sound can be
        // stopped if none did.
        boolean rocketUsed = false;
        // Lifting the finger re-arms the toggle regions of the control pad.
        if (!controls.isTouch())
            touchButton = true;

        // The control pad responds only with fuel left, controls enabled and the engine reported
        // on.
        if (rocket.getFuel() > 0 && controlsEnabled && rocket.getIsEngineOn()) {

            int screenTrueW = Gdx.graphics.getWidth();
            int screenTrueH = Gdx.graphics.getHeight();
            // Converts the pointer to the 480x800 virtual space and flips y to point up. On a
            // 1080x1920 screen, a touch at (540,1800) becomes (240,50).
            float gameInputPointerX = (float) controls.getX() / screenTrueW * screenW;
            float gameInputPointerY = (float) (screenTrueH - controls.getY()) / screenTrueH * screenH;

            // A touch in the top 90-unit strip of the pad, 120 units in from each side, toggles
            // the main engine. Turning it on also turns autopilot off.
            if (gameInputPointerX > controlsSprite.getX() + 120 && gameInputPointerX <
                    controlsSprite.getX() + controlsSprite.getWidth() - 120 &&
                    gameInputPointerY < controlsSprite.getY() + controlsSprite.getHeight() &&
                    gameInputPointerY > controlsSprite.getY() + controlsSprite.getHeight() - 90 &&
                    touchButton) {

                GameAudio.click();

                if (!mainRocket) {
                    mainRocket = true;
                    autopilot = false;
                    touchButton = false;
                } else {
                    mainRocket = false;
                    touchButton = false;
                }
            }

            // A touch in the bottom-left 120x90 block pushes the rocket left with 10 N. The force
            // is applied above the body's position, so it also turns the rocket. Each frame of
            // thrust spends 0.02 fuel.
            if (gameInputPointerX > controlsSprite.getX() && gameInputPointerX < controlsSprite.getX() + 120 &&
                    gameInputPointerY < controlsSprite.getY() + 90 &&
                    gameInputPointerY > controlsSprite.getY()) {
                rocketBody.applyForce(new Vector2(-10, 0),
                        rocketBody.getPosition().sub(0, -bodySprite.getHeight() / 2), true);
                startExhaust();
                rocketUsed = true;
                rocket.setFuel(rocket.getFuel() - 0.02f);

                // && binds tighter than ||, so the launch sound restarts either when it is stopped
                // and not marked in progress, or whenever the volume is below 0.2.
                if (!soundInProgress && GameAudio.isLaunchStopped || GameAudio.volume < 0.2)
                    GameAudio.launch();

                soundInProgress = true;
            }
            // A touch in the bottom strip from 240 units in to the right edge pushes the rocket
            // right with 10 N, with the same fuel cost and sound handling.
            if (gameInputPointerX > controlsSprite.getX() + 240 &&
                    gameInputPointerX < controlsSprite.getX() + controlsSprite.getWidth() &&
                    gameInputPointerY < controlsSprite.getY() + 90 &&
                    gameInputPointerY > controlsSprite.getY()) {
                rocketBody.applyForce(new Vector2(10, 0),
                        rocketBody.getPosition().sub(0, -bodySprite.getHeight() / 2), true);
                startExhaust();
                rocketUsed = true;
                rocket.setFuel(rocket.getFuel() - 0.02f);

                if (!soundInProgress && GameAudio.isLaunchStopped || GameAudio.volume < 0.2)
                    GameAudio.launch();

                soundInProgress = true;
            }

            // A touch in the bottom-middle block toggles autopilot; turning it on cuts the main
            // engine.
            if (gameInputPointerX > controlsSprite.getX() + 120 && gameInputPointerX <
                    controlsSprite.getX() + controlsSprite.getWidth() - 120 &&
                    gameInputPointerY < controlsSprite.getY() + 90 &&
                    gameInputPointerY > controlsSprite.getY() && touchButton) {

                GameAudio.click();

                if (!autopilot) {
                    autopilot = true;
                    mainRocket = false;
                    touchButton = false;
                } else {
                    autopilot = false;
                    touchButton = false;
                }
            }
        }
        // This runs outside the control-pad block, so the main engine keeps burning while
        // mainRocket is set until the fuel runs out. getWorldVector turns the local (0,20000) into
        // a force along the rocket's current nose direction, and applying it at the centre adds no
        // torque.
        if (mainRocket && rocket.getFuel() > 0) {
            Vector2 engineForce = rocketBody.getWorldVector(new Vector2(0, magnitude));
            rocketBody.applyForce(engineForce, rocketBody.getPosition(), true);
            startExhaust();
            rocketUsed = true;
            rocket.setFuel(rocket.getFuel() - 0.02f);

            if (!soundInProgress && GameAudio.isLaunchStopped || GameAudio.volume < 0.2)
                GameAudio.launch();

            soundInProgress = true;
        }

        // If nothing fired and autopilot is off, the exhaust and the launch sound are stopped.
        if (!rocketUsed && rocket.getFuel() > 0 && !rocket.isAutoPilot()) {
            GameAudio.launchStop();
            stopExhaust();
            if (GameAudio.volume < 0.8)
                soundInProgress = false;
        }

        // Fuel equals exactly 0 only after checkFuel has clamped it, and checkFuel runs later in
        // the frame. For example, fuel of 0.01 becomes -0.01 here, is clamped to 0 by checkFuel,
        // and this shutdown runs on the next frame.
        if (rocket.getFuel() == 0) {
            autopilot = false;
            stopExhaust();
            GameAudio.launchStopForced();
            GameAudio.launchStop();
            if (GameAudio.volume < 0.8)
                soundInProgress = false;
        }

        // Autopilot gets a step every frame while there is fuel.
        if (rocket.isAutoPilot() && rocket.getFuel() > 0) {
            rocket.startAutoPilot();
        }

        // buttonTouched is cleared here only, so isSpriteTouch can report a new hit after the
        // finger lifts.
        if (!controls.isTouch())
            buttonTouched = false;
    }

    /**
     * Uses the same pointer mapping as the control pad and the HUD sprite's own bounds. The edges
     * are exclusive, and a hit needs a touch that has not already fired another button.
     */
    private boolean isSpriteTouch(Sprite sprite) {

        int screenTrueW = Gdx.graphics.getWidth();
        int screenTrueH = Gdx.graphics.getHeight();
        float gameInputPointerX = (float) controls.getX() / screenTrueW * screenW;
        float gameInputPointerY = (float) (screenTrueH - controls.getY()) / screenTrueH * screenH;

        if (controls.isTouch() && !buttonTouched) {
            if (gameInputPointerX > sprite.getX() && gameInputPointerX <
                    sprite.getX() + sprite.getWidth() &&
                    gameInputPointerY > sprite.getY() && gameInputPointerY <
                    sprite.getY() + sprite.getHeight()) {
                buttonTouched = true;
                return true;
            }
        }
        return false;
    }

    public void adjustZoom() {

        if (zoomStage == 4) {
            camera.zoom -= 0.01f;
            if (camera.zoom < ZOOM1 * zoomRatio)
                camera.zoom = ZOOM1 * zoomRatio;
            if (camera.zoom > ZOOM1 * zoomRatio)
                camera.zoom = ZOOM1 * zoomRatio;
            if (rocket.getHeight() > SPACE_HEIGHT)
                camera.zoom = ZOOM1 * zoomRatio;
        }
        // When zooming out, zoom rises toward the stage's target by 3, 3, 8 or 10 per frame and is
        // capped there. At stage 0 below space height it snaps straight down to ZOOM0. For
        // example, going from stage 0 to 1 with a zoomRatio of 1 takes zoom from 8 to 30 in about
        // 8 frames.
        if (zoomOut) {
            switch (zoomStage) {
                case 0:
                    if (camera.zoom > ZOOM0 && rocket.getHeight() < SPACE_HEIGHT)
                        camera.zoom = ZOOM0;
                    else {
                        camera.zoom += 3;
                        if (camera.zoom > ZOOM0)
                            camera.zoom = ZOOM0;
                    }
                    break;
                case 1:
                    camera.zoom += 3;
                    if (camera.zoom > ZOOM1)
                        camera.zoom = ZOOM1;
                    break;
                case 2:
                    camera.zoom += 8;
                    if (camera.zoom > ZOOM2)
                        camera.zoom = ZOOM2;
                    break;
                case 3:
                    camera.zoom += 10;
                    if (camera.zoom > ZOOM3)
                        camera.zoom = ZOOM3;
                    break;
                default:
                    break;
            }
        } else {
            // When zooming in, zoom drops by 50 per frame and stops at the stage's target. From
            // 500 back to ZOOM0=8 that takes 10 frames.
            switch (zoomStage) {
                case 0:
                    camera.zoom -= 50;
                    if (camera.zoom < ZOOM0)
                        camera.zoom = ZOOM0;
                    break;
                case 1:
                    camera.zoom -= 50;
                    if (camera.zoom < ZOOM1)
                        camera.zoom = ZOOM1;
                    break;
                case 2:
                    camera.zoom -= 50;
                    if (camera.zoom < ZOOM2)
                        camera.zoom = ZOOM2;
                    break;
                case 3:
                    camera.zoom -= 50;
                    if (camera.zoom < ZOOM3)
                        camera.zoom = ZOOM3;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Star opacity grows with height: 1500 m gives 0.5, and 3000 m or more gives 1. The stars are
     * drawn only when zoom is at or below ZOOM1.
     */
    public void drawStars() {

        float starsAlpha = rocket.getHeight() / SPACE_HEIGHT;
        if (starsAlpha > 1)
            starsAlpha = 1.0f;
        if (camera.zoom <= ZOOM1) {
            for (int i = 0; i < starsSprite.length; i++) {
                starsSprite[i].draw(batch, starsAlpha);
            }
        }
    }

    /////// Other methods
    public void checkSpeed() {

        // Speeds are sampled at most every 150 ms, so crash checks compare a speed that may be up
        // to 150 ms old. The satellite's speed is 0 before deployment.
        if (System.currentTimeMillis() - previousSpeedTime > 150) {

            float rocketSpeed = rocketBody.getLinearVelocity().len();
            float satelliteSpeed = 0;
            if (satelliteBody != null)
                satelliteSpeed = satelliteBody.getLinearVelocity().len();
            rocket.setSpeed(rocketSpeed);
            satellite.setSpeed(satelliteSpeed);

            if (rocketSpeed > 20) {
                float dir = rocketBody.getLinearVelocity().nor().len();
                if (satelliteBody != null)
                    dir = satelliteBody.getLinearVelocity().nor().len();

            }
            previousSpeedTime = System.currentTimeMillis();
        }
    }

    public void checkHeight() {

        // Heights are the bodies' raw y in metres.
        rocket.setHeight(rocketBody.getPosition().y);
        if (satelliteBody != null) {
            satellite.setHeight(satelliteBody.getPosition().y);
            satellite.setPosition(satelliteBody.getPosition());
        }
        rocket.setPosition(rocketBody.getPosition());
        // Crossing above SPACE_HEIGHT plays the beeps and message only on the frame the in-space
        // flag flips. Levels.isInSpace mirrors the state every frame.
        if (rocket.getHeight() > SPACE_HEIGHT) {
            if (!rocket.getInSpace()) {
                rocket.setInSpace(true);
                GameAudio.beeps();
                hud.drawInputText("Zero gravity!\n Save fuel!", 0);
            }
            Levels.isInSpace = true;
        } else {
            rocket.setInSpace(false);
            Levels.isInSpace = false;
        }
        // nearMoon is set when the distance is under 1000 and not exactly 0, and it is never
        // cleared here.
        if (rocket.getDistanceFromMoon() < 1000 && rocket.getDistanceFromMoon() != 0)
            Levels.nearMoon = true;

    }

    public void checkFuel() {

        // Clamps any overdrawn fuel to 0 so later checks can test for exactly 0.
        if (rocket.getFuel() <= 0) {
            rocket.setFuel(0);
            hud.drawInputText("Out of Fuel!", 2);
        }
    }

    public void adjustWind() {

        // Wind gusts act only inside narrow height bands of 1 to 4 m, for as many frames as the
        // rocket spends there. They are applied at the cap, so they tilt the rocket as well as
        // pushing it. The 300–303 m band draws a new random force of up to 10000 each frame.
        if (Levels.wind) {
            if (rocket.getHeight() > 73 && rocket.getHeight() < 74)
                rocketBody.applyForce(new Vector2(-2500, 0), capPos, true);
            if (rocket.getHeight() > 300 && rocket.getHeight() < 303)
                rocketBody.applyForce(new Vector2((float) (10000 * Math.random()), 0), capPos, true);
            if (rocket.getHeight() > 2000 && rocket.getHeight() < 2004)
                rocketBody.applyForce(new Vector2(9500, 0), capPos, true);
            if (rocket.getHeight() > 2400 && rocket.getHeight() < 2404)
                rocketBody.applyForce(new Vector2(9500, 0), capPos, true);
        }
    }

    public void checkGravity() {
        // Gravity is -10 up to 2000 m, -5 between 2000 and 3000, and 0 above 3000. A height of
        // exactly 2000 or exactly 3000 matches neither range check and falls to -10.
        if (rocket.getHeight() > 2000 && rocket.getHeight() < SPACE_HEIGHT) {
            world.setGravity(new Vector2(0, -5));
        } else if (rocket.getHeight() > SPACE_HEIGHT)
            world.setGravity(new Vector2(0, 0));
        else
            world.setGravity(new Vector2(0, -10));

        float distx = moonPosition.x - rocketBody.getPosition().x;
        float disty = moonPosition.y - rocketBody.getPosition().y;
        float dist = distx * distx + disty * disty;
        dist = (float) Math.sqrt(dist);
        rocket.setDistanceFromMoon(dist);

        // moon attraction on the rocket
        if (dist < 3000) {
            // Within 3000 m the impulse toward the moon is 30000·d/|d|², so its size is
            // 30000/dist: 30 per step at 1000 m and 10 at 3000 m.
            float x = 30000 * (distx) / (dist * dist);
            float y = 30000 * (disty) / (dist * dist);
            rocketBody.applyLinearImpulse(new Vector2(x, y), rocketBody.getPosition(), true);
        }

        if (satelliteBody != null) {
            distx = moonPosition.x - satelliteBody.getPosition().x;
            disty = moonPosition.y - satelliteBody.getPosition().y;
            dist = distx * distx + disty * disty;
            dist = (float) Math.sqrt(dist);
            satellite.setDistanceFromMoon(dist);
        }

        // Reuses distx, disty and dist for the satellite, which gets three times the rocket's
        // pull, for example 90 per step at 1000 m.
        if (satelliteBody != null) {
            distx = moonPosition.x - satelliteBody.getPosition().x;
            disty = moonPosition.y - satelliteBody.getPosition().y;
            dist = distx * distx + disty * disty;
            dist = (float) Math.sqrt(dist);
        }

        if (dist < 3000 && satelliteBody != null) {
            float x = 90000 * (distx) / (dist * dist);
            float y = 90000 * (disty) / (dist * dist);
            satelliteBody.applyLinearImpulse(new Vector2(x, y), satelliteBody.getPosition(), true);
        }

    }

    public void checkContacts() {
        if (rocket.getAlive()) {
            // Checks every touching contact by the userData string on the first fixture of each
            // body. Rocket on ground or moon at crash speed destroys the rocket, satellite on moon
            // at crash speed destroys the satellite, and the first rocket-moon contact starts the
            // landing timer. A contact whose first fixtures lack userData resets that timer.
            Array<Contact> contactsArray = world.getContactList();
            Fixture fixtureA;
            Fixture fixtureB;
            for (Contact c : contactsArray) {
                try {
                    if (c.getWorldManifold().getNumberOfContactPoints() > 0) {
                        fixtureA = c.getFixtureA().getBody().getFixtureList().get(0);
                        fixtureB = c.getFixtureB().getBody().getFixtureList().get(0);
                        if (fixtureA.getUserData() != null && fixtureB.getUserData() != null) {
                            if (((fixtureA.getUserData().toString().equals("rocket") &&
                                    fixtureB.getUserData().toString().equals("ground")) ||
                                    (fixtureA.getUserData().toString().equals("ground") &&
                                            fixtureB.getUserData().toString().equals("rocket")) ||
                                    (fixtureA.getUserData().toString().equals("rocket") &&
                                            fixtureB.getUserData().toString().equals("moon")) ||
                                    (fixtureA.getUserData().toString().equals("moon") &&
                                            fixtureB.getUserData().toString().equals("rocket"))) &&
                                    rocket.getSpeed() >= crashSpeed && !stopGame) {
                                createExplosion(1);
                            }
                            if ((fixtureA.getUserData().toString().equals("satellite") &&
                                    fixtureB.getUserData().toString().equals("moon") ||
                                    (fixtureA.getUserData().toString().equals("moon") &&
                                            fixtureB.getUserData().toString().equals("satellite")))
                                    && satellite.getSpeed() >= crashSpeed) {

                                createExplosion(2);
                            }
                            if ((fixtureA.getUserData().toString().equals("rocket") &&
                                    fixtureB.getUserData().toString().equals("moon") ||
                                    (fixtureA.getUserData().toString().equals("moon") &&
                                            fixtureB.getUserData().toString().equals("rocket"))) &&
                                    timeOnMoon == 0) {
                                timeOnMoon = System.currentTimeMillis();
                            }

                        } else timeOnMoon = 0;
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }
    }

    /**
     * body 1 is the rocket and body 2 the satellite, and both branches run every frame after their
     * crash. The rocket starts fading 2000 ms after crashTime, and at 0.006 per frame it is fully
     * transparent after about 167 frames.
     */
    public void createExplosion(int body) {
        if (body == 1) {

            if (crashTime == 0) {
                crashTime = System.currentTimeMillis();
            }
            rocket.setAlive(false);
            if (System.currentTimeMillis() - crashTime > 2000) {
                alphaRocket -= 0.006f;
                if (alphaRocket <= 0)
                    alphaRocket = 0;
            }
            // This runs once per explosion: it stops the exhaust and engine sound, starts the
            // burst, and splits the rocket. Each fixture becomes its own body at the rocket's
            // position and angle, and the fixture index selects the shape and debris field: 0
            // body, 1 cap, 2 left wing, 3 right wing, 4 engine. The fixtures must have been
            // created in that order.
            if (!explosionInProgress) {
                GameAudio.launchStop();
                stopExhaust();
                if (GameAudio.volume < 0.8)
                    soundInProgress = false;
                explosion.start();
                GameAudio.launchStopForced();
                GameAudio.explosion();
                explosionInProgress = true;
                rocketDestroyed = true;

                Array<Fixture> fixtureArray;
                fixtureArray = rocketBody.getFixtureList();
                for (int i = 0; i < rocketBody.getFixtureList().size; i++) {
                    Body newBody;
                    Fixture fixture;
                    PolygonShape pShape = null;
                    fixture = fixtureArray.get(i);
                    BodyDef bd = new BodyDef();
                    bd.type = rocketBody.getType();
                    bd.position.set(rocketBody.getPosition());
                    bd.angle = rocketBody.getAngle();
                    newBody = world.createBody(bd);
                    switch (i) {
                        case 0:
                            pShape = rocketShape;
                            break;
                        case 1:
                            pShape = capShapeC;
                            break;
                        case 2:
                            pShape = leftwingShapeC;
                            break;
                        case 3:
                            pShape = rightwingShapeC;
                            break;
                        case 4:
                            pShape = engineShapeC;
                            break;
                    }
                    FixtureDef fd = new FixtureDef();
                    fd.shape = pShape;
                    fd.density = fixture.getDensity();
                    fd.restitution = fixture.getRestitution();
                    fd.friction = fixture.getFriction();
                    newBody.setUserData(fixture.getUserData());
                    newBody.createFixture(fd);
                    // Debris spins five times faster than the rocket did, and only the vertical
                    // velocity is scaled by 30. A fall of -2 m/s becomes -60 m/s, while the
                    // horizontal speed is kept.
                    newBody.setAngularVelocity(rocketBody.getAngularVelocity() * 5);
                    float explosionSpeedCoef = 30.0f;
                    newBody.setLinearVelocity(new Vector2(rocketBody.getLinearVelocity().x, rocketBody.getLinearVelocity().y * explosionSpeedCoef));
                    switch (i) {
                        case 0:
                            debrisBody = newBody;
                            break;
                        case 1:
                            debrisCap = newBody;
                            break;
                        case 2:
                            debrisLeftWing = newBody;
                            break;
                        case 3:
                            debrisRightWing = newBody;
                            break;
                        case 4:
                            debrisEngine = newBody;
                            break;
                    }
                }
            }
        }
        // The satellite crash shares explosionInProgress with the rocket, so it gets no burst if
        // the rocket already exploded. Every frame the sprite drifts 5 left and 2 up, grows 1.5%,
        // turns -9 degrees and fades by 0.006.
        if (body == 2) {
            satellite.setAlive(false);
            satelliteCrashed = true;
            if (!explosionInProgress) {
                explosion.start();
                GameAudio.launchStopForced();
                GameAudio.explosion();
                explosionInProgress = true;
            }
            satelliteSprite.setPosition(satelliteSprite.getX() - 5, satelliteSprite.getY() + 2);
            satelliteSprite.setScale(satelliteSprite.getScaleX() * 1.015f, satelliteSprite.getScaleY() * 1.015f);
            satelliteSprite.setRotation(satelliteSprite.getRotation() - 9);
            alphaSatellite -= 0.006f;
            if (alphaSatellite <= 0)
                alphaSatellite = 0;
        }
    }

    public void checkGameState() {
        // After a crash, the HUD buttons are shown and the crash timer starts once. After 4000 ms
        // the crash message and voice play once, and the final fuel is stored in
        // Levels.currentFuel.
        if (!rocket.getAlive()) {
            hud.buttonsDraw = true;
            if (!crashedSpeakTime) {
                currentCrashedSpeakTime = System.currentTimeMillis();
                crashedSpeakTime = true;
            }
            if (!crashedSpeak && System.currentTimeMillis() - currentCrashedSpeakTime > 4000) {
                messageSprite = atlasMessages.createSprite("background2");
                hud.setMessageSprite(messageSprite);
                GameAudio.crashed();
                crashedSpeak = true;
            }
            if (!stopGame) Levels.currentFuel = rocket.getFuel();
            stopGame = true;
            Levels.currentFuel = rocket.getFuel();
        } else {
            // A finished mission disables the controls, shows the success message once, since it
            // is created only while messageSprite is null, and keeps the higher of the stored and
            // current fuel as the level's best.
            if (Levels.isMissionDone()) {
                hud.buttonsDraw = true;
                controlsEnabled = false;
                GameAudio.launchStopForced();
                if (messageSprite == null) {
                    messageSprite = atlasMessages.createSprite("background3");
                    hud.setMessageSprite(messageSprite);
                }

                if (rocket.getFuel() > Levels.getFuel(Levels.levelSet)) {
                    Levels.setFuel(Levels.levelSet, rocket.getFuel());
                }

                if (!stopGame) Levels.currentFuel = rocket.getFuel();

                stopGame = true;
            }
        }
        // The BACK key leaves for the level screen at any time and disposes this view.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            GameAudio.launchStopForced();
            touchButton = false;
            exitGame = true;
            game.setScreen(new LevelScreen(game));
            dispose();
        }
    }

    public void startExhaustRotation() {
        // The emission is centred on the body rotation plus 270 degrees, which points straight
        // down when the rotation is 0, with a spread of 45 degrees. A rotation of 10 gives a
        // centre of 280 and a range of 235 to 325.
        float centerAngle = bodySprite.getRotation() + 270;
        float variation = 45f;
        exhaust.getAngle().setLow(centerAngle);
        exhaust.getAngle().setHighMin(centerAngle - variation);
        exhaust.getAngle().setHighMax(centerAngle + variation);
    }

    @Override
    public void dispose() {
        // Clears the static controlsEnabled flag so the next screen starts with the control pad
        // off. It then frees the atlases, batch, shape renderer, HUD, the inherited debugRenderer
        // and both particle textures.
        controlsEnabled = false;
        atlas.dispose();
        atlasRocket.dispose();
        atlasMessages.dispose();
        batch.dispose();
        sr.dispose();
        hud.dispose();
        debugRenderer.dispose();
        exhaust.getSprites().first().getTexture().dispose();
        explosion.getSprites().first().getTexture().dispose();
    }

    private boolean landedOnMoon() {
        // Reports true only between 3000 and 4000 ms after the first rocket-moon contact, so a
        // landing must last at least 3 s. Levels.landOnMoon stays set afterwards.
        boolean onMoon = false;
        long currentTime = System.currentTimeMillis();

        if (timeOnMoon != 0) {
            if (currentTime - timeOnMoon > 3000 && currentTime - timeOnMoon < 4000) {
                onMoon = true;
                Levels.landOnMoon = true;
            }
        }

        return onMoon;
    }

    private boolean isSatelliteOrbiting() {
        // Counts reversals between a growing and a shrinking satellite-moon distance. The first
        // frame counts as growing from 0, so nothing is counted until the first approach. Once 5
        // reversals are reached, the early return stops counting and reports orbiting on every
        // later frame; on level set 6 it also moves the camera back onto the rocket.
        boolean orbiting = false;
        if (countDistanceChanges == 5) {
            orbiting = true;
            if (Levels.levelSet == 6 && satelliteDeployed) {
                camera.position.set(new Vector3(rocketBody.getPosition().x * BOX_TO_WORLD,
                        rocketBody.getPosition().y * BOX_TO_WORLD, 0));
                hud.drawInputText("Satellite Orbiting!", 0);
            }
            return orbiting;
        }
        if (satelliteDeployed) {
            if (satellite.getDistanceFromMoon() >= lastSatelliteDistanceFromMoon) {
                lastSatelliteDistanceFromMoon = satellite.getDistanceFromMoon();
                if (distanceChange) {
                    countDistanceChanges++;
                    distanceChange = false;
                }
            } else {
                lastSatelliteDistanceFromMoon = satellite.getDistanceFromMoon();
                if (!distanceChange) {
                    countDistanceChanges++;
                    distanceChange = true;
                }
            }
            System.out.println(countDistanceChanges);
        }
        return orbiting;
    }

}
