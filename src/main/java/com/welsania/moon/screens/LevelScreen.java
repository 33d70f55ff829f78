/*
 * Shows a level-selection menu with six mission buttons and a Back button, and hands control to
 * the chosen game or menu screen. The constructor sets up the batch, skin, camera, viewport and
 * audio. Each resize frees the fonts and rebuilds the whole stage: a title, a scrolling table of
 * mission buttons with fuel records, and a Back button. Touch listeners only raise boolean flags,
 * and render reads those flags to slide the pressed button off the left edge before it switches
 * screens and disposes this one. Missions 2 to 6 are greyed and ignore touches until the previous
 * mission's finished flag in Levels is set.
 */
package com.welsania.moon.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welsania.moon.Listener;
import com.welsania.moon.ListenerManager;
import com.welsania.moon.Moon;
import com.welsania.moon.view.GameAudio;
import com.welsania.moon.view.Levels;

public class LevelScreen implements Screen {

    private static final float ASPECT_RATIO = 0.6f;
    private static final int VIRTUAL_HEIGHT = 800;
    private static final int VIRTUAL_WIDTH = 480;
    /**
     * Static and replaced by every constructor call, so it always holds the manager of the most
     * recently built LevelScreen; touch handlers here notify Moon.listenerManager instead.
     */
    public static ListenerManager listenerManager;
    TextButton back;
    Table container;
    BitmapFont font;
    BitmapFont fontSmall;
    Label label;
    Stage stage;
    Table table;
    TextButton tb;
    TextButton tb2;
    TextButton tb3;
    TextButton tb4;
    TextButton tb5;
    TextButton tb6;
    /**
     * Set by the touch listeners and read by render on later frames; a flag is never cleared,
     * because the screen is disposed once its slide-out ends.
     */
    boolean button1 = false;
    boolean button2 = false;
    boolean button3 = false;
    boolean button4 = false;
    boolean button5 = false;
    boolean button6 = false;
    boolean buttonBack = false;
    Game game;
    SpriteBatch batch;
    TextureAtlas atlas;
    Skin skin;
    OrthographicCamera camera;
    /**
     * Both the constructor and resize use the viewport, so it must exist before libGDX's first
     * resize call; Game.setScreen calls show and then resize before any render.
     */
    private FitViewport viewport;

    public LevelScreen(Game game) {
        this.game = game;
        listenerManager = new ListenerManager();
        batch = new SpriteBatch();
        atlas = new TextureAtlas("data/RocketMenu.txt");


        skin = new Skin();
        skin.addRegions(atlas);
        // GameAudio.loaded is a static guard, so audio setup runs once per process even when this
        // screen is built many times.
        if (!GameAudio.loaded) {
            new GameAudio();
            GameAudio.loaded = true;
        }
        camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
        camera.position.set(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, 0);
        // setToOrtho resets the camera position to the centre of the 480x800 area, so (0,0) is the
        // bottom-left corner; this overrides the position set on the previous line.
        camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        viewport = new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
        // Catching the back key stops the platform back action from leaving the app, so render can
        // handle BACK as a return to the menu.
        Gdx.input.setCatchBackKey(true);
    }

