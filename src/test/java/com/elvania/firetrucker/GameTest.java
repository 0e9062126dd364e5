package com.elvania.firetrucker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.vending.billing.MarketBilling;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts Main as Android does and plays it as a player does: touches on its view, time passing. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	protected ActivityController<Main> controller;
	protected Main main;

	@Before
	public void resetStatics()
	{
		MarketBilling.setPays(false);
		DigitalController.fire = false;
	}

	@After
	public void stop()
	{
		if(controller != null)
		{
			controller.pause().stop().destroy();
		}
	}

	/** Launches Main and lets the opening screen run into the main menu. */
	protected Main start()
	{
		if(controller != null)
		{
			stop();
		}
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		idle(10);
		return main;
	}

	/** Starts the game, opens the level chooser and touches level 1, which is built a second later. */
	protected Level play()
	{
		start();
		tap(main.mainMenu.scene.getChildByIndex(1));
		tap(main.mainMenu.levelChooser.scene.getChildByIndex(5).getChildByIndex(0));
		idle(1.1);
		return main.mainMenu.levelChooser.playingLevel;
	}

	protected void idle(double seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene shown()
	{
		return main.getEngine().getScene();
	}

	/** A finger at a place on the camera (800 x 480), as the view's pixels. */
	protected void touch(int action, float x, float y)
	{
		float scaleX = main.mRenderSurfaceView.getWidth() > 0 ? main.mRenderSurfaceView.getWidth() / 800f : 1;
		float scaleY = main.mRenderSurfaceView.getHeight() > 0 ? main.mRenderSurfaceView.getHeight() / 480f : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * scaleX, y * scaleY, 0);
		main.mRenderSurfaceView.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of an entity where the camera shows it (its parents' places added). */
	protected void tap(IEntity entity)
	{
		float x = entity.getWidth() / 2, y = entity.getHeight() / 2;
		for(IEntity e = entity; e != null && !(e instanceof Scene); e = e.getParent())
		{
			x += e.getX();
			y += e.getY();
		}
		tap(x, y);
	}
}
