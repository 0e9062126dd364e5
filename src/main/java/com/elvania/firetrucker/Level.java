/*
 * Builds one playable level from its number. LoadResources reads eight ground images and sky and
 * far background images, with the background file numbers taken from LevelSettings. LoadScene then
 * lays out a parallax sky, tiled far backgrounds and eight 1024 px ground strips, plus an
 * invisible static wall at x=0. It adds elements loaded from the level's SVG asset, a building at
 * x=50, the truck, the on-screen controller and a second building at x=7500. Finally it points the
 * camera at the truck and passes the scene to SceneManager. The textures stay loaded until
 * UnloadResources is called.
 */
package com.elvania.firetrucker;

import android.hardware.SensorManager;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGLoader;
import org.andengine.extension.svg.util.exception.SVGLoadException;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.color.Color;

public class Level 
{
	/**
	 * Created in LoadScene before loadSVG runs, because loadSVG clears it and loads into it.
	 */
	private SVGDoc mSVGDoc;
	public PhysicsWorld mPhysicsWorld;
	private Main base;
	private LevelSettings levelSettings;
	public Resources res;
	public DigitalController dController;
	//Resources for level	
	private TextureRegion[] Ground;
	private TextureRegion BackgroundFar;
	private TextureRegion BackgroundSky;
	/**
	 * Eight ground textures, one per 1024 px strip, so together they span the 8192 px width the
	 * camera is bounded to.
	 */
	Texture[] textureGround;
	Texture bgFar;
	Texture bgSky;
	public int level;
	public SceneManager sceneManager;
	public Scene scene;

	public Level(final Main base, Resources res, SceneManager sceneManager, final int level)
	{		
		this.base = base;
		this.res = res;
		this.sceneManager = sceneManager;	
		levelSettings = new LevelSettings();
		this.level = level;
		// Resources must be loaded first, because the sprites built in LoadScene read the ground
		// and background regions.
		LoadResources(level);
		LoadScene(level);
	}
	
