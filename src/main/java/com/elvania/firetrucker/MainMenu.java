package com.elvania.firetrucker;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenu
{
	//This is the base where there was everything from the main class
	private Main base;
	//The main menu scene
	public Scene scene;
	//This is the SceneManager System
	private SceneManager sceneManager;
	//This is the Resources
	private Resources res;
	
	public LevelChooser levelChooser;
	public Options optionsMenu;
	public About aboutMenu;
	
	public MainMenu(Main b,Resources r,SceneManager s)
	{
		//Just put them as Variables
		base = b;
		res = r;
		sceneManager = s;
		
		//Everything After this Line is drawing the Main Scene
		scene = new Scene();
		
		//We are putting the Background Picture
		final Sprite background = new Sprite(0,0,res.BackgroundRegion,base.getVertexBufferObjectManager());
		scene.attachChild(background);
		
		//This is the y position of the Buttons, 50 px above the bottom edge
		final float mainY = Main.CAMERA_HEIGHT - res.btnNewGame.getHeight()-50;
		//Adding the New Game Button
		final Sprite btnNewGame = new Sprite(40,mainY,res.btnNewGame,base.getVertexBufferObjectManager())
		{
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY)
			 {
				 if(pSceneTouchEvent.isActionUp())
				 {                
					 //Going to Level Chooser Menu
					 levelChooser = new LevelChooser(base,res,sceneManager);
				 }
				 return true;    
			 }
		};
		scene.attachChild(btnNewGame); //Adding the changed variable to the scene
		
		//Adding the Options Button
		final Sprite btnOptions = new Sprite(btnNewGame.getX()+btnNewGame.getWidth()+20,mainY,res.btnOptions,base.getVertexBufferObjectManager())
		{
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY)
			 {
				 if(pSceneTouchEvent.isActionUp())
				 {  
					 //Going to the Options
					 optionsMenu = new Options(base,res,sceneManager);
				 }
				 return true;    
			 }
		};
		scene.attachChild(btnOptions); //Adding the Options Button to the Scene
		
		//Adding About from here
		final Sprite btnAbout = new Sprite(btnOptions.getX()+btnOptions.getWidth()+20,mainY,res.btnAbout,base.getVertexBufferObjectManager())
		{
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY)
			 {
				 if(pSceneTouchEvent.isActionUp())
				 {  
					 aboutMenu = new About(base,res,sceneManager);
				 }
				 return true;    
			 }
		};
		scene.attachChild(btnAbout); //Binding About to the Scene
		
		//Adding Quit Button
		final Sprite btnQuit = new Sprite(btnAbout.getX()+btnAbout.getWidth()+20,mainY,res.btnQuit,base.getVertexBufferObjectManager())
		{
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY)
			 {
				 if(pSceneTouchEvent.isActionUp())
				 {                
					 base.finish();
				 }
				 return true;    
			 }
		};
		scene.attachChild(btnQuit);
		
		//Adding Logo to the screen
		final Sprite logo = new Sprite(Main.CAMERA_WIDTH/2 - res.LogoRegion.getWidth()/2,-100,res.LogoRegion,base.getVertexBufferObjectManager());
		logo.setScale(0.5f);
		scene.attachChild(logo);
		
		res.sBackgroundMenu.play();
		
		//This is registering the touch areas as Buttons
		scene.registerTouchArea(btnNewGame);
		scene.registerTouchArea(btnOptions);
		scene.registerTouchArea(btnAbout);
		scene.registerTouchArea(btnQuit);
		//This is binding the touch area on action down
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		//Here we are switching to the Main Menu scene
		sceneManager.SetScene(scene);
	}
}
