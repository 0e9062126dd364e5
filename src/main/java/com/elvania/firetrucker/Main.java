/*
 * Main is the game activity: it starts the billing service, configures a 50 fps, landscape 800x480
 * engine with a camera bounded to that area, and loads three intro textures. It then plays a timed
 * intro scene and builds the main menu through Resources and MainMenu when the intro ends.
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene are called by the
 * engine in that order. Purchase state is kept in default shared preferences under "levels", and
 * the control mode in a private file. The ad banner is laid over the render view in
 * onSetContentView, and later calls show, hide or move it on the UI thread.
 */
package com.elvania.firetrucker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.modifier.IModifier;

public class Main extends BaseGameActivity 
{
	
	/**
	 * Not final; setAdMobMiddle branches on whether this is still 800.
	 */
	public static int CAMERA_WIDTH = 800;
	public static int CAMERA_HEIGHT = 480;
	public static DatabaseHandler db;
	/**
	 * Holds "1" or "0"; onCreateScene sets it from the settings file, and any content other than
	 * "1" becomes "0".
	 */
	public static String sensorOn;
	
	/**
	 * 1 once the level purchase is recorded, 0 otherwise; mirrored in shared preferences under
	 * "levels".
	 */
	public static int BoughtLevels = 0; 
	public AdView adView;
	public BoundCamera camera;
	
	/**
	 * Registered with BillingHelper in onCreateScene and bound to the looper of the thread that
	 * creates the activity, so handleMessage runs there. It reads editor, which onCreateScene
	 * assigns.
	 */
	public Handler mTransactionHandler = new Handler()
	{
		@Override
        public void handleMessage(Message msg)
		{
			Log.i("BILLING", "Transaction complete");
			Log.i("BILLING", "Transaction status: "+BillingHelper.latestPurchase.purchaseState);
			Log.i("BILLING", "Item attempted purchase is: "+BillingHelper.latestPurchase.productId);
			// Only a completed purchase is persisted; any other state leaves BoughtLevels
			// unchanged.
			if(BillingHelper.latestPurchase.isPurchased())
			{
				editor.putInt("levels", 1);
				editor.commit();
				BoughtLevels = 1;
			}
		}	
	};

	private TextureRegion mLogo;
	private TextureRegion mLogoAndengine;
	private TextureRegion mLoading;
	
	public Scene scene;
	public SharedPreferences app_preferences;
	public SharedPreferences.Editor editor;
	
	public MainMenu mainMenu;
	public Resources res;
	
