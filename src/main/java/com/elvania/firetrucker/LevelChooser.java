/*
 * Builds the level-selection screen as an AndEngine scene and hands it to the scene manager. Level
 * buttons for 30 levels are spread over three page containers, ten per page. A level gets an
 * active button only if its index is below the count that GetUnlockedLevels reads from Main.db.
 * The left and right buttons slide pages in and out, tracked by the shared page field. Whether
 * pages 2 and 3 or the purchase panel follow page 1 depends on Main.BoughtLevels. Touching an
 * active button shows the loading overlay and, one second later, builds a Level for that 0-based
 * index into playingLevel.
 */
package com.elvania.firetrucker;

import android.util.Log;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseQuadIn;

public class LevelChooser {
	
	private Main base;
	public Scene scene;
	private Resources res;
	private SceneManager sceneManager;
	/**
	 * Assigned only by a level button's timer callback, with the 0-based index of the touched
	 * level.
	 */
	public Level playingLevel;
	
	/**
	 * Index of the page currently on screen. It runs 0 to 2 when levels are bought; otherwise it
	 * runs 0 to 1, where 1 is the unlock panel.
	 */
	private int page = 0;
	private Entity entity[];
	private Sprite Tutorial;
	/**
	 * Its x position doubles as a flag: it starts off screen to the left, and an x of 0 means a
	 * level load has already begun.
	 */
	private Sprite LoadingLevel;
	
	public LevelChooser(Main b, Resources r, SceneManager s){
		
		base = b;
		res = r;
		sceneManager = s;
		scene = new Scene();
		
		// Limits the camera to exactly one screen.
		base.camera.setBounds(0, 0, Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		
		Sprite background = new Sprite(0, 0, res.BackgroundRegion, base.getVertexBufferObjectManager());
		
		scene.attachChild(background);
		
		// All three pages sit at y 70, the y that every slide modifier reuses. Page 0 starts on
		// screen at x 0, and the other two are parked one screen width to the left.
		entity = new Entity[3];
		entity[0] = new Entity(0, 70);
		entity[1] = new Entity(-Main.CAMERA_WIDTH, 70);
		entity[2] = new Entity(-Main.CAMERA_WIDTH, 70);
		
		// Starts one screen width to the right, vertically centred, and is slid in by the right
		// button when levels are not bought.
		Sprite unlockLevels = new Sprite(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT/2 - res.UnlockRegion.getHeight()/2, res.UnlockRegion, base.getVertexBufferObjectManager()){
	
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionDown()){
					// The purchase is requested only on touch-down and only when BillingHelper
					// reports billing support; otherwise the touch is just logged.
					if(BillingHelper.isBillingSupported()){
						BillingHelper.requestPurchase(base, "20levels");
					} else {
						Log.i("BILLING", "Can't purchase on this device");
					}
				}
				return true;
			}
			
		};
		
		int totalLevels = 30;
		// Levels whose 0-based index is below this count get playable buttons; the rest get locked
		// buttons.
		int levelsUnlocked = GetUnlockedLevels();
		int level = 0;

