// Stand-in for the AndEngine engine: a scene laid out in screen units on a camera (used as a child scene).
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	private final Camera mCamera;

	public MenuScene(Camera pCamera) {
		mCamera = pCamera;
	}

	// The parent hands scene units; the items sit in screen units.
	@Override
	protected boolean onParentSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return onSceneTouchEvent(TouchEvent.obtain(pSceneTouchEvent.getX() - mCamera.getXMin(), pSceneTouchEvent.getY() - mCamera.getYMin(),
				pSceneTouchEvent.getAction(), pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getMotionEvent()));
	}
}
