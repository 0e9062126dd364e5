/*
 * Runs the in-game controls for the truck and the HUD around them. The constructor loads every
 * button texture from assets, then lays out touch buttons and a progress bar on a HUD, in that
 * order because the layout reads sizes from the loaded regions. Button touches, or accelerometer
 * tilt, drive the truck's wheel motors and chassis torque through repeating timer handlers. A 0.5
 * s HUD timer shrinks the bar, or grows it while the static fire flag is set, and shows a failure
 * or completion screen at either end. The completion screen records stars and unlocks in Main.db.
 * The pause menu, the result buttons and the timer all share the Paused, firezone and minProgress
 * fields.
 */
package com.elvania.firetrucker;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.color.Color;

public class DigitalController implements IAccelerationListener{
	private TextureRegion btnPauseRegion;
	private TextureRegion btnAccelerateRegion;
	private TextureRegion btnBrakeRegion;
	private TextureRegion btnLeftRegion;
	private TextureRegion btnRightRegion;
	private TextureRegion btnQuitPauseRegion;
	private TextureRegion PauseBackgroundRegion;
	private TextureRegion btnResetRegion;
	private TextureRegion btnMainMenu;
	private TextureRegion PointRegion;
	private TextureRegion ProgressbarRegion;
	private TextureRegion btnNextLevelRegion;
	private TextureRegion starRegion;
	private TextureRegion staremptyRegion;
	/**
	 * Torque sizes applied on each tick of the right and left timers and on each tilt event;
	 * ChangeAcceleration swaps them between 400/500 and 550/550.
	 */
	private int rightAcc = 400;
	private int leftAcc = 500;
	/**
	 * Lowest bar width reached before fire first grows the bar; the completion screen turns it
	 * into one to three stars.
	 */
	public int minProgress = 440;
	/**
	 * Stays 0 until fire grows the bar once; after it becomes 1, minProgress stops following the
	 * shrinking bar.
	 */
	public int firezone = 0;
	/**
	 * While true, the HUD timer neither shrinks nor grows the bar; Pause and every result or menu
	 * button set it.
	 */
	public boolean Paused = false;
	private Resources res;
	public MenuScene mMenuScene;
	/**
	 * True only while the right button is held; the accelerate timer then uses stronger motor
	 * values.
	 */
	public boolean isRightPressed = false;
	public Scene scene;
	public Truck truck;
	private Main base;
	private Level level;
	private int currentLevel;
	private Sprite btnAccelerate;
	private Sprite btnBrake;
	private Sprite btnLeft;
	private Sprite btnRight; 
	/**
	 * These three handlers are created again on each press and kept in fields so the matching
	 * release can unregister the same instance.
	 */
	public TimerHandler accTimer;
	public TimerHandler rightTimer;
	public TimerHandler leftTimer;
	public HUD hud;
	private Sprite pauseBtn;
	private Sprite progressbar;
	public Sprite wonTexture;
	private Rectangle progress;
	private Sprite background;
	/**
	 * Static, so every controller sees one value; while true and not paused, the HUD timer grows
	 * the bar by 10 per tick instead of shrinking it.
	 */
	public static boolean fire = false;
	private Sprite LevelComplete;
	public Sprite lostTexture;
	private Sprite LevelFailed;
	private Sprite LoadingLevel;
	private Sprite LoadingLevelMenu;
	
	/**
	 * Textures must be loaded before LoadScene, because the sprite positions there use the widths
	 * and heights of the loaded regions.
	 */
	public DigitalController(Resources resources,Scene gameScene,final Truck gameTruck,Main main,Level gameLevel){
		this.scene = gameScene;
		this.truck = gameTruck;
		this.res = resources;
		base = main;
		this.level = gameLevel;
		currentLevel = gameLevel.level;
		LoadResources();
		LoadScene();
	}
	/**
	 * Each texture is uploaded with load() before its region is extracted. The first IOException
	 * skips all textures after it, leaving their regions null, and is logged under the "DEBUG"
	 * tag.
	 */
	private void LoadResources(){
		try {
			Texture pauseTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					// The opener is called when load() reads the bitmap, so the asset stream is
					// opened only at that point.
					return base.getAssets().open("gfx/input_buttons/pause.png");
				}
			},TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			pauseTextureAtlas.load();												
																					