		// Each page holds a 2 x 5 grid of level buttons
		while(level < totalLevels){
			for(int i = 0; i < 2; i++){
				for(int j = 0; j < 5; j++){
					if(level < levelsUnlocked){
						final int index = level;
						// Column j is spaced 148 px apart starting 356 px left of centre, so j = 4
						// lands at CAMERA_WIDTH/2 + 236. Row i sits at 40 or 188 inside the page.
						Sprite tempLevel = new Sprite(Main.CAMERA_WIDTH / 2 - 356 + j * 148, i * 148 + 40, res.btnLevel, base.getVertexBufferObjectManager()){
							@Override
							public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
								// Once the loading overlay is on screen a level is already
								// on its way, so further touches build no other.
								if(pSceneTouchEvent.isActionDown() && LoadingLevel.getX() != 0){
									// The overlay is moved on screen at once. The Level is built
									// by a non-repeating one-second timer, so the overlay stays
									// visible during that wait.
									LoadingLevel.setPosition(0, 0);
									scene.registerUpdateHandler(new TimerHandler(1, false, new ITimerCallback(){

										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											// index is 0-based, captured from level as a final
											// copy for the callback.
											playingLevel = new Level(base, res, sceneManager, index);
										}
										
									}));
								}
								return true;
							}
						};
						// Main.db is keyed by 1-based level number, hence index + 1. The stored
						// star count selects the Stars texture.
						Sprite stars = new Sprite(Main.CAMERA_WIDTH / 2 - 340 + j * 148, i * 148 + 110, res.Stars[Main.db.getStars(index + 1)], base.getVertexBufferObjectManager());
						
						stars.setScale(1.5f);
						
						Text tempText = new Text(tempLevel.getX() + tempLevel.getWidth() / 2 - 20, tempLevel.getY() + tempLevel.getHeight() / 2 - 30, res.FontStroke, Integer.toString(level + 1), base.getVertexBufferObjectManager());
						// Labels from 10 upward have two digits, so they are shifted 15 px left to
						// stay centred.
						if(level >= 9)
							tempText.setPosition(tempText.getX() - 15, tempText.getY());
						// Only unlocked buttons become touch areas; locked ones below react to
						// nothing.
						scene.registerTouchArea(tempLevel);
						entity[GetEntity(index)].attachChild(tempLevel);
						entity[GetEntity(index)].attachChild(tempText);
						entity[GetEntity(index)].attachChild(stars);
						
					} else {
						
						Sprite tempLevel = new Sprite(Main.CAMERA_WIDTH / 2 - 356 + j * 148, i * 148 + 40, res.btnLevelLocked, base.getVertexBufferObjectManager());
						
						entity[GetEntity(level)].attachChild(tempLevel);
						
					}
					level++;
				}
			}
		}
		
		// Without a purchase, pages 2 and 3 are hidden and the unlock panel is shown instead.
		if(Main.BoughtLevels == 0){
			entity[1].setVisible(false);
			entity[2].setVisible(false);
			unlockLevels.setVisible(true);
		} else {
			entity[1].setVisible(true);
			entity[2].setVisible(true);
			unlockLevels.setVisible(false);
		}
		
		// Parked just off the left edge until TutorialButton slides it to x 0.
		Tutorial = new Sprite(-res.Tutorial.getWidth(), 0, res.Tutorial, base.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionUp()){
					// Touch-up slides the tutorial off the right edge. The next TutorialButton
					// press restarts it from -CAMERA_WIDTH.
					Tutorial.registerEntityModifier(new MoveModifier(.7f, 0, Main.CAMERA_WIDTH, 0, 0, EaseQuadIn.getInstance()));
				}
				return true;
			}
			
		};
		
		Sprite ButtonBack = new Sprite(20, Main.CAMERA_HEIGHT - res.btnBack.getHeight() - 20, res.btnBack, base.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionUp()){
					// Leaves this screen by building a MainMenu, which is kept in base.mainMenu.
					base.mainMenu = new MainMenu(base, res, sceneManager);
				}
				return true;
			}
			
		};
		
		scene.attachChild(ButtonBack);
		
		Sprite TutorialButton = new Sprite(Main.CAMERA_WIDTH / 2 - res.TutorialButton.getWidth()/2, Main.CAMERA_HEIGHT - res.TutorialButton.getHeight() - 20, res.TutorialButton, base.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionUp()){
					Tutorial.registerEntityModifier(new MoveModifier(.7f, -Main.CAMERA_WIDTH, 0, 0, 0, EaseQuadIn.getInstance()));
				}
				return true;
			}
			
		};
		
		scene.attachChild(TutorialButton);
		
		Sprite ButtonRight = new Sprite(Main.CAMERA_WIDTH - res.btnRight.getWidth() - 20, Main.CAMERA_HEIGHT - res.btnRight.getHeight() - 20, res.btnRight, base.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionUp()){
					if(Main.BoughtLevels == 1){
						// With purchased levels, the current page slides out to the left while the
						// next one slides in from the right. A press on page 2 matches no case and
						// does nothing.
						switch (page) {
							case 0:
								entity[0].registerEntityModifier(new MoveModifier(.7f, entity[0].getX(), -Main.CAMERA_WIDTH, entity[0].getY(), entity[0].getY(), EaseQuadIn.getInstance()));
								entity[1].registerEntityModifier(new MoveModifier(.7f, Main.CAMERA_WIDTH, 0, entity[0].getY(), entity[0].getY(), EaseQuadIn.getInstance()));
								page = 1;
								break;
							case 1:
								entity[1].registerEntityModifier(new MoveModifier(.7f, 0, -Main.CAMERA_WIDTH, entity[0].getY(), entity[0].getY(), EaseQuadIn.getInstance()));
								entity[2].registerEntityModifier(new MoveModifier(.7f, Main.CAMERA_WIDTH, 0, entity[0].getY(), entity[0].getY(), EaseQuadIn.getInstance()));
								page = 2;
								break;
						}
					} else {
						// Without the purchase, the unlock panel acts as page 1 and slides from
						// the right edge to the horizontal centre.
						switch (page) {
							case 0:
								entity[0].registerEntityModifier(new MoveModifier(.7f, entity[0].getX(), -Main.CAMERA_WIDTH, entity[0].getY(), entity[0].getY(), EaseQuadIn.getInstance()));
								unlockLevels.registerEntityModifier(new MoveModifier(.7f, Main.CAMERA_WIDTH, Main.CAMERA_WIDTH / 2 - res.UnlockRegion.getWidth()/2, unlockLevels.getY(), unlockLevels.getY(), EaseQuadIn.getInstance()));
								page = 1;
								break;
						}
					}
				}
				return true;
			}
			
		};
		
		scene.attachChild(ButtonRight);
		
		Sprite ButtonLeft = new Sprite(ButtonRight.getX() - res.btnLeft.getWidth() - 20, Main.CAMERA_HEIGHT - res.btnLeft.getHeight() - 20, res.btnLeft, base.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionUp()){
					if(Main.BoughtLevels == 1){
						// Mirrors the right button: the current page leaves to the right while the
						// previous one returns from the left to x 0. Page 0 matches no case.
						switch (page) {
							case 1:
								entity[1].registerEntityModifier(new MoveModifier(.7f, 0, Main.CAMERA_WIDTH, entity[0].getY(), entity[0].getY(), EaseQuadIn.getInstance()));
								entity[0].registerEntityModifier(new MoveModifier(.7f, -Main.CAMERA_WIDTH, 0, entity[0].getY(), entity[0].getY(), EaseQuadIn.getInstance()));
								page = 0;
								break;
							case 2:
								entity[2].registerEntityModifier(new MoveModifier(.7f, 0, Main.CAMERA_WIDTH, entity[0].getY(), entity[0].getY(), EaseQuadIn.getInstance()));
								entity[1].registerEntityModifier(new MoveModifier(.7f, -Main.CAMERA_WIDTH, 0, entity[0].getY(), entity[0].getY(), EaseQuadIn.getInstance()));
								page = 1;
								break;
						}
					} else {
						switch (page) {
							case 1:
								// Returns the unlock panel from the centre to beyond the right
								// edge.
								unlockLevels.registerEntityModifier(new MoveModifier(.7f, Main.CAMERA_WIDTH / 2 - res.UnlockRegion.getWidth()/2, Main.CAMERA_WIDTH, unlockLevels.getY(), unlockLevels.getY(), EaseQuadIn.getInstance()));
								entity[0].registerEntityModifier(new MoveModifier(.7f, -Main.CAMERA_WIDTH, 0, entity[0].getY(), entity[0].getY(), EaseQuadIn.getInstance()));
								page = 0;
								break;
							}
					}
				}
				return true;
			}
			
		};
		
		scene.attachChild(ButtonLeft);
		
		// The level buttons above read this field only when touched, which can happen only after
		// this assignment.
		LoadingLevel = new Sprite(-res.LoadingLevelRegion.getWidth(), 0, res.LoadingLevelRegion, base.getVertexBufferObjectManager());
		
		// Children draw in attach order, so the overlay and tutorial attached last cover the pages
		// and the unlock panel.
		scene.attachChild(entity[0]);
		scene.attachChild(entity[1]);
		scene.attachChild(entity[2]);
		scene.attachChild(unlockLevels);
		
		scene.attachChild(LoadingLevel);
		scene.attachChild(Tutorial);
		
		scene.registerTouchArea(ButtonBack);
		scene.registerTouchArea(ButtonLeft);
		scene.registerTouchArea(ButtonRight);
		scene.registerTouchArea(unlockLevels);
		scene.registerTouchArea(Tutorial);
		scene.registerTouchArea(TutorialButton);
		
		// Makes AndEngine send the move and up events of a touch to the area that received its
		// down event.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		scene.setTag(3);
		
		// The finished scene is shown only after every child and touch area is in place.
		sceneManager.SetScene(scene);
		
	}
	
	/**
	 * Maps a 0-based level index to its page: 0–9 to page 0, 10–19 to page 1, and anything from 20
	 * upward to page 2. For example, level 15 gives 1.
	 */
	private int GetEntity(int level){
		
		int res;
		
		if(level < 10)
			res = 0;
		else if(level >= 10 && level < 20)
			res = 1;
		else res = 2;
		
		return res;
	}
	
	/**
	 * Starts at 1 so that level 1 always counts. It then adds one for each level from 2 to
	 * res.totalLevels whose Main.db entry equals "1"; level 1's own entry is skipped, so it is
	 * never counted twice.
	 */
	public int GetUnlockedLevels(){
		
		int count = 1;

		for(int i = 1; i < res.totalLevels + 1; i++){
			if(Main.db.getLevel(i).equals("1")){
				if(i != 1){
					count++;
				}
			}
		}
		
		return count;
	}
}