	private void LoadResources(final int level)
	{
		// resources
		try
		{
			Ground = new TextureRegion[8];
			textureGround = new Texture[8];			
			for(int i = 0; i < Ground.length; i++)
			{				
				// The anonymous opener cannot capture the changing loop variable, so it captures
				// this final copy; for i=0 it opens g1.png.
				final int j = i;				
				
				textureGround[i] = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
				{
					@Override
					public InputStream open() throws IOException
					{						
						// For example, level 3 with j=2 opens "gfx/level3/g3.png".
						return base.getAssets().open("gfx/level" + Integer.toString(level) + "/g"+Integer.toString(j+1)+".png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				textureGround[i].load();
				Ground[i] = TextureRegionFactory.extractFromTexture(textureGround[i]);
			}			
				
				bgSky = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
				{
					@Override
					public InputStream open() throws IOException
					{
						// Unlike the PNG textures, the sky JPG is created without
						// premultiplied-alpha options.
						return base.getAssets().open("gfx/backgroundSky/backgroundSky"+levelSettings.GetBackgroundSky(level)+".jpg");
					}
				});
				bgSky.load();
				BackgroundSky = TextureRegionFactory.extractFromTexture(bgSky);
				
				bgFar = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
				{
					@Override
					public InputStream open() throws IOException
					{
						return base.getAssets().open("gfx/backgroundFar/backgroundFar"+levelSettings.GetBackgroundFar(level)+".png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				bgFar.load();
				BackgroundFar = TextureRegionFactory.extractFromTexture(bgFar);
		}
		catch (final IOException e)
		{
			// One try covers all the loads, so an IOException on any file skips every texture
			// after it, and the error is only logged.
			Log.w("DEBUG", e.getMessage());			
		}	
	}
	
	public void UnloadResources()
	{
		// Unloads the eight ground textures, then the far and sky textures.
		for(int i = 0; i < textureGround.length; i++)
		{
			textureGround[i].unload();
		}
		bgFar.unload();
		bgSky.unload();
	}
	
	private void LoadScene(final int level)
	{
		//load Scene
		scene = new Scene();		
		// This solid red background is replaced by the parallax background set a few steps later.
		scene.setBackground(new Background(new Color(1, 0, 0)));
		
		//physic world		
		mPhysicsWorld = new FixedStepPhysicsWorld(50, new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		// The world above steps 50 times a second with gravity SensorManager.GRAVITY_EARTH (about
		// 9.81) along +y, which points down on screen, and bodies are not allowed to sleep.
		mPhysicsWorld.setContinuousPhysics(false);		
		
		// The fixture arguments are density 1, elasticity 0 and friction 0.5.
		final FixtureDef staticDef = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.5f);
		staticDef.restitution = 0;
		
		//background		
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		
		Sprite SkyBackground = new Sprite(0, 0, BackgroundSky, base.getVertexBufferObjectManager());  
		// Scales the sky to screen height while keeping its aspect ratio; for example a 1024x512
		// image with CAMERA_HEIGHT 480 becomes 960x480.
		SkyBackground.setSize(BackgroundSky.getWidth() * Main.CAMERA_HEIGHT / BackgroundSky.getHeight(), Main.CAMERA_HEIGHT);
		// The auto parallax offset grows by 5 per second and this entity's factor is -5, so the
		// sky drifts over time whether or not the truck moves.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5, SkyBackground));
		scene.setBackground(autoParallaxBackground);
		
		// Ten far copies at 1024 px steps reach x=10240, past the 8192 px camera bound.
		Sprite FarBackground[] = new Sprite[10];				
        for (int i = 0; i < FarBackground.length; i++)
        {
            FarBackground[i] = new Sprite(i*1024, 0, BackgroundFar, base.getVertexBufferObjectManager());
            // With culling on, copies outside the camera view are not drawn.
            FarBackground[i].setCullingEnabled(true);
            scene.attachChild(FarBackground[i]);
        }        
		//left limit
		Rectangle limitZero =new Rectangle(0, 0, 1, Main.CAMERA_HEIGHT, base.getVertexBufferObjectManager());
		// The 1 px wide rectangle is never attached to the scene, so it is not drawn and only its
		// static body acts, as a wall at x=0.
		Body limitZeroBody = PhysicsFactory.createBoxBody(mPhysicsWorld, limitZero, BodyDef.BodyType.StaticBody, staticDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(limitZero, limitZeroBody, true, true));
        
        //ground
		Sprite[] Ground = new Sprite[8];		
        // The local Ground array hides the TextureRegion field, so the field is reached through
        // this.Ground, which has 8 entries.
        for (int i = 0; i < this.Ground.length; i++)
        {  
            Ground[i] = new Sprite(i*1024, 0, this.Ground[i], base.getVertexBufferObjectManager());
            //cullingEnabled property makes the trick
            Ground[i].setCullingEnabled(true);
            scene.attachChild(Ground[i]);
        }
                
		//buildings
		mSVGDoc = new SVGDoc(base, mPhysicsWorld, base.getEngine().getTextureManager());	
		// loadSVG needs the mSVGDoc created just above, and the document is attached to the scene
		// only after loading.
		loadSVG();		
		scene.attachChild(mSVGDoc);
		
		//buildings, truck, controller
		final Building fireDep = new Building(scene, mPhysicsWorld, base, 50, levelSettings.GetStock(level), Building.BuildingID.FIRE_DEPARTMENT, null);
		// The truck spawns at fireDep.BuildingSprite's bottom edge raised by 255 px.
		final Truck truck = new Truck(scene, mPhysicsWorld, base, fireDep.BuildingSprite.getY()+fireDep.BuildingSprite.getHeight() - 25 - 230);
		// The controller takes the truck and this Level, so it is built after the truck; its hud
		// is set on the camera below.
		dController = new DigitalController(res, scene, truck, base, this);
		// The first building gets the level's stock and a null truck, while this one at x=7500
		// gets the finish value, the level's building type and the truck.
		new Building(scene, mPhysicsWorld, base, 7500, levelSettings.GetFinish(level), levelSettings.GetBuilding(level), truck);		
		
		//camera
		base.camera.setHUD(dController.hud);
		base.camera.setChaseEntity(truck.Chassis);
		// The bounds span x 0 to 8192 (eight 1024 px strips) and run from y -400, above the screen
		// top, down to the bottom of the first ground sprite.
		base.camera.setBounds(0, -400, 8192, Ground[0].getY()+Ground[0].getHeight());
		scene.registerUpdateHandler(new TimerHandler(0.003f, true, 
				new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				
				if(truck != null)
				{
					// Centres the camera on the chassis midpoint, x plus half its width and y plus
					// half its height.
					base.camera.setCenter(truck.Chassis.getX()+truck.Chassis.getWidth()/2, truck.Chassis.getY()+truck.Chassis.getHeight()/2);
				}
				
				}
			}
		));
		
		// Stops the menu music once the level scene is built.
		res.sBackgroundMenu.stop();			
		
		// Registering the world as an update handler makes the physics step whenever the scene
		// updates.
		scene.registerUpdateHandler(mPhysicsWorld);

		// sortChildren reorders the scene's children by their z-index.
		scene.sortChildren();
		scene.setTag(5);
		// A finger that slides off the burning building still sends its move and up events there,
		// so lifting it anywhere stops the water jet.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		sceneManager.SetScene(scene);
	}
	
	private void loadSVG()
	{
		try
		{
			// Clears elements already in the document, so a repeated load does not stack copies.
			removeDoc();
			final SVGLoader svgLoader = new SVGLoader(mSVGDoc, base.getVertexBufferObjectManager());
			// Level 2 loads "gfx/level2/level2.svg"; an SVGLoadException is caught and ignored,
			// and the level then runs without SVG elements.
			svgLoader.loadFromAsset("gfx/level" + Integer.toString(level) + "/level"+Integer.toString(level)+".svg");
		}
		catch(SVGLoadException e)
		{
		}
	}
	
	private void removeDoc() 
	{
		 	mSVGDoc.removeElements();
	}
}
