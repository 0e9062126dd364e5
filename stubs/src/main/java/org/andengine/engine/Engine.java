// Stand-in for the AndEngine engine: holds the scene, ticks it on the main thread and hands it touches and sensor readings.
package org.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();

	/**
	 * Ticks are posted to the main looper here, whereas AndEngine runs its updates on an update
	 * thread of its own, so in this stub every update handler, modifier and scene runs on the UI
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final long mTickMillis;
	private boolean mRunning;
	private long mLastTick;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - mLastTick) / 1000f;
			mLastTick = now;
			onUpdate(seconds);
			if (mRunning) {
				mHandler.postDelayed(this, mTickMillis);
			}
		}
	};

	private IAccelerationListener mAccelerationListener;
	private AccelerationData mAccelerationData = new AccelerationData(new float[3]);
	private final SensorEventListener mSensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent pEvent) {
			mAccelerationData = new AccelerationData(pEvent.values);
			mAccelerationListener.onAccelerationChanged(mAccelerationData);
		}

		@Override
		public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
			mAccelerationListener.onAccelerationAccuracyChanged(mAccelerationData);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		// The plain engine ticks 50 times a second here (every 20 ms); AndEngine's plain Engine
		// sets no rate, and only LimitedFPSEngine caps it.
		this(pEngineOptions, 50);
	}

	protected Engine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
		mTickMillis = 1000 / pFramesPerSecond;
	}

	public EngineOptions getEngineOptions() { return mEngineOptions; }
	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public FontManager getFontManager() { return mFontManager; }
	public MusicManager getMusicManager() { return mMusicManager; }

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	// Ticks on the main looper from now on, each tick advancing by the time since the last.
	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, mTickMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	// The engine's update handlers, then the scene, then the camera (chase entity, then HUD).
	private void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	// View pixels become camera units (the camera's size over the view's; 1:1 while the view has no size).
	public boolean onTouch(View pView, MotionEvent pEvent) {
		final boolean sized = pView.getWidth() > 0 && pView.getHeight() > 0;
		final float scaleX = sized ? mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = sized ? mCamera.getHeight() / pView.getHeight() : 1;
		final int action;
		switch (pEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < pEvent.getPointerCount(); i++) {
					onTouch(pEvent.getX(i) * scaleX, pEvent.getY(i) * scaleY, TouchEvent.ACTION_MOVE, pEvent.getPointerId(i), pEvent);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL: // a cancelled finger is let go
				action = TouchEvent.ACTION_UP;
				break;
			default:
				return true;
		}
		final int index = pEvent.getActionIndex();
		onTouch(pEvent.getX(index) * scaleX, pEvent.getY(index) * scaleY, action, pEvent.getPointerId(index), pEvent);
		return true;
	}

	// The HUD first, in screen units; else the scene, in scene units.
	private void onTouch(float pX, float pY, int pAction, int pPointerID, MotionEvent pEvent) {
		final HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(TouchEvent.obtain(pX, pY, pAction, pPointerID, pEvent))) {
			return;
		}
		if (mScene != null) {
			mScene.onSceneTouchEvent(TouchEvent.obtain(pX + mCamera.getXMin(), pY + mCamera.getYMin(), pAction, pPointerID, pEvent));
		}
	}

	public boolean enableAccelerationSensor(Context pContext, IAccelerationListener pListener) {
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		mAccelerationListener = pListener;
		return sensorManager.registerListener(mSensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor(Context pContext) {
		((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(mSensorListener);
		mAccelerationListener = null;
		return true;
	}
}
