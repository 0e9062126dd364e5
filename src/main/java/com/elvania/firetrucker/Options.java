package com.elvania.firetrucker;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Options 
{
	private Main base;
    private Resources res;
    private SceneManager sceneManager;
    
	public Scene scene;
	public final Sprite Checked;
	
	public final Sprite ButtonButt;
	public final Sprite ButtonAcc;
	
	public Options(Main b,Resources r,SceneManager s)
	{
		base = b;
		res = r;
		sceneManager = s;
		
		/* Setting The Scene */
		scene = new Scene();
		/* Resetting the camera bounds to the screen */
		base.camera.setBounds(0, 0,Main.CAMERA_WIDTH,Main.CAMERA_HEIGHT);
		final Sprite background = new Sprite(0,0,res.BackgroundRegion,base.getVertexBufferObjectManager());
		scene.attachChild(background); //Draw the Background Into The Scene
		final Sprite ButtonBack = new Sprite(20,Main.CAMERA_HEIGHT - res.btnBack.getHeight()-20,res.btnBack,base.getVertexBufferObjectManager())
		{
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY)
			 {
				 if(pSceneTouchEvent.isActionUp())
				 {                
					 base.mainMenu = new MainMenu(base,res,sceneManager);
				 }
				 return true;    
			 }
		};
		scene.attachChild(ButtonBack);
		//We are going to make this button as ACC
		ButtonAcc = new Sprite(Main.CAMERA_WIDTH/2 - res.OptionsAcceleration.getWidth()/2,20,res.OptionsAcceleration,base.getVertexBufferObjectManager())
		{
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY)
			 {
				 if(pSceneTouchEvent.isActionUp())
				 {                
					 Checked.setPosition(ButtonAcc.getX()+ButtonAcc.getWidth()/2 - res.OptionsChecked.getWidth()/2, ButtonAcc.getY() + ButtonAcc.getHeight()/2 - res.OptionsChecked.getHeight()/2);
					 Main.sensorOn = "1";
					 base.WriteSettings("1");
				 }
				 return true;    
			 }
		};
		scene.attachChild(ButtonAcc);
		//We are going to make this button as BUTT
		ButtonButt = new Sprite(Main.CAMERA_WIDTH/2 - res.OptionsButtons.getWidth()/2,ButtonAcc.getY()+ButtonAcc.getHeight()+20,res.OptionsButtons,base.getVertexBufferObjectManager())
		{
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY)
			 {
				 if(pSceneTouchEvent.isActionUp())
				 {                
					 Checked.setPosition(ButtonButt.getX()+ButtonButt.getWidth()/2 - res.OptionsChecked.getWidth()/2, ButtonButt.getY() + ButtonButt.getHeight()/2 - res.OptionsChecked.getHeight()/2);
					 Main.sensorOn = "0";
					 base.WriteSettings("0");
				 }
				 return true;    
			 }
		};
		
		scene.attachChild(ButtonButt);
		//We are going to check the CHECKED if the Acceleration Value is 1 then we are putting the Checked on accelerate
		if(Main.sensorOn.equals("1"))
		{
			Checked = new Sprite(ButtonAcc.getX()+ButtonAcc.getWidth()/2 - res.OptionsChecked.getWidth()/2, ButtonAcc.getY() + ButtonAcc.getHeight()/2 - res.OptionsChecked.getHeight()/2,res.OptionsChecked,base.getVertexBufferObjectManager());
		}
		else
		{
			Checked = new Sprite(ButtonButt.getX()+ButtonButt.getWidth()/2 - res.OptionsChecked.getWidth()/2, ButtonButt.getY() + ButtonButt.getHeight()/2 - res.OptionsChecked.getHeight()/2,res.OptionsChecked,base.getVertexBufferObjectManager());
		}
		scene.attachChild(Checked);
		//This is registering the Button as Clickable
		scene.registerTouchArea(ButtonBack);
		scene.registerTouchArea(ButtonAcc);    
		scene.registerTouchArea(ButtonButt);
		//This is binding the touch area on action down
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		//This is Giving the Scene
		sceneManager.SetScene(scene);
	}
}