	@SuppressWarnings("deprecation")
	@Override
	public EngineOptions onCreateEngineOptions()
	{
		this.startService(new Intent(this, BillingService.class));
		// The bounds match the camera size, so scrolling is clamped to the 800x480 screen until
		// other code calls setBounds.
		this.camera = new BoundCamera(0, 0, CAMERA_WIDTH,CAMERA_HEIGHT,0, CAMERA_WIDTH,0, CAMERA_HEIGHT);
	    // The fps limit of 50 caps how often the engine updates; the options object is taken back
	    // out of the engine so the audio, touch and wake settings below apply to it.
	    final Engine engine = new LimitedFPSEngine(new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera), 50); 
	    engine.getEngineOptions().setWakeLockOptions(WakeLockOptions.SCREEN_ON);
	    engine.getEngineOptions().getAudioOptions().setNeedsMusic(true);
	    engine.getEngineOptions().getAudioOptions().setNeedsSound(true);
	    engine.getEngineOptions().getTouchOptions().setNeedsMultiTouch(true);
	    return engine.getEngineOptions();
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback)throws Exception 
	{
        // Each opener reads the asset lazily; load() then uploads the texture, and
        // extractFromTexture makes a region covering the whole image.
        final Texture Logo = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
        {
            @Override public InputStream open() throws IOException
            {
            	return getAssets().open("gfx/logo.png");
            }
        });
        Logo.load();
        mLogo = TextureRegionFactory.extractFromTexture(Logo);
        
        final Texture LogoAndengine = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
        {
            @Override public InputStream open() throws IOException
            {
            	return getAssets().open("gfx/logo_andengine.png");
            }
        });
        LogoAndengine.load();
        mLogoAndengine = TextureRegionFactory.extractFromTexture(LogoAndengine);
        
        final Texture Loading = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
        {
            @Override public InputStream open() throws IOException
            {
            	return getAssets().open("gfx/loading.png");
            }
        });
        Loading.load();
        mLoading = TextureRegionFactory.extractFromTexture(Loading);
        // Must be called last, or the engine never moves on to onCreateScene.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback)throws Exception 
	{
		BillingHelper.setCompletedHandler(mTransactionHandler);
		
		app_preferences 	= PreferenceManager.getDefaultSharedPreferences(this);
	    editor 				= app_preferences.edit();
	    
	    BoughtLevels = app_preferences.getInt("levels", 0);
	    
	    // A previous purchase hides the banner; this relies on adView having been built in
	    // onSetContentView.
	    if(BoughtLevels == 1)
		{
	    	setAdMobInVisibile();
		}
		sceneManager = new SceneManager(this);
		db = new DatabaseHandler(this);
		/* Loading the Settings. Tag: sensor Values 0 and 1 */
		String temp = "0";
		 // ReadSettings returns "0" when the file is missing, so only other I/O errors reach the
		 // catch, leaving temp at "0".
		 try {
				temp = ReadSettings();
			} catch (IOException e) {
				e.printStackTrace();
			}
		if(temp.equals("1")){
			sensorOn = "1";
		}else{
			sensorOn = "0";
		}
		scene = new Scene();
		
		final Sprite logo;
		final Sprite logoAndengine;
		final Sprite loading;
		
		/* Loading The Preloading Intro */
		logo = new Sprite(- CAMERA_WIDTH - mLogo.getWidth(),CAMERA_HEIGHT/2 - mLogo.getHeight()/2,mLogo,this.getVertexBufferObjectManager());
		// Scale is applied around the sprite centre, while the start and centring positions below
		// use the unscaled width.
		logo.setScale(0.5f);
		logo.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		
		logoAndengine = new Sprite(- CAMERA_WIDTH - mLogoAndengine.getWidth(),CAMERA_HEIGHT/2 - mLogoAndengine.getHeight()/2,mLogoAndengine,this.getVertexBufferObjectManager());
		logoAndengine.setScale(0.5f);
		logoAndengine.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		
		loading = new Sprite(CAMERA_WIDTH/2 - mLoading.getWidth()/2,CAMERA_HEIGHT/2 - mLoading.getHeight()/2,mLoading,this.getVertexBufferObjectManager());
		loading.setScale(0.7f);
		// Starts fully transparent; entityMod3 fades it in.
		loading.setAlpha(0);
		loading.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		
		// The logo slides in from left of the screen to the centre over 1 s, holds 1.5 s and
		// slides off to x = 800 over 1 s, finishing at 3.5 s.
		SequenceEntityModifier entityMod = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() 
		{
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier,
					IEntity pItem) {}
		}, new MoveModifier(1.0f, logo.getX(), (CAMERA_WIDTH/2 - logo.getWidth()/2), logo.getY(), logo.getY()),new DelayModifier(1.5f),
		new MoveModifier(1.0f, (CAMERA_WIDTH/2 - logo.getWidth()/2),CAMERA_WIDTH, logo.getY(), logo.getY()));
		logo.registerEntityModifier(entityMod);
				
		// Waits 4 s, then repeats the logo's 3.5 s slide-in, hold and slide-out, finishing at 7.5
		// s, after the first logo has left.
		SequenceEntityModifier entityMod2 = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() 
		{
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier,
					IEntity pItem) {}
		}, new DelayModifier(4.0f),new MoveModifier(1.0f, logoAndengine.getX(), (CAMERA_WIDTH/2 - logoAndengine.getWidth()/2), logoAndengine.getY(), logoAndengine.getY()),new DelayModifier(1.5f),
		new MoveModifier(1.0f, (CAMERA_WIDTH/2 - logoAndengine.getWidth()/2),CAMERA_WIDTH, logoAndengine.getY(), logoAndengine.getY()));
		logoAndengine.registerEntityModifier(entityMod2);
		
		// Waits 8 s and fades in over 1.5 s; its finish at 9.5 s is the only trigger that builds
		// the main menu.
		SequenceEntityModifier entityMod3 = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() 
		{
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier,
					IEntity pItem) 
			{
				LoadMainMenu();
			}
		},  new DelayModifier(8.0f),new AlphaModifier(1.5f, 0, 1));
		loading.registerEntityModifier(entityMod3);
		
		scene.attachChild(logo);
		scene.attachChild(logoAndengine);
		scene.attachChild(loading);
		/* Loading Scene */
		pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
	}
	public SceneManager sceneManager;
	/**
	 * Resources is created here, after the intro, and MainMenu receives the shared SceneManager
	 * built in onCreateScene.
	 */
	private void LoadMainMenu()
	{
		res = new Resources(this);
		mainMenu = new MainMenu(this,res,sceneManager);
	}
	

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception 
	{
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	/**
	 * super.onBackPressed is never called, so the back key never closes the activity; in any scene
	 * other than tag 5 it does nothing.
	 */
	@Override
	public void onBackPressed() 
	{
		// Tag 5 marks the level scene: back toggles pause
		if(getEngine().getScene().getTag() == 5)
		{
			// Assumes a level has been started through mainMenu.levelChooser, since playingLevel
			// is reached without null checks.
			mainMenu.levelChooser.playingLevel.dController.Pause(!mainMenu.levelChooser.playingLevel.dController.Paused);
		}
	}
	private static final String SETTINGS_FILE = "settings.dat"; 
	public void WriteSettings(String str) 
	{
		try {
			// Mode 0 opens the file as private and replaces its old contents with str; a failed
			// write is ignored.
			OutputStreamWriter out = new OutputStreamWriter(openFileOutput(SETTINGS_FILE, 0));
			out.write(str);
			out.close();
		} 
		catch (IOException e) {}
	}
	
	/**
	 * Returns the last line of the file, so a file with "0" then "1" yields "1"; an empty or
	 * missing file yields "0".
	 */
	public String ReadSettings() throws IOException 
	{
		InputStream instream;
		String text = "0";
		try 
		{
			instream = openFileInput(SETTINGS_FILE);
			if (instream != null) 
			{
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				while ((line = buffreader.readLine()) != null)
				{
					text = line;
				}
			}
			instream.close();
		} 
		catch (FileNotFoundException e) {}
		return text;
	}
	
	@Override
    protected void onSetContentView() 
	{
        // Replaces the default content view so the render surface and the ad banner share one
        // FrameLayout.
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        
        final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams =  new FrameLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        /* Initiate AdMob */
        adView = new AdView(this, AdSize.BANNER, "YOUR"+"_"+"ID");
        adView.loadAd(new AdRequest());
        
        // No vertical gravity is given, so the banner starts at the top; setAdMobMiddle and
        // setAdMobUp move it with setY.
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams
		(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        
        final FrameLayout frameLayout = new FrameLayout(this);
        final android.widget.FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        
        /* Binding Everything Together */
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        // Added after the render surface, so the banner draws on top of the game.
        frameLayout.addView(adView, adViewLayoutParams);
        this.setContentView(frameLayout, frameLayoutLayoutParams);        
    }
	
	public void setAdMobInVisibile()
	{
		// The view is changed inside runOnUiThread, so engine callbacks on other threads may call
		// this; the check makes repeated calls harmless.
		runOnUiThread(new Runnable() 
		{
	           @Override
	           public void run()
	           {
	        	   if(adView.getVisibility() == View.VISIBLE)
	        	   {
	        		   adView.setVisibility(View.INVISIBLE);
	        	   }
	           }
	      });
	}
	
	public void setAdMobVisibile()
	{
		runOnUiThread(new Runnable() 
		{
	           @Override
	           public void run()
	           {
	        	   // Only an INVISIBLE banner is shown again; a banner in any other state is left
	        	   // as it is.
	        	   if(adView.getVisibility() == View.INVISIBLE)
	        	   { 
	        		   adView.setVisibility(View.VISIBLE);
	        	   }
	           }
	      });
	}
	
	public void setAdMobMiddle()
	{
		runOnUiThread(new Runnable() 
		{
	           @SuppressLint("NewApi")
	           @Override
	           public void run()
	           {
	        	   // With the default 800 width the banner moves to y = 100; any other width gives
	        	   // y = 170.
	        	   if(CAMERA_WIDTH == 800)
	        	   {
	        		   adView.setY(100);
	        	   }
	        	   else
	        	   {
	        		   adView.setY(170);
	        	   }
	           }
	      });
	}
	
	public void setAdMobUp()
	{
		runOnUiThread(new Runnable() 
		{
	           @SuppressLint("NewApi")
	           @Override
	           public void run() 
	           {
	        	   // Puts the banner back at the top, undoing setAdMobMiddle.
	        	   adView.setY(0);
	           }
	      });
	}
}