    public void addListener(Listener listener) {
        listenerManager.add(listener);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The stage is created in resize, so render depends on resize having run first. The
        // viewport and camera are reassigned every frame so the stage always draws with this
        // screen's camera.
        stage.setViewport(viewport);
        stage.getViewport().setCamera(camera);
        stage.act(delta);
        camera.update();
        batch.begin();
        stage.draw();
        batch.end();
        camera.update();
        batch.setProjectionMatrix(camera.combined);


        // A pressed mission button slides off to the left before its level starts
        if(button1){
            // The button moves 10 units left per frame until its x is below minus twice its width.
            // With a width of 250 and a start at x = 0, that needs x < -500, which takes 51
            // frames.
            tb.setPosition(tb.getX()-10, tb.getY());
            if(tb.getX() < 0-tb.getWidth()*2){
                GameAudio.stopMusic();
                game.setScreen(new GameScreen(game,1));
                dispose();
                // Returning right after dispose keeps the rest of this frame from touching the
                // freed stage, batch or fonts.
                return;
            }
        }
        else if(button2){
            tb2.setPosition(tb2.getX()-10, tb2.getY());
            if(tb2.getX() < 0-tb2.getWidth()*2){
                dispose();
                GameAudio.stopMusic();
                game.setScreen(new GameScreen(game,2));
                return;
            }
        }
        else if(button3){
            tb3.setPosition(tb3.getX()-10, tb3.getY());
            if(tb3.getX() < 0-tb3.getWidth()*2){
                GameAudio.stopMusic();
                game.setScreen(new GameScreen(game,3));
                dispose();
                return;

            }
        }
        else if(button4){
            tb4.setPosition(tb4.getX()-10, tb4.getY());
            if(tb4.getX() < 0-tb4.getWidth()*2){
                GameAudio.stopMusic();
                game.setScreen(new GameScreen(game,4));
                dispose();
                return;
            }
        }
        else if(button5){
            tb5.setPosition(tb5.getX()-10, tb5.getY());
            if(tb5.getX() < 0-tb5.getWidth()*2){
                GameAudio.stopMusic();
                game.setScreen(new GameScreen(game,5));
                dispose();
                return;
            }
        }
        else if(button6){
            tb6.setPosition(tb6.getX()-10, tb6.getY());
            if(tb6.getX() < 0-tb6.getWidth()*2){
                GameAudio.stopMusic();
                game.setScreen(new GameScreen(game,6));
                dispose();
                return;
            }
        }
        if(buttonBack) {
            back.setPosition(back.getX()-10, back.getY());
            if(back.getX() < 0-back.getWidth()*2){
                // Back leaves the music running, unlike the mission buttons, but hide stops it
                // when setScreen replaces this screen.
                game.setScreen(new MenuScreen(game));
                dispose();
                return;
            }
        }

        // Pressing the hardware back key switches screens at once, with no slide-out; this path
        // has no return, but it is the last statement of the method.
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
            game.setScreen(new MenuScreen(game));
            dispose();
        }

    }

    @Override
    public void resize(int width, int height) {
        // Level status is refreshed before the labels below read fuel records and finished flags,
        // so each rebuild shows current progress.
        Levels.getLevelsStatus();
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        fontParameter.size = 12;
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter2 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        fontParameter2.size = 12;
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font.tff"));
        // Fonts from an earlier resize are freed before they are replaced.
        if (font != null) {
            font.dispose();
            fontSmall.dispose();
        }
        fontSmall = generator.generateFont(fontParameter);
        font = generator.generateFont(fontParameter2);
        // The generator is needed only while the two fonts are generated, so it is freed at once;
        // the fonts stay valid after that.
        generator.dispose();
        // New tables are built on every resize. The stage is created only once, and clear removes
        // the previous build's actors so they are not duplicated.
        table = new Table();
        container = new Table();
        if (stage == null) stage = new Stage(viewport);
        viewport.update(width, height, true);
        stage.clear();
        Label.LabelStyle ls = new Label.LabelStyle(font, Color.WHITE);
        Label.LabelStyle ls2 = new Label.LabelStyle(fontSmall, Color.WHITE);
        // The stage becomes the input processor again on each resize, so the button listeners
        // receive touches after returning from another screen.
        Gdx.input.setInputProcessor(stage);
        TextButton.TextButtonStyle tbs = new TextButton.TextButtonStyle();
        TextButton.TextButtonStyle tbs2 = new TextButton.TextButtonStyle();
        TextButton.TextButtonStyle tbs3 = new TextButton.TextButtonStyle();
        TextButton.TextButtonStyle tbs4 = new TextButton.TextButtonStyle();
        TextButton.TextButtonStyle tbs5 = new TextButton.TextButtonStyle();
        TextButton.TextButtonStyle tbs6 = new TextButton.TextButtonStyle();
        TextButton.TextButtonStyle tbs7 = new TextButton.TextButtonStyle();
        label = new Label("SELECT LEVEL", ls);
        label.setAlignment(Align.center);
        label.setHeight(100);
        // The title sits in the top 100 units of the 800-unit area, spanning the full 480 width
        // and centred.
        label.setPosition(0, VIRTUAL_HEIGHT - 100);
        label.setWidth(VIRTUAL_WIDTH);
        // The stored fuel value is cast to int, which truncates it: a record of 73.9 is shown as
        // "73%".
        Label label1 = new Label("Mission 1:\n" +
                "Fly in space\n" +
                "Fuel available: 100%\n\n" +
                "Personal best:\n" +
                "Fuel left: " + (int) Levels.getFuel(1) + "%", ls2);
        label1.setAlignment(Align.left);
        label1.setHeight(50);
        tbs.up = skin.getDrawable("mission1");
        tbs.down = skin.getDrawable("mission1");
        tbs.font = font;
        tbs.fontColor = Color.WHITE;
        tb = new TextButton("", tbs);
        // Each mission button has an empty caption; the mission image comes from the up and down
        // drawables, which use the same region, so pressing does not change its look.
        tb.align(0);
        table.row().height(250).width(250).align(Align.left);
        table.add(tb);
        // Together with width(10), expandX lets the description column take the space left beside
        // the 250-wide button cell.
        table.add(label1).expandX().width(10).align(Align.left);


        table.row();
        table.row().height(100);
        Label label2 = new Label("Mission 2:\n" +
                "Fly in space\n" +
                "in windy weather\n" +
                "Fuel available: 100%\n\n" +
                "Personal best:\n" +
                "Fuel left: " + (int) Levels.getFuel(2) + "%", ls2);
        label2.setAlignment(Align.left);
        label2.setHeight(50);
        tbs2.up = skin.getDrawable("mission2");
        tbs2.down = skin.getDrawable("mission2");
        tbs2.font = font;
        tbs2.fontColor = Color.WHITE;
        tb2 = new TextButton("", tbs2);
        tb2.align(0);
        table.row().height(250).width(250).align(Align.left);
        table.add(tb2);
        table.add(label2).expandX().width(10).align(Align.left);



        table.row();
        table.row().height(100);
        // The button is only tinted here; the touch listener below checks the same Levels flag
        // separately, so changing the unlock rule means editing both places.
        if (!Levels.level1Finished) {
            tb2.setColor(Color.DARK_GRAY);
        }
        Label label3 = new Label("Mission 3:\n" +
                "Reach the moon\n" +
                "Fuel available: 100%\n\n" +
                "Personal best:\n" +
                "Fuel left: " + (int) Levels.getFuel(3) + "%", ls2);
        label3.setAlignment(Align.left);
        label3.setHeight(50);

        tbs3.up = skin.getDrawable("mission3");
        tbs3.down = skin.getDrawable("mission3");
        tbs3.font = font;
        tbs3.fontColor = Color.WHITE;
        tb3 = new TextButton("", tbs3);
        tb3.align(0);
        table.row().height(250).width(250).align(Align.left);
        table.add(tb3);
        table.add(label3).expandX().width(10).align(Align.left);


        table.row();
        table.row().height(100);
        if (!Levels.level2Finished) {
            tb3.setColor(Color.DARK_GRAY);
        }
        Label label4 = new Label("Mission 4:\n" +
                "Launch satellite\n" +
                "into moon's orbit\n" +
                "Fuel available: 100%\n\n" +
                "Personal best:\n" +
                "Fuel left: " + (int) Levels.getFuel(4) + "%", ls2);
        label4.setAlignment(Align.left);
        label4.setHeight(50);

        tbs4.up = skin.getDrawable("mission4");
        tbs4.down = skin.getDrawable("mission4");
        tbs4.font = font;
        tbs4.fontColor = Color.WHITE;
        tb4 = new TextButton("", tbs4);
        tb4.align(0);
        table.row().height(250).width(250).align(Align.left);
        table.add(tb4);
        table.add(label4).expandX().width(10).align(Align.left);



        table.row();
        table.row().height(100);
        if (!Levels.level3Finished) {
            tb4.setColor(Color.DARK_GRAY);
        }
        Label label5 = new Label("Mission 5:\n" +
                "Land on moon\n" +
                "Fuel available: 100%\n\n" +
                "Personal best:\n" +
                "Fuel left: " + (int) Levels.getFuel(5) + "%", ls2);
        label5.setAlignment(Align.left);
        label5.setHeight(50);

        tbs5.up = skin.getDrawable("mission5");
        tbs5.down = skin.getDrawable("mission5");
        tbs5.font = font;
        tbs5.fontColor = Color.WHITE;
        tb5 = new TextButton("", tbs5);
        tb5.align(0);

        table.row().height(250).width(250).align(Align.left);
        table.add(tb5);
        table.add(label5).expandX().width(10).align(Align.left);


        table.row();
        table.row().height(100);
        if (!Levels.level4Finished) {
            tb5.setColor(Color.DARK_GRAY);
        }
        Label label6 = new Label("Mission 6:\n" +
                "Launch satellite\n "+
                "return to earth\n" +
                "Fuel available: 100%\n\n" +
                "Personal best:\n" +
                "Fuel left: " + (int) Levels.getFuel(6) + "%", ls2);
        label6.setAlignment(Align.left);
        label6.setHeight(50);

        tbs6.up = skin.getDrawable("mission6");
        tbs6.down = skin.getDrawable("mission6");
        tbs6.font = font;
        tbs6.fontColor = Color.WHITE;
        tb6 = new TextButton("", tbs6);
        tb6.align(0);
        table.row().height(250).width(250).align(Align.left);
        table.add(tb6);
        table.add(label6).expandX().width(10).align(Align.left);

        table.row();
        table.row().height(100);
        if (!Levels.level5Finished) {
            tb6.setColor(Color.DARK_GRAY);
        }



        // Only the Back button has a separate pressed drawable, so it is the only button that
        // changes its look when touched.
        tbs7.up = skin.getDrawable("button");
        tbs7.down = skin.getDrawable("buttonpressed");
        tbs7.font = font;


        back = new TextButton("Back", tbs7);
        back.setWidth(400);
        back.setHeight(100);
        // The Back button is centred horizontally: 480/2 - 400/2 = 40, so it spans x 40 to 440
        // along the bottom edge.
        back.setX(VIRTUAL_WIDTH/2-back.getWidth()/2);
        back.setY(0);
        // Only the alpha channel changes, which makes Back 30% opaque while keeping its RGB tint.
        back.setColor(back.getColor().r, back.getColor().g, back.getColor().b, 0.3f);




        ScrollPane scrollPane = new ScrollPane(table);
        // The scroll pane is a 480 by 532 window over the mission table. Missions beyond that
        // height are reached by scrolling.
        container.add(scrollPane).width(VIRTUAL_WIDTH).height(532);
        container.setPosition(VIRTUAL_WIDTH/2, VIRTUAL_HEIGHT-400);


        stage.addActor(label);
        stage.addActor(container);
        stage.addActor(back);

        // Mission 1 has no unlock condition, so its listener always raises its flag.
        tb.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameAudio.stopMusic();
                GameAudio.click();
                button1 = true;
                // Every button that starts a transition calls the shared listener manager with
                // HIDEAD; show sends SHOWAD when this screen appears.
                Moon.listenerManager.call(ListenerManager.ListenerType.HIDEAD);
                return true;
            }
        });
        tb2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Levels.level1Finished) {
                    GameAudio.stopMusic();
                    GameAudio.click();
                    Moon.listenerManager.call(ListenerManager.ListenerType.HIDEAD);
                    button2 = true;
                }
                // Returning true even for a locked mission consumes the touch, so the greyed
                // button reacts to nothing.
                return true;
            }
        });
        tb3.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Levels.level2Finished) {
                    GameAudio.stopMusic();
                    GameAudio.click();
                    Moon.listenerManager.call(ListenerManager.ListenerType.HIDEAD);
                    button3 = true;
                }
                return true;
            }
        });
        tb4.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Levels.level3Finished) {
                    GameAudio.stopMusic();
                    GameAudio.click();
                    Moon.listenerManager.call(ListenerManager.ListenerType.HIDEAD);
                    button4 = true;
                }
                return true;
            }
        });
        tb5.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Levels.level4Finished) {
                    GameAudio.stopMusic();
                    GameAudio.click();
                    Moon.listenerManager.call(ListenerManager.ListenerType.HIDEAD);
                    button5 = true;
                }
                return true;
            }
        });
        tb6.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Levels.level5Finished) {
                    GameAudio.stopMusic();
                    GameAudio.click();
                    Moon.listenerManager.call(ListenerManager.ListenerType.HIDEAD);
                    button6 = true;
                }
                return true;
            }
        });
        back.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameAudio.click();
                buttonBack = true;
                Moon.listenerManager.call(ListenerManager.ListenerType.HIDEAD);
                return true;
            }
        });


    }


    @Override
    public void show() {
        // show runs before resize when libGDX switches screens, so music and the SHOWAD call start
        // before the stage is built.
        GameAudio.playMusic();
        Moon.listenerManager.call(ListenerManager.ListenerType.SHOWAD);
    }

    @Override
    public void hide() {
        // Music stops whenever this screen is replaced, including when it is left with the Back
        // button or the back key.
        GameAudio.stopMusic();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Every transition in render calls dispose, so each LevelScreen is used once and a new one
        // must be built to return here.
        batch.dispose();
        skin.dispose();
        atlas.dispose();
        font.dispose();
        fontSmall.dispose();
        stage.dispose();
    }
}