			this.btnPauseRegion = TextureRegionFactory.extractFromTexture(pauseTextureAtlas);
			Texture accelerateTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/accelerate.png");
				}
			},TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			accelerateTextureAtlas.load();												
																					
			this.btnAccelerateRegion = TextureRegionFactory.extractFromTexture(accelerateTextureAtlas);
			
			Texture brakeTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/brake.png");
				}
			},TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			brakeTextureAtlas.load();												
																					
			this.btnBrakeRegion = TextureRegionFactory.extractFromTexture(brakeTextureAtlas);
			
			Texture leftTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/left.png");
				}
			},TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			leftTextureAtlas.load();												
																					
			this.btnLeftRegion = TextureRegionFactory.extractFromTexture(leftTextureAtlas);
			
			Texture rightTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/right.png");
				}
			},TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			rightTextureAtlas.load();												
																					
			this.btnRightRegion = TextureRegionFactory.extractFromTexture(rightTextureAtlas);
			
			// This texture and those for reset, main menu, next level and both stars are built
			// without options, so they use BitmapTexture's default texture options.
			Texture quitpauseTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/quit_pause.png");
				}
			});								
			quitpauseTextureAtlas.load();												
																					
			this.btnQuitPauseRegion = TextureRegionFactory.extractFromTexture(quitpauseTextureAtlas);
			
			Texture backroundpauseTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/pause_background.png");
				}
			},TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			backroundpauseTextureAtlas.load();												
																					
			this.PauseBackgroundRegion = TextureRegionFactory.extractFromTexture(backroundpauseTextureAtlas);
			
			Texture resetTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/reset.png");
				}
			});
			resetTextureAtlas.load();												
																					
			this.btnResetRegion = TextureRegionFactory.extractFromTexture(resetTextureAtlas);
			
			Texture mainmenuTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/mainmenu/main_menu.png");
				}
			});														
			mainmenuTextureAtlas.load();												
																					
			this.btnMainMenu = TextureRegionFactory.extractFromTexture(mainmenuTextureAtlas);
			
			Texture pointTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/point.png");
				}
			},TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			pointTextureAtlas.load();												
																					
			this.PointRegion = TextureRegionFactory.extractFromTexture(pointTextureAtlas);
			Texture progressTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/progressbar.png");
				}
			},TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			progressTextureAtlas.load();												
																					
			this.ProgressbarRegion = TextureRegionFactory.extractFromTexture(progressTextureAtlas);
			
			Texture nextLevelTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/next_level.png");
				}
			});
			nextLevelTextureAtlas.load();												
																					
			this.btnNextLevelRegion = TextureRegionFactory.extractFromTexture(nextLevelTextureAtlas);
			
			Texture starTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/star.png");
				}
			});														
			starTextureAtlas.load();												
																					
			this.starRegion = TextureRegionFactory.extractFromTexture(starTextureAtlas);
			
			Texture starEmptyTextureAtlas = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/input_buttons/star_empty.png");
				}
			});														
			starEmptyTextureAtlas.load();												
																					
			this.staremptyRegion = TextureRegionFactory.extractFromTexture(starEmptyTextureAtlas);
											
		} catch (IOException e) {
			Log.w("DEBUG", e.getMessage());
		}
	}
	/**
	 * Builds the pause menu as a scene on base.camera; Pause attaches it as a child of the game
	 * scene and detaches it again.
	 */
	private void createMenuScene() {
		this.mMenuScene = new MenuScene(base.camera);
		
		
		background = new Sprite(0,0,this.PauseBackgroundRegion,base.getVertexBufferObjectManager());
		// currentLevel is 0-based, so level index 0 is shown as "Level 1".
		final Text levelText = new Text(10, 50, res.FontStroke, "Level " + Integer.toString(currentLevel+1), base.getVertexBufferObjectManager());
		final Sprite mainMenuItem = new Sprite(8,405,this.btnMainMenu, base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Pressing only shows the loading overlay; the level is torn down on release.
				if(pSceneTouchEvent.isActionDown()){
					LoadingLevelMenu.setVisible(true);
				}
				if(pSceneTouchEvent.isActionUp()){
					// Release clears the HUD, unloads the playing level's resources and physics
					// bodies, and then replaces base.mainMenu.levelChooser with a new
					// LevelChooser.
					Paused = false;
					ClearHud();
					base.mainMenu.levelChooser.playingLevel.UnloadResources();
					base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
					base.mainMenu.levelChooser = new LevelChooser(base, level.res, level.sceneManager);
				}
				return true;					
		}};
		
		final Sprite resetItem = new Sprite(8,328,btnResetRegion, base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					LoadingLevelMenu.setVisible(true);
				}
				if(pSceneTouchEvent.isActionUp()){
					Paused = false;
					ClearHud();
					base.mainMenu.levelChooser.playingLevel.UnloadResources();
					base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
					// Same teardown as the main-menu item, but ends by asking the scene manager to
					// reload the current level.
					base.sceneManager.ReloadLevel();		
				}
				return true;					
		}};
		
		final Sprite backMenuItem = new Sprite(8,251,btnQuitPauseRegion, base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Resumes on press rather than on release, through Pause(false).
				if(pSceneTouchEvent.isActionDown()){
						Pause(false);
				} 
				return true;					
		}};
		
		// Attached last, so it draws above the menu buttons; it stays hidden until a button is
		// pressed, and ChangeControlsVisibility hides it again.
		LoadingLevelMenu = new Sprite(0,0,res.LoadingLevelRegion, base.getVertexBufferObjectManager());
		LoadingLevelMenu.setVisible(false);
		
		this.mMenuScene.attachChild(background);
		this.mMenuScene.attachChild(levelText);
		this.mMenuScene.attachChild(backMenuItem);
		this.mMenuScene.attachChild(resetItem);
		this.mMenuScene.attachChild(mainMenuItem);
		this.mMenuScene.attachChild(LoadingLevelMenu);
		// Only these three sprites take touches; the background and level text are display only.
		this.mMenuScene.registerTouchArea(backMenuItem);
		this.mMenuScene.registerTouchArea(resetItem);
		this.mMenuScene.registerTouchArea(mainMenuItem);
		// With no background, the game scene stays visible behind the menu.
		this.mMenuScene.setBackgroundEnabled(false);
	
	}
	private void LoadScene(){
		createMenuScene();

		
		// Placed at the bottom-right corner with a 5 px margin.
		btnAccelerate = new Sprite(Main.CAMERA_WIDTH-this.btnAccelerateRegion.getWidth()-5, 
				Main.CAMERA_HEIGHT-this.btnAccelerateRegion.getHeight()-5, this.btnAccelerateRegion, base.getVertexBufferObjectManager())
				{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
						// On each press, a new 0.01 s repeating timer keeps setting the motors.
						// For example, with right held the left wheel gets torque 50 and speed 50
						// and the right wheel 60 and 60; otherwise they get 40/30 and 50/40.
						accTimer = new TimerHandler(0.01f,true,new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
					{
						if(isRightPressed == true){
							truck.LWheel.setMaxMotorTorque(50f);
							truck.LWheel.setMotorSpeed(50f);
							truck.RWheel.setMaxMotorTorque(60f);
							truck.RWheel.setMotorSpeed(60f);
						}
						else{
							truck.LWheel.setMaxMotorTorque(40f);
							truck.LWheel.setMotorSpeed(30f);	
							truck.RWheel.setMaxMotorTorque(50f);
							truck.RWheel.setMotorSpeed(40f);
						}
					}
				});
				base.getEngine().registerUpdateHandler(accTimer);
				
				// Switches the engine sound from the idle loop to the high loop while
				// accelerating; release switches it back.
				if(!res.sHi.isPlaying()){
					res.sHi.play();
				}
				if(res.sIdle.isPlaying()){
					res.sIdle.pause();
				}
				
				btnAccelerate.setAlpha(1f);
				}
				if(pSceneTouchEvent.isActionUp())
				{
					// Release unregisters this press's timer and zeroes both motors, so the wheels
					// stop being driven.
					base.getEngine().unregisterUpdateHandler(accTimer);
					truck.LWheel.setMaxMotorTorque(0f);
					truck.LWheel.setMotorSpeed(0f);
					truck.RWheel.setMaxMotorTorque(0f);
					truck.RWheel.setMotorSpeed(0f);
					if(res.sHi.isPlaying()){
						res.sHi.pause();
					}
					if(!res.sIdle.isPlaying()){
						res.sIdle.play();
					}
					btnAccelerate.setAlpha(0.7f);
				}
				return true;
				
			}
		};
		// Standard alpha blending lets the buttons rest at 0.7 alpha and show full opacity while
		// pressed.
		btnAccelerate.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		btnAccelerate.setAlpha(0.7f);
		btnAccelerate.setScale(0.8f);
		
		
		// Placed 120 px in from the right edge, beside the accelerate button.
		btnBrake = new Sprite(Main.CAMERA_WIDTH-this.btnBrakeRegion.getWidth()-120, 
				Main.CAMERA_HEIGHT-this.btnBrakeRegion.getHeight()-5, this.btnBrakeRegion, base.getVertexBufferObjectManager())
				{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Unlike accelerate, brake sets the motors once on press with no timer: speed -35
				// at torque 40 drives both wheels backwards until release zeroes them.
				if(pSceneTouchEvent.isActionDown()){
				truck.LWheel.setMaxMotorTorque(40f);
				truck.LWheel.setMotorSpeed(-35f);
				truck.RWheel.setMaxMotorTorque(40f);
				truck.RWheel.setMotorSpeed(-35f);
				if(!res.sLo.isPlaying()){
					res.sLo.play();
				}
				if(res.sIdle.isPlaying()){
					res.sIdle.pause();
				}
				btnBrake.setAlpha(1f);
				}
				if(pSceneTouchEvent.isActionUp())
				{
					truck.LWheel.setMaxMotorTorque(0f);
					truck.LWheel.setMotorSpeed(0f);	
					truck.RWheel.setMaxMotorTorque(0f);
					truck.RWheel.setMotorSpeed(0f);
					if(res.sLo.isPlaying()){
						res.sLo.pause();
					}
					if(!res.sIdle.isPlaying()){
						res.sIdle.play();
					}
					btnBrake.setAlpha(0.7f);
				}
				return true;
				
			}
		};
		btnBrake.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		btnBrake.setAlpha(0.7f);
		btnBrake.setScale(0.8f);
		
		btnLeft = new Sprite(5, 
				Main.CAMERA_HEIGHT-this.btnLeftRegion.getHeight()-5, this.btnLeftRegion, base.getVertexBufferObjectManager())
				{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
				// Every 0.018 s while held, applies -leftAcc torque to the chassis, for example
				// -500, or -550 after ChangeAcceleration(1).
				leftTimer = new TimerHandler(0.018f,true,new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
					{
						truck.chassisBody.applyTorque(leftAcc*-1*1f);
					}
				});
				base.getEngine().registerUpdateHandler(leftTimer);
				btnLeft.setAlpha(1f);
				}
				if(pSceneTouchEvent.isActionUp())
				{
					btnLeft.setAlpha(0.7f);
					base.getEngine().unregisterUpdateHandler(leftTimer);
				}
				return true;
				
			}
		};
		
		btnLeft.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		btnLeft.setAlpha(0.7f);
		btnLeft.setScale(0.8f);
		// Its x equals the right region's own width.
		btnRight = new Sprite(0+this.btnRightRegion.getWidth(), 
				Main.CAMERA_HEIGHT-this.btnRightRegion.getHeight()-5, this.btnRightRegion, base.getVertexBufferObjectManager())
				{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
				isRightPressed = true;
				rightTimer = new TimerHandler(0.018f,true,new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
					{
						// Mirrors the left timer with positive torque, for example +400, or +550
						// after ChangeAcceleration(1).
						truck.chassisBody.applyTorque(rightAcc*1*1f);
					}
				});
				base.getEngine().registerUpdateHandler(rightTimer);
				btnRight.setAlpha(1f);
				}
				if(pSceneTouchEvent.isActionUp())
				{
					isRightPressed = false;
					btnRight.setAlpha(0.7f);
					base.getEngine().unregisterUpdateHandler(rightTimer);
				}
				return true;
				
			}
		};
		
		btnRight.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		btnRight.setAlpha(0.7f);
		btnRight.setScale(0.8f);
		// Pauses on any touch event on the button, not only on press.
		pauseBtn = new Sprite(10, 10, this.btnPauseRegion, base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				Pause(true);
				return true;
			}
		};
		// The frame is centred horizontally at y = 80. The green fill starts 34 px in and 11 px
		// down, 11 px tall and 45 px narrower than the frame, and its width is the level's
		// progress value.
		progressbar = new Sprite(Main.CAMERA_WIDTH/2-this.ProgressbarRegion.getWidth()/2, 80, this.ProgressbarRegion , base.getVertexBufferObjectManager());
		progressbar.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		progress = new Rectangle(progressbar.getX()+34, progressbar.getY()+11, progressbar.getWidth()-45, 11, base.getVertexBufferObjectManager());
		progress.setColor(new Color(0f,0.9f,0f,0.5f));
		progress.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);		

		// With the sensor setting on, tilt replaces the left and right buttons, which
		// EnableAccelerometer hides.
		if(Main.sensorOn == "1"){
			EnableAccelerometer(1);
		}
		else
		{
			EnableAccelerometer(0);
		}
		// The three engine sounds loop so that pause and play can switch between them; the start
		// sound plays once and the idle loop begins.
		res.sIdle.setLooping(true);
		res.sHi.setLooping(true);
		res.sLo.setLooping(true);
		res.sStop.setLooping(false);
		res.sStart.play();
		res.sIdle.play();
		
		hud = new HUD();
		// The bar's width is the progress value, checked every 0.5 s.
		hud.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				// The width is truncated to int before each test, and the first branch takes 1
				// through 440 inclusive. A bar at exactly 1 therefore shrinks once more, to -1,
				// and fails on the next tick. A bar at exactly 440 grows past it and wins on the
				// next tick. For example, a bar at 300 loses 2 per tick, or 4 px per second, and
				// gains 10 per tick while fire is set.
				if((int)progress.getWidth()>=1&&(int)progress.getWidth()<=440)
				{
					if(fire == false && Paused == false){
						progress.setWidth(progress.getWidth()-2);	
						if(firezone == 0)
						{
							minProgress = (int)progress.getWidth();
						}
					}else if(fire == true && Paused == false){
						progress.setWidth(progress.getWidth()+10);
						firezone=1;
					}
				}
				else if((int)progress.getWidth()<=1)
				{
					// The level is over, so the result screen is built and stored only once.
					hud.unregisterUpdateHandler(pTimerHandler);
					ClearSounds(0);
					// LevelFailed was created just off the left edge; moving it to 0,0 shows it.
					LevelFailed.setPosition(0, 0);
					// Clears all HUD touch areas, so retry and main menu must be registered after
					// this call or they would not take touches.
					ChangeControlsVisibility(false);
					Sprite retry = new Sprite(133,352,btnResetRegion, base.getVertexBufferObjectManager()){
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
								final float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionDown()){
								// Hides the pressed button and raises the loading overlay to
								// z-index 100000; sortChildren makes the new order take effect, so
								// the overlay draws above everything.
								this.setVisible(false);
								LoadingLevel.setZIndex(100000);
								hud.sortChildren();
								LoadingLevel.setVisible(true);
							}
							if(pSceneTouchEvent.isActionUp()){
								Paused = false;
								ClearHud();
								base.mainMenu.levelChooser.playingLevel.UnloadResources();
								base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
								base.sceneManager.ReloadLevel();
							}
							return true;	
						}
					};
					hud.attachChild(retry);
					hud.registerTouchArea(retry);	
					Sprite mainmenu = new Sprite(315,352,btnMainMenu, base.getVertexBufferObjectManager()){
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
								final float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionDown()){
								this.setVisible(false);
								LoadingLevel.setZIndex(100000);
								hud.sortChildren();
								LoadingLevel.setVisible(true);
								if(!res.sBackgroundMenu.isPlaying()){
									res.sBackgroundMenu.play();
								}
							}
							if(pSceneTouchEvent.isActionUp()){
								Paused = false;
								ClearHud();
								base.mainMenu.levelChooser.playingLevel.UnloadResources();
								base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
								base.mainMenu.levelChooser = new LevelChooser(base, level.res, level.sceneManager);
							}
							return true;	
						}
					};
					// A failed level always shows three empty stars and saves nothing.
					Sprite star1 = new Sprite(302,227,staremptyRegion, base.getVertexBufferObjectManager());
					hud.attachChild(star1);
					Sprite star2 = new Sprite(star1.getX()+star1.getWidth()+10,227,staremptyRegion, base.getVertexBufferObjectManager());
					hud.attachChild(star2);
					Sprite star3 = new Sprite(star2.getX()+star2.getWidth()+10,227,staremptyRegion, base.getVertexBufferObjectManager());
					hud.attachChild(star3);
					hud.attachChild(mainmenu);
					hud.registerTouchArea(mainmenu);			
				}
				else if((int)progress.getWidth()>=440)
				{
					hud.unregisterUpdateHandler(pTimerHandler);
					ClearSounds(0);
					// LevelComplete is slid in from its off-screen start, the same way as
					// LevelFailed.
					LevelComplete.setPosition(0, 0);
					ChangeControlsVisibility(false);
					// Writes "1" for the next level's 1-based number (currentLevel+2). This is
					// skipped on the last level.
					if(currentLevel+1!=res.totalLevels){
						Main.db.updateLevel(currentLevel+2, "1");
					}
					Sprite retry = new Sprite(133,352,btnResetRegion, base.getVertexBufferObjectManager()){
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
								final float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionDown()){
								this.setVisible(false);
								LoadingLevel.setZIndex(100000);
								hud.sortChildren();
								LoadingLevel.setVisible(true);
							}
							if(pSceneTouchEvent.isActionUp()){
								Paused = false;
								ClearHud();
								base.mainMenu.levelChooser.playingLevel.UnloadResources();
								base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
								base.sceneManager.ReloadLevel();
							}
							return true;	
						}
					};
					hud.attachChild(retry);
					hud.registerTouchArea(retry);	
					Sprite mainmenu = new Sprite(315,352,btnMainMenu, base.getVertexBufferObjectManager()){
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
								final float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionDown()){
								this.setVisible(false);
								LoadingLevel.setZIndex(100000);
								hud.sortChildren();
								LoadingLevel.setVisible(true);
								if(!res.sBackgroundMenu.isPlaying()){
									res.sBackgroundMenu.play();
								}
							}
							if(pSceneTouchEvent.isActionUp()){
								Paused = false;
								ClearHud();
								base.mainMenu.levelChooser.playingLevel.UnloadResources();
								base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
								base.mainMenu.levelChooser = new LevelChooser(base, level.res, level.sceneManager);
							}
							return true;	
						}
					};
					hud.attachChild(mainmenu);
					hud.registerTouchArea(mainmenu);	
					// Star count comes from minProgress: 220 or more gives 3, 151 to 219 gives 2,
					// and 150 or less gives 1. For example, a lowest width of 180 shows two full
					// stars. The stored count for the 1-based level only ever rises.
					if(minProgress>=220){
						Sprite star1 = new Sprite(302,227,starRegion, base.getVertexBufferObjectManager());
						hud.attachChild(star1);
						Sprite star2 = new Sprite(star1.getX()+star1.getWidth()+10,227,starRegion, base.getVertexBufferObjectManager());
						hud.attachChild(star2);
						Sprite star3 = new Sprite(star2.getX()+star2.getWidth()+10,227,starRegion, base.getVertexBufferObjectManager());
						hud.attachChild(star3);	
						if(Main.db.getStars(currentLevel+1)<3){
							Main.db.updateStars(currentLevel+1, 3);
						}
					}
					else if(minProgress>150&&minProgress<220)
					{
						Sprite star1 = new Sprite(302,227,starRegion, base.getVertexBufferObjectManager());
						hud.attachChild(star1);
						Sprite star2 = new Sprite(star1.getX()+star1.getWidth()+10,227,starRegion, base.getVertexBufferObjectManager());
						hud.attachChild(star2);
						Sprite star3 = new Sprite(star2.getX()+star2.getWidth()+10,227,staremptyRegion, base.getVertexBufferObjectManager());
						hud.attachChild(star3);	
						if(Main.db.getStars(currentLevel+1)<2){
							Main.db.updateStars(currentLevel+1, 2);
						}
					}
					else{
						Sprite star1 = new Sprite(302,227,starRegion, base.getVertexBufferObjectManager());
						hud.attachChild(star1);
						Sprite star2 = new Sprite(star1.getX()+star1.getWidth()+10,227,staremptyRegion, base.getVertexBufferObjectManager());
						hud.attachChild(star2);
						Sprite star3 = new Sprite(star2.getX()+star2.getWidth()+10,227,staremptyRegion, base.getVertexBufferObjectManager());
						hud.attachChild(star3);	
						if(Main.db.getStars(currentLevel+1)<1){
							Main.db.updateStars(currentLevel+1, 1);
						}
					}
					Sprite nextlevel = new Sprite(500,352,btnNextLevelRegion, base.getVertexBufferObjectManager()){
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,
								final float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionDown()){
								this.setVisible(false);
								LoadingLevel.setZIndex(100000);
								hud.sortChildren();
								LoadingLevel.setVisible(true);
								if(!res.sBackgroundMenu.isPlaying()){
									res.sBackgroundMenu.play();
								}
							}
							if(pSceneTouchEvent.isActionUp()){
								Paused = false;
								ClearHud();
								// Removes the current physics bodies, then builds a Level for
								// currentLevel+1, which is the next 0-based index.
								base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
								base.mainMenu.levelChooser.playingLevel = new Level(base, level.res, level.sceneManager,currentLevel+1);
							}
							return true;	
						}
					};
					// The next-level button is hidden after the last level, and after level 10 while
					// BoughtLevels is 0.
					if( currentLevel+1!=res.totalLevels && !(currentLevel+1==10 && Main.BoughtLevels==0)){
						hud.attachChild(nextlevel);
						hud.registerTouchArea(nextlevel);
					}
						
				}
				
			}
		}));
		// Both result sprites start one full width left of the screen, so they stay out of view
		// until the timer moves them to 0,0.
		LevelComplete = new Sprite(-res.LevelCompleteRegion.getWidth(),0,res.LevelCompleteRegion, base.getVertexBufferObjectManager());
		LevelFailed = new Sprite(-res.LevelFailedRegion.getWidth(),0,res.LevelFailedRegion, base.getVertexBufferObjectManager());
		LoadingLevel = new Sprite(0,0,res.LoadingLevelRegion, base.getVertexBufferObjectManager());
		LoadingLevel.setVisible(false);
		hud.attachChild(progressbar);
		hud.attachChild(progress);
		hud.attachChild(pauseBtn);
		hud.registerTouchArea(pauseBtn);
		// Touch areas are registered for all five buttons; the result screens later clear and
		// replace them.
		hud.registerTouchArea(btnAccelerate);
		hud.registerTouchArea(btnBrake);
		hud.registerTouchArea(btnLeft);
		hud.registerTouchArea(btnRight);
		hud.attachChild(btnAccelerate);
		hud.attachChild(btnBrake);
		hud.attachChild(btnLeft);
		hud.attachChild(btnRight);
		hud.attachChild(LevelComplete);
		hud.attachChild(LevelFailed);	
		hud.attachChild(LoadingLevel);
		// The loading overlay is raised above all other HUD children and sorted once here, and
		// again whenever a result button is pressed.
		LoadingLevel.setZIndex(100000);
		hud.sortChildren();
		// Binding keeps delivering move and up events to the button that took the down event, even
		// if the finger slides off. Each release therefore still reaches the button that started
		// its timer and unregisters it.
		hud.setTouchAreaBindingOnActionDownEnabled(true);
		hud.setTouchAreaBindingOnActionMoveEnabled(true);

	}
	/**
	 * Strips everything from the HUD, including the 0.5 s progress timer and any result screen,
	 * before the level is left or reloaded.
	 */
	private void ClearHud(){
		LoadingLevel.setVisible(false);
		hud.clearChildScene();
		hud.clearEntityModifiers();
		hud.clearTouchAreas();
		hud.clearUpdateHandlers();
		hud.detachChildren();
	}
	/**
	 * A value of 1 makes this object the sensor listener and hides the left and right buttons; any
	 * other value turns the sensor off and shows them.
	 */
	public void EnableAccelerometer(int on){
		if(on==1){
			base.getEngine().enableAccelerationSensor(base, this);
			btnLeft.setVisible(false);
			btnRight.setVisible(false);
		}
		else
		{
			base.getEngine().disableAccelerationSensor(base);
			btnLeft.setVisible(true);
			btnRight.setVisible(true);
		}
	}
	/**
	 * Hides or restores the driving controls and the bar.
	 */
	public void ChangeControlsVisibility(boolean on)
	{
		if(on == true){
			// True re-registers the five control buttons; false clears every HUD touch area,
			// including any others on the HUD.
			hud.registerTouchArea(pauseBtn);
			hud.registerTouchArea(btnAccelerate);
			hud.registerTouchArea(btnBrake);
			hud.registerTouchArea(btnLeft);
			hud.registerTouchArea(btnRight);
		}
		else{
			hud.clearTouchAreas();
		}
		LoadingLevelMenu.setVisible(false);
		pauseBtn.setVisible(on);
		// The left and right buttons change only under the "0" sensor setting, so under the
		// accelerometer they stay hidden.
		if(Main.sensorOn == "0"){
			btnRight.setVisible(on);
			btnLeft.setVisible(on);
		}
		btnAccelerate.setVisible(on);
		btnBrake.setVisible(on);
		progress.setVisible(on);
		progressbar.setVisible(on);
	}
	
	/**
	 * true pauses, silences the engine sounds and opens the pause menu; false resumes, restarts
	 * the idle loop and restores the controls.
	 */
	public void Pause(boolean on)
	{	
		if(on == true){
				Paused = true;
				ClearSounds(0);
				// The three flags keep the game scene drawn but stop its updates and its touches
				// while the menu is open.
				this.scene.setChildScene(this.mMenuScene, false, true, true);
				ChangeControlsVisibility(false);
		}
		else
		{
			Paused = false;	
			ClearSounds(1);
			ChangeControlsVisibility(true);		
			// back() detaches the menu from the game scene, so updates and touches reach the game
			// again.
			mMenuScene.back();
		}
	}
	
	/**
	 * 0 pauses the menu music and all three engine loops; 1 only restarts the idle loop; other
	 * values do nothing.
	 */
	public void ClearSounds(int on)
	{
		if(on==0){
			if(res.sBackgroundMenu.isPlaying()){
				res.sBackgroundMenu.pause();
			}
			if(res.sIdle.isPlaying()){
				res.sIdle.pause();
			}
			if(res.sHi.isPlaying()){
				res.sHi.pause();
			}
			if(res.sLo.isPlaying()){
				res.sLo.pause();
			}		
		}
		if(on==1){
			if(!res.sIdle.isPlaying()){
				res.sIdle.play();
			}
		}
	}
	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
		
	}
	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
			final float x = pAccelerationData.getX();
			// Readings within ±1 on x form a dead zone. Beyond it, each sensor event applies half
			// the button torque: for example +200 for a right tilt, or -250 for a left tilt,
			// without a trailer.
			if(x > 1) {
				truck.chassisBody.applyTorque(rightAcc*1*0.5f);
			}
			if(x < -1) {
				truck.chassisBody.applyTorque(leftAcc*-1*0.5f);
			}
	}	
	/**
	 * 1 sets 550 torque in both directions; any other value restores 400 right and 500 left.
	 * Timers and tilt read these fields each time, so the change takes effect at once.
	 */
	public void ChangeAcceleration(int trailer)
	{
		if(trailer == 1)
		{
			rightAcc = 550;
			leftAcc = 550;
		}
		else
		{
			rightAcc = 400;
			leftAcc = 500;
		}
	}
}
