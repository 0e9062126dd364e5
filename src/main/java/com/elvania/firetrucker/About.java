/*
 * Builds the static About screen: a full-screen background, the about image on top of it and a
 * back button in the lower-left corner. The camera is first limited to one screen. Releasing the
 * back button constructs a new MainMenu with the same Main, Resources and SceneManager. The
 * finished scene is handed to the SceneManager as the constructor's last step.
 */
package com.elvania.firetrucker;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class About
{
	private Resources res;
	private Main base;
	private SceneManager sceneManager;
	public Scene scene;
	
	public About(Main base, Resources res, SceneManager sceneManager)
	{
		//load Scene
		this.base = base;
		this.res = res;
		this.sceneManager = sceneManager;
		scene = new Scene();	
		//camera
		base.camera.setBounds(0, 0, Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);		
		//background
		Sprite background = new Sprite(0, 0, res.BackgroundRegion, base.getVertexBufferObjectManager());
		scene.attachChild(background);
		//button back
		Sprite ButtonBack = new Sprite(20, Main.CAMERA_HEIGHT-res.btnBack.getHeight()-20, res.btnBack, base.getVertexBufferObjectManager())
		{
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
            {
                // Only the release acts, so one tap builds one MainMenu, while returning true
                // still consumes the down and move events.
                if(pSceneTouchEvent.isActionUp()) 
                {
                	base.mainMenu = new MainMenu(base, res, sceneManager);
                }
                return true;
            }
        };
        //About content
        Sprite about = new Sprite(0, 0, res.AboutScreen, base.getVertexBufferObjectManager());
        //add to scene
        scene.attachChild(about);
        // The button is attached after the about image so it draws on top of it.
        scene.attachChild(ButtonBack);
        scene.registerTouchArea(ButtonBack);
        // Move and up events keep going to the button that got the down event, even after the
        // finger slides off it.
        scene.setTouchAreaBindingOnActionDownEnabled(true);
		sceneManager.SetScene(scene);		
	}
}
